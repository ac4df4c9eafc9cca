/*
 * Stand-in for the station library behind Experience.NativeInterfaces.StationLibNew.StationLibNew.
 * That class loads no library itself (the hosting process provides its native methods); this one is
 * built as "StationLibNew" and loaded with System.loadLibrary("StationLibNew").
 * It serves the data sources the StationSupplierNew stand-in (Stubs.Services.StationServiceNewServant)
 * serves, from the same files of the folder named by the Java system property exp.stationsDir
 * (default stubs/services): datasources.txt, one "<name>;<station network file>" a line ('#'
 * comment), each network file in the format of stationlib.h, and answers as that servant does:
 *  - GetAvailableDataSource lists them (path = folder/file); OpenDataSource reads the network of a
 *    path and gives a new handle (> 0), -1 if the file can't be read; CloseDataSource gives 0, or -1
 *    for a handle not open; a query on a handle not open raises ExpException;
 *  - stations (all four bounds -1 = no window) come through AddStation (GetStationData and
 *    GetStationDataByName, by id or by name ignoring case, add the station's sensors through
 *    AddSensor), sensor lists and StationAnagEx as arrays; a sensor is named by its id;
 *  - GetSensorData gives through AddValue (AddValue_arr for the array form) the series at
 *    sDt1, sDt1 + iStep, ... up to sDt2: the sum (rain gauges, class 2) or the mean of the valid
 *    readings in (t - iStep, t], undef where none; an unknown sensor, a step <= 0 or a date not in
 *    yyyyMMddHHmm is reported through SetError; GetSensorDataRaw gives each sensor's readings in
 *    [sDt1, sDt2] with their dates;
 *  - maps: inverse-distance (power 2, degrees) interpolation of each station's value over
 *    (begin, end] (rain: sum; others: mean, or MASSIMO / MINIMO / MEDIA as sRaggr says, else sRaggr
 *    selects the station groups), within pRadius (<= 0 = all); regular grids have round(span / step)
 *    cells a side over the window, row 0 northern, values at cell centres; cells without stations
 *    get the no-data value (GetMap, GetMapIrr) or the caller's undef value (Ex forms); dates not
 *    in yyyyMMddHHmm span no reading;
 *  - no-data, undef and suppliers are those of the first data source; registry modification time
 *    of the network; no reference date, no record.
 */
#include "stationlib.h"

#define NAME(m) Java_Experience_NativeInterfaces_StationLibNew_StationLibNew_##m

static SLNet **s_apHandles = NULL;
static int s_iLastHandle = 0;

/* The network of an open handle; NULL (with an ExpException raised) for another one */
static SLNet *Net(JNIEnv *env, int iHandle)
{
	if (iHandle > 0 && iHandle <= s_iLastHandle && s_apHandles[iHandle - 1] != NULL)
		return s_apHandles[iHandle - 1];
	exp_throw(env, "DataSourceHandle non valido");
	return NULL;
}

/* Names and paths of the data sources (datasources.txt); returns their number, -1 without the file */
static int Sources(JNIEnv *env, char asName[][256], char asPath[][1200], int nMax)
{
	char sDir[1024], sPath[1200], sLine[1024];
	exp_setting(env, "exp.stationsDir", "stubs/services", sDir, sizeof(sDir));
	snprintf(sPath, sizeof(sPath), "%s/datasources.txt", sDir);
	FILE *fp = fopen(sPath, "r");
	if (fp == NULL)
		return -1;
	int n = 0;
	while (n < nMax && fgets(sLine, sizeof(sLine), fp) != NULL)
	{
		const char *p = sLine;
		char sFile[256];
		sLine[strcspn(sLine, "\r\n")] = 0;
		if (sLine[0] == '#' || strchr(sLine, ';') == NULL)
			continue;
		*strchr(sLine, ';') = ',';
		sl_item(&p, asName[n], 256);
		sl_item(&p, sFile, sizeof(sFile));
		snprintf(asPath[n++], 1200, "%s/%s", sDir, sFile);
	}
	fclose(fp);
	return n;
}

/* The network of the first data source, NULL if there is none */
static SLNet *First(JNIEnv *env)
{
	char asName[1][256], asPath[1][1200];
	if (Sources(env, asName, asPath, 1) < 1)
		return NULL;
	SLNet *n = sl_net(env, asPath[0]);
	(*env)->ExceptionClear(env);
	return n;
}

JNIEXPORT jobjectArray JNICALL NAME(GetAvailableDataSource)(JNIEnv *env, jobject self)
{
	static char asName[64][256], asPath[64][1200];
	int n = Sources(env, asName, asPath, 64);
	jclass c = (*env)->FindClass(env, SD "DataSource");
	jmethodID m = (*env)->GetMethodID(env, c, "<init>", "(" SL_STR SL_STR ")V");
	jobjectArray a = (*env)->NewObjectArray(env, n < 0 ? 0 : n, c, NULL);
	for (int i = 0; i < n; i++)
		(*env)->SetObjectArrayElement(env, a, i, (*env)->NewObject(env, c, m, (*env)->NewStringUTF(env, asName[i]),
			(*env)->NewStringUTF(env, asPath[i])));
	return a;
}

