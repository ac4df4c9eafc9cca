/*
 * Stand-in for the native GRIB library "LAMI" (Experience.NativeInterfaces.Grib.LibPicogrib, base of
 * LAMI, GFS, ECMWF and SWAN). It reads GRIB edition 1 files through grib1.h:
 *  - OpenVariable / OpenVariableWithDtRef index the messages of the file and give a handle;
 *  - Fill calls AddItem(level, forecast hour) for every message;
 *  - FillGrid sets m_iDimX / m_iDimY to the grid size and m_afLon / m_afLat to the corners
 *    {first, last} in thousandths of a degree, as in the file, for a regular latitude/longitude
 *    grid, or to the geographic coordinates (degrees) of every point for a rotated one;
 *  - FillData sets m_afData to the field's values (simple packing; bitmap points -9999);
 *  - GetRunDate gives the reference time (Unix seconds) of the first message;
 *  - SplitGrib and the other split calls copy the messages of sSource into sDest (a folder), one
 *    file "<parameter>.grb" per parameter number, keeping only the messages whose reference time is
 *    sDtRef (yyyyMMddHHmm) in the WithDtRef forms; they return the number of files written, or -1.
 *    The Smart forms split the same way.
 */
#include "grib1.h"

#define NAME(m) Java_Experience_NativeInterfaces_Grib_LibPicogrib_##m
#define BASE "Experience/NativeInterfaces/Grib/LibPicogrib"

static void SetFloats(JNIEnv *env, jobject self, const char *sClass, const char *sField, jfloatArray a)
{
	jclass c = (*env)->FindClass(env, sClass);
	(*env)->SetObjectField(env, self, (*env)->GetFieldID(env, c, sField, "[F"), a);
}

static jfloatArray NewFloats(JNIEnv *env, const float *p, int n)
{
	jfloatArray a = (*env)->NewFloatArray(env, n);
	if (a != NULL && n > 0)
		(*env)->SetFloatArrayRegion(env, a, 0, n, p);
	return a;
}

JNIEXPORT jint JNICALL NAME(OpenVariable)(JNIEnv *env, jobject self, jstring sFileName)
{
	return grib_open_handle(env, sFileName);
}

JNIEXPORT jint JNICALL NAME(OpenVariableWithDtRef)(JNIEnv *env, jobject self, jstring sFileName, jstring sDtRef,
	jint iNumHours)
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
	jmethodID mAdd = (*env)->GetMethodID(env, (*env)->FindClass(env, BASE), "AddItem", "(II)V");
	for (int k = 0; k < f->nMsgs; k++)
	{
		GribParsed g;
		if (grib_read(f->sPath, &f->aMsgs[k], &g) != 0)
		{
			exp_throw(env, "Messaggio GRIB illeggibile");
			return;
		}
		(*env)->CallVoidMethod(env, self, mAdd, grib_level(&g), grib_hour(&g));
		free(g.pBuf);
		if ((*env)->ExceptionCheck(env))
			return;
	}
}

JNIEXPORT void JNICALL NAME(FillGrid)(JNIEnv *env, jobject self, jint iHandle, jint iLevel, jint iHours)
{
	GribFile *f = grib_file(env, iHandle);
	GribParsed g;
	if (f == NULL || grib_find(env, f, iLevel, iHours, &g) != 0)
		return;
	int ni, nj;
	long la1, lo1, la2, lo2;
	int iType = grib_grid(&g, &ni, &nj, &la1, &lo1, &la2, &lo2);
	if (iType < 0)
	{
		free(g.pBuf);
		exp_throw(env, "Griglia GRIB non gestita");
		return;
	}
	jclass c = (*env)->FindClass(env, BASE);
	(*env)->SetIntField(env, self, (*env)->GetFieldID(env, c, "m_iDimX", "I"), ni);
	(*env)->SetIntField(env, self, (*env)->GetFieldID(env, c, "m_iDimY", "I"), nj);
	if (iType == 0)
	{
		float afLon[2] = { (float)lo1, (float)lo2 }, afLat[2] = { (float)la1, (float)la2 };
		SetFloats(env, self, BASE, "m_afLon", NewFloats(env, afLon, 2));
		SetFloats(env, self, BASE, "m_afLat", NewFloats(env, afLat, 2));
	}
	else
	{
		float *afLon = (float *)malloc(sizeof(float) * (size_t)(ni * nj + 1));
		float *afLat = (float *)malloc(sizeof(float) * (size_t)(ni * nj + 1));
		grib_rotated_points(&g, ni, nj, afLon, afLat);
		SetFloats(env, self, BASE, "m_afLon", NewFloats(env, afLon, ni * nj));
		SetFloats(env, self, BASE, "m_afLat", NewFloats(env, afLat, ni * nj));
		free(afLon);
		free(afLat);
	}
	free(g.pBuf);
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
		SetFloats(env, self, "Experience/NativeInterfaces/Grib/ModelGrib", "m_afData", a);
}

