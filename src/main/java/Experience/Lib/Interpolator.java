/*
 * Wraps a native spline routine; the "Interpolator" library loads once, when the class
 * initializes.
 */
package Experience.Lib;

public class Interpolator {

	static {
		System.loadLibrary("Interpolator");
	}

	public native void InterpolateSPLine3(float[] aInput, int iInputOffset, int iInputLength, float[] aOutput, int iOutputOffset, int iOutputLength, float fFactor);

}