JNIEXPORT jint JNICALL NAME(OpenDataSource)(JNIEnv *env, jobject self, jstring sPath)
{
	const char *s = (sPath == NULL) ? NULL : (*env)->GetStringUTFChars(env, sPath, NULL);
	SLNet *n = (s == NULL) ? NULL : sl_net(env, s);
	if (s != NULL)
		(*env)->ReleaseStringUTFChars(env, sPath, s);
	(*env)->ExceptionClear(env);
	if (n == NULL)
		return -1;
	s_apHandles = (SLNet **)realloc(s_apHandles, sizeof(SLNet *) * (size_t)(s_iLastHandle + 1));
	s_apHandles[s_iLastHandle++] = n;
	return s_iLastHandle;
}

JNIEXPORT jint JNICALL NAME(CloseDataSource)(JNIEnv *env, jobject self, jint iHandle)
{
	if (iHandle < 1 || iHandle > s_iLastHandle || s_apHandles[iHandle - 1] == NULL)
		return -1;
	s_apHandles[iHandle - 1] = NULL;
	return 0;
}

JNIEXPORT void JNICALL NAME(GetSensorDataRaw)(JNIEnv *env, jobject self, jobject oHandle, jint iSensorClass,
	jintArray aiStationId, jstring sDt1, jstring sDt2, jobject oRawData)
{
	if (oRawData == NULL)
	{
		exp_throw(env, "Dati nulli");
		return;
	}
	jclass cH = (oHandle == NULL) ? NULL : (*env)->GetObjectClass(env, oHandle);
	SLNet *n = Net(env, (cH == NULL) ? 0 : (*env)->GetIntField(env, oHandle, (*env)->GetFieldID(env, cH, "m_iHandle", "I")));
	if (n == NULL)
		return;
	int t1 = sl_jtime(env, sDt1), t2 = sl_jtime(env, sDt2);
	if (t1 < 0 || t2 < 0)
	{
		exp_throw(env, "Date non valide (yyyyMMddHHmm)");
		return;
	}
	int k = (aiStationId == NULL) ? 0 : (*env)->GetArrayLength(env, aiStationId);
	jobjectArray aaf = (*env)->NewObjectArray(env, k, (*env)->FindClass(env, "[F"), NULL);
	jobjectArray aai = (*env)->NewObjectArray(env, k, (*env)->FindClass(env, "[I"), NULL);
	for (int i = 0; i < k; i++)
	{
		jint iId;
		(*env)->GetIntArrayRegion(env, aiStationId, i, 1, &iId);
		SLSensor *o = sl_sensor(n, iSensorClass, iId);
		int m = 0, nr = (o == NULL) ? 0 : o->nr;
		float *af = (float *)malloc(sizeof(float) * (size_t)(nr + 1));
		jint *ai = (jint *)malloc(sizeof(jint) * (size_t)(nr + 1));
		for (int j = 0; j < nr; j++)
			if (o->r[j].t >= t1 && o->r[j].t <= t2)
			{
				af[m] = o->r[j].v;
				ai[m++] = o->r[j].t;
			}
		jfloatArray a = (*env)->NewFloatArray(env, m);
		jintArray b = (*env)->NewIntArray(env, m);
		(*env)->SetFloatArrayRegion(env, a, 0, m, af);
		(*env)->SetIntArrayRegion(env, b, 0, m, ai);
		(*env)->SetObjectArrayElement(env, aaf, i, a);
		(*env)->SetObjectArrayElement(env, aai, i, b);
		free(af);
		free(ai);
	}
	jclass c = (*env)->GetObjectClass(env, oRawData);
	(*env)->SetObjectField(env, oRawData, (*env)->GetFieldID(env, c, "aafValues", "[[F"), aaf);
	(*env)->SetObjectField(env, oRawData, (*env)->GetFieldID(env, c, "aaiDates", "[[I"), aai);
}

JNIEXPORT jfloatArray JNICALL NAME(GetMap)(JNIEnv *env, jobject self, jint iHandle, jobject oWindow, jfloat fLatStep,
	jfloat fLonStep, jstring sDtBegin, jstring sDtEnd, jfloat fRadius, jobject oDimX, jobject oDimY, jint iSensorClass,
	jstring sRaggr)
{
	SLNet *n = Net(env, iHandle);
	int iValid, iTotal;
	return (n == NULL) ? NULL : sl_window_map(env, n, oWindow, fLonStep, fLatStep, oDimX, oDimY, iSensorClass,
		sl_jtime(env, sDtBegin), sl_jtime(env, sDtEnd), fRadius, sRaggr, NULL, n->nodata, 0, 2, &iValid, &iTotal);
}

