/*
 * One int serialized for messages as exactly 4 bytes in ByteBuffer's default big-endian order, so
 * 258 becomes 00 00 01 02.
 */
package Experience.Lib.Util.SerializableTypes;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;

import java.nio.ByteBuffer;

public class SerInt implements ISerializableForMessage
{
	protected int m_int = 0;

	public SerInt (int i)
	{
		m_int = i ;
	}

	public SerInt() {}

	//////////////////////////////////////ISERIALIZABLE////////////////////////////////////////
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		// With fewer than 4 bytes left, returns false without moving the buffer position or
		// changing m_int.
		if (data.remaining() >= 4)
		{
			m_int = data.getInt();
			return true;
		}
		else
			return false;
	}

	public ByteBuffer toByteBuffer() throws ExpException
	{
		// The returned buffer's position is left after the int, not flipped.
		ByteBuffer buf = ByteBuffer.allocate(4);
		buf.putInt(m_int);
		return buf;
	}

	public int getSize()
	{
		return 4;
	}

	public int getInt()
	{
		return m_int;
	}

	public void setInt(int i)
	{
		m_int = i;
	}
}
