package Experience.Lib.Suppliers.Data.Maps;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Experience.Data.ExpDate;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryFixture;
import Stubs.Services.ServicesFixture;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/** Sensor maps from the station service stand-in: a rain raster with its world file, a temperature contour shapefile. */
class SensorMapDataSupplierTest {

	@Test
	void WritesRasterAndContourShapefile() throws Exception {
		ServicesFixture.Start();
		RegistryFixture.init();
		CRegistryKey oAll = CRegistry.GetAllMachineRootKey();
		// the temperature palette's levels are the contour levels; the rain palette is the shipped one
		Files.createDirectories(Paths.get(CProcesses.SharedDir, "palettes"));
		// REPLACE_EXISTING is needed because the shared palettes folder persists across tests, and
		// another test writes its own rain.pal there.
		Files.copy(Paths.get("src/main/resources/palettes/rain.pal"), Paths.get(CProcesses.SharedDir, "palettes", "rain.pal"), StandardCopyOption.REPLACE_EXISTING);
		// Break levels -50, 0 and 12.5. Only the 0 and 12.5 lines fall within the data.
		Files.writeString(Paths.get(CProcesses.SharedDir, "palettes", "temp.pal"), "-50 0 0 255\n0 0 255 0\n12.5 255 255 0\n");
		// the shipped Data\\Palette key names temp.pal for TempSensor: its folder points at the shared dir's for the test
		CRegistryKey oKey = oAll.GetSubKeyFar("Data\\Palette");
		String sShipped = RegistryFixture.set(oKey, "directoryName", "palettes");
		try {
			SensorMapDataSupplier oSupplier = new SensorMapDataSupplier();
			ExpDate oDt = new ExpDate("202401311200");

			// The run date is null for sensor maps. 24 is the accumulation passed for rain, ending
			// at oDt.
			Path oPng = Paths.get(CProcesses.SharedDir, oSupplier.GetRepresentativeData("Sensori", null, "PLUVIOMETRO", 24, oDt));
			BufferedImage oImage = ImageIO.read(oPng.toFile());
			// 14 x 13 degrees at 0.02
			assertEquals(List.of(700, 650), List.of(oImage.getWidth(), oImage.getHeight()));
			List<Double> adWorld = Files.readAllLines(Paths.get(oPng + "w")).stream().map(s -> Math.round(Double.parseDouble(s) * 1e6) / 1e6).toList();
			// Origin 6E 35N with a positive row step, so image row 0 is the south edge.
			assertEquals(List.of(0.02, 0.0, 0.0, 0.02, 6.0, 35.0), adWorld);

			// the hour after 11:00 has the thermometers' 12:00 readings: Genova (44.41N 8.93E) 12 C, Savona (44.31N 8.48E) 13 C; contour levels 0 and 12.5
			Path oShp = Paths.get(CProcesses.SharedDir, oSupplier.GetRepresentativeData("Sensori", null, "TERMOMETRO", 0, new ExpDate("202401311100")));
			ByteBuffer oShape = ByteBuffer.wrap(Files.readAllBytes(oShp)).order(ByteOrder.LITTLE_ENDIAN);
			byte[] abDbf = Files.readAllBytes(Paths.get(oShp.toString().replace(".shp", ".dbf")));
			// a contour (not filled) map is a polyline shapefile: the 12.5 line between the two, then the 0 line round the data
			assertEquals(List.of(3, 2, "value", "dtRef"), List.of(oShape.getInt(32), (int) abDbf[4], new String(abDbf, 32, 5), new String(abDbf, 64, 5)));
			// The dbf value of the 12.5 line reads as "12".
			assertEquals(List.of("12", "0"), List.of(new String(abDbf, 98, 16).trim(), new String(abDbf, 131, 16).trim()));
			// bounding boxes (W, S, E, N): the 12.5 line west of Genova at the stations' latitude, the 0 line 0.5 degrees round them
			assertEquals(List.of(7.8, 43.6, 8.9, 45.0), List.of(Round(oShape, 112), Round(oShape, 120), Round(oShape, 128), Round(oShape, 136)));
			// Offsets 36 to 60 hold the file header's box. It covers every shape, here equal to
			// the 0 line's box.
			assertEquals(List.of(7.8, 43.6, 9.6, 45.1), List.of(Round(oShape, 36), Round(oShape, 44), Round(oShape, 52), Round(oShape, 60)));
		} finally {
			RegistryFixture.set(oKey, "directoryName", sShipped);
		}
	}

	/**
	 * Coordinates rounded to one decimal, so the expected boxes do not depend on interpolation
	 * detail.
	 */
	private static double Round(ByteBuffer o, int i) {
		return Math.round(o.getDouble(i) * 10) / 10.0;
	}
}
