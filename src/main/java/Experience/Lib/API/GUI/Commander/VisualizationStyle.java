package Experience.Lib.API.GUI.Commander;

/**
 * Modo di visualizzazione di una ExpPanel, inviato alla GUI per nome da
 * PanelCommander.SetVisualizationStyle. Nessun altro modo e' noto dal codice.
 */
public enum VisualizationStyle
{
	Normal;

	/**
	 * The constant's name is the string sent to the GUI, so renaming a constant changes what is
	 * sent.
	 */
	public String getName()
	{
		return name();
	}
}
