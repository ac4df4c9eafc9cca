package Experience.Lib.Services.MeteoModels;

import Experience.Lib.Exceptions.ExpException;

/**
 * Tipo di griglia per un modello di previsione/simulazione meteo
 */
public enum ModelGridType 
{
	/**Uninitialized value*/
	UNKNOWN,
	
	/**
	 * Regolare: la distanza tra due punti è costante 
	 * e le coordinate sono date da 
	 * LonW + x*DeltaLon e LatS + y*DeltaLat
	 */
	Regular, 
	
	/**
	 * Irregolare: la distanza tra due punti non è costante
	 */
	Irregular;

	/**
	 * Maps the integer written by ModelGrid.ToFile back to a constant; reordering the constants
	 * would change how existing grid files are read.
	 */
	public static ModelGridType FromOrdinal(int iOrdinal) throws ExpException
	{
		for (ModelGridType eType: ModelGridType.values())
		{
			if (eType.ordinal() == iOrdinal)
				return eType;
		}
		// Any ordinal outside the declared constants is rejected rather than mapped to UNKNOWN.
		throw new ExpException("Tipo di griglia non riconosciuto: " + iOrdinal);
	}

}
