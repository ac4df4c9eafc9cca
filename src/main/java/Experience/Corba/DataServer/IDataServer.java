/*
 * Data server remote type joining its operations with the shared service interface.
 */
package Experience.Corba.DataServer;

import Experience.Corba.ExpService.IExpService;

public interface IDataServer extends IDataServerOperations, IExpService, org.omg.CORBA.portable.IDLEntity {
}
