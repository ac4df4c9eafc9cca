/*
 * Stand-in for the native library "Interpolator_Thiessen_IQD"
 * (Experience.NativeInterfaces.Interpolator.Interpolator_Thiessen_IQD). It does the interpolation
 * for real, in the plainest form:
 *  - Interpolate: inverse quadratic distance (IQD) weighting of the points within fRadius degrees
 *    of each cell centre; a point on the centre gives its own value; a cell with no point within
 *    the radius gets -9998. The grid covers [fLonLeft, fLonRight] x [fLatBottom, fLatTop] with
 *    round(span / step) cells a side, row 0 southernmost, cell centres at left + (i + 0.5) * step;
 *  - Interpolate_RainMap, with its arguments as StationLibMerged passes them, sums each sensor's
 *    samples in (begin, end], places it at the station holding that sensor and interpolates the
 *    sums the same way, with the caller's undef value for cells without stations;
 *  - saveToPGM writes a binary PGM (north up, valid values scaled to 1..255, missing ones 0);
 *  - GetConfigFile names "Interpolator_Thiessen_IQD.conf" in the folder holding this library.
 * The library is linked with the StationLibDrops4 stand-in, as the Java side's local mode uses
 * StationLibDrops4 without loading a library for it.
 */
#include <dlfcn.h>
#include <stdio.h>
#include "common.h"

#define NAME(m) Java_Experience_NativeInterfaces_Interpolator_Interpolator_1Thiessen_1IQD_##m

/* IQD of n points (x, y, v) on the grid; returns the grid (caller frees) and its size. */
static float *IQD(const float *x, const float *y, const float *v, int n, float fLonL, float fLonR, float fLonStep,
	float fLatB, float fLatT, float fLatStep, float fRadius, float fNoValue, int *piDimX, int *piDimY)
{
	int nx = exp_cells(fLonL, fLonR, fLonStep), ny = exp_cells(fLatB, fLatT, fLatStep);
	float *out = (float *)malloc(sizeof(float) * (size_t)(nx * ny > 0 ? nx * ny : 1));
	double dR2 = (double)fRadius * fRadius;
	for (int j = 0; j < ny; j++)
	{
		double dLat = fLatB + (j + 0.5) * fLatStep;
		for (int i = 0; i < nx; i++)
		{
			double dLon = fLonL + (i + 0.5) * fLonStep;
			double dSumW = 0, dSumV = 0;
			int bExact = 0;
			float fExact = 0;
			for (int k = 0; k < n && !bExact; k++)
			{
				double dx = x[k] - dLon, dy = y[k] - dLat, d2 = dx * dx + dy * dy;
				if (d2 > dR2)
					continue;
				if (d2 < 1e-12)
				{
					bExact = 1;
					fExact = v[k];
				}
				else
				{
					dSumW += 1.0 / d2;
					dSumV += v[k] / d2;
				}
			}
			out[j * nx + i] = bExact ? fExact : (dSumW > 0 ? (float)(dSumV / dSumW) : fNoValue);
		}
	}
	*piDimX = nx;
	*piDimY = ny;
	return out;
}

JNIEXPORT jfloatArray JNICALL NAME(Interpolate)(JNIEnv *env, jobject self, jfloat fRadius, jfloatArray afX,
	jfloatArray afY, jfloatArray afValue, jfloat fLonLeft, jfloat fLonRight, jfloat fLonStep, jfloat fLatBottom,
	jfloat fLatTop, jfloat fLatStep, jobject oxDim, jobject oyDim)
{
	int n = (afX == NULL || afY == NULL || afValue == NULL) ? 0 : (*env)->GetArrayLength(env, afValue);
	if (n > 0 && ((*env)->GetArrayLength(env, afX) < n || (*env)->GetArrayLength(env, afY) < n))
	{
		exp_throw(env, "Coordinate e valori di lunghezza diversa");
		return NULL;
	}
	float *x = (float *)malloc(sizeof(float) * (size_t)(n + 1));
	float *y = (float *)malloc(sizeof(float) * (size_t)(n + 1));
	float *v = (float *)malloc(sizeof(float) * (size_t)(n + 1));
	if (n > 0)
	{
		(*env)->GetFloatArrayRegion(env, afX, 0, n, x);
		(*env)->GetFloatArrayRegion(env, afY, 0, n, y);
		(*env)->GetFloatArrayRegion(env, afValue, 0, n, v);
	}
	int nx, ny;
	float *out = IQD(x, y, v, n, fLonLeft, fLonRight, fLonStep, fLatBottom, fLatTop, fLatStep, fRadius, EXP_UNDEF,
		&nx, &ny);
	jfloatArray aRet = (*env)->NewFloatArray(env, nx * ny);
	if (aRet != NULL && nx * ny > 0)
		(*env)->SetFloatArrayRegion(env, aRet, 0, nx * ny, out);
	exp_set_int_holder(env, oxDim, nx);
	exp_set_int_holder(env, oyDim, ny);
	free(x);
	free(y);
	free(v);
	free(out);
	return aRet;
}

