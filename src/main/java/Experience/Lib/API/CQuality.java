package Experience.Lib.API;

import Experience.Corba.StructuresDefinition.EventProperties;
import Experience.Data.ExpDate;
import Experience.Lib.AppManCommander;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

public class CQuality {

	/**
	 * The ordinal is what travels in m_severity, so reordering the constants changes the meaning
	 * of events already sent.
	 */
	public static enum Severity {
		Normale("Normale"),
		Errore("Errore"),
		Critico("Critico"),
		Anomalia("Anomalia");
		
		public String GetDescription() {
			return m_sDescription;
		}
		
		/**
		 * Inverse of ordinal(); any value outside 0..3 throws.
		 */
		public static Severity FromOrdinal(int iSeverity) throws ExpException {
			for (Severity e : Severity.values()) {
				if (e.ordinal() == iSeverity) {
					return e;
				}
			}
			throw new ExpException("Severit' non riconosciuta");
		}
		
		private Severity(String sDescription) {
			m_sDescription = sDescription;
		}
		
		private String m_sDescription;
	}
	
	public static String QualityEventDestination = "XQuality";
	
	/**
	 * Genera un evento di qualità di tipo CEvents.QualityEvent per un preciso centro
	 * @param sSourceCenter
	 * @param sSourceApplication
	 * @param sDescription
	 * @param eSeverity
	 * @param sIdTipoDato
	 * @param oDataReferenceDate
	 */
	public static void DoQualityEvent(String sSourceCenter, String sSourceApplication, String sDescription, 
			Severity eSeverity, String sIdTipoDato, ExpDate oDataReferenceDate) {

		EventProperties oProperties = new EventProperties();
		oProperties.m_description = sDescription;
		oProperties.m_destination = QualityEventDestination;
		// Event data is "<type id>;<reference date>;<center>"; a null oDataReferenceDate throws
		// NullPointerException here.
		oProperties.m_eventData = sIdTipoDato + ";" + oDataReferenceDate.toString() + ";" + sSourceCenter;
		oProperties.m_eventType = CEvents.QualityEvent;
		oProperties.m_severity = eSeverity.ordinal();
		oProperties.m_source = sSourceApplication;
		
		// A failed send is only logged, never passed to the caller.
		try {
			CEvents.DoEvent(oProperties);
		} catch (ExpException e) {
			O.log("Eccezione nella CQuality.DoQualityEvent", e);
		}
	}

	/**
	 * Genera un evento di qualità di tipo CEvents.QualityEvent per il centro
	 * locale del processo da cui è lanciata la funzione
	 * @param sSourceApplication
	 * @param sDescription
	 * @param eSeverity
	 * @param sIdTipoDato
	 * @param oDataReferenceDate
	 */
	public static void DoQualityEvent(String sSourceApplication, String sDescription, 
			Severity eSeverity, String sIdTipoDato, ExpDate oDataReferenceDate) {
		String sSourceCenter = AppManCommander.GetLocalInstallationName();
		DoQualityEvent(sSourceCenter, sSourceApplication, sDescription, eSeverity, sIdTipoDato, oDataReferenceDate);
	}
}
