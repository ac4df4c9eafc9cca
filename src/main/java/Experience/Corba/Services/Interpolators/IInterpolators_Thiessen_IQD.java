/*
 * Remote interpolation service type combining its operations with the data servant interface.
 */
package Experience.Corba.Services.Interpolators;

public interface IInterpolators_Thiessen_IQD extends IInterpolators_Thiessen_IQDOperations, Experience.Corba.ExpService.IExpDataServant, org.omg.CORBA.portable.IDLEntity
{
} // interface IInterpolators_Thiessen_IQD
