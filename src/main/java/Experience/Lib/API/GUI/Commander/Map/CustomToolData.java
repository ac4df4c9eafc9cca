package Experience.Lib.API.GUI.Commander.Map;

import Experience.Lib.API.GUI.ExpIcon;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

/**
 * Tool description for messages: three strings, a style int and an optional icon. Read and write
 * use this same order.
 */
public class CustomToolData implements ISerializableForMessage {
    
    // nome e descrizione del tool
    private String m_sName, m_sDescr;
    
    // stile
    private int m_iStyle;
    
    // icona
    private ExpIcon m_oIcon = null;
    
    // nome del campo della tabella dei dati
    private String m_sFieldName = "";
    
    /**
     * Name and description stay null until fromByteBuffer or the other constructor fills them.
     */
    public CustomToolData() {
        
    }
    
    public CustomToolData(String sName, String sDescr, int iStyle) {
        m_sName = sName;
        m_sDescr = sDescr;
        m_iStyle = iStyle;
    }
    
    public ExpIcon getIcon() {
        return m_oIcon;
    }
    
    public void setIcon(ExpIcon icon) {
        m_oIcon = icon;
    }
    
    public boolean HasIcon() {
        if (m_oIcon != null)
            return true;
        return false;
    }

    public int getStyle() {
        return m_iStyle;
    }
    
    public String getDescr() {
        return m_sDescr;
    }
    
    public String getName() {
        return m_sName;
    }
    
    public void setFieldName(String colName) {
        m_sFieldName = colName;
    }
    
    public String getFieldName() {
        return m_sFieldName;
    }

    @Override
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
            //STRING Nome
            //STRING Descrizione
            //STRING Nome campo
            //INT 4 Stile
            //BYTE 1 Presenza icona
            //      Se presente
            //          ExpIcon Byte buffer icona  

        // ricava nome e parametri
        m_sName = ByteBufferManager.ReadStringFromByteBuffer(data);
        m_sDescr = ByteBufferManager.ReadStringFromByteBuffer(data);
        m_sFieldName = ByteBufferManager.ReadStringFromByteBuffer(data);
        m_iStyle = data.getInt();
        
        // ricava i dati dell'icona se presente
        byte byIcon = data.get();
        // Only 1 marks an icon; otherwise m_oIcon keeps its previous value.
        if (byIcon == 1) {
            m_oIcon = new ExpIcon();
            m_oIcon.fromByteBuffer(data);
        }
        
        return true;
    }

    @Override
    public int getSize() { 
        int iSz = ByteBufferManager.GetStringSize(m_sName);
        iSz += ByteBufferManager.GetStringSize(m_sDescr);
        iSz += ByteBufferManager.GetStringSize(m_sFieldName);
        // Adds 4 for the style int and 1 for the icon-present byte. Example: a 50-byte icon adds
        // 55 beyond the three strings.
        iSz += 4 + 1 + (m_oIcon == null?0:m_oIcon.getSize());
        return iSz;            
    }

    @Override
    public ByteBuffer toByteBuffer() throws ExpException {
        /*
        STRING Nome
        STRING Descrizione
        STRING Nome campo
        INT 4 Stile
        BYTE 1 Presenza icona
              Se presente
                  ExpIcon Byte buffer icona          
        */   
        
        //Ricava dimensioni e allocazione
        ByteBuffer oBuff = ByteBuffer.allocateDirect(getSize());
        
        // parametri 
        ByteBufferManager.WriteStringToByteBuffer(oBuff, m_sName);
        ByteBufferManager.WriteStringToByteBuffer(oBuff, m_sDescr);
        ByteBufferManager.WriteStringToByteBuffer(oBuff, m_sFieldName);
        oBuff.putInt(m_iStyle); 
        
        // dati relativi all'icona custom
        if (m_oIcon == null) {
            oBuff.put((byte)0);
        }
        else {
            oBuff.put((byte)1);
            ByteBuffer oIconBuffer = m_oIcon.toByteBuffer();
            // Rewind so put() copies the icon bytes from the start.
            oIconBuffer.rewind();
            oBuff.put(oIconBuffer);
        }
        return oBuff;
    }
}
