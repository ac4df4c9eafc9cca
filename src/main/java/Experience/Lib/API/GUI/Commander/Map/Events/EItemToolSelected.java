/*
 * Extends the tool-selection event with a longitude, a latitude and a string payload, and this
 * constructor always uses the MapItemIdSelected id. After the parent's bytes come two floats,
 * longitude first, then the string, and fromByteBuffer reads them back in that same order.
 */
package Experience.Lib.API.GUI.Commander.Map.Events;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class EItemToolSelected extends EMapToolSelected {

	private String m_sData;
	private float m_fLon = 0f;
	private float m_fLat = 0f;	

	protected EItemToolSelected() {
		super();
	}
	
	public EItemToolSelected(String sControlName, ExpApplicationRef oRef, String toolName, String sData, float fLon, float flat) {
		super(EventId.MapItemIdSelected, sControlName, oRef, toolName);
		
		m_sData = sData;
		m_fLon = fLon;
		m_fLat = flat;
	}

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
		if (super.fromByteBuffer(data)) {		
			m_fLon = data.getFloat();
			m_fLat = data.getFloat();
			m_sData = ByteBufferManager.ReadStringFromByteBuffer(data);
			return true;
		}
		return false;
	}

	@Override
	public int getSize() {
		// The 8 covers the two 4-byte floats; toByteBuffer allocates the same total.
		return super.getSize() + ByteBufferManager.GetStringSize(m_sData) + 8;
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException {
		// Rewinding sets the position to 0 so put copies the whole parent serialization rather
		// than the empty tail after its last write.
		ByteBuffer oSuperBuff = (ByteBuffer)(super.toByteBuffer().rewind());
		ByteBuffer oBuff = ByteBuffer.allocate(oSuperBuff.remaining() + ByteBufferManager.GetStringSize(m_sData) + 8);
		
		oBuff.put(oSuperBuff);
		oBuff.putFloat(m_fLon);
		oBuff.putFloat(m_fLat);
		ByteBufferManager.WriteStringToByteBuffer(oBuff, m_sData);
		
		return oBuff;
	}
	
	public String getItemData() {
		return m_sData;
	}

	public float getLon() {
		return m_fLon;
	}

	public float getLat() {
		return m_fLat;
	}
	

}
