/*
 * Map layer event that carries LayerVisualizationProperties after the layer id, under the
 * MapLayerPropertiesChange id. The bytes are the base event, then the layer id, then the
 * properties. fromByteBuffer reads them in that order and fills the properties object created by
 * the protected constructor.
 */
package Experience.Lib.API.GUI.Commander.Map.Events;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.API.GUI.Commander.Map.LayerVisualizationProperties;
import Experience.Lib.API.GUI.Commander.Map.MapLayerId;
import Experience.Lib.Exceptions.ExpException;

import java.nio.ByteBuffer;

public class EMapLayerPropertiesChange extends EMapEventWithLayer {

	private LayerVisualizationProperties m_oProperties;
	
	/**
	 * Creates empty properties, to be filled by fromByteBuffer.
	 */
	protected EMapLayerPropertiesChange() {
		super();
		m_oProperties = new LayerVisualizationProperties();
	}

	public EMapLayerPropertiesChange(String sControlName, ExpApplicationRef oRef, MapLayerId oLayerId, LayerVisualizationProperties oProperties) {
		super(EventId.MapLayerPropertiesChange, sControlName, oRef, oLayerId);
		// Stores the caller's object itself, so later changes to it show up in this event and in
		// its serialization.
		m_oProperties = oProperties;
	}	

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
		if (super.fromByteBuffer(data)) {
			return m_oProperties.fromByteBuffer(data);
		}
		return false;
	}

	@Override
	public int getSize() {
		return super.getSize() + mySize();
	}

	private int mySize() {
		return m_oProperties.getSize();
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException {
		ByteBuffer superBuffer = (ByteBuffer)(super.toByteBuffer().rewind());	
		ByteBuffer oBufProperties = m_oProperties.toByteBuffer();
		if (oBufProperties != null) {
			oBufProperties.rewind();
			// Sized as the rewound parent bytes plus the properties' getSize, which must equal the
			// length their toByteBuffer writes for the put to fit.
			ByteBuffer oBuf = ByteBuffer.allocate(superBuffer.remaining() + mySize());
			oBuf.put(superBuffer);
			oBuf.put(oBufProperties);
			return oBuf;
		} else {
			throw new ExpException("Impossibile serializzare i dati");
		}
	}
	
	public LayerVisualizationProperties getProperties() {
		return m_oProperties;
	}

}
