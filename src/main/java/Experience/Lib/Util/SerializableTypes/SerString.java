/*
 * A string serialized for messages through ByteBufferManager, which both sizes the encoding and
 * reads and writes it, so getSize and toByteBuffer agree on the length. Equality holds against
 * another SerString or a plain String with the same characters.
 */
package Experience.Lib.Util.SerializableTypes;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class SerString implements ISerializableForMessage
{
	protected String m_sString;

	public SerString (String string)
	{
		m_sString = string;
	}

	public SerString() {
		// Defaults to the empty string rather than null.
		m_sString = "";
	}

	//////////////////////////////////////ISERIALIZABLE////////////////////////////////////////
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		// Reports success whenever ReadStringFromByteBuffer returns; no remaining-bytes check is
		// made here.
		m_sString = ByteBufferManager.ReadStringFromByteBuffer(data);
		return true;
	}

	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer buf = ByteBuffer.allocate(ByteBufferManager.GetStringSize(m_sString));
		ByteBufferManager.WriteStringToByteBuffer(buf, m_sString);
		return buf;
	}

	public int getSize()
	{
		return ByteBufferManager.GetStringSize(m_sString);
	}

	public String GetString()
	{
		return m_sString;
	}

	public void SetString(String s)
	{
		m_sString = s;
	}

	public String toString()
	{
		return m_sString;
	}

	public boolean equals(Object obj)
	{
		if ((obj instanceof SerString))
			return m_sString.equals(((SerString) obj).m_sString);
		if ((obj instanceof String))
			return m_sString.equals(obj);
		return false;
	}
}
