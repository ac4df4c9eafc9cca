/*
 * Opens the variable through the inherited OpenVariableWithDtRef, using the run date's string and
 * time, which ModelGrib stores before calling LoadVariable.
 */
package Experience.NativeInterfaces.Grib;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;

public class SWAN extends ECMWF
{

	public SWAN(String sFileName, ExpDate oRunDate) throws ExpException
	{
		super(sFileName, oRunDate);
	}

	int LoadVariable(String sFileName) throws ExpException
	{
		return OpenVariableWithDtRef(sFileName, m_oDtRun.GetString(), m_oDtRun.GetTime());
	}


}
