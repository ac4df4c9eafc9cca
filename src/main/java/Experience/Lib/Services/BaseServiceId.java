/*
 * Enumerates the base services, each with an id and a class path, and lets callers find a service
 * by id or test whether an id names one.
 */
package Experience.Lib.Services;

/**
 * Identificativi dei servizi di base
 *
 */
public enum BaseServiceId
{
	Proc("Proc", "Experience.Bin.Experience.BaseServices.Proc.CProc"),
    Auth("Auth", "Experience.Bin.Experience.BaseServices.Auth.CAuth"),
    Log("Log", "Experience.Bin.Experience.BaseServices.Log.CLog"),
    /**
     * Registry has no class path, so getServiceClassPath returns null for it.
     */
    Registry("Registry", null),
    Event("Event", "Experience.Bin.Experience.BaseServices.Event.CEvent");
    
    private String m_sId;
    private String m_sClassPath;
    
	BaseServiceId(String serviceId, String path)
    {
		m_sId = serviceId;
		m_sClassPath = path;
    }

    public String getId()
    {
        return m_sId;
    }
    
    public String getServiceClassPath()
    {
    	return m_sClassPath;
    }
    
    public static BaseServiceId GetById(String serviceId)
    {
    	for (BaseServiceId eService : BaseServiceId.values())
    	{
    		// Matching ignores case, so "auth" resolves to Auth; an unknown or null id returns
    		// null.
    		if (eService.getId().equalsIgnoreCase(serviceId))
    			return eService;
    	}
    	return null;
    }
    
    /**
     * Runs the same case-insensitive scan as GetById but reports only whether a match exists.
     */
    public static boolean IsBaseService(String serviceId)
    {
    	for (BaseServiceId s : BaseServiceId.values())
    	{
    		if (s.m_sId.equalsIgnoreCase(serviceId))
    			return true;
    	}
    	return false;
    }
}
