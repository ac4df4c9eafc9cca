/*
 * A service-table message holding rows of ServiceTableEntry after the protocol and id header. On
 * the wire, a four-byte row count precedes the rows. Each row is written by the entry itself and
 * read back by ServiceTableEntry.Build. getRows and the public field give the live vector, not a
 * copy, so changes through either affect what is serialized.
 */
package Experience.Lib.Messages.Message;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.ServiceTableEntry;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Vector;

public class STSMessage extends Message
{
    //============================================
    public Vector<ServiceTableEntry> m_rows = new Vector<ServiceTableEntry>();
    //============================================

    //********************************************
    public STSMessage(int id)
    {
        super(MessageProtocols.STS, id);
    }

    //********************************************
    // per la deserialize
    private STSMessage() {}
    
    //********************************************
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException 
	{
		if (super.fromByteBuffer(data)) 
		{
			// Each iteration lets Build consume one entry from the current position. Rows are
			// appended, so reading into an instance that already has rows keeps the old ones.
			int sz = data.getInt();
			for (int i=0; i<sz; ++i)
				m_rows.add(ServiceTableEntry.Build(data));	
			
			return true;
		}
			
		return false;
	}

    //********************************************
	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer superBuffer = super.toByteBuffer();
		superBuffer.rewind();
		// Room for the header, the count and every entry's getSize. Each entry's buffer must not
		// exceed its getSize for the total to fit.
		ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + getMySize());
		buf.put(superBuffer);
		buf.putInt(m_rows.size());
		Iterator iter = m_rows.iterator();
		while (iter.hasNext()) {
			ServiceTableEntry entry = (ServiceTableEntry) iter.next();
			// Each entry buffer is rewound before copying, since put copies from its position to
			// its limit.
			buf.put((ByteBuffer) (entry.toByteBuffer().rewind()));
		}
		return buf;
	}
	
	//********************************************
	@Override
	public int getSize()
	{
		return super.getSize() + getMySize();
	}

    //********************************************
    private final int getMySize()
    {
		// 4 byte per l'integer con il numero di righe
    	int sz = 4;	

		// aggiungo le righe
		Iterator iter = m_rows.iterator();
		// For example, two entries of 10 and 14 bytes give 4 + 10 + 14 = 28 bytes beyond the
		// header.
		while(iter.hasNext())
		{
			ServiceTableEntry entry = (ServiceTableEntry)iter.next();
			sz += entry.getSize();
		}
		return sz;
    }

    //********************************************
    public void AddRow(ServiceTableEntry entry) {
        m_rows.add(entry);
    }

    //********************************************
    public Vector<ServiceTableEntry> getRows() {
        return m_rows;
    }
	
	//********************************************
    public void Clear()
    {
        m_rows.clear();
    }

	// ****************************************************************
	public static Message _Deserialize(ByteBuffer buf) throws ExpException
	{
		// If the header is too short, the message has no rows and an undefined protocol and id.
		STSMessage msg = new STSMessage();
		msg.fromByteBuffer(buf);
		return msg;
	}
}
