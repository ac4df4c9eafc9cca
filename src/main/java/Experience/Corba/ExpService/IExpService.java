/*
 * Base object type shared by IEvent and IExpDataServant, with no operations of its own.
 */
package Experience.Corba.ExpService;

import org.omg.CORBA.portable.IDLEntity;

public interface IExpService extends IExpServiceOperations, org.omg.CORBA.Object, IDLEntity {
}
