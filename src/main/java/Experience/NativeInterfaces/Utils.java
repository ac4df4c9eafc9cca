/*
 * Loads "Utils" when os.arch is exactly "x86", and otherwise loads "Utils_x64". It exposes two
 * static natives.
 */
package Experience.NativeInterfaces;

public class Utils
{
	static
	{
		if(System.getProperty("os.arch").compareTo("x86") == 0)
		{
			System.loadLibrary("Utils");
		}
		else
		{
			System.loadLibrary("Utils_x64");
		}
	}
	
	public native static void INT3();
	
	public native static String getHostName();
}
