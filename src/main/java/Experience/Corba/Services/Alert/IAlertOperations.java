/*
 * Declares the four calls IAlert adds to IExpDataServant; dates travel as int, results as strings.
 */
package Experience.Corba.Services.Alert;

public interface IAlertOperations  extends Experience.Corba.ExpService.IExpDataServantOperations
{
  String GetNationalReportByDate (int iDate);
  String GetRegionalReport (String sRegion, int iDate);
  String[] GetRegionalReportsByDate (int iDate);
  String SaveReport (String sXML, String sSession);
} // interface IAlertOperations
