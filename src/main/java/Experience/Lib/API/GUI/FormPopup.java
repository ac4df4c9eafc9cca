/*
 * Base for popup forms shown through the view manager. ShowDialog opens the popup, runs the
 * subclass hooks InitComponents, InitializeForm and OnSetTag in that order, then blocks until a
 * result arrives. The result comes through a single queue, fed either by clicks on the controls
 * named btnOK (true) and btnCancel (false) or by a call to Exit. Once a result arrives, OnExit
 * runs, the button listeners are removed and the popup is disposed.
 */
package Experience.Lib.API.GUI;

import Experience.Lib.API.GUI.Commander.ButtonCommander;
import Experience.Lib.API.GUI.Commander.ControlEventListener;
import Experience.Lib.API.GUI.Commander.Map.Events.EventId;
import Experience.Lib.API.GUI.Commander.Map.Events.ExpEvent;
import Experience.Lib.API.GUI.Commander.ViewManagerCommander;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class FormPopup {
	
	private static final String BTN_CANCEL = "btnCancel";
	private static final String BTN_OK = "btnOK";
	
	/**
	 * Static; it is set while a ShowDialog call waits for its result and cleared when the wait
	 * ends.
	 */
	public static boolean IsShowing = false;
	
	/**
	 * Static and replaced by each constructor, so every instance uses the commander of the most
	 * recently built form.
	 */
	protected static ViewManagerCommander m_oViewCommander;
	
	protected IFormPopUpContainer m_oContainer;
	protected boolean m_bModal = true;
	protected String m_sTitle = "";
	private LinkedBlockingQueue<Boolean> m_qResult = new LinkedBlockingQueue<Boolean>();
	protected boolean m_bDialogResult;
	private boolean m_bForceDialogReturn;
	
	public final boolean getDialogResult()
	{
		return m_bDialogResult;
	}
	
	public FormPopup(IFormPopUpContainer container) throws ExpException
	{
		m_oContainer = container;
		m_oViewCommander = new ViewManagerCommander(m_oContainer.GetApplication());
	}
	
	protected abstract void InitializeForm() throws ExpException;
	protected abstract void OnSetTag(Object oTag);
	protected abstract void InitComponents() throws ExpException;
	protected abstract void OnExit();
	
	/**
	 * FUNCTION: da chiamare per uscire dalla form
	 * @param bResult true per continuare presumibilmente l'operazione, false per cancellare
	 * @throws ExpException
	 */
	public void Exit(boolean bResult) throws ExpException
	{
		try 
		{
			// Feeds the same queue as the OK and Cancel buttons, so calling this from a handler
			// ends a waiting ShowDialog with this value.
			m_qResult.put(bResult);
		} 
		catch (InterruptedException e) 
		{
			throw new ExpException ("Impossibile terminare il popup: " + e.getMessage());
		}
	}
	
	public final boolean ShowDialog(String sGUI, int iDimX, int iDimY) throws ExpException
	{
		return ShowDialog(sGUI, iDimX, iDimY, null);
	}
	
	public final boolean ShowDialog(String sGUI, int iDimX, int iDimY, Object oTag) throws ExpException
	{
		PopUpData oData = new PopUpData(sGUI, m_bModal, iDimX, iDimY);
		oData.setTitle(m_sTitle);
		O.log("Eseguo Popup");
		m_oViewCommander.PopUp(oData);
		O.log("OK");
		InitComponents();
		InitializeForm();
		OnSetTag(oTag);
		
		IsShowing = true;
		
		ButtonCommander btnOK = new ButtonCommander(BTN_OK, View.Undefined, m_oContainer.GetApplication());
		ButtonCommander btnCancel = new ButtonCommander(BTN_CANCEL, View.Undefined, m_oContainer.GetApplication());
		
		btnOK.AddListenerOnEvent(new ControlEventListener(EventId.MouseClicked.GetId()) {
			
			@Override
			public void DoEvent(ExpEvent e) 
			{
				try {
					m_qResult.put(true);
				} catch (InterruptedException e1) {
					// An interrupted put ends the wait loop in ShowDialog with an error instead of
					// a result.
					m_bForceDialogReturn = true;
					e1.printStackTrace();
				}
			}
		});
		
		btnCancel.AddListenerOnEvent(new ControlEventListener(EventId.MouseClicked.GetId()) {
			
			@Override
			public void DoEvent(ExpEvent e) 
			{
				try {
					m_qResult.put(false);
				} catch (InterruptedException e1) {
					m_bForceDialogReturn = true;
					e1.printStackTrace();
				}
			}
		});
		
		m_bForceDialogReturn = false;
		Boolean bRet = false;
		while (m_bForceDialogReturn ==false)
		{
			try {
				// Polls in 5-second steps; a null from a timeout keeps the loop going, so the
				// dialog waits without limit until it gets a result or an interrupt.
				bRet = m_qResult.poll(5, TimeUnit.SECONDS);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
				m_bForceDialogReturn = true;
			}
			
			if (bRet!=null) break;
		}
		
		IsShowing = false;
		
		// A null here means the wait was interrupted before any result arrived.
		if (bRet==null || m_bForceDialogReturn ==true)	throw new ExpException("Errore durante la visualizzazione della Dialog");
		
		m_bDialogResult = bRet;
		
		OnExit();
		
		btnCancel.RemoveAllListenersOnEvents();
		btnOK.RemoveAllListenersOnEvents();
		
		m_oViewCommander.DisposePopUp();
		
		return m_bDialogResult;
	}
}
