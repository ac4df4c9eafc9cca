package Experience.Data;

import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Lib.CDataSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.Codes4CDataSections;
import Experience.Lib.Util.Converter;
import Experience.Lib.Util.O;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Gestisce le date nel formato di Rain
 * 
 */
public class ExpDate implements IExpSerializable, Comparable {

	/**
	 * Formato della data in versione short
	 */
	private static final String DATE_FORMAT = "yyyyMMddHHmm";
	/**
	 * Formato della data in versione compatta con i secondi
	 */
	private static final String DATE_FORMAT_LONG = "yyyyMMddHHmmss";
	/**
	 * Formato descrittivo di data e ora
	 */
	private static final String DATETIME_DESCRIPTIVE_FORMAT = "dd/MM/yyyy HH:mm";
	/**
	 * Formato descrittivo di data e ora con il fuso orario
	 */
	private static final String DATETIME_DESCRIPTIVE_FORMAT_wTIMEZONE = "EEE dd/MM/yyyy HH:mm z";
	/**
	 * Formato descrittivo esteso di data e ora
	 */
	private static final String LONG_DATETIME_DESCRIPTIVE_FORMAT = "EEE dd MMMM yyyy HH:mm";
	/**
	 * Formato della data riportata nei testi descrittivi
	 */
	private static final String DATE_DESCRIPTIVE_FORMAT = "dd/MM";
	/**
	 * Formato dell'ora riportata nei testi descrittivi
	 */
	private static final String TIME_DESCRIPTIVE_FORMAT = "HH:mm";
	/**
	 * Formato della data riportata nei testi descrittivi
	 */
	private static final String DATE_TIME_GMT_FORMAT = "dd MMM HH:mm";
	/**
	 * SimpleDateFormat is not thread safe, so one ExpDate instance must not be formatted or parsed
	 * from several threads at once.
	 */
	private SimpleDateFormat m_formatter = new SimpleDateFormat(DATE_FORMAT);
	private SimpleDateFormat m_formatterLong = new SimpleDateFormat(
			DATE_FORMAT_LONG);
	/**
	 * The calendar uses the default time zone, so fields such as hour and day depend on the JVM
	 * settings.
	 */
	private Calendar m_oDate = Calendar.getInstance();

	public ExpDate(Date oDate) throws IllegalArgumentException {
		SetDate(oDate);
	}

	public ExpDate(int iTime) {
		SetTime(iTime);
	}

	/**
	 * Costruttore creato per fare la 'cast' quando si ha a disposizione
	 * un'oggetto TimeStamp
	 * 
	 * @param oTimeStamp
	 */
	public ExpDate(Timestamp oTimeStamp) {
		// Unlike the other constructors, seconds and milliseconds are kept here and are not
		// zeroed.
		m_oDate = Calendar.getInstance();
		m_oDate.setTime(new Date(oTimeStamp.getTime()));
	}

	public ExpDate(String sDate) throws ExpException {
		SetString(sDate);
	}

	public ExpDate() {
		// Truncates to whole seconds; the cast to int limits the value to times up to early 2038.
		SetTime((int) (System.currentTimeMillis() / 1000));
	}

	public ExpDate(ExpDate aDate) {
		this(aDate.GetTime());
	}

	/**
	 * Equality goes through compareTo, so milliseconds count: two dates in the same minute with
	 * different milliseconds are not equal.
	 */
	@Override
	public boolean equals(final Object arg0) {
		if (arg0 instanceof ExpDate) {
			final ExpDate dt = (ExpDate) arg0;
			if (compareTo(dt) == 0) {
				return true;
			}
			return false;
		} else {
			return false;
		}

	}

	/**
	 * Restituisce la data come istanza di java.util.Date
	 * 
	 * @return
	 */
	public Date GetDate() {
		return m_oDate.getTime();
	}

	/**
	 * Restituisce il tempo in formato Unix
	 * 
	 * @return
	 */
	public int GetTime() {
		// Side effect: reading the time also clears the seconds of this object, while milliseconds
		// are kept but dropped by the division.
		m_oDate.set(Calendar.SECOND, 0);
		return (int) (m_oDate.getTimeInMillis() / 1000);
	}

	/**
	 * Modifica la data in base al valore iTime fornito in formato UNIX
	 * 
	 * @param iTime
	 */
	public void SetTime(int iTime) {
		// Widening to long before multiplying avoids int overflow; for example 1700000000 * 1000
		// would not fit in an int.
		long lTime = iTime;
		lTime = lTime * 1000;
		// A fresh calendar is created, so milliseconds from the previous state cannot survive.
		this.m_oDate = Calendar.getInstance();
		m_oDate.setTime(new Date(lTime));
		m_oDate.set(Calendar.SECOND, 0);
	}

