/*
 * Extends an Experience message with a handle that is written after the base message fields and
 * read back from the same place. The handle is kept in a SorgenteHandleSerializable wrapper so it
 * can write and read itself. Serialization appends the handle bytes to the parent's bytes. Reading
 * lets the parent consume its part first, then reads the handle from where the buffer position was
 * left.
 */
package Experience.Lib.Messages.Message;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.SorgenteHandleSerializable;

import java.nio.ByteBuffer;

public class ExpMessageWithSorgenteHandle extends ExpMessage
{
	//====================================================
	private	SorgenteHandleSerializable m_handle;
	//====================================================

	//****************************************************
	public ExpMessageWithSorgenteHandle(int messageId, ExpApplicationRef sender, ExpApplicationRef destination, CSorgenteHandle handle)
	{
		super(messageId, sender, destination);
		// The handle is held in its serializable wrapper. GetHandle can return that wrapper
		// directly because, as its return type shows, the wrapper is itself a CSorgenteHandle.
		m_handle = new SorgenteHandleSerializable(handle);
	}

	//****************************************************
	protected ExpMessageWithSorgenteHandle() {
		// Used before fromByteBuffer: an empty handle gives the wrapper an object to fill when a
		// message is read.
		m_handle = new SorgenteHandleSerializable(new CSorgenteHandle());
	}

	//****************************************************
	public CSorgenteHandle GetHandle() {
		return m_handle;
	}

	//****************************************************
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException 
	{
		if (super.fromByteBuffer(data))
		{
			// Reached only when the parent header was read. The handle follows it directly, so the
			// field order must match toByteBuffer.
			m_handle.fromByteBuffer(data);
			return true;
		}
		
		return false;
	}
	
	//****************************************************
	public int getSize()
	{
		return super.getSize() + m_handle.getSize();
	}

	//****************************************************
	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer superBuffer = super.toByteBuffer();
		ByteBuffer handleBuffer = m_handle.toByteBuffer();
		// Both rewinds are needed because put copies only from position to limit. A buffer
		// returned with its position at the end would otherwise add no bytes.
		superBuffer.rewind();
		handleBuffer.rewind();
		ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + handleBuffer.remaining());
		buf.put(superBuffer);
		buf.put(handleBuffer);
		return buf;
	}
}
