package Experience.Lib.Suppliers.Data.Maps;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Data.ExpDate;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryFixture;
import Experience.Lib.Suppliers.Data.DescriptiveObject;
import Experience.Lib.Suppliers.Data.IMapDataDescriptor.ShowMode;
import Stubs.Services.ServicesFixture;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/** Job 6: what a map of a model shows, through the MeteoModels stand-in (runs in stubs/services/meteo). */
class MeteoModelsRepresentativeDataSupplierTest
{
	@Test
	void describesRunsVariablesLevelsAndTimes() throws Exception
	{
		ServicesFixture.Start();
		MeteoModelsRepresentativeDataSupplier s = new MeteoModelsRepresentativeDataSupplier();
		// Of the runs near 31 Jan 13:00, two are listed. The first one is used for every later
		// query.
		Vector<DescriptiveObject<ExpDate>> aoRuns = s.GetReferenceDateFor("LAMI", new ExpDate("202401311300"));
		assertEquals(2, aoRuns.size());
		ExpDate oRun = aoRuns.get(0).getContainedObject();

		// RH is not representative
		Vector<DescriptiveObject<String>> aoVars = s.GetVariablesFor("LAMI", oRun);
		assertEquals(2, aoVars.size());
		assertEquals("T2m", aoVars.get(0).getContainedObject());
		assertEquals("Temperatura a 2 m", aoVars.get(0).getDescription());
		// Index 1 of the level list is 850 hPa.
		assertEquals("850 hPa", s.GetLevelsFor("LAMI", oRun, "T2m", 0).get(1).getDescription());
		assertEquals(ShowMode.FilledAndContour, s.GetShowMode("LAMI", "TP"));
		// A variable with no configured show mode gives Unknown instead of throwing.
		assertEquals(ShowMode.Unknown, s.GetShowMode("LAMI", "Neve"));
		assertEquals("pioggia", s.GetPaletteId("LAMI", "TP"));
		assertEquals("202401310600", s.GetTimeLineFor("LAMI", oRun, "TP", 0, 0).get(1).GetString());
		// A variable without probabilities gives an empty vector, not null.
		assertTrue(s.GetProbabilitiesFor("LAMI", oRun, "TP").isEmpty());
	}

	@Test
	void writesRasterAndFilledContours() throws Exception
	{
		ServicesFixture.Start();
		RegistryFixture.init();
		CRegistryKey oAll = CRegistry.GetAllMachineRootKey();
		Files.createDirectories(Paths.get(CProcesses.SharedDir, "palettes"));
		// Each palette line is a value followed by R G B. Here 7 is below the 7.5 break and comes
		// out blue (0xFF0000FF); 8 to 10 lie between 7.5 and 20 and come out red.
		Files.writeString(Paths.get(CProcesses.SharedDir, "palettes", "temp.pal"), "0 0 0 0\n7.5 0 0 255\n20 255 0 0\n");
		Files.writeString(Paths.get(CProcesses.SharedDir, "palettes", "rain.pal"), "0 0 0 0\n2 0 255 0\n4 0 0 255\n");
		// the shipped Data\\Palette key names temp.pal and rain.pal for temperatura and pioggia: its folder points at the shared dir's for the test
		CRegistryKey oKey = oAll.GetSubKeyFar("Data\\Palette");
		// set returns the value it replaces, and finally puts it back.
		String sShipped = RegistryFixture.set(oKey, "directoryName", "palettes");
		// a rain field of our own on 8-10E 43.5-45N, rows from the south: its peak 6 at 9.17E 44.55N
		Path oRun = ServicesFixture.Dir().resolve("meteo/LAMI/2024/02/01/0000");
		Files.createDirectories(oRun);
		// 6 columns by 5 rows over 2 by 1.5 degrees make cells 1/3 by 0.3 degrees. The peak in
		// column 3, row 3 has its centre at 8 + 3.5/3 = 9.17E and 43.5 + 3.5 * 0.3 = 44.55N.
		Files.writeString(oRun.resolve("TP"), "dims;6;5\nfield;0;202402010600;0 0 0 0 0 0  0 1 1 1 0 0  0 1 3 3 0 0  0 1 3 6 1 0  0 0 1 1 0 0\n");
		try
		{
			MeteoModelsRepresentativeDataSupplier s = new MeteoModelsRepresentativeDataSupplier();
			// T2m is Filled: 5 6 7 in the southern row (image row 0) below 7.5, 8 9 10 above
			Path oPng = Paths.get(CProcesses.SharedDir, s.GetRepresentativeData("LAMI", new ExpDate("202401310000"), "T2m", 0, new ExpDate("202401310300")));
			BufferedImage oImage = ImageIO.read(oPng.toFile());
			assertEquals(List.of(3, 2, 0xFF0000FF, 0xFFFF0000), List.of(oImage.getWidth(), oImage.getHeight(), oImage.getRGB(2, 0), oImage.getRGB(0, 1)));
			// World file: 2/3 degree per column (2 degrees / 3), 0.75 per row (1.5 / 2), and a
			// positive row step from the origin 8E 43.5N, so image row 0 is the south edge.
			List<Double> adWorld = Files.readAllLines(Paths.get(oPng + "w")).stream().map(x -> Math.round(Double.parseDouble(x) * 1e4) / 1e4).toList();
			assertEquals(List.of(0.6667, 0.0, 0.0, 0.75, 8.0, 43.5), adWorld);

			// TP is FilledAndContour: polygons at 4 (round the peak) and 2, in that order
			Path oShp = Paths.get(CProcesses.SharedDir, s.GetRepresentativeData("LAMI", new ExpDate("202402010000"), "TP", 0, new ExpDate("202402010600")));
			// Offset 32 of the shapefile header holds the shape type. Byte 4 of the dbf is the low
			// byte of its record count.
			ByteBuffer oShape = ByteBuffer.wrap(Files.readAllBytes(oShp)).order(ByteOrder.LITTLE_ENDIAN);
			// dbf records are 33 bytes: a deletion flag and two 16-character fields. The first
			// record's value starts at 32 + 2 * 32 + 1 + 1 = 98, and the second at 98 + 33 = 131.
			byte[] abDbf = Files.readAllBytes(Paths.get(oShp.toString().replace(".shp", ".dbf")));
			assertEquals(List.of(5, 2, "4", "2"), List.of(oShape.getInt(32), (int) abDbf[4], new String(abDbf, 98, 16).trim(), new String(abDbf, 131, 16).trim()));
			// the first polygon's box (W, S, E, N): 2/3 of the way to the 3s west and south, 2/5 to the 1s east and north
			List<Double> adBox = List.of(112, 120, 128, 136).stream().map(i -> Math.round(oShape.getDouble(i) * 100) / 100.0).toList();
			assertEquals(List.of(8.94, 44.35, 9.3, 44.67), adBox);
		}
		finally
		{
			RegistryFixture.set(oKey, "directoryName", sShipped);
		}
	}
}
