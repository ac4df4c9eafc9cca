/*
 * Map event naming the selected tool, serialized as the base event followed by one string. The
 * three-argument constructor uses the MapToolSelected id. The four-argument one lets subclasses
 * such as EItemToolSelected pass their own id and append fields after the tool name.
 */
package Experience.Lib.API.GUI.Commander.Map.Events;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class EMapToolSelected extends EMapEvent {

	private String m_toolName;

	protected EMapToolSelected() {
		super();
	}

	public EMapToolSelected(String sControlName, ExpApplicationRef oRef,
			String toolName) {
		this(EventId.MapToolSelected, sControlName, oRef, toolName);
	}

	public EMapToolSelected(EventId eId, String sControlName, ExpApplicationRef oRef, String toolName) {
		super(eId, sControlName, oRef);
		m_toolName = toolName;
	}

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
		if (super.fromByteBuffer(data)) {
			m_toolName = ByteBufferManager.ReadStringFromByteBuffer(data);
			return true;
		}
		return false;
	}

	@Override
	public int getSize() {
		return super.getSize() + ByteBufferManager.GetStringSize(m_toolName);
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException {
		// The parent buffer is rewound so its full content is copied; the tool name is then
		// written after it, matching the read order in fromByteBuffer.
		ByteBuffer superBuffer = (ByteBuffer)(super.toByteBuffer().rewind());	
		ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + ByteBufferManager.GetStringSize(m_toolName));
		buf.put(superBuffer);

		ByteBufferManager.WriteStringToByteBuffer(buf, m_toolName);

		return buf;
	}

	public String getToolName() {
		return m_toolName;
	}
	
}
