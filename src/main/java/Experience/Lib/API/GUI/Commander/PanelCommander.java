package Experience.Lib.API.GUI.Commander;

import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.SerializableTypes.SerString;

/**
 * \brief Controller per comandare una ExpPanel.
 * 
 */
public class PanelCommander extends ControlCommander
{
    
    /// Comando per settare la GUI della Panel (SerString, stringa che descrive una GUI in formato Xml)
    public static final String m_cmdSetGUI = "SetGUI";
    
    /// Comando per settare il modo di visualizzazione (SerString: visualization style)
    public static final String m_cmdSetVisualizationStyle = "SetVisualizationStyle";
    
    /** \brief Costruttore
     * 
     * Costruttore di default 
     * 
     * @param controlId Identificativo Java del controllo
     * @param viewId View che vede il controllo
     * @param app Applicativo di riferimento
     */
    public PanelCommander(String controlId, View viewId, ExpGUIApplication app) {
        super(controlId, viewId, app);
    }

    /** \brief Setta la GUI della pagina in formato Xml
     * 
     * Setta la GUI della pagina in formato Xml
     * 
     * @param sXML Stringa che descrive la GUI in formato Xml
     * @return boolean di riuscita comando
     * @throws ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public boolean SetGUI(String sXML) throws ExpException
    {
        // Unlike OOoCommander, exceptions thrown while waiting are not caught here and reach the
        // caller.
        GUICommander.SendCommand(m_cmdSetGUI, new SerString(sXML), GetControlName());
        // True only for ack 1.
        if (WaitForAcknowledge(m_cmdSetGUI,this.GetControlName())==1)
        {
            return true;
        }
        else
            return false;
    }
    
    
    /** \brief Setta il modo di visualizzazione
     * 
     * Setta il modo di visualizzazione
     * 
     * @param eStyle nuovo modo di visualizzazione
     * @return boolean di riuscita comando
     * @throws ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public boolean SetVisualizationStyle(VisualizationStyle eStyle) throws ExpException
    {
        // The style travels by its name string, not as an enum value.
        GUICommander.SendCommand(m_cmdSetVisualizationStyle, new SerString(eStyle.getName()), GetControlName());
        // Only ack 1 is success; exceptions reach the caller.
        if (WaitForAcknowledge(m_cmdSetVisualizationStyle,this.GetControlName())==1)
            return true;
        else
            return false;
    }
    
 
 }
