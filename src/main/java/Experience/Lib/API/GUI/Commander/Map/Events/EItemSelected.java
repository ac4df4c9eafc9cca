/*
 * Carries the indices of selected items as an event and converts it to and from bytes that append
 * an int count and that many int indices after the ExpEvent fields. A single index is wrapped in a
 * one-element array. An empty or null list is written as count zero and read back as null.
 */
package Experience.Lib.API.GUI.Commander.Map.Events;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;

import java.nio.ByteBuffer;

public class EItemSelected extends ExpEvent {

	/**
	 * Null when built by the protected constructor or after reading a zero count; GetItemIdx then
	 * reports -1.
	 */
	private int[] m_itemIdx = null;

	public EItemSelected(int eventId, String controlName, ExpApplicationRef appRef, int itemIdx) {
		super(eventId, controlName, appRef);
		
		m_itemIdx = new int[1];
		m_itemIdx[0] = itemIdx;
	}

	public EItemSelected(int eventId, String controlName, ExpApplicationRef appRef, int[] itemIdx) {
		super(eventId, controlName, appRef);
		
		m_itemIdx = itemIdx;
	}

	protected EItemSelected() {
		super();
	}

	public int GetItemIdx() {
		if (m_itemIdx != null && m_itemIdx.length != 0)
			return m_itemIdx[0];
		else
			return -1;
	}

	public int[] GetItemIdxArray() {
		return m_itemIdx;
	}	

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
		if (super.fromByteBuffer(data)) {
			int iLen = data.getInt();
			// Each index needs 4 bytes, so with 10 bytes left any count above 2 is rejected before
			// an array is allocated.
			if (iLen < 0 || iLen > data.remaining() / 4)
				throw new ExpException("Numero di elementi non valido: " + iLen);
			if (iLen != 0) {
				m_itemIdx = new int[iLen];
				for (int i = 0; i < m_itemIdx.length; i++) {
					m_itemIdx[i] = data.getInt();
				}
			} else {
				m_itemIdx = null;
			}			
			return true;
		}
		return false;
	}

	@Override
	public int getSize() {
		// Adds 4 bytes for the count plus 4 per index; for {3, 7} that is 12 bytes on top of the
		// base size, the same sum toByteBuffer allocates.
		return super.getSize() + 4 + (m_itemIdx == null ? 0 : m_itemIdx.length * 4);
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException {
		ByteBuffer superBuffer = (ByteBuffer)(super.toByteBuffer().rewind());				
		ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + 4 + (m_itemIdx == null ? 0 : m_itemIdx.length * 4));
		buf.put(superBuffer);
		if (m_itemIdx != null && m_itemIdx.length != 0) {
			buf.putInt(m_itemIdx.length);
			for (int i = 0; i < m_itemIdx.length; i++) {
				buf.putInt(m_itemIdx[i]);
			}
		} else {
			buf.putInt(0);
		}
		
		return buf;
	}

}
