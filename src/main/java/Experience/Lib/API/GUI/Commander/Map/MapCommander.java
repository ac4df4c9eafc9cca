package Experience.Lib.API.GUI.Commander.Map;

import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.API.GUI.Commander.ControlWithClipboardCommander;
import Experience.Lib.API.GUI.Commander.GUICommander;
import Experience.Lib.API.GUI.Commander.WaitingObject;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.ExpIcon;
import Experience.Lib.API.GUI.View;
import Experience.Lib.CSorgenteManager;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Messages.Message.SerializableVector;
import Experience.Lib.Messages.SorgenteHandleSerializable;
import Experience.Lib.Suppliers.ResourcesSupplier;
import Experience.Lib.Util.SerializableTypes.SerString;

import java.util.Vector;

/**
 * Classe MapCommander. Fornisce metodi per la comunicazione di informazioni geografiche e
 * modifiche alla configurazione di un controllo GUI di tipo mappa.
 */
public class MapCommander extends ControlWithClipboardCommander
{
    /**
     * Menu popup che gestisce i layer
     **/
    public static final String LAYERS_LIST_POP_UP_MENU_NAME = "LayersListPopUpMenu";

    /**
     * Menu popup sulla mappa
     **/
    public static final String MAP_CONTEXT_MENU_NAME = "MapPopUpMenu";

    /**
     * Tipo di layer relativo alle stazioni pluviometriche
     */
    public final static String TIPOLOGY_STATION_LAYER = "PluvioMap";


    /**
     * Invio di informazioni riguardanti un layer di tipo Statico
     */
    public static final String m_cmdAddStaticLayer = "AddStaticLayer";

    /**
     * Aggiorna i dati da visualizzare di un layer di tipo Statico.
     */
    public static final String m_cmdSetStaticLayerData = "SetStaticLayerData";

    /**
     * Invio di informazioni sul layer Dinamico da ricevere
     */
    public static final String m_cmdAddDynamicLayer = "AddDynamicLayer";

    /**
     * Aggiunge un layer di disegno generico
     */
    public static final String m_cmdAddDrawingLayer = "AddDrawingLayer";

    /**
     * Disegna dei simboli in coordinate geografiche su un DrawingLayer
     */
    public static final String m_cmdDrawOnDrawingLayer = "DrawOnDrawingLayer";

    /**
     * Disegna delle forme geografiche A4 su un DrawingLayer
     */
    public static final String m_cmdDrawA4MapShapeOnDrawingLayer = "DrawA4MapShapeOnDrawingLayer";

    /**
     * Disegna delle forme geografiche su un DrawingLayer
     */
    public static final String m_cmdDrawShapeOnDrawingLayer = "DrawShapeOnDrawingLayer";

    /**
     * Cancella tutto il contenuto del DrawingLayer
     */
    public static final String m_cmdClearDrawingLayer = "ClearDrawingLayer";

    /**
     * Aggiorna le caratteristiche di un layer Dinamico
     */
    public static final String m_cmdUpdateDynamicLayer = "UpdateDynamicLayer";

    /**
     * Cancella un layer
     **/
    public static final String m_cmdDeleteLayer = "DeleteLayer";

    /**
     * Cancella tutti i layer
     **/
    public static final String m_cmdDeleteAllLayers = "DeleteAllLayers";

    /**
     * Ritorna i parametri configurabili del layer
     **/
    public static final String m_cmdGetLayerProperties = "GetLayerProperties";

    /**
     * Imposta i parametri configurabili del layer
     **/
    public static final String m_cmdSetLayerProperties = "SetLayerProperties";

    /**
     * Salva layer su file
     * **/
    public static final String m_cmdSaveLayer = "SaveLayer";

    /**
     * Comando che permette l'aggiunta di una voce nel menu Layers
     **/
    public static final String m_cmdAddlayersPopupEntry = "AddLayersPopupEntry";


    /**
     * Comandi per spostare un layer in cima o in fondo alla lista
     */
    public static final String m_cmdMoveToTop = "MoveToTop";
    /**
     * The two move commands take a MapLayerId and wait for an acknowledge equal to 1, so an id the
     * remote map does not know yields false rather than an exception.
     */
    public static final String m_cmdMoveToBottom = "MoveToBottom";

    /**
     * Imposta la mappa riferita alla GeoWindow indicata
     **/
    public static String m_cmdSetGeoWindow = "SetGeoWindow";

    /**
     * Recupera la GeoWindow della mappa visualizzata
     */
    public static final String m_cmdGetGeoWindow = "GetGeoWindow";

