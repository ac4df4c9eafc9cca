package Experience.Lib.API.GUI.Commander.Map.Events;

import java.util.EventListener;

/**
 * Listener di perdita di focus sul controllo
 */
public interface ExpFocusListener extends EventListener
{
    /**
     * Evento di perdita di focus dal controllo
     * 
     * @param event E' l'evento originato
     */
    void FocusLost(ExpEvent event);
}
