/*
 * Base for graph views. GetGUI creates a fresh GraphCommander under a random id and returns the
 * panel markup that names it. Subclasses then draw into m_oGraph in ShowView. An optional axis
 * popup class, registered through SetAxisPopup, is built by reflection in GetAxisPopup. A double
 * click calls ShowAxisPopup only when a popup class was registered.
 */
package Experience.Lib.API.GUI.ViewsHandlers;

import Experience.Lib.API.GUI.Commander.ControlEventListener;
import Experience.Lib.API.GUI.Commander.Graph.AxisPopupData;
import Experience.Lib.API.GUI.Commander.Graph.GraphCommander;
import Experience.Lib.API.GUI.Commander.Graph.GraphProperties;
import Experience.Lib.API.GUI.Commander.Graph.IGraphAxisModifierPopup;
import Experience.Lib.API.GUI.Commander.Map.Events.EventId;
import Experience.Lib.API.GUI.Commander.Map.Events.ExpEvent;
import Experience.Lib.API.GUI.IFormPopUpContainer;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.lang.reflect.Constructor;
import java.util.UUID;
import java.util.Vector;

public abstract class ViewHandlerGraph extends ViewHandler
{
    /**
     * Null until GetGUI runs; setCursorTrackingEnabled throws while it is null.
     */
    protected GraphCommander m_oGraph = null;
    
    /**
     * Set only when the class has a public (IFormPopUpContainer, Vector) constructor; stays null
     * otherwise.
     */
    protected Constructor m_oPopupConstructor = null;

    /**
     *  Imposta la classe concreta da istanziare per la visualizzazione della popup per la modifica degli assi.
     *  Il costruttore della classe deve avere come parametri un oggetto "IFormPopUpContainer" e un "Vector"
     * @param oPopupClass
     */
    public void SetAxisPopup(Class oPopupClass)
    {
        if (oPopupClass != null)
        {
            try
            {
                // On lookup failure the error is logged and the constructor is cleared, so a null
                // class keeps the old one but a bad class removes it.
                m_oPopupConstructor = oPopupClass.getConstructor(new Class[] {IFormPopUpContainer.class, Vector.class});
            }
            catch (Exception oExc)
            {
                O.log(oExc);
                m_oPopupConstructor = null;
            }
        }
    }

    
    
    /**
     * Returns null when no constructor is set, when construction fails, or when the instance is
     * not an IGraphAxisModifierPopup.
     */
    public IGraphAxisModifierPopup GetAxisPopup(IFormPopUpContainer oContainer, Vector<AxisPopupData> voData)
    {
        if (m_oPopupConstructor != null)
        {
            try
            {
                Object oPopUp = m_oPopupConstructor.newInstance(oContainer, voData);
                
                if (!(oPopUp instanceof IGraphAxisModifierPopup))
                {
                    return null;
                }
                
                return (IGraphAxisModifierPopup)oPopUp;
            }
            catch (Exception oExc)
            {
                O.log(oExc);
                return null;
            }
        }
        
        return null;
    }
    
    @Override
    public String GetGUI()
    {
        // A random id per call keeps the graph and panel names distinct each time the GUI is
        // rebuilt.
        String sGraphID = "graph_" + UUID.randomUUID().toString();

        if (m_oGraph != null)
        {
            // Listeners of the previous commander are removed before it is replaced.
            m_oGraph.RemoveAllListenersOnEvents();
        }
        
        m_oGraph = new GraphCommander(sGraphID, m_oView, m_oApp);
        
        m_oGraph.AddListenerOnEvent(new ControlEventListener(EventId.MouseDblClicked.GetId())
        {
            public void DoEvent(ExpEvent event2)
            {
                O.log("Ricevuto evento doppio click sul grafico");
                if (m_oPopupConstructor != null)
                {
                    ShowAxisPopup();
                }
            }
        });

        // The expgraph name must equal sGraphID, the id the GraphCommander was created with.
        return "<exppanel name=\"pnl_" + sGraphID + "\"><expgraph name=\"" + sGraphID + "\" expmouselistener=\"expAction\"/></exppanel>";
    }

    protected void ShowAxisPopup()
    {
    }
    
    public void setCursorTrackingEnabled(boolean cursorTrackingEnabled) throws ExpException
    {
    	if (m_oGraph == null)
    		throw new ExpException("GraphCommander non inizializzato!!!");
    	
    	GraphProperties oProps = new GraphProperties();
    	oProps.setCursorTrackingEnabled(cursorTrackingEnabled);
    	m_oGraph.SetProperties(oProps);
    }
    
}
