/*
 * Contract for types that read themselves from a ByteBuffer, write themselves into a new one and
 * report their size in bytes.
 */
package Experience.Lib.Messages.Message;

import Experience.Lib.Exceptions.ExpException;

import java.nio.ByteBuffer;

public interface ISerializableForMessage
{
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException;
	
	public ByteBuffer toByteBuffer() throws ExpException;

	public int getSize();
}
