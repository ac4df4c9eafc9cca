/*
 * Runs a window application on Swing with two undecorated dialogs, one for the application view
 * and one for the command toolbar, held in static fields shared by the whole class.
 * InstantiateComponents must run first: it sets the system look and feel, builds both dialogs
 * around panels from the subclass, and creates a loading popup that disables both while it is
 * shown. WindowMain then places and shows them, announces initialization and blocks in
 * WaitExperience. Unlike the SWT variant, the enable, visibility, activation and move methods act
 * directly on the calling thread.
 */
package Experience.Lib.API.GUI.ShellApplication;

import Experience.Lib.API.CProcesses;
import Experience.Lib.API.ExpApplication;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.ViewName;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpMessageWithInt;
import Experience.Lib.Util.O;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public abstract class SwingApplication extends WindowApplication 
{
    public static JDialog m_oApplicationWin;
    public static JDialog m_oToolbarWin;

    /**
     * Created in InstantiateComponents with both dialogs as its dependents, so showing it disables
     * them.
     */
    public static LoadingStatePopup m_oLoadingStatePopup = null;

    @Override
    protected void SetActive(boolean bActive) 
	{
    	// Neither dialog is null-checked here, so this needs InstantiateComponents to have run.
    	if (bActive)
    	{
    		m_oApplicationWin.toFront();
    		m_oToolbarWin.toFront();
    	}
    	else
    	{
    		m_oApplicationWin.toBack();
    		m_oToolbarWin.toBack();
    	}
	}

    @Override
    protected void SetIconified(boolean bIconified) 
	{
    	O.log("STATO ICONIZZAZIONE: " + bIconified);
        SetVisible(!bIconified);
	}

    /// <summary>
    /// Imposta la posizione della vista specificata nel punto specificato
    /// </summary>
    @Override
    protected final void Move(ViewName eView, Point oPoint)     
    {
        // Only the application and command views have a dialog to move; other views are ignored.
        switch(eView)
        {
            case Application: 
            	m_oApplicationWin.setLocation(oPoint); 
            	break;
            case ApplicationCommand: 
            	m_oToolbarWin.setLocation(oPoint); 
            	break;
            default:
            	break;
        }		
    }

    @Override
    protected void SetEnabled(boolean bEnabled) 
    {
    	// The wait cursor marks the disabled state; enabling puts back the default cursor.
    	Cursor oCursor = bEnabled? Cursor.getDefaultCursor(): Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
        if(m_oApplicationWin != null) {
            m_oApplicationWin.setEnabled(bEnabled);
            m_oApplicationWin.setCursor(oCursor);
        }
        if(m_oToolbarWin != null) {
            m_oToolbarWin.setEnabled(bEnabled);
            m_oToolbarWin.setCursor(oCursor);
        }
	}

    @Override
    protected void SetVisible(boolean bVisible) 
    {
        if(m_oApplicationWin != null)
            m_oApplicationWin.setVisible(bVisible);
        if(m_oToolbarWin != null)
            m_oToolbarWin.setVisible(bVisible);
    }

    private void initLookAndFeel()
    {
    	try 
    	{
    		// Failure is only logged, and Swing keeps its current look and feel.
    		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    	} 
    	catch (Exception ex) 
    	{
    		O.log("Impossibile impostare l'aspetto di sistema dell'applicazione");
    		O.log(ex);
    	}
    }


    /**
     * @see Experience.Lib.API.GUI.ShellApplication.WindowApplication#WindowMain(java.awt.Rectangle, java.awt.Rectangle)
     */
    @Override
    protected void WindowMain(Rectangle oApplicationRect, Rectangle oToolbarRect) throws ExpException 
    {
        // Bounds are set before the dialogs are shown, and the location is set again afterwards
        // with the same x and y.
        m_oApplicationWin.setBounds(oApplicationRect);
        m_oToolbarWin.setBounds(oToolbarRect);
        m_oApplicationWin.setVisible(true);
        m_oToolbarWin.setVisible(true);

        m_oApplicationWin.setLocation(oApplicationRect.x, oApplicationRect.y);
        m_oToolbarWin.setLocation(oToolbarRect.x, oToolbarRect.y);
     
        // Notifica inizializzazione
        ExpApplication.SendMessage(new ExpMessageWithInt(ExpMessageId.ApplicationInitialized.GetId(), 
                                    CProcesses.MyRef, 
                                    ExpGUIApplication.getApplicationManagerRef(), 
                                    1));

        // Invia messaggi iniziali
        OnApplicationStarted();

        // Attende chiusura applicazione
        WaitExperience();

        // Reached only after WaitExperience returns.
        O.log("ESCO");
    }


    @Override
    protected void InstantiateComponents() throws ExpException
    {   
        // Set before any dialog is built, so the new components take the system look and feel.
        initLookAndFeel();
        
        Border oBorder = new BevelBorder(BevelBorder.RAISED);
        
        //-------------------------------------------------------------------------------------
        // View applicazione
        m_oApplicationWin = new JDialog();
        // Undecorated dialogs have no title bar, so the raised bevel border on the root pane is
        // their only frame; both dialogs share the same border object.
        m_oApplicationWin.setUndecorated(true);
        m_oApplicationWin.getRootPane().setBorder(oBorder);
        m_oApplicationWin.setFocusable(false);

        Component oApplicationPanel = GetApplicationPanel();
        // Unlike the SWT variant, a missing panel stops start-up with an exception.
        if(oApplicationPanel == null)
            throw new ExpException("Pannello della vista applicazione non impostato");
        m_oApplicationWin.add(oApplicationPanel,BorderLayout.CENTER);

        //-------------------------------------------------------------------------------------
        
        //-------------------------------------------------------------------------------------
        // View Command
        m_oToolbarWin = new JDialog();
        m_oToolbarWin.setUndecorated(true);
        m_oToolbarWin.getRootPane().setBorder(oBorder);
        m_oToolbarWin.setFocusable(false);

        Component oToolbarPanel = GetToolbarPanel();
        if(oToolbarPanel==null)
            throw new ExpException("Pannello della vista comandi non impostato");
        m_oToolbarWin.add(oToolbarPanel,BorderLayout.CENTER);

        // Inizializza il popup di stato caricamento applicazioni
        m_oLoadingStatePopup = new LoadingStatePopup(new Component[] {m_oApplicationWin, m_oToolbarWin});
    }

    /**
     * Restituisce il pannello della vista applicazione
     */
    public abstract Component GetApplicationPanel() throws ExpException;
    
    public Component GetToolbarPanel() throws ExpException
    {
        // Default toolbar content is an empty panel; subclasses override this to add commands.
        return new JPanel();
    }
}
