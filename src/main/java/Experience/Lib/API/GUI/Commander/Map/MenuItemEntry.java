/*
 * A menu entry pairing display text with an id, serialized as two ByteBufferManager strings with
 * the id first and the text second. The no-argument constructor sets both to empty strings, so an
 * entry can exist before fromByteBuffer fills it.
 */
package Experience.Lib.API.GUI.Commander.Map;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class MenuItemEntry implements ISerializableForMessage
{
    private String  m_sText;
    private String  m_sId;

    public MenuItemEntry()
    {
        m_sText = "";
        m_sId = "";
    }

    public MenuItemEntry(String text, String id)
    {
        m_sText = text;
        m_sId = id;
    }

    public String getId()
    {
        return m_sId;
    }

    public String getText()
    {
        return m_sText;
    }

    @Override
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException
    {
        // The read order, id then text, mirrors toByteBuffer. This method always returns true.
        m_sId = ByteBufferManager.ReadStringFromByteBuffer(data);
        m_sText = ByteBufferManager.ReadStringFromByteBuffer(data);

        return true;
    }

    @Override
    public ByteBuffer toByteBuffer() throws ExpException
    {
        // Sized exactly by getSize, so the returned buffer is full and positioned at its end.
        ByteBuffer oBuff = ByteBuffer.allocate(getSize());

        ByteBufferManager.WriteStringToByteBuffer(oBuff, m_sId);
        ByteBufferManager.WriteStringToByteBuffer(oBuff, m_sText);

        return oBuff;
    }

    @Override
    public int getSize()
    {
        return ByteBufferManager.GetStringSize(m_sId) + ByteBufferManager.GetStringSize(m_sText);
    }

}
