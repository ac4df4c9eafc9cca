/*
 * Stand-in for the native DEM library "DemSupplier"
 * (Experience.NativeInterfaces.DEMSupplierLib.DEMSupplierLib). It holds no elevation data: it
 * returns a grid of the requested size over the requested window, every cell -9999 (no terrain),
 * and says so in the info holder. round(span / step) cells a side, row 0 southernmost.
 * GetDEM follows its one caller (Interpolator_Thiessen_IQD.getDEM), which passes the latitude step,
 * the longitude step, then the holders for the column (x) and row (y) counts.
 */
#include "common.h"

#define NAME(m) Java_Experience_NativeInterfaces_DEMSupplierLib_DEMSupplierLib_##m

static const char *NO_DATA = "Nessun dato altimetrico disponibile: celle a -9999";

JNIEXPORT jfloatArray JNICALL NAME(GetNativeDEM)(JNIEnv *env, jobject self, jobject oWindow, jdouble dResolution,
	jobject iNumRows, jobject iNumCols, jobject dLon1, jobject dLat1, jobject dLon2, jobject dLat2, jobject sInfo)
{
	if (oWindow == NULL)
	{
		exp_set_string_holder(env, sInfo, "Finestra nulla");
		return (*env)->NewFloatArray(env, 0);
	}
	float fL = exp_get_float(env, oWindow, "getLongitudeLeft"), fR = exp_get_float(env, oWindow, "getLongitudeRight");
	float fB = exp_get_float(env, oWindow, "getLatitudeBottom"), fT = exp_get_float(env, oWindow, "getLatitudeTop");
	int nCols = exp_cells(fL, fR, (float)dResolution), nRows = exp_cells(fB, fT, (float)dResolution);
	exp_set_int_holder(env, iNumRows, nRows);
	exp_set_int_holder(env, iNumCols, nCols);
	exp_set_double_holder(env, dLon1, fL);
	exp_set_double_holder(env, dLat1, fB);
	exp_set_double_holder(env, dLon2, fL + nCols * dResolution);
	exp_set_double_holder(env, dLat2, fB + nRows * dResolution);
	exp_set_string_holder(env, sInfo, NO_DATA);
	return exp_filled_floats(env, nRows * nCols, EXP_NODATA);
}

JNIEXPORT jfloatArray JNICALL NAME(GetDEM)(JNIEnv *env, jobject self, jobject oWindow, jdouble dLatStep,
	jdouble dLonStep, jobject oDimX, jobject oDimY, jobject sInfo)
{
	if (oWindow == NULL)
	{
		exp_set_string_holder(env, sInfo, "Finestra nulla");
		return (*env)->NewFloatArray(env, 0);
	}
	int nx = exp_cells(exp_get_float(env, oWindow, "getLongitudeLeft"), exp_get_float(env, oWindow, "getLongitudeRight"),
		(float)dLonStep);
	int ny = exp_cells(exp_get_float(env, oWindow, "getLatitudeBottom"), exp_get_float(env, oWindow, "getLatitudeTop"),
		(float)dLatStep);
	exp_set_int_holder(env, oDimX, nx);
	exp_set_int_holder(env, oDimY, ny);
	exp_set_string_holder(env, sInfo, NO_DATA);
	return exp_filled_floats(env, nx * ny, EXP_NODATA);
}
