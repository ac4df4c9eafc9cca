/*
 * Starts and runs a forms-based GUI application. ExpGUIMain loads tag-to-class bindings from the
 * registry and reads the settings. It assigns the application and command GUIs to their views,
 * builds the main form and toolbar, then reports to the application manager and waits.
 * GetCommanderFor uses reflection and those bindings to turn a control's tag into a
 * ControlCommander, and GetTagListForGUIParser tells forms which tags to look for. Subclasses can
 * override CreateMainForm, CreateSettings, CreateToolbar and OnApplicationLoad. Startup failures
 * are reported as failed initialization and logged, and ExpGUIMain returns 0 either way.
 */
package Experience.Lib.API.ExpFormsApplication;

import Experience.Corba.Session.ISession;
import Experience.Lib.API.CAuths;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.CommandLineParameters;
import Experience.Lib.API.ExpApplication;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.API.GUI.Commander.ControlCommander;
import Experience.Lib.API.GUI.Commander.ViewManagerCommander;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.API.GUI.ViewName;
import Experience.Lib.API.GUI.ViewNameArray;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryAttribute;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpMessageWithInt;
import Experience.Lib.Util.O;

import java.lang.reflect.Constructor;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ExpFormsApplication 
extends ExpGUIApplication
{
  /** Identifica il qualificatore dei parametri a riga di comando che indica che segue il nome del file
   * contenente lo storage XML con la configurazione dell'applicazione.
   */
  private final static String SETTINGS_FILE_PARAMETER_QUALIFIER="-f";

  //chiave che contiene i "commands binders", ossia le assegnazioni tag di comando
  //classe di ControlCommander
  private static String COMMAND_BINDERS_REG_KEY="Software\\ExpFormsApplication\\Commanders";

  protected ViewManagerCommander m_oViewCommander;
  protected ISession m_oSession;
  private ExpMainForm m_oMainForm;
  private IACR4ApplicationSettings m_oSettings;
  private ExpToolbar m_oToolbar;
  private String[] m_asCommandLineParameters;
  
  /**
   * Maps a command tag to a fully qualified ControlCommander class name; filled once by
   * FillCommanderBinders, with each tag present at most once.
   */
  private Dictionary<String,String> m_aoCommanderBinders=new Hashtable<String,String>();
  
  //-----------------------------------------------------------------------------
  public void SafeLog(String sLog)
  {
    O.log(sLog);
  }
  //-----------------------------------------------------------------------------
  public void SafeLog(Exception oEx)
  {
    O.log(oEx);
  }
  //-----------------------------------------------------------------------------
  public void SafeLog(String sLog,Exception oEx)
  {
    O.log(sLog,oEx);
  }
  //-----------------------------------------------------------------------------
  public int ExpGUIMain(String[] args)
  {
    try
    {
      SafeLog("ExpFormsApplication: Avvio l'applicazione");
      // Stored first because GetSettingsFile, reached through CreateSettings, parses these
      // parameters.
      m_asCommandLineParameters=args;
      InitRegistry();

      SafeLog("ExpFormsApplication: Leggo i Commanders Binders");

      // Bindings must exist before any form is built, since InstantiateComponents relies on
      // GetTagListForGUIParser and GetCommanderFor.
      FillCommanderBinders();

      m_oViewCommander=new ViewManagerCommander( this);

      SafeLog("ExpFormsApplication: Creo i Settings");
      
      m_oSettings=CreateSettings();

      // Read must come before the views are assigned, because the GUI getters are used right after
      // it.
      m_oSettings.Read();

      m_oSession=CAuths.GetSession();
      

      //--- OTTENGO LA VISTA PER L'APPLICAZIONE
      ViewNameArray aoViews=m_oViewCommander.GetViews(CProcesses.MyRef);
      if (aoViews==null)
        throw new ExpException("Impossibile ottenere le viste dichiarate in View Manager per l'applicazione");

      // Both views come from the same array, looked up by id. The command view is assigned on the
      // application view's monitor.
      View oAppView=aoViews.Find(ViewName.Application.GetId());
      if (oAppView==null)
        throw new ExpException("Impossibile ottenere la vista associata all'area applicazione");
      String sMonitorName=oAppView.getMonitorName();

      m_oViewCommander.AssignView(sMonitorName,oAppView.getName(),m_oSettings.getApplicationGUI());
      
      //--- OTTENGO LA VISTA PER LE FUNZIONI
      View oToolView=aoViews.Find(ViewName.ApplicationCommand.GetId());
      if (oToolView==null)
        throw new ExpException("Impossibile ottenere la vista associata all'area comandi");
      m_oViewCommander.AssignView(sMonitorName,oToolView.getName(),m_oSettings.getToolBarGUI());
      
      // The main form and toolbar are created only after this wait returns.
      WaitForOkToInitialize();
      
      SafeLog("ExpFormsApplication: Creo la main");

      m_oMainForm=CreateMainForm();

      //-- valorizzo i campi della main form
      m_oMainForm.m_oAMCommander=m_oAMCommander;
      m_oMainForm.m_oViewCommander=m_oViewCommander;
      m_oMainForm.m_oSession=m_oSession;
      m_oMainForm.m_oApplication=this;
      // The main form takes the application GUI and view. These assignments replace whatever
      // CreateMainForm's constructor set and must precede InstantiateComponents, which uses them.
      m_oMainForm.setGui(m_oSettings.getApplicationGUI());
      m_oMainForm.SetReferenceView(oAppView);

      
      SafeLog("ExpFormsApplication: Istanzio i componenti della main form");

      m_oMainForm.InstantiateComponents();

      SafeLog("ExpFormsApplication: Creo la toolbar");

      m_oToolbar=CreateToolbar();
      
      // A subclass may return null from CreateToolbar; every later toolbar step is then skipped
      // and only logged.
      if (m_oToolbar==null)
       SafeLog("ExpFormsApplication: la toolbar ' null");
      else
      {
        //-- valorizzo i campi della toolbar
        m_oToolbar.m_oAMCommander=m_oAMCommander;
        m_oToolbar.m_oViewCommander=m_oViewCommander;
        m_oToolbar.m_oSession=m_oSession;
        m_oToolbar.m_oApplication=this;
        m_oToolbar.setGui(m_oSettings.getToolBarGUI());
        m_oToolbar.SetReferenceView(oToolView);
        
        SafeLog("ExpFormsApplication: Istanzio i componenti della toolbar");
        
        m_oToolbar.InstantiateComponents();
      }
      
      // The hook runs once every commander exists but before InitializeComponents, which goes to
      // the toolbar first and then the main form.
      OnApplicationLoad();
      
      SafeLog("ExpFormsApplication: Richiamo InitializeComponents della toolbar");
      
      if (m_oToolbar!=null)
        m_oToolbar.InitializeComponents();
      
      SafeLog("ExpFormsApplication: Richiamo InitializeComponents della form");
      
      m_oMainForm.InitializeComponents();
      
      SafeLog("ExpFormsApplication: Mi metto in attesa di messaggi");

      // The last argument is 1 here and -1 in the catch path, so the application manager can tell
      // success from failure.
      ExpApplication.SendMessage(new ExpMessageWithInt(ExpMessageId.ApplicationInitialized.GetId(),CProcesses.MyRef ,ExpGUIApplication.getApplicationManagerRef(),1));

      // The main form is told it has started only after the initialized message has gone out.
      m_oMainForm.OnApplicationStarted();
      
      WaitExperience();
    }
    catch(Exception oExc)
    {
      // If reporting the failure also fails, that is only logged, and the original exception is
      // still logged afterwards.
      try
      {
        ExpApplication.SendMessage(new ExpMessageWithInt(ExpMessageId.ApplicationInitialized.GetId(),CProcesses.MyRef ,ExpGUIApplication.getApplicationManagerRef(),-1));
      }
      catch (ExpException e)
      {
        SafeLog("Impossibile inviare il messaggio di fallita inizializzazione dell'applicazione: ");
        SafeLog(e.toString());
        SafeLog(e.getMessage());
      }
      SafeLog("Eccezione nella Main della ExpFormsApplication: ");
      SafeLog(oExc);
    }
    return 0;
  }

  protected ExpMainForm CreateMainForm(){
    return new ExpMainForm();
  }

  protected String GetSettingsFile(){
    
    CommandLineParameters oClp=new CommandLineParameters(m_asCommandLineParameters);
    String sFile="";
    try
    {
      // Looks up the value that follows the "-f" qualifier; if it is missing, the error is logged
      // and an empty name is returned.
      sFile=oClp.GetParameterAsString(ExpFormsApplication.SETTINGS_FILE_PARAMETER_QUALIFIER);
    }
    catch (ExpException e)
    {
      sFile="";
      O.log("Impossibile trovare il file dei parametri dell'applicazione:");
      O.log(e);
    }
    return sFile;
    
  }

  protected IACR4ApplicationSettings CreateSettings()
  throws ExpException
  {
    // The settings name, possibly empty, is read at construction time, since the
    // ExpApplicationSettings constructor loads its text.
    return new ExpApplicationSettings(GetSettingsFile());
  }

  protected ExpToolbar CreateToolbar()
  {
    return new ExpToolbar();
  }
  
  protected void OnApplicationLoad()
  {
    
  }
  //-----------------------------------------------------------------------------
  /** 
   * recupera le informazioni per la mappatura dei tag nei Commanders corrispondenti
   * che sono scritti nella chiave del registro identificata da
   * <code>COMMAND_BINDERS_REG_KEY</code>.
   * I dati sono scritti come attributi: il nome e' il tag di comando, il valore
   * e' il nome completo della classe di ControlCommander.
   * @throws ExpException
   */
  protected void FillCommanderBinders()
  throws ExpException
  {
    CRegistryKey oRootKey=CRegistry.GetAllMachineRootKey();
    // A missing key aborts startup through the catch in ExpGUIMain.
    CRegistryKey oReg=oRootKey.GetSubKeyFar(ExpFormsApplication.COMMAND_BINDERS_REG_KEY);
    if (oReg==null)
      throw new ExpException("Impossibile aprire la chiave di registro "+ExpFormsApplication.COMMAND_BINDERS_REG_KEY);
    for(int iTag=0;iTag<oReg.GetAttributesCount();iTag++)
    {
      // Each attribute name is a tag and its value a class name; if a name repeats, the last value
      // wins.
      CRegistryAttribute oAttribute=oReg.GetAttribute(iTag);
      m_aoCommanderBinders.put(oAttribute.m_name,oAttribute.m_value);
    }
  }
  //-----------------------------------------------------------------------------
  public ControlCommander GetCommanderFor(String sTag, String sControlName, View oReferenceView)
  {
    ControlCommander oCommander=null;
    try
    {
      // An unknown tag gives a null class name, so Class.forName throws, and the catch logs it and
      // returns null.
      String sClassName=(String)m_aoCommanderBinders.get(sTag);
      Class oClass=Class.forName(sClassName);
      Constructor[] aoConstructors=oClass.getConstructors();
      Constructor oConstructor;
      Class[] aoParams;
      // Only a public constructor with exactly (String, View, ExpGUIApplication) is used, since
      // types are compared by name rather than assignability. If none matches, null is returned
      // without a log.
      for (int i=0;i<aoConstructors.length;i++)
      {
        oConstructor=aoConstructors[i];
        aoParams=oConstructor.getParameterTypes();
        //controllo i parametri
        if (aoParams.length==3 
            && "java.lang.String".equals((aoParams[0]).getName()) 
            && "Experience.Lib.API.GUI.View".equals((aoParams[1]).getName())
            && "Experience.Lib.API.GUI.ExpGUIApplication".equals((aoParams[2]).getName()))
        {
          Object[] aoArgs=new Object[3];
          aoArgs[0]=sControlName;
          aoArgs[1]=oReferenceView;
          aoArgs[2]=this;
          // Exceptions from the constructor, or a class that is not a ControlCommander, end up in
          // the catch below.
          oCommander=(ControlCommander)oConstructor.newInstance(aoArgs);
          return oCommander;
        }
      }
    }
    catch (Exception oExc)
    {
      O.log("GetCommanderFor: impossibile trovare un commander associato al tag "+sTag);
      O.log(oExc);
    }
    return oCommander;
  }
  //-----------------------------------------------------------------------------
  public Vector<String> GetTagListForGUIParser()
  {
    // Each tag appears once, in the Hashtable's enumeration order, which is unspecified.
    Enumeration<String> asStrings=m_aoCommanderBinders.keys();
    Vector<String> aoRetVector=new Vector<String>();
    String sTag;
    while (asStrings.hasMoreElements())
    {
      sTag=(String)asStrings.nextElement();
      aoRetVector.add(sTag);
    }
    return aoRetVector;
  }
  //-----------------------------------------------------------------------------

  public ExpMainForm getMainForm() {
    return m_oMainForm;
  }
  
  public IACR4ApplicationSettings getSettings(){
    return this.m_oSettings;
  }
  
  public ExpToolbar getToolbar(){
    return m_oToolbar;
  }

  public ISession getSession() {
    return m_oSession;
  }

  //-----------------------------------------------------------------------------
  public void ExitExperience()
  {
    // The main form is notified before the inherited shutdown, and only if startup got far enough
    // to create it.
    if (m_oMainForm!=null)
      m_oMainForm.OnExitExperience();
    super.ExitExperience();
  }
  
  //-----------------------------------------------------------------------------

}
