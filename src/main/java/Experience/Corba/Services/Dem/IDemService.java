/*
 * Remote DEM service type combining its own operations with the base service interface.
 */
package Experience.Corba.Services.Dem;

public interface IDemService extends IDemServiceOperations, Experience.Corba.ExpService.IExpService, org.omg.CORBA.portable.IDLEntity
{
} // interface IDemService
