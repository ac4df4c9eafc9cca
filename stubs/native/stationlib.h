/*
 * Parts shared by the station library stand-ins StationLibNew.c and StationLibDrops4.c (not a
 * library itself): the answers of a station archive that holds no station and no sample.
 */
#ifndef EXP_STUB_STATIONLIB_H
#define EXP_STUB_STATIONLIB_H

#include <float.h>
#include "common.h"

#define SD "Experience/Corba/StructuresDefinition/"

/* SensorAnag[n][0]: no sensor for any of the n stations asked for. */
static jobjectArray sl_no_sensors(JNIEnv *env, jintArray aiStationId)
{
	int n = (aiStationId == NULL) ? 0 : (*env)->GetArrayLength(env, aiStationId);
	jclass cRow = (*env)->FindClass(env, "[L" SD "SensorAnag;");
	jclass cSensor = (*env)->FindClass(env, SD "SensorAnag");
	jobjectArray a = (*env)->NewObjectArray(env, n, cRow, NULL);
	for (int i = 0; i < n && a != NULL; i++)
		(*env)->SetObjectArrayElement(env, a, i, (*env)->NewObjectArray(env, 0, cSensor, NULL));
	return a;
}

/* Regular grid of the window with the given steps, every cell fValue; sizes into the holders. */
static jfloatArray sl_window_map(JNIEnv *env, jobject oWindow, float fLonStep, float fLatStep, jobject oCols,
	jobject oRows, float fValue)
{
	int nx = 0, ny = 0;
	if (oWindow != NULL)
	{
		nx = exp_cells(exp_get_float(env, oWindow, "getLongitudeLeft"), exp_get_float(env, oWindow, "getLongitudeRight"),
			fLonStep);
		ny = exp_cells(exp_get_float(env, oWindow, "getLatitudeBottom"), exp_get_float(env, oWindow, "getLatitudeTop"),
			fLatStep);
	}
	exp_set_int_holder(env, oCols, nx);
	exp_set_int_holder(env, oRows, ny);
	return exp_filled_floats(env, nx * ny, fValue);
}

/* Empty float[n][0] and int[n][0] in the named fields of an output object, one row per station. */
static void sl_empty_rows(JNIEnv *env, jobject o, int n, const char *sFloatField, const char *sIntField)
{
	jclass c = (*env)->GetObjectClass(env, o);
	jobjectArray aaf = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "[F"), NULL);
	for (int i = 0; i < n && aaf != NULL; i++)
		(*env)->SetObjectArrayElement(env, aaf, i, (*env)->NewFloatArray(env, 0));
	(*env)->SetObjectField(env, o, (*env)->GetFieldID(env, c, sFloatField, "[[F"), aaf);
	if (sIntField == NULL)
		return;
	jobjectArray aai = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "[I"), NULL);
	for (int i = 0; i < n && aai != NULL; i++)
		(*env)->SetObjectArrayElement(env, aai, i, (*env)->NewIntArray(env, 0));
	(*env)->SetObjectField(env, o, (*env)->GetFieldID(env, c, sIntField, "[[I"), aai);
}

#endif
