/*
 * Pairs an A4MapShape shape type with a StaticLayerData, serialised as a 4-byte type ordinal
 * followed by the layer's own bytes. Reading restores the type first and then lets the layer parse
 * the rest of the same buffer, so both methods must keep this order.
 */
package Experience.Lib.API.GUI.Commander.Map;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;

import java.nio.ByteBuffer;

public class FeatureLayerData implements ISerializableForMessage{
    
    private  StaticLayerData m_oData = new StaticLayerData(); 
    private A4MapShape.ShapeType m_eType;

    public FeatureLayerData(A4MapShape.ShapeType eType) {
        m_eType = eType;        
    }
    
    public A4MapShape.ShapeType getType() {
        return m_eType;
    }
    
    public StaticLayerData getLayerData() {
        return m_oData;
    }
    
    @Override
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
        /*
        INT 4 Tipo
        StaticLayerData Static layer data
        */
        m_eType = A4MapShape.ShapeType.fromOrdinal(data.getInt());
        // False when the ordinal matches no ShapeType, for example 3 or -1, or when the layer
        // rejects its bytes; once the type fails, the layer is not parsed at all.
        return !(m_eType == null || !m_oData.fromByteBuffer(data));
    }

    @Override
    public int getSize() {
        return 4 + m_oData.getSize();
    }

    @Override
    public ByteBuffer toByteBuffer() throws ExpException {
        /*
        INT 4 Tipo
        StaticLayerData Static layer data
        */
        
        ByteBuffer oBuff = ByteBuffer.allocate(getSize());
        oBuff.putInt(m_eType.ordinal());
        
        //Ricava il Bytebuffer del dato primario
        ByteBuffer oDataBuffer = m_oData.toByteBuffer();
        // Rewinding copies the nested buffer from its start, whatever position it was returned at.
        oDataBuffer.rewind();
        oBuff.put(oDataBuffer);
        
        return oBuff;
        
    }
    
}
