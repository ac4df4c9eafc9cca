/*
 * Message that carries a second application reference after the destination, using the
 * serializable wrapper for its byte form. Writing appends the reference bytes after the inherited
 * bytes, and reading takes them back in that order. The accessor returns the wrapper itself.
 */
package Experience.Lib.Messages.Message;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.ExpApplicationRefSerializable;

import java.nio.ByteBuffer;

public class ExpMessageWithApplicationRef extends ExpMessage
{
	/**
	 * @uml.property  name="m_ref"
	 * @uml.associationEnd  
	 */
	private ExpApplicationRefSerializable m_ref;

	public ExpMessageWithApplicationRef(int messageId, ExpApplicationRef sender, ExpApplicationRef destination, ExpApplicationRef ref)
	{
		super(messageId, sender, destination);
		m_ref = new ExpApplicationRefSerializable(ref);
	}

	protected ExpMessageWithApplicationRef()
	{
		// Creates an empty reference for reflective creation; fromByteBuffer fills it in place.
		m_ref = new ExpApplicationRefSerializable();
	}

	public ExpApplicationRefSerializable GefRef()
	{
		return m_ref;
	}
	
	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		if(!super.fromByteBuffer(data))
		{
			return false;
		}
		// The reference is decoded into the existing wrapper once the inherited fields have been
		// read.
		m_ref.fromByteBuffer(data);
		return true;
	}
	
	@Override
	public int getSize()
	{
		return super.getSize() + m_ref.getSize();
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer superBuffer = super.toByteBuffer();
		ByteBuffer refBuffer = m_ref.toByteBuffer();
		superBuffer.rewind();
		// Both buffers are rewound so each contributes all of its bytes to the combined buffer,
		// which is sized as the sum of the two.
		refBuffer.rewind();
		ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + refBuffer.remaining());
		buf.put(superBuffer);
		buf.put(refBuffer);
		return buf;
	}
}
