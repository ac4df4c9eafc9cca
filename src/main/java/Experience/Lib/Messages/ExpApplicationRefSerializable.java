/*
 * Serializes an application reference as two strings, machine then process id, through
 * ByteBufferManager. getSize sums the two string sizes, so toByteBuffer allocates exactly what the
 * writes need, and fromByteBuffer reads the strings back in the same order.
 */
package Experience.Lib.Messages;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class ExpApplicationRefSerializable extends ExpApplicationRef implements ISerializableForMessage {
	
	public ExpApplicationRefSerializable(){
		super();
	}
	public ExpApplicationRefSerializable(String _m_machine,String _m_procId){
		super(_m_machine,_m_procId);
	}
	public ExpApplicationRefSerializable(ExpApplicationRefConfrontable ref){
		// A null reference becomes an empty machine and process id, so there are still two strings
		// to write.
		super(ref != null ? ref.m_machine : "", ref != null ? ref.m_procId : "");
	}
	public ExpApplicationRefSerializable(ExpApplicationRef ref){
		super(ref != null ? ref.m_machine : "", ref != null ? ref.m_procId : "");
	}
	
	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
		m_machine = ByteBufferManager.ReadStringFromByteBuffer(data);
		m_procId = ByteBufferManager.ReadStringFromByteBuffer(data);
		// The return value never reports failure; it is true after both reads.
		return true;
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException {
		ByteBuffer buf = ByteBuffer.allocate(getSize());
		ByteBufferManager.WriteStringToByteBuffer(buf,m_machine);
		ByteBufferManager.WriteStringToByteBuffer(buf,m_procId);
		// The buffer comes back with its position at the end; callers rewind it before reading, as
		// SorgenteHandleSerializable does.
		return buf;
	}

	@Override
	public int getSize() {
		return ByteBufferManager.GetStringSize(m_machine) + ByteBufferManager.GetStringSize(m_procId) ;
	}

}
