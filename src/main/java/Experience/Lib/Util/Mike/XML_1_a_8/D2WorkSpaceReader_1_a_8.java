/*
 * Fills a D2WorkSpace_1_a_8 from an XML file by SAX parsing. Read configures a parser that does
 * not load external entities or an external DTD, records the file name and passes itself as
 * handler. startElement then copies the attributes of each recognised element into the workspace.
 * Element names match case-insensitively and unknown ones are ignored. OUTLET and RAINGAUGE append
 * to lists while the others overwrite fields, so a later element of the same kind wins. Failures
 * surface from Read as an ExpException.
 */
package Experience.Lib.Util.Mike.XML_1_a_8;

import Experience.Lib.Exceptions.ExpException;

import java.io.File;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class D2WorkSpaceReader_1_a_8 extends DefaultHandler {
	
	/**
	 * Target of every recognised element. It is never cleared, so values already present stay
	 * until an element overwrites them.
	 */
	private final D2WorkSpace_1_a_8 m_wsp;
	
	public D2WorkSpaceReader_1_a_8(D2WorkSpace_1_a_8 wsp){
		m_wsp = wsp;
	}
    
	@Override
	public void endElement( String uri, String localName, String qName )
			throws SAXException {
		super.endElement(uri, localName, qName);
	}
	
	/**
	 * Set by Read before parsing and used only in the RAINFALL redefinition message. It is null if
	 * a parser is given this handler without going through Read.
	 */
	private String m_strFileName = null;
	
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// interned so that the identity comparisons below match the literals
		String _pname = qName.toUpperCase().intern();
		
		
		if("DRIFT" == _pname) {
			// root element: nothing to read
		}
		else if("DEM" == _pname) {
			m_wsp.demfile = attributes.getValue("file");
		}
		else if("POINTERS" == _pname) {
			m_wsp.pointerfile = attributes.getValue("file");		
		}
		else if("INTEGRALS" == _pname) {
			m_wsp.integralsfile = attributes.getValue("file");		
		}
		else if("DISTINCTION" == _pname) {
			// A missing numeric attribute makes getValue return null, and parsing null throws.
			// That ends the parse and reaches the catch in Read.
			m_wsp.m_Distinction.ask = Float.parseFloat(attributes.getValue("ASK"));		
			m_wsp.m_Distinction.k = Float.parseFloat(attributes.getValue("K"));		
			m_wsp.m_Distinction.choicefile = attributes.getValue("choice");		
			m_wsp.m_Distinction.pdistancefile = attributes.getValue("pdistance");		
		}
		else if("OUTLET" == _pname) {
			// Each OUTLET element adds a new entry, so repeated elements give repeated outlets.
			D2WorkSpace_1_a_8.OUTLET _outlet = m_wsp.new OUTLET(); 
			_outlet.id = Integer.parseInt(attributes.getValue("id"));		
			_outlet.name = attributes.getValue("name");		
			_outlet.OutletX = Integer.parseInt(attributes.getValue("OutletX"));		
			_outlet.OutletY = Integer.parseInt(attributes.getValue("OutletY"));
			m_wsp.m_vctOutlets.add(_outlet);
		}
		else if("CONVOLUTION" == _pname) {
			m_wsp.m_Convolution.cn = Float.parseFloat(attributes.getValue("cn_class"));		
			m_wsp.m_Convolution.cnfile = attributes.getValue("cn_map");		
			
			m_wsp.m_Convolution.hydrograph = attributes.getValue("hydrograph");		
			m_wsp.m_Convolution.StartTime = attributes.getValue("starttime");		
			m_wsp.m_Convolution.TimeLen = Integer.parseInt(attributes.getValue("timelen"));
			m_wsp.m_Convolution.integrationTimeStep = Integer.parseInt(attributes.getValue("integrationTimeStep"));
			m_wsp.m_Convolution.summaryAndStatistics = attributes.getValue("summary");
			m_wsp.m_Convolution.rainmapFile = attributes.getValue("rain_map");
		}
		else if("CORRIVATION" == _pname) {
			m_wsp.m_Corrivation.amc = Integer.parseInt(attributes.getValue("amc"));		
			m_wsp.m_Corrivation.amc_map = attributes.getValue("amc_map");
			m_wsp.m_Corrivation.chantemp = attributes.getValue("tchnfile");						
			m_wsp.m_Corrivation.hilltemp = attributes.getValue("thllfile");						
			m_wsp.m_Corrivation.scurve = attributes.getValue("scrvfile");						
			m_wsp.m_Corrivation.VChannel = Float.parseFloat(attributes.getValue("VChannel"));		
			m_wsp.m_Corrivation.VSlope = Float.parseFloat(attributes.getValue("VSlope"));					
		}
		else if("RAINSOURCE" == _pname) {
			m_wsp.m_RainSource.interpolator = attributes.getValue("interpolator");		
			m_wsp.m_RainSource.type = attributes.getValue("type");
		}
		else if("RAINGAUGE" == _pname) {
			// Only the tag name is checked, so a gauge is added to the rain source's list whether
			// or not it sits inside RAINSOURCE.
			D2WorkSpace_1_a_8.GAUGES gauge = m_wsp.new GAUGES();
			gauge.file = attributes.getValue("file");
			gauge.name = attributes.getValue("name");
			gauge.xcoord = Integer.parseInt(attributes.getValue("xcoord"));
			gauge.ycoord = Integer.parseInt(attributes.getValue("ycoord"));
			m_wsp.m_RainSource.vctGauges.add(gauge);
		}
		else if("RAINFALL" == _pname) {
			// The previous rain map, lower-cased, is compared with the new one. The empty default
			// lets the first RAINFALL through. A repeat that differs only in case, such as
			// Rain.asc then RAIN.ASC, is accepted, while a different name throws. The new value is
			// stored before the check, so after the exception the field already holds it.
			String oldFileName = m_wsp.m_RainFall.rainfallFile.toLowerCase();
			m_wsp.m_RainFall.rainfallFile = attributes.getValue("rain_map");
			if(oldFileName.length()!=0 && oldFileName.compareTo(m_wsp.m_RainFall.rainfallFile.toLowerCase())!=0)
				throw new SAXException(new StringBuilder("Il file XML ").append(m_strFileName).append("ridefinisce rainfallFile da ").append(oldFileName).append(" a ").append(m_wsp.m_RainFall.rainfallFile).toString());
			m_wsp.m_RainFall.scale_factor = Integer.parseInt(attributes.getValue("scale"));
			m_wsp.m_RainFall.DeltaT = Float.parseFloat(attributes.getValue("deltaT"));
			m_wsp.m_RainFall.StartTime = attributes.getValue("starttime");
			m_wsp.m_RainFall.TimeLen = Integer.parseInt(attributes.getValue("timelen"));
			
		}
		
		super.startElement(uri, localName, qName, attributes);
	}
	
	public void Read(String fname) throws ExpException {
		// A null name returns without reading and without an error.
		if(fname != null) {
			try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				SAXParser saxParser = factory.newSAXParser();
				m_strFileName = fname;
				File f = new File(fname);
				saxParser.parse(f, this);
			}
			catch(Exception e) {
				e.printStackTrace();
				throw new ExpException(new StringBuilder("Eccezione durante il parsing del file di configurazione: ").append(e.getMessage()).toString());
			}
		}
	}

}
