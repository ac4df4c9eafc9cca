/*
 * A CORBA IDL struct describing one process: its name, its system PID as a 32-bit int, and
 * references to its own application and to its parent. CProcInfoHelper serializes these four
 * fields in this order.
 */
package Experience.Corba.StructuresDefinition;

/** contiene informazioni sul processo */
public final class CProcInfo implements org.omg.CORBA.portable.IDLEntity
{
	public String m_name = null;
	public int m_systemPID =(int)0;
	public Experience.Corba.StructuresDefinition.ExpApplicationRef m_appRef = null;
	public Experience.Corba.StructuresDefinition.ExpApplicationRef m_parentRef = null;
		
	public CProcInfo() {}
	
	public CProcInfo ( String _m_name, int _m_systemPID,	ExpApplicationRef _m_appRef,ExpApplicationRef _m_parentRef)
	{
		m_name = _m_name;
		m_systemPID = _m_systemPID;
		m_appRef = _m_appRef;
		m_parentRef = _m_parentRef;
		
	}
	
} // class CProcInfo
