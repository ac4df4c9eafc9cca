/*
 * Loads an application's GUI settings from the registry key "Software\<appName>" through the
 * inherited registry helpers. Read stores the application GUI, the command GUI and a map from form
 * name to GUI string. The three getters only return what Read stored, so they give null until Read
 * has run.
 */
package Experience.Lib.API.ExpFormsApplication;

import Experience.Lib.API.Registry.CRegistryAttribute;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryHandler;
import Experience.Lib.Exceptions.ExpException;

import java.util.Hashtable;

public class ACR4ApplicationSettings
    extends RegistryHandler
    implements IACR4ApplicationSettings
{
  protected static final String APPLICATIONGUI_ATTR_NAME="applicationGUI";
  protected static final String COMMANDGUI_ATTR_NAME="commandGUI";
  protected static final String FORM_KEY_NAME="forms";

  protected String m_sToolbarGUI=null;
  protected String m_sApplicationGUI=null;
  protected Hashtable<String,String> m_oGUIMap=new Hashtable<String,String>();
  /** Nome dell'applicazione */
  protected String m_sAppName;
  
  public ACR4ApplicationSettings(String appName) {
    this.m_sAppName=appName;
  }

  public void Read()
      throws ExpException
  {
      // The two top-level GUI attributes sit on the application key itself; per-form entries live
      // one level below it.
      CRegistryKey oKey=OpenAllMachinesKey("Software\\"+m_sAppName);
      m_sApplicationGUI=ReadAttribute(oKey,APPLICATIONGUI_ATTR_NAME);
      m_sToolbarGUI=ReadAttribute(oKey,COMMANDGUI_ATTR_NAME);
      oKey=oKey.GetSubKey(FORM_KEY_NAME);
      // Without a "forms" subkey, Read ends with the map left empty, and getFormGUI then returns
      // null for any name.
      if (oKey==null)
        return;
      int iNForms=oKey.GetAttributesCount();
      for (int i=0;i<iNForms;i++)
      {
        // Each attribute of the forms subkey describes one form: its name becomes the map key and
        // its string value the form's GUI.
        CRegistryAttribute oAttr=oKey.GetAttribute(i);
        m_oGUIMap.put(oAttr.GetName(),oAttr.GetStringValue());
      }

  }

  public String getApplicationGUI() {
    return m_sApplicationGUI;
  }

  public String getFormGUI(String sFormName) {
    return (String)m_oGUIMap.get(sFormName);
  }

  public String getToolBarGUI() {
    return m_sToolbarGUI;
  }
}
