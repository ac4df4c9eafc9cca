/*
 * Holds a single static CORBA ORB and root POA that init sets up with fixed initial-host and port
 * arguments, so init must run before any other method here. Clients get IExpService proxies from
 * stringified references, and a reference can come from a file of name=value lines or from a
 * request message answered on one of two response queues. Local servants are published by
 * activating them on the root POA and turning their reference into a string, and they are later
 * disconnected through the same ORB.
 */
package Experience.Lib.API;

import Experience.Corba.ExpService.IExpService;
import Experience.Corba.ExpService.IExpServiceHelper;
import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpMessageWithString;
import Experience.Lib.Services.BaseServiceId;
import Experience.Lib.Util.O;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

public class CMediatore {
	private static String [] m_asParameters = new String[] { 
	"-ORBInitialPort", "1050", "-ORBInitialHost", "localhost"	
	};
	
	private static ORB m_orb = null;
	private static POA m_rootPOA = null;
	private static POA m_myPOA;

	/**
	 * Public so that reply messages can be put here from outside; each is drained by
	 * WaitForServiceConnectionString, and any message it takes that does not match is discarded,
	 * not put back.
	 */
	public static LinkedBlockingQueue<ExpMessageWithString> m_oServiceConnectionResponseQueue = new LinkedBlockingQueue<ExpMessageWithString>();
	public static LinkedBlockingQueue<ExpMessageWithString> m_oBaseServiceConnectionResponseQueue = new LinkedBlockingQueue<ExpMessageWithString>();

	
	/**
	 * Returns the part after the separator of the first queued reply whose prefix matches
	 * serviceId, waiting at most 10 GetTime units overall; any other outcome, including an
	 * interrupt, ends in ExpException.
	 */
	private static String WaitForServiceConnectionString(String serviceId, LinkedBlockingQueue<ExpMessageWithString> oQueue) throws ExpException{
		try{
            //Prima cosa impostiamo un timeout		
            int iNow = ExpDate.Now().GetTime(); // recpero l'ora attuale in secondi
            int iTimeout = 0;
            
            while (true) {
            	// The budget is recomputed on each pass so unrelated replies cannot stretch the
            	// wait: started at 100, now 103, the next poll waits at most 7.
            	iTimeout = 10 - (ExpDate.Now().GetTime() - iNow);
            	if (iTimeout <= 0) break;
            	
            	ExpMessageWithString oMsg = oQueue.poll(iTimeout, TimeUnit.SECONDS);
            	if (oMsg == null) break;
            	
            	// la risposta ha la forma "<serviceId>--><stringa di connessione>"
            	String connectionString = oMsg.GetString();
            	if (connectionString != null){
                    
            		// A reply needs exactly one separator and a case-insensitive match, so
            		// "Proc-->X" answers "proc" with "X", while a reply with two separators splits
            		// into three parts and is skipped.
            		String [] tmp = connectionString.split("-->");
            		if (tmp != null && tmp.length == 2 && tmp[0].equalsIgnoreCase(serviceId))
            				return tmp[1];
            			}
            	}
            } catch (Throwable e) {
            }
		throw new ExpException("Impossibile ottenere la stringa di connessione per " + serviceId);
	
    }
	
	public static void init() throws ExpException {
		try{
			m_orb=ORB.init(m_asParameters,null);
			
			m_rootPOA=POAHelper.narrow(m_orb.resolve_initial_references("RootPOA"));
			m_rootPOA.the_POAManager().activate();
			
			// Published objects go straight onto the root POA, so they get its policies.
			m_myPOA = m_rootPOA;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new ExpException("CMediatore.init: " + e.getMessage());
		}
	}

