package Experience.Lib.API;

import static Experience.Lib.API.ExperienceConstants.EXPERIENCEID_QUALIFIER;
import static Experience.Lib.API.ExperienceConstants.MACHINE_QUALIFIER;
import static Experience.Lib.API.ExperienceConstants.MAGIC_4_SUPERSERVICE;
import static Experience.Lib.API.ExperienceConstants.PARENTID_QUALIFIER;
import static Experience.Lib.API.ExperienceConstants.SHAREDDIR_QUALIFIER;

import Experience.Corba.Session.ISession;
import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.ApplicationIPC;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.ExpMessageThread;
import Experience.Lib.Messages.Message.ExpMessageWithString;
import Experience.Lib.Services.BaseServiceId;
import Experience.Lib.Util.O;

import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Classe di base per le applicazioni Experience
 */
public class ExpApplication
{
	/**
	 * Null only when the constructor failed to create the IPC or the thread; Initialize then
	 * throws, so Init and InitAndStart never reach ExpMain.
	 */
	private ExpMessageThread m_messageThread = null;
	/**
	 * Static because SendMessage is static; each new ExpApplication replaces it for every caller
	 * in the process.
	 */
	private static ApplicationIPC m_applicationIPC = null;
	/**
	 * Non-null only between Start and the end of WaitSession; the SessionId listener uses null to
	 * spot a session that arrives unasked.
	 */
	private LinkedBlockingQueue<String> m_sessionQueue = null;
	
	/**
	 * Coda da cui leggere gli acknowledge di avvenuta terminazione che sono stati richiesti
	 */
	private static LinkedBlockingQueue<ExpApplicationRef>
									m_oTerminationAcknowledgeQueue =
													new LinkedBlockingQueue<ExpApplicationRef>();
	/**
	 * Coda da cui leggere i riferimenti dei quali è stata fatta richiesta KeepAlive
	 */
	private static ConcurrentLinkedQueue<ExpApplicationRef>
									m_oKeepAliveQueue =
													new ConcurrentLinkedQueue<ExpApplicationRef>();
	
	/**
	 * Indica se l'applicazione corrente è superservice oppure no
	 */
	private boolean m_amISuperService;

	/**
	 * Set by Start when the announcement or the session wait fails
	 */
	private boolean m_startFailed = false;

	/**
	 * Filled by TerminationAcknowledgeRequest on the message thread and read by ExitExperience, so
	 * it uses a synchronized Vector; a sender that asks twice is added twice and gets two
	 * acknowledges.
	 */
	private Vector<ExpApplicationRef> 		m_aoTerminationListener=new Vector<ExpApplicationRef>();			

	/**
	 * Costruttore
	 */
	public ExpApplication()
	{
		// Il default timezone è GMT
		TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
		
		// A failure here leaves m_messageThread null instead of throwing, so the object can still
		// be built and the error surfaces later in Initialize.
		try
		{
			m_applicationIPC = new ApplicationIPC();

			m_messageThread = new ExpMessageThread(m_applicationIPC);
		}
		catch(ExpException e)
		{
			m_messageThread = null;
		}
	}
	
	/**
	 * La funzione main dell'applicazione, da ridefinire nella classe figlia
	 * @return il codice di uscita dell'applicazione
	 */
	protected int ExpMain(String[] args)
	{
		// Base version does nothing and returns 1; the return value is ignored by Init and
		// InitAndStart.
		return 1;
	}
	
	/**
	 * Avvia l'applicazione mandando un messaggio all'applicazione principale
	 * per dirgli che è avviata; si mette poi in attesa della ricezione della sessione
	 */
	protected void Start()
	{
		try
		{
			// m_amISuperService is set in Initialize, so Start must run after it; a superservice
			// is its own Experience and neither announces itself nor waits for a session.
			if(!m_amISuperService)
			{
				// The queue must exist before ApplicationStarted is sent, or a fast SessionId
				// reply would be logged as unexpected and dropped.
				m_sessionQueue = new LinkedBlockingQueue<String>();			
						
				// Avvisa la mia gestione dell'avvenuta inizializzazione
				SendMessage(new ExpMessage(ExpMessageId.ApplicationStarted.GetId(),
										CProcesses.MyRef, CProcesses.ExperienceRef));
				
				// Mi bloccao qui aspettando l'id della sessione
				WaitSession();
			}
		}
		catch (ExpException e)
		{
			m_startFailed = true;
			e.printStackTrace();
		}
	}
	
