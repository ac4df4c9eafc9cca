/*
 * Extends the base application startup with a GUI handshake: after the base ExpMain succeeds, it
 * registers message listeners, starts, and blocks until the view manager reference arrives and,
 * unless -AM is passed, the application manager reference too, then hands control to ExpGUIMain.
 * The reference listeners feed two blocking queues, which the wait methods poll with timeouts. The
 * received references are kept in static fields readable through getViewRef and
 * getApplicationManagerRef. Event messages are deserialized and dispatched to registered
 * ExpEventListener objects by event id and control name. WaitForOkToInitialize runs a second
 * handshake with the application manager, so it needs that reference to have arrived first.
 */
package Experience.Lib.API.GUI;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.CommandLineParameters;
import Experience.Lib.API.ExpApplication;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.API.ExpMessageListener;
import Experience.Lib.API.GUI.Commander.GUICommander;
import Experience.Lib.API.GUI.Commander.Map.Events.ExpEvent;
import Experience.Lib.AppManCommander;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.ExpMessageWithApplicationRef;
import Experience.Lib.Messages.Message.ExpMessageWithBytes;
import Experience.Lib.Messages.Message.ExpMessageWithString;
import Experience.Lib.Util.O;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class ExpGUIApplication extends ExpApplication 
{
	/**
	 * Static, so the reference received by one instance is what every caller of getViewRef sees;
	 * it is written by WaitViewManager.
	 */
	private static ExpApplicationRef m_viewRef = null;
	private static ExpApplicationRef m_applicationManagerRef = null;
	/**
	 * Hand-off between the listener that receives the reference message and the startup thread
	 * blocked in WaitViewManager.
	 */
	private LinkedBlockingQueue<ExpApplicationRef> m_viewQueue = new LinkedBlockingQueue<ExpApplicationRef>();
	private LinkedBlockingQueue<ExpApplicationRef> m_appManQueue = new LinkedBlockingQueue<ExpApplicationRef>();
	/**
	 * A concurrent queue, because listeners can be added or removed while the event listener
	 * iterates over it.
	 */
	private ConcurrentLinkedQueue<ExpEventListener> m_eventListeners = new ConcurrentLinkedQueue<ExpEventListener>();
	/**
	 * Starts with zero permits, so WaitForOkToInitialize blocks until the ApplicationOKInitialize
	 * listener releases one; waiting threads are served in fair order.
	 */
	public Semaphore m_oOkInitSemaphore= new Semaphore(0, true);
	
	public static AppManCommander m_oAMCommander;
	
	@Override
	protected final int ExpMain(String[] args) 
	{
		O.log("ExpGUIApplication.ExpMain");
		System.out.flush();
		int ret = 0;
		
		CommandLineParameters oPar = new CommandLineParameters(args);
		// With -AM the startup does not wait for an application manager reference, so no
		// AppManCommander is created on that path.
		boolean bIsAM = oPar.Contains("-AM");
		
		try {
			
			ret = super.ExpMain(args);
			// Only a result of 1 from the base startup leads into the GUI handshake; any other
			// value goes straight to ExitExperience.
			if (ret==1) {
				// Listeners are registered before Start, so the reference messages polled below
				// have a handler that puts them in the queues.
				AddListeners();
				Start();
				O.log("ExpGuiApplication.ExpMain: richiamo WaitViewManager");
				WaitViewManager();
				O.log("ExpGuiApplication.ExpMain: arrivato WaitViewManager");
				if (bIsAM==false)
				{
					O.log("ExpGuiApplication.ExpMain: aspetto Application Manager");
					WaitApplicationManager();
				}
				O.log("ExpGuiApplication.ExpMain: richiamo ExpGUIMain");
				ret = ExpGUIMain(args);
			}
			
		} catch (ExpException e) {			
			e.printStackTrace();
			// The error is shown through the application manager only when a commander exists;
			// otherwise it is only printed.
			if (m_oAMCommander!=null)
			{
				AppManCommander.DisplayMessage(3, e.getMessage());
			}
		} 
		
		// Reached both after ExpGUIMain returns normally and after an ExpException has been
		// handled.
		ExitExperience();
		return 0;
	}
	
	private void WaitViewManager() throws ExpException
	{
		O.log("ExpGUIApplication.WaitViewManager");
		try 
		{
			// Waits at most 20 seconds; poll returns null on timeout, and that null is turned into
			// an ExpException.
			m_viewRef = m_viewQueue.poll(20, TimeUnit.SECONDS);
			if (m_viewRef==null){
				throw new ExpException("Riferimento a ViewManager non arrivato");
			}
			O.log("WAITVIEWMANAGER - m_viewRef: " + m_viewRef.m_procId);
		} 
		catch (InterruptedException e) 
		{
			throw new ExpException("Riferimento a ViewManager non arrivato: " + e.getMessage());
		}
	}

	private void WaitApplicationManager() throws ExpException
	{
		O.log("ExpGUIApplication.WaitApplicationManager");
		System.out.flush();
		try 
		{
			// Waits at most 10 seconds; a null from poll means the timeout expired.
			m_applicationManagerRef = m_appManQueue.poll(10, TimeUnit.SECONDS);
			if (m_applicationManagerRef==null){
				throw new ExpException("Riferimento a ApplicationManager non arrivato");
			}
			O.log("WaitApplicationManager - m_applicationManagerRef: " + m_applicationManagerRef.m_procId);
		} 
		catch (InterruptedException e) 
		{
			throw new ExpException("Riferimento a ApplicationManager non arrivato: " + e.getMessage());
		}
		
		// The commander is built only after a reference has arrived, so it never wraps a null
		// reference.
		m_oAMCommander = new AppManCommander(m_applicationManagerRef, this);
	}
	
	private void AddListeners() 
	{
		O.log("ExpGUIApplication.AddListeners");
		System.out.flush();
		ExpMessageListener oVMListener = new ExpMessageListener(ExpMessageId.ViewManagerException.GetId()) {
			
			@Override
			public void ProcMsg(ExpMessage msg) {
				if (msg instanceof ExpMessageWithString) {
					ExpMessageWithString oMsgStr = (ExpMessageWithString)msg;
					// Interrupts the GUI threads waiting through GUICommander before the view
					// manager error is shown at level 3.
					GUICommander.InterruptAllWaitingThreads();
					AppManCommander.DisplayMessage(3, oMsgStr.GetString());
				}
			}
		};
		
		AddListener(oVMListener);
		
		ExpMessageListener oViewMngrListener = new ExpMessageListener(ExpMessageId.ViewManagerRef.GetId()) {
			
			@Override
			public void ProcMsg(ExpMessage msg) 
			{
				O.log("VIEW MANAGER ARRIVATO");
				System.out.flush();
				if (msg instanceof ExpMessageWithApplicationRef){
					O.log("VIEW MANAGER ARRIVATO --> RICONOSCIUTO");
					System.out.flush();
					ExpMessageWithApplicationRef refmsg = (ExpMessageWithApplicationRef)msg;	
					// add never blocks on this unbounded queue; if several references arrive,
					// WaitViewManager takes only the first one.
					m_viewQueue.add(refmsg.GefRef());
				}
			}
		};
		AddListener(oViewMngrListener);
		
		ExpMessageListener oAppManListener = new ExpMessageListener(ExpMessageId.ApplicationManagerRef.GetId()) {
			
			@Override
			public void ProcMsg(ExpMessage msg) {
				if (msg instanceof ExpMessageWithApplicationRef){
					ExpMessageWithApplicationRef refmsg = (ExpMessageWithApplicationRef)msg;	
					m_appManQueue.add(refmsg.GefRef());
				}
			}
		};
		AddListener(oAppManListener);
		
		ExpMessageListener oEventListener = new ExpMessageListener(ExpMessageId.EventRaised.GetId()) {
			
			@Override
			public void ProcMsg(ExpMessage msg) {
				if (msg instanceof ExpMessageWithBytes){
					
					ExpMessageWithBytes bmsg = (ExpMessageWithBytes)msg;
					
					// The payload is decoded once, and the same ExpEvent instance goes to every
					// matching listener.
					ExpEvent evt = ExpEvent.Deserialize(ByteBuffer.wrap(bmsg.getBytes()));
					
					Iterator<ExpEventListener> iter = m_eventListeners.iterator();
				    while (iter.hasNext()) {
				    	ExpEventListener listener = iter.next();
				    	
				    	if (listener.GetEventId() == evt.getEventId())
				    	{
				    		// A listener with no control name acts as a wildcard for its event id.
				    		// Otherwise names match ignoring case; for example, a listener for
				    		// btnOK receives an event from control BTNOK.
				    		if (listener.getControlName()==null || listener.getControlName().equalsIgnoreCase(evt.GetControlName()))
				    		{
				    			// Viene eseguito l'evento
				    			listener.DoEvent(evt);
				    		}
				    	}
				    }	 				    
				}
			}
		};
		AddListener(oEventListener);
		
	}
	
	/**
	 * Da ridefinire nelle applicazioni derivate
	 */
	protected int ExpGUIMain(String[]args) {		
		return 1;
	}
	
	public static ExpApplicationRef getViewRef() {		
		return m_viewRef;
	}
	
	public static ExpApplicationRef getApplicationManagerRef() {		
		return m_applicationManagerRef;
	}
	
	/**
	 * Reads the file as UTF-8 and joins its lines without separators, so the lines <a> and
	 * <b/></a> become <a><b/></a>. Any failure, including a missing file, becomes an ExpException
	 * that names the file.
	 */
	public static final String ReadGUI(String fileName) throws ExpException
	{
		BufferedReader oReader = null;
		StringBuffer sXMl = new StringBuffer();
		
		try {
			try 
			{
				Charset charset = Charset.forName("UTF-8");  
				oReader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(fileName)), charset));
				
			    String s = null;
			    while ((s = oReader.readLine()) !=null) {
			    	sXMl.append(s);
			    }
			} 
			finally 
			{
				// Closed in the inner finally, so the reader is released whether reading succeeds
				// or throws.
				if (oReader!=null) oReader.close();
			}
			return sXMl.toString();
		}
		catch (Exception e) 
		{
			O.log(e);
			throw new ExpException("Impossibile leggere l'XML dal file: " + fileName);
		}
	}
	
	public AppManCommander getAppManCommander() {
		return m_oAMCommander;
	}
	
	public void AddEventListener(ExpEventListener listener){
		m_eventListeners.add(listener);
	}
	
	public void RemoveEventListener(ExpEventListener listener)
	{
		// remove uses equals, so only that instance or an equal one is removed; a miss is only
		// logged.
		if (m_eventListeners.remove(listener)==false){
			O.log("ExpGUIApplication.RemoveEventListener: il listener in realt' non ' stato rimosso");
		}
	}

	public void RemoveEventListener(String sControlName)
	{
		Iterator<ExpEventListener> iter = m_eventListeners.iterator();
	    while (iter.hasNext()) 
	    {
	    	ExpEventListener oListener = iter.next();
	    	// Removes every listener bound to that control name, ignoring case; wildcard listeners
	    	// with a null name are kept. Removing during iteration is allowed by the weakly
	    	// consistent iterator of ConcurrentLinkedQueue.
	    	if (oListener.getControlName()!=null && oListener.getControlName().equalsIgnoreCase(sControlName)){
	    		m_eventListeners.remove(oListener);
	    	}
	    }
	}
	
	/**
	 * Hook with an empty default; WaitForOkToInitialize calls it before sending
	 * ApplicationInstantiated.
	 */
	protected void InstantiateComponents() throws ExpException 
	{
	}
	
	/**
	 * FUNCTION: esegue la InstantiateComponents e quindi invia il messaggio di inizializzazione completata
	 * @throws ExpException errore nella inizializzazione oppure nella chiamata alla InstantiateComponents()
	 */
	protected void WaitForOkToInitialize() throws ExpException
	{
		//listener di sveglia del thread che partira con l'esecuzione della WaitForOkToInitialize()
		ExpMessageListener oListener = new ExpMessageListener(ExpMessageId.ApplicationOKInitialize.GetId() , getApplicationManagerRef()){
			
			@Override
			public void ProcMsg(ExpMessage msg) {
				m_oOkInitSemaphore.release();
			}
		};
		// Registered before the instantiation message is sent, so a reply that comes back quickly
		// still releases the semaphore.
		AddListener(oListener);
		
		InstantiateComponents();
		
		SendMessage(new ExpMessage(ExpMessageId.ApplicationInstantiated.GetId(), CProcesses.MyRef, getApplicationManagerRef()));
		
		try {
			// Waits at most 30 seconds for the permit released by the listener.
			m_oOkInitSemaphore.tryAcquire(30, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			O.log("Fallita attesa OK to Initialize ", e);
			throw new ExpException("Fallita attesa OK to Initialize: " + e.getMessage());
		}
		finally{
			// Removed in finally, so the listener does not stay attached after this one handshake.
			RemoveListener(oListener);
		}
	}
	
}
