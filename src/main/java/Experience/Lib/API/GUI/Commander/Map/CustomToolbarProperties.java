/*
 * Holds whether the custom tool toolbar is visible, hidden by default, and serialises that flag as
 * one byte for messages.
 */
package Experience.Lib.API.GUI.Commander.Map;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;

import java.nio.ByteBuffer;

public class CustomToolbarProperties implements ISerializableForMessage {
    
    // indica la visibilità della toolbar dei custom tool
    private boolean m_bShow = false;
    
    @Override
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
        /*
        BYTE 1 Visibilita
        */
        m_bShow = (data.get() == 1);
        return true;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public ByteBuffer toByteBuffer() throws ExpException {
        /*
        BYTE 1 Visibilita
        */      
        ByteBuffer oBuff = ByteBuffer.allocateDirect(getSize());
        oBuff.put((m_bShow?(byte)1:(byte)0));
        return oBuff;
    }

    public boolean Showing() {
        return m_bShow;
    }

    public void SetShow(boolean bShow) {
        m_bShow = bShow;
    }
}