	/**
	 * Needs CMediatore.init from Initialize to have run first.
	 */
	protected void InitRegistry() throws ExpException
	{
		String sCnxString=CMediatore.GetBaseServiceConnectionString(BaseServiceId.Registry);
		CRegistry.Init(sCnxString);
	}
	
	/**
	 * Inizializza l'applicazione ed il mediatore e poi si avvia
	 * @param args Argomenti passati da linea di comando
	 */
	protected void InitAndStart(String[] args)
	{
		try
		{
			// Inizializzo il sistema
			Initialize(args);
		
			// Avvio l'applicazione
			Start();
			if(m_startFailed)
				throw new ExpException("Avvio dell'applicazione fallito");

			// Eseguo la main dell'applicazione
			ExpMain(args);
		}
		catch(ExpException e)
		{
			O.log(e);
		}
		
	}
	
	/**
	 * Inizializza l'applicazione SENZA avviarla (i vari messaggi di connessione non vengono inviati
	 * all'applicazione che mi ha creato) ed esegue ExpMain
	 * @param args Argomenti passati da linea di comando
	 */
	protected void Init(String[] args)
	{
		try
		{
			// Inizializzo il sistema
			Initialize(args);
			// Eseguo la main dell'applicazione
			ExpMain(args);
		}
		catch(Exception e)
		{
			O.log(e);
		}

	}
	
