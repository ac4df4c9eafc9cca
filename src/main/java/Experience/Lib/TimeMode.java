package Experience.Lib;

import Experience.Lib.Exceptions.ExpException;

public enum TimeMode {
	
	RealTime,		// Tempo reale\attuale
	PastSimulation, // Tempo passato per simulazioni
	PastAnalysis; 	// Tempo passato per analisi
	
	/**
	 * The integer is the declaration order: 0 is RealTime, 1 is PastSimulation, 2 is PastAnalysis.
	 * Reordering the constants changes how stored values map.
	 */
	public static TimeMode fromInt(int i) throws ExpException {
		for (TimeMode eMode : TimeMode.values()) {
			if (eMode.ordinal() == i)
				return eMode;
		}
		throw new ExpException("Modalit' temporale non valida: " + i);
	}
}
