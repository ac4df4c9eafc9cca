/*
 * Holds the two display options of a button list, which default to PUSH buttons in a HORIZONTAL
 * layout, and converts them to and from the two-byte payload that SetProperties sends.
 */
package Experience.Lib.API.GUI.Commander.ButtonList;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;

import java.nio.ByteBuffer;

public class ButtonListProperties implements ISerializableForMessage
{
    private ButtonListStyles.ButtonStyle m_eButtonStyle = ButtonListStyles.ButtonStyle.PUSH;
    private ButtonListStyles.LayoutType m_eLayoutType = ButtonListStyles.LayoutType.HORIZONTAL;

    public ButtonListStyles.ButtonStyle getButtonStyle()
    {
        return m_eButtonStyle;
    }

    public void setButtonStyle(ButtonListStyles.ButtonStyle eButtonStyle)
    {
        this.m_eButtonStyle = eButtonStyle;
    }

    public ButtonListStyles.LayoutType getLayoutType()
    {
        return m_eLayoutType;
    }

    public void setLayoutType(ButtonListStyles.LayoutType eLayoutType)
    {
        this.m_eLayoutType = eLayoutType;
    }

    @Override
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException
    {
        // Bytes are read in the order toByteBuffer writes them, style then layout. Each byte
        // indexes values(), so a byte outside the ordinal range throws
        // ArrayIndexOutOfBoundsException.
        this.m_eButtonStyle = ButtonListStyles.ButtonStyle.values()[data.get()];
        this.m_eLayoutType = ButtonListStyles.LayoutType.values()[data.get()];

        return true;
    }

    @Override
    public int getSize()
    {
        return 2;
    }

    @Override
    public ByteBuffer toByteBuffer() throws ExpException
    {
        ByteBuffer oBuff = ByteBuffer.allocate(getSize());

        // Each enum is written as its ordinal in one byte; for example, RADIO with VERTICAL gives
        // the bytes 2 then 1.
        oBuff.put((byte) this.m_eButtonStyle.ordinal());
        oBuff.put((byte) this.m_eLayoutType.ordinal());

        return oBuff;
    }
}
