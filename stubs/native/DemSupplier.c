/*
 * Stand-in for the native DEM library "DemSupplier"
 * (Experience.NativeInterfaces.DEMSupplierLib.DEMSupplierLib). It reads terrain heights from the
 * grid file named by the system property exp.dem (default stubs/services/dem.asc, from the project
 * root), in the layout the DemServant stand-in reads: the ESRI ASCII grid (ncols, nrows, xllcorner,
 * yllcorner, cellsize, NODATA_value header lines, then the heights, rows from north to south).
 * The grid returned covers the requested window with round(span / step) cells a side, row 0
 * southernmost; each cell takes the height of the file's cell holding its centre, -9999 (no terrain)
 * where that is outside the file or no data. A file that can't be read gives an empty array and
 * says so in the info holder.
 * GetDEM follows its one caller (Interpolator_Thiessen_IQD.getDEM), which passes the latitude step,
 * the longitude step, then the holders for the column (x) and row (y) counts.
 */
#include "common.h"

#define NAME(m) Java_Experience_NativeInterfaces_DEMSupplierLib_DEMSupplierLib_##m

/* Heights of the window's nx x ny cells (caller frees), or NULL with the reason in sInfo. */
static float *Sample(JNIEnv *env, jobject oWindow, double dLonStep, double dLatStep, int *pnx, int *pny, jobject sInfo)
{
	char sFile[4096], sMsg[4200];
	exp_grid g;
	exp_setting(env, "exp.dem", "stubs/services/dem.asc", sFile, sizeof(sFile));
	int n = exp_grid_read(sFile, &g);
	if (g.af == NULL || n < g.nCols * g.nRows)
	{
		snprintf(sMsg, sizeof(sMsg), "DEM %s non leggibile", sFile);
		exp_set_string_holder(env, sInfo, sMsg);
		free(g.af);
		return NULL;
	}
	float fL = exp_get_float(env, oWindow, "getLongitudeLeft"), fR = exp_get_float(env, oWindow, "getLongitudeRight");
	float fB = exp_get_float(env, oWindow, "getLatitudeBottom"), fT = exp_get_float(env, oWindow, "getLatitudeTop");
	int nx = exp_cells(fL, fR, (float)dLonStep), ny = exp_cells(fB, fT, (float)dLatStep);
	float *out = (float *)malloc(sizeof(float) * (size_t)(nx * ny > 0 ? nx * ny : 1));
	for (int y = 0; y < ny; y++)
		for (int x = 0; x < nx; x++)
		{
			float v;
			out[y * nx + x] = exp_grid_at(&g, fL + (x + 0.5) * dLonStep, fB + (y + 0.5) * dLatStep, &v) ? v : EXP_NODATA;
		}
	free(g.af);
	exp_set_string_holder(env, sInfo, "");
	*pnx = nx;
	*pny = ny;
	return out;
}

static jfloatArray ToArray(JNIEnv *env, float *p, int n)
{
	jfloatArray a = (*env)->NewFloatArray(env, p == NULL ? 0 : n);
	if (a != NULL && p != NULL && n > 0)
		(*env)->SetFloatArrayRegion(env, a, 0, n, p);
	free(p);
	return a;
}

JNIEXPORT jfloatArray JNICALL NAME(GetNativeDEM)(JNIEnv *env, jobject self, jobject oWindow, jdouble dResolution,
	jobject iNumRows, jobject iNumCols, jobject dLon1, jobject dLat1, jobject dLon2, jobject dLat2, jobject sInfo)
{
	if (oWindow == NULL)
	{
		exp_set_string_holder(env, sInfo, "Finestra nulla");
		return (*env)->NewFloatArray(env, 0);
	}
	int nCols = 0, nRows = 0;
	float *p = Sample(env, oWindow, dResolution, dResolution, &nCols, &nRows, sInfo);
	float fL = exp_get_float(env, oWindow, "getLongitudeLeft"), fB = exp_get_float(env, oWindow, "getLatitudeBottom");
	exp_set_int_holder(env, iNumRows, nRows);
	exp_set_int_holder(env, iNumCols, nCols);
	exp_set_double_holder(env, dLon1, fL);
	exp_set_double_holder(env, dLat1, fB);
	exp_set_double_holder(env, dLon2, fL + nCols * dResolution);
	exp_set_double_holder(env, dLat2, fB + nRows * dResolution);
	return ToArray(env, p, nRows * nCols);
}

JNIEXPORT jfloatArray JNICALL NAME(GetDEM)(JNIEnv *env, jobject self, jobject oWindow, jdouble dLatStep,
	jdouble dLonStep, jobject oDimX, jobject oDimY, jobject sInfo)
{
	if (oWindow == NULL)
	{
		exp_set_string_holder(env, sInfo, "Finestra nulla");
		return (*env)->NewFloatArray(env, 0);
	}
	int nx = 0, ny = 0;
	float *p = Sample(env, oWindow, dLonStep, dLatStep, &nx, &ny, sInfo);
	exp_set_int_holder(env, oDimX, nx);
	exp_set_int_holder(env, oDimY, ny);
	return ToArray(env, p, nx * ny);
}
