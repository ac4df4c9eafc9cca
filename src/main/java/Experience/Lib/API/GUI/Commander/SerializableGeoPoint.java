/*
 * Holds an X/Y pair of floats and turns it into, and back from, an 8-byte message payload with X
 * written before Y. It can also be built from text such as "1200#18500". The text constructor
 * either sets both coordinates or throws ExpException.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.O;

import java.nio.ByteBuffer;
import java.util.StringTokenizer;

public class SerializableGeoPoint implements ISerializableForMessage
{
    // Il separatore delle coordinate
    private static final String STRING_SEPARATOR = "#";
    private float m_fX = 0;
    private float m_fY = 0;
    
    public SerializableGeoPoint(float fx, float fy)
    {
        m_fX = fx;
        m_fY = fy;
    }
    
    public SerializableGeoPoint(String point) throws ExpException
    {
        StringTokenizer oTokenizer = new StringTokenizer(point, STRING_SEPARATOR);
        // Exactly two tokens are required. StringTokenizer skips empty tokens, so "1200##18500"
        // still counts as 2, while "1200" or "1#2#3" is rejected.
        if (oTokenizer.countTokens()==2)
        {
            try
            {
                // Il separatore e' il cancelletto, ad esempio "1200#18500"
                m_fX = Float.parseFloat(oTokenizer.nextToken());
                m_fY = Float.parseFloat(oTokenizer.nextToken());
            }
            catch(Exception e)
            {
                O.log(e);
                // A bad number is logged and then reported as ExpException, so no half-parsed
                // point is returned.
                throw new ExpException("Formato numerico non valido!");
            }
            
        }
        else
           throw new ExpException("Impossibile ottenere le coordinate dalla stringa "+point);
    }
    
    public void setX(float fX)
    {
        m_fX = fX;
    }
    
    public void setY(float fY)
    {
        m_fY = fY;
    }
    
    public SerializableGeoPoint()
    {

    }
    
    public float getX()
    {
        return m_fX;
    }

    public float getY()
    {
        return m_fY;
    }

    /**
     * Reads 8 bytes, X then Y, in the same order that toByteBuffer writes them.
     */
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException
    {
        m_fX = data.getFloat();
        m_fY = data.getFloat();
        return true;
    }

    public int getSize()
    {
        return 8; // 4 per il float X + 4 per il float Y
    }


    public ByteBuffer toByteBuffer() throws ExpException
    {
        // The heap buffer uses ByteBuffer's default big-endian order. After the two puts it is
        // returned with its position at 8, not flipped.
        ByteBuffer oBuf = ByteBuffer.allocate(getSize());
        oBuf.putFloat(m_fX);
        oBuf.putFloat(m_fY);
        return oBuf;
    }

    
 }
