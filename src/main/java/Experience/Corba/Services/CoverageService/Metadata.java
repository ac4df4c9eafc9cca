/*
 * Plain name and value pair marshalled as an IDL struct; both fields stay null unless set.
 */
package Experience.Corba.Services.CoverageService;

import org.omg.CORBA.portable.IDLEntity;

/** 
 * <p>
 * Data class describing metadata
 * </ p>
 * 
 * 
 */

public final class Metadata implements IDLEntity 
{
	public String m_sName = null;
	public String m_sValue = null;

	public Metadata ()
	{
	}

	public Metadata (String _sName, String _sValue)
	{
		m_sName = _sName;
		m_sValue = _sValue;
	}

}
