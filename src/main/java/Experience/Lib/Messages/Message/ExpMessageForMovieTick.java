/*
 * Tick message carrying the int from ExpMessageWithInt, filled here from the timestamp argument,
 * followed by a movie IOR string. The string is appended after all inherited fields and is read
 * back in the same position.
 */
package Experience.Lib.Messages.Message;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class ExpMessageForMovieTick extends ExpMessageWithInt
{
	/**
	 * @uml.property  name="m_sIOR"
	 */
	private String m_sIOR;
	
	
	public String getMovieIOR()
	{
		return m_sIOR;
	}

	/**
	 * Used for reflective creation; m_sIOR stays null until fromByteBuffer reads it.
	 */
	public ExpMessageForMovieTick()
	{
	}
	
	public ExpMessageForMovieTick(int messageId, ExpApplicationRef sender, ExpApplicationRef dest, String sIOR, int timestamp)
	{
		super(messageId, sender, dest, timestamp);
		m_sIOR = sIOR;
	}

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		if (!super.fromByteBuffer(data))
		{
			return false;
		}
		
		m_sIOR = ByteBufferManager.ReadStringFromByteBuffer(data);
		
		return true;
	}
	
	@Override
	public int getSize()
	{
		return super.getSize() + ByteBufferManager.GetStringSize(m_sIOR);
	}


	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer superBuffer = super.toByteBuffer();
		superBuffer.rewind();
		// The buffer size is the inherited bytes plus the string size from ByteBufferManager, the
		// same helper getSize uses, so both lengths agree.
		ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + ByteBufferManager.GetStringSize(m_sIOR));
		buf.put(superBuffer);
		ByteBufferManager.WriteStringToByteBuffer(buf, m_sIOR);
		return buf;
	}
}
