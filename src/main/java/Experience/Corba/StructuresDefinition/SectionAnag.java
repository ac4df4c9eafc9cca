/*
 * Plain IDL struct of fourteen public fields: four strings, five floats, two ints, a float array,
 * a string array and a boolean. It has no behaviour beyond holding them, and every field starts at
 * null, zero or false.
 */
package Experience.Corba.StructuresDefinition;

final public class SectionAnag 
	implements org.omg.CORBA.portable.IDLEntity 
{
	public String m_sName = null;
	public String m_sProcedure = null;
	public String m_sBasinName = null;
	public String m_sDescription = null;
	public float m_fLon = 0;
	public float m_fLat = 0;
	public float m_fArea = 0;
	public int m_iT = 0;
	public float m_fMeanCN = 0;
	public float m_fN = 0;
	/**
	 * Both arrays start null in the no-argument form. The full constructor stores the array
	 * references it receives, so later changes the caller makes to those arrays show through here.
	 */
	public float[] m_afThr = null;
	public String[] m_asThrNames = null;
	public int m_iNumericID = 0;
	public boolean m_bOperative = false;

	public SectionAnag (){}
	
	public SectionAnag (
		   String _m_sName,
		   String _m_sProcedure,
		   String _m_sBasinName,
		   String _m_sDescription,
		   float _m_fLon,
		   float _m_fLat,
		   float _m_fArea,
		   int _m_iT,
		   float _m_fMeanCN,
		   float _m_fN,
		   float[] _m_afThr,
		   String[] _m_asThrNames,
		   int _m_iNumericID,
		   boolean _m_bOperative)
	{
		m_sName = _m_sName;
		m_sProcedure = _m_sProcedure;
		m_sBasinName = _m_sBasinName;
		m_sDescription = _m_sDescription;
		m_fLon = _m_fLon;
		m_fLat = _m_fLat;
		m_fArea = _m_fArea;
		m_iT = _m_iT;
		m_fMeanCN = _m_fMeanCN;
		m_fN = _m_fN;
		m_afThr = _m_afThr;
		m_asThrNames = _m_asThrNames;
		m_iNumericID = _m_iNumericID;
		m_bOperative = _m_bOperative;
	}
}
