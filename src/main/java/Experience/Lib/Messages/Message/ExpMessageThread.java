package Experience.Lib.Messages.Message;

import Experience.Lib.API.CProcesses;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.API.ExpMessageListener;
import Experience.Lib.API.GUI.FormPopup;
import Experience.Lib.API.MessageRouter;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.ApplicationIPC;
import Experience.Lib.Util.O;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Classe responsabile della gestione e dell'inoltro dei messaggi
 */
public class ExpMessageThread extends Thread implements ExpListener
{ 
	/**
	 * @uml.property  name="m_IPC"
	 * @uml.associationEnd  
	 */
	private ApplicationIPC m_IPC;

	/**
	 * @uml.property  name="m_router"
	 * @uml.associationEnd  
	 */
	private MessageRouter m_router = null;

	/**
	 * @uml.property  name="m_listeners" multiplicity="(0 -1)" dimension="1"
	 */
	private ConcurrentLinkedQueue<ExpMessageListener> m_listeners = new ConcurrentLinkedQueue<ExpMessageListener>();
	
	/**
	 * The queues are static, so every instance of this class shares them and all their worker
	 * threads drain the same messages.
	 */
	private static LinkedBlockingQueue<ExpMessage>	m_oMessages = new LinkedBlockingQueue<ExpMessage>();
	private static LinkedBlockingQueue<ExpMessage>	m_oResponses= new LinkedBlockingQueue<ExpMessage>();
	private static LinkedBlockingQueue<ExpMessage>	m_oPopupMessages= new LinkedBlockingQueue<ExpMessage>();

