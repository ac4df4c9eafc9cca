/*
 * Declares static native calls into the RadarNative library, which is loaded at class
 * initialisation; both calls operate on a ReadRawImageData.
 */
package Experience.NativeInterfaces.Radar;

import Experience.Lib.Exceptions.ExpException;

public class ReadRaw
{
    static
    {
        System.loadLibrary("RadarNative");
    };

    public static native void Encode(String sPath,
                                    ReadRawImageData oImageData,
                                    String sFormat) throws ExpException;

    public static native void ProjectLatLon(ReadRawImageData oImageData) throws ExpException;

}
