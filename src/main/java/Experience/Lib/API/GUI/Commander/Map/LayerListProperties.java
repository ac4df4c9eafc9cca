package Experience.Lib.API.GUI.Commander.Map;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;

import java.nio.ByteBuffer;

/**
 * Four flag bytes. The list starts shown, not shown by default, with both add options enabled.
 */
public class LayerListProperties implements ISerializableForMessage {
    
    // indica la visibilità della lista
    private boolean m_bShow = true;
    private boolean m_bShowByDefault = false;
    private boolean m_bEnableAddNewDynamicLayer = true;
    private boolean m_bEnableAddNewStaticLayer = true;
    
    @Override
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
        /*
        BYTE 1 Visibilita
        BYTE 1 Enable add new dynamic layer
        BYTE 1 Enable add new static layer
        BYTE 1 Show by default
        */
        m_bShow = (data.get() == 1);
        m_bEnableAddNewDynamicLayer = (data.get() == 1);
        m_bEnableAddNewStaticLayer = (data.get() == 1);
        m_bShowByDefault = (data.get() == 1);
        return true;
    }

    @Override
    public int getSize() {
        // Must stay equal to the fixed allocation in toByteBuffer.
        return 4;
    }

    @Override
    public ByteBuffer toByteBuffer() throws ExpException {
        /*
        BYTE 1 Visibilita
        BYTE 1 Enable add new dynamic layer
        BYTE 1 Enable add new static layer
        BYTE 1 Show by default
        */      
        ByteBuffer oBuff = ByteBuffer.allocateDirect(4);
        oBuff.put((m_bShow?(byte)1:(byte)0));
        oBuff.put((m_bEnableAddNewDynamicLayer?(byte)1:(byte)0));
        oBuff.put((m_bEnableAddNewStaticLayer?(byte)1:(byte)0));
        oBuff.put((m_bShowByDefault?(byte)1:(byte)0));  
        return oBuff;
    }

    public boolean Showing() {
        return m_bShow;
    }

    public void SetShow(boolean bShow) {
        m_bShow = bShow;
    }

    public boolean IsEnableAddNewDynamicLayer() {
        return m_bEnableAddNewDynamicLayer;
    }

    /**
     * @param m_bShowByDefault the m_bShowByDefault to set
     */
    public void setShowByDefault(boolean m_bShowByDefault) {
        this.m_bShowByDefault = m_bShowByDefault;
    }

    /**
     * @return the m_bShowByDefault
     */
    public boolean IsShowByDefault() {
        return m_bShowByDefault;
    }

    public void SetEnableAddNewDynamicLayer(boolean bEnable) {
        m_bEnableAddNewDynamicLayer = bEnable;
    }
    
    public boolean IsEnableAddNewStaticLayer() {
        return m_bEnableAddNewStaticLayer;
    }

    public void SetEnableAddNewStaticLayer(boolean bEnable) {
        m_bEnableAddNewStaticLayer = bEnable;
    }
}
