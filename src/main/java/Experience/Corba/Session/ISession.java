/*
 * CORBA object type joining session operations with the inherited service interface.
 */
package Experience.Corba.Session;

public interface ISession extends Experience.Corba.Session.ISessionOperations, Experience.Corba.ExpService.IExpService, org.omg.CORBA.portable.IDLEntity
{
} // interface ISession
