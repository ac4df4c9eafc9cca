package Experience.Corba.Services.Dem;

/**
 * Dem operations; the dimension and message results come back through holders.
 */
public interface IDemServiceOperations extends Experience.Corba.ExpService.IExpServiceOperations
{

    //ritorna la matrice DEM nel rettangolo specificato e riempie sOutMessage
    float[] GetDEM(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, double pLatstep, double pLonStep, org.omg.CORBA.IntHolder iDimX, org.omg.CORBA.IntHolder iDimY, org.omg.CORBA.StringHolder sOutMessage);

    /**
         Ritorna la matrice DEM nativa nel rettangolo specificato
    */

    float[] GetNativeDEM(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, double dMaxResolution, org.omg.CORBA.IntHolder iDimX, org.omg.CORBA.IntHolder iDimY, org.omg.CORBA.DoubleHolder dulLatCoor, org.omg.CORBA.DoubleHolder dulLonCoor, org.omg.CORBA.DoubleHolder dLatStepOut, org.omg.CORBA.DoubleHolder dLonStepOut, org.omg.CORBA.StringHolder sOutMessage);

} // interface IDemServiceOperations
