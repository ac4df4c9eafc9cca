/*
 * Remote interface type combining the operations with the service base interface.
 */
package Experience.Corba.Services.LSPP;

import Experience.Corba.ExpService.IExpService;

import org.omg.CORBA.portable.IDLEntity;

public interface ILSPP extends ILSPPOperations, IExpService, IDLEntity
{
}
