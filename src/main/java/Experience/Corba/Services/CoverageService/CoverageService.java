package Experience.Corba.Services.CoverageService;

import Experience.Corba.ExpService.IExpService;

/** 
* Interface (IDL) definition of the CoverageService service. <br> 
*/
public interface CoverageService extends CoverageServiceOperations, IExpService, org.omg.CORBA.portable.IDLEntity
{
} // interface CoverageService
