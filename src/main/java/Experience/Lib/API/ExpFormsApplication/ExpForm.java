/*
 * Holds a form whose controls are commanders built from a GUI XML description. setGui supplies the
 * XML, and InstantiateComponents parses it. For each control it asks the owning
 * ExpFormsApplication for a commander and stores it by control name for GetControl, SafeGetControl
 * and SetControlEnabled. The application, view commander, session and reference view come from a
 * constructor or are assigned directly by the application. InstantiateComponents needs m_sGui and
 * m_oApplication set first. Logging goes through the application and does nothing when there is
 * none.
 */
package Experience.Lib.API.ExpFormsApplication;

import Experience.Corba.Session.ISession;
import Experience.Lib.API.ErrorSeverity;
import Experience.Lib.API.GUI.Commander.ControlCommander;
import Experience.Lib.API.GUI.Commander.ViewManagerCommander;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.IFormPopUpContainer;
import Experience.Lib.API.GUI.View;
import Experience.Lib.AppManCommander;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;

public class ExpForm
implements IFormPopUpContainer
{
  protected AppManCommander m_oAMCommander;
  protected ViewManagerCommander m_oViewCommander;
  protected ISession m_oSession;
  protected ExpFormsApplication m_oApplication;
  /**
   * The view handed to every commander created by InstantiateComponents; it stays null unless
   * SetReferenceView runs first.
   */
  protected View m_oReferenceView;
  
  /**
   * Filled only through AddControl; a second control with the same name replaces the earlier
   * commander.
   */
  private Dictionary<String,ControlCommander> m_aoControls=new Hashtable<String,ControlCommander>();
  private String m_sGui;
  
  /**
   * Leaves every collaborator null; the application must be assigned before InstantiateComponents,
   * and until then SafeLog does nothing.
   */
  public ExpForm() {
    m_oAMCommander=null;
    m_oViewCommander=null;
    m_oApplication=null;
    m_oSession=null;
  }
  //-----------------------------------------------------------------------------
  public ExpForm(ExpFormsApplication oApplication) {
    m_oAMCommander=null;
    m_oViewCommander=null;
    m_oApplication=oApplication;
    m_oSession=null;
  }
  //-----------------------------------------------------------------------------
  public void setGui(String sXML){
    m_sGui=sXML;
  }
  
  //-----------------------------------------------------------------------------
  public ExpForm(ExpFormsApplication oApplication, ViewManagerCommander oViewCommander) {
    m_oAMCommander=null;
    m_oViewCommander=oViewCommander;
    m_oApplication=oApplication;
    m_oSession=null;
  }
  //-----------------------------------------------------------------------------
  public ExpForm(AppManCommander oAppManCommnader, ViewManagerCommander oViewCommander, ISession oSession, ExpFormsApplication oApplication) {
    m_oAMCommander=oAppManCommnader;
    m_oViewCommander=oViewCommander;
    m_oApplication=oApplication;
    m_oSession=oSession;
  }
  //-----------------------------------------------------------------------------
  protected void AddControl(String sControlName, ControlCommander oCommander)
  {
    m_aoControls.put(sControlName,oCommander);
  }
  //-----------------------------------------------------------------------------
  public ControlCommander SafeGetControl(String sControlName, Class oDesideredClass)
    throws ExpException
  {
      ControlCommander oCmd=GetControl(sControlName);
      // Fails both when the name is unknown and when the stored commander is not an instance of
      // the requested class, so callers can cast the result without checking.
      if (oCmd==null || oDesideredClass.isInstance(oCmd)==false)
        throw new ExpException("Impossibile ottenere il controllo: "+sControlName);
      return oCmd;
  }
  //-----------------------------------------------------------------------------
  protected ControlCommander GetControl(String sControlName)
  {
    ControlCommander oCommander=(ControlCommander)m_aoControls.get(sControlName);
    // A missing name is logged and null is returned; callers of GetControl must check for it.
    if (oCommander==null)
      SafeLog("ExpForm.GetControl: restituisco NULL per il commander "+sControlName);
    return oCommander;
  }
  //-----------------------------------------------------------------------------
  public void SetReferenceView(View oView)
  {
    this.m_oReferenceView=oView;
  }
  //-----------------------------------------------------------------------------
  public void SafeLog(String sLog)
  {
    // Without an application, log messages are dropped.
    if (m_oApplication!=null)
      m_oApplication.SafeLog(sLog);
  }
  //-----------------------------------------------------------------------------
  public void InitializeComponents()
    throws ExpException
  {
    
  }
  //-----------------------------------------------------------------------------
  public void InstantiateComponents()
  throws ExpException
  {
    // Parsing needs m_sGui from setGui. The parser gets the application's known command tags so it
    // can recognise control elements. It yields control names and tags as two lists read side by
    // side by index.
    GUIParser oParser=new GUIParser(m_sGui);
    Vector<String> aoTags=((ExpFormsApplication)m_oApplication).GetTagListForGUIParser();
    oParser.m_aoCommandTags=aoTags;
    oParser.Read();
    int iControls=oParser.m_aoControlNames.size();
    String sControlName,sControlTag;
    ControlCommander oCommander;
    for (int iControl=0;iControl<iControls;iControl++)
    {
      sControlName=oParser.m_aoControlNames.get(iControl);
      sControlTag=oParser.m_aoControlTags.get(iControl);
      // Every commander of this form receives the same reference view and the owning application.
      oCommander=((ExpFormsApplication)m_oApplication).GetCommanderFor(sControlTag,sControlName,m_oReferenceView);
      AddControl(sControlName,oCommander);
    }
    // The count is the map size, so controls sharing a name are counted once.
    SafeLog("InstantiateComponents: Creati "+m_aoControls.size()+" Controlli");
  }

  //-----------------------------------------------------------------------------
  public void SetControlEnabled(String sControl,boolean bEnabled)
  {
    // Any commander type under this name is enabled or disabled through the generic commander.
    ControlCommander ctrlCommander=GetControl(sControl);
    // An unknown control name is ignored here after GetControl has logged it.
    if (ctrlCommander==null)
      return;
    try
    {
      if (bEnabled)
        ctrlCommander.Enable();
      else
        ctrlCommander.Disable();
    }
    catch (ExpException oExc)
    {
      // A failing Enable or Disable is only logged and printed; the caller is not told.
      SafeLog("Eccezione nella SetButtonEnabled");
      oExc.printStackTrace();
    }
  }
  //-----------------------------------------------------------------------------
  public AppManCommander GetAMCommander(){
    return this.m_oAMCommander;
  }
  
  public ExpGUIApplication GetApplication(){
    return m_oApplication;
  }
  
  public ViewManagerCommander GetViewCommander(){
    return m_oViewCommander;
  }
  
  //-----------------------------------------------------------------------------
  public void ManageError(String sMsg, ErrorSeverity severity)
  {
    // Severity appears only in the log line; the message text is also shown through
    // AppManCommander.DisplayMessage.
    SafeLog("Errore in un ExpForm: "+sMsg+" - Severity: "+severity.name());
    AppManCommander.DisplayMessage(3,sMsg);
  }

  public void ManageError(ExpException e, ErrorSeverity severity)
  {
    // The full exception is logged first, then only its toString goes through the string overload.
    O.log(e);
    ManageError(e.toString(),severity);
  }


  //-----------------------------------------------------------------------------

}
