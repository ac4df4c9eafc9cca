/*
 * Accumulates an XML description of element positions through an XmlWriter backed by a string, and
 * answers XPath queries against it. Open, attribute and close calls made in document order build
 * nested elem entries whose text is the offset and whose attr children carry extra attributes;
 * after every write m_sString is refreshed with the full text so far. GetOffset parses m_sString,
 * while ToSorgente and FromSorgente store or reload that same string as one data section tagged
 * with the index GUID.
 */
package Experience.Data;

import Experience.Lib.CDataSection;
import Experience.Lib.CGuidManager;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.Codes4CDataSections;
import Experience.Lib.Util.XmlWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CDataIndex implements IExpSerializable {

	private Writer m_oWriter = new StringWriter ();
	private XmlWriter m_oXmlWriter = new XmlWriter(m_oWriter);
	/**
	 * Snapshot of everything written so far, or the text loaded by FromSorgente; GetOffset,
	 * ToSorgente and GetString read this, not the writer.
	 */
	private String m_sString;
	
	public CDataIndex () {
		
	}
	
	/**
	 * Leaves the elem entry open with the offset as its text, so attr children and nested elems
	 * follow it; each call needs a matching CloseElementTag before the text is a complete XML
	 * document.
	 */
	public void OpenElementTag (String name, String type, String value, int offset) throws IOException {
		
		if (m_oXmlWriter == null){
			m_oXmlWriter = new XmlWriter(m_oWriter);
		}
		
		m_oXmlWriter.writeEntity("elem");
		m_oXmlWriter.writeAttribute("name", name);
		m_oXmlWriter.writeAttribute("type", type);
		m_oXmlWriter.writeAttribute("value", value);
		m_oXmlWriter.writeText(String.valueOf(offset));
		
		m_sString = m_oWriter.toString();
		
	}
	
	public void CloseElementTag() throws IOException{
		
		if (m_oXmlWriter == null){
			m_oXmlWriter = new XmlWriter(m_oWriter);
		}
		
		m_oXmlWriter.endEntity();
		
		m_sString = m_oWriter.toString();
	}
	
	/**
	 * Writes a complete, empty attr entry inside whichever elem is currently open.
	 */
	public void AddAttribute (String name, String value) throws IOException{
		
		if (m_oXmlWriter == null){
			m_oXmlWriter = new XmlWriter(m_oWriter);
		}
		
		m_oXmlWriter.writeEntity("attr");
		m_oXmlWriter.writeAttribute("name", name);
		m_oXmlWriter.writeAttribute("value", value);
		m_oXmlWriter.endEntity();
		
		m_sString = m_oWriter.toString();
	}
	
	// Valuta l'espressione XPath di entry sull'indice e restituisce l'offset trovato
	public int GetOffset (CDataIndexEntry entry){
		
		Number offset = null;
		DocumentBuilder builder;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// DOCTYPE declarations are refused, so a text carrying one fails with SAXException and
			// is reported below as an unreadable index.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			builder = factory.newDocumentBuilder();
			
			// The snapshot is parsed anew on each call and must hold one complete root element, so
			// querying while an elem is still open fails as unreadable.
			StringReader sr = new StringReader(m_sString);
	        InputSource is = new InputSource(sr);
			Document document = null;
			try {
				document = builder.parse(is);
			} catch (SAXException e) {
				throw new IllegalArgumentException("CDataIndex.GetOffset: indice non leggibile", e);
			} catch (IOException e) {
				throw new IllegalArgumentException("CDataIndex.GetOffset: indice non leggibile", e);
			}
			XPath xpath = XPathFactory.newInstance().newXPath();
			
			try {
				// XPath NUMBER evaluation gives NaN when nothing matches; that is refused rather than
				// read as offset 0, as are an index or an expression that can't be read.
				offset = (Number) xpath.evaluate(entry.m_sString, document, XPathConstants.NUMBER);
				if (Double.isNaN(offset.doubleValue())) {
					throw new IllegalArgumentException("CDataIndex.GetOffset: nessun elemento corrisponde all'espressione");
				}
			} catch (XPathExpressionException e) {
				throw new IllegalArgumentException("CDataIndex.GetOffset: espressione non valida", e);
			}
			
			
		} catch (ParserConfigurationException e) {
			throw new IllegalArgumentException("CDataIndex.GetOffset: parser non disponibile", e);
		}
		
		
		
		// The number is truncated toward zero: an elem text of 120 gives 120, and a result of 12.7
		// would give 12.
		return offset.intValue();
	}
	
	
	/**
	 * Writes the XmlWriter's output, not m_sString, so an index loaded only through FromSorgente
	 * produces an empty file; IO errors are printed and not rethrown.
	 */
	public void SaveToFile (String sPath){
		
		File oFile = new File (sPath);
		FileWriter oFileWriter;
		
		try {
			oFile.createNewFile();
			oFileWriter = new FileWriter(oFile);
			oFileWriter.write(m_oWriter.toString());
			oFileWriter.flush();
			oFileWriter.close();
			
		} catch (IOException e) {
			e.printStackTrace();
		} 
	
	}
	
	public void FromSorgente(CSorgente sorgente) throws ExpException {
		
		CDataSection ds = sorgente.NextDataSection();
		
		// A section with any other GUID is rejected with ExpException before m_sString changes, so
		// a failed load keeps the previous index text.
		if (!CGuidManager.AreEquals(ds.m_GUID, Codes4CDataSections.CGUID_CDataIndex)){
			throw new ExpException("CDataIndex.FromSorgente: GUID incompatibili");
		}
		
		// Only the string is replaced; the writer keeps its own content, so a later open,
		// attribute or close call resets m_sString to the writer's text alone.
		m_sString = ds.GetStringFromBuffer();
	}
	
	public void ToSorgente(CSorgente sorgente) throws ExpException {
		
		// Stores the snapshot under the same GUID that FromSorgente checks, so the two methods
		// form a round trip.
		CDataSection ds = new CDataSection(Codes4CDataSections.CGUID_CDataIndex);
		ds.AddStringToBuffer(m_sString);
		sorgente.AddSection(ds);
	}
	
	public void GetTable(CSerializableTable table) {
	}
	
	public String GetString () {
		return m_sString;
	}

}
