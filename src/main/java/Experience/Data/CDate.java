package Experience.Data;

import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Lib.CDataSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.Codes4CDataSections;
import Experience.Lib.Util.Converter;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Minute-precision date stored as seconds since the epoch in an int.
 */
public class CDate implements IExpSerializable{
	
	private java.util.Date m_oDate; // Data
	
	public CDate (Date oDate) throws IllegalArgumentException{
		
		if (oDate == null){
			throw new IllegalArgumentException ("CDate.CDate: oDate == null");
		}
		
		m_oDate = oDate;
	}
	
	public CDate (int iTime){
		SetTime (iTime);
	}
	
	public CDate (){
		
	}
	
	/**
	 * Both dates must be set; the default constructor leaves the date null.
	 */
	public int CompareTo (CDate oCDate){
		

		long l1 = m_oDate.getTime();
		long l2 = oCDate.m_oDate.getTime();
		
		if (l1 < l2) {
			return -1;
		} else if (l1 > l2) {
			return 1;
		} else {
			return 0;
		}
		
	}
	
	public void FromSorgente(CSorgente oCSorgente) throws ExpException {
		
		if (oCSorgente == null){
			throw new IllegalArgumentException("CDate.FromSorgente: oCSorgente == null");
		}
		
		// Carica la sezione dati relativa alla data da oCSorgente
		CDataSection oCDataSection = oCSorgente.NextDataSection();
		
		// Verifica i valori dei GUID della sezione dati relativa alla data
		if (oCDataSection.m_GUID.m_lLeastSig != Codes4CDataSections.CGUID_CDate.m_lLeastSig) {
			throw new IllegalArgumentException("CDate.FromSorgente: oCDataSection.m_GUID.m_lLeastSig, valore non corretto");
		}
		
		if (oCDataSection.m_GUID.m_lMostSig != Codes4CDataSections.CGUID_CDate.m_lMostSig) {
			throw new IllegalArgumentException("CDate.FromSorgente: oCDataSection.m_GUID.m_lMostSig, valore non corretto");
		}
		
		// Imposta la data letta dal buffer della sezione
		SetTime( (int) Converter.BytesToLong(oCDataSection.GetBuffer()) );
	
	}
	
	/**
	 * Writes the time as a long, although GetTime already limits it to int seconds.
	 */
	public void ToSorgente(CSorgente oCSorgente) throws IllegalArgumentException, ExpException{
		
		if (oCSorgente == null){
			throw new IllegalArgumentException("CDate.ToSorgente: oCSorgente == null");
		}
		
		// GUID della classe CDate
		CDataSection oCDataSection = new CDataSection();
		CGUID oCGUID = new CGUID ();
		oCGUID.m_lLeastSig = Codes4CDataSections.CGUID_CDate.m_lLeastSig;
		oCGUID.m_lMostSig= Codes4CDataSections.CGUID_CDate.m_lMostSig;
		oCDataSection.m_GUID = oCGUID;

		// Converte la data in byte()
		byte[] oBuffer = Converter.LongToBytes(GetTime());
		oCDataSection.AddBytesToBuffer(oBuffer);
		
		oCSorgente.AddSection(oCDataSection);
	
	}
	
	public void GetTable(CSerializableTable oTable) throws IllegalArgumentException{
		
		if (oTable == null){
			throw new IllegalArgumentException("CDate.GetTable: oTable == null");
		}
	}
	
	// Restituisce l'oggetto java.util.Date
	public Date GetDate(){
		return m_oDate;
	}
	
	// Restituisce la data in secondi a partire da 0
	public int GetTime(){
		// Resetta i secondi perché la data considera il minuto
		m_oDate.setSeconds(0);
		long lTime = m_oDate.getTime();
		// Milliseconds to seconds, e.g. 1700000059000 ms becomes 1700000040 after seconds are
		// cleared; int limits this to dates before 2038.
		lTime = lTime / 1000;
		return (int)lTime;
	}
	
	// Setta la data in secondi a partire da 0
	public void SetTime(int iTime){
		long lTime = iTime;
		lTime = lTime * 1000;
		Date oDate = new Date (lTime);
		m_oDate = oDate;
		// setSeconds uses the default time zone; only seconds are cleared, milliseconds stay.
		m_oDate.setSeconds(0);
	}
	
	// Setta l'oggetto java.util.Date interno
	public void SetDate(Date oDate) throws IllegalArgumentException{
		if (oDate == null){
			throw new IllegalArgumentException("CDate.SetDate: oDate == null");
		}
		m_oDate = oDate;
		// Changes the caller's Date because the reference is kept, not copied.
		m_oDate.setSeconds(0);
	}
	
	public String GetString_YYYYMMDDHHNN(){
		m_oDate.setSeconds(0);
		String sString = "";
		
		Calendar oCalendar = Calendar.getInstance();
		oCalendar.setTime(m_oDate);
		
		int iYear = oCalendar.get(Calendar.YEAR);
		sString = sString + String.valueOf(iYear);
		
		int iMonth = oCalendar.get(Calendar.MONTH);
		// Calendar months start at 0, so 1 is added for the string.
		iMonth ++;
		if (iMonth < 10) sString = sString + "0";
		sString = sString + String.valueOf(iMonth);

		int iDay = oCalendar.get(Calendar.DAY_OF_MONTH);
		if (iDay < 10) sString = sString + "0";
		sString = sString + String.valueOf(iDay);

		int iHour = oCalendar.get(Calendar.HOUR_OF_DAY);
		if (iHour < 10) sString = sString + "0";
		sString = sString + String.valueOf(iHour);
		
		int iMinute = oCalendar.get(Calendar.MINUTE);
		if (iMinute < 10) sString = sString + "0";
		sString = sString + String.valueOf(iMinute);
		
		return sString;
	}

	/**
	 * Expects at least 12 digits, e.g. "202401150930" gives 15 January, 09:30; shorter input
	 * throws.
	 */
	public void SetString_YYYYMMDDHHNN(String sYYYYMMDDHHNN){
		
		Calendar oCalendar = Calendar.getInstance();

		
//	   	year - the value used to set the YEAR calendar field in the calendar.
//    	month - the value used to set the MONTH calendar field in the calendar.
//    	Month value is 0-based. e.g., 0 for JANUARY.
//    	date - the value used to set the DATE calendar field in the calendar.
//    	hourOfDay - the value used to set the HOUR_OF_DAY calendar field in the calendar.
//    	minute - the value used to set the MINUTE calendar field in the calendar.
		
		int iYear 	 = Integer.parseInt(sYYYYMMDDHHNN.substring(0,4));
		int iMonth 	 = Integer.parseInt(sYYYYMMDDHHNN.substring(4,6)) - 1;
		int iDay   	 = Integer.parseInt(sYYYYMMDDHHNN.substring(6,8));
		
		int iHour 	 = Integer.parseInt(sYYYYMMDDHHNN.substring(8,10));
		int iMinute  = Integer.parseInt(sYYYYMMDDHHNN.substring(10,12));

		
		// Seconds and milliseconds keep the current time's values; setSeconds clears only the
		// seconds.
		oCalendar.set(iYear, iMonth, iDay, iHour, iMinute);
		
		m_oDate = oCalendar.getTime();
		m_oDate.setSeconds(0);
	}

	public static CDate Now (){
		
		CDate oDt = new CDate();
		
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
			
		Date oDate = cal.getTime();
		oDt.SetDate(oDate);
		return oDt;
	}
	
}
