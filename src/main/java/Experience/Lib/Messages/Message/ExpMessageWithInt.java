/*
 * Message extending ExpMessage with one int written after the inherited fields and read back in
 * the same position. Its size is always the inherited size plus 4.
 */
package Experience.Lib.Messages.Message;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.ExpApplicationRefSerializable;

import java.nio.ByteBuffer;

public class ExpMessageWithInt extends ExpMessage
{
	/**
	 * @uml.property  name="m_int"
	 */
	private int m_int;
	
	public ExpMessageWithInt(int messageId, ExpApplicationRef sender, ExpApplicationRef destination, int i)
	{
		// Both references are rebuilt from m_machine and m_procId as serializable wrappers, which
		// selects the ExpMessage constructor that stores the destination wrapper directly.
		super(messageId, new ExpApplicationRefSerializable(sender.m_machine, sender.m_procId), new ExpApplicationRefSerializable(destination.m_machine, destination.m_procId));
		m_int = i;
	}
	
	/**
	 * Used for reflective creation; m_int stays 0 until fromByteBuffer reads it.
	 */
	protected ExpMessageWithInt()
	{
		
	}

	public int getInt()
	{
		return m_int;
	}
	
	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		if (!super.fromByteBuffer(data))
		{
			return false;
		}
		
		m_int = data.getInt();
		
		return true;
	}
	
	@Override
	public int getSize()
	{
		return super.getSize() + 4;
	}


	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer superBuffer = super.toByteBuffer();
		superBuffer.rewind();
		// Exactly 4 extra bytes for the int, matching getSize.
		ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + 4);
		buf.put(superBuffer);
		buf.putInt(m_int);
		return buf;
	}
}
