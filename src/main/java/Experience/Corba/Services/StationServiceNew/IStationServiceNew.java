/*
 * CORBA interface type that joins the station-service operations with the shared data-servant
 * base.
 */
package Experience.Corba.Services.StationServiceNew;

public interface IStationServiceNew extends IStationServiceNewOperations, Experience.Corba.ExpService.IExpDataServant, org.omg.CORBA.portable.IDLEntity
{
} // interface IStationServiceNew
