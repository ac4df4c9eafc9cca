/*
 * Describes a resource by id, local path and URL. The constructor rejects any of the three that is
 * null or blank. A local path beginning with "SHARED" marks the resource as shared. It is also
 * rewritten under the directory that ResourcesSupplier reports.
 */
package Experience.Lib.Versioning;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Suppliers.ResourcesSupplier;

public class ACR4Resource
{
	private static final String SHARED_RESOURCES_PREFIX = "SHARED";
	/**
	 * Computed once when the class is initialised, and used by every shared resource.
	 */
	private static String ResourcesPath = (new ResourcesSupplier()).GetResourcesPath();
	
	private String m_sId;
	private	String	m_sLocalPath;
	private	String	m_sURL;
	private boolean m_bIsShared;
	
	public ACR4Resource(String id, String localPath, String url) throws ExpException
	{
		if(id == null || id.trim().length() == 0)
			throw new ExpException("ACR4Resource.Ctor: parametro 'id' non valido - " + id);

		if(localPath == null || localPath.trim().length() == 0)
			throw new ExpException("ACR4Resource.Ctor: parametro 'localPath' non valido - " + localPath);

		if(url == null || url.trim().length() == 0)
			throw new ExpException("ACR4Resource.Ctor: parametro 'url' non valido - " + url);

		m_sId = id;
		
		m_bIsShared = localPath.startsWith(SHARED_RESOURCES_PREFIX);
		
		// The prefix is cut off and the rest is appended after a slash; for example, "SHAREDicons"
		// becomes ResourcesPath + "/icons".
		m_sLocalPath = m_bIsShared ? ResourcesPath + "/" + localPath.substring(SHARED_RESOURCES_PREFIX.length()) : localPath;

		m_sURL = url;
	}
	
	public String getId()
	{
		return m_sId;
	}
	
	public String getLocalPath()
	{
		return m_sLocalPath;
	}
	
	public String getURL()
	{
		return m_sURL;
	}
	
	public boolean IsShared()
	{
		return m_bIsShared;
	}
}
