/*
 * Runs a window application on SWT with two bordered shells, one for the command toolbar and one
 * for the application, both children of an unopened main shell. InstantiateComponents must run
 * first: it creates the display and the shells and asks the subclass for their panels. WindowMain
 * then places and opens them, announces initialization, and pumps SWT events until the application
 * shell is disposed. The enable, visibility, activation and move methods post their work with
 * asyncExec, so they return at once and take effect later on the display thread.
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

import java.awt.Point;
import java.awt.Rectangle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public abstract class SWTApplication extends WindowApplication 
{
    private Shell m_oToolbarShell;
    private Shell m_oApplicationShell;
	private Display m_oDisplay;
	/**
	 * Never opened; it only serves as the parent of the two visible shells.
	 */
	private Shell m_oMainShell;
	
	@Override
	protected final void WindowMain(Rectangle oApplicationRect, Rectangle oToolbarRect) throws ExpException 
	{
		// Imposta posizione e dimensioni
		m_oToolbarShell.setBounds(oToolbarRect.x, oToolbarRect.y, oToolbarRect.width, oToolbarRect.height);
		// Apre finestre
		m_oToolbarShell.open();

		O.log("Posizione e dimensione Shell Applicazione: " +  oApplicationRect.toString());
		
		// Imposta posizione e dimensioni iniziali
		m_oApplicationShell.setBounds(oApplicationRect.x, oApplicationRect.y, oApplicationRect.width, oApplicationRect.height);
		m_oApplicationShell.open();

		// Notifica inizializzazione
        ExpApplication.SendMessage(new ExpMessageWithInt(ExpMessageId.ApplicationInitialized.GetId(), 
                   CProcesses.MyRef, 
                   ExpGUIApplication.getApplicationManagerRef(), 
                   1));
		
		// Invia messaggi iniziali
		OnApplicationStarted();

		O.log("inizio ciclo attesa chiusura");
		// Only disposal of the application shell ends this loop; closing the toolbar shell alone
		// keeps it running. readAndDispatch returns false when no event is queued, and sleep then
		// waits for the next one.
		while(!m_oApplicationShell.isDisposed()) 
		{
			if(!m_oDisplay.readAndDispatch()) 
			{
				m_oDisplay.sleep();
	    	}
	    }
		O.log("CIUSURA");
	    
	    // Disposing the display also disposes every shell still open on it, including the toolbar
	    // and the main shell.
	    m_oDisplay.dispose();
	}

	@Override
	protected void InstantiateComponents() throws ExpException 
	{
		// getDefault returns the shared display and creates it on first use. The thread that
		// creates it becomes the one that must run the event loop in WindowMain.
		m_oDisplay = Display.getDefault();
		m_oMainShell = new Shell(m_oDisplay, SWT.NONE);
		// Shell per Command
		m_oToolbarShell = new Shell(m_oMainShell,SWT.BORDER); 
		m_oToolbarShell.setLayout(new FillLayout());
		
		Composite oPanel = GetToolbarPanel(m_oToolbarShell);
		
		// A null panel is only logged; the shell is still created and later opened empty.
		if(oPanel==null)
			O.log("Area comandi non impostata!!!");
		
		// Shell per Applicazione
		m_oApplicationShell = new Shell(m_oMainShell,SWT.BORDER);
		m_oApplicationShell.setLayout(new FillLayout());
		
		oPanel = GetApplicationPanel(m_oApplicationShell);

		if(oPanel==null)
			O.log("Area applicazione non impostata!!!");
	}

	@Override
	protected final void SetEnabled(boolean bEnabled) 
	{
		final boolean bEnabledValue = bEnabled;
		// asyncExec returns at once; the change is applied when the display loop next runs.
		m_oDisplay.asyncExec(new Runnable()
		{
			public void run() 
			{
				// A null cursor puts back the default; the display's shared wait cursor is used on each disable
				// call.
				Cursor oCursor = bEnabledValue? null: m_oDisplay.getSystemCursor(SWT.CURSOR_WAIT);
				
				if(m_oApplicationShell != null)
				{
					m_oApplicationShell.setEnabled(bEnabledValue);
					m_oApplicationShell.setCursor(oCursor);
				}
				if(m_oToolbarShell != null)
				{
					m_oToolbarShell.setEnabled(bEnabledValue);
					m_oToolbarShell.setCursor(oCursor);
				}
			}
		});
	}

	@Override
	protected final void SetVisible(boolean bVisible) 
	{
		final boolean bVisibleValue = bVisible;
		m_oDisplay.asyncExec(new Runnable()
		{
			public void run() 
			{
				if(m_oToolbarShell != null) 
				{
					m_oToolbarShell.setVisible(bVisibleValue);
					// A shell is only forced to the front when shown; hiding leaves activation
					// alone.
					if (bVisibleValue)
						m_oToolbarShell.forceActive();
				}
				
				if(m_oApplicationShell != null) 
				{
					m_oApplicationShell.setVisible(bVisibleValue);
					if (bVisibleValue)
						m_oApplicationShell.forceActive();
				}
			}
		});
	}

	@Override
	protected void SetActive(final boolean bActive)
	{
		m_oDisplay.asyncExec(new Runnable()
		{
			public void run() 
			{
				if(m_oToolbarShell != null)
				{
					if (bActive)
						m_oToolbarShell.forceActive();
					else
						m_oToolbarShell.moveBelow(null);
				}

				if(m_oApplicationShell != null)
				{
					if (bActive)
						m_oApplicationShell.forceActive();
					else
						m_oApplicationShell.moveBelow(null);
				}
			}
		});
	}

	@Override
	protected void SetIconified(boolean bIconified)
	{
		// Iconifying hides both shells, as SwingApplication does.
		SetVisible(!bIconified);
	}

	@Override
	protected final void Move(final ViewName eView, final Point oPoint)
	{
		m_oDisplay.asyncExec(new Runnable()
		{
			public void run() 
			{
				// Only the application and command views are moved; any other view is ignored.
				switch(eView)
				{
				case Application : 
					if(m_oApplicationShell != null)
						m_oApplicationShell.setLocation(oPoint.x, oPoint.y); 
					break;
				case ApplicationCommand: 
					if(m_oToolbarShell != null)
						m_oToolbarShell.setLocation(oPoint.x, oPoint.y); 
					break;
				default:
					break;
					}	
			}
		});
	}

	/**
	 * Restituisce il pannello della barra comandi, creato sulla shell specificata
	 * @param oParent
	 */
    protected Composite GetToolbarPanel(Shell oParent) 
    {
    	// Default toolbar content is an empty composite; subclasses override this to supply real
    	// controls.
    	return new Composite(oParent, SWT.NONE);
    }

	/**
	 * Restituisce il pannello per la visualizzazione dell'applicazione, creato sulla shell specificata
	 */
    protected abstract Composite GetApplicationPanel(Shell oParent);
}
