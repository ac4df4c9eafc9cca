package Experience.Lib.API.ExpFormsApplication;

import Experience.Lib.API.GUI.Commander.ControlCommander;
import Experience.Lib.API.GUI.FormPopup;
import Experience.Lib.API.GUI.IFormPopUpContainer;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Exceptions.ExpException;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Le ExpDialogForm sono finestre di dialogo che istanziano i propri controlli
 * a partire dalla GUI, tramite i commanders dell'applicazione.
 */
public abstract class ExpDialogForm 
extends FormPopup
{
  /**
   * Defaults to an empty string so the GUI is never null when only the tag is given later.
   */
  protected String m_sGui="";
  protected ExpForm m_oParent;
  
  private Dictionary<String,ControlCommander> m_aoControls=new Hashtable<String,ControlCommander>();
  
  protected Object m_oTag;

  public ExpDialogForm(IFormPopUpContainer container, String sGui)
  throws ExpException
  {
    super(container);
    m_sGui=sGui;
    // The parent is kept only when the container is an ExpForm; otherwise logging does nothing.
    // InstantiateComponents reaches the application through the container.
    if (container instanceof ExpForm)
    {
      m_oParent=(ExpForm)container;
      SafeLog("FORM COSTRUITA");
    }
    else
      m_oParent=null;
  }
  //-----------------------------------------------------------------------------
  public void SafeLog(String sLog)
  {
    if (m_oParent!=null)
      ((ExpFormsApplication)m_oParent.GetApplication()).SafeLog(sLog);
  }
  //-----------------------------------------------------------------------------
  public void InstantiateComponents()
  throws ExpException
  {
    GUIParser oParser=new GUIParser(m_sGui);
    // Only tags with a registered commander class are handed to the parser, so other elements are
    // not treated as controls.
    Vector<String> aoTags=((ExpFormsApplication)m_oContainer.GetApplication()).GetTagListForGUIParser();
    oParser.m_aoCommandTags=aoTags;
    oParser.Read();
    int iControls=oParser.m_aoControlNames.size();
    String sControlName,sControlTag;
    ControlCommander oCommander;
    for (int iControl=0;iControl<iControls;iControl++)
    {
      sControlName=oParser.m_aoControlNames.get(iControl);
      // Control names and tags come from parallel lists and are paired by index.
      sControlTag=oParser.m_aoControlTags.get(iControl);
      // Dialog controls are not tied to a view, so View.Undefined is passed instead of a reference
      // view.
      oCommander=((ExpFormsApplication)m_oContainer.GetApplication()).GetCommanderFor(sControlTag,sControlName,View.Undefined);
      // GetCommanderFor may return null; it is stored only if the dictionary accepts it, since
      // Hashtable rejects null values.
      AddControl(sControlName,oCommander);
    }
    SafeLog("InstantiateComponents: Creati "+m_aoControls.size()+" Controlli");
  }

  //-----------------------------------------------------------------------------
  protected void AddControl(String sControlName, ControlCommander oCommander)
  {
    // A repeated control name replaces the earlier commander.
    m_aoControls.put(sControlName,oCommander);
  }

  
  //-----------------------------------------------------------------------------
  protected ControlCommander SafeGetControl(String sControlName, Class oDesideredClass)
    throws ExpException
  {
      ControlCommander oCmd=GetControl(sControlName);
      // Fails both for a missing control and for one not of the requested class, so callers can
      // cast the result.
      if (oCmd==null || oDesideredClass.isInstance(oCmd)==false)
        throw new ExpException("Impossibile ottenere il controllo: "+sControlName);
      return oCmd;
  }
  //-----------------------------------------------------------------------------
  protected ControlCommander GetControl(String sControlName)
  {
    ControlCommander oCommander=(ControlCommander)m_aoControls.get(sControlName);
    if (oCommander==null)
      SafeLog("ExpForm.GetControl: restituisco NULL per il commander "+sControlName);
    return oCommander;
  }
  
  //-----------------------------------------------------------------------------
  /**
   * Istanzia i controlli dichiarati nella GUI della dialog.
   */
  protected void InitComponents()
    throws ExpException
  {
    InstantiateComponents();
  }

  /**
   * Visualizza la dialog alle dimensioni indicate, senza tag associato.
   * @throws ExpException
   */
  public boolean ShowDialog( int iWidth, int iHeight)
  throws ExpException
  {
    return ShowDialog(iWidth,iHeight,null);
  }

  /**
   * Memorizza il tag e visualizza la dialog con la propria GUI alle dimensioni indicate.
   * @throws ExpException
   */
  public boolean ShowDialog( int iWidth, int iHeight, Object oTag)
  throws ExpException
  {
    // The tag is stored before showing so GetTag returns it while the dialog is open.
    m_oTag=oTag;
    return ShowDialog(m_sGui,iWidth,iHeight,oTag);
  }
  
  public Object GetTag()
  {
    return m_oTag;
  }
}
