package Experience.Lib.API.GUI.Commander.Map.Events;

import java.util.EventListener;

/**
 * Listener della selezione degli items del controllo(es. Lista)
 * 
 */
public interface ExpSelectionListener extends EventListener
{
    /**
     * Evento di selezione di un item sul controllo
     * 
     * @param event E' l'evento originato
     */
    void ItemSelected(EItemSelected event);
    
    /**
     * Evento di selezione di un item sul controllo ricevuto dal doppio click
     * 
     * @param event E' l'evento originato
     */
    void ItemDblClickSelected(EItemSelected event);
}
