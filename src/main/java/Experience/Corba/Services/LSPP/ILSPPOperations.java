/*
 * Declares the four service operations on top of the inherited base service operations.
 */
package Experience.Corba.Services.LSPP;

import Experience.Corba.ExpService.IExpServiceOperations;

public interface ILSPPOperations extends IExpServiceOperations
{
	public int[] GetTR();

	public int[] GetCumH();

	public float[] GetLS(float fLon, float fLat, int iTR);

	public float[][] GetLSBulk(float[] fLon, float[] fLat, int iTR);

}
