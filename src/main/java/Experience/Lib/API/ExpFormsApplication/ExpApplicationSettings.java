/*
 * Reads an application's GUI configuration from XML instead of the registry, through the same
 * settings interface. The constructor loads the settings text with ExpGUIApplication.ReadGUI and
 * hands it to setXMLString; Read defers to the inherited reader, whose SAX callbacks are
 * startElement and endDocument. A "gui" element names the command and application GUI files, whose
 * contents are loaded at once. Each "form" element appends a name and a file to two parallel
 * vectors. Form GUIs are loaded only when getFormGUI asks for them.
 */
package Experience.Lib.API.ExpFormsApplication;

import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.SettingsReader;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * ExpApplicationSettings permette di rappresentare i dati relativi alla configurazione
 * di una ExpFormsApplication, analogamente a quanto fatto dalla
 * ACR4ApplicationSettings.A differenza della classe sopracitata, vengono 
 * utilizzati file XML al posto della tecnologia ACR4.
 */
public class ExpApplicationSettings 
extends SettingsReader 
implements IACR4ApplicationSettings
{
  private static final String ATTR_NAME_APPLICATIONGUI="application";
  private static final String ATTR_NAME_COMMANDGUI="command";
  private static final String ELEMENT_NAME_GUI="gui";
  private static final String ELEMENT_NAME_FORM="form";
  private static final String ATTR_FORM_NAME="name";
  private static final String ATTR_FORM_FILE="file";

  String m_sToolbarGUI=null;
  String m_sApplicationGUI=null;
  
  String m_sApplicationGUIFileName=null;
  
  String m_sToolbarGUIFileName=null;
  
  /**
   * Parallel vectors: index i in each comes from the same form element, so every add to one must
   * be matched by an add to the other.
   */
  Vector<String> m_asFormNames,m_asFormFiles;
  
  public ExpApplicationSettings(String name) throws ExpException
  {
    // The name is resolved by ReadGUI into the XML text that Read will parse later.
    setXMLString(ExpGUIApplication.ReadGUI(name));
    m_asFormNames=new Vector<String>();
    m_asFormFiles=new Vector<String>();
  }
  //-----------------------------------------------------------------------------
  public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) 
  throws SAXException 
  {
    try
    {
      // Element names match case-insensitively, so "GUI" and "gui" both count; any other element
      // is ignored. A second gui element would replace the values taken from the first.
      if (qName.equalsIgnoreCase(ELEMENT_NAME_GUI))
      {
        m_sToolbarGUIFileName=SearchAttribute(attrs,ATTR_NAME_COMMANDGUI);
        // The GUI content is read immediately from the named file, so an unreadable file fails the
        // parse rather than a later getter.
        m_sToolbarGUI=ExpGUIApplication.ReadGUI(m_sToolbarGUIFileName);
        m_sApplicationGUIFileName=SearchAttribute(attrs,ATTR_NAME_APPLICATIONGUI);
        m_sApplicationGUI=ExpGUIApplication.ReadGUI(m_sApplicationGUIFileName);
      }
      else if (qName.equalsIgnoreCase(ELEMENT_NAME_FORM))
      {
        String sFormName=SearchAttribute(attrs,ATTR_FORM_NAME);
        String sFormFile=SearchAttribute(attrs,ATTR_FORM_FILE);
        O.log("TROVATA FORM: "+sFormName+" FILE "+sFormFile);
        // Both vectors grow together. If a form name repeats, indexOf always finds the first
        // entry, so the later file is never returned.
        m_asFormFiles.add(sFormFile);
        m_asFormNames.add(sFormName);
      }
      return;
    }
    catch(Exception e)
    {
      // Any failure, including an ExpException from ReadGUI, is wrapped because this callback may
      // only throw SAXException.
      throw new SAXException(e);
    }
    
  }
  //-----------------------------------------------------------------------------
  public void endDocument() throws SAXException 
  {
    // Checked only at the end so the gui element may appear anywhere in the document; a missing
    // one fails the whole read.
    if (m_sToolbarGUI==null)
      throw new SAXException(new ExpException("Dati di configurazione insufficienti: GUI per l'area comandi non trovata"));
    if (m_sApplicationGUI==null)
      throw new SAXException(new ExpException("Dati di configurazione insufficienti: GUI per l'area applicazione non trovata"));
  }
  //-----------------------------------------------------------------------------
  public String getToolBarGUI()
  {
    return m_sToolbarGUI;
  }
  //-----------------------------------------------------------------------------
  public String getApplicationGUI()
  {
    return m_sApplicationGUI;
  }

  //-----------------------------------------------------------------------------
  public String getApplicationGUIFileName()
  {
    return m_sApplicationGUIFileName;
  }
  //-----------------------------------------------------------------------------
  public String getToolbarGUIFileName()
  {
    return m_sToolbarGUIFileName;
  }
  //-----------------------------------------------------------------------------
  public String getFormFileName(String sForm)
  {
    // An unknown name gives an empty string, not null.
    int iIndex=m_asFormNames.indexOf(sForm);
    if (iIndex>=0 && iIndex<m_asFormFiles.size())
      return m_asFormFiles.get(iIndex);
    return "";
  }
  //-----------------------------------------------------------------------------
  public void Read() throws ExpException{
    super.Read();
  }
  //-----------------------------------------------------------------------------
  public String getFormGUI(String sFormName)
    throws ExpException
  {
    int iIndex=m_asFormNames.indexOf(sFormName);
    if (iIndex>=0 && iIndex<m_asFormFiles.size())
    {
      // The form's GUI file is read on every call; nothing is cached.
      return ExpGUIApplication.ReadGUI(m_asFormFiles.get(iIndex));
    }
    return "";
  }
  //-----------------------------------------------------------------------------
}
