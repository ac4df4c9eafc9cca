package Experience.Lib.API.GUI.Commander.Map.Events;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.ExpApplicationRefSerializable;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;
import java.util.Calendar;

/**
 * Evento generico di un controllo GUI.
 * 
 */
public class ExpEvent implements ISerializableForMessage
{
    /**
     * Nome del controllo che ha generato l'evento
     */
    protected String m_controlName;
    
    /**
     * Riferimento all'applicazione che ha creato il controllo
     */
    protected ExpApplicationRefSerializable m_applicationRef;
    
    /**
     * Identificatore dell'evento specializzato
     */
    protected int m_eventId;
    
    /**
     * Instante in cui è stato sollevato l'evento (in millisecondi)
     */
    protected long m_time;
    
    public int getEventId()
    {
        return m_eventId;
    }
    
    /**
     * Istanzia un nuovo evento.
     * 
     * @param nEventId Identificativo dell'evento specializzato
     * @param sControlName Nome del controllo che ha generato l'evento
     * @param oRef Riferimento all'applicazione che ha creato il controllo
     */
    public ExpEvent(int nEventId, String sControlName, ExpApplicationRef oRef)
    {
        m_eventId = nEventId;
        m_controlName = sControlName;
        m_applicationRef = new ExpApplicationRefSerializable(oRef);
        // The time is wall-clock milliseconds taken when the event is built, not when it is sent.
        m_time = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Costruttore a vuoto. Utilizzare solo per la deserializzazione.
     */
    protected ExpEvent()
    {
    }
    
    /**
     * Restituisce l'ApplicationRef dell'applicazione che ha generato l'evento
     * 
     * @return ApplicationRef dell'applicazione che ha generato l'evento
     */
    public ExpApplicationRef GetApplicationRef()
    {
        return m_applicationRef;
    }
    
    /**
     * Restituisce il nome del controllo che ha generato l'evento
     * 
     * @return Nome del controllo che ha generato l'evento
     */
    public String GetControlName()
    {
        return m_controlName;
    }
    
    /**
     * Ricostruisce l'oggetto
     */
    @Override
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException
    {
        // The field order is id, time, control name, then application reference. It must match
        // toByteBuffer, and subclasses read their own fields after it.
        m_eventId = data.getInt();
        m_time = data.getLong();
        m_controlName = ByteBufferManager.ReadStringFromByteBuffer(data);
        // The result of reading the application reference becomes the result of the whole read,
        // which subclasses check before reading their own fields.
        m_applicationRef = new ExpApplicationRefSerializable();
        boolean ret = m_applicationRef.fromByteBuffer(data);
        
        return ret;
    }

    /**
     * Trasforma nel ByteBuffer
     */
    @Override
    public ByteBuffer toByteBuffer() throws ExpException
    {
        // Prepara il buffer del riferimento all'applicazione
        ByteBuffer refBuffer = (ByteBuffer) m_applicationRef.toByteBuffer().rewind();
        
        // Crea il bytebuffer di risposta
        ByteBuffer buf = ByteBuffer.allocate(getMySize());
        buf.putInt(m_eventId);
        buf.putLong(m_time);
        ByteBufferManager.WriteStringToByteBuffer(buf, m_controlName);
        buf.put(refBuffer);
        return buf;
    }

    @Override
    public int getSize()
    {
        return getMySize();
    }
    
    // 12 = id evento (int) + istante (long)
    private final int getMySize()
    {
        return m_applicationRef.getSize() + ByteBufferManager.GetStringSize(m_controlName) + 12;
    }
    
    /**
     * Restituisce il tempo di invio dell'evento
     * 
     * @return Il tempo di invio dell'evento
     */
    public long getTime()
    {
        return m_time;
    }
    
    /**
     * Deserializza un evento
     * 
     * @param buf E' il buffer che contiene la serializzazione dell'evento
     * @return L'evento generato. Null se fallisce generazione
     */
    public static ExpEvent Deserialize(ByteBuffer buf)
    {
        try
        {
            // The first int of every event is its id. Peeking at it and then rewinding lets
            // fromByteBuffer read the id again from the start.
            EventId evt = EventId.Get(buf.getInt());
            buf.rewind();
            // An unknown id returns null, after the buffer has already been rewound.
            if(evt == null)
                return null;
            ExpEvent eventObj;

            eventObj = evt.newInstance();
            // The boolean result of fromByteBuffer is ignored, so a partly failed read still
            // returns the object.
            eventObj.fromByteBuffer(buf);
            return eventObj;
        }
        catch (ExpException e)
        {
            e.printStackTrace();
            return null;
        }
    }
    
    @Override
    public String toString()
    {
        return "Evento " + m_eventId + " sul controllo " + m_controlName;
    }
}
