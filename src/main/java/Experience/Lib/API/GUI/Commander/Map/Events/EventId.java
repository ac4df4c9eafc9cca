package Experience.Lib.API.GUI.Commander.Map.Events;

import Experience.Lib.Exceptions.ExpException;

/**
 * Elenco degli identificatori di eventi.
 * Fare una classe per ogni evento e elencare tutti gli identificatori.
 * 
 */
public enum EventId
{
    /**
     * Evento di click del mouse(non doppio-click) sul controllo
     */
    MouseClicked(1201, ExpEvent.class),
    
    /**
     * Evento di selezione di un item sul controllo
     */
    ItemSelected(1202, EItemSelected.class),
    
    /**
     * Evento di doppio-click del mouse sul controllo
     */
    MouseDblClicked(1203, ExpEvent.class),
    
    /**
     * Evento di selezione di un item sul controllo ricevuto dal doppio click
     */
    ItemDblClickSelected(1204, EItemSelected.class),
    
    /**
     * Evento di selezione di un item del menù del controllo
     */
    MenuItemSelected(1205, EMenuItemSelected.class),
    
    /**
     * Evento della mappa statica
     */
    MapEvent(1206, EMapEvent.class),
    
    /**
     * Evento di selezione del tool della mappa statica
     */
    MapToolSelected(1207, EMapToolSelected.class),
    
    /**
     * Evento di selezione di un item del menù della mappa statica
     */
    MapMenuItemSelected(1208, EMapMenuItemSelected.class),
    
    /**
     * Evento di aggiunta di un nuovo layer dinamico alla mappa statica
     */
    MapNewDynamicLayer(1209, EMapEvent.class),
    
    /**
     * Evento di aggiunta di un nuovo layer statico alla mappa statica
     */
    MapNewStaticLayer(1210, EMapEvent.class),
    
    /**
     * Evento di modifica di alcune proprietà di un layer alla mappa statica
     */
    MapLayerPropertiesChange(1211, EMapLayerPropertiesChange.class),
    
    /**
     * Evento di selezione dell'item di un layer della mappa statica
     */
    MapItemIdSelected(1212, EItemToolSelected.class),
    
    /**
     * Evento di rimozione di un layer dalla mappa
     */
    MapLayerRemoved(1213, EMapEventWithLayer.class),
    
    /**
     * Evento di chiusura di un pop up
     */
    PopUpDisposed(1214, ExpEvent.class),
    
    /**
     * Evento di perdita di focus sul controllo
     */
    FocusLost(1215, ExpEvent.class),

    /**
     * Evento di selezione di una cella in tabella
     */
    CellSelected(1216, EItemSelected.class),
    
    /**
     * Evento di selezione di un tool di forma sulla mappa
     */
    ShapeToolSelected(1217, EShapeToolSelected.class),

    /**
     * Evento di modifica di una cella in tabella
     */
    CellModified(1218, EItemSelected.class);

    
    private int m_id;
    private Class m_cClass = null;
    
    /**
     * Each id must be unique, because Get returns the first entry with a matching number.
     */
    EventId(int id, Class oClass)
    {
        m_id = id;
        m_cClass = oClass;
    }    
    
    public int GetId()
    {
        return m_id;
    }
    
    public static EventId Get(int id)
    {
        // This is a linear scan over all values; with 18 entries the cost is negligible.
        for(EventId evt:EventId.values())
        {
            if(evt.GetId() == id)
                return evt;
        }
        // An unknown id returns null rather than throwing, and Deserialize relies on this to
        // return null.
        return null;
    }
    
    public ExpEvent newInstance() throws ExpException
    {
        Object obj;
        try
        {
            // This uses reflection and needs a no-argument constructor that is reachable from
            // here; the protected empty constructors of the events in this package satisfy that.
            obj = m_cClass.newInstance();
            if(!(obj instanceof ExpEvent))
                throw new ExpException("Impossibile istanziare l'evento: Tipo sconosciuto");
            return (ExpEvent)obj;
        }
        catch(Exception e)
        {
            // Every reflection failure, including the type check just above, is rewrapped with
            // only its message, so the original stack trace is lost.
            throw new ExpException("Impossibile istanziare l'evento: " + e.getMessage());
        }
    }
}
