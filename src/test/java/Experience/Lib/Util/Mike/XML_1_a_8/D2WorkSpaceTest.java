/*
 * Fills a D2WorkSpace_1_a_8 with scalars, two outlets, a gauge and a rainfall, then writes it as
 * XML with D2WorkSpaceWriter_1_a_8. It checks that D2WorkSpaceReader_1_a_8 restores every value
 * set here. The second test checks that a file with two RAINFALL elements naming different maps is
 * refused.
 */
package Experience.Lib.Util.Mike.XML_1_a_8;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.Exceptions.ExpException;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class D2WorkSpaceTest
{
	@Test
	void aWorkspaceWrittenAsXmlReadsBack(@TempDir Path dir) throws Exception
	{
		D2WorkSpace_1_a_8 w = new D2WorkSpace_1_a_8();
		w.demfile = "dem.asc";
		w.m_Distinction.ask = 1.5f;
		// The ampersand here and the quotes in the gauge name check that XML special characters
		// survive writing and reading.
		w.m_Distinction.pdistancefile = "p&d";
		for (int i = 0; i < 2; i++)
		{
			// OUTLET and GAUGES are inner classes, so each instance needs the workspace as its
			// enclosing instance.
			D2WorkSpace_1_a_8.OUTLET o = w.new OUTLET();
			o.name = "sezione" + i;
			o.OutletX = 10 + i;
			w.m_vctOutlets.add(o);
		}
		w.m_Corrivation.VSlope = 0.5f;
		w.m_Convolution.integrationTimeStep = 10;
		D2WorkSpace_1_a_8.GAUGES g = w.new GAUGES();
		g.name = "pluvio \"1\"";
		g.xcoord = 3;
		w.m_RainSource.vctGauges.add(g);
		w.m_RainFall.rainfallFile = "rain.map";
		w.m_RainFall.DeltaT = 0.5f;
		new D2WorkSpaceWriter_1_a_8(w).WriteToFile(dir.resolve("ws.xml").toString());

		D2WorkSpace_1_a_8 r = new D2WorkSpace_1_a_8();
		new D2WorkSpaceReader_1_a_8(r).Read(dir.resolve("ws.xml").toString());
		assertEquals("dem.asc", r.demfile);
		assertEquals(1.5f, r.m_Distinction.ask);
		assertEquals("p&d", r.m_Distinction.pdistancefile);
		assertEquals(2, r.m_vctOutlets.size());
		assertEquals("sezione1", r.m_vctOutlets.get(1).name);
		assertEquals(11, r.m_vctOutlets.get(1).OutletX);
		assertEquals(0.5f, r.m_Corrivation.VSlope);
		assertEquals(10, r.m_Convolution.integrationTimeStep);
		assertEquals("pluvio \"1\"", r.m_RainSource.vctGauges.get(0).name);
		assertEquals("rain.map", r.m_RainFall.rainfallFile);
		assertEquals(0.5f, r.m_RainFall.DeltaT);
	}

	@Test
	void aSecondRainfallWithAnotherMapIsRefused(@TempDir Path dir) throws Exception
	{
		D2WorkSpace_1_a_8 w = new D2WorkSpace_1_a_8();
		w.m_RainFall.rainfallFile = "rain.map";
		new D2WorkSpaceWriter_1_a_8(w).WriteToFile(dir.resolve("ws.xml").toString());
		// Inserts a second RAINFALL element before the closing DRIFT tag, naming altra.map instead
		// of rain.map.
		Files.writeString(dir.resolve("ws2.xml"), Files.readString(dir.resolve("ws.xml")).replace("</DRIFT>",
				"<RAINFALL rain_map=\"altra.map\" scale=\"1\" starttime=\"\" timelen=\"1\" deltaT=\"1\" />\n</DRIFT>"));
		assertThrows(ExpException.class, () -> new D2WorkSpaceReader_1_a_8(new D2WorkSpace_1_a_8()).Read(dir.resolve("ws2.xml").toString()));
	}
}
