/*
 * Stand-in for the native rain library "NIRains" (Experience.NativeInterfaces.Rains.NIRains, used by
 * Data.Rain.CRainSupplier, Lib.Suppliers.Data.RainObservationSupplier and
 * Lib.Suppliers.Drops.CObservationSupplier). It reads rain from the folder named by the Java system
 * property exp.rain.dir (default stubs/services, from the project root):
 *  - station series: <dir>/stations-drops4.txt, the station network file of
 *    Stubs.Services.StationNetwork ("sensor;<id>;<station id>;<class>;...",
 *    "data;<sensor id>;<yyyyMMddHHmm of the first value>;<step seconds>;<v1> <v2> ...", readings
 *    equal to its "undef;<v>" or "nodata;<v>" values, default -9998 and -9999, are missing);
 *  - gridded fields: <dir>/rain/<yyyyMMddHHmm>.asc, the rain (mm) of the hour ending at that date on
 *    an ESRI ASCII grid, the format of stubs/services/dem.asc (ncols, nrows, xllcorner, yllcorner,
 *    cellsize, NODATA_value in this order, then the rows from north to south).
 * Dates are yyyyMMddHHmm, taken as GMT. The arguments are taken as the callers pass them:
 * InitBulkCentraline(stations, n, type, from, to) gets the EObservationType id (0 rain gauges) and
 * the dates in place of the size and the two paths; LeggiBulkCentraline(station, values, weights,
 * {n}, undef) then gives the station's sensor of that type at from, from + 1 h, ... (n values): the
 * value at t is the sum (rain gauges) or the mean (other types) of the valid readings in
 * (t - 1 h, t], weight 1; undef and weight 0 where there is none.
 * InitPiogge(latS, lonW, latN, lonE) gets the window in 1/10000 degree; LeggiPiogge(from, to, dtRef,
 * stepLon, stepLat, undef, map, {n}) fills the map, (lonE - lonW) / stepLon columns by
 * (latN - latS) / stepLat rows, row 0 the southern one, with the rain cumulated over (from, to]: at
 * each cell centre the sum of the hourly fields from + 1 h, ..., to that hold a value there, undef
 * where none does. It answers -1 when no field of the period exists.
 * The IRR and LKM reads (no caller in the project) fill the requested values with the caller's
 * undef value.
 */
#include "common.h"

#define NAME(m) Java_Experience_NativeInterfaces_Rains_NIRains_##m

/* Fills afData[0, n) with fUndef, n = min(iCount, length); a negative iCount means the whole array. */
static void FillUndef(JNIEnv *env, jfloatArray afData, int iCount, float fUndef)
{
	if (afData == NULL)
		return;
	int n = (*env)->GetArrayLength(env, afData);
	if (iCount >= 0 && iCount < n)
		n = iCount;
	if (n <= 0)
		return;
	float *p = (*env)->GetFloatArrayElements(env, afData, NULL);
	for (int i = 0; i < n; i++)
		p[i] = fUndef;
	(*env)->ReleaseFloatArrayElements(env, afData, p, 0);
}

/* First element of an info array, or -1 (whole data array) when there is none. */
static int Count(JNIEnv *env, jintArray aiInfo)
{
	jint i = -1;
	if (aiInfo != NULL && (*env)->GetArrayLength(env, aiInfo) > 0)
		(*env)->GetIntArrayRegion(env, aiInfo, 0, 1, &i);
	return i;
}

/* Sensor class of the EObservationType ids 0..11 (as EObservationType.ToSensorClass). */
static const int AI_CLASS[] = { 2, 3, 5, 12, 9, 10, 11, 13, 4, 1001, 1002, 30 };

static int g_aiWindow[4];		/* latS, lonW, latN, lonE (1/10000 degree), from InitPiogge */
static int g_iType = -1;		/* observation type and first date, from InitBulkCentraline */
static long g_lFrom = -1;