JNIEXPORT jint JNICALL NAME(GetRunDate)(JNIEnv *env, jclass cls, jstring sFileName)
{
	if (sFileName == NULL)
	{
		exp_throw(env, "Nome del file nullo");
		return 0;
	}
	const char *s = (*env)->GetStringUTFChars(env, sFileName, NULL);
	const char *sErr = NULL;
	int n = 0;
	GribMsg *a = grib_scan(s, &n, &sErr);
	GribParsed g;
	long lRet = -1;
	if (a != NULL && grib_read(s, &a[0], &g) == 0)
	{
		lRet = grib_reftime(&g);
		free(g.pBuf);
	}
	else if (a != NULL)
		sErr = "Messaggio GRIB illeggibile";
	free(a);
	(*env)->ReleaseStringUTFChars(env, sFileName, s);
	if (lRet < 0)
		exp_throw(env, sErr != NULL ? sErr : "Data di riferimento non valida");
	return (jint)lRet;
}

static jint Split(JNIEnv *env, jstring sSource, jstring sDest, jstring sDtRef)
{
	if (sSource == NULL || sDest == NULL)
		return -1;
	long lDtRef = (sDtRef == NULL) ? -1 : exp_parse_date(env, sDtRef);
	if (sDtRef != NULL && lDtRef < 0)
		return -1;
	const char *sSrc = (*env)->GetStringUTFChars(env, sSource, NULL);
	const char *sDst = (*env)->GetStringUTFChars(env, sDest, NULL);
	const char *sErr = NULL;
	int n = 0, nFiles = 0;
	unsigned char abWritten[256];
	memset(abWritten, 0, sizeof(abWritten));
	GribMsg *a = grib_scan(sSrc, &n, &sErr);
	for (int k = 0; a != NULL && k < n; k++)
	{
		GribParsed g;
		if (grib_read(sSrc, &a[k], &g) != 0)
		{
			nFiles = -1;
			break;
		}
		if (lDtRef < 0 || grib_reftime(&g) == lDtRef)
		{
			int iParam = g.pPds[8];
			char sOut[4096];
			snprintf(sOut, sizeof(sOut), "%s/%d.grb", sDst, iParam);
			FILE *f = fopen(sOut, abWritten[iParam] ? "ab" : "wb");
			if (f == NULL || fwrite(g.pBuf, 1, (size_t)a[k].lLength, f) != (size_t)a[k].lLength)
			{
				if (f != NULL)
					fclose(f);
				free(g.pBuf);
				nFiles = -1;
				break;
			}
			fclose(f);
			if (!abWritten[iParam])
				nFiles++;
			abWritten[iParam] = 1;
		}
		free(g.pBuf);
	}
	if (a == NULL)
		nFiles = -1;
	free(a);
	(*env)->ReleaseStringUTFChars(env, sSource, sSrc);
	(*env)->ReleaseStringUTFChars(env, sDest, sDst);
	return nFiles;
}

JNIEXPORT jint JNICALL NAME(SplitGrib)(JNIEnv *env, jclass cls, jstring sSource, jstring sDest)
{
	return Split(env, sSource, sDest, NULL);
}

JNIEXPORT jint JNICALL NAME(SmartSplitGrib)(JNIEnv *env, jclass cls, jstring sSource, jstring sDest)
{
	return Split(env, sSource, sDest, NULL);
}

JNIEXPORT jint JNICALL NAME(SplitGribWithDtRef)(JNIEnv *env, jclass cls, jstring sSource, jstring sDest,
	jstring sDtRef)
{
	return Split(env, sSource, sDest, sDtRef);
}

JNIEXPORT jint JNICALL NAME(SmartSplitGribWithDtRef)(JNIEnv *env, jclass cls, jstring sSource, jstring sDest,
	jstring sDtRef)
{
	return Split(env, sSource, sDest, sDtRef);
}
