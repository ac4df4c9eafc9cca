package Experience.Lib.API.GUI.ShellApplication;

import Experience.Corba.Session.ISession;
import Experience.Lib.API.CAuths;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.ExpApplication;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.API.ExpMessageListener;
import Experience.Lib.API.GUI.Commander.ViewManagerCommander;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.API.GUI.ViewName;
import Experience.Lib.API.GUI.ViewNameArray;
import Experience.Lib.AppManCommander;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.ExpMessageWithInt;
import Experience.Lib.Messages.Message.ExpMessageWithString;
import Experience.Lib.TimeMode;
import Experience.Lib.Util.O;
import Experience.Lib.Util.SerializableTypes.SerIntArray;

import java.awt.Point;
import java.awt.Rectangle;

public abstract class WindowApplication extends ExpGUIApplication
{
    /**
     * Static, so one value is shared across the process; it is assigned in ExpGUIMain and stays
     * null until that runs.
     */
    public static ViewManagerCommander m_oViewCommander;
    /**
     * Holds whatever CreateSettings returned; with the default CreateSettings this is null.
     */
    public static Object m_oSettings;
    public static ISession m_oSession;
    
    /**
     * Invoked by the ApplicationSetEnabled listener, always just before OnSetEnabled with the same
     * flag.
     */
    protected abstract void SetEnabled(boolean bEnabled);
    protected abstract void SetVisible(boolean bVisible);
    protected abstract void SetActive(boolean bActive);
    protected abstract void SetIconified(boolean bIconified);

    /**
     * Invoked by the ApplicationMoved listener with the view and point parsed from a "name#x#y"
     * payload.
     */
    protected abstract void Move(ViewName eTheView, Point oNewPos);

    /**
     * Called last in ExpGUIMain, after the listeners are registered; an ExpException thrown here
     * goes through the same failure reporting as any other startup error.
     */
    protected abstract void WindowMain(Rectangle oAppRect, Rectangle oToolRect) throws ExpException;

    /**
     * Optional hook run after SetEnabled; the default does nothing.
     */
    protected void OnSetEnabled(boolean bEnabled)
    {
        
    }
    
    /**
     * Optional hook run after SetVisible; the default does nothing.
     */
    protected void OnSetVisible(boolean bVisible)
    {
        
    }
    
    //-- TimeMode listeners --//
    
    protected void OnTimeReset()
    {
    }
    
    /**
     * The default converts the int to a TimeMode and logs its name; if fromInt throws, the stack
     * trace is printed and the change is otherwise ignored.
     */
    protected void OnTimeModeChange(int iTimeMode)
    {
        try
        {
            TimeMode newMode = TimeMode.fromInt(iTimeMode);
            O.log("TimeMode Changed: to " + newMode.name());
        }
        catch (ExpException e)
        {
            e.printStackTrace();
        }
    }
    
    protected void OnApplicationStarted()
    {
        
    }
    
    /**
     * Any exception thrown here aborts startup through the catch block in ExpGUIMain.
     */
    protected Object CreateSettings() throws ExpException
    {
        return null;
    }
    
    /**
     * Called once from ExpGUIMain, only after WaitForOkToInitialize returns, so these handlers are
     * in place before WindowMain runs.
     */
    private void StartListener()
    {
        O.log("AGGIUNGO LISTENER");
        //Messaggio richiesta visibilita
        AddListener(new ExpMessageListener(ExpMessageId.ApplicationSetVisibility.GetId())
        {
            public void ProcMsg(ExpMessage oMsg)
            {
                if (oMsg instanceof ExpMessageWithInt)
                {
                    // Any positive value means visible; zero or a negative value hides the window.
                    final boolean bVis = ((ExpMessageWithInt)oMsg).getInt() > 0;
                    
                    SetVisible(bVis);
                    OnSetVisible(bVis);
                }
            }
        });
        
        //Messaggio movimento finestra
        AddListener(new ExpMessageListener(ExpMessageId.ApplicationMoved.GetId())
        {
            public void ProcMsg(ExpMessage oMsg)
            {
                if (oMsg instanceof ExpMessageWithString)
                {
                    final ExpMessageWithString oMsgWString = (ExpMessageWithString)oMsg;
                    
                    // The payload is split into view name, x and y, e.g. "<view>#100#200" moves
                    // that view to Point(100, 200); String.split drops trailing empty fields, so
                    // "<view>#100#" yields two parts and is ignored.
                    final String[] as = oMsgWString.GetString().split("#");
                    
                    if (as.length == 3)
                    {
                        try
                        {
                            final ViewName eView = ViewName.GetByName(as[0]);
                                    
                            final Point oPoint = new Point(Integer.parseInt(as[1]), Integer.parseInt(as[2]));
                            
                            Move(eView, oPoint);
                        }
                        catch (NumberFormatException oExc)
                        {
                            // Only non-integer coordinates are caught here; they are logged and
                            // the move is skipped.
                            O.log(oExc);
                        }
                    }
                }
                
            }
        });
        
        AddListener(new ExpMessageListener(ExpMessageId.ApplicationSetEnabled.GetId())
        {
            public void ProcMsg(ExpMessage oMsg)
            {
                if (oMsg instanceof ExpMessageWithInt)
                {
                    boolean bEn = ((ExpMessageWithInt)oMsg).getInt() > 0;
                    SetEnabled(bEn);
                    OnSetEnabled(bEn);
                }
            }
        });
        
        // Activation, deactivation, iconify and deiconify ignore the message content and only
        // check the message id.
        AddListener(new ExpMessageListener(ExpMessageId.ApplicationActivate.GetId())
        {
            public void ProcMsg(ExpMessage oMsg) { SetActive(true); }
        });
        
        AddListener(new ExpMessageListener(ExpMessageId.ApplicationDeactivate.GetId())
        {
            public void ProcMsg(ExpMessage oMsg) { SetActive(false); }
        });
        
        AddListener(new ExpMessageListener(ExpMessageId.ApplicationIconify.GetId())
        {
            public void ProcMsg(ExpMessage oMsg) { SetIconified(true); }
        });
        
        AddListener(new ExpMessageListener(ExpMessageId.ApplicationDeiconify.GetId())
        {
            public void ProcMsg(ExpMessage oMsg) { SetIconified(false); }
        });
        
        //---------------- TIMEMODE LISTENERS ----------------//
        
        AddListener(new ExpMessageListener(ExpMessageId.TimeReset.GetId())
        {
            public void ProcMsg(ExpMessage oMsg)
            {
                WindowApplication.this.OnTimeReset();
            }
        });

        // Messages that do not carry an int are silently ignored.
        AddListener(new ExpMessageListener(ExpMessageId.ChangeTimeMode.GetId())
        {
            public void ProcMsg(ExpMessage oMsg)
            {
                if (oMsg instanceof ExpMessageWithInt)
                {
                    WindowApplication.this.OnTimeModeChange(((ExpMessageWithInt)oMsg).getInt());
                }
            }
        });

    }
    
