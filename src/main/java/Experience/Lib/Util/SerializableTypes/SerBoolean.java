/*
 * A SerByte read as a boolean, where byte 1 means true and every other value means false.
 */
package Experience.Lib.Util.SerializableTypes;

public class SerBoolean extends SerByte
{
	/**
	 * Keeps the raw byte, so a value such as 2 is stored as is but reads as false.
	 */
	public SerBoolean(byte m_byte)
	{
		super(m_byte);
	}
	public SerBoolean(boolean v)
	{
		super((byte)0);
		SetValue(v);
	}
	public boolean GetValue()
	{
		if (m_byte == 1)
			return true;
		else
			return false;
	}
	public void SetValue(boolean v)
	{
		if (v)
			m_byte = 1;
		else
			m_byte = 0;
	}
}
