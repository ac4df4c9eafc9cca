/*
 * A CORBA IDL struct that pairs an int message id with the sender's application reference and a
 * CSorgenteHandle as the body. The no-argument constructor leaves the id at 0 and both references
 * null.
 */
package Experience.Corba.StructuresDefinition;

public final class CExpMessageData implements org.omg.CORBA.portable.IDLEntity
{
	public CExpMessageData () {}
	
	public int m_messageId = (int)0;
	public Experience.Corba.StructuresDefinition.ExpApplicationRef m_senderRef = null;
	public Experience.Corba.StructuresDefinition.CSorgenteHandle m_messageBody = null;
	
    public CExpMessageData(int _m_messageId, Experience.Corba.StructuresDefinition.ExpApplicationRef _m_senderRef, Experience.Corba.StructuresDefinition.CSorgenteHandle _m_messageBody)
	{
		m_messageId = _m_messageId;	
		m_senderRef = _m_senderRef;	
		m_messageBody = _m_messageBody;
	}
	
	
} // class CExpMessageData
