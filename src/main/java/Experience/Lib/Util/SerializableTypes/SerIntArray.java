/*
 * An int array serialized for messages as a 4-byte element count followed by each element as 4
 * bytes. A null array and an empty one share the same encoding, a count of 0, and decoding a count
 * of 0 always yields null.
 */
package Experience.Lib.Util.SerializableTypes;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;

import java.nio.ByteBuffer;

public class SerIntArray implements ISerializableForMessage
{
	public int[] m_array;

	public SerIntArray (int iElements)
	{
		// Zero elements is stored as null, matching what fromByteBuffer produces for a count of 0.
		if (iElements == 0)
			m_array = null;
		else
			m_array = new int[iElements];
	}
	public SerIntArray (int[] aIn)
	{
		m_array = aIn;
	}

	public SerIntArray() {
		m_array = null;
	}

	//////////////////////////////////////ISERIALIZABLE////////////////////////////////////////
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		// Check if there is space for the array size
		if (data.remaining() >= 4)
		{
			int sz = data.getInt();
			// Check that the declared size matches the data available
			if (sz < 0 || sz > data.remaining() / 4)
				return false;
			if (sz != 0)
			{
				m_array = new int[sz];
				for (int i = 0; i < sz; i++)
					m_array[i] = data.getInt();
				return true;
			}
			else
			{
				m_array = null;
				return true;
			}
		}
		else
			return false;
	}

	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer buf = ByteBuffer.allocate(getSize());

		// Write the array
		if (m_array != null)
		{
			buf.putInt(m_array.length);
			for (int i = 0; i< m_array.length; i++)
				buf.putInt(m_array[i]);
		}
		else
			buf.putInt(0);
		return buf;
	}

	public int getSize()
	{
		// Count plus elements, so a 2-element array takes 4 * (2 + 1) = 12 bytes.
		if (m_array == null)
			return 4;
		else
			return 4 *(m_array.length + 1);
	}
}
