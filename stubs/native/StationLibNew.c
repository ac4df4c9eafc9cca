/*
 * Stand-in for the station library behind Experience.NativeInterfaces.StationLibNew.StationLibNew.
 * That class loads no library itself (the hosting process provides its native methods); this one is
 * built as "StationLibNew" and loaded with System.loadLibrary("StationLibNew").
 * It is a station archive with no station and no sample, answering as such:
 *  - no data source is listed; OpenDataSource gives a new handle (> 0) for any path and
 *    CloseDataSource returns 0;
 *  - station and sensor queries call back AddStation / AddSensor / AddValue for nothing, return
 *    empty arrays (one empty sensor row per station asked for), and raw data come back as one
 *    empty row per station;
 *  - maps are grids of the requested size (round(span / step) cells a side over the window, or
 *    the given dimensions for irregular grids), every cell the no-data value (-9999) or the
 *    caller's undef value for the Ex forms, with 0 valid and 0 total stations;
 *  - no-data -9999, undef -9998, registry never modified (0), no reference date, no record.
 */
#include "stationlib.h"

#define NAME(m) Java_Experience_NativeInterfaces_StationLibNew_StationLibNew_##m

static int s_iLastHandle = 0;

JNIEXPORT jobjectArray JNICALL NAME(GetAvailableDataSource)(JNIEnv *env, jobject self)
{
	return exp_empty_objects(env, SD "DataSource");
}

JNIEXPORT jint JNICALL NAME(OpenDataSource)(JNIEnv *env, jobject self, jstring sPath)
{
	return ++s_iLastHandle;
}

JNIEXPORT jint JNICALL NAME(CloseDataSource)(JNIEnv *env, jobject self, jint iHandle)
{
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
	int n = (aiStationId == NULL) ? 0 : (*env)->GetArrayLength(env, aiStationId);
	sl_empty_rows(env, oRawData, n, "aafValues", "aaiDates");
}

JNIEXPORT jfloatArray JNICALL NAME(GetMap)(JNIEnv *env, jobject self, jint iHandle, jobject oWindow, jfloat fLatStep,
	jfloat fLonStep, jstring sDtBegin, jstring sDtEnd, jfloat fRadius, jobject oDimX, jobject oDimY, jint iSensorClass,
	jstring sRaggr)
{
	return sl_window_map(env, oWindow, fLonStep, fLatStep, oDimX, oDimY, EXP_NODATA);
}

JNIEXPORT jfloatArray JNICALL NAME(GetMapEx)(JNIEnv *env, jobject self, jint iHandle, jobject oWindow, jfloat fLatStep,
	jfloat fLonStep, jstring sDtBegin, jstring sDtEnd, jfloat fRadius, jobject oDimX, jobject oDimY, jobject oNumValid,
	jobject oNumTotal, jfloat fUndef, jint iSensorClass, jstring sRaggr)
{
	exp_set_int_holder(env, oNumValid, 0);
	exp_set_int_holder(env, oNumTotal, 0);
	return sl_window_map(env, oWindow, fLonStep, fLatStep, oDimX, oDimY, fUndef);
}

JNIEXPORT jfloatArray JNICALL NAME(GetMapIrr)(JNIEnv *env, jobject self, jint iHandle, jfloatArray afLon,
	jfloatArray afLat, jint iDimX, jint iDimY, jstring sDtBegin, jstring sDtEnd, jfloat fRadius, jint iSensorClass,
	jstring sRaggr)
{
	return exp_filled_floats(env, (iDimX > 0 && iDimY > 0) ? iDimX * iDimY : 0, EXP_NODATA);
}

JNIEXPORT jfloatArray JNICALL NAME(GetMapIrrEx)(JNIEnv *env, jobject self, jint iHandle, jfloatArray afLon,
	jfloatArray afLat, jint iDimX, jint iDimY, jstring sDtBegin, jstring sDtEnd, jfloat fRadius, jint iSensorClass,
	jstring sRaggr, jobject oNumValid, jobject oNumTotal, jfloat fUndef)
{
	exp_set_int_holder(env, oNumValid, 0);
	exp_set_int_holder(env, oNumTotal, 0);
	return exp_filled_floats(env, (iDimX > 0 && iDimY > 0) ? iDimX * iDimY : 0, fUndef);
}

JNIEXPORT jint JNICALL NAME(GetAnagraficaLastModificationTime)(JNIEnv *env, jobject self, jint iHandle)
{
	return 0;
}

JNIEXPORT jfloat JNICALL NAME(GetNoDataValue)(JNIEnv *env, jobject self)
{
	return EXP_NODATA;
}

JNIEXPORT jfloat JNICALL NAME(GetUndefValue)(JNIEnv *env, jobject self)
{
	return EXP_UNDEF;
}

JNIEXPORT jobjectArray JNICALL NAME(GetSupplierList)(JNIEnv *env, jobject self)
{
	return exp_empty_objects(env, SD "SupplierAnag");
}

JNIEXPORT void JNICALL NAME(GetStations)(JNIEnv *env, jobject self, jint iHandle, jfloat fLonLeft, jfloat fLatBottom,
	jfloat fLonRight, jfloat fLatTop, jintArray aiSupplier, jintArray aiSensorClass, jstring sRaggr)
{
}

JNIEXPORT jobjectArray JNICALL NAME(GetStationsEx)(JNIEnv *env, jobject self, jint iHandle, jfloat fLonLeft,
	jfloat fLatBottom, jfloat fLonRight, jfloat fLatTop, jintArray aiSupplier, jintArray aiSensorClass, jstring sRaggr)
{
	return exp_empty_objects(env, SD "StationAnagEx");
}

JNIEXPORT void JNICALL NAME(GetStationData)(JNIEnv *env, jobject self, jint iHandle, jint iStationId)
{
}

JNIEXPORT void JNICALL NAME(GetStationDataByName)(JNIEnv *env, jobject self, jint iHandle, jstring sName)
{
}

JNIEXPORT jobjectArray JNICALL NAME(GetSensorList)(JNIEnv *env, jobject self, jint iHandle, jintArray aiStationId)
{
	return sl_no_sensors(env, aiStationId);
}

JNIEXPORT void JNICALL NAME(GetSensorData)(JNIEnv *env, jobject self, jint iHandle, jint iSensorClass, jint iStationId,
	jstring sDt1, jstring sDt2, jint iStep)
{
}

JNIEXPORT void JNICALL NAME(GetSensorData_1arr)(JNIEnv *env, jobject self, jint iHandle, jint iSensorClass,
	jintArray aiStationId, jstring sDt1, jstring sDt2, jint iStep)
{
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
