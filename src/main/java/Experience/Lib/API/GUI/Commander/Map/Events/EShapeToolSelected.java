/*
 * Carries a map shape-tool selection as the inherited event fields followed by a serialized vector
 * of geographic points. The no-argument constructor leaves the points unset until fromByteBuffer
 * reads the superclass fields and then the vector, in that order; toByteBuffer writes the same two
 * parts in the same order, so the layouts must stay aligned.
 */
package Experience.Lib.API.GUI.Commander.Map.Events;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.API.GUI.Commander.SerializableGeoPoint;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.SerializableVector;

import java.nio.ByteBuffer;

/**
 * Evento di selezione di un tool di forma sulla mappa, con i punti della forma
 *
 */
public class EShapeToolSelected extends EMapToolSelected
{
    /**
     * Null until set by the data constructor or by fromByteBuffer.
     */
    private SerializableVector<SerializableGeoPoint> m_svoPoints;

    /********************* Metodi propri *********************/

    public SerializableVector<SerializableGeoPoint> getPoints()
    {
        return m_svoPoints;
    }
    
    public EShapeToolSelected()
    {
        super();
    }
    
    public EShapeToolSelected(String sControlName, ExpApplicationRef oRef, String toolName, SerializableVector<SerializableGeoPoint> points)
    {
        super(EventId.ShapeToolSelected, sControlName, oRef, toolName);
        m_svoPoints = points;
    }

    /********************* Metodi ereditati *********************/

    @Override
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException
    {
        if (super.fromByteBuffer(data))
        {
            // A new vector is built on each read, replacing earlier points; the class argument
            // tells it which element type to create.
            m_svoPoints = new SerializableVector<SerializableGeoPoint>(SerializableGeoPoint.class);
            return m_svoPoints.fromByteBuffer(data);
        }
        return false;
    }

    @Override
    public int getSize()
    {
        return super.getSize() + m_svoPoints.getSize();
    }

    @Override
    public ByteBuffer toByteBuffer() throws ExpException
    {
        // Sized by getSize, which must equal the superclass bytes plus the vector bytes, or the
        // puts below would overflow.
        ByteBuffer oBuf = ByteBuffer.allocate(getSize());
        ByteBuffer oSuperBuffer = (ByteBuffer) super.toByteBuffer().rewind();
        ByteBuffer oVectorBuf = (ByteBuffer) m_svoPoints.toByteBuffer()
                .rewind();
        oBuf.put(oSuperBuffer);
        oBuf.put(oVectorBuf);
        return oBuf;
    }
}