JNIEXPORT jfloatArray JNICALL NAME(Interpolate_1RainMap)(JNIEnv *env, jobject self, jint iSensorClass,
	jobjectArray arrStations, jintArray aiSensorIds, jint iBegin, jint iEnd, jintArray aiStartTime,
	jintArray aiTimeStep, jobjectArray afValues, jfloat fLonLeft, jfloat fLatBottom, jfloat fLonRight,
	jfloat fLatTop, jfloat fLatStep, jfloat fLonStep, jfloat fRadius, jobject oDimX, jobject oDimY,
	jobject oNumValid, jobject oNumTotal, jfloat fUndef, jboolean bFilter)
{
	int n = (aiSensorIds == NULL) ? 0 : (*env)->GetArrayLength(env, aiSensorIds);
	int nStations = (arrStations == NULL) ? 0 : (*env)->GetArrayLength(env, arrStations);
	float *x = (float *)malloc(sizeof(float) * (size_t)(n + 1));
	float *y = (float *)malloc(sizeof(float) * (size_t)(n + 1));
	float *v = (float *)malloc(sizeof(float) * (size_t)(n + 1));
	int nValid = 0;

	jclass cStation = (*env)->FindClass(env, "Experience/Corba/StructuresDefinition/StationAnagEx");
	jclass cSensor = (*env)->FindClass(env, "Experience/Corba/StructuresDefinition/SensorAnag");
	jfieldID fLon = (*env)->GetFieldID(env, cStation, "m_fLon", "F");
	jfieldID fLat = (*env)->GetFieldID(env, cStation, "m_fLat", "F");
	jfieldID fSensors = (*env)->GetFieldID(env, cStation, "m_arrSensorsAnag",
		"[LExperience/Corba/StructuresDefinition/SensorAnag;");
	jfieldID fSensorId = (*env)->GetFieldID(env, cSensor, "m_iStationId", "I");

	for (int i = 0; i < n; i++)
	{
		jint iId, iStart = 0, iStep = 0;
		(*env)->GetIntArrayRegion(env, aiSensorIds, i, 1, &iId);
		if (aiStartTime != NULL && (*env)->GetArrayLength(env, aiStartTime) > i)
			(*env)->GetIntArrayRegion(env, aiStartTime, i, 1, &iStart);
		if (aiTimeStep != NULL && (*env)->GetArrayLength(env, aiTimeStep) > i)
			(*env)->GetIntArrayRegion(env, aiTimeStep, i, 1, &iStep);

		/* sum of the samples in (begin, end] */
		double dSum = 0;
		int bAny = 0;
		jfloatArray afRow = (afValues != NULL && (*env)->GetArrayLength(env, afValues) > i)
			? (jfloatArray)(*env)->GetObjectArrayElement(env, afValues, i) : NULL;
		int nSamples = (afRow == NULL) ? 0 : (*env)->GetArrayLength(env, afRow);
		if (nSamples > 0)
		{
			float *p = (*env)->GetFloatArrayElements(env, afRow, NULL);
			for (int k = 0; k < nSamples; k++)
			{
				long t = (long)iStart + (long)k * iStep;
				if (t > iBegin && t <= iEnd && p[k] > -9998.0f)
				{
					dSum += p[k];
					bAny = 1;
				}
			}
			(*env)->ReleaseFloatArrayElements(env, afRow, p, JNI_ABORT);
		}
		if (!bAny)
			continue;

		/* the station holding this sensor */
		for (int s = 0; s < nStations; s++)
		{
			jobject oStation = (*env)->GetObjectArrayElement(env, arrStations, s);
			jobjectArray aoSensors = (oStation == NULL) ? NULL
				: (jobjectArray)(*env)->GetObjectField(env, oStation, fSensors);
			int nSens = (aoSensors == NULL) ? 0 : (*env)->GetArrayLength(env, aoSensors);
			int bFound = 0;
			for (int k = 0; k < nSens && !bFound; k++)
			{
				jobject oSensor = (*env)->GetObjectArrayElement(env, aoSensors, k);
				bFound = (oSensor != NULL && (*env)->GetIntField(env, oSensor, fSensorId) == iId);
			}
			if (bFound)
			{
				x[nValid] = (*env)->GetFloatField(env, oStation, fLon);
				y[nValid] = (*env)->GetFloatField(env, oStation, fLat);
				v[nValid] = (float)dSum;
				nValid++;
				break;
			}
		}
	}

	int nx, ny;
	float *out = IQD(x, y, v, nValid, fLonLeft, fLonRight, fLonStep, fLatBottom, fLatTop, fLatStep, fRadius, fUndef,
		&nx, &ny);
	jfloatArray aRet = (*env)->NewFloatArray(env, nx * ny);
	if (aRet != NULL && nx * ny > 0)
		(*env)->SetFloatArrayRegion(env, aRet, 0, nx * ny, out);
	exp_set_int_holder(env, oDimX, nx);
	exp_set_int_holder(env, oDimY, ny);
	exp_set_int_holder(env, oNumValid, nValid);
	exp_set_int_holder(env, oNumTotal, n);
	free(x);
	free(y);
	free(v);
	free(out);
	return aRet;
}