	/**
	 * Modifica la data in base al valore fornitogli come java.util.Date
	 * 
	 * @param oDate
	 * @throws IllegalArgumentException
	 *             se oDate == null
	 */
	public void SetDate(Date oDate) throws IllegalArgumentException {
		if (oDate == null) {
			throw new IllegalArgumentException("CDate.SetDate: oDate == null");
		}
		m_oDate.setTime(oDate);
		m_oDate.set(Calendar.SECOND, 0);
	}

	/**
	 * Restituisce la data in formato Rain standard (YYYYMMDDhhnn)
	 * 
	 * @return
	 */
	public String GetString() {
		return m_formatter.format(m_oDate.getTime());
	}

	public String GetStringWithSeconds() {
		return m_formatterLong.format(m_oDate.getTime());
	}

	@Override
	public String toString() {
		return (new SimpleDateFormat(DATETIME_DESCRIPTIVE_FORMAT))
				.format(m_oDate.getTime());
	}

	public String GetHumanReadableString() {
		return (new SimpleDateFormat(DATETIME_DESCRIPTIVE_FORMAT_wTIMEZONE))
				.format(m_oDate.getTime());

	}

	/**
	 * Imposta la data in base alla stringa YYYYMMDDhhnn ricevuta in formato
	 * Rain
	 * 
	 * @param sYYYYMMDDHHNN
	 * @throws ExpException
	 *             se la stringa passata non rappresenta una data valida
	 */
	public void SetString(String sYYYYMMDDHHNN) throws ExpException {
		try {
			// On success the parsed value has zero seconds, since the format stops at minutes.
			m_oDate.setTime(this.m_formatter.parse(sYYYYMMDDHHNN));

		} catch (ParseException e) {
			// Fallback for the descriptive form dd/MM/yyyy HH:mm, so a string produced by toString
			// can be read back.
			SimpleDateFormat oDescrittive = new SimpleDateFormat(
					DATETIME_DESCRIPTIVE_FORMAT);
			try {
				m_oDate.setTime(oDescrittive.parse(sYYYYMMDDHHNN));

			} catch (ParseException e2) {
				O.log(
						"ExpDate.SetString: impossibile convertire in data la stringa",
						e2);
				throw new ExpException(
						"Impossibile convertire in data la stringa "
								+ sYYYYMMDDHHNN);
			}
		}
	}

	/**
	 * Imposta la data in base alla stringa YYYYMMDDhhnnss ricevuta in formato
	 * Rain
	 * 
	 * 
	 * @param sYYYYMMDDHHNNSS
	 * @throws ExpException
	 *             se la stringa passata non rappresenta una data valida
	 */
	public void SetStringLong(String sYYYYMMDDHHNNSS) throws ExpException {
		try {
			// Seconds are kept here, unlike SetString and SetDate.
			m_oDate.setTime(this.m_formatterLong.parse(sYYYYMMDDHHNNSS));

		} catch (ParseException e) {
			O.log("ExpDate.SetString: impossibile convertire in data la stringa",
					e);
			throw new ExpException("Impossibile convertire in data la stringa "
					+ sYYYYMMDDHHNNSS);
		}
	}

	/**
	 * Costruisce una data relativa all'istante attuale
	 * 
	 * @return
	 */
	public static ExpDate Now() {
		return new ExpDate();
	}

	/**
	 * Consente di aggiungere secondi al tempo
	 * 
	 * @param iSeconds
	 */
	public void AddSeconds(int iSeconds) {
		// Adds to the full calendar; seconds added here are later discarded by GetTime.
		this.m_oDate.add(Calendar.SECOND, iSeconds);
	}

	/**
	 * Consente di recuperare l'intera data in base al contnuto di un oggetto di
	 * tipo CSorgente
	 * 
	 * @param oCSorgente
	 * @throws ExpException
	 *             in caso di risultato inconsistente
	 * @throws IllegalArgumentException
	 *             se oCSorgente == null
	 */
	public void FromSorgente(CSorgente oCSorgente) throws ExpException {
		if (oCSorgente == null) {
			throw new IllegalArgumentException(
					"CDate.FromSorgente: oCSorgente == null");
		}
		CDataSection oCDataSection = oCSorgente.NextDataSection();
		// The section must carry the date GUID in both halves, otherwise the stream is not
		// positioned on a date.
		if (oCDataSection.m_GUID.m_lLeastSig != Codes4CDataSections.CGUID_CDate.m_lLeastSig) {
			throw new IllegalArgumentException(
					"CDate.FromSorgente: oCDataSection.m_GUID.m_lLeastSig, valore non corretto");
		}
		if (oCDataSection.m_GUID.m_lMostSig != Codes4CDataSections.CGUID_CDate.m_lMostSig) {
			throw new IllegalArgumentException(
					"CDate.FromSorgente: oCDataSection.m_GUID.m_lMostSig, valore non corretto");
		}
		// trasformo in numero di secondi e setto il numero di secondi ottenuto
		SetTime((int) Converter.BytesToLong(oCDataSection.GetBuffer()));
	}