	/**
	 * Returns null if the string cannot be converted or narrowed, or if init was never run; only a
	 * null argument is thrown back to the caller.
	 */
	public static IExpService GetComponent(String sIOR)
	{
		if (sIOR == null) throw new IllegalArgumentException("CMediatore.GetComponent: sIOR == null");
		
		IExpService oICorbaInterface = null;
		try {
			org.omg.CORBA.Object objRef = m_orb.string_to_object(sIOR);
			oICorbaInterface = (IExpService) IExpServiceHelper.narrow(objRef);
		}
		catch(Exception e) {
			O.log("CMEdiatore.GetComponent: ERROR: "+ e.toString());
			e.printStackTrace();
		}
		
		return oICorbaInterface;
	}
	
	/**
	 * Sends the request before waiting, then gives null on timeout because the exception is only
	 * printed.
	 */
	public static String GetBaseServiceConnectionString(BaseServiceId oServiceId) {
		
		String oStr = null;
		try {
			ExpApplication.SendMessage (new ExpMessageWithString (
					ExpMessageId.BaseServiceConnectionRequest.GetId(),
					CProcesses.MyRef,
					CProcesses.ExperienceRef,
					oServiceId.getId()));
			
			oStr = WaitForServiceConnectionString(oServiceId.getId(), m_oBaseServiceConnectionResponseQueue);
			
		} catch (ExpException e) {
			e.printStackTrace();
		}
		return oStr;
	}
	
	

	public static IExpService GetServiceFromFile(String sFileName, String sServiceId) {
		String sIOR = GetServiceConnectionStringFromFile(sFileName, sServiceId);
		if (sIOR != null)
			return GetComponent(sIOR);
		return null;
	}
	
	//---------------------------------------------------------------------------------
	/**
	 * Cerca nel file una riga "<serviceId>=<stringa di connessione>" e restituisce la stringa di connessione
	 */
	public static String GetServiceConnectionStringFromFile(String sFileName, String sServiceId) {
		// Opened with try-with-resources, so the reader closes on every return; a missing file
		// prints the error and yields null.
		try (BufferedReader oReader = new BufferedReader(new FileReader(sFileName))) {
			String sLine = oReader.readLine();
			while (sLine != null) {
				// Lines with more than one '=' or with an empty value split into a count other
				// than 2 and are skipped; unlike the queued replies, the name must match exactly,
				// and the first match wins.
				String [] as = sLine.split("=");
				if (as != null && as.length == 2)
					if (as[0].equals(sServiceId))
						return as[1];
				
				sLine = oReader.readLine();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same flow as GetBaseServiceConnectionString but on the other queue, and the timeout is
	 * logged.
	 */
	public static String GetServiceConnectionString(String sName) {
		if (sName == null) throw new IllegalArgumentException("CMediatore.GetComponentIOR: sName == null");
	
		String oStr = null;
		try {
			ExpApplication.SendMessage (new ExpMessageWithString (
					ExpMessageId.ServiceConnectionRequest.GetId(),
					CProcesses.MyRef,
					CProcesses.ExperienceRef,
					sName));
			
			oStr = WaitForServiceConnectionString(sName, m_oServiceConnectionResponseQueue);
			
		} catch (ExpException e) {
			O.log(e);
		}
		return oStr;
	}
	

	/**
	 * pubblica il componente e restituisce il suo riferimento in forma di stringa
	 * @throws ExpException
	 */
	public static String PublishService(Servant component, String name) throws ExpException {
		try{
			// The root POA gives the servant a system-generated id, and the reference built from
			// that id is returned as a string.
			byte[] bObjId = m_myPOA.activate_object(component);
			org.omg.CORBA.Object oRef1 = m_myPOA.id_to_reference(bObjId);
			return m_orb.object_to_string(oRef1);
		}
		catch (Exception e){
			e.printStackTrace();
			throw new ExpException("Impossibile pubblicare il componente" + component.toString() + ": " + e.getMessage());
		}
	}
	
	public static void DisconnectComponent(Servant component) throws ExpException {
		try {
			org.omg.CORBA.Object oRef1 = m_myPOA.servant_to_reference(component);
			m_orb.disconnect(oRef1);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new ExpException("CMediatore.DisconnectComponent: " + e.getMessage());
		}
	}
}
