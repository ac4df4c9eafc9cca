/*
 * Embeds an object implementing ISerializableForMessage by writing its class name as a string and
 * then the object's own bytes. The name "_" marks the absence of an object. Decoding reads the
 * name and, unless it is "_", loads that class, checks that it implements the interface, creates
 * it with its no-argument constructor and lets it read the bytes that follow. The sizes computed
 * by getSize and the bytes written by toByteBuffer both depend on m_className and m_data, so these
 * two fields have to describe the same object.
 */
package Experience.Lib.Messages.Message;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.ByteBufferManager;
import Experience.Lib.Util.O;

import java.nio.ByteBuffer;

public class ExpMessageWithSerializable extends ExpMessage
{
	/**
	 * @uml.property  name="m_data"
	 */
	private ISerializableForMessage m_data = null;
	/**
	 * @uml.property  name="m_className"
	 */
	private String m_className = "_";
	
	
	public ExpMessageWithSerializable(int messageId, ExpApplicationRef sender, ExpApplicationRef destination, ISerializableForMessage data)
	{
		super(messageId, sender, destination);
		m_data = data;
		// With null data the class name stays "_", so only the marker string is written.
		if(m_data != null)
		{
			m_className = m_data.getClass().getName();
		}
	}
	
	public ExpMessageWithSerializable()
	{
		
	}

	public ISerializableForMessage GetSerializableData()
	{
		return m_data;
	}
	
	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		try
		{
			if(!super.fromByteBuffer(data))
			{
				return false;
			}
			m_className = ByteBufferManager.ReadStringFromByteBuffer(data);
			// The marker means no payload follows; m_data keeps its current value, which is null
			// for a freshly created instance.
			if(m_className.equals("_"))
			{
				return true;
			}
			Class dataClass;
			dataClass = Class.forName(m_className);
			// Istanzia solo classi serializzabili per messaggio
			if(!ISerializableForMessage.class.isAssignableFrom(dataClass))
			{
				throw new ExpException("Oggetto serializzabile incapsulato non corretto");
			}
			Object obj = dataClass.newInstance();
			if(obj == null || !(obj instanceof ISerializableForMessage))
			{
				throw new ExpException("Oggetto serializzabile incapsulato non corretto");
			}
			m_data = (ISerializableForMessage)obj;
			// The embedded object consumes its own bytes from the current position, right after
			// the class name.
			if(m_data.fromByteBuffer(data))
			{
				return true;
			}
			return false;
		}
		catch (Exception e)
		{
			// Any failure, including an unknown class name or an error from the embedded read, is
			// logged and rethrown as ExpException carrying only the original message.
			O.log(e);
			throw new ExpException(e.getMessage());
		}
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer superBuffer = super.toByteBuffer();
		superBuffer.rewind();
		ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + getMySize());
		buf.put(superBuffer);
		ByteBufferManager.WriteStringToByteBuffer(buf, m_className);
		if(m_data != null)
		{
			ByteBuffer dataBuffer = m_data.toByteBuffer();
			dataBuffer.rewind();
			// If the object's real bytes exceed the space reserved from its getSize, an
			// ExpException is thrown instead of letting put overflow the buffer.
			if(dataBuffer.remaining() > buf.remaining())
			{
				throw new ExpException("Dimensioni del buffer incompatibile");
			}
			buf.put(dataBuffer);
		}
		return buf;
	}
	
	@Override
	public int getSize()
	{
		return super.getSize() + getMySize();
	}

	private final int getMySize()
	{
		// Class-name string size plus the payload's reported size; with null data only the "_"
		// string counts.
		int ret = ByteBufferManager.GetStringSize(m_className);
		if(m_data != null)
		{
			ret += m_data.getSize();
		}
		return ret;
	}
}
