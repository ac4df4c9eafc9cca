/*
 * Serialises a D2WorkSpace_1_a_8 to an XML file in the layout the reader parses. The file has a
 * DRIFT root tagged with version 1.a.8, then single DEM, POINTERS, INTEGRALS and DISTINCTION
 * elements and one OUTLET per list entry. After those come CORRIVATION, CONVOLUTION, a RAINSOURCE
 * element wrapping one RAINGAUGE per gauge, and RAINFALL. Each element is built with StringBuilder
 * and written straight to the stream, with string values going through xmlAttr and numbers through
 * their default text form.
 */
package Experience.Lib.Util.Mike.XML_1_a_8;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class D2WorkSpaceWriter_1_a_8 {

	final D2WorkSpace_1_a_8 m_wsp;
	
	public D2WorkSpaceWriter_1_a_8(D2WorkSpace_1_a_8 wsp) {
		m_wsp = wsp;
	}	
	
	// escapes a value for use inside a double-quoted XML attribute
	private static String xmlAttr(String value) {
		// The ampersand is replaced first so the entities added afterwards are not escaped again;
		// for example a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. String.valueOf turns a null field
		// into the text null, which the reader then reads back as that text.
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
	
	public void WriteToFile(String fname) throws Exception {
		File file = new File(fname);
		// The platform line separator is used, so line ends differ by system. XML parsers treat
		// either form as whitespace between elements.
		String endl = System.getProperty("line.separator");
		// The writer encodes in UTF-8 to match the charset declared in the header. Any exception
		// before close leaves the file open and partly written.
		Writer fw = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		fw.write(new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>").append(endl).toString());
		fw.write(new StringBuilder("<DRIFT VERSION=\"1.a.8\">").append(endl).toString());
		fw.write(new StringBuilder("<DEM file=\"").append(xmlAttr(m_wsp.demfile)).append("\" />").append(endl).toString());
		fw.write(new StringBuilder("<POINTERS file=\"").append(xmlAttr(m_wsp.pointerfile)).append("\" />").append(endl).toString());
		fw.write(new StringBuilder("<INTEGRALS file=\"").append(xmlAttr(m_wsp.integralsfile)).append("\" />").append(endl).toString());
		// Float fields are appended via Float.toString, whose output Float.parseFloat in the
		// reader turns back into the same value.
		fw.write(new StringBuilder("<DISTINCTION ASK=\"").append(m_wsp.m_Distinction.ask).append("\"").
					append(" K=\"").append(m_wsp.m_Distinction.k).append("\"").
					append(" choice=\"").append(xmlAttr(m_wsp.m_Distinction.choicefile)).append("\"").
					append(" pdistance=\"").append(xmlAttr(m_wsp.m_Distinction.pdistancefile)).append("\" />").append(endl).toString());

		// Outlet ids are renumbered 1, 2, 3 in list order instead of using outlet.id. After a
		// write and read, the ids therefore follow list position.
		int iter = 1;
		for(D2WorkSpace_1_a_8.OUTLET outlet : m_wsp.m_vctOutlets) {	
			fw.write(new StringBuilder("<OUTLET id=\"").append(iter++).append("\"").
								append(" OutletX=\"").append(outlet.OutletX).append("\"").
								append(" OutletY=\"").append(outlet.OutletY).append("\"").
								append(" name=\"").append(xmlAttr(outlet.name)).append("\" />").append(endl).toString());
		}
		
		fw.write(new StringBuilder("<CORRIVATION VChannel=\"").append(m_wsp.m_Corrivation.VChannel).append("\"").
					append(" VSlope=\"").append(m_wsp.m_Corrivation.VSlope).append("\"").
					append(" scrvfile=\"").append(xmlAttr(m_wsp.m_Corrivation.scurve)).append("\"").
					append(" tchnfile=\"").append(xmlAttr(m_wsp.m_Corrivation.chantemp)).append("\"").
					append(" thllfile=\"").append(xmlAttr(m_wsp.m_Corrivation.hilltemp)).append("\"").
					append(" amc=\"").append(m_wsp.m_Corrivation.amc).append("\"").
					append(" amc_map=\"").append(xmlAttr(m_wsp.m_Corrivation.amc_map)).append("\" />").append(endl).toString());
		
		fw.write(new StringBuilder("<CONVOLUTION cn_class=\"").append(m_wsp.m_Convolution.cn).append("\"").
					append(" cn_map=\"").append(xmlAttr(m_wsp.m_Convolution.cnfile)).append("\"").
					append(" starttime=\"").append(xmlAttr(m_wsp.m_Convolution.StartTime)).append("\"").
					append(" timelen=\"").append(m_wsp.m_Convolution.TimeLen).append("\"").
					append(" integrationTimeStep=\"").append(m_wsp.m_Convolution.integrationTimeStep).append("\"").
					append(" rain_map=\"").append(xmlAttr(m_wsp.m_Convolution.rainmapFile)).append("\"").
					append(" hydrograph=\"").append(xmlAttr(m_wsp.m_Convolution.hydrograph)).append("\"").
					append(" summary=\"").append(xmlAttr(m_wsp.m_Convolution.summaryAndStatistics)).append("\" />").append(endl).toString());
		
		// Unlike the other elements, RAINSOURCE is left open here and closed after its gauges,
		// which are written as its children.
		fw.write(new StringBuilder("<RAINSOURCE type=\"").append(xmlAttr(m_wsp.m_RainSource.type)).append("\"").
					append(" interpolator=\"").append(xmlAttr(m_wsp.m_RainSource.interpolator)).append("\">").append(endl).toString());
		for(D2WorkSpace_1_a_8.GAUGES gauge : m_wsp.m_RainSource.vctGauges) {	
			fw.write(new StringBuilder("<RAINGAUGE file=\"").append(xmlAttr(gauge.file)).append("\"").
								append(" name=\"").append(xmlAttr(gauge.name)).append("\"").
								append(" xcoord=\"").append(gauge.xcoord).append("\"").
								append(" ycoord=\"").append(gauge.ycoord).append("\" />").append(endl).toString());	
		}
		fw.write(new StringBuilder("</RAINSOURCE>").append(endl).toString());
		
		fw.write(new StringBuilder("<RAINFALL rain_map=\"").append(xmlAttr(m_wsp.m_RainFall.rainfallFile)).append("\"").
				append(" scale=\"").append(m_wsp.m_RainFall.scale_factor).append("\"").
				append(" starttime=\"").append(xmlAttr(m_wsp.m_RainFall.StartTime)).append("\"").
				append(" timelen=\"").append(m_wsp.m_RainFall.TimeLen).append("\"").
				append(" deltaT=\"").append(m_wsp.m_RainFall.DeltaT).append("\" />").append(endl).toString());
		
		fw.write(new StringBuilder("</DRIFT>").append(endl).toString());

		// Closing flushes characters still held by the UTF-8 encoder into the file.
		fw.close();
	}

}
