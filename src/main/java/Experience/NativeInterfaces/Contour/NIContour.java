/*
 * Binds native contouring functions from the NIContour library, which is loaded when the class is
 * initialised. The two Init methods take grid planes, dimensions, levels and flags and return an
 * int. The other methods take that int as hContour, plus a level and a polygon index.
 * getPolyDataPoints writes coordinates into caller-supplied X and Y arrays.
 */
package Experience.NativeInterfaces.Contour;

public class NIContour
{
	static
	{
		System.loadLibrary("NIContour");
	}

	public native int InitContour(float afPlanes[], int iDimX, int iDimY, int iCellX, int iCellY, int iLevels, int iFlags, float[] afValues, float[] afLevels, int iInnerRadius, float[] afClosestDeltaZ);

	public native int InitContourIrr(float[] afPlanes, int iDimX, int iDimY, int iCellX, int iCellY, int iLevels, int iFlags, float[] afValues, float[] afLevels, int iParams, float[] afClosestDeltaZ);
	
	public native int getNumOfPlanes(int hContour);

	public native int getNumOfPoly(int hContour, float iLevel);

	public native int getPolyNumPoints(int hContour, float iLevel, int iNumOfPoly);

	
	public native int getPolyDataPoints(int hContour, float iLevel, int iNumOfPoly, float[] afPoints_X, float[] afPoints_Y);

	public native int deleteContour(int hContour);
}
