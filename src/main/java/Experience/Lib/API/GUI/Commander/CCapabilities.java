/*
 * Carries a single resolution string as a message payload, serialized with ByteBufferManager's
 * string helpers.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class CCapabilities implements ISerializableForMessage{

	public String m_resolution;


	public CCapabilities()
	{
		m_resolution = "";
	}

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
		
		m_resolution = ByteBufferManager.ReadStringFromByteBuffer(data);
		
		return true;
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException {
		
		// The buffer is sized by getSize, which measures the string with the same helper family
		// used for the write. Its position is left just after the written string.
		ByteBuffer buf = ByteBuffer.allocate( getSize());
		
		ByteBufferManager.WriteStringToByteBuffer( buf, m_resolution);
		
		return buf;
		
	}

	@Override
	public int getSize() {
          return ByteBufferManager.GetStringSize(m_resolution);
	}
}
