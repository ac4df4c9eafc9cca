/*
 * Joins the event operations to the IExpService CORBA object type.
 */
package Experience.Corba.Event;

import Experience.Corba.ExpService.IExpService;

import org.omg.CORBA.portable.IDLEntity;

public interface IEvent extends IEventOperations, IExpService, IDLEntity {
}