	/**
	 * Permette di scrivere l'intera data con un'istanza di tipo CSorgente
	 * 
	 * @throws ExpException
	 *             se vi è qualche problema
	 */
	public void ToSorgente(CSorgente oCSorgente) throws ExpException {
		if (oCSorgente == null) {
			throw new IllegalArgumentException(
					"CDate.ToSorgente: oCSorgente == null");
		}

		CDataSection oCDataSection = new CDataSection();
		CGUID oCGUID = new CGUID();
		oCGUID.m_lLeastSig = Codes4CDataSections.CGUID_CDate.m_lLeastSig;
		oCGUID.m_lMostSig = Codes4CDataSections.CGUID_CDate.m_lMostSig;
		oCDataSection.m_GUID = oCGUID;

		// Writes whole Unix seconds, the same unit FromSorgente reads back.
		byte[] oBuffer = Converter.LongToBytes(GetTime());
		oCDataSection.AddBytesToBuffer(oBuffer);
		oCSorgente.AddSection(oCDataSection);
	}

	@Override
	public void GetTable(CSerializableTable oTable) {
	}

	public void SetMinutesZero() {
		m_oDate.set(Calendar.MINUTE, 0);
	}

	public void SetMinutesAndSecondsZero() {
		m_oDate.set(Calendar.MINUTE, 0);
		m_oDate.set(Calendar.SECOND, 0);
		m_oDate.set(Calendar.MILLISECOND, 0);
	}

	@Override
	public int compareTo(final Object arg0) {
		if (arg0 instanceof ExpDate) {
			final ExpDate dt = (ExpDate) arg0;
			// Compares the full instant including seconds and milliseconds; any non-ExpDate
			// argument, including null, sorts before this date.
			return m_oDate.compareTo(dt.m_oDate);
		} else {
			return 1;
		}
	}

	public int GetSecondsFrom(final ExpDate dt) {
		// Both sides drop seconds, so the result is always a multiple of 60.
		return GetTime() - dt.GetTime();
	}

	public String GetTimeString() {
		return (new SimpleDateFormat(TIME_DESCRIPTIVE_FORMAT)).format(m_oDate
				.getTime());
	}

	public String GetDateString() {
		return (new SimpleDateFormat(DATE_DESCRIPTIVE_FORMAT)).format(m_oDate
				.getTime());
	}

	public String GetLongDateString() {
		return (new SimpleDateFormat(LONG_DATETIME_DESCRIPTIVE_FORMAT))
				.format(m_oDate.getTime());
	}

	/**
	 * Ritorna la data locale, passando alla rappresentazione dell'oggetto data
	 * il GMT locale
	 * 
	 * @return data al formato corretto
	 */
	public String GetLocalDateString() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				DATE_DESCRIPTIVE_FORMAT);
		// Fixed to the Italian zone regardless of the JVM default, unlike the other formatting
		// methods.
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Rome"));
		return simpleDateFormat.format(m_oDate.getTime());
	}

	/**
	 * @return ora nel fuso orario europeo
	 */
	public String GetLocalTimeString() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				TIME_DESCRIPTIVE_FORMAT);
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Rome"));
		return simpleDateFormat.format(m_oDate.getTime());
	}

	public String GetGMTDateTimeString() {
		return (new SimpleDateFormat(DATE_TIME_GMT_FORMAT)).format(m_oDate
				.getTime());
	}

	public int GetYear() {
		return m_oDate.get(Calendar.YEAR);
	}

	public int GetMonth() {
		// Month is zero based as in Calendar: January is 0.
		return m_oDate.get(Calendar.MONTH);
	}

	public int GetDay() {
		return m_oDate.get(Calendar.DAY_OF_MONTH);
	}

	public int GetHour() {
		return m_oDate.get(Calendar.HOUR_OF_DAY);
	}

	public int GetMinute() {
		return m_oDate.get(Calendar.MINUTE);
	}

	public int GetSecond() {
		return m_oDate.get(Calendar.SECOND);
	}

	public void SetYear(int year) {
		m_oDate.set(Calendar.YEAR, year);
	}

	public void SetMonth(int month) {
		// Expects a zero based month, matching GetMonth.
		m_oDate.set(Calendar.MONTH, month);
	}

	public void SetDay(int day) {
		m_oDate.set(Calendar.DAY_OF_MONTH, day);
	}

	public void SetHour(int hours) {
		m_oDate.set(Calendar.HOUR_OF_DAY, hours);
	}

	public void SetMinute(int minutes) {
		m_oDate.set(Calendar.MINUTE, minutes);
	}

	public void setSecond(int second) {
		m_oDate.set(Calendar.SECOND, second);
	}

	@Override
	public ExpDate clone() {
		return new ExpDate(new Timestamp(m_oDate.getTimeInMillis()));
	}

	@Override
	public int hashCode() {
		// Consistent with equals only at minute precision; dates equal here may still differ in
		// equals by milliseconds.
		return GetTime();
	}

}
