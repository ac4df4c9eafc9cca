/*
 * Builds a dated folder tree of channel files in a temporary root. It checks that MSGFileBrowser
 * lists, for a date range, only the .BIN files whose name date falls within it.
 */
package Experience.Lib.Suppliers.Drops.MSG;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Channel files listed from a yyyy/mm/dd folder tree by date range. */
class MSGFileBrowserTest {
	@TempDir
	Path m_oRoot;

	@Test
	void ListsBinFilesOfTheRange() throws Exception {
		// .bin counts as .BIN, while the .txt file is left out. CH09 at 11:00 comes before the
		// start; 160015 and the 17th come after the end.
		for (String s : new String[] { "2008/03/15/CH01_200803151200.BIN", "2008/03/15/CH02_200803151215.bin",
				"2008/03/15/CH09_200803151100.BIN", "2008/03/15/CH01_200803151200.txt", "2008/03/16/CH03_200803160000.BIN",
				"2008/03/16/CH03_200803160015.BIN", "2008/03/17/CH04_200803170000.BIN" }) {
			Files.createDirectories(m_oRoot.resolve(s).getParent());
			Files.createFile(m_oRoot.resolve(s));
		}

		MSGDBBrowserElement[] ao = new MSGFileBrowser(m_oRoot.toString()).GetAvailableChannelByDate("200803151200", "200803160000");
		List<String> as = Arrays.stream(ao).map(o -> o.m_channelID + "@" + o.m_DBDate).sorted().toList();
		// Both ends are inclusive: 200803151200 and 200803160000 are kept.
		assertEquals(List.of("CH01@200803151200", "CH02@200803151215", "CH03@200803160000"), as);
		// A root folder that does not exist makes the constructor throw.
		assertThrows(Exception.class, () -> new MSGFileBrowser(m_oRoot.resolve("none").toString()));
	}
}
