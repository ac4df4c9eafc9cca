/*
 * Declares the six operations of the event service, which IEventPOA dispatches to and IEvent
 * exposes to clients. GetEvent returns an int and also hands its event back through the
 * EventHolder argument.
 */
package Experience.Corba.Event;

import Experience.Corba.ExpService.IExpServiceOperations;
import Experience.Corba.StructuresDefinition.Event;
import Experience.Corba.StructuresDefinition.EventHolder;
import Experience.Corba.StructuresDefinition.EventProperties;
import Experience.Corba.StructuresDefinition.ExpApplicationRef;

public interface IEventOperations extends IExpServiceOperations {
    int DoEvent( EventProperties xEvent);
    int RegisterBrowser(ExpApplicationRef xApplication, String sEventType);
    int DeRegisterBrowser(ExpApplicationRef xApplication, String sEventType);
    int GetEvent( int iEventID,  int uID, EventHolder xEvent);
    int[] GetEventIds(String sType,  int iDTFROM,  int iDTTO);
    Event[] GetEvents(String sType,  int iDTFROM,  int iDTTO);
}
