/*
 * Remote log service type combining ILogOperations with the shared IExpService contract.
 */
package Experience.Corba.Log;

public interface ILog extends ILogOperations, Experience.Corba.ExpService.IExpService, org.omg.CORBA.portable.IDLEntity
{
} // interface ILog
