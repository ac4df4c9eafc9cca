/*
 * Plain data holder for one expectation, with public fields that callers set directly. toString
 * reports only the id, data type and reference time, and it needs m_oReferenceDateUTC to be
 * non-null.
 */
package Experience.Lib.API;

import java.sql.Time;

public class CExpectation {
	public int m_iExpectationId;

	public String m_sTipoDato;
	
	public String m_sCentroFunzionaleOrigine;
	
	public Time m_oOraAttesaLocale;
	
	public String m_sEventDescription;
	
	public Time m_oReferenceDateUTC;
	
	public int m_iReferenceDayUTCOffset;
	
	public String m_sTipoOperativita = "Sperimentale";
	
	@Override
	public String toString() {
		String sReturn = "Id = "+ m_iExpectationId;
		
		sReturn += " Tipo Dato = "+ m_sTipoDato;
		sReturn += " Ora riferimento "+ m_oReferenceDateUTC.toString(); ;
		
		return sReturn;
	
	}
}
