/*
 * Holds a product's name, id and version string, which are set once by the constructor and exposed
 * only through getters.
 */
package Experience.Lib.Versioning;

public class ACR4Product
{
	private String m_sName;
	private String m_sId;
	private String m_sVersion;
	
	public ACR4Product(String name, String id, String version)
	{
		m_sName = name;
		m_sId = id;
		m_sVersion = version;
	}

	public String getName()
	{
		return m_sName;
	}

	public String getId()
	{
		return m_sId;
	}

	public String getVersion()
	{
		return m_sVersion;
	}
	
}
