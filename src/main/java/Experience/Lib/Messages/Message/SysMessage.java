/*
 * A system message whose id is the ordinal of a SysMessageId and which carries one string after
 * the header. The string is written after the protocol and id header and read back from there.
 * _Deserialize builds an empty instance and fills it. Because the id is an ordinal, reordering the
 * SysMessageId constants changes the numbers sent on the wire.
 */
package Experience.Lib.Messages.Message;

import Experience.Lib.API.SysMessageId;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class SysMessage extends Message
{
    //==================================
    String					m_sData = null;
    //==================================

    //**********************************
    private SysMessage(){
    }

    //**********************************
    public SysMessage(SysMessageId eMessageId, String data)
    {
    	super(MessageProtocols.SYSTEM, eMessageId.ordinal());
        m_sData = data;
    }

    //**********************************
    public SysMessage(SysMessageId eMessageId)
    {
    	// This form leaves the data null, and getSize and toByteBuffer pass that null to
    	// ByteBufferManager.
    	super(MessageProtocols.SYSTEM, eMessageId.ordinal());
    }

    //**********************************
    public String GetData() {
        return m_sData;
    }
    
    //********************************************
	protected static Message _Deserialize(ByteBuffer oBuffer) throws ExpException
	{
		SysMessage oMsg = new SysMessage();
		// The result of fromByteBuffer is not checked. A buffer too short for the header leaves
		// the id undefined and the data null.
		oMsg.fromByteBuffer(oBuffer);
		return oMsg;
	}
	
	//********************************************
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException
    {
    	if (super.fromByteBuffer(data))
    	{
    		m_sData = ByteBufferManager.ReadStringFromByteBuffer(data);
      	    return true;
    	}
    	return false;
    }

    //********************************************
    public int getSize()
    {
        return super.getSize() + ByteBufferManager.GetStringSize(m_sData);
    }

    //********************************************
    public ByteBuffer toByteBuffer() throws ExpException
    {
    	ByteBuffer superBuffer = super.toByteBuffer();
        superBuffer.rewind();
        // Allocates the parent header plus the encoded string, the same total getSize computes.
        ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + ByteBufferManager.GetStringSize(m_sData));
        buf.put(superBuffer);
        ByteBufferManager.WriteStringToByteBuffer(buf, m_sData);
        return buf;
    }    
}
