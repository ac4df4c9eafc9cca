/*
 * Stand-in for the native GRIB library "ECMWF" (Experience.NativeInterfaces.Grib.ECMWFGrib). It
 * reads GRIB edition 1 files through grib1.h: OpenVariable indexes the messages and gives a
 * handle; Fill calls AddItem(level, forecast hour, lon1, lat1, lon2, lat2, dimX, dimY, lon step,
 * lat step) for every message, coordinates and steps in degrees as in the grid section (regular or
 * rotated latitude/longitude; other grids are skipped); FillData sets m_afData to the field's
 * values (simple packing; bitmap points -9999); CloseVariable frees the handle.
 */
#include "grib1.h"

#define NAME(m) Java_Experience_NativeInterfaces_Grib_ECMWFGrib_##m

JNIEXPORT jint JNICALL NAME(OpenVariable)(JNIEnv *env, jobject self, jstring sFileName)
{
	return grib_open_handle(env, sFileName);
}

JNIEXPORT jint JNICALL NAME(CloseVariable)(JNIEnv *env, jobject self, jint iHandle)
{
	return grib_close_handle(env, iHandle);
}

JNIEXPORT void JNICALL NAME(Fill)(JNIEnv *env, jobject self, jint iHandle)
{
	GribFile *f = grib_file(env, iHandle);
	if (f == NULL)
		return;
	jmethodID mAdd = (*env)->GetMethodID(env, (*env)->FindClass(env, "Experience/NativeInterfaces/Grib/ECMWFGrib"),
		"AddItem", "(IIFFFFIIFF)V");
	for (int k = 0; k < f->nMsgs; k++)
	{
		GribParsed g;
		if (grib_read(f->sPath, &f->aMsgs[k], &g) != 0)
		{
			exp_throw(env, "Messaggio GRIB illeggibile");
			return;
		}
		int ni, nj;
		long la1, lo1, la2, lo2;
		if (grib_grid(&g, &ni, &nj, &la1, &lo1, &la2, &lo2) >= 0)
		{
			float fStepLon = (ni > 1) ? (float)(lo2 - lo1) / 1000.0f / (ni - 1) : 0.0f;
			float fStepLat = (nj > 1) ? (float)(la2 - la1) / 1000.0f / (nj - 1) : 0.0f;
			(*env)->CallVoidMethod(env, self, mAdd, grib_level(&g), grib_hour(&g), lo1 / 1000.0f, la1 / 1000.0f,
				lo2 / 1000.0f, la2 / 1000.0f, ni, nj, fStepLon, fStepLat);
		}
		free(g.pBuf);
		if ((*env)->ExceptionCheck(env))
			return;
	}
}

JNIEXPORT void JNICALL NAME(FillData)(JNIEnv *env, jobject self, jint iHandle, jint iLevel, jint iHours)
{
	GribFile *f = grib_file(env, iHandle);
	GribParsed g;
	if (f == NULL || grib_find(env, f, iLevel, iHours, &g) != 0)
		return;
	jfloatArray a = grib_data_array(env, &g);
	free(g.pBuf);
	if (a != NULL)
	{
		jclass c = (*env)->FindClass(env, "Experience/NativeInterfaces/Grib/ModelGrib");
		(*env)->SetObjectField(env, self, (*env)->GetFieldID(env, c, "m_afData", "[F"), a);
	}
}
