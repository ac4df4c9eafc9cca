package Experience.Lib.API.GUI.Commander.Map.Events;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;

import java.nio.ByteBuffer;

import org.eclipse.swt.widgets.MenuItem;

/**
 * Evento sollevato quando viene selezionato un elemento di un menu.
 *
 */
public class EMenuItemSelected extends ExpEvent
{
    /********************* Membri privati *********************/

    /**
     * Stato di selezione dell'elemento (1 se selezionato, 0 altrimenti)
     */
    int m_selData;  
    
    /********************* Metodi pubblici *********************/    

    /**
     * Istanzia un nuovo evento.
     * 
     * @param menu oggetto con le informazioni sull'elemento del menu selezionato
     * @param nEventId Identificativo dell'evento specializzato
     * @param sParentName Nome del controllo che ha generato l'evento
     * @param oRef Riferimento all'applicazione che ha creato il controllo
     */
    public EMenuItemSelected(MenuItem menu, int nEventId, String sParentName, ExpApplicationRef oRef)
    {
        // The event id, timestamp, control name and application reference are set by the base
        // class; only the selection state is added here.
        super(nEventId, sParentName, oRef);
        m_selData = menu.getSelection() ? 1 : 0;
    }    

    /**
     * Costruttore a vuoto. Utilizzare solo per la deserializzazione.
     */
    protected EMenuItemSelected()
    {
        super();
    }

    /**
     * Ricostruisce l'oggetto
     */
    @Override
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException
    {
        if(super.fromByteBuffer(data))
        {
            // The selection int is read after the base fields, matching the order toByteBuffer
            // writes them.
            m_selData = data.getInt();
            return true;
        }
        return false;
    }

    @Override
    public int getSize()
    {
        // The 4 bytes are the selection state stored as an int.
        return super.getSize() + 4;
    }

    /**
     * Trasforma nel ByteBuffer
     */
    @Override
    public ByteBuffer toByteBuffer() throws ExpException
    {
        // Prepara i dati della superclasse
        ByteBuffer superBuffer = (ByteBuffer) super.toByteBuffer().rewind();
        
        // Crea il bytebuffer di risposta
        ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining()
                + 4);
        // The base buffer was rewound, so all of its bytes are copied ahead of the selection int.
        buf.put(superBuffer);
        buf.putInt(m_selData);
        // The buffer is returned with its position at the end; callers rewind it before reading,
        // as this class does with its own base buffer.
        return buf;
    }    
    
    /********************* Metodi propri *********************/

    /**
     * Restituisce lo stato di selezione dell'elemento
     * 
     * @return 1 se l'elemento del menu è selezionato, 0 altrimenti
     */
    public int getSelData()
    {
        return m_selData;
    }
}