/* Adds the hourly field of the date lTime at the cell centres of the map; 0 when there is no such field. */
static int AddField(const char *sDir, long lTime, float fLon0, float fLat0, float fStepLon, float fStepLat, int nx,
	int n, float fUndef, float *pfMap)
{
	char sPath[4200];
	time_t tt = (time_t)lTime;
	struct tm t;
	gmtime_r(&tt, &t);
	snprintf(sPath, sizeof(sPath), "%s/rain/%04d%02d%02d%02d%02d.asc", sDir, t.tm_year + 1900, t.tm_mon + 1, t.tm_mday,
		t.tm_hour, t.tm_min);
	exp_grid g;
	if (exp_grid_read(sPath, &g) < 0)
		return 0;
	for (int i = 0; i < n; i++)
	{
		float v;
		if (exp_grid_at(&g, fLon0 + (i % nx + 0.5) * fStepLon, fLat0 + (i / nx + 0.5) * fStepLat, &v))
			pfMap[i] = (pfMap[i] == fUndef ? 0 : pfMap[i]) + v;
	}
	free(g.af);
	return 1;
}

JNIEXPORT jint JNICALL NAME(InitPiogge)(JNIEnv *env, jobject self, jint iDimX, jint iDimY, jint iNumCols, jint iNumRows)
{
	g_aiWindow[0] = iDimX;
	g_aiWindow[1] = iDimY;
	g_aiWindow[2] = iNumCols;
	g_aiWindow[3] = iNumRows;
	return 0;
}

JNIEXPORT jint JNICALL NAME(LeggiPiogge)(JNIEnv *env, jobject self, jstring sSHPath, jstring sTLPath, jint iDtRef,
	jint iNumSteps, jint iStep, jfloat fUndef, jfloatArray afData, jintArray aiInfo)
{
	char sDir[4096];
	long lFrom = exp_parse_date(env, sSHPath), lTo = exp_parse_date(env, sTLPath);
	int nx = (iNumSteps > 0) ? (g_aiWindow[3] - g_aiWindow[1]) / iNumSteps : 0;
	int n = Count(env, aiInfo), iFound = 0;
	FillUndef(env, afData, n, fUndef);
	if (afData == NULL || nx <= 0 || iStep <= 0 || lFrom < 0)
		return -1;
	if (n < 0 || n > (*env)->GetArrayLength(env, afData))
		n = (*env)->GetArrayLength(env, afData);
	exp_setting(env, "exp.rain.dir", "stubs/services", sDir, sizeof(sDir));
	float *p = (*env)->GetFloatArrayElements(env, afData, NULL);
	for (long t = lFrom + 3600; t <= lTo; t += 3600)
		iFound += AddField(sDir, t, g_aiWindow[1] / 10000.0f, g_aiWindow[0] / 10000.0f, iNumSteps / 10000.0f,
			iStep / 10000.0f, nx, n, fUndef, p);
	(*env)->ReleaseFloatArrayElements(env, afData, p, 0);
	return iFound > 0 ? 0 : -1;
}

JNIEXPORT jint JNICALL NAME(LeggiPioggeIRR)(JNIEnv *env, jobject self, jstring sSHPath, jstring sTLPath, jint iDtRef,
	jintArray aiSteps, jintArray aiIndexes, jint iNumSteps, jfloat fUndef, jfloatArray afData, jintArray aiInfo)
{
	FillUndef(env, afData, Count(env, aiInfo), fUndef);
	return 0;
}

JNIEXPORT jint JNICALL NAME(InitBulkCentraline)(JNIEnv *env, jobject self, jintArray aiStations, jint iNumStations,
	jint iDimension, jstring sPathA, jstring sPathB)
{
	g_iType = iDimension;
	g_lFrom = exp_parse_date(env, sPathA);
	return g_lFrom < 0 ? -1 : 0;
}

