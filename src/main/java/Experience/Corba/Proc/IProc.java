/*
 * Combines IProcOperations with IExpService and IDLEntity into one CORBA object type.
 */
package Experience.Corba.Proc;

public interface IProc extends IProcOperations, Experience.Corba.ExpService.IExpService, org.omg.CORBA.portable.IDLEntity
{
} // interface IProc
