/*
 * Message carrying a raw byte array after the inherited fields, encoded as a 4-byte length
 * followed by the bytes. A null array is written as length 0 and therefore reads back as an empty
 * array, not null. The read checks the length against the remaining bytes before copying.
 */
package Experience.Lib.Messages.Message;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;

import java.nio.ByteBuffer;

public class ExpMessageWithBytes extends ExpMessage
{
	/**
	 * @uml.property  name="m_bytes"
	 */
	private byte [] m_bytes;

	public ExpMessageWithBytes(int messageId, ExpApplicationRef sender, ExpApplicationRef destination, byte [] bytes)
	{
		super(messageId, sender, destination);
		m_bytes = bytes;
	}
	
	protected ExpMessageWithBytes()
	{
	}

	public byte [] getBytes()
	{
		return m_bytes;
	}

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		// Reset first, so that any failed read leaves m_bytes null instead of an old array.
		m_bytes = null;
		if (!super.fromByteBuffer(data))
		{
			return false;
		}
		if(data.remaining() < 4)
		{
			return false;
		}
		int sz = data.getInt();
		// A negative length or one larger than the remaining bytes is rejected before allocation.
		// For example, sz = 10 with 6 bytes left returns false.
		if(sz < 0 || data.remaining() < sz)
		{
			return false;
		}
		m_bytes = new byte[sz];
		data.get(m_bytes);
		return true;
	}
	
	@Override
	public int getSize()
	{
		return super.getSize() + getMySize();
	}

	private final int getMySize()
	{
		if(m_bytes != null)
		{
			// The length prefix plus the payload: 3 bytes give 7.
			return 4 + m_bytes.length;
		}
		else
		{
			return 4;
		}
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer superBuffer = super.toByteBuffer();
		superBuffer.rewind();
		ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + getMySize());
		buf.put(superBuffer);
		if(m_bytes != null)
		{
			buf.putInt(m_bytes.length);
			buf.put(m_bytes);
		}
		else
		{
			// A null array still writes the 4-byte prefix, so the size from getMySize matches.
			buf.putInt(0);
		}
		return buf;
	}
}