    /**
     * Imposta la massima geo window visualizzabile
     **/
    public static String m_cmdSetGeoWindowLimits = "SetGeoWindowLimits";

    /**
     *	Imposta la proiezione utilizzata nella mappa
     */
    public static String m_cmdSetProjection = "SetProjection";

    /**
     * Aggiunge una voce al menu popup della mappa
     **/
    public static String m_cmdAddMapPopupEntry = "AddMapPopupEntry";

    /**
     * Aggiunge un elenco di voci al menu popup della mappa
     **/
    public static String m_cmdAddMapPopupEntries = "AddMapPopupEntry";

    /**
     * Comando che rimuove le voci del menu contestuale di
     *  mappa
     **/
    public static String m_cmdRemoveAllPopupEntries = "RemoveAllPopupEntries";

    /**
     * Comando che aggiunge un tool alla toolbar
     **/
    public static String m_cmdAddCustomTool = "AddCustomTool";

    /**
     * Comando per impostare un tool della toolbar come tool
     * di default.
     **/
    public static String m_cmdSetSelectedTool = "SetSelectedTool";

    /**
     * Comando che rimuove un tool dalla toolbar
     **/
    public static String m_cmdRemoveCustomTool = "RemoveCustomTool";

    /**
     * Imposta le proprietà di una mappa
     */
    public static String m_cmdSetProperties = "SetProperties";

    /**
     * Nasconde il layer
     */
    public static String m_cmdHideLayer = "HideLayer";

    /**
     * Rende visibile il layer
     */
    public static String m_cmdShowLayer = "ShowLayer";

    /**
     * Richiede di ridisegnare la mappa
     */
    public static String m_cmdRedraw = "Redraw";

    /**
     * Inizializza la mappa da un file axl fornito come stringa
     */
    public static String m_cmdInitFromAXL = "InitFromAXL";

    /**
     * Indica se la mappa e' stata inizializzata da axl
     */
    private boolean m_bInitFromAXL = false;

    /**
     * Costruttore
     *
     * @param sControlId
     * Identificatore del controllo
     * @param oView
     * View contenitore
     * @param oApp
     * ExpGUIApplication gestore
     * @throws ExpException
     * eccezione lanciata durante la costruzione
     */
    public MapCommander(final String sControlId, final View oView, final ExpGUIApplication oApp) throws ExpException
	{
		// The base class must be built before SetProperties runs, since sending needs the control
		// name; the constructor then blocks until the remote control acknowledges the default
		// MapProperties.
		super(sControlId, oView, oApp);

        // Inizializza le proprieta' ai valori di default
        this.SetProperties(new MapProperties());
	}

    /**
     * Costruttore
     *
     * @param sControlId
     * Identificatore del controllo
     * @param oView
     * View contenitore
     * @param oApp
     * ExpGUIApplication gestore
     * @param oProps
     * Proprietà del controllo mappa
     * @throws ExpException
     * eccezione lanciata durante la costruzione
     */
    public MapCommander(final String sControlId, final View oView, final ExpGUIApplication oApp,
                        final MapProperties oProps) throws ExpException
    {
        // Same order as the default constructor: the control name is only valid after super, and
        // the supplied properties are sent and awaited before the constructor returns.
        super(sControlId, oView, oApp);

        // Inizializza le proprieta' con quelle passate
        this.SetProperties(oProps);
    }

    /**
     * Invia al controllo remoto comando di aggiungere una layer di tipo dinamico
     * Il metodo si blocca in attesa di una riposta
     * @param oLayer
     * MapDynamicLayer layer da aggiungere
     * @return
     * MapLayerId identificatore attribuito al layer, null se non aggiunto
     * @throws ExpException
     * eccezione generica
     */
    public MapLayerId AddDynamicLayer(final MapDynamicLayer oLayer) throws ExpException
    {
        // Dynamic layers are sent as they are, because MapDynamicLayer serializes itself; static
        // layers instead go through a source handle.
        return this.AddLayer(oLayer, this.m_cmdAddDynamicLayer);
    }

    /**
     * Invia comando per aggiungere un layer statico
     * @param oLayer MapStaticLayer da aggiungere
     * @return MapLayerId identificatore del layer assegnato al layer aggiunto, null se non aggiunto
     * @throws ExpException eccezione generica
     */
    public MapLayerId AddStaticLayer(final MapStaticLayer oLayer) throws ExpException {
        // The static layer is not sent directly: it is serialized through CSorgenteManager and
        // wrapped in a SorgenteHandleSerializable, so the remote side receives a handle rather
        // than the layer's own byte layout.
        SorgenteHandleSerializable hnd = new SorgenteHandleSerializable(CSorgenteManager.Serialize(oLayer));
        return AddLayer(hnd, m_cmdAddStaticLayer);
    }

