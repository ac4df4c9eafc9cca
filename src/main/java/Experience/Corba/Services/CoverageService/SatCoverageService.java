package Experience.Corba.Services.CoverageService;

import org.omg.CORBA.portable.IDLEntity;

/** 
 * <p>
 * IDL interface for a CORBA service that return satellite data
 * </ p>
 * 
 * 
 */


public interface SatCoverageService extends SatCoverageServiceOperations, CoverageService, IDLEntity
{
	// methods defined in automatically genareted operations class	
}
