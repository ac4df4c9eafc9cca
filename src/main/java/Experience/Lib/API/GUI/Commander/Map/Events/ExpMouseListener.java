package Experience.Lib.API.GUI.Commander.Map.Events;

import java.util.EventListener;

/**
 * Listener degli eventi del mouse
 * 
 */
public interface ExpMouseListener extends EventListener
{
    /**
     * Evento di click del mouse(non doppio-click) sul controllo
     * 
     * @param event E' l'evento originato
     */
    void MouseClicked(ExpEvent event);
    
    /**
     * Evento di doppio-click del mouse sul controllo
     * 
     * @param event E' l'evento originato
     */
    void MouseDblClicked(ExpEvent event);
}
