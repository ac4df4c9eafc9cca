/*
 * Extends an Experience message with one string, written after the base fields and read back in
 * the same order. The string is sized, written and read through ByteBufferManager, so getSize and
 * the buffer allocated in toByteBuffer agree.
 */
package Experience.Lib.Messages.Message;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class ExpMessageWithString extends ExpMessage
{
	//====================================================
	private	String m_string;
	//====================================================

	//****************************************************
	public ExpMessageWithString(int messageId, ExpApplicationRef sender, ExpApplicationRef destination, String s)
	{
		super(messageId, sender, destination);
		m_string = s;
	}

	//****************************************************
	protected ExpMessageWithString() {
	}

	//****************************************************
	public String GetString() {
		return m_string;
	}

	//****************************************************
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException 
	{
		if (super.fromByteBuffer(data))
		{
			// Reached only when the base header was read. The string follows that header directly
			// in the buffer.
			m_string = ByteBufferManager.ReadStringFromByteBuffer(data);
			return true;
		}
		
		return false;
	}
	
	//****************************************************
	public int getSize()
	{
		return super.getSize() + ByteBufferManager.GetStringSize(m_string);
	}

	//****************************************************
	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer superBuffer = super.toByteBuffer();
		// The parent buffer comes back with its position after what it wrote. Without the rewind,
		// put would copy nothing.
		superBuffer.rewind();
		// The new buffer holds exactly the parent bytes plus the encoded string, so the write
		// below fills it completely.
		ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + ByteBufferManager.GetStringSize(m_string));
		buf.put(superBuffer);
		ByteBufferManager.WriteStringToByteBuffer(buf, m_string);
		return buf;
	}
}
