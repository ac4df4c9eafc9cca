/*
 * Serializes a source handle as its owner reference (two strings via
 * ExpApplicationRefSerializable), then the buffer GUID as two longs, least significant first, then
 * the int type. getSize adds up these parts so that toByteBuffer allocates the exact size, and
 * fromByteBuffer reads the fields back in the same order.
 */
package Experience.Lib.Messages;

import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;

import java.nio.ByteBuffer;

public class SorgenteHandleSerializable extends CSorgenteHandle implements ISerializableForMessage {
		
	public SorgenteHandleSerializable(){
		super();
	}
	
	public SorgenteHandleSerializable(ExpApplicationRef _m_owner,CGUID _m_bufferId,int _m_type){
		super(_m_owner,_m_bufferId,_m_type);
	}
	public SorgenteHandleSerializable(CSorgenteHandle handle){
		super(handle.m_owner,handle.m_bufferId,handle.m_type);
	}
	
	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
		ExpApplicationRefSerializable serRef = new ExpApplicationRefSerializable();
		
		// The owner read returns true, so the GUID and type are read straight after its two
		// strings.
		if (serRef.fromByteBuffer(data)){
			m_owner = serRef;
			m_bufferId = new CGUID();
			m_bufferId.m_lLeastSig = data.getLong();
			m_bufferId.m_lMostSig = data.getLong();
			m_type = data.getInt();
		}
		
		
		return true;
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException {
		ByteBuffer buf = ByteBuffer.allocate(getSize());
		// A null owner is written as two empty strings.
		ExpApplicationRefSerializable serRef = new ExpApplicationRefSerializable(m_owner);
		ByteBuffer refBuffer = serRef.toByteBuffer();
		// The owner buffer's position is at its end; without rewinding, put would copy nothing.
		refBuffer.rewind();
		buf.put(refBuffer);
		buf.putLong(m_bufferId.m_lLeastSig);
		buf.putLong(m_bufferId.m_lMostSig);
		buf.putInt(m_type);
		// Returned with its position at the end; callers rewind before reading.
		return buf;
	}

	@Override
	public int getSize() {
		ExpApplicationRefSerializable serRef = new ExpApplicationRefSerializable(m_owner);
		// The 16 bytes are the two GUID longs and the 4 bytes are the type; for example, owner
		// strings taking 8 bytes each give 8+8+16+4 = 36.
		return serRef.getSize() + (m_bufferId == null ? 0 : 16) + 4;
	}

}
