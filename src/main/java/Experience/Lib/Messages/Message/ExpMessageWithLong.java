/*
 * Message extending ExpMessage with one long written after the inherited fields and read back in
 * the same position. Its size is always the inherited size plus 8.
 */
package Experience.Lib.Messages.Message;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.ExpApplicationRefSerializable;

import java.nio.ByteBuffer;

public class ExpMessageWithLong extends ExpMessage
{
	/**
	 * @uml.property  name="m_long"
	 */
	private long m_long;
	
	public ExpMessageWithLong(int messageId, ExpApplicationRef sender, ExpApplicationRef destination, long l)
	{
		// Sender and destination are copied into serializable wrappers from m_machine and m_procId
		// before reaching ExpMessage.
		super(messageId, new ExpApplicationRefSerializable(sender.m_machine, sender.m_procId), new ExpApplicationRefSerializable(destination.m_machine, destination.m_procId));
		m_long = l;
	}
	
	/**
	 * Used for reflective creation; m_long stays 0 until decoded.
	 */
	protected ExpMessageWithLong()
	{
		
	}

	public long getLong()
	{
		return m_long;
	}
	
	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		if (!super.fromByteBuffer(data))
		{
			return false;
		}
		
		m_long = data.getLong();
		
		return true;
	}
	
	@Override
	public int getSize()
	{
		return super.getSize() + 8;
	}


	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer superBuffer = super.toByteBuffer();
		superBuffer.rewind();
		// Exactly 8 extra bytes for the long, matching getSize.
		ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + 8);
		buf.put(superBuffer);
		buf.putLong(m_long);
		return buf;
	}
}
