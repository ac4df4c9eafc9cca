/*
 * Stand-in for the station library behind
 * Experience.NativeInterfaces.StationLibDrops4.StationLibDrops4. That class loads no library itself
 * (the hosting process provides its native methods); this one is built as "StationLibDrops4",
 * loaded with System.loadLibrary("StationLibDrops4") or through Interpolator_Thiessen_IQD, which
 * is linked with it.
 * It is a station archive with no station and no sample, answering as such:
 *  - imports (ImportaDatiEx, ImportaDatiARPAL) and dumps take the data and keep nothing;
 *  - station queries call back AddStation for nothing and return empty arrays; sensor lists have
 *    one empty row per station asked for; no stereotype, name, supplier, grouping, reference date
 *    or record;
 *  - GetSensorDataDrops4_NEW gives each station asked for an empty hourly series starting at sDt1
 *    (a2fData rows of length 0, time step 3600 s); dates not in yyyyMMddHHmm raise ExpException;
 *  - maps are grids of the requested size (round(span / step) cells a side over the window, or the
 *    given rows x columns for irregular grids), every cell the no-data value (-9999), with 0 rain
 *    gauges and 0 stations inside;
 *  - no-data -9999, undef -9998, no hourly rainfall limit (the largest float), registry never
 *    modified (0).
 */
#include "stationlib.h"

#define NAME(m) Java_Experience_NativeInterfaces_StationLibDrops4_StationLibDrops4_##m

JNIEXPORT jfloat JNICALL NAME(GetHourlyRainfallLimit)(JNIEnv *env, jobject self)
{
	return FLT_MAX;
}

JNIEXPORT jfloat JNICALL NAME(GetNoDataValue)(JNIEnv *env, jobject self)
{
	return EXP_NODATA;
}

JNIEXPORT jfloat JNICALL NAME(GetUndefValue)(JNIEnv *env, jobject self)
{
	return EXP_UNDEF;
}

JNIEXPORT void JNICALL NAME(ImportaDatiEx)(JNIEnv *env, jobject self, jstring sDirectory, jstring sSupplier,
	jboolean bOverwrite)
{
}

JNIEXPORT void JNICALL NAME(ImportaDatiARPAL)(JNIEnv *env, jobject self, jstring sSupplier, jobjectArray aoData)
{
}

JNIEXPORT void JNICALL NAME(GetStationData)(JNIEnv *env, jobject self, jint iStationId)
{
}

JNIEXPORT void JNICALL NAME(GetStationDataByName)(JNIEnv *env, jobject self, jstring sName)
{
}

JNIEXPORT jobjectArray JNICALL NAME(GetSensorList)(JNIEnv *env, jobject self, jintArray aiStationId)
{
	return sl_no_sensors(env, aiStationId);
}

JNIEXPORT void JNICALL NAME(GetStations__FFFF_3I_3ILjava_lang_String_2)(JNIEnv *env, jobject self, jfloat fLonLeft,
	jfloat fLatBottom, jfloat fLonRight, jfloat fLatTop, jintArray aiSupplier, jintArray aiSensorClass, jstring sRaggr)
{
}

JNIEXPORT void JNICALL NAME(GetStations___3I_3ILjava_lang_String_2)(JNIEnv *env, jobject self, jintArray aiSupplier,
	jintArray aiSensorClass, jstring sRaggr)
{
}

JNIEXPORT jobjectArray JNICALL NAME(GetStationsEx)(JNIEnv *env, jobject self, jfloat fLonLeft, jfloat fLatBottom,
	jfloat fLonRight, jfloat fLatTop, jintArray aiSupplier, jintArray aiSensorClass, jstring sRaggr)
{
	return exp_empty_objects(env, SD "StationAnagEx");
}

JNIEXPORT jobjectArray JNICALL NAME(GetStationsEx2)(JNIEnv *env, jobject self, jfloat fLonLeft, jfloat fLatBottom,
	jfloat fLonRight, jfloat fLatTop, jintArray aiSupplier, jintArray aiSensorClass, jstring sRaggr,
	jobjectArray aoFilter)
{
	return exp_empty_objects(env, SD "StationAnagEx");
}

JNIEXPORT jobjectArray JNICALL NAME(GetStereotipiCentraline)(JNIEnv *env, jobject self)
{
	return exp_empty_objects(env, "java/lang/String");
}

JNIEXPORT jobjectArray JNICALL NAME(GetStereotipiSensori)(JNIEnv *env, jobject self)
{
	return exp_empty_objects(env, "java/lang/String");
}

JNIEXPORT jobjectArray JNICALL NAME(GetNomiByStereotipoCentraline)(JNIEnv *env, jobject self, jstring sStereotipo)
{
	return exp_empty_objects(env, "java/lang/String");
}

JNIEXPORT jobjectArray JNICALL NAME(GetNomiByStereotipoSensori)(JNIEnv *env, jobject self, jstring sStereotipo)
{
	return exp_empty_objects(env, "java/lang/String");
}

JNIEXPORT void JNICALL NAME(DumpDrops4Data_1NEW)(JNIEnv *env, jobject self, jintArray aiStationId, jobject oData)
{
}

