/*
 * Holds one level interval from a minimum to a maximum plus a list of three-float parameter sets;
 * construction fails when min exceeds max, and AddParameters rejects null or any array whose
 * length is not three.
 */
package Experience.Data.Curves;

import Experience.Lib.Exceptions.ExpException;

import java.util.Vector;

public class HRange
{
	public static final byte PARAMS_NUM = 7;
	
	private float m_fMin;
	private float m_fMax;
	private Vector<float[]> m_voParams;
	
	public HRange( float fMin,float fMax ) throws ExpException{
		if ( fMin > fMax )
			throw new ExpException("Range non valido: min > max!!!");
		m_fMin = fMin;
		m_fMax = fMax;
		m_voParams = new Vector<float[]>();
	}
	public void AddParameters( float[] afVal ) throws ExpException{
		if ( afVal!=null && afVal.length==3 ) 	m_voParams.add(afVal);
		else		throw new ExpException("Set di parametri non valido!!!");
	}
	public float getMax(){
		return m_fMax;
	}
	public float getMin(){
		return m_fMin;
	}
	public Vector<float[]> getParameters(){
		// Returns the stored list itself, not a copy, so changes made by callers alter this range.
		return m_voParams;
	}
}
