/*
 * A SAX handler that, for each element whose tag is in m_aoCommandTags, records the element's name
 * attribute and its tag in two parallel lists. Index i in m_aoControlNames pairs with index i in
 * m_aoControlTags.
 */
package Experience.Lib.API.ExpFormsApplication;

import Experience.Lib.API.SettingsReader;
import Experience.Lib.Util.O;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GUIParser extends SettingsReader
{
    /**
     * This field has no initializer. It must be assigned before parsing; otherwise contains throws
     * and the exception is only logged, so nothing is recorded.
     */
    public Vector<String> m_aoCommandTags;
    public Vector<String> m_aoControlNames = new  Vector<String>();
    public Vector<String> m_aoControlTags = new  Vector<String>();
    public static String NAME_ATTRIBUTE = "name";
    
    public GUIParser(String sXMLData)
    {
        super(sXMLData);
    }
    
    @Override
    public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException
     {
        try
        {
            if(m_aoCommandTags.contains(qName))
            {
                // Name and tag are added together so the two lists stay the same length.
                String sControlName = SearchAttribute(attrs, NAME_ATTRIBUTE);
                m_aoControlNames.add(sControlName);
                m_aoControlTags.add(qName);
            }
        }
         catch (Exception oExc)
         {
            O.log("GUIParser.Read: Eccezione: " + oExc.toString());
         }
    }
   
}
