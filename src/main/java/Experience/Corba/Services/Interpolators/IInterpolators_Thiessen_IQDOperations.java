package Experience.Corba.Services.Interpolators;

public interface IInterpolators_Thiessen_IQDOperations extends Experience.Corba.ExpService.IExpDataServantOperations
{
    //******* metodi specifici di questa classe ******************************************
    float[] Interpolate(float fRadius, float[] afXCoor, float[] afYCoor, float[] afValue, float fHorBeg, float fHorEnd, float fHorStep, float fVerBeg, float fVerEnd, float fVerStep, org.omg.CORBA.IntHolder bufXDim, org.omg.CORBA.IntHolder bufYDim);
    /**
     * Returns the interpolated grid for the bounding box and date strings; iRows and iCols are out
     * values filled by the implementation, and the skeleton sends them after the array.
     */
    float[] InterpolateWithLinearRegression(java.lang.String pObjectsType, int pApplicationID, int pSerializationID, float pLonLeft, float pLatBottom, float pLonRight, float pLatTop, float pLatstep, float pLonStep, java.lang.String pDtBegin, java.lang.String pDtEnd, float pRadius, org.omg.CORBA.IntHolder iRows, org.omg.CORBA.IntHolder iCols);
    /**
     * Same as InterpolateWithLinearRegression plus the pSDataSource string, which travels on the
     * wire between the bounding box and the two step values.
     */
    float[] InterpolateWithLinearRegressionEx(java.lang.String pObjectsType, int pApplicationID, int pSerializationID, float LonLeft, float LatBottom, float LonRight, float LatTop, java.lang.String pSDataSource, float pLatstep, float pLonStep, java.lang.String pDtBegin, java.lang.String pDtEnd, float pRadius, org.omg.CORBA.IntHolder iRows, org.omg.CORBA.IntHolder iCols);
} // interface IInterpolators_Thiessen_IQDOperations
