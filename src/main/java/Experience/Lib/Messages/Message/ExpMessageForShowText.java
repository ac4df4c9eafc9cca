/*
 * Message carrying an int from ExpMessageWithInt and a text string appended after it. The int is
 * written before the string and read back in the same order.
 */
package Experience.Lib.Messages.Message;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class ExpMessageForShowText extends ExpMessageWithInt
{
	private String m_sText;
	
	public ExpMessageForShowText(int messageId, ExpApplicationRef sender, ExpApplicationRef destination, int i, String sText)
	{
		super(messageId, sender, destination, i);
		m_sText = sText;
	}
	
	/**
	 * No-argument constructor for reflective creation; m_sText stays null until decoded.
	 */
	public ExpMessageForShowText()
	{
	}
	
	public String getString()
	{
		return m_sText;
	}
	
	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		if (!super.fromByteBuffer(data))
		{
			return false;
		}
		
		m_sText = ByteBufferManager.ReadStringFromByteBuffer(data);
		
		return true;
	}
	
	@Override
	public int getSize()
	{
		return super.getSize() + ByteBufferManager.GetStringSize(m_sText);
	}


	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer superBuffer = super.toByteBuffer();
		superBuffer.rewind();
		// Space for the text comes from ByteBufferManager.GetStringSize, matching getSize, so
		// WriteStringToByteBuffer fills the buffer exactly after the inherited bytes.
		ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + ByteBufferManager.GetStringSize(m_sText));
		buf.put(superBuffer);
		ByteBufferManager.WriteStringToByteBuffer(buf, m_sText);
		return buf;
	}
}
