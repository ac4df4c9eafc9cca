/*
 * Base for objects that convert themselves to and from XML through DOM. ReadXML parses a reader
 * and hands the root element to the subclass's ReadDocument. WriteXML parses the subclass's GetDTD
 * string as a starting document, lets BuildDocument fill its root, then serializes the result to
 * the writer. GetElement and AddElement are helpers for those two hooks.
 */
package Experience.Lib.API;

import Experience.Lib.Exceptions.ExpException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class XMLDTDData 
{

	/**
	 * Searches all descendants of oRoot by tag name and requires exactly one match; zero or
	 * several matches throw.
	 */
	protected Element GetElement(Element oRoot, String sElemName) throws ExpException
	{
		NodeList oList = oRoot.getElementsByTagName(sElemName);
		if(oList.getLength() == 1)
			return (Element)oList.item(0);
		throw new ExpException("Impossibile trovare il dato " + sElemName);
	}
	
	protected static Element AddElement(Document oDoc, Element oRoot, String sElementName, String[] asName, String[] asValue)
	{
		Element oElem = oDoc.createElement(sElementName);
		// Attributes are set only when both arrays exist and have equal length, pairing asName[i]
		// with asValue[i]; otherwise the element is appended without attributes.
		if(asValue != null && asName != null && asValue.length == asName.length)
		{
			for(int i = 0; i < asValue.length; i++)
				oElem.setAttribute(asName[i], asValue[i]);
		}
		oRoot.appendChild(oElem);
		return oElem;
	}
		
	public void ReadXML(Reader oReader) throws ExpException
	{
		try 
		{
			DocumentBuilderFactory oFactory = DocumentBuilderFactory.newInstance();
			oFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			oFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder oBuiler = oFactory.newDocumentBuilder();
			Document oDoc = oBuiler.parse(new InputSource(oReader));
			Element oRoot = oDoc.getDocumentElement();
			
			// An ExpException thrown by ReadDocument passes through unchanged, because only
			// parser-configuration, SAX and IO errors are wrapped below.
			ReadDocument(oRoot);
		} catch (ParserConfigurationException e) 
		{
			throw new ExpException("Dati non validi: " + e.getMessage());
		} catch (SAXException e)
		{
			throw new ExpException("Dati non validi: " + e.getMessage());
		} catch (IOException e) 
		{
			throw new ExpException("Dati non validi: " +  e.getMessage());
		}
	}

	public void WriteXML(Writer oWriter) throws ExpException
	{
		try 
		{
			DocumentBuilder oBuiler = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// The DTD string is parsed as a template document whose root element receives the
			// generated content.
			Document oDoc = oBuiler.parse(new InputSource(new StringReader(GetDTD())));
			Element oRoot = oDoc.getDocumentElement();
			
			BuildDocument(oDoc, oRoot);
			
			TransformerFactory tFactory = TransformerFactory.newInstance();
			Transformer transformer = tFactory.newTransformer();
			// Sets the encoding named in the output's XML declaration.
			transformer.setOutputProperty("encoding", "UTF-8");
			DOMSource source = new DOMSource(oDoc);
			StreamResult result = new StreamResult(oWriter);
			transformer.transform(source, result);

		} catch(Exception e)
		{
			// Every failure, including an ExpException from BuildDocument, is rewrapped with this
			// prefix.
			throw new ExpException("Impossibile creare l'xml: " + e.getMessage());
		}
	}
	
	protected abstract void BuildDocument(Document oDoc, Element oRoot) throws ExpException;
	protected abstract void ReadDocument(Element oRoot) throws ExpException;
	protected abstract String GetDTD();
}
