/*
 * Serializable graph-wide settings that currently carry only the cursor-tracking flag, encoded as
 * a single byte.
 */
package Experience.Lib.API.GUI.Commander.Graph;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;

import java.nio.ByteBuffer;

public class GraphProperties implements ISerializableForMessage
{
	private boolean m_bCursorTrackingEnabled = false;

	public boolean isCursorTrackingEnabled()
	{
		return m_bCursorTrackingEnabled;
	}
	public void setCursorTrackingEnabled(boolean cursorTrackingEnabled)
	{
		this.m_bCursorTrackingEnabled = cursorTrackingEnabled;
	}

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
		// Only a byte equal to 1 reads as true; every other value reads as false.
		m_bCursorTrackingEnabled = data.get() == 1;
		return true;
	}

	@Override
	public int getSize() {
		return 1;
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer oBuff = ByteBuffer.allocate(getSize());
				
		// The buffer comes back with its position after the written byte, because no flip or
		// rewind is done here.
		oBuff.put((byte)(m_bCursorTrackingEnabled == true ? 1 : 0));
				
		return oBuff;
	}

}