JNIEXPORT jint JNICALL NAME(LeggiBulkCentraline)(JNIEnv *env, jobject self, jint iStation, jfloatArray afData,
	jbyteArray abData, jintArray aiInfo, jfloat fUndef)
{
	int n = Count(env, aiInfo);
	if (afData == NULL || abData == NULL)
		return -1;
	if (n < 0 || n > (*env)->GetArrayLength(env, afData))
		n = (*env)->GetArrayLength(env, afData);
	if (n > (*env)->GetArrayLength(env, abData))
		n = (*env)->GetArrayLength(env, abData);
	double *adSum = (double *)calloc((size_t)n + 1, sizeof(double));
	int *aiCount = (int *)calloc((size_t)n + 1, sizeof(int));
	char sDir[4096], sPath[4200], *sLine = NULL;
	size_t iLen = 0;
	exp_setting(env, "exp.rain.dir", "stubs/services", sDir, sizeof(sDir));
	snprintf(sPath, sizeof(sPath), "%s/stations-drops4.txt", sDir);
	FILE *f = (g_iType < 0 || g_iType > 11) ? NULL : fopen(sPath, "r");
	int iSensor = -1, iId, iStat, iClass, iStepSec, iPos;
	float fUnd = -9998, fNoData = -9999;
	char sFirst[16];
	/* first the sensor of the station and type, then its readings */
	while (f != NULL && iSensor < 0 && getline(&sLine, &iLen, f) > 0)
	{
		sscanf(sLine, "undef;%f", &fUnd);
		sscanf(sLine, "nodata;%f", &fNoData);
		if (sscanf(sLine, "sensor;%d;%d;%d", &iId, &iStat, &iClass) == 3 && iStat == iStation
			&& iClass == AI_CLASS[g_iType])
			iSensor = iId;
	}
	if (f != NULL)
		rewind(f);
	while (f != NULL && iSensor >= 0 && getline(&sLine, &iLen, f) > 0)
	{
		if (sscanf(sLine, "data;%d;%15[0-9];%d;%n", &iId, sFirst, &iStepSec, &iPos) != 3 || iId != iSensor)
			continue;
		long r = exp_time(sFirst);
		char *s = sLine + iPos, *e;
		for (float v = strtof(s, &e); e != s; s = e, v = strtof(s, &e), r += iStepSec)
		{
			long d = r - g_lFrom;
			long j = d > 0 ? (d + 3599) / 3600 : -(-d / 3600);
			if (v == fUnd || v == fNoData || j < 0 || j >= n)
				continue;
			adSum[j] += v;
			aiCount[j]++;
		}
	}
	if (f != NULL)
		fclose(f);
	free(sLine);
	float *pf = (*env)->GetFloatArrayElements(env, afData, NULL);
	jbyte *pb = (*env)->GetByteArrayElements(env, abData, NULL);
	for (int j = 0; j < n; j++)
	{
		pf[j] = aiCount[j] == 0 ? fUndef : (float)(g_iType == 0 ? adSum[j] : adSum[j] / aiCount[j]);
		pb[j] = aiCount[j] > 0;
	}
	(*env)->ReleaseByteArrayElements(env, abData, pb, 0);
	(*env)->ReleaseFloatArrayElements(env, afData, pf, 0);
	free(adSum);
	free(aiCount);
	return iSensor < 0 ? -1 : 0;
}

JNIEXPORT jint JNICALL NAME(InitPioggeLKM)(JNIEnv *env, jobject self, jint iDimX, jint iDimY, jint iNumCols,
	jint iNumRows)
{
	return 0;
}

JNIEXPORT jint JNICALL NAME(LeggiPioggeLKM)(JNIEnv *env, jobject self, jstring sSHPath, jstring sLKMPath,
	jstring sTLPath, jint iDtRef, jint iNumSteps, jint iStep, jfloat fUndef, jfloatArray afData, jint iInfo)
{
	FillUndef(env, afData, -1, fUndef);
	return 0;
}

JNIEXPORT jint JNICALL NAME(LeggiPioggeLKMIRR)(JNIEnv *env, jobject self, jstring sSHPath, jstring sLKMPath,
	jstring sTLPath, jint iDtRef, jintArray aiSteps, jintArray aiIndexes, jint iNumSteps, jfloat fUndef,
	jfloatArray afData, jint iInfo)
{
	FillUndef(env, afData, -1, fUndef);
	return 0;
}
