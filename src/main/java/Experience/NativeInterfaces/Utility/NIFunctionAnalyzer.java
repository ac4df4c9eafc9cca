/*
 * Instance native methods, loaded from the NIFunction library and each returning an int, parse an
 * expression and set up and query a function byte map.
 */
package Experience.NativeInterfaces.Utility;

public class NIFunctionAnalyzer {
	
	static{ System.loadLibrary("NIFunction"); }
	
	public native int initParseFunction();
	public native int deinitParseFunction();
	public native int parseFunction(String expression,double[] arrayconstants,int arraycount,double[] constants,String indNames,int start_value);
	public native int initByteMapFunction(String functionMap);
	public native int getByteMapFunctionValue(int index,double[] retvalue);
}
