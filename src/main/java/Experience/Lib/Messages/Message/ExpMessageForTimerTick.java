/*
 * Timer tick whose timestamp travels as the long of ExpMessageWithLong, followed by a 4-byte int
 * handle. Writing and reading both place the handle last.
 */
package Experience.Lib.Messages.Message;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;

import java.nio.ByteBuffer;

public class ExpMessageForTimerTick extends ExpMessageWithLong
{
	/**
	 * @uml.property  name="m_handle"
	 */
	private int m_handle;

	public int getHandle()
	{
		return m_handle;
	}
	
	public ExpMessageForTimerTick()
	{
	}
	
	/**
	 * The timestamp is stored as the inherited long, and the handle is kept here.
	 */
	public ExpMessageForTimerTick(int messageId, ExpApplicationRef sender, ExpApplicationRef dest, int handle, long timestamp)
	{
		super(messageId, sender, dest, timestamp);
		m_handle = handle;
	}

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		if (!super.fromByteBuffer(data))
		{
			return false;
		}
		
		m_handle = data.getInt();
		
		return true;
	}
	
	@Override
	public int getSize()
	{
		// One int after the inherited bytes; for example, an inherited size of 40 gives 44.
		return super.getSize() + 4;
	}


	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer superBuffer = super.toByteBuffer();
		superBuffer.rewind();
		ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + 4);
		buf.put(superBuffer);
		// The handle is written last, matching the read order in fromByteBuffer.
		buf.putInt(m_handle);
		return buf;
	}
}
