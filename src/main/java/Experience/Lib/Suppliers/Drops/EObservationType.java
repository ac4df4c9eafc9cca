/*
 * Enumerates observation kinds, each with a numeric id and a short code, and converts the id to a
 * SensorClass through a fixed table in ToSensorClass.
 */
package Experience.Lib.Suppliers.Drops;

import Experience.Lib.Services.StationService.SensorClass;

public enum EObservationType
{
	All( -1, "ALL" ),
	Pluviometer( 0, "P" ),
	Hydrometer( 1, "I" ),
	/**
	 * Declared third but given id 11, so ordinal and id differ for this and every later constant.
	 */
	DischargeHydrometer( 11, "Q"),
	Thermometer( 2, "T" ),
	Barometer( 3, "B" ),
	Hygrometer( 4, "U" ),
	WindDirection( 5, "DV" ),
	WindSensor( 6, "VV" ),
	RadiationSensor( 7, "Rd" ),
	Snowgauge( 8, "N" ),
	Invaso( 9, "LIV" ),
	Turbinatura( 10, "TUR");
	
	private int m_id;
	private String m_name;
	
	EObservationType( int id, String nOsservazione )
	{
		m_id = id;
		m_name = nOsservazione;
	}
	
	public int getId()
	{
		return m_id;
	}
	
	public String getString()
	{
		return m_name;
	}
	
	public SensorClass ToSensorClass()
	{
		int iClass = -1;
		
		// The switch uses the id, not the declaration order: Thermometer (id 2) gives class 5. All
		// (id -1) matches no case, so -1 goes to FromClass unchanged.
		switch (m_id)
		{
			case 0:
				iClass = 2;
				break;
			case 1:
				iClass = 3;
				break;
			case 2:
				iClass = 5;
				break;
			case 3:
				iClass = 12;
				break;
			case 4:
				iClass = 9;
				break;
			case 5:
				iClass = 10;
				break;
			case 6:
				iClass = 11;
				break;
			case 7:
				iClass = 13;
				break;
			case 8:
				iClass = 4;
				break;
			case 9:
				iClass = 1001;
				break;
			case 10:
				iClass = 1002;
				break;
			case 11:
				iClass = 30;
				break;
		};
		
		return SensorClass.FromClass( iClass );
	}
}
