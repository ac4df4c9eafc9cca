/*
 * Combines IAlertOperations with IExpDataServant and IDLEntity into one CORBA object type.
 */
package Experience.Corba.Services.Alert;

public interface IAlert extends IAlertOperations, Experience.Corba.ExpService.IExpDataServant, org.omg.CORBA.portable.IDLEntity
{
} // interface IAlert
