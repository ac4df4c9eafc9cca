/*
 * Joins the station operations with the base data servant into one CORBA type.
 */
package Experience.Corba.Services.StationServiceDrops4;

public interface IStationServiceDrops4 extends IStationServiceDrops4Operations, Experience.Corba.ExpService.IExpDataServant, org.omg.CORBA.portable.IDLEntity {}
