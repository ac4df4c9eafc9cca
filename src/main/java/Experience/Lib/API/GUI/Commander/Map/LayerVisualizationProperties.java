package Experience.Lib.API.GUI.Commander.Map;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;

import java.nio.ByteBuffer;

/**
 * Four display flags, all false until set or read. Wire order is visible, obscured, filled,
 * contour, one byte each.
 */
public class LayerVisualizationProperties implements ISerializableForMessage {

    private boolean m_bVisible, m_bObscured, m_bFilled, m_bContour;
    
    /**
     * @return the m_bContour
     */
    public boolean isContour() {
        return m_bContour;
    }

    /**
     * @param m_bContour the m_bContour to set
     */
    public void setContour(boolean m_bContour) {
        this.m_bContour = m_bContour;
    }
    
    /**
     * @return the m_bFilled
     */
    public boolean isFilled() {
        return m_bFilled;
    }

    /**
     * @param m_bFilled the m_bFilled to set
     */
    public void setFilled(boolean m_bFilled) {
        this.m_bFilled = m_bFilled;
    }

    /**
     * @return the m_bVisible
     */
    public boolean isVisible() {
        return m_bVisible;
    }

    /**
     * @param m_bVisible the m_bVisible to set
     */
    public void setVisible(boolean m_bVisible) {
        this.m_bVisible = m_bVisible;
    }

    /**
     * @return the m_bObscured
     */
    public boolean isObscured() {
        return m_bObscured;
    }

    /**
     * @param m_bObscured the m_bObscured to set
     */
    public void setObscured(boolean m_bObscured) {
        this.m_bObscured = m_bObscured;
    }
    
    @Override
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
        /*
        BYTE 1 Visibilita
        BYTE 1 Oscurabile
        BYTE 1 Riempimento
        BYTE 1 Contorno
        */
        setVisible(data.get() == 1);
        setObscured(data.get() == 1);
        setFilled(data.get() == 1);
        setContour(data.get() == 1);

        return true;
    }

    @Override
    public ByteBuffer toByteBuffer() throws ExpException {
        /*
        BYTE 1 Visibilita
        BYTE 1 Oscurabile
        BYTE 1 Riempimento
        BYTE 1 Contorno
        */
        ByteBuffer oBuf = ByteBuffer.allocate(getSize());
        oBuf.put((byte)(isVisible()?1:0));
        oBuf.put((byte)(isObscured()?1:0));
        oBuf.put((byte)(isFilled()?1:0));
        oBuf.put((byte)(isContour()?1:0));
        return oBuf;
    }

    @Override
    public int getSize() {
        // One byte per flag, matching the four put() calls in toByteBuffer.
        return 4;
    }

    @Override
    public String toString() {
        // Reports only the visible and obscured flags; filled and contour are left out.
        return "Visible: " + m_bVisible + " - Obscured: " + m_bObscured;
    }
}
