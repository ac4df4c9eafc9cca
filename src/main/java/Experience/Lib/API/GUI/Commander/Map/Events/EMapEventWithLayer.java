/*
 * Adds a MapLayerId to a map event, serialized right after the base event fields. Reading, sizing
 * and writing each handle the base part first and then hand the layer part to MapLayerId.
 */
package Experience.Lib.API.GUI.Commander.Map.Events;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.API.GUI.Commander.Map.MapLayerId;
import Experience.Lib.Exceptions.ExpException;

import java.nio.ByteBuffer;

public class EMapEventWithLayer extends EMapEvent {

	/**
	 * Pre-built so an instance from the no-arg constructor has an object for fromByteBuffer to
	 * fill; the public constructor stores the caller's instance in its place.
	 */
	private MapLayerId m_oLayerId = new MapLayerId();

	protected EMapEventWithLayer() {
		super();
	}
	
	public EMapEventWithLayer(EventId oEventId, String sControlName, ExpApplicationRef oAppRef, MapLayerId oId) {
		super(oEventId, sControlName, oAppRef);
		m_oLayerId = oId;
	}

	public MapLayerId getLayerId() {
		return m_oLayerId;
	}

	public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
		if (super.fromByteBuffer(data)) {
			return m_oLayerId.fromByteBuffer(data);
		}
		return false;
	}

	public int getSize() {
		return super.getSize() + m_oLayerId.getSize();
	}

	public ByteBuffer toByteBuffer() throws ExpException {
		ByteBuffer superBuffer = (ByteBuffer)(super.toByteBuffer().rewind());	
		ByteBuffer oBufLayerId = m_oLayerId.toByteBuffer();
		oBufLayerId.rewind();
		if (oBufLayerId != null) {
			// Sized from the layer id's getSize, which must match the bytes its toByteBuffer
			// writes, or the put will not fit.
			ByteBuffer oBuf = ByteBuffer.allocate(superBuffer.remaining() + m_oLayerId.getSize());
			oBuf.put(superBuffer);
			oBuf.put(oBufLayerId);
			return oBuf;
		} else {
			throw new ExpException("Impossibile serializzare i dati");
		}
	}
}
