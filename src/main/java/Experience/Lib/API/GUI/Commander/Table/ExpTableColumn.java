package Experience.Lib.API.GUI.Commander.Table;

import Experience.Lib.Exceptions.ExpException;

import java.nio.ByteBuffer;

/**
 * Classe che descrive l'intestazione di una colonna di un ExpTableControl.
 * 
 */
public class ExpTableColumn extends ExpTableCellData
{
    /********************* Membri privati *********************/
    
    /**
     * Larghezza colonna
     */
	private int m_iWidth = 100;

    /********************* Costruttori *********************/

    /**
     * Costruttore a vuoto. Utilizzare solo per la deserializzazione
     */
    public ExpTableColumn()
    {
        // The width keeps its default of 100 until fromByteBuffer overwrites it.
        super();
    }

    /**
     * Costruttore
     * 
     * @param text Testo da far visualizzare nella cella
     */
    public ExpTableColumn(String text)
    {
       super(text);
    }

    /**
     * Costruttore
     * 
     * @param text Testo da far visualizzare nella cella
     * @param iWidth Larghezza colonna
     */
    public ExpTableColumn(String text, int iWidth)
    {
       super(text);
       m_iWidth = iWidth;
    }
    
    /********************* Public Methods *********************/
    
    /**
     * Restituisce la larghezza di una colonna
     * 
     * @return Larghezza della colonna. Se non specificata restituisce il valore di default
     */
    public int getWidth()
    {
        return m_iWidth;
    }

    /**
     * Modifica la larghezza di una colonna
     * 
     * @param iWidth Eventuale larghezza della colonna
     */
    public void setWidth(int iWidth)
    {
        m_iWidth = iWidth;
    }
    
    @Override
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException
    {
        if (!super.fromByteBuffer(data))
            return false;
        // The width is read last, after the icon and text of the parent class.
        m_iWidth = data.getInt();
        return true;
    }

    @Override
    public int getSize()
    {
        // The 4 bytes are the width stored as an int.
        return super.getSize() + 4;
    }

    @Override
    public ByteBuffer toByteBuffer() throws ExpException
    {
        ByteBuffer oSuperBuffer = super.toByteBuffer();
        oSuperBuffer.rewind();
        
        // For example, a 30-byte parent buffer gives a 34-byte direct buffer, with the width in
        // its last four bytes.
        ByteBuffer oBuffer = ByteBuffer.allocateDirect(oSuperBuffer.remaining() + 4);
        oBuffer.put(oSuperBuffer);
        oBuffer.putInt(m_iWidth);
        return oBuffer;
    }

    
}
