/*
 * Authentication remote type joining its operations with the shared service interface.
 */
package Experience.Corba.Auth;

import Experience.Corba.ExpService.IExpService;

public interface IAuth extends IAuthOperations, IExpService, org.omg.CORBA.portable.IDLEntity {
}
