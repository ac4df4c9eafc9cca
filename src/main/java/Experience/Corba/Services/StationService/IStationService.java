/*
 * Joins the station operations and the shared data-servant operations into one CORBA object type.
 */
package Experience.Corba.Services.StationService;

import Experience.Corba.ExpService.IExpDataServant;

import org.omg.CORBA.portable.IDLEntity;

public interface IStationService
	extends IStationServiceOperations, IExpDataServant, IDLEntity
{
} // interface IStationService
