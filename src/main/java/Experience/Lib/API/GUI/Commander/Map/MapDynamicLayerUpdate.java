/*
 * Bundles a layer id with a MapDynamicLayer into one message payload, which
 * MapCommander.UpdateDynamicLayer sends with its update command. The id's bytes come first and the
 * layer's follow, in both serialization and deserialization.
 */
package Experience.Lib.API.GUI.Commander.Map;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;

import java.nio.ByteBuffer;

public class MapDynamicLayerUpdate implements ISerializableForMessage
{
    /**
     * Identificativo del layer
     */
    private MapLayerId m_oId = new MapLayerId();

    /**
     * Aggiornamento delle caratteristiche del layer
     */
    private MapDynamicLayer m_oLayer = new MapDynamicLayer();

    /**
     * Metodo get per il campo m_oId
     * @return m_oId identificativo layer
     */
    public MapLayerId getMapLayerId()
    {
        return this.m_oId;
    }

    /**
     * Metodo get per il campo m_oLayer
     * @return m_oLayer dati layer
     */
    public MapDynamicLayer getMapDynamicLayer()
    {
        return this.m_oLayer;
    }

    public MapDynamicLayerUpdate()
    {
    }

    public MapDynamicLayerUpdate(MapLayerId id, MapDynamicLayer layer)
    {
        m_oId = id;
        m_oLayer = layer;
    }

    @Override
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException
    {
        // The id is read first because its bytes precede the layer's. If reading the id fails, the
        // layer is left untouched.
        if(m_oId.fromByteBuffer(data))
            return m_oLayer.fromByteBuffer(data);
        return false;
    }

    @Override
    public ByteBuffer toByteBuffer() throws ExpException
    {
        ByteBuffer oBuf = ByteBuffer.allocate(getSize());
        // Each part is rewound before copying. MapDynamicLayer.toByteBuffer leaves its position at
        // the end, so without the rewind nothing would remain to copy.
        oBuf.put((ByteBuffer) m_oId.toByteBuffer().rewind());
        oBuf.put((ByteBuffer) m_oLayer.toByteBuffer().rewind());
        return oBuf;
    }

    @Override
    public int getSize()
    {
        // The buffer that toByteBuffer allocates is exactly the id size plus the layer size.
        return m_oId.getSize() + m_oLayer.getSize();
    }
}
