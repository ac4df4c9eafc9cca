package Experience.Lib.API.GUI.ViewsHandlers;

import Experience.Lib.Exceptions.ExpException;

/**
 * A view that supplies its GUI markup and can populate itself.
 */
public interface IView
{
	/**
	 * Mostra la vista
	 * @throws ExpException
	 */
	void ShowView() throws ExpException;
	
	/**
	 * Restituisce la stringa che rappresenta l'interfaccia grafica
	 * @return la stringa dell'interfaccia grafica
	 */
	String GetGUI();
}
