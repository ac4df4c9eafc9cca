/*
 * Maps numeric sensor class codes to enum constants that carry a short label, and maps each
 * constant to an EObservationType. FromClass resolves a code to a constant. ToEObservationType
 * then picks the observation type from that constant's own numeric code.
 */
package Experience.Lib.Services.StationService;

import Experience.Lib.Suppliers.Drops.EObservationType;

public enum SensorClass {
	UNKNOWN(-1,""),
	PLUVIOMETRO(2,"PLUV"),
	IDROMETRO(3,"IDR"),
	IDROMETRO_PORTATA(30,"IDR.PORT"),
	NIVOMETRO(4,"NIV"),
	TERMOMETRO(5,"TERM"),
	IGROMETRO(9,"IGR"),
	DIREZIONEVENTO(10,"DIR.VEN"),
	ANEMOMETRO(11,"ANEM"),
	BAROMETRO(12,"BAR"),
	RADIOMETRO(13,"RAD"),
	INVASO(1001,"LIV"),
	TURBINATA(1002,"TUR"),
	PORTATA_PRESA(102, "PRE");
	
	private int m_iClass;
	private String m_sShortName;
	private SensorClass(int iClass, String sShortName){
		this.m_iClass = iClass;
		this.m_sShortName = sShortName;
	}
	public int getSensorClass(){
		return m_iClass;
	}
	public String getSensorShortName(){
		return m_sShortName;
	}

	/**
	 * Scans all constants in declaration order and returns the first whose code equals iClass. A
	 * code that matches none, such as 7, yields UNKNOWN.
	 */
	public static SensorClass FromClass(int iClass){
		for (SensorClass e: SensorClass.values()) {
			if(e.getSensorClass() == iClass)
				return e;
		}
		return SensorClass.UNKNOWN;
	}
	
	public EObservationType ToEObservationType(){
		EObservationType eType;
		// Codes with no case below keep this Pluviometer value. Examples are 102 for PORTATA_PRESA
		// and -1 for UNKNOWN.
		eType = EObservationType.Pluviometer;
		
		switch (this.m_iClass) {
			case 2: eType = EObservationType.Pluviometer; break;
			case 3: eType = EObservationType.Hydrometer; break;
			case 30: eType = EObservationType.DischargeHydrometer; break;
			case 1001: eType = EObservationType.Invaso; break;
			case 4: eType = EObservationType.Snowgauge; break;
			case 5: eType = EObservationType.Thermometer; break;
			case 9: eType = EObservationType.Hygrometer; break;
			case 10: eType = EObservationType.WindDirection; break;
			case 11: eType = EObservationType.WindSensor; break;
			case 12: eType = EObservationType.Barometer; break;
			case 13: eType = EObservationType.RadiationSensor; break;
			case 1002: eType = EObservationType.Turbinatura; break;
		}
		return eType;
	}
}
