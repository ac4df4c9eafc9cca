/*
 * A CORBA IDL struct identifying a source by its owner's application reference, a CGUID buffer id
 * and an int type; the defaults are null, null and 0.
 */
package Experience.Corba.StructuresDefinition;

/** Rappresenta un handle di una sorgente all'esterno */
public class CSorgenteHandle implements org.omg.CORBA.portable.IDLEntity
{
	public ExpApplicationRef m_owner = null;
	public CGUID m_bufferId = null;
	public int m_type = (int)0;
	
	public CSorgenteHandle() {}
	
	public CSorgenteHandle( ExpApplicationRef _m_owner, CGUID _m_bufferId,int _m_type)
	{
		m_owner = _m_owner;
		m_bufferId = _m_bufferId;
		m_type = _m_type;
	}
	
	
} // class CSorgenteHandle
