/*
 * Pairs a layer id with its StaticLayerData and serializes them back to back, id first. The no-arg
 * constructor creates empty parts for fromByteBuffer to fill.
 */
package Experience.Lib.API.GUI.Commander.Map;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;

import java.nio.ByteBuffer;

public class StaticLayerDataUpdate implements ISerializableForMessage {
	public MapLayerId m_oId;
	public StaticLayerData m_oData;
	
	public StaticLayerDataUpdate() {
		m_oId = new MapLayerId();
		m_oData = new StaticLayerData();
	}

	public StaticLayerDataUpdate(MapLayerId oId, StaticLayerData oData) {
		m_oId = oId;
		m_oData = oData;
	}

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
		if (m_oId.fromByteBuffer(data)) {
			return m_oData.fromByteBuffer(data);			
		}
		return false;
	}

	@Override
	public int getSize() {
		return m_oId.getSize() + m_oData.getSize();
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException {
		// Allocates the sum of both getSize values, so each part's toByteBuffer must write exactly
		// the size it reports.
		ByteBuffer oBuf = ByteBuffer.allocate(getSize());

		oBuf.put((ByteBuffer)(m_oId.toByteBuffer().rewind()));
		oBuf.put((ByteBuffer)(m_oData.toByteBuffer().rewind()));

		return oBuf;
	}

}
