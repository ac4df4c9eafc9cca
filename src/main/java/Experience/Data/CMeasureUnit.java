package Experience.Data;

/**
 * Classe che rappresenta le misure.
 */
public class CMeasureUnit
{

	/**
	 * Costruttore.
	 */
	public CMeasureUnit()
	{
		
	}
}
