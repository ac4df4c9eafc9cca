package Experience.Lib.API;

import Experience.Corba.Event.IEvent;
import Experience.Corba.StructuresDefinition.Event;
import Experience.Corba.StructuresDefinition.EventHolder;
import Experience.Corba.StructuresDefinition.EventProperties;
import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.util.Vector;

public class CEvents {

	/**
	 * DeRegisterBrowser's documentation gives "__ALL__" as the type that selects every event type.
	 */
	public static String AllEvents = "__ALL__";
	public static String QualityEvent = "QualityEvent";
	/**
	 * Listeners compare against the Italian text "EventoAllineamento", not against the field name.
	 */
	public static String AlignmentEvent = "EventoAllineamento";	
	public static String AlertReportArrived = "AlertReportArrived";
	public static String ThresholdEvent = "Threshold";

	/**
	 * @param eventProperties
	 *            : descritter dell'evento
	 * @return identificativo dell'evento nell'archivio eventi
	 * @throws ExpException
	 */
	static public int DoEvent(EventProperties eventProperties) throws ExpException {
		// A null argument raises the unchecked IllegalArgumentException, not the declared
		// ExpException.
		if (null == eventProperties)
			throw new IllegalArgumentException("CEvents.DoEvent: eventProperties == null");

		// Here the service is used without a null check, unlike GetEvent(int). An unavailable
		// Event service therefore surfaces as NullPointerException.
		IEvent oIEvent = BaseServices.GetEvent();
		return oIEvent.DoEvent(eventProperties);
	}

	/**
	 * @param sType:
	 *            tipo di evento
	 * @param sEventDescription:
	 *            descrizione dell'evento
	 * @param sEventData:
	 *            dati aggiuntivi per l'evento
	 * @param iSeverity:
	 *            gravità
	 * @return identificativo dell'evento nell'archivio eventi
	 * @throws ExpException
	 */
	static public int DoEvent(String sType, String sEventDescription, String sEventData, int iSeverity)
			throws ExpException {
		// Default routing: the source is "App" and the destination is "All".
		return DoEvent(sType, "App", "All", sEventDescription, sEventData, iSeverity);
	}

	/**
	 * @param sType:
	 *            tipo di evento
	 * @param sSource:
	 *            chi genera l'evento
	 * @param sDestination:
	 *            chi deve gestire l'evento
	 * @param sEventDescription:
	 *            descrizione dell'evento
	 * @param sEventData:
	 *            dati aggiuntivi per l'evento
	 * @param iSeverity:
	 *            gravità
	 * @return identificativo dell'evento nell'archivio eventi
	 * @throws ExpException
	 */
	static public int DoEvent(String sType, String sSource, String sDestination, String sEventDescription,
			String sEventData, int iSeverity) throws ExpException {
		// Events sent through this overload carry a latitude and longitude of 0.0.
		return DoEvent(sType, sSource, sDestination, sEventDescription, sEventData, iSeverity, 0.0f, 0.0f);
	}

	/**
	 * @param sType:
	 *            tipo di evento
	 * @param sSource:
	 *            chi genera l'evento
	 * @param sDestination:
	 *            chi deve gestire l'evento
	 * @param sEventDescription:
	 *            descrizione dell'evento
	 * @param sEventData:
	 *            dati aggiuntivi per l'evento
	 * @param iSeverity:
	 *            gravità
	 * @param fLat:
	 *            latitudine
	 * @param fLon:
	 *            longitudine
	 * @return identificativo dell'evento nell'archivio eventi
	 * @throws ExpException
	 */
	static public int DoEvent(String sType, String sSource, String sDestination, String sEventDescription,
			String sEventData, int iSeverity, float fLat, float fLon) throws ExpException {
		// Every field is copied unchanged, nulls included. The only validation is the null check
		// on the whole object in DoEvent(EventProperties).
		EventProperties oProperties = new EventProperties();
		oProperties.m_description = sEventDescription;
		oProperties.m_destination = sDestination;
		oProperties.m_eventData = sEventData;
		oProperties.m_eventType = sType;
		oProperties.m_severity = iSeverity;
		oProperties.m_lat = fLat;
		oProperties.m_lon = fLon;
		oProperties.m_source = sSource;

		return DoEvent(oProperties);
	}

	/**
	 * @param expApplicationRef:
	 *            applicazione da registrare (via broadcast)
	 * @param sEventType:
	 *            tipo di evento di interesse (che verranno inviati via broadcast)
	 * @return identificativo del broadcaster
	 * @throws ExpException
	 */
	static public int RegisterBrowser(ExpApplicationRef expApplicationRef, String sEventType) throws ExpException {
		// sEventType is not checked and is passed on as given, even if null.
		if (null == expApplicationRef)
			throw new IllegalArgumentException("CEvents.RegisterBrowser: expApplicationRef == null");

		IEvent oIEvent = BaseServices.GetEvent();
		return oIEvent.RegisterBrowser(expApplicationRef, sEventType);
	}

	/**
	 * @param expApplicationRef:
	 *            applicazione da registrare (via broadcast)
	 * @param sEventType:
	 *            tipo di evento di interesse (che verranno inviati via broadcast): "__ALL__" => tutti
	 * @return identificativo del broadcaster
	 * @throws ExpException
	 */
	static public int DeRegisterBrowser(ExpApplicationRef expApplicationRef, String sEventType) throws ExpException {
		if (null == expApplicationRef)
			throw new IllegalArgumentException("CEvents.DeRegisterBrowser: expApplicationRef == null");

		IEvent oIEvent = BaseServices.GetEvent();
		return oIEvent.DeRegisterBrowser(expApplicationRef, sEventType);
	}

	/**
	 * @param iEventId:
	 *            identificativo dell'evento da leggere
	 * @return l'evento letto, oppure null se non disponibile
	 * @throws ExpException
	 */
	static public Event GetEvent(int iEventId) throws ExpException {
		IEvent oIEvent = BaseServices.GetEvent();
		if (oIEvent == null) {

			O.log("CEvents.GetEvent: oIEvent ' NULL");
			return null;
		}

		EventHolder oEventHolder = new EventHolder();
		// GetSession throws ExpException when no session id is set, so reading an event needs an
		// open session. The service reports an unavailable event with -1.
		int iResult = oIEvent.GetEvent(iEventId, CAuths.GetSession().GetUserId(), oEventHolder);
		if (iResult == -1) {
			return null;
		} else {
			return oEventHolder.value;
		}
	}

	static public Vector<Integer> GetListIdEvents(String m_eventType, ExpDate oFrom, ExpDate oTo) {

		IEvent oIEvent = BaseServices.GetEvent();
		// toString is called on both bounds before the service is reached, so a null bound throws
		// NullPointerException here.
		O.log("FROM " + oFrom.toString());
		O.log("TO " + oTo.toString());
		int[] aiId = oIEvent.GetEventIds(m_eventType, oFrom.GetTime(), oTo.GetTime());

		// A null array from the service becomes an empty Vector, so this method never returns
		// null.
		if (aiId != null) {

			Vector<Integer> aoId = new Vector<Integer>();
			for (int iEventiId : aiId) {
				aoId.add(iEventiId);
			}
			return aoId;
		}

		else
			return new Vector<Integer>();
	}

	static public Event[] GetEvents(String m_eventType, ExpDate oFrom, ExpDate oTo) {
		IEvent oIEvent = BaseServices.GetEvent();

		// The array is returned as the service gives it, so it may be null.
		Event[] aEvents = oIEvent.GetEvents(m_eventType, oFrom.GetTime(), oTo.GetTime());
		return aEvents;
	}

}
