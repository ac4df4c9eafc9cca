package Experience.Lib.API.GUI.Commander.Map.Events;

import java.util.EventListener;

/**
 * Listener degli eventi di selezione di un elemento del menù del controllo(es. PopUpMenu).
 *
 */
public interface ExpMenuListener extends EventListener
{
    /**
     * Evento di selezione di un elemento dell'PopUpMenu
     * 
     * @param event E' l'evento originato
     */
    void menuItemSelected(EMenuItemSelected event);
}
