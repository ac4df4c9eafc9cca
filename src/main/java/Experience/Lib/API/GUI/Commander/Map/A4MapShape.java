package Experience.Lib.API.GUI.Commander.Map;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class A4MapShape implements ISerializableForMessage{

    // numeri assegnati ai tipi di dati da visualizzare su mappa e ai relativi stili
    public enum ShapeStyle {
        /**
         * The wire format carries ordinal(), so inserting or reordering constants changes what
         * stored data decodes to.
         */
        pointCircle,
        pointCross,
        pointSquare,
        pointStar,
        pointTriangle,
        pointRaster,
        polylineHash,
        polygonFill,
        polygonGradientFill,
        polygonRaster;
        /**
         * Returns null for an out-of-range value; fromByteBuffer turns that into an ExpException.
         */
        public static ShapeStyle fromOrdinal(int iOrdinal) {
            for (ShapeStyle e:values())
                if (iOrdinal == e.ordinal())
                    return e;
            return null;
        }
    }
    
    public enum ShapeType {
        point,
        polyline,
        polygon;
        public static ShapeType fromOrdinal(int iOrdinal) {
            for (ShapeType e:values())
                if (iOrdinal == e.ordinal())
                    return e;
            return null;
        }
    }
    
    public Polyline m_oData = null;
    public int m_iWidth = 1;
    public ShapeType m_eShapeType = null;
    public ShapeStyle m_eShapeStyle = null;    
    public ISerializableForMessage m_oStyleData = null;
    
    /**
     * The style stays null here and in the other constructor. It must be set before toByteBuffer,
     * which calls ordinal() on it.
     */
    public A4MapShape() {
        m_oData = new Polyline();
        m_eShapeType = ShapeType.point;
    }
    
    public A4MapShape(Polyline data, ShapeType etype) {
        m_oData = data;
        m_eShapeType = etype;
    }
    
    @Override
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
        /*
            INT 4 Tipo di dato
            INT 4 Stile
            INT 4 Spessore
            INT 4 Boolean dati stile presenti - Se true i dati sono presenti
                STRING Classe del dato
                DATI Dati in base alla stringa classe lunghezza variabile
            INT 4 Boolean dati poliline presenti - Se true i dati sono presenti
                DATI Dati poliline
        */
        
        // tipo dato e stile
        m_eShapeType = ShapeType.fromOrdinal(data.getInt());
        m_eShapeStyle = ShapeStyle.fromOrdinal(data.getInt());
        
        
        if (m_eShapeStyle == null || m_eShapeType == null)
            throw new ExpException("Impossibile ottenere stile e tipo");

        // spessore
        m_iWidth = data.getInt();
        
        String sClass = null;
        // Only the value 1 marks style data as present; any other value skips the class name.
        if (data.getInt() == 1)
            sClass = ByteBufferManager.ReadStringFromByteBufferUTF8(data);
            
        if (sClass != null && sClass.length() > 0) {
            
            // ricava l'oggetto con i reflection
            Object oIst = null;
            try {
                // The named class must implement ISerializableForMessage and have a public
                // no-argument constructor. It is loaded without running its static initialization.
                Class<?> oClass = Class.forName(sClass, false, A4MapShape.class.getClassLoader());
                if (ISerializableForMessage.class.isAssignableFrom(oClass))
                    oIst = oClass.newInstance();
            } catch (Exception ex) {
                throw new ExpException("Impossibile ottenere l'oggetto per " + sClass);
            }
            if (oIst instanceof ISerializableForMessage)
                m_oStyleData = (ISerializableForMessage)oIst;
            else
                throw new ExpException("Dati dello stile non riconosciuti");
            
            // imposta i dati
            if (!m_oStyleData.fromByteBuffer(data))
                throw new ExpException("Dati dello stile non validi");
        }
        
        // When the flag is not 1, m_oData keeps whatever it held before this call.
        if (data.getInt() == 1) {
            m_oData = new Polyline();
            m_oData.fromByteBuffer(data);
        }
        
       
        return true;
    }
    
    @Override
    public int getSize() {
        // Covers type, style, width and the style-present flag. Example: no style data and a
        // 20-byte polyline gives 16 + 4 + 20 = 40.
        int iSz = 4 + 4 + 4 + 4;
        if (m_oStyleData != null) {
            // calcola le dimensioni dell'header dei dati
            String sClass = m_oStyleData.getClass().getName();
            iSz += ByteBufferManager.GetStringSizeUTF8(sClass) + m_oStyleData.getSize();
        }
            
        // The extra 4 is the polyline-present flag, which is written even when m_oData is null.
        return iSz + 4 + (m_oData != null?m_oData.getSize():0);
    }

    @Override
    public ByteBuffer toByteBuffer() throws ExpException {
        // alloca il buffer
        ByteBuffer oBuff = ByteBuffer.allocate(getSize());
        
        // tipo dato e stile
        oBuff.putInt(m_eShapeType.ordinal());
        oBuff.putInt(m_eShapeStyle.ordinal());

        // spessore
        oBuff.putInt(m_iWidth);

        // dati header per i dati dello stile
        if (m_oStyleData != null) {
            oBuff.putInt(1); // ci sono dati dello stile
            ByteBufferManager.WriteStringToByteBufferUTF8(oBuff, m_oStyleData.getClass().getName());
            ByteBuffer oTmp = m_oStyleData.toByteBuffer();
            // Sub-buffers come back with their position at the end, so rewind lets put() copy from
            // the start. getSize must match the bytes written exactly, or put() overflows.
            oTmp.rewind();
            oBuff.put(oTmp);
        }
        else
            oBuff.putInt(0); // niente header dati

        if (m_oData != null) {
            oBuff.putInt(1);
            ByteBuffer oTmp = m_oData.toByteBuffer();
            oTmp.rewind();
            oBuff.put(oTmp);            
        }
        else
            oBuff.putInt(0);
        
        return oBuff;
    }
    
}