    /**
     * Aggiorna la geometria del layer specificato con l'inviluppo dei dati richiesto.
     * @param oId LayerId del layer da aggiornare.
     * @param oLayerData Inviluppo dei dati da visualizzare.
     * @return successo
     * @throws ExpException eccezione generica
     */
    public boolean SetStaticLayerData(MapLayerId oId, StaticLayerData oLayerData) throws ExpException {
        // Id and data travel together in one message, so the remote side can match the data to the
        // layer without a separate lookup command.
        StaticLayerDataUpdate oDataUpdate = new StaticLayerDataUpdate(oId, oLayerData);
        GUICommander.SendCommand(m_cmdSetStaticLayerData, oDataUpdate, GetControlName());
        // Only an acknowledge value of exactly 1 counts as success; any other value, including a
        // timeout result, returns false.
        if (this.WaitForAcknowledge(m_cmdSetStaticLayerData,GetControlName())==1) {
            return true;
        }
        return false;
    }

    /**
     * Invia al controllo remoto comando di aggiungere un layer di tipo Drawing
     * Il metodo si blocca in attesa di una riposta
     * @param sName
     * String name del layer
     * @return
     * MapLayerId identificatore attribuito al layer, null se non aggiunto
     * @throws ExpException
     * eccezione generica
     */
    public MapLayerId AddDrawingLayer(final String sName) throws ExpException
    {
        // A drawing layer needs only a name, sent as a SerString; the id comes back through the
        // same wait as the other layers.
        return this.AddLayer(new SerString(sName), this.m_cmdAddDrawingLayer);
    }

    /**
     * Comando per l'aggiunta di un layer
     * Il metodo si blocca in attesa di una riposta
     * @param oLayer
     * ISerializableForMessage layer da aggiungere
     * @return
     * MapLayerId identificatore attribuito al layer, null se non aggiunto
     * @throws ExpException
     * eccezione generica
     */
    private MapLayerId AddLayer(ISerializableForMessage oLayer, String cmd) throws ExpException
    {
        // The command is sent before the WaitingObject is built, so the reply is matched only by
        // command name and control name; two concurrent AddLayer calls with the same command on
        // one control cannot be told apart here.
        GUICommander.SendCommand(cmd, oLayer, GetControlName());

        // Composizione del WaitingObject
        WaitingObject obj = new WaitingObject(cmd, GetControlName(), new MapLayerId());
        if (this.WaitForObject(obj))
        {
            return (MapLayerId)obj.getData();
        }
        else
        {
            // A null id means the wait failed; callers must check for null before using the id in
            // later layer commands.
            return null;
        }
    }

