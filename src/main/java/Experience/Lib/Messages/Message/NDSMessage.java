/*
 * A naming-server message carrying a name and the sender's IP address after the protocol and id
 * header. The address takes exactly four raw bytes after the name. getSize, toByteBuffer and
 * fromByteBuffer all count and read those four bytes. _Deserialize builds an empty instance and
 * fills it from the buffer, which is how Message.Deserialize produces NDS messages.
 */
package Experience.Lib.Messages.Message;

import Experience.Lib.API.NDSMessageId;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class NDSMessage extends Message
{
	//==================================
	private	String		m_name;
	private	IPAddress	m_oSenderIP;
	//==================================
	
	// ****************************************************************
	public NDSMessage(NDSMessageId oId, IPAddress oSenderIP, String name)
	{
		super(MessageProtocols.NDS, oId.GetId());
		
		// Salvo l'indirizzo del client che ha inviato il messaggio
		m_oSenderIP = oSenderIP;
		m_name = name;
	}
	
	// ****************************************************************
	public NDSMessage() throws ExpException
	{
		// Starts from an empty name and a zero-byte address, so the object is complete before
		// fromByteBuffer replaces both.
		m_name = new String();
		m_oSenderIP = new IPAddress();
	}
	
	// ****************************************************************
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		if (super.fromByteBuffer(data))
		{
			m_name = ByteBufferManager.ReadStringFromByteBuffer(data);
			// The address is read as exactly four bytes right after the name, matching the four
			// bytes toByteBuffer writes.
			byte[] abIP = new byte[4];
			data.get(abIP);
			m_oSenderIP = new IPAddress(abIP);
			
			return true;
		}
		else
			return false;
	}

	// ****************************************************************
    public int getSize()
    {
        // Eight header bytes, plus the encoded name, plus four address bytes.
        return super.getSize() + ByteBufferManager.GetStringSize(m_name) + 4;
    }
    
    // ****************************************************************
    public ByteBuffer toByteBuffer() throws ExpException
    {
    	ByteBuffer superBuffer = super.toByteBuffer();
		superBuffer.rewind();
		// Same total as getSize: header, encoded name and four address bytes.
		ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + ByteBufferManager.GetStringSize(m_name) + 4);
		buf.put(superBuffer);
		
		// Aggiungo il nome
		ByteBufferManager.WriteStringToByteBuffer(buf, m_name);
		
		// Aggiungo l'indirizzo IP del client che sta rispondendo
		buf.put(m_oSenderIP.getIP());
		
		return buf;
    }
    
    // ****************************************************************
	public String getName() {
		return m_name;
	}
	
	// ****************************************************************
	public IPAddress getSenderIP() {
		return m_oSenderIP;
	}
	
	// ****************************************************************
	public static Message _Deserialize(ByteBuffer buf) throws ExpException
	{
		NDSMessage msg = new NDSMessage();
		// If the header is too short, fromByteBuffer returns false. The message then keeps its
		// empty name, zero-byte address and undefined protocol and id.
		msg.fromByteBuffer(buf);
		return msg;
	}
}
