/*
 * Integer return codes; returnKO and returnFailure share the value -1.
 */
package Experience.Lib.API;

public class CMessages {

	public static final int returnOK = 1;	
	public static final int returnKO = -1;
	public static final int returnMessageNotSent = -2;
	public static final int returnFailure = -1;
}
