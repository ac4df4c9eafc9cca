package Experience.Lib.Util;

import Experience.Corba.DataServer.IDataServer;
import Experience.Corba.DataServer.IDataServerHelper;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;

public class Servers 
{
    /**
     * <p>Restituisce l'oggetto remoto che implementa l'interfaccia IDataServer.</p>
     * 
     * @param sReferenceName Nome assegnato allo DataServer (componente comunicazione).
     * @param asParameters Array di stringhe contenente l'IOR del componente di comunicazione.
     * @return Oggetto remoto che implementa l'interfaccia IDataServer.
     */
    public static IDataServer GetIDataServer(String sReferenceName, String[] asParameters)
    {   
        // Returns null when any step fails; the error is only logged, so callers must check for
        // null.
        IDataServer oIDataServer = null;
        try 
        {
            // create and initialize the ORB  
            ORB orb = ORB.init(asParameters, null);
            
            // get the root naming context  
            org.omg.CORBA.Object objRef =  orb.resolve_initial_references("NameService");
            
            NamingContextExt ncRef = NamingContextExtHelper.narrow(objRef);
            
            // Resolve the object reference in naming   
            String name = sReferenceName;   
            
            // sReferenceName is a stringified name path as accepted by resolve_str.
            oIDataServer = IDataServerHelper.narrow(ncRef.resolve_str(name));
            
            // Restituisco l'oggetto remoto che implementa l'IDataServer
            O.log(oIDataServer.toString());
        }
        catch(Exception oEx)
        {
            O.log("ERROR : " + oEx);
        }
        
        return oIDataServer;
    }
}
