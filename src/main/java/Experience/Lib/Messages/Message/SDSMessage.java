/*
 * An SDS-protocol message carrying a service identifier string after the sender reference
 * inherited from MessageSentByExperience. The layout is header, then sender, then service id, and
 * the read, write and size methods all follow that order. _Deserialize is the hook
 * Message.Deserialize calls for the SDS protocol.
 */
package Experience.Lib.Messages.Message;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class SDSMessage extends MessageSentByExperience
{
    private String m_serviceId;			// servizio
    
    //********************************************
    public SDSMessage(int messageId, ExpApplicationRef sender, String serviceId)
    {
        super(MessageProtocols.SDS, messageId, sender);
        m_serviceId = serviceId;
    }
    
    //********************************************
    private SDSMessage() {
    }
    
    //********************************************
    public String getServiceId() {
    	return m_serviceId;
    }
    
    //********************************************
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException
    {
    	// Stops before the service id when the header or the sender could not be read.
    	if (!super.fromByteBuffer(data))
    		return false;
    	
    	m_serviceId = ByteBufferManager.ReadStringFromByteBuffer(data);
    	return true;
    }
    
    //********************************************
    public int getSize()
    {
        return super.getSize() + ByteBufferManager.GetStringSize(m_serviceId);
    }

    //********************************************
    public ByteBuffer toByteBuffer() throws ExpException
    {
        ByteBuffer superBuffer = super.toByteBuffer();
        superBuffer.rewind();
        // Allocation covers the parent bytes and the encoded service id, matching getSize.
        ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + ByteBufferManager.GetStringSize(m_serviceId));
        buf.put(superBuffer);
        ByteBufferManager.WriteStringToByteBuffer(buf, m_serviceId);
        return buf;
    }
	
	//********************************************
	public static Message _Deserialize(ByteBuffer buf) throws ExpException
	{
		SDSMessage msg = new SDSMessage();
		// When the buffer is too short for the header or sender, the private constructor's
		// defaults remain and the service id stays null.
		msg.fromByteBuffer(buf);
		return msg;
	}
}
