/*
 * Maps each meteo model that drives the Nash data to the type string stored inside its data files.
 */
package Experience.Lib.Suppliers.Data.Hydro;

import Experience.Lib.Exceptions.ExpException;

public enum NashInputMeteoModel
{
	LAMI("locmod_p"),
	LEPS("leps_s_tp6h");

	private String m_sType;

	private NashInputMeteoModel(String sType)
	{
		m_sType = sType;
	}

	public String getType()
	{
		return m_sType;
	}

	/**
	 * Scans every constant and matches the stored type without regard to case, so "LOCMOD_P"
	 * yields LAMI; an unmatched string raises ExpException instead of returning null.
	 */
	public static NashInputMeteoModel FromType(String sType)
		throws ExpException
	{
		for (NashInputMeteoModel e : NashInputMeteoModel.values())
		{
			if (e.m_sType.equalsIgnoreCase(sType))
			{
				return e;
			}
		}
		
		throw new ExpException("Tipo non riconosciuto: " + sType);
	}
}
