/*
 * Adds the sending application's reference, its machine and process id, after the eight-byte
 * protocol and id header. The reference is kept as an ExpApplicationRefSerializable so it can be
 * written after the header and read back from the same place. Subclasses append their own fields
 * after it.
 */
package Experience.Lib.Messages.Message;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.ExpApplicationRefSerializable;

import java.nio.ByteBuffer;

public class MessageSentByExperience extends Message
{
    // =========================================
    protected ExpApplicationRefSerializable m_sender;		// mittente del messaggio
    // =========================================

    //**********************************************
    public MessageSentByExperience(int protocol, int id, ExpApplicationRef sender)
    {
        super(protocol, id);
        // Takes only the machine and process id from the given reference to build the serializable
        // sender.
        m_sender = new ExpApplicationRefSerializable(sender.m_machine, sender.m_procId);
    }

    //**********************************************
    protected MessageSentByExperience()
    {
        // Starting values that fromByteBuffer overwrites when a message is read.
        m_sender = new ExpApplicationRefSerializable("_", "_");
    }

    //**********************************************
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException
    {
        // The sender is read only after the header succeeds, and the sender's own result becomes
        // this method's result.
        if (super.fromByteBuffer(data))
            return m_sender.fromByteBuffer(data);

        return false;
    }

    //**********************************************
    public ByteBuffer toByteBuffer() throws ExpException
    {
        ByteBuffer superBuffer = super.toByteBuffer();
        ByteBuffer senderBuffer = m_sender.toByteBuffer();

        // Both parts come back with their position at the end, so each is rewound before being
        // copied into the combined buffer.
        superBuffer.rewind();
        senderBuffer.rewind();

        ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + senderBuffer.remaining());
        buf.put(superBuffer);
        buf.put(senderBuffer);
        return buf;
    }

    // **********************************************
    public ExpApplicationRefSerializable GetSender() {
        return m_sender;
    }

    //**********************************************
    public int getSize()
    {
        return super.getSize() + m_sender.getSize();
    }
}
