package Experience.Lib.API;

import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.ExpMessageForMovieTick;
import Experience.Lib.Messages.Message.ExpMessageForShowText;
import Experience.Lib.Messages.Message.ExpMessageForTimerTick;
import Experience.Lib.Messages.Message.ExpMessageWithApplicationRef;
import Experience.Lib.Messages.Message.ExpMessageWithBytes;
import Experience.Lib.Messages.Message.ExpMessageWithInt;
import Experience.Lib.Messages.Message.ExpMessageWithLong;
import Experience.Lib.Messages.Message.ExpMessageWithSerializable;
import Experience.Lib.Messages.Message.ExpMessageWithString;
import Experience.Lib.Messages.Message.ExpViewManagerMessage;

/**
 * Contiene i vari tipi di messaggio gestiti
 */
public enum ExpMessageId
{
	/**
	 * Each id must be unique; Get returns the first match by declaration order.
	 */
	Undefined(0, ExpMessage.class),
	
	// Messaggi generali di sistema
	Exit(-1, ExpMessage.class, false, true),
	/**
	 * Flag order is (isResponse, isSystemMessage); the two-argument form sets both false.
	 */
	SessionId(1, ExpMessageWithString.class, false, true),
	ViewManagerRef(2, ExpMessageWithApplicationRef.class, false, true),
	ViewName(3, ExpMessageWithBytes.class, false, true),
	ApplicationManagerRef(4, ExpMessageWithApplicationRef.class, false, true),
	TerminationAcknowledgeRequest(5, ExpMessage.class, false, true),
	TerminationAcknowledge(6, ExpMessage.class, false, true),
	ApplicationStarted(7, ExpMessage.class, false, true),
	ServiceStarted(8, ExpMessage.class, false, true),
	KeepAliveRequest(9, ExpMessage.class, false, true),
	KeepAliveResponse(10, ExpMessage.class, false, true),
	
	// Messaggio generato da Monitor per la propagazione di eventi resi da Video/Keyboard
	EventHappened(101, ExpMessageWithInt.class),
	// Messaggio generato dal MovieManager per i servizi
	MovieTick(102, ExpMessageForMovieTick.class, false, true),
	// Messaggio generato dal TimeManager per i servizi
	TimerTick(103, ExpMessageForTimerTick.class, false, true),
	// Messaggio generato dal TimeManager per i servizi
	TimerEndReached(104, ExpMessageWithLong.class, false, true),
	// Messaggio generato dal TimeManager per i servizi
	TimerStarted(105, ExpMessageWithLong.class, false, true),
	// Messaggio generato dal TimeManager per i servizi
	TimerStopped(106, ExpMessageWithLong.class, false, true),
	// Messaggio generato da MUL per i servizi di base
	SDSBaseServiceDisovered(107, ExpMessageWithSerializable.class, false, true),
	// Messaggio generato da Servizi di base per connettersi
	BaseServiceConnectionRequest(108, ExpMessageWithString.class, false, true),
	// Messaggio generato dai Servizi di base per dare la stringa di connessione
	BaseServiceConnectionResponce(109, ExpMessageWithString.class, false, true),
	// Messaggio generato da ServiceDataHolder per richiedere dati riguardo a un servizio di base
	ServiceDataHolderRequest(110, ExpMessageWithString.class, false, true),
	// Messaggio generato da SDS per dare la lista dei servizi disponibili
	ServiceDataHolderResponse(111, ExpMessageWithSerializable.class, false, true),
	// Messaggio generato per connettersi con un server di servizio
	ServiceConnectionRequest(112, ExpMessageWithString.class),
	// Se esiste il server, viene generato un messaggio per connettersi
	ServiceConnectionResponse(113, ExpMessageWithString.class, true, false),
	// Per cambiare la maniere in cui viene forzato l'oggetto Time
	ChangeTimeMode(114, ExpMessageWithInt.class, false, true),	
	//Time reset (0=logico, 1=fisico)
	TimeReset(115,ExpMessageWithInt.class,false,true),	
	//Da ccMediatore a ccMonitor; significa che il master si è appena disconnesso e si spera il monitor possa riconnettersi con lo stesso
	MonitorMasterReconnect(116, ExpMessage.class),
	//Messaggio generato da HypermediaRegistryService: i thread le manda un messaggio contenente lo stato della propria istanza di movie (deregistrati o fermati ecc)
	ModifyMovieStatus(117, ExpMessageWithSerializable.class),
	//Generato dal mediatore per l'altra applicazione: request di registrazione di un movie
	MovieRegistration(118, ExpMessageWithSerializable.class),
	//Generato dal mediatore per l'altra applicazione: request di modifica della registrazione di un movie
	ModifyMovieRegistration(119, ExpMessageWithSerializable.class),
	//Generato dal mediatore per l'altra applicazione: request di DEregistrazione di un movie
	MovieDeRegistration(120, ExpMessageWithApplicationRef.class),
	//ricevibile da Hypemediaregistry. Stoppa un movie
	StopMovie(121, ExpMessageWithApplicationRef.class),
	ShowingModalMessage(122, ExpMessage.class),
	RequestSystemTime(123, ExpMessage.class, false, true),
	SystemTime(124, ExpMessageWithInt.class, false, true),
	
