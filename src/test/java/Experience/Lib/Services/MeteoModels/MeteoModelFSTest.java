/*
 * Lays out three model runs as year/month/day/time folders under a base folder, each holding two
 * variable files, and points the shared folder at the temporary one. MeteoModelFS then lists runs
 * between two dates, the variables of a run, its files and the date rebuilt from a file path. A
 * run with no folder gives no variables but makes GetRunFiles throw.
 */
package Experience.Lib.Services.MeteoModels;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Data.ExpDate;
import Experience.Lib.API.CProcesses;
import Experience.Lib.Exceptions.ExpException;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MeteoModelFSTest
{
	@Test
	void runsAndTheirVariablesAreFoundInDatedFolders(@TempDir Path dir) throws Exception
	{
		for (String run : new String[] { "2024/03/01/0000", "2024/03/01/1200", "2024/03/02/0000" })
		{
			Files.createDirectories(dir.resolve("lami/" + run));
			Files.write(dir.resolve("lami/" + run + "/t2m"), new byte[] { 1 });
			Files.write(dir.resolve("lami/" + run + "/tp"), new byte[] { 1 });
		}
		// SharedDir is static and shared, so it is restored in finally for other tests.
		String sOld = CProcesses.SharedDir;
		CProcesses.SharedDir = dir.toString();
		try
		{
			MeteoModelFS fs = new MeteoModelFS();
			fs.SetBaseDir("lami");
			// Both bounds are inclusive: the runs at midnight on each end are returned, 3 in all.
			ExpDate[] runs = fs.GetRuns(new ExpDate("202403010000"), new ExpDate("202403020000"));
			assertEquals(3, runs.length);
			// Runs come back in ascending order, so index 1 is the midday run.
			assertEquals("202403011200", runs[1].GetString());
			String[] vars = fs.GetVariables(runs[1]);
			// Directory listing order is not fixed, so the names are sorted before comparing.
			Arrays.sort(vars);
			assertArrayEquals(new String[] { "t2m", "tp" }, vars);
			File one = fs.GetRunFiles(runs[2])[0];
			assertEquals("202403020000", fs.GetDateFromRunPath(one.getPath()).GetString());
			// A run with no folder gives an empty array here, while GetRunFiles throws.
			assertEquals(0, fs.GetVariables(new ExpDate("202403011800")).length);
			assertThrows(ExpException.class, () -> fs.GetRunFiles(new ExpDate("202403011800")));
		}
		finally
		{
			CProcesses.SharedDir = sOld;
		}
	}
}
