package Experience.Lib.Services.EventMonitors;

import Experience.Corba.StructuresDefinition.EventProperties;
import Experience.Data.ExpDate;

import java.util.Vector;

/**
 * Inteface that must be used from each platform's module that wants to activate an activity based on events coming from external
 * evaluations, actually sent from Sensors or LSPP Surface Thresholds
 *
 */

public interface IEventMonitor
{
	/**
	 * Here the EventMonitors should be configured from XML file or directly with connection information
	 * 
	 * @param sSettings . Can be a string containing the XML file name, or directly connection information 
	 * (if the module already logged into the system, and can retrieve connection information by the process memory)
	 * @return true if monitor has been succesfully initialized
	 * 
	 */
	boolean SetSettings(String sSettings);

	/**
	 * Runs the monitoring over the given time interval.
	 * @param oDtBegin begin of the time interval to process
	 * @param oDtEnd end of the time interval to process
	 * @return the events detected
	 */
	Vector<EventProperties> DoMonitor(ExpDate oDtBegin, ExpDate oDtEnd);
}
