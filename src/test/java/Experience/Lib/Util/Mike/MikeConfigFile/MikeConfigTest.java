/*
 * Reads a nested section file with MikeConfigReader, edits one value, writes the file with
 * MikeConfigWriter and reads it again. It also checks that a section without EndSect, or a line
 * without '=', is refused.
 */
package Experience.Lib.Util.Mike.MikeConfigFile;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.Exceptions.ExpException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MikeConfigTest
{
	@Test
	void nestedSectionsReadWriteAndReadAgain(@TempDir Path dir) throws Exception
	{
		// Two sibling Sub sections share a name. Trailing // text is a comment, and the comma
		// inside quotes does not split the value.
		Files.writeString(dir.resolve("m.pfs"), "// setup\n[Setup]\n   Name = 'Bacino, alto', 3 // nota\n   [Sub]\n      x = 1, 2\n"
				+ "   EndSect // Sub\n   [Sub]\n      x = 5\n   EndSect\nEndSect\n");
		MikeConfig mc = MikeConfigReader.ReadFromFile(dir.resolve("m.pfs").toString());
		MikeConfigSection s = mc.getSection();
		assertEquals(List.of("'Bacino, alto'", "3"), s.getAttribute("Name").getPropertyList());
		assertEquals(2, s.getSectionArray("Sub").length);
		// getSection returns the first Sub, and index 1 replaces its second value, 2, with 9.
		s.getSection("Sub").getAttribute("x").setPropertyAt(1, "9");
		MikeConfigWriter.WriteToFile(mc, dir.resolve("m2.pfs").toString());

		MikeConfigSection s2 = MikeConfigReader.ReadFromFile(dir.resolve("m2.pfs").toString()).getSection();
		assertEquals(List.of("1", "9"), s2.getSection("Sub").getAttribute("x").getPropertyList());
		assertEquals(List.of("5"), s2.getSectionArray("Sub")[1].getAttribute("x").getPropertyList());
		assertEquals(List.of("'Bacino, alto'", "3"), s2.getAttribute("Name").getPropertyList());
	}

	@Test
	void anUnclosedSectionOrALineWithoutValueIsRefused(@TempDir Path dir) throws Exception
	{
		// a.pfs never closes [A], and b.pfs has no '=' on its attribute line.
		Files.writeString(dir.resolve("a.pfs"), "[A]\n x = 1\n");
		Files.writeString(dir.resolve("b.pfs"), "[A]\n x 1\nEndSect\n");
		assertThrows(ExpException.class, () -> MikeConfigReader.ReadFromFile(dir.resolve("a.pfs").toString()));
		assertThrows(ExpException.class, () -> MikeConfigReader.ReadFromFile(dir.resolve("b.pfs").toString()));
	}
}