	//Per il TCsintonizzatore
	ApplicationInstantiated(125, ExpMessage.class,false, true),
	ApplicationOKInitialize(126, ExpMessage.class, false, true),
	ApplicationInitialized(127, ExpMessageWithInt.class, false, true),
	
	DisplayMessage(128, ExpMessageForShowText.class, false, true),
	DoActionOnMovie(129,ExpMessageWithString.class,false,true),
	
	// Eventi
	EventRaised(1200, ExpMessageWithBytes.class),
	
	// Messaggi relativi al ViewManager
	ViewManagerMessage(1201, ExpViewManagerMessage.class),
	ViewManagerException(1202, ExpMessageWithString.class, false, true),
	/**
	 * Only ServiceConnectionResponse and the ViewManager acknowledge and response are marked as
	 * responses.
	 */
	ViewManagerAcknowledge(1203, ExpViewManagerMessage.class, true, false),
	ViewManagerResponse(1204, ExpViewManagerMessage.class, true, false),
	
	// Messaggi relativi agli ApplicationManager
	ApplicationSetVisibility(1205, ExpMessageWithInt.class, false, true),
	ApplicationMoved(1206, ExpMessageWithString.class, false, true),
	ApplicationSetEnabled(1207, ExpMessageWithInt.class, false, true),
	ApplicationActivate(1208, ExpMessage.class, false, true),
	ApplicationDeactivate(1209, ExpMessage.class, false, true),
	ApplicationIconify(1210, ExpMessage.class, false, true),
	ApplicationDeiconify(1211, ExpMessage.class, false, true),
	;
		
	private int m_id;
	private Class m_oMessageClass;
	private boolean m_bIsResponse;
	private boolean m_bIsSystemMessage;
	
	/**
	 * Costruttore
	 * @param id l'id del messaggio
	 * @param oClass la classe che contiene il messaggio
	 */
	ExpMessageId(int id, Class oClass)
	{
		this(id, oClass, false, false);
	}
	
	/**
	 * Costruttore
	 * @param id l'id del messaggio
	 * @param oClass la classe che contiene il messaggio
	 * @param bIsRes se il messaggio e' una risposta oppure no
	 * @param bIsSys <u>vero</u> se si tratta di un messaggio con valore di sistema <u>falso</u>
	 * altrimenti
	 */
	ExpMessageId(int id, Class oClass, boolean bIsRes, boolean bIsSys)
	{
		m_id = id;
		m_oMessageClass = oClass;
		m_bIsResponse = bIsRes;
		m_bIsSystemMessage = bIsSys;
	}
	
	/**
	 * @param id
	 * @return L'oggetto rapprensetante l'id specificato
	 */
	public static ExpMessageId Get(int id)
	{
		// Linear scan over all constants; an unknown id gives null, which callers must handle.
		for(ExpMessageId msg : ExpMessageId.values())
		{
			if(msg.GetId() == id)
				return msg;
		}
		
		return null;
	}
	
	/**
	 * @return L'id del messaggio
	 */
	public int GetId()
	{
		return m_id;
	}
	
	/**
	 * @return La classe contenente il messaggio
	 */
	public Class GetMessageClass()
	{
		return m_oMessageClass;
	}
	
	/**
	 * @return true nel caso di messaggio di risposta, false altrimenti
	 */
	public boolean IsResponse()
	{
		return m_bIsResponse;
	}
	
	/**
	 * @return <u>vero</u> nel caso di messaggio di sistema e <u>falso</u> altrimenti
	 */
	public boolean IsSystemMessage()
	{
		return m_bIsSystemMessage;
	}
}
