package Experience.Lib.API.GUI.Commander.Map.Events;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;

import org.eclipse.swt.events.MouseEvent;

/**
 * Evento sollevato quando viene selezionato un click del mouse.
 *
 */
public class EMouseClick extends ExpEvent
{
    /********************* Membri privati *********************/  
 
    private MouseEvent m_originalEvent = null;
    
    /********************* Metodi pubblici *********************/
    
    /**
     * Istanzia un nuovo evento.
     * 
     * @param nEventId Identificativo dell'evento specializzato
     * @param sParentName Nome del controllo che ha generato l'evento
     * @param oRef Riferimento all'applicazione che ha creato il controllo
     * @param originalEvent Evento SWT originale
     */
    public EMouseClick(int nEventId, String sParentName, ExpApplicationRef oRef, MouseEvent originalEvent)
    {
        super(nEventId, sParentName, oRef);
        // The SWT event is only kept in memory and is not part of the serialized form, so an event
        // rebuilt from bytes has it null.
        m_originalEvent = originalEvent;
    }

    /**
     * Costruttore a vuoto. Utilizzare solo per la deserializzazione.
     */
    protected EMouseClick()
    {
        super();
    }
    
    /********************* Metodi propri *********************/
    
    public MouseEvent getOriginalEvent()
    {
        // This is null for events built with the empty deserialization constructor.
        return m_originalEvent;
    }
}
