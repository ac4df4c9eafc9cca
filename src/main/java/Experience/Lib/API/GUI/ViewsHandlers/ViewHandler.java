/*
 * Base for view handlers: it stores the owning application and the view, and leaves GetGUI and
 * ShowView to subclasses.
 */
package Experience.Lib.API.GUI.ViewsHandlers;

import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Exceptions.ExpException;

public abstract class ViewHandler implements IView
{
    protected ExpGUIApplication m_oApp;
    protected View m_oView;
    
    
    public void SetApplication(ExpGUIApplication oApp)
    {
        m_oApp = oApp;
    }
    
    public void SetView(View oView)
    {
        m_oView = oView;
    }

    public void RemoveAllListenersOnEvents()
    {
    }

    /**
     * Defaults: always handleable, empty description, no listeners to remove.
     */
    public boolean CanHandle()
    {
        return true;
    }

    public String GetDescription()
    {
        return "";
    }
    
    public abstract String GetGUI();
    
    public abstract void ShowView() throws ExpException;
}