    /**
     * Costruttore
     *
     * @param   [in]    IPC:        IPC dell'applicazione
     * @uml.property  name="m_IPC"
     */
    public ExpMessageThread(ApplicationIPC IPC)
	{
		m_IPC = IPC;

        // Lancia il thread di elaborazione dei messaggi
		// NOTA: I messaggi sono processati in un thread separato dal
		//		 thread che riceve i messaggi per impedire che
		//       un processo lento influisca sulla velocità di ricezione
		Thread oThread = new Thread(){
			// Polls with a 10-second timeout and loops forever; an interrupt is only printed, so
			// this thread never ends.
			public void run(){
				while(true){
					try {
						ExpMessage oMsg = m_oMessages.poll(10, TimeUnit.SECONDS);
						if(oMsg != null){
							ProcExpMessageRequest(oMsg);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		oThread.start();
		
		// Lancia il thread di elaborazione dei messaggi di risposta
		// NOTA: I messaggi sono processati in un thread separato dal
		//		 thread che riceve i messaggi per impedire che
		//       un processo lento influisca sulla velocità di ricezione
		Thread oRThread = new Thread(){
			public void run(){
				while(true){
					try {
						ExpMessage oMsg = m_oResponses.poll(10, TimeUnit.SECONDS);
						if(oMsg != null){
							ProcExpMessageResponse(oMsg);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		oRThread.start();
		
		// Lancia il thread di elaborazione dei messaggi di pop-up:
		// gli eventi ricevuti mentre un popup è visualizzato vengono
		// accodati ed elaborati qui, separatamente dagli altri messaggi.
		Thread oPopupThread = new Thread(){
			public void run(){
				while(true){
					try {
						ExpMessage oMsg = m_oPopupMessages.poll(10, TimeUnit.SECONDS);
						if(oMsg != null){
							// Popup events go through the same request handling as normal
							// messages, but on their own thread so they are not held behind the
							// main request queue.
							ProcExpMessageRequest(oMsg);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		oPopupThread.start();
	}
	
	private void ProcExpMessageRequest(ExpMessage msg)
	{
		// Effettua il dispatch di tutte le richieste
		ProcExpMessage(msg);
	}
	
	protected void ProcExpMessageResponse(ExpMessage msg)
	{
        // Effettua il dispatch di tutte le risposte
        ProcExpMessage(msg);
	}

	public String GetId()
	{
		return m_IPC.GetId();
	}
	
	/**
	 * Aggiunge un oggetto che vuole ricevere il messaggio
     *
     * @param   [in]    listener:   Oggetto che vuole essere notificato della ricezione del messaggio
	 * @uml.property  name="m_listeners"
	 */
	public void AddListener(ExpMessageListener listener)
	{
		m_listeners.add(listener);
	}
	
	/**
	 * Rimuove un oggetto che vuole ricevere il messaggio
     *
     * @param   [in]    listener:   Oggetto che non deve essere notificato della ricezione del messaggio
	 */
	public void RemoveListener(ExpMessageListener listener)
	{
		m_listeners.remove(listener);
	}

    /**
     * Attende la ricezione di messaggi dal SERVER
     */
	public void run()
	{
		while(true)
		{
			try
			{
				// Blocks until the IPC delivers a message; the cast assumes every received message
				// is an ExpMessage.
				ExpMessage msg = (ExpMessage) m_IPC.Wait();
				// If the id is not registered, Get returns null and IsSystemMessage throws outside
				// the ExpException catch, ending this loop.
				ExpMessageId oId = ExpMessageId.Get(msg.GetMessageId());
				// Se è un messaggio di sistema
				if(oId.IsSystemMessage())
				{
					// System messages bypass the queues, each on its own new thread, so they are
					// neither delayed nor ordered relative to the others.
					ProcExpMessageInThread(msg);
				}
				else if(oId.IsResponse())
				{
					m_oResponses.add(msg);
				}
				else if(oId == ExpMessageId.EventRaised && FormPopup.IsShowing){
					O.log("Metto in coda evento per popup");
					m_oPopupMessages.add(msg);
				}
				else
				{
					m_oMessages.add(msg);
				}
			} catch (ExpException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void interrupt()
	{
        // Processa tutti i messaggi RIMASTI IN CODA
		O.log("Ricevuta interruzione del thread di elaborazione dei messaggi");
        // Each message is removed from its queue before processing, so the worker threads do not
        // handle it again; the popup queue is handled first, then responses, then requests.
        ExpMessage oMsg;
        while((oMsg = m_oPopupMessages.poll()) != null)
        {
            this.ProcExpMessage(oMsg);
        }
        while((oMsg = m_oResponses.poll()) != null)
        {
            this.ProcExpMessage(oMsg);
        }
		while((oMsg = m_oMessages.poll()) != null)
		{
			this.ProcExpMessage(oMsg);
		}

        // Interrompe il thread solo dopo aver processato i messaggi in coda
        super.interrupt();
	}
	
	
	
    /**
     * Processa il messaggio in un thread differente
     */
	public void ProcExpMessageInThread(ExpMessage msg)
	{
		MessageManagementThread oThread = new MessageManagementThread(msg);
		oThread.start();
	}

	private class MessageManagementThread extends Thread
	{
		/**
		 * @uml.property  name="m_oMessage"
		 * @uml.associationEnd  
		 */
		private ExpMessage m_oMessage;
		
		public MessageManagementThread(ExpMessage message)
		{
			m_oMessage = message;
		}
		
		@Override
		public void run()
		{
			ProcExpMessage(m_oMessage);
		}		
	}

	/**
	 * Processa il messaggio ricevuto, notificando i listener del messaggio
     * e effettuando il dispatch del messaggio ad altre applicazioni in caso di necessità
     *
     * @param   [in]    oMsg:   Messaggio ricevuto
	 */
	public void ProcExpMessage(ExpMessage oMsg)
	{
		// Se è una richiesta a questo service provider
		if(CProcesses.MyRef.equals(oMsg.GetDestination()))
		{
			// Invia la notifica a tutti i listener
			Iterator iter = m_listeners.iterator();
			while(iter.hasNext())
			{
				ExpMessageListener listener = (ExpMessageListener) iter.next();
				// A listener registered with the Undefined id receives every message id.
				if(listener.GetMessageId() == oMsg.GetMessageId() || listener.GetMessageId() == ExpMessageId.Undefined.GetId())
				{
					// A listener bound to an application only receives messages whose sender
					// equals it.
					if(listener.GetApp() != null)
					{
						// Il listener si aspetta di ricevere messaggi da una
						// specifica applicazione
						if(listener.GetApp().equals(oMsg.GetSender()))
						{
							// è questa applicazione
							listener.ProcMsg(oMsg);
						}
					}
					else
					{
						listener.ProcMsg(oMsg);
					}
				}
			}
		}
		else 
		if(m_router != null)
		{
			// Effettua il dispatch del messaggio
			try
			{
				// Router errors are printed and the message is dropped.
				m_router.DispatchExpMessage(oMsg);
			} catch (ExpException e1)
			{
				e1.printStackTrace();
			}
		}
	}

	/**
	 * @param router
	 * @uml.property  name="m_router"
	 */
	public void setMessageRouter(MessageRouter router)
	{
		m_router = router;
	}
}