    /**
     * Aggiorna le proprietà di un layer dinamico
     * @param oId MapLayerId identificativo del layer da aggiornare
     * @param oLayer MapDynamicLayer nuove caratteristiche del layer
     * @return boolean
     * @throws ExpException
     * eccezione generica
     */
    public boolean UpdateDynamicLayer(final MapLayerId oId, final MapDynamicLayer oLayer) throws ExpException
    {
        // Id and new layer are packed together; see MapDynamicLayerUpdate for the byte order, id
        // first.
        MapDynamicLayerUpdate oUpdate = new MapDynamicLayerUpdate(oId, oLayer);
        GUICommander.SendCommand(m_cmdUpdateDynamicLayer, oUpdate, GetControlName());
        if (this.WaitForAcknowledge(m_cmdUpdateDynamicLayer, GetControlName()) == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Comando che permette di cancellare un layer
     * Il metodo si blocca in attesa di una riposta
     * @param oId
     * MapLayerId Identificatore del layer
     * @return
     * Esito
     * @throws ExpException
     * eccezione generica
     */
    public boolean DeleteLayer(final MapLayerId oId) throws ExpException
    {
        // Composizione del MsgCommand
        GUICommander.SendCommand(this.m_cmdDeleteLayer, oId, GetControlName());

        // Attesa dell'acknowledge
        if (this.WaitForAcknowledge(this.m_cmdDeleteLayer, GetControlName()) == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Cambia la visibilita' del layer specificato
     *
     * @param oId
     * MapLayerId Identificatore del layer
     * @param bVis
     * flag di visibilita': true = visibile; false = nascosto
     * @return Esito
     * @throws ExpException
     * eccezione generica
     */
    public boolean SetLayerVisibility(final MapLayerId oId, final boolean bVis) throws ExpException
    {
        // Visibility uses two distinct commands instead of one command with a flag, so the
        // acknowledge is awaited on the same command that was sent.
        String sCmd = bVis ? m_cmdShowLayer : m_cmdHideLayer;
        // Composizione del MsgCommand
        GUICommander.SendCommand(sCmd, oId, GetControlName());

        // Attesa dell'acknowledge
        if (this.WaitForAcknowledge(sCmd, GetControlName()) == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Comando che permette di cancellare tutti i layer
     * Il metodo si blocca in attesa di una riposta
     * @return
     * Esito
     * @throws ExpException
     * eccezione generica
     */
    public boolean DeleteAllLayers() throws ExpException
    {
        // Composizione del MsgCommand
        GUICommander.SendCommand(this.m_cmdDeleteAllLayers, (ISerializableForMessage)null, GetControlName());

        // Attesa dell'acknowledge
        if (this.WaitForAcknowledge(this.m_cmdDeleteAllLayers, GetControlName()) == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Comando che permette di ottenere informazioni su un layer
     *
     * @param oId MapLayerId Identificatore del layer
     *
     * @return LayerVisualizationProperties oggetto con le proprietà del layer, null se si verifica errore
     * @throws ExpException eccezione generica
     * */
    public LayerVisualizationProperties GetLayerVisualizationProp(final MapLayerId oId) throws ExpException
    {
        // Composizione del MsgCommand
        GUICommander.SendCommand(m_cmdGetLayerProperties, oId, GetControlName());

        // Scaffold del WaitingObject
        WaitingObject obj = new WaitingObject(m_cmdGetLayerProperties, this.GetControlName());

        // Attesa della risposta
        if (this.WaitForObject(obj))
        {
            LayerVisualizationProperties oProps = (LayerVisualizationProperties)obj.getData();
            return oProps;
        }
        else
        {
            return null;
        }
    }


    /**
     * Comando che permette di Impostare la fineStra geografica visualizzata
     * @param oWin
     * GeoWindow nuova fineStra della mappa
     * @return
     * Esito
     * @throws ExpException
     * eccezione generica
     */
    public boolean SetGeoWindow(final GeoWindow oWin) throws ExpException
    {
        // Composizione del MsgCommand
        SerString oGeoWin = new SerString(oWin.toString());
        // The window travels as its toString text, so GeoWindow's string form and its string
        // constructor must stay compatible in both directions.
        GUICommander.SendCommand(this.m_cmdSetGeoWindow, oGeoWin, GetControlName());

        // Attesa dell'acknowledge
        if (this.WaitForAcknowledge(this.m_cmdSetGeoWindow, GetControlName()) == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Comando che permette di ottenere la GeoWindow visualizzata
     * @throws ExpException
     * @return GeoWindow visualizzata in questo momento dalla mappa
     */
    public GeoWindow GetGeoWindow() throws ExpException
    {
        // Composizione del MsgCommand
        SerString oSerString = new SerString("Vuota");
        // The payload text is a placeholder; the command needs a body but the remote side is only
        // asked to reply with its current window.
        GUICommander.SendCommand(this.m_cmdGetGeoWindow, oSerString, GetControlName());

        // Scaffold del WaitingObject
        WaitingObject obj = new WaitingObject(m_cmdGetGeoWindow, this.GetControlName());

        // Attesa della risposta
        if (this.WaitForObject(obj)) {
            if(obj!=null) {
                // The reply is expected as a SerString in the same text form that SetGeoWindow
                // sends, and is parsed back with the GeoWindow string constructor.
                SerString oString = (SerString)obj.getData();
                if(oString!=null) {
                    GeoWindow oGeo = new GeoWindow(oString.GetString());
                    return oGeo;
                }
            }
        }
        // Null is returned both when the wait fails and when the reply has no data.
        return null;
    }

    /**
     * Comando che permette di Impostare la fineStra geografica massima visualizzabile
     * @param oWin GeoWindow nuova fineStra della mappa
     * @return Esito
     * @throws ExpException eccezione generica
     */
    public boolean SetGeoWindowLimits(final GeoWindow oWin) throws ExpException
    {
        // Composizione del MsgCommand
        SerString oGeoWin = new SerString(oWin.toString());
        // The limits use the same text encoding of GeoWindow as SetGeoWindow.
        GUICommander.SendCommand(this.m_cmdSetGeoWindowLimits, oGeoWin, GetControlName());

        // Attesa dell'acknowledge
        if (this.WaitForAcknowledge(this.m_cmdSetGeoWindowLimits, GetControlName()) == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Consente di impostare il tipo di proiezione utilizzato
     * @param projection GeographicalCoordinatesTypes proiezione da utilizzare
     * @return Esito
     * @throws ExpException eccezione generica
     */
    public boolean SetProjection(final GeographicalCoordinatesTypes projection) throws ExpException
    {
        // Composizione del MsgCommand
        SerString oProj = new SerString(projection.getName());
        // The projection is sent by its name, so the remote side must recognise every
        // GeographicalCoordinatesTypes name.
        GUICommander.SendCommand(this.m_cmdSetProjection, oProj, GetControlName());

        // Attesa dell'acknowledge
        if (this.WaitForAcknowledge(this.m_cmdSetProjection, GetControlName()) == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Comando che permette di Aggiungere una voce al menu popup della mappa
     * @param entry MenuItemEntry contiene la descrizione del comando mapCommander e label del menu da aggiungere
     * @return boolean
     * @throws ExpException eccezione generica
     */
    public boolean AddMapPopupEntry(MenuItemEntry entry) throws ExpException
    {
        // Composizione del MsgCommand
        GUICommander.SendCommand(this.m_cmdAddMapPopupEntry, entry, GetControlName());

        // Attesa dell'acknowledge
        if (this.WaitForAcknowledge(this.m_cmdAddMapPopupEntry, GetControlName()) == 1)
        {
            // AddMapPopupEntry and AddMapPopupEntries share the same command string
            // "AddMapPopupEntry", so the remote side has to tell a single entry from a vector by
            // the payload.
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Comando che permette di aggiungere delle voci al menu contestuale
     * @param oEntries
     * MenuItemEntryVector voci da aggiungere
     * @return
     * Esito
     * @throws ExpException
     * eccezione generica
     */
    public boolean AddMapPopupEntries(MenuItemEntryVector oEntries) throws ExpException
    {
        // Composizione del MsgCommand
        GUICommander.SendCommand(this.m_cmdAddMapPopupEntries, oEntries, GetControlName());

        // Attesa dell'acknowledge
        if (this.WaitForAcknowledge(this.m_cmdAddMapPopupEntries, GetControlName()) == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Comando che permette di rimuovere le voci del menu contestuale
     * @return
     * Esito
     * @throws ExpException
     * eccezione generica
     */
    public boolean RemoveAllPopupEntries() throws ExpException
    {
        // Composizione del MsgCommand
        GUICommander.SendCommand(this.m_cmdRemoveAllPopupEntries, (ISerializableForMessage)null, GetControlName());

        // Attesa dell'acknowledge
        if (this.WaitForAcknowledge(this.m_cmdRemoveAllPopupEntries, GetControlName()) == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Questo comando permette di aggiungere un nuovo tool alla toolbar
     * Il metodo blocca in attesa di riposta
     * @param sName
     * String nome del tool
     * @param sDecr
     * String descrizione del tool
     * @param eStyle
     * CustomToolStyle comportamento del tool
     * @param sIconResourceFile
     * String nome del file (risorsa) contenente l'ExpIcon del tool
     * @param sFieldName
     * String nome del campo associato al tool
     * @return
     * true se inserito, false altrimenti
     */
    public boolean AddCustomTool(final String sName, final String sDecr, final CustomToolStyle eStyle, final String sIconResourceFile,
                                 final String sFieldName) throws ExpException
    {
        // The style is sent as its numeric id rather than its name.
        CustomToolData oData = new CustomToolData(sName, sDecr, eStyle.getId());

        // carica il file immagine dalla risorsa
        if (sIconResourceFile != null)
        {
            // The icon is loaded only when a resource name is given; with null the tool is sent
            // without an icon.
            ResourcesSupplier oSupplier = new ResourcesSupplier();
            oData.setIcon(new ExpIcon(oSupplier.GetImage(sIconResourceFile)));
        }
        // The field name is set even when null, leaving its handling to CustomToolData and the
        // remote side.
        oData.setFieldName(sFieldName);
        // Composizione del MsgCommand
        GUICommander.SendCommand(m_cmdAddCustomTool, oData, GetControlName());

        // Attesa dell'acknowledge
        if (this.WaitForAcknowledge(m_cmdAddCustomTool, GetControlName()) == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Utilizzato quando si e' gia' specificato (in apertura o tramite la procedura
     * di AddCustomTool) il custom tool di default, ma si vuole cambiarlo con un altro.
     *
     * @param name Il nome del Custom tool da impostare
     * @return esito
     */
    public boolean SetSelectedTool(final String name) throws ExpException
    {
        // Composizione del MsgCommand
        GUICommander.SendCommand(m_cmdSetSelectedTool, new SerString(name), GetControlName());

        // Attesa dell'acknowledge
        if (this.WaitForAcknowledge(m_cmdSetSelectedTool, GetControlName()) == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Questo comando permette di rimuovere un tool dalla toolbar
     * Il metodo blocca in attesa di riposta
     *
     * @param sToolName nome del tool
     * @return esito
     */
    public boolean RemoveCustomTool(final String sToolName) throws ExpException
    {
        // Composizione del MsgCommand
        GUICommander.SendCommand(m_cmdRemoveCustomTool, new SerString(sToolName), GetControlName());

        // Attesa dell'acknowledge
        if (this.WaitForAcknowledge(m_cmdRemoveCustomTool, GetControlName()) == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Metodo che permette di inviare una struttura di configurazione delle proprietà
     * da impostare al controllo con i valori in essa contenuti.
     * Il metodo blocca in attesa di riposta
     */
    public boolean SetProperties(final MapProperties oProps) throws ExpException
    {
        // Composizione del MsgCommand
        GUICommander.SendCommand(this.m_cmdSetProperties, oProps, GetControlName());

        // Attesa dell'acknowledge
        if (this.WaitForAcknowledge(this.m_cmdSetProperties, GetControlName()) == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Richiede la ridisegnazione del contenuto della mappa
     * */
    public boolean Redraw() throws ExpException
    {
        // Composizione del MsgCommand
        GUICommander.SendCommand(m_cmdRedraw, (ISerializableForMessage)null, GetControlName());

        // Attesa dell'acknowledge
        if (this.WaitForAcknowledge(m_cmdRedraw, GetControlName()) == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Comando per spostare un layer in cima alla lista
     * @param oLayerid
     * MapLayerId identificatore del layer da spostare
     * @return
     * esito
     * @throws ExpException
     * eccezione generica
     */
    public boolean MoveLayerToTop(final MapLayerId oLayerid) throws ExpException
    {
        // Composizione del MsgCommand
        GUICommander.SendCommand(m_cmdMoveToTop, oLayerid, GetControlName());

        // Attesa dell'acknowledge
        if (this.WaitForAcknowledge(m_cmdMoveToTop, GetControlName()) == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Comando per spostare un layer alla fine della lista
     * @param oLayerid
     * MapLayerId identificatore del layer da spostare
     * @return
     * esito
     * @throws ExpException
     * eccezione generica
     */
    public boolean MoveLayerToBottom(final MapLayerId oLayerid) throws ExpException
    {
        // Composizione del MsgCommand
        GUICommander.SendCommand(m_cmdMoveToBottom, oLayerid, GetControlName());

        // Attesa dell'acknowledge
        if (this.WaitForAcknowledge(m_cmdMoveToBottom, GetControlName()) == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Inizializza la mappa da un axl
     * @param sAXL
     * Stringa axl che definisce la mappa
     * @return se operazione effettuata con successo
     */
    public boolean InitFromAxl(final String sAXL) throws ExpException
    {
        // Composizione del MsgCommand
        GUICommander.SendCommand(m_cmdInitFromAXL, new SerString(sAXL), GetControlName());
        // The flag is overwritten on every call, so a failed later initialisation clears a
        // previous success.
        this.m_bInitFromAXL = (this.WaitForAcknowledge(m_cmdInitFromAXL, GetControlName()) == 1);
        return this.m_bInitFromAXL;
    }

    /**
     * This method sends nothing and always returns null, the same value AddLayer uses for failure.
     */
    public MapLayerId AddFeatureLayer(FeatureLayerData oData) throws ExpException {
        return null;
    }

    /**
     * This method sends nothing and always returns 0.
     */
    public int AddFeatureToFeatureLayer(A4MapShape oShape) throws ExpException {
        return 0;
    }

    /**
     * Indica se la mappa e' stata inizializzata da axl
     * @return true se inizializzata da axl
     */
    public boolean isInitializedFromAXL() { return this.m_bInitFromAXL; }
}