JNIEXPORT void JNICALL NAME(saveToPGM)(JNIEnv *env, jobject self, jstring sFileName, jfloatArray afMap, jint iDimX,
	jint iDimY)
{
	if (sFileName == NULL || afMap == NULL || iDimX <= 0 || iDimY <= 0
		|| (*env)->GetArrayLength(env, afMap) < iDimX * iDimY)
		return;
	const char *sName = (*env)->GetStringUTFChars(env, sFileName, NULL);
	FILE *f = fopen(sName, "wb");
	(*env)->ReleaseStringUTFChars(env, sFileName, sName);
	if (f == NULL)
		return;
	float *p = (*env)->GetFloatArrayElements(env, afMap, NULL);
	float fMin = 1e30f, fMax = -1e30f;
	for (int i = 0; i < iDimX * iDimY; i++)
		if (p[i] > -9998.0f)
		{
			if (p[i] < fMin) fMin = p[i];
			if (p[i] > fMax) fMax = p[i];
		}
	fprintf(f, "P5\n%d %d\n255\n", iDimX, iDimY);
	for (int y = iDimY - 1; y >= 0; y--)
		for (int x = 0; x < iDimX; x++)
		{
			float v = p[y * iDimX + x];
			int g = 0;
			if (v > -9998.0f)
				g = (fMax > fMin) ? 1 + (int)((v - fMin) / (fMax - fMin) * 254.0f) : 255;
			fputc(g, f);
		}
	fclose(f);
	(*env)->ReleaseFloatArrayElements(env, afMap, p, JNI_ABORT);
}

JNIEXPORT jstring JNICALL NAME(GetConfigFile)(JNIEnv *env, jclass cls)
{
	Dl_info info;
	char sPath[4096] = "Interpolator_Thiessen_IQD.conf";
	if (dladdr((void *)&NAME(GetConfigFile), &info) != 0 && info.dli_fname != NULL)
	{
		const char *pSlash = strrchr(info.dli_fname, '/');
		if (pSlash != NULL && (size_t)(pSlash - info.dli_fname) < sizeof(sPath) - 40)
			snprintf(sPath, sizeof(sPath), "%.*s/Interpolator_Thiessen_IQD.conf", (int)(pSlash - info.dli_fname),
				info.dli_fname);
	}
	return (*env)->NewStringUTF(env, sPath);
}
