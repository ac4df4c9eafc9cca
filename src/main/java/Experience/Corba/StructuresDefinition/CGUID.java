package Experience.Corba.StructuresDefinition;

/** Lo rappresentiamo con due interi
 (dovrebbe essere di 128 bit, 16byte)
 */
public final class CGUID implements org.omg.CORBA.portable.IDLEntity
{
	/**
	 * Default constructor leaves both halves at zero.
	 */
	public CGUID () {}
	
	public long m_lMostSig =(long)0;;
	public long m_lLeastSig =(long)0;;
	
	
	/**
	 * The two longs hold 128 bits together, 64 most significant and 64 least significant. Both
	 * halves are needed to compare identifiers.
	 */
	public CGUID(long _m_lMostSig, long _m_lLeastSig) 
	{
		m_lMostSig = _m_lMostSig;
		m_lLeastSig = _m_lLeastSig;
	}
	
	
	
} // class CGUID
