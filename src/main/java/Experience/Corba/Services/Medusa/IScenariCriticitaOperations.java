/*
 * Operations the servant must implement, on top of those inherited from the base service
 * operations interface.
 */
package Experience.Corba.Services.Medusa;

public interface IScenariCriticitaOperations  extends Experience.Corba.ExpService.IExpServiceOperations
{
	public String[] getAvailableDates (String from, String to);
	public Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zona[] getAlertZone (String date);
} // interface IScenariCriticitaOperations
