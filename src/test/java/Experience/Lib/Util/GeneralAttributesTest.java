/*
 * Checks that GeneralAttributes fills properties, each declared beforehand with its type, from tag
 * = value lines.
 */
package Experience.Lib.Util;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.Exceptions.ExpException;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GeneralAttributesTest
{
	@Test
	void declaredSettingsAreFilledFromTagValueLines(@TempDir Path dir) throws Exception
	{
		Files.writeString(dir.resolve("settings.txt"), "Port = 8080\nhost=db.local\nDebug = 1\nignota = 5\nsenza uguale\nHost = altro\n");
		GeneralAttributes ga = new GeneralAttributes();
		ga.addIntProperty("port");
		ga.addStringProperty("Host");
		ga.addBooleanProperty("debug");
		assertEquals(-1, ga.addStringProperty("HOST"));
		// Names match regardless of case, and declaring HOST after Host returns -1. Four lines
		// count, those naming a declared property; the unknown tag and the line without '=' are
		// skipped, and the later Host line wins.
		assertEquals(4, ga.readFile(dir.resolve("settings.txt").toString()));
		assertEquals(8080, ga.getIntegerProperty("PORT"));
		assertEquals("altro", ga.getStringProperty("host"));
		assertTrue(ga.getBooleanProperty("Debug"));
		assertEquals(-1, ga.readFile(dir.resolve("manca.txt").toString()));
		assertThrows(ExpException.class, () -> ga.getStringProperty("port"));
	}
}
