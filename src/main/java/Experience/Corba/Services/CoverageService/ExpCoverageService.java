/*
 * Joins the ExpCoverageServiceOperations methods with CoverageService into a single reference
 * type.
 */
package Experience.Corba.Services.CoverageService;

public interface ExpCoverageService
	extends ExpCoverageServiceOperations, CoverageService, org.omg.CORBA.portable.IDLEntity {
}
