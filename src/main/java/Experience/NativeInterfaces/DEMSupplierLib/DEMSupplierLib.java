/*
 * Binds native elevation-grid functions from the DemSupplier library for a GeoWindow and
 * resolution. Each returns a float array. Grid dimensions, bounds and info text come back through
 * the value fields of the CORBA holder arguments. GetDEM also takes a rotation.
 */
package Experience.NativeInterfaces.DEMSupplierLib;

import Experience.Data.GeoRef.GeoWindow;

import org.omg.CORBA.DoubleHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public class DEMSupplierLib
{
	static
	{
		System.loadLibrary("DemSupplier");
	}

	public native float[] GetNativeDEM(
			GeoWindow     oWindow,
			double        dResolution,
			IntHolder     iNumRows,
			IntHolder     iNumCols,
			DoubleHolder  dLon1,
			DoubleHolder  dLat1,
			DoubleHolder  dLon2,
			DoubleHolder  dLat2,
			StringHolder  sInfo);

	
	public native float[] GetDEM(
			GeoWindow       oWindow,
			double          dRotation,
			double			dResolution,
			IntHolder       iNumRows,
			IntHolder       iNumCols,
			StringHolder    sInfo);
}
