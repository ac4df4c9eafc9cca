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
		// the temperature palette's levels are the contour levels; the rain palette is the default one
		Files.createDirectories(Paths.get(CProcesses.SharedDir, "palettes"));
		Files.writeString(Paths.get(CProcesses.SharedDir, "palettes", "temp.pal"), "-10 0 0 255\n0 0 255 0\n10 255 255 0\n20 255 0 0\n");
		RegistryFixture.put(oAll, "Data\\Palette", "directoryName", "palettes", "TempSensor", "temp.pal");
		try {
			SensorMapDataSupplier oSupplier = new SensorMapDataSupplier();
			ExpDate oDt = new ExpDate("202401311200");

			Path oPng = Paths.get(CProcesses.SharedDir, oSupplier.GetRepresentativeData("Sensori", null, "PLUVIOMETRO", 24, oDt));
			BufferedImage oImage = ImageIO.read(oPng.toFile());
			// 14 x 13 degrees at 0.02
			assertEquals(List.of(700, 650), List.of(oImage.getWidth(), oImage.getHeight()));
			List<Double> adWorld = Files.readAllLines(Paths.get(oPng + "w")).stream().map(s -> Math.round(Double.parseDouble(s) * 1e6) / 1e6).toList();
			assertEquals(List.of(0.02, 0.0, 0.0, 0.02, 6.0, 35.0), adWorld);

			Path oShp = Paths.get(CProcesses.SharedDir, oSupplier.GetRepresentativeData("Sensori", null, "TERMOMETRO", 0, oDt));
			ByteBuffer oHeader = ByteBuffer.wrap(Files.readAllBytes(oShp)).order(ByteOrder.LITTLE_ENDIAN);
			// a contour (not filled) map is a polyline shapefile; the contour stand-in finds no line, so no record
			assertEquals(List.of(3, 100L), List.of(oHeader.getInt(32), Files.size(oShp)));
			byte[] abDbf = Files.readAllBytes(Paths.get(oShp.toString().replace(".shp", ".dbf")));
			assertEquals(List.of("value", "dtRef"), List.of(new String(abDbf, 32, 5), new String(abDbf, 64, 5)));
		} finally {
			RegistryFixture.remove(oAll.GetSubKey("Data"), "Palette");
		}
	}
}
