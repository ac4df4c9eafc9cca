/*
 * Adds a destination application reference to the base message and extends its byte format by
 * appending the destination after the base fields. Writing and reading follow the same order: the
 * base class first, then the destination, and the subclasses in this package repeat that pattern
 * by calling the superclass first and then appending or reading their own fields. As a result,
 * field order on the wire follows the inheritance chain. _Deserialize looks up the concrete class
 * from the message id in the header, creates it with its no-argument constructor and lets it read
 * the whole buffer.
 */
package Experience.Lib.Messages.Message;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.ExpApplicationRefSerializable;

import java.nio.ByteBuffer;

public class ExpMessage extends MessageSentByExperience	
{
	/**
	 * @uml.property  name="m_destination"
	 * @uml.associationEnd  
	 */
	private ExpApplicationRefSerializable m_destination;

	public ExpMessage(int messageId, ExpApplicationRef sender, ExpApplicationRef destination)
	{
		super(1, messageId, sender);
		m_destination = new ExpApplicationRefSerializable(destination);
	}

	public ExpMessage(int messageId, ExpApplicationRef sender, ExpApplicationRefSerializable destination)
	{
		super(1, messageId, sender);
		m_destination = destination;
	}
	
	protected ExpMessage()
	{
		// Placeholder destination for instances created reflectively by _Deserialize;
		// fromByteBuffer overwrites it with the decoded value.
		m_destination = new ExpApplicationRefSerializable("_", "_");
	}

	public ExpApplicationRefSerializable GetDestination()
	{
		return m_destination;
	}
	
	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		// The destination is read only after the base fields decode; on failure the method returns
		// false and leaves the placeholder destination in place.
		if(super.fromByteBuffer(data))
		{
			return m_destination.fromByteBuffer(data);
		}
		return false;
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer superBuffer = super.toByteBuffer();
		ByteBuffer destinationBuffer = m_destination.toByteBuffer();
		// Both buffers are rewound so that remaining() covers all their bytes. For example, a
		// 20-byte base plus a 12-byte destination gives a 32-byte buffer. It is returned with its
		// position at the end, so callers must rewind it, as the subclasses do.
		superBuffer.rewind();
		destinationBuffer.rewind();
		ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + destinationBuffer.remaining());
		buf.put(superBuffer);
		buf.put(destinationBuffer);
		return buf;
	}

	@Override
	public int getSize()
	{
		// This must stay equal to the length toByteBuffer produces, since subclasses and callers
		// size buffers from it.
		return super.getSize() + m_destination.getSize();
	}
	
	/**
	 * Deserializza il buffer di byte e genera un messaggio tipato
	 * 
	 * @param buf
	 *            : Buffer di byte da cui deserializzare il messaggio
	 * @return : Oggetto messaggio, oppure null se la classe registrata
	 *           non deriva da 'ExpMessage'
	 */
	public static Message _Deserialize(ByteBuffer buf) throws ExpException
	{
		try
		{
			// Absolute read of the int at byte offset 4, which does not move the position; the
			// following rewind still puts the position at 0 so fromByteBuffer starts at the
			// header.
			int id = buf.getInt(4);
			ExpMessageId msg = ExpMessageId.Get(id);
			if(msg == null)
			{
				throw new ExpException("Impossibile ottenere il messaggio di ID " + id);
			}
			buf.rewind();
            // Ottiene la classe del messaggio
			Class c = msg.GetMessageClass();
            if(c == null)
            {
                throw new ExpException("Classe del messaggio nulla");
            }
            // Istanzia l'oggetto
			Object obj = c.newInstance();
			if(obj == null)
			{
				throw new ExpException("Impossibile istanziare la classe " + msg.GetMessageClass());
			}
			if(!(obj instanceof ExpMessage))
			{
				// A registered class that does not extend ExpMessage gives null rather than an
				// exception.
				return null;
			}
			ExpMessage msgObj = (ExpMessage)
                    obj;
			msgObj.fromByteBuffer(buf);
			return msgObj;
		} catch (InstantiationException e)
		{
			throw new ExpException("Impossibile istanziare la classe: " + e.getMessage());
		} catch (IllegalAccessException e)
		{
			throw new ExpException("Impossibile istanziare la classe: " + e.getMessage());
		}
	}

	/**
	 * @param destination
	 * @uml.property  name="m_destination"
	 */
	public void setDestination(ExpApplicationRef destination)
	{
		// Replaces the destination with a new serializable wrapper of the given reference.
		this.m_destination = new ExpApplicationRefSerializable(destination);
	}
	
	public String toString()
	{
		return new StringBuilder()
				.append("ID ")
				.append(GetMessageId())
				.append(" DA ")
				.append(GetSender().m_procId)
				.append(" A ")
				.append(GetDestination().m_procId)
				.toString();
	}
}
