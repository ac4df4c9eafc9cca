package Experience.Corba.Services.CoverageService;

import Experience.Corba.ExpService.IExpServiceOperations;

/** 
 * Interface (IDL) definition of the operations of the <code>CoverageService</code> service. <br>
 * All the CoverageService implementations need to implement these signatures, plus the ExpService operations. <br>
 * Operations are NOT supposed to throw exceptions, just Service exceptions. <br>
*/
public interface CoverageServiceOperations extends IExpServiceOperations
{
  /** 
   * Gives information about the coverage service capabilities. <br> 
   * It lists relevant capabilities information supported by the service, in particular relevant for clients. <br>
   * @return Information and capabilities supported by the service. <br>
   */  
    
  CoverageServiceCapabilities GetCapabilities ()
    throws CoverageServiceException;

/** 
   * Search and returns the list of types in the input time interval. <br> 
   * @param iDt1 	First date of the time interval (Julian Day Reference Date, lower limit of the time interval). <br>
   * @param iDt2 	Second date of the time interval (Julian Day Reference Date, upper limit of the time interval). <br>
   * @return Result of the operation: list of types (Type codes are returned in the reply). <br>
   */
  String [] GetTypes (int iDt1,
                      int iDt2)
        throws CoverageServiceException;      
  
  /** 
   *  Return the reference dates in a date interval for a given type code. <br> 
   * @param sType 	Coverage Type. <br>
   * @param iDt1 	First date of the time interval (Julian Day Reference Date, lower limit of the time interval). <br>   
   * @param iDt2 	Second date of the time interval (Julian Day Reference Date, upper limit of the time interval). <br>
   * @return Result of the operation: list of reference dates. <br>
  */
  int  [] GetReferenceDates (String sType,  
                            int iDt1,  
                            int iDt2)  
          throws CoverageServiceException, DataNotFoundException;
  
  /** 
   *  Return Type sub-codes for a given type code and reference date. <br> 
   * @param sType 	Coverage Type. <br>
   * @param iDtRef 	Reference Date in julian day format. <br>
   * @return Result of the operation: list of sub-types. <br>
   */
  String[] GetSubTypes(String sType, 
                       int iDtRef )                              
          throws CoverageServiceException, DataNotFoundException;


  /** 
   * Get Metadata. <br>
   * Access to the Metadata associated to a time series of a field type. <br> 
   * @param sType 	Coverage Type. <br>
   * @param iDtRef 	Reference Date in julian day format. <br>
   * @return Result of the operation: list of Metadata <br>
   */                            
  Metadata[] GetMetadata (String sType,
                          int iDtRef)
            throws CoverageServiceException, DataNotFoundException;  

                                          
} // CoverageServiceOperations
