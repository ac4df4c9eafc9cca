/*
 * Common base for service processes. ExpMain resolves the service id, installs a listener that
 * answers service lookup requests, parses command-line arguments and initializes the registry,
 * using -RegistryCnxString when present. Subclasses supply the id, fitness and running state.
 * SignalStarted notifies the parent process, and RegisterOnTimer subscribes this process to a new
 * session timer.
 */
package Experience.Lib;

import Experience.Corba.Session.ISession;
import Experience.Corba.StructuresDefinition.TimerProperties;
import Experience.Corba.StructuresDefinition.TimerRegistration;
import Experience.Lib.API.CAuths;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.CommandLineParameters;
import Experience.Lib.API.ExpApplication;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.API.ExpMessageListener;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.ExpMessageWithSerializable;
import Experience.Lib.Messages.Message.ExpMessageWithString;
import Experience.Lib.Services.ServiceTableEntry;
import Experience.Lib.Util.O;

/**
 * Fornisce un comportamento comune a tutti i processi servizi 
 */
public abstract class SingleService extends ExpApplication {

	/** Parametri della linea di comando */
	protected CommandLineParameters m_parameters;

	/**
	 * Set at the start of ExpMain and compared against the id in incoming lookup requests.
	 */
	protected String m_serviceId;
	/**
	 * Sent back in lookup responses. It stays empty unless a subclass assigns it.
	 */
	protected String m_connectionString = "";

	@Override
	protected int ExpMain(String[] args){

		try {

			// The id is resolved before the listener is added, so requests handled later compare
			// against a set value.
			m_serviceId = GetServiceID();

			AddRequestListener();

			// Processo parametri della linea di comando
			m_parameters = new CommandLineParameters(args);

			// Inizializzo CRegistry
			if (m_parameters.Contains("-RegistryCnxString")){
				O.log("INIZIALIZZO REGISTRY CON STRINGA DI CONNESSIONE: " + m_parameters.GetParameterAsString("-RegistryCnxString"));
				String s = new String(m_parameters.GetParameterAsString("-RegistryCnxString"));
				CRegistry.Init(s);
			}
			else
				InitRegistry();

		} catch (ExpException e) {
			O.log(e);
			// Any ExpException during setup is logged and turns into exit code -1; success returns
			// 0.
			return -1;
		}
		return 0;
	}



	/**
	 * Replies only to string requests whose id is empty, meaning any service, or equals this
	 * service id. The response is addressed to the request's sender and carries the machine, id,
	 * connection string and current fitness. A failed send only prints a stack trace.
	 */
	private void AddRequestListener() {
		AddListener(new ExpMessageListener(ExpMessageId.ServiceDataHolderRequest.GetId()) {

			@Override
			public void ProcMsg(ExpMessage msg) {
				if (msg instanceof ExpMessageWithString){
					ExpMessageWithString msgs = (ExpMessageWithString) msg;
					String requestedId = msgs.GetString();
					if (requestedId.length() == 0 || requestedId.equals(m_serviceId)){
						ServiceTableEntry ret = new ServiceTableEntry(CProcesses.MyRef.m_machine, m_serviceId, m_connectionString, GetFitness());
						try {
							SingleService.SendMessage( new ExpMessageWithSerializable(ExpMessageId.ServiceDataHolderResponse.GetId(), CProcesses.MyRef, msg.GetSender(), ret));
						} catch (ExpException e) {
							e.printStackTrace();
						}
					}
				}
				
			}
			
		});
		
	}

	/**
	 * Sends ServiceStarted from this process to its parent; a send failure is logged, not thrown.
	 */
	protected final void SignalStarted(){
		try{
			ExpMessage oMsg = 
					new ExpMessage(	ExpMessageId.ServiceStarted.GetId(),
									CProcesses.MyRef,
									CProcesses.MyParentRef); 
			SendMessage(oMsg);
		} catch (ExpException e){
			O.log(e);
		}
	}

	/**
	 * Creates a session timer at frequency fFreq and registers this process for tick events only,
	 * with no start, stop or end events. A non-zero registration result throws ExpException. It
	 * returns the timer handle from CreateTimer.
	 */
	protected int RegisterOnTimer(float fFreq) throws ExpException{

		// Ricavo login di sessione
		ISession oSession = CAuths.GetSession();

		// Creo timer di sessione
		TimerProperties oProp = new TimerProperties(0, true, -1, fFreq);
		int iTimerHandle = oSession.CreateTimer(oProp);
		TimerRegistration oRegistration = new TimerRegistration();

		// Registrazione al timer di sessione
		oRegistration.m_ref = CProcesses.MyRef;
		oRegistration.m_timerHandle = iTimerHandle;
		oRegistration.m_endReachedEvent = false;
		oRegistration.m_tickEvent = true;
		oRegistration.m_timerStartEvent = false;
		oRegistration.m_timerStopEvent = false;
		if (oSession.RegisterOnTimer(oRegistration) != 0)
			throw new ExpException("Impossibile registrasi al timer");

		return iTimerHandle;
	}




	/**
	 * Subclass hook for whether the service is currently running.
	 */
	protected abstract boolean IsServiceRunning();

	/**
	 * Subclass hook whose value is sent as fitness in each lookup response.
	 */
	protected abstract int GetFitness();
	
	/**
	 * Subclass hook that gives the id matched against lookup requests.
	 */
	protected abstract String GetServiceID();
}
