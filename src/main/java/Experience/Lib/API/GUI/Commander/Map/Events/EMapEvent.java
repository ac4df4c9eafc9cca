/*
 * Base for map events: it turns an EventId into its numeric id for ExpEvent and adds no serialized
 * fields.
 */
package Experience.Lib.API.GUI.Commander.Map.Events;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;

public class EMapEvent extends ExpEvent {

	protected EMapEvent() {
		super();
	}

	public EMapEvent(EventId oEventId, String sControlName, ExpApplicationRef oAppRef) {
		super(oEventId.GetId(), sControlName, oAppRef);
	}	

}
