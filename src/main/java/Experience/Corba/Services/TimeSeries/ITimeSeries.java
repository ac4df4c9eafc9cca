/*
 * CORBA interface type that joins the time-series operations with the shared data-servant base.
 */
package Experience.Corba.Services.TimeSeries;

public interface ITimeSeries extends ITimeSeriesOperations, Experience.Corba.ExpService.IExpDataServant, org.omg.CORBA.portable.IDLEntity
{
} // interface ITimeSeries
