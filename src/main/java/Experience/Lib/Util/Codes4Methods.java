/*
 * Integer result codes: 0 for completion, 0xFFFFFFFF (that is -1) for failure, and two further
 * codes.
 */
package Experience.Lib.Util;


public class Codes4Methods 
{
	public static final int CompletedOperation = 0x00000000;
	
	public static final int FailedOperation = 0xFFFFFFFF;
	
	public static final int iMapFull = 0x00000001;
	
	public static final int iApplicationNotExecuted = -9999;
}
