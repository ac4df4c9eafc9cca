/*
 * Declares the data server calls. Each returns an int, and SelectGUID, GetRecord and GetIndex also
 * pass data back by setting the value of a holder argument, which the server skeleton creates
 * empty and then marshals after the call returns.
 */
package Experience.Corba.DataServer;

import Experience.Corba.ExpService.IExpServiceOperations;
import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Corba.StructuresDefinition.CGuidVectorHolder;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;

public interface IDataServerOperations extends IExpServiceOperations {
	int Insert(CSorgenteHandle sorgente, CGUID guid);

	int SelectGUID(CAttribute[] filters, CGuidVectorHolder result);

	int GetRecord(CGUID guid, CSorgenteHandleHolder result);

	int GetIndex(CGUID guid, CSorgenteHandleHolder result);
}
