/*
 * Lazily resolves one remote proxy for each base service (process, auth, log and event) and caches
 * it in a static field. Each getter asks CMediatore for the service's connection string, obtains
 * the component from it, casts it to the service interface and returns the cached proxy on later
 * calls.
 */
package Experience.Lib.API;

import Experience.Corba.Auth.IAuth;
import Experience.Corba.Event.IEvent;
import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Log.ILog;
import Experience.Corba.Proc.IProc;
import Experience.Lib.Services.BaseServiceId;

public class BaseServices {
	
	private static IProc m_proc = null;
	private static IAuth m_auth = null;
	private static ILog  m_log  = null;
	private static IEvent m_event = null;
	
	public static IProc GetProc() {
		if(m_proc == null) {
			String ior = CMediatore.GetBaseServiceConnectionString(BaseServiceId.Proc);
			IExpService comp = CMediatore.GetComponent(ior);
			
			// If the lookup yields null, the field stays null, so the next call repeats the
			// lookup.
			m_proc = (IProc)comp;
		}
		return m_proc;
	}	

	public static IAuth GetAuth() {		
		if(m_auth == null) {
			m_auth = ((IAuth)CMediatore.GetComponent(CMediatore.GetBaseServiceConnectionString(BaseServiceId.Auth)));
		}
		return m_auth;
	}
	
	public static ILog GetLog() {		
		if(m_log == null) {
			m_log = ((ILog)CMediatore.GetComponent(CMediatore.GetBaseServiceConnectionString(BaseServiceId.Log)));
		}
		return m_log;
	}
	
	public static IEvent GetEvent() {
		if (m_event == null)
			m_event = (IEvent)CMediatore.GetComponent(CMediatore.GetBaseServiceConnectionString(BaseServiceId.Event));
		
		return m_event;
	}
}
