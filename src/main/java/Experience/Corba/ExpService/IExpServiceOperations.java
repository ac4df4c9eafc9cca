/*
 * Empty operations interface that IEventOperations and IExpDataServantOperations both extend.
 */
package Experience.Corba.ExpService;

public interface IExpServiceOperations {
}
