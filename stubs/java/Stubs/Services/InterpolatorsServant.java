/*
 * Stand-in for the remote service "Interpolators" (IInterpolators_Thiessen_IQD, a CORBA server not
 * in this repository). Its one called operation, InterpolateWithLinearRegression, hands on to the
 * project's own Interpolator_Thiessen_IQD.InterpolateWithLinearRegression (which reads its
 * configuration file and reaches the station and DEM services through the DROPS registry); the
 * arguments are taken as the caller passes them: data source, sensor class, operation, window,
 * steps, dates, radius, and the holders of the x and y sizes.
 */
package Stubs.Services;

import Experience.Corba.Services.Interpolators.IInterpolators_Thiessen_IQDPOA;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.Services.StationService.SensorClass;
import Experience.NativeInterfaces.Interpolator.Interpolator_Thiessen_IQD;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_IMPLEMENT;

public class InterpolatorsServant extends IInterpolators_Thiessen_IQDPOA
{
	@Override
	public float[] InterpolateWithLinearRegression(String sDatasource, int iSensorClass, int iOperation, float fLonLeft, float fLatBottom,
			float fLonRight, float fLatTop, float fLatStep, float fLonStep, String sBegin, String sEnd, float fRadius, IntHolder oDimX, IntHolder oDimY)
	{
		oDimX.value = 0;
		oDimY.value = 0;
		return new Interpolator_Thiessen_IQD().InterpolateWithLinearRegression(sDatasource, SensorClass.FromClass(iSensorClass),
				Interpolator_Thiessen_IQD.OPERATION.FromClass(iOperation), new GeoWindow(fLonLeft, fLatBottom, fLonRight, fLatTop), "",
				fLatStep, fLonStep, sBegin, sEnd, fRadius, oDimX, oDimY);
	}

	// ---- not called by the code --------------------------------------------------------------

	@Override
	public float[] Interpolate(float fRadius, float[] afX, float[] afY, float[] afValue, float fHorBeg, float fHorEnd, float fHorStep,
			float fVerBeg, float fVerEnd, float fVerStep, IntHolder oX, IntHolder oY)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public float[] InterpolateWithLinearRegressionEx(String sType, int iApp, int iSer, float fLonLeft, float fLatBottom, float fLonRight,
			float fLatTop, String sDataSource, float fLatStep, float fLonStep, String sBegin, String sEnd, float fRadius, IntHolder oRows, IntHolder oCols)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int[] GetReferenceDates(String sType, int iFrom, int iTo)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int GetSerializationSize(String sType, int iDtRef)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public CSorgenteHandle GetSerialization(String sType, int iDtRef)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int Archive(CSorgenteHandle oSource)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int Delete(String sType, int iDtRef)
	{
		throw new NO_IMPLEMENT();
	}
}