	/**
	 * Inizializza l'applicazione ed il mediatore
	 * @param args Argomenti passati da linea di comando
	 */
	private void Initialize(String[] args)
	throws ExpException
	{
		if(m_messageThread == null)
			throw new ExpException("Impossibile istanziare il thread per i messaggi");
		
		// The machine, parent and Experience ids must all be on the command line; a missing one,
		// if returned as null, fails below with a NullPointerException.
		CommandLineParameters parameters = new CommandLineParameters(args);
		System.out.flush();
		String machine = parameters.GetParameterAsString(MACHINE_QUALIFIER);
		String parentId = parameters.GetParameterAsString(PARENTID_QUALIFIER);
		String experienceId = parameters.GetParameterAsString(EXPERIENCEID_QUALIFIER);
		
		CProcesses.MyRef = new ExpApplicationRef(machine, m_messageThread.GetId());
		
		// MAGIC_4_SUPERSERVICE as parentId makes the process its own parent.
		if(parentId.equals(MAGIC_4_SUPERSERVICE))
			CProcesses.MyParentRef = new ExpApplicationRef(machine, m_messageThread.GetId()); 	//l'app e il parent sono lo stesso --> superservice chi lo ha creato?
		else
		{
			CProcesses.MyParentRef = new ExpApplicationRef(machine, parentId);
		}
		
		// A superservice gets no shared directory, and ExperienceRef points back to this process.
		m_amISuperService = experienceId.equals(MAGIC_4_SUPERSERVICE);
		if(m_amISuperService)
			CProcesses.ExperienceRef=CProcesses.MyRef;	//Experience è l'applicazione corrente
		else
		{
			CProcesses.SharedDir = parameters.GetParameterAsString(SHAREDDIR_QUALIFIER);
			CProcesses.ExperienceRef = new ExpApplicationRef(CProcesses.MyRef.m_machine, experienceId);
		}
		O.log("EXPAPPLICATION: PROCID= "+CProcesses.MyRef.m_procId);
		
		// Mi connetto al processo experience
		m_applicationIPC.ConnectToExperience();
		O.log("EXPAPPLICATION: CONNESSO");
		
		// Inizializzo il mediatore
		CMediatore.init();
		O.log("EXPAPPLICATION: MEDIATORE INIZIALIZZATO");
		
		// Aggiungo un listener di messaggio in attesa di richiedere la terminazione della
		// applicazione
		AddListener(new ExpMessageListener(ExpMessageId.Exit.GetId())
		{
			@Override
			public void ProcMsg(ExpMessage msg)
			{
				System.err.println("Ricevuto messaggio di chiusura");
				ExitExperience();
			}			
		});
		
		// Aggiungo un listener di messaggio in attesa di risposte per la connessione ai servizi
		AddListener(new ExpMessageListener(ExpMessageId.ServiceConnectionResponse.GetId())
		{
			@Override
			public void ProcMsg(ExpMessage msg)
			{
				O.log("Ricevuto messaggio di risposta a richiesta servizio");
				
				// Devo gestire un messaggio con una stringa all'interno
				if(msg instanceof ExpMessageWithString)
				{
					// Nella stringa ho la connessione con il servizio <servicetype> / <instanceID>
					// La immetto in antina
					try
					{
						O.log("connessione: "+((ExpMessageWithString)msg).GetString());
						CMediatore.m_oServiceConnectionResponseQueue.put((ExpMessageWithString)msg);
					}
					catch(InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
			
		});
		
		// Aggiungo un listener di messaggio in attesa di risposte per la connessione ai servizi di base
		AddListener(new ExpMessageListener(ExpMessageId.BaseServiceConnectionResponce.GetId())
		{
			@Override
			public void ProcMsg(ExpMessage msg)
			{
				O.log("Ricevuto messaggio di risposta a richiesta servizio di base");
				
				// Devo gestire un messaggio con una stringa all'interno
				if(msg instanceof ExpMessageWithString)
				{
					// Nella stringa ho la connessione con il servizio <servicetype> / <instanceID>
					// La immetto in antina
					try
					{
						O.log("connessione: "+((ExpMessageWithString)msg).GetString());
						CMediatore.m_oBaseServiceConnectionResponseQueue.put((ExpMessageWithString)msg);
					}
					catch(InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
			
		});		
		
		// Aggiungo un listener di messaggio in attesa della sessione
		AddListener(new ExpMessageListener(ExpMessageId.SessionId.GetId())
		{
			@Override
			public void ProcMsg(ExpMessage msg)
			{
				// L'oggetto di sincronizzazione m_sessionQueue esiste solo mentre si attende la sessione;
				// se è null il messaggio è inatteso
				if(m_sessionQueue != null)
				{
					if(msg instanceof ExpMessageWithString)
						try 
						{
							m_sessionQueue.put(((ExpMessageWithString)msg).GetString());
						} catch (InterruptedException e) {}
				}
				else
				{
					System.err.println("Ricevuto un messaggio inatteso contenente la sessione");
				}
			}
			
		});
		
		// Aggiungo il listener di richeisrte di acknowledge per terminazione del processo
		AddListener(new ExpMessageListener(ExpMessageId.TerminationAcknowledgeRequest.GetId())
		{
			@Override
			public void ProcMsg(ExpMessage msg)
			{
				m_aoTerminationListener.add(msg.GetSender());
			}
			
		});
		
		AddListener(new ExpMessageListener(ExpMessageId.TerminationAcknowledge.GetId())
		{
			@Override
			public void ProcMsg(ExpMessage msg)
			{
				ExpApplicationRef refc = msg.GetSender();
				
				O.log("Ricevuto acknowledge per terminazione da " + refc.m_procId);
				
				// Duplicate acknowledges from the same sender are queued once, so one waiter does
				// not leave a stale copy for another.
				if(!m_oTerminationAcknowledgeQueue.contains(refc))
					m_oTerminationAcknowledgeQueue.add(refc);
			}
			
		});
		
		AddListener(new ExpMessageListener(ExpMessageId.KeepAliveRequest.GetId())
		{
			@Override
			public void ProcMsg(ExpMessage msg)
			{
				try {
					SendMessage(new ExpMessage(ExpMessageId.KeepAliveResponse.GetId(), CProcesses.MyRef, msg.GetSender()));
				} catch (ExpException e) {
					O.log(e);
				}
			}
			
		});
		
		AddListener(new ExpMessageListener(ExpMessageId.KeepAliveResponse.GetId())
		{
			@Override
			public void ProcMsg(ExpMessage msg)
			{
				ExpApplicationRef refc = msg.GetSender();
				// Added with no duplicate check; the keep-alive thread removes every copy of its
				// ref before waiting and after each hit.
				m_oKeepAliveQueue.add(refc);
			}
			
		});
		
		O.log("EXPAPPLICATION: LISTENERS REGISTRATI");
		// Avvio il thread per i messaggi
		m_messageThread.start();
		O.log("EXPAPPLICATION: MESSAGE THREAD AVVIATO");
		
		// Ora che si sa chi sono
		CProcesses.MyApp = this;
	}
	
	/**
	 * Attende la terminazione di un processo
	 * @param ref il processo di cui attendere la terminazione
	 */
	public static void WaitForProcessTermination(final ExpApplicationRef ref)
	{
		O.log("Attendo terminazione di: " + ref.m_procId + "@" + ref.m_machine);
		
		// Fair semaphore starting at zero; whichever helper thread finishes first releases it, and
		// the other is then interrupted.
		final Semaphore oWaitSemaphore = new Semaphore(0, true);
		
		// Creo il sottothread che invia i KeepAlive ma in particolare serve per
		// essere interrompibile ed "uscire" dalla mutua esclusione implicita resa
		// necessaria dal fatto che più thread potrebbero leggere la coda di KeepAlive
		// e se gli acknowledge di terminazione arrivano più tardi, il programma si 
		// blocca
		Thread oThreadKeepAlive = new Thread()
		{
			@Override 
			public void run()
			{
				// Four missed rounds of 5 seconds each: about 20 seconds of silence before the
				// process is taken as gone, and any reply resets the count.
				int iCounts = 4;
				
				// Clears stale replies for this ref left from an earlier wait, so only replies to
				// this run count.
				m_oKeepAliveQueue.remove(ref);
				
				try
				{
					while(true)
					{
						// Una Sleep "a quattro" mi da sempre un rallentamento atteso
						SendMessage(new ExpMessage(ExpMessageId.KeepAliveRequest.GetId(), CProcesses.MyRef, ref));
						Thread.sleep(5000);
						
						if(m_oKeepAliveQueue.contains(ref))
						{
							m_oKeepAliveQueue.remove(ref);
							iCounts = 4;
							continue;
						}
						
						iCounts--;
						
						O.log("Risposta ad un KeepAlive non ricevuta dal processo " + ref.m_procId + 
								". Ancora " + iCounts + " tentativi");
						
						// Also reached when SendMessage throws: the catch below ends the loop and
						// the waiter is released just the same.
						if(iCounts <= 0)
							break;

					}
				}
				catch(Exception e)
				{}
				
				oWaitSemaphore.release();
			}
		};
		
		// Creo il sottothread che richiede l'acknowledge sulla terminazione
		// dell'applicazione. Una volta terminato, mi sveglia
		Thread oThreadAcknowledge = new Thread()
		{
			@Override 
			public void run()
			{
				try
				{
					SendMessage(new ExpMessage(ExpMessageId.TerminationAcknowledgeRequest.GetId(),
							CProcesses.MyRef, ref));
					
					try
					{
						while(true)
						{
							// The queue is shared by every waiting caller, so an acknowledge for
							// another process is put back for its own waiter.
							ExpApplicationRef oReceived = m_oTerminationAcknowledgeQueue.take();
							
							if(ref.equals(oReceived))
							{
								O.log("Ricevuta TerminationAcknowledge dal processo " + ref.m_procId);
								break;
							}
							
							// Una Sleep "a uno" mi da sempre un rallentamento atteso
							Thread.sleep(1);
							
							m_oTerminationAcknowledgeQueue.put(oReceived);
						}
					}
					catch(InterruptedException e)
					{}
				} catch (ExpException e) {}
				
				oWaitSemaphore.release();
			}
		};
		
		// Faccio partire il thread di richiesta dell'acknowledgement
		oThreadAcknowledge.start();
		
		// Avvio il thread che invia i KeepAlive
		oThreadKeepAlive.start();
		
		// Ora mi addormento: uno dei due thread (KeepAlive o Acknowledge) mi sveglieranno
		// ma nel caso non cha fa l'acknowledge me li "ammazzo" entrambi
		try
		{
			// Returns on the first of acknowledge received, keep-alive lost, or send failure; the
			// surviving helper is interrupted so it does not keep running.
			oWaitSemaphore.acquire();
			
			if(oThreadAcknowledge.isAlive())
				oThreadAcknowledge.interrupt();
			
			if(oThreadKeepAlive.isAlive())
				oThreadKeepAlive.interrupt();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Attendo l'id della sessione
	 */
	private void WaitSession() throws ExpException
	{
		try
		{
			// Attendo la stringa contenente la sessione
			CAuths.SessionId = m_sessionQueue.poll(30, TimeUnit.SECONDS);
			
			// Cleared right after the wait, so a late SessionId is only logged and never queued.
			m_sessionQueue = null;
			
			if(CAuths.SessionId == null)
				throw new ExpException("Impossibile ottenere l'id della sessione");
			else
			{
				ISession session = CAuths.GetSession();
				
				// Elaboro la sessione
				CAuths.MyUserId = session.GetUserId();
				O.log("Ottenuta la SESSIONE: userID: "+ CAuths.MyUserId);
			}
		}
		catch (InterruptedException e)
		{
			throw new ExpException("Impossibile ottenere l'id della sessione: " + e.getMessage());
		}
	}
	
	/**
	 * Aggiunge un listener ai messaggi
	 * @param listener il listener da aggiungere
	 */
	public void AddListener(ExpMessageListener listener)
	{
		m_messageThread.AddListener(listener);
	}
	
	/**
	 * Rimuove un listener dai messaggi
	 * @param listener listener da eliminare
	 */
	public void RemoveListener(ExpMessageListener listener)
	{
		m_messageThread.RemoveListener(listener);
	}
	
	/**
	 * Attende la terminazione di experience
	 */
	protected void WaitExperience() throws ExpException
	{
		try
		{
			// Blocks until the message thread ends, which ExitExperience triggers before halting.
			m_messageThread.join();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
			throw new ExpException("Uscita inattesa da experience: " + e.getMessage());
		}
	}
	
	/**
	 * Chiude e basta l'applicazione parlando un po' con experience
	 */
	public void ExitExperience()
	{	
		System.err.println("ExpApplication.ExitExperience: ESCO DA EXPERIENCE");
		
		// Provvedo a chiudere e terminare l'applicazione
		for(ExpApplicationRef oRef : m_aoTerminationListener)
		{
			try
			{
				// Invio un acknowledge segnalando l'avvenuta terminazione dell'applicazione
				SendMessage(new ExpMessage(ExpMessageId.TerminationAcknowledge.GetId(),
						CProcesses.MyRef, oRef));
			}
			catch(ExpException e)
			{
				O.log(e);
				O.log("Impossibile inviare acknowledge per terminazione");
			}
		}
		
		// Disattivo i messaggi
		m_messageThread.interrupt();
		
		// Esco
		Runtime.getRuntime().halt(0);
	}
	
	
	/**
	 * Invia un messaggio
	 * @param message il messaggio con sender e destination validi
	 * @throws ExpException se l'invio fallisce
	 */
	public static void SendMessage(ExpMessage message) throws ExpException
	{
		// Requires an earlier constructor to have created m_applicationIPC; before that this fails
		// with a NullPointerException.
		if(!m_applicationIPC.Send(message))
		{
			throw new ExpException("INVIO FALLITO: " + message);
		}
	}
	
	/**
	 * Setta il router di messaggi di questa applicazione
	 * @param router Router da usare per i messaggi
	 */
	protected void SetMessageRouter(MessageRouter router)
	{
		m_messageThread.setMessageRouter(router);
	}
	
	/**
	 * @returns Ritorna il riferimento al thread di gestione dei messaggi
	 */
	protected ExpMessageThread getMessageThread()
	{
		return m_messageThread;
	}
}
