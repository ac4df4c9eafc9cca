/*
 * CORBA servant for the data server interface on hydrological data. Each operation returns 0
 * without filling the given GUID or holder, so a caller reading a holder's value finds it unset.
 */
package Experience.Data.HydroModel;

import Experience.Corba.DataServer.IDataServerPOA;
import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Corba.StructuresDefinition.CGuidVectorHolder;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;

public class CHydroModelDataServer extends IDataServerPOA
{

    public int Insert( CSorgenteHandle sorgente, CGUID guid )
    {
        return 0;
    }

    public int SelectGUID( CAttribute[] filters, CGuidVectorHolder result )
    {
        return 0;
    }

    public int GetRecord( CGUID guid, CSorgenteHandleHolder result )
    {
        return 0;
    }

    public int GetIndex( CGUID guid, CSorgenteHandleHolder result )
    {
        return 0;
    }
}
