/*
 * Static native calls evaluate a function string against float symbols or turn it into a float
 * lookup table.
 */
package Experience.NativeInterfaces.Utility;

import Experience.Lib.Exceptions.ExpException;

public class FunctionParser {
	static {
		System.loadLibrary("FunctionParser");
	}

	public static native float ParseFunction(String Function, float[] Symbols) throws ExpException;

	public static native float[] GetFunctionByteLookUpTable(String funcstr) throws ExpException;

}
