/*
 * SAX handler base for parsing an XML settings string. The string comes from the constructor or
 * setXMLString, then Read parses it with this object as the handler, so subclasses receive the
 * element callbacks. The attribute helpers turn a missing attribute into an ExpException.
 */
package Experience.Lib.API;

import Experience.Lib.Exceptions.ExpException;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class SettingsReader extends DefaultHandler
{
	private String m_sXMLString = null;

	public SettingsReader()
	{
	}

	public SettingsReader(String sXMLString)
	{
		m_sXMLString = sXMLString;
	}
	
	public void setXMLString(String sXML)
	{
		m_sXMLString = sXML;
	}	
	
	/**
	 * Returns the attribute value; a null from getValue, meaning the attribute is absent, becomes
	 * an ExpException naming it.
	 */
	protected String SearchAttribute(Attributes attrs, String attrName) throws ExpException
	{
		String tmp = attrs.getValue(attrName);
		
		if(tmp == null)
        	throw new ExpException(attrName + " non specificato");
        
		return tmp;
	}
	
	/**
	 * True when the attribute is present, decided by whether SearchAttribute throws.
	 */
	protected boolean ExistAttribute(Attributes attrs, String attrName)
	{
		try
		{
			SearchAttribute(attrs, attrName);
		}
		catch(ExpException e)
		{
			return false;
		}
		return true;
	}

	public void Read() throws ExpException
	{
		// With no string set, Read returns without parsing and without error.
		if(m_sXMLString != null)
		{
			try 
			{
				 SAXParserFactory factory = SAXParserFactory.newInstance();
				 // Turns off external entities so references are not loaded from outside the
				 // string.
				 factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				 factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				 SAXParser saxParser = factory.newSAXParser();
				 InputSource oSource = new InputSource(new StringReader(m_sXMLString));
				 saxParser.parse(oSource, this);
			} 
			catch(Exception e) 
			{
				e.printStackTrace();
				throw new ExpException("Eccezione durante il parsing del file di configurazione: " + e.getMessage());
			}
		}
		
	}
};
