package Experience.Lib.API.GUI.Commander;

import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.SerializableTypes.SerInt;
import Experience.Lib.Util.SerializableTypes.SerPoint;

/**
 * \brief Controller per comandare una ProgressBar.
 * 
 */
public class ProgressBarCommander extends ControlCommander
{
    /**
     * Cache of the last confirmed limits; null means unknown, so GetLimits will ask the client.
     */
    private SerPoint m_oCurrentLimits = null;
    /**
     * -1 means unknown position, which also makes -1 itself never cacheable as a position.
     */
    private int m_iPosition = -1;
    
    // Commandi supportati
    /// Comando per settare il limiti (il primo punto rappresenta il limite minimo,
    /// il secondo quello massimo
    public static final String m_cmdSetLimits = "SetLimits";
    /// Comando per ottenere i limiti
    public static final String m_cmdGetLimits = "GetLimits";
    /// Comando per settare la posizione
    public static final String m_cmdSetPosition = "SetPosition";
    /// Comando per ottenere la posizione
    public static final String m_cmdGetPosition = "GetPosition";
    
    /** \brief Costruttore
     * 
     * Costruttore 
     * 
     * @param controlId Identificativo Java del controllo
     * @param viewId View che vede il controllo
     * @param app Applicativo di riferimento
     */
    public ProgressBarCommander(String controlId, View viewId, ExpGUIApplication app) {
        super(controlId, viewId, app);
    }

    /** \brief Setta i limiti della progres bar
     * 
     * Setta i limiti della progres bar
     * 
     * @param oPoint punto di coordinate (<min>, <max>)
     * @return boolean di riuscita comando
    * @throws Experience.Lib.Exceptions.ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public boolean SetLimits(SerPoint oPoint) throws ExpException
    {
        // Skip the round trip when the same limits were already acknowledged.
        if (m_oCurrentLimits!=null)
        {
            // Relies on SerPoint.equals to compare values; oPoint must be non-null here.
            if (oPoint.equals(m_oCurrentLimits))
                return true;
        }
        
        GUICommander.SendCommand(m_cmdSetLimits, oPoint, GetControlName());
        if (WaitForAcknowledge(m_cmdSetLimits,this.GetControlName())==1)
        {
            // The cache is updated only after ack 1, so a failed set leaves the old limits.
            m_oCurrentLimits = oPoint;
            return true;
        }
        else
            return false;
    }
    
    /** \brief Ottiene i limiti della barra
     * 
     * Ottiene i limiti della barra
     * 
     * @return Punto: X=limite minimo, Y= limite massimo
     * @throws ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public SerPoint GetLimits() throws ExpException
    {
        // The client is queried only on a cache miss; later calls reuse the cached point.
        if (m_oCurrentLimits==null)
        {
            GUICommander.SendCommand(m_cmdGetLimits, (Experience.Lib.Messages.Message.ISerializableForMessage)null, GetControlName());
            // Aspetta che l'esperienza AWT di appartenenza del Control risponda
            WaitingObject obj = new WaitingObject(ProgressBarCommander.m_cmdGetLimits,this.GetControlName());
            // If the wait fails, the cache stays null and null is returned.
            if (this.WaitForObject(obj))
            {
                m_oCurrentLimits = (SerPoint)obj.getData();
            }
        }
        return m_oCurrentLimits;
    }

    /** \brief Setta la posizione della progres bar
     * 
     * Setta la posizione della progres bar
     * 
     * @param iPosition posizione della barra
     * @return boolean di riuscita comando
    * @throws Experience.Lib.Exceptions.ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public boolean SetPosition(int iPosition) throws ExpException
    {
        boolean bRet = true;
        // Sends when nothing is cached or the value differs; an equal value returns true with no
        // traffic.
        if (m_iPosition==-1 || iPosition!=m_iPosition)
        {
            // Solo se la posizione attuale e' diversa da quella nota agisco
            GUICommander.SendCommand(m_cmdSetPosition, new SerInt(iPosition), GetControlName());
            // The cache changes only on ack 1.
            bRet = (WaitForAcknowledge(m_cmdSetPosition,this.GetControlName())==1);
            if (bRet)
                m_iPosition=iPosition;
        }
        return bRet;
    }
    
    /** \brief Ottiene la posizione della barra
     * 
     * Ottiene la posizione della barra
     * 
     * @return posizione corrente
     * @throws ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public int GetPosition() throws ExpException
    {
        if (m_iPosition==-1)
        {
            GUICommander.SendCommand(m_cmdGetPosition, (Experience.Lib.Messages.Message.ISerializableForMessage)null, GetControlName());
            // The ack value itself is the position; a returned -1 leaves the cache unknown so the
            // next call asks again.
            m_iPosition = WaitForAcknowledge(m_cmdGetPosition,this.GetControlName());
        }
        return m_iPosition;
    }


 }
