/*
 * Holds a string identifier for a map layer and writes it to and reads it from a ByteBuffer using
 * the ByteBufferManager string helpers. Equality and the hash depend only on that string, so two
 * ids built from the same text match.
 */
package Experience.Lib.API.GUI.Commander.Map;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;
import java.util.UUID;

public class MapLayerId implements ISerializableForMessage
{

    private String     m_id;

    public MapLayerId(String id)
    {
        m_id = id;
    }

    /**
     * Creates an id from a random UUID.
     */
    public MapLayerId()
    {
        m_id = UUID.randomUUID().toString();
    }

    public String getId()
    {
        return m_id;
    }
    
    public void setId(String id)
    {
        m_id = id;
    }

    @Override
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException
    {
        // Reads one string in the layout that WriteStringToByteBuffer produces and always reports
        // success.
        m_id = ByteBufferManager.ReadStringFromByteBuffer(data);
        return true;
    }

    @Override
    public ByteBuffer toByteBuffer() throws ExpException
    {
        // The buffer is sized exactly by GetMySize, so it is full and positioned at its end after
        // the write. Callers rewind it before copying, as MapSymbol and Polyline do.
        ByteBuffer oBuf = ByteBuffer.allocate(GetMySize());

        ByteBufferManager.WriteStringToByteBuffer(oBuf, m_id);

        return oBuf;
    }

    private int GetMySize()
    {
        return ByteBufferManager.GetStringSize(m_id);
    }

    @Override
    public int getSize()
    {
        return GetMySize();
    }

    @Override
	public boolean equals(Object arg0) {
		if (arg0 instanceof MapLayerId) {
			MapLayerId o = (MapLayerId)arg0;
			return m_id.equals(o.getId());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return m_id == null ? 0 : m_id.hashCode();
	}

}