JNIEXPORT jfloatArray JNICALL NAME(GetMapEx)(JNIEnv *env, jobject self, jint iHandle, jobject oWindow, jfloat fLatStep,
	jfloat fLonStep, jstring sDtBegin, jstring sDtEnd, jfloat fRadius, jobject oDimX, jobject oDimY, jobject oNumValid,
	jobject oNumTotal, jfloat fUndef, jint iSensorClass, jstring sRaggr)
{
	SLNet *n = Net(env, iHandle);
	int iValid = 0, iTotal = 0;
	if (n == NULL)
		return NULL;
	jfloatArray a = sl_window_map(env, n, oWindow, fLonStep, fLatStep, oDimX, oDimY, iSensorClass,
		sl_jtime(env, sDtBegin), sl_jtime(env, sDtEnd), fRadius, sRaggr, NULL, fUndef, 0, 2, &iValid, &iTotal);
	exp_set_int_holder(env, oNumValid, iValid);
	exp_set_int_holder(env, oNumTotal, iTotal);
	return a;
}

JNIEXPORT jfloatArray JNICALL NAME(GetMapIrr)(JNIEnv *env, jobject self, jint iHandle, jfloatArray afLon,
	jfloatArray afLat, jint iDimX, jint iDimY, jstring sDtBegin, jstring sDtEnd, jfloat fRadius, jint iSensorClass,
	jstring sRaggr)
{
	SLNet *n = Net(env, iHandle);
	int iValid, iTotal;
	return (n == NULL) ? NULL : sl_points_map(env, n, afLon, afLat, iSensorClass, sl_jtime(env, sDtBegin),
		sl_jtime(env, sDtEnd), fRadius, sRaggr, NULL, n->nodata, 0, 2, &iValid, &iTotal);
}

JNIEXPORT jfloatArray JNICALL NAME(GetMapIrrEx)(JNIEnv *env, jobject self, jint iHandle, jfloatArray afLon,
	jfloatArray afLat, jint iDimX, jint iDimY, jstring sDtBegin, jstring sDtEnd, jfloat fRadius, jint iSensorClass,
	jstring sRaggr, jobject oNumValid, jobject oNumTotal, jfloat fUndef)
{
	SLNet *n = Net(env, iHandle);
	int iValid = 0, iTotal = 0;
	if (n == NULL)
		return NULL;
	jfloatArray a = sl_points_map(env, n, afLon, afLat, iSensorClass, sl_jtime(env, sDtBegin),
		sl_jtime(env, sDtEnd), fRadius, sRaggr, NULL, fUndef, 0, 2, &iValid, &iTotal);
	exp_set_int_holder(env, oNumValid, iValid);
	exp_set_int_holder(env, oNumTotal, iTotal);
	return a;
}

JNIEXPORT jint JNICALL NAME(GetAnagraficaLastModificationTime)(JNIEnv *env, jobject self, jint iHandle)
{
	SLNet *n = Net(env, iHandle);
	return (n == NULL) ? 0 : n->modified;
}

JNIEXPORT jfloat JNICALL NAME(GetNoDataValue)(JNIEnv *env, jobject self)
{
	SLNet *n = First(env);
	return (n == NULL) ? EXP_NODATA : n->nodata;
}

JNIEXPORT jfloat JNICALL NAME(GetUndefValue)(JNIEnv *env, jobject self)
{
	SLNet *n = First(env);
	return (n == NULL) ? EXP_UNDEF : n->undef;
}

JNIEXPORT jobjectArray JNICALL NAME(GetSupplierList)(JNIEnv *env, jobject self)
{
	SLNet *n = First(env);
	return (n == NULL) ? exp_empty_objects(env, SD "SupplierAnag") : sl_suppliers(env, n);
}

JNIEXPORT void JNICALL NAME(GetStations)(JNIEnv *env, jobject self, jint iHandle, jfloat fLonLeft, jfloat fLatBottom,
	jfloat fLonRight, jfloat fLatTop, jintArray aiSupplier, jintArray aiSensorClass, jstring sRaggr)
{
	SLNet *n = Net(env, iHandle);
	float afWin[4] = { fLonLeft, fLatBottom, fLonRight, fLatTop };
	if (n != NULL)
		sl_add_stations(env, self, n, afWin, aiSupplier, aiSensorClass, sRaggr);
}