    /**
     * Final, so subclasses customize startup only through CreateSettings, WindowMain and the
     * hooks.
     */
    @Override
    protected final int ExpGUIMain(String[] args)
    {
        try
        {
            O.log("ShellApplication: Avvio l'applicazione");
        	
            InitRegistry(); //Inizializza il registro
            m_oViewCommander = new ViewManagerCommander(this);

            O.log("ShellApplication: Creo i Settings");
            m_oSettings = CreateSettings();
            
            m_oSession = CAuths.GetSession();
            
            // The returned array must hold both the Application and ApplicationCommand views,
            // otherwise startup fails with an ExpException.
            ViewNameArray aoViews = m_oViewCommander.GetViews(CProcesses.MyRef);
            
            if (aoViews == null)
            {
                throw new ExpException("Impossibile ottenere le viste dichiarate in View Manager per l'applicazione");
            }
            
            View oAppView = aoViews.Find(ViewName.Application.GetId());
            
            if (oAppView == null)
            {
                throw new ExpException("Impossibile ottenere la vista associata all'area applicazione");
            }
            
            // The monitor of the Application view is used for both assignments, so the command
            // view goes on that monitor too.
            String sMonitorName = oAppView.getMonitorName();
            
            //Assegna al layout dei monitor (view manager) la view principale
            m_oViewCommander.AssignView(sMonitorName, oAppView.getName(), "");
            
            View oToolView = aoViews.Find(ViewName.ApplicationCommand.GetId());
            
            if (oToolView == null)
            {
                throw new ExpException("Impossibile ottenere la vista associata all'area comandi");
            }
            
            m_oViewCommander.AssignView(sMonitorName, oToolView.getName(), "");
            
            // The rectangles are read only after both views have been assigned.
            SerIntArray oApplicationRect = m_oViewCommander.GetViewRect(oAppView);
            SerIntArray oToolbarRect = m_oViewCommander.GetViewRect(oToolView);
            
            //Inizializzazione
            WaitForOkToInitialize();
            
            StartListener();
            
            // Each SerIntArray is read as x, y, width, height at indices 0 to 3, matching the
            // java.awt.Rectangle constructor.
            WindowMain(new Rectangle(oApplicationRect.m_array[0], oApplicationRect.m_array[1], oApplicationRect.m_array[2], oApplicationRect.m_array[3]), 
                    new Rectangle(oToolbarRect.m_array[0], oToolbarRect.m_array[1], oToolbarRect.m_array[2], oToolbarRect.m_array[3]));
            
        }
        catch (Exception oExc)
        {
            // Catches every Exception, including runtime ones, so a startup failure never escapes
            // ExpGUIMain.
            O.log(oExc);
            try
            {
                // The int payload -1 tells the application manager that initialization failed.
                ExpApplication.SendMessage(new ExpMessageWithInt(ExpMessageId.ApplicationInitialized.GetId(), CProcesses.MyRef, getApplicationManagerRef(), -1));
            }
            catch (ExpException oExc2)
            {
                O.log("Impossibile inviare il messaggio di fallita inizializzazione dell'applicazione: ");
                O.log(oExc2);
            }

            // The error text is shown even when the failure message could not be sent.
            AppManCommander.DisplayMessage(3, oExc.getMessage());
        }
        
        // Returns 0 on both success and failure; failure is signalled only through the message and
        // the display.
        return 0;
    }   
}
