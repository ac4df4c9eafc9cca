package Experience.Lib.Services.EventMonitors.Sensors;

import Experience.Corba.StructuresDefinition.EventProperties;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Data.ExpDate;
import Experience.Lib.API.CEvents;
import Experience.Lib.API.SettingsReader;
import Experience.Lib.EventHandlers.SensorEventHandlerData;
import Experience.Lib.Services.EventMonitors.IEventMonitor;
import Experience.Lib.Services.StationService.SensorClass;

/**
 * This is a generic EventMonitor that manages events coming from the sensors
 */

public abstract class GenericSensorEventMonitor extends SettingsReader implements IEventMonitor 
{
	
	public static final String SENSOR_DESTINATION = "Sensor"; 
	/**
	 * The class of the sensor which this monitor is applied to
	 */
	protected SensorClass m_eSensorClass;

	/**
	 * eClass is stored as the sensor class stamped on every event this monitor builds.
	 */
	public GenericSensorEventMonitor(SensorClass eClass)
	{
		super();
		m_eSensorClass = eClass;
	}

	/**This method create a ad hoc structure EventProperties following 
	 * IEventMonitor's specifications, starting from the following params:
	 * @param oAnag Anagraphic of the station 
	 * @param iNumH
	 * @param fValue
	 * @param fThr
	 * @param oDate
	 * @param sSource
	 * @return An ad-hoc EventProperties
	 */
	protected final EventProperties BuildEventProperties(StationAnag oAnag, int iNumH, float fValue, float fThr, ExpDate oDate, String sSource)
	{
		// The window length is passed in seconds, so iNumH hours become iNumH * 3600; a 3 hour
		// cumulation gives 10800.
		SensorEventHandlerData oData = new SensorEventHandlerData(oDate, iNumH * 3600, oAnag.m_iStationId, this.m_eSensorClass, fValue, fThr);
		EventProperties oEvProp = new EventProperties();
		
		// When iNumH is 0 the conditional yields the int 0, so "0" is appended to the name rather
		// than nothing.
		oEvProp.m_description = this.m_eSensorClass.name()+" "+oAnag.m_sName+ ((iNumH != 0) ? "(cum " + iNumH + "h)": 0);
		oEvProp.m_destination = SENSOR_DESTINATION; 
		oEvProp.m_eventData = oData.GetString();
		oEvProp.m_eventType = CEvents.ThresholdEvent;
		oEvProp.m_severity = 0;
		oEvProp.m_source = sSource;
		oEvProp.m_lon = oAnag.m_fLon;
		oEvProp.m_lat = oAnag.m_fLat;

		return oEvProp;
	}
}
