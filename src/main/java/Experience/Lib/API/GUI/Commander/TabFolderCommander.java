package Experience.Lib.API.GUI.Commander;

import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.SerializableTypes.SerInt;
import Experience.Lib.Util.SerializableTypes.SerString;

/**
 * \brief Controller per comandare un TabFolder.
 * 
 */
public class TabFolderCommander extends ControlCommander
{
    // Commandi supportati
    /// Comando per l'aggiunta dei tabs
    public static final String m_cmdAddTab = "AddTab";
    /// Comando per assegnare un pannello ad un tab
    public static final String m_cmdSetTabPanel = "SetTabPanel";
    /// Comando per settare l'indice del tab selezionato
    public static final String m_cmdSetSelection = "SetSelection";
    /// Comando per ottenere il numero di tab gestiti dal TabFolder
    public static final String m_cmdGetTabCount = "GetTabCount";
    /// Comando per rimuovere tutti i tab
    public static final String m_cmdRemoveAllTab = "RemoveAllTab";
    
    /** \brief Costruttore
     * 
     * Costruttore di default 
     * 
     * @param controlId Identificativo Java del controllo
     * @param viewId View che vede il controllo
     * @param app Applicativo di riferimento
     */
    public TabFolderCommander(String controlId, View viewId, ExpGUIApplication app) {
        super(controlId, viewId, app);
    }

    /** \brief Aggiunge un tab al controllo
     * 
     * Aggiunge un tab al controllo
     * 
     * @param name Etichetta del tab
     * @return handle (ovvero "id") del tab appena creato
     * @throws ExpException Eccezione di comunicazione col modulo AWT del client o tab non aggiunto
     */
    public int AddTab(String name) throws ExpException
    {
        GUICommander.SendCommand(m_cmdAddTab, new SerString(name), GetControlName());
        int iTabHanlde = WaitForAcknowledge(m_cmdAddTab,this.GetControlName());
        // Handles must be positive; 0 or a negative ack means the tab was not added and an
        // exception is thrown.
        if (iTabHanlde>0)
            return iTabHanlde;
        else
            throw new ExpException("Impossibile aggiungere il tab " +name+" al controllo " + GetControlName());
    }
    
    public boolean SetTabPanel(int iTabHandle, String sGUI) throws ExpException
    {
        // The handle from AddTab and the GUI string travel together in one TabPanelAssign.
        GUICommander.SendCommand(m_cmdSetTabPanel, new TabPanelAssign(iTabHandle, sGUI), GetControlName());
        if (WaitForAcknowledge(m_cmdSetTabPanel,this.GetControlName())==1)
            return true;
        else
            return false;
    }
    
    public boolean SetSelection(int iTabHandle) throws ExpException
    {
        GUICommander.SendCommand(m_cmdSetSelection, new SerInt(iTabHandle), GetControlName());
        if (WaitForAcknowledge(m_cmdSetSelection,this.GetControlName())==1)
            return true;
        else
            return false;
    }
    
    public int GetTabCount() throws ExpException
    {
        GUICommander.SendCommand(m_cmdGetTabCount, (Experience.Lib.Messages.Message.ISerializableForMessage)null, GetControlName());
        // The ack value is returned directly as the count.
        return WaitForAcknowledge(m_cmdGetTabCount,this.GetControlName());
    }
    
    public void RemoveAllTab() throws ExpException
    {
        GUICommander.SendCommand(m_cmdRemoveAllTab, (Experience.Lib.Messages.Message.ISerializableForMessage)null, GetControlName());
        // The ack value is ignored; only a thrown exception signals failure.
        WaitForAcknowledge(m_cmdRemoveAllTab,this.GetControlName());
    }

 }
