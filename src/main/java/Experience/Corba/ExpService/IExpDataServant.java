/*
 * Joins the data servant operations to the IExpService CORBA object type.
 */
package Experience.Corba.ExpService;

import org.omg.CORBA.portable.IDLEntity;

public interface IExpDataServant extends IExpDataServantOperations, IExpService, IDLEntity {
}
