/*
 * Plain IDL struct value holding an integer ID and two strings; the no-argument constructor leaves
 * m_ID at 0 and both strings null.
 */
package Experience.Corba.StructuresDefinition;

final public class SupplierAnag
	implements org.omg.CORBA.portable.IDLEntity
{
	public int m_ID = (int)0;
	public String m_strNome = null;
	public String m_strDesc = null;

	public SupplierAnag ()
	{
	} // ctor

	public SupplierAnag (int _m_ID, String _m_strNome, String _m_strDesc)
	{
		m_ID = _m_ID;
		m_strNome = _m_strNome;
		m_strDesc = _m_strDesc;
	} // ctor

} // class SupplierAnag
