/*
 * A two-element SerIntArray read as a pair of ints, with index 0 as V1 and index 1 as V2, and
 * equality on both values.
 */
package Experience.Lib.Util.SerializableTypes;

public class SerPoint extends SerIntArray
{
	public SerPoint ()
	{
		super(2);
	}

	public SerPoint (int iX, int iY)
	{
		super(2);
		m_array[0] = iX;
		m_array[1] = iY;
	}

	/**
	 * Reads index 0. After fromByteBuffer the array has whatever length was decoded, and a count
	 * of 0 leaves it null.
	 */
	public int GetV1()
	{
		return m_array[0];
	}
	public void SetV1(int v)
	{
		m_array[0] = v;
	}

	public int GetV2()
	{
		return m_array[1];
	}
	public void SetV2(int v)
	{
		m_array[1] = v;
	}

	public boolean equals(Object arg0)
	{
		if (arg0 instanceof SerPoint)
		{
			SerPoint oPoint = (SerPoint)arg0;
			if (oPoint.GetV1() == GetV1() && oPoint.GetV2() == GetV2())
				return true;
			else
				return false;
		}
		else
			return false;
	}

	public String toString()
	{
		return new String("V1 = " + m_array[0] + " - V2 = " + m_array[1]);
	}
}
