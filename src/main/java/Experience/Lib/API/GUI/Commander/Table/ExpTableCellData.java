package Experience.Lib.API.GUI.Commander.Table;

import Experience.Lib.API.GUI.ExpIcon;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

/**
 * Classe che descrive un singolo dato che può essere visualizzato in un qualunque punto di un ExpTableControl(o sue specializzazioni).
 * 
 */
public class ExpTableCellData extends ExpIcon
{
    /********************* Membri privati *********************/
    
    /**
     * Testo visualizzato all'interno della cella
     */
    private String m_sText;

    /********************* Costruttori *********************/

    /**
     * Costruttore a vuoto. Utilizzare solo per la deserializzazione
     */
    public ExpTableCellData()
    {
        m_sText = new String();
        // The image field belongs to ExpIcon; it is set explicitly to null for deserialization.
        m_oImage = null;
    }

    /**
     * Costruttore
     * 
     * @param text Testo da far visualizzare nella cella
     */
    public ExpTableCellData(String text)
    {
        // A null text is stored as given; its handling then depends on ByteBufferManager when the
        // cell is serialized.
        m_sText = text;
    }
    
    /********************* Public Methods *********************/
    
    /**
     * Restituisce testo della cella
     * 
     * @return Testo della cella
     */
    public String getText()
    {
        return m_sText;
    }

    /**
     * Modifica testo della cella
     * 
     * @param text Testo da far visualizzare nella cella
     */
    public void setText(String text)
    {
        m_sText = text;
    }

    @Override
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException
    {
        // The icon fields come first, then the text. The order must match toByteBuffer.
        if(!super.fromByteBuffer(data))
            return false;
        m_sText = ByteBufferManager.ReadStringFromByteBuffer(data);
        return true;
    }

    @Override
    public int getSize()
    {
        return super.getSize() + ByteBufferManager.GetStringSize(m_sText);
    }

    @Override
    public ByteBuffer toByteBuffer() throws ExpException
    {
        ByteBuffer oSuperBuffer = super.toByteBuffer();
        oSuperBuffer.rewind();
        
        // This allocates a direct buffer, unlike the event classes, which allocate heap buffers.
        ByteBuffer oBuffer = ByteBuffer.allocateDirect(oSuperBuffer.remaining() + ByteBufferManager.GetStringSize(m_sText));
        oBuffer.put(oSuperBuffer);
        // The string size must equal what WriteStringToByteBuffer writes, or the buffer overflows.
        ByteBufferManager.WriteStringToByteBuffer(oBuffer, m_sText);
        return oBuffer;
    }

}
