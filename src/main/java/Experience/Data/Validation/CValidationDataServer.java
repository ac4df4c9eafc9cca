/*
 * Servant for the IDataServerPOA CORBA skeleton. Each of its four operations returns 0 without
 * reading its arguments or filling the holder it receives, so callers get back empty holders.
 * Insert, SelectGUID, GetRecord and GetIndex share no state, and no call order is needed.
 */
package Experience.Data.Validation;

import Experience.Corba.DataServer.IDataServerPOA;
import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Corba.StructuresDefinition.CGuidVectorHolder;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;

public class CValidationDataServer extends IDataServerPOA 
{

	@Override
	public int Insert(CSorgenteHandle HandleSorgente, CGUID GuidSorgente) 
	{
		//TODO Implementare soluzione
		return 0;
	}

	@Override
	public int SelectGUID(CAttribute[] filters, CGuidVectorHolder vectorsorgente) 
	{
		//TODO Implementare soluzione
		return 0;
	}

	@Override
	public int GetRecord(CGUID RequestedGuid, CSorgenteHandleHolder SorgenteHandleHolder) 
	{
		//TODO Implementare soluzione
		return 0;
	}

	@Override
	public int GetIndex(CGUID RequestedGuid, CSorgenteHandleHolder SorgenteHandleHolder) 
	{
		//TODO Implementare soluzione
		return 0;
	}
}
