/*
 * CORBA interface type that joins ITimeSeriesKeysOperations with the IExpService base as an IDL
 * entity.
 */
package Experience.Corba.Services.TimeSeries;

public interface ITimeSeriesKeys extends ITimeSeriesKeysOperations, Experience.Corba.ExpService.IExpService, org.omg.CORBA.portable.IDLEntity
{
} // interface ITimeSeriesKeys