JNIEXPORT void JNICALL NAME(GetSensorDataDrops4_1NEW)(JNIEnv *env, jobject self, jint iSensorClass,
	jintArray aiStationId, jstring sDt1, jstring sDt2, jobject oData, jboolean bNoObservationData)
{
	long t1 = exp_parse_date(env, sDt1), t2 = exp_parse_date(env, sDt2);
	if (t1 < 0 || t2 < 0)
	{
		exp_throw(env, "Date non valide (yyyyMMddHHmm)");
		return;
	}
	if (oData == NULL)
	{
		exp_throw(env, "Dati nulli");
		return;
	}
	int n = (aiStationId == NULL) ? 0 : (*env)->GetArrayLength(env, aiStationId);
	sl_empty_rows(env, oData, n, "a2fData", NULL);
	jint *aiStep = (jint *)malloc(sizeof(jint) * (size_t)(n + 1)), *aiStart = (jint *)malloc(sizeof(jint) * (size_t)(n + 1));
	for (int i = 0; i < n; i++)
	{
		aiStep[i] = 3600;
		aiStart[i] = (jint)t1;
	}
	jintArray aStep = (*env)->NewIntArray(env, n), aStart = (*env)->NewIntArray(env, n);
	if (n > 0)
	{
		(*env)->SetIntArrayRegion(env, aStep, 0, n, aiStep);
		(*env)->SetIntArrayRegion(env, aStart, 0, n, aiStart);
	}
	free(aiStep);
	free(aiStart);
	jclass c = (*env)->GetObjectClass(env, oData);
	(*env)->SetObjectField(env, oData, (*env)->GetFieldID(env, c, "a1iTimeStep", "[I"), aStep);
	(*env)->SetObjectField(env, oData, (*env)->GetFieldID(env, c, "a1iStartTime", "[I"), aStart);
	(*env)->SetIntField(env, oData, (*env)->GetFieldID(env, c, "i_mcm_TimeStep", "I"), 3600);
}

JNIEXPORT jfloatArray JNICALL NAME(GetMap)(JNIEnv *env, jobject self, jobject oWindow, jfloat fStepLon, jfloat fStepLat,
	jstring sSupplier, jstring sOutputSensors, jfloat fExpWeight, jobject oRows, jobject oCols, jint iPreFilter,
	jstring sStationId)
{
	return sl_window_map(env, oWindow, fStepLon, fStepLat, oCols, oRows, EXP_NODATA);
}

JNIEXPORT jfloatArray JNICALL NAME(GetMapEx)(JNIEnv *env, jobject self, jobject oWindow, jfloat fStepLon,
	jfloat fStepLat, jstring sSupplier, jstring sOutputSensors, jfloat fExpWeight, jobject oRows, jobject oCols,
	jfloat fParameter, jobject oPluviometer, jobject oIn, jint iPreFilter, jstring sStationId)
{
	exp_set_int_holder(env, oPluviometer, 0);
	exp_set_int_holder(env, oIn, 0);
	return sl_window_map(env, oWindow, fStepLon, fStepLat, oCols, oRows, EXP_NODATA);
}

JNIEXPORT jfloatArray JNICALL NAME(GetMapEx_1Filtered)(JNIEnv *env, jobject self, jobject oWindow, jfloat fStepLon,
	jfloat fStepLat, jstring sSupplier, jstring sOutputSensors, jfloat fExpWeight, jobject oRows, jobject oCols,
	jfloat fParameter, jobject oPluviometer, jobject oIn, jint iPreFilter, jstring sStationId)
{
	exp_set_int_holder(env, oPluviometer, 0);
	exp_set_int_holder(env, oIn, 0);
	return sl_window_map(env, oWindow, fStepLon, fStepLat, oCols, oRows, EXP_NODATA);
}

JNIEXPORT jfloatArray JNICALL NAME(GetMapIrr)(JNIEnv *env, jobject self, jfloatArray afLon, jfloatArray afLat,
	jint iRows, jint iCols, jstring sSupplier, jstring sOutputSensors, jfloat fExpWeight, jint iPreFilter,
	jstring sStationId)
{
	return exp_filled_floats(env, (iRows > 0 && iCols > 0) ? iRows * iCols : 0, EXP_NODATA);
}

JNIEXPORT jfloatArray JNICALL NAME(GetMapIrrEx)(JNIEnv *env, jobject self, jfloatArray afLon, jfloatArray afLat,
	jint iRows, jint iCols, jstring sSupplier, jstring sOutputSensors, jfloat fExpWeight, jint iPreFilter,
	jstring sStationId, jfloat fParameter, jobject oPluviometer, jobject oIn)
{
	exp_set_int_holder(env, oPluviometer, 0);
	exp_set_int_holder(env, oIn, 0);
	return exp_filled_floats(env, (iRows > 0 && iCols > 0) ? iRows * iCols : 0, EXP_NODATA);
}

JNIEXPORT jint JNICALL NAME(GetAnagraficaLastModificationTime)(JNIEnv *env, jobject self)
{
	return 0;
}

JNIEXPORT jobjectArray JNICALL NAME(GetSupplierList)(JNIEnv *env, jobject self)
{
	return exp_empty_objects(env, SD "SupplierAnag");
}

JNIEXPORT jobjectArray JNICALL NAME(GetRaggruppamentiList)(JNIEnv *env, jobject self)
{
	return exp_empty_objects(env, "java/lang/String");
}

JNIEXPORT jintArray JNICALL NAME(GetReferenceDatesBetween)(JNIEnv *env, jobject self, jint iDateFrom, jint iDateTo)
{
	return (*env)->NewIntArray(env, 0);
}

JNIEXPORT jobjectArray JNICALL NAME(GetRecordData)(JNIEnv *env, jobject self, jint iStationId)
{
	return exp_empty_objects(env, "Experience/NativeInterfaces/StationLibDrops4/StationlibRecord");
}

JNIEXPORT jint JNICALL NAME(RestoreRecordData)(JNIEnv *env, jobject self, jobjectArray aoRecords)
{
	return 0;
}
