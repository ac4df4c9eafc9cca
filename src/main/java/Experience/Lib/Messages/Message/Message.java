/*
 * Root of the wire messages: every message starts with two ints, the protocol and the message id,
 * eight bytes in all. Subclasses extend fromByteBuffer, toByteBuffer and getSize by calling the
 * parent first and appending their own fields, so bytes run from base class to subclass.
 * Deserialize peeks at the protocol int, rewinds the buffer and passes it to the _Deserialize of
 * the class for that protocol. That class then reads the whole message again from the start.
 */
package Experience.Lib.Messages.Message;

import Experience.Lib.API.ExpMessageId;
import Experience.Lib.Exceptions.ExpException;

import java.nio.ByteBuffer;

public abstract class Message implements ISerializableForMessage{
    //============================================================
    private int m_protocol;
    private int m_messageId;
    //============================================================

    //********************************************************
    public Message(int protocol, int id)
    {
        m_protocol = protocol;
        m_messageId = id;
    }

    //********************************************************
    // per la deserialize
    protected Message() {
        // Starting values that fromByteBuffer overwrites when a message is read.
        m_protocol =  MessageProtocols.Undefined;
        m_messageId = ExpMessageId.Undefined.GetId();
    }

    //********************************************************
    public int GetMessageId() {
        return m_messageId;
    }

    //********************************************************
    public int getProtocol() {
        return m_protocol;
    }

    // ******************************************************
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException
    {
        // The two ints need eight bytes. With fewer, nothing is consumed, and false tells
        // subclasses not to read their own fields.
        if (data.remaining() >= 8)
        {
            m_protocol = data.getInt();
            m_messageId = data.getInt();
            return true;
        }

        return false;
    }

    //********************************************************
    public ByteBuffer toByteBuffer() throws ExpException
    {
        // The buffer is returned with its position at 8, which is why callers rewind it before
        // copying.
        ByteBuffer buf = ByteBuffer.allocate(8);
        buf.putInt(m_protocol);
        buf.putInt(m_messageId);
        return buf;
    }

    //********************************************************
    public int getSize()
    {
        return 8;
    }

    //********************************************************
    // filtro in base al protocollo
    public static Message Deserialize(ByteBuffer buf) throws ExpException
    {
        Message ret = null;
        // Rewind moves to position zero, not back to the starting position, so the message must
        // begin at the start of the buffer. For example, a buffer whose first int is 4 is passed
        // to NDSMessage._Deserialize.
        int protocol = buf.getInt();
        buf.rewind();
        switch(protocol)
        {
            case MessageProtocols.Experience :
                ret = ExpMessage._Deserialize(buf);
                break;
            case MessageProtocols.STS :
                ret = STSMessage._Deserialize(buf);
                break;
            case MessageProtocols.SDS :
                ret = SDSMessage._Deserialize(buf);
                break;
            case MessageProtocols.NDS :
                ret = NDSMessage._Deserialize(buf);
                break;
            case MessageProtocols.SYSTEM :
                ret = SysMessage._Deserialize(buf);
                break;
            default :
                throw new ExpException("Protocollo del messaggio sconosciuto: " + protocol);
        }

        // Guards against a handler that yields no message.
        if (ret == null)
            throw new ExpException("Deserializzazione non riuscita per protocollo " + protocol);

        return ret;
    }

    //********************************************************
    protected static Message _Deserialize(ByteBuffer oBuffer) throws ExpException
    {
        // la classe base non può essere deserializzata
        return null;
    }

    //********************************************************
    public String toString()
    {
        return "Messagio " + m_messageId + " del protocollo " + m_protocol;
    }
}