JNIEXPORT jobjectArray JNICALL NAME(GetStationsEx)(JNIEnv *env, jobject self, jint iHandle, jfloat fLonLeft,
	jfloat fLatBottom, jfloat fLonRight, jfloat fLatTop, jintArray aiSupplier, jintArray aiSensorClass, jstring sRaggr)
{
	SLNet *n = Net(env, iHandle);
	float afWin[4] = { fLonLeft, fLatBottom, fLonRight, fLatTop };
	return (n == NULL) ? NULL : sl_stations_ex(env, n, afWin, aiSupplier, aiSensorClass, sRaggr, NULL);
}

JNIEXPORT void JNICALL NAME(GetStationData)(JNIEnv *env, jobject self, jint iHandle, jint iStationId)
{
	SLNet *n = Net(env, iHandle);
	SLStation *s = (n == NULL) ? NULL : sl_station(n, iStationId);
	if (s != NULL)
		sl_add_station(env, self, n, s, 1);
}

JNIEXPORT void JNICALL NAME(GetStationDataByName)(JNIEnv *env, jobject self, jint iHandle, jstring sName)
{
	SLNet *n = Net(env, iHandle);
	SLStation *s = (n == NULL) ? NULL : sl_by_name(env, n, sName);
	if (s != NULL)
		sl_add_station(env, self, n, s, 1);
}

JNIEXPORT jobjectArray JNICALL NAME(GetSensorList)(JNIEnv *env, jobject self, jint iHandle, jintArray aiStationId)
{
	SLNet *n = Net(env, iHandle);
	return (n == NULL) ? NULL : sl_sensor_list(env, n, aiStationId);
}

/* Checks the request of a series; 0 (with SetError) if it can't be answered */
static int SeriesAsked(JNIEnv *env, jobject self, jstring sDt1, jstring sDt2, jint iStep, int *pt1, int *pt2)
{
	*pt1 = sl_jtime(env, sDt1);
	*pt2 = sl_jtime(env, sDt2);
	if (*pt1 >= 0 && *pt2 >= 0 && iStep > 0)
		return 1;
	sl_set_error(env, self, -1, iStep > 0 ? "Date non valide (yyyyMMddHHmm)" : "Passo non valido");
	return 0;
}

JNIEXPORT void JNICALL NAME(GetSensorData)(JNIEnv *env, jobject self, jint iHandle, jint iSensorClass, jint iStationId,
	jstring sDt1, jstring sDt2, jint iStep)
{
	SLNet *n = Net(env, iHandle);
	int t1, t2;
	if (n == NULL || !SeriesAsked(env, self, sDt1, sDt2, iStep, &t1, &t2))
		return;
	SLSensor *o = sl_sensor(n, iSensorClass, iStationId);
	if (o == NULL)
	{
		sl_set_error(env, self, -1, "Sensore inesistente");
		return;
	}
	jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "AddValue", "(FI)V");
	for (int t = t1; t <= t2; t += iStep)
		(*env)->CallVoidMethod(env, self, m, sl_series_value(n, o, t, iStep), t);
}

JNIEXPORT void JNICALL NAME(GetSensorData_1arr)(JNIEnv *env, jobject self, jint iHandle, jint iSensorClass,
	jintArray aiStationId, jstring sDt1, jstring sDt2, jint iStep)
{
	SLNet *n = Net(env, iHandle);
	int t1, t2, k = (aiStationId == NULL) ? 0 : (*env)->GetArrayLength(env, aiStationId);
	if (n == NULL || !SeriesAsked(env, self, sDt1, sDt2, iStep, &t1, &t2))
		return;
	jint *ai = (jint *)malloc(sizeof(jint) * (size_t)(k + 1));
	float *af = (float *)malloc(sizeof(float) * (size_t)(k + 1));
	(*env)->GetIntArrayRegion(env, aiStationId, 0, k, ai);
	jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "AddValue_arr", "([FI)V");
	for (int t = t1; t <= t2; t += iStep)
	{
		for (int i = 0; i < k; i++)
			af[i] = sl_series_value(n, sl_sensor(n, iSensorClass, ai[i]), t, iStep);
		jfloatArray a = (*env)->NewFloatArray(env, k);
		(*env)->SetFloatArrayRegion(env, a, 0, k, af);
		(*env)->CallVoidMethod(env, self, m, a, t);
		(*env)->DeleteLocalRef(env, a);
	}
	free(ai);
	free(af);
}

JNIEXPORT jintArray JNICALL NAME(GetReferenceDatesBetween)(JNIEnv *env, jobject self, jint iTable, jint iDateBegin)
{
	return (*env)->NewIntArray(env, 0);
}

JNIEXPORT jobjectArray JNICALL NAME(GetRecordData)(JNIEnv *env, jobject self, jint iHandle)
{
	return exp_empty_objects(env, "Experience/NativeInterfaces/StationLibNew/StationlibNewRecord");
}

JNIEXPORT jint JNICALL NAME(RestoreRecordData)(JNIEnv *env, jobject self, jobjectArray aoRecords)
{
	return 0;
}
