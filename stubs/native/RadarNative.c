/*
 * Stand-in for the native radar library "RadarNative" (Experience.NativeInterfaces.Radar.ReadRaw).
 * Encode reads the file at sPath as a raw byte matrix of m_iNumCols x m_iNumRows into m_abData and
 * m_afData (the byte values, no formula applied; the format name is not used); a missing file or
 * a size other than m_iNumCols * m_iNumRows raises ExpException. ProjectLatLon does no
 * reprojection: the data stay on the corner grid they came with.
 */
#include <stdio.h>
#include "common.h"

#define NAME(m) Java_Experience_NativeInterfaces_Radar_ReadRaw_##m

JNIEXPORT void JNICALL NAME(Encode)(JNIEnv *env, jclass cls, jstring sPath, jobject oImageData, jstring sFormat)
{
	if (sPath == NULL || oImageData == NULL)
	{
		exp_throw(env, "Parametri nulli");
		return;
	}
	jclass c = (*env)->GetObjectClass(env, oImageData);
	jfieldID fCols = (*env)->GetFieldID(env, c, "m_iNumCols", "I");
	jfieldID fRows = (*env)->GetFieldID(env, c, "m_iNumRows", "I");
	long n = (long)(*env)->GetIntField(env, oImageData, fCols) * (*env)->GetIntField(env, oImageData, fRows);

	const char *s = (*env)->GetStringUTFChars(env, sPath, NULL);
	FILE *f = fopen(s, "rb");
	(*env)->ReleaseStringUTFChars(env, sPath, s);
	if (f == NULL)
	{
		exp_throw(env, "File non trovato");
		return;
	}
	fseek(f, 0, SEEK_END);
	long lSize = ftell(f);
	fseek(f, 0, SEEK_SET);
	if (n <= 0 || lSize != n)
	{
		fclose(f);
		exp_throw(env, "Dimensione del file diversa da colonne x righe");
		return;
	}
	unsigned char *p = (unsigned char *)malloc((size_t)n);
	size_t nRead = fread(p, 1, (size_t)n, f);
	fclose(f);
	if ((long)nRead != n)
	{
		free(p);
		exp_throw(env, "Lettura del file non riuscita");
		return;
	}
	float *af = (float *)malloc(sizeof(float) * (size_t)n);
	for (long i = 0; i < n; i++)
		af[i] = (float)p[i];
	jbyteArray ab = (*env)->NewByteArray(env, (jsize)n);
	(*env)->SetByteArrayRegion(env, ab, 0, (jsize)n, (jbyte *)p);
	jfloatArray aff = (*env)->NewFloatArray(env, (jsize)n);
	(*env)->SetFloatArrayRegion(env, aff, 0, (jsize)n, af);
	(*env)->SetObjectField(env, oImageData, (*env)->GetFieldID(env, c, "m_abData", "[B"), ab);
	(*env)->SetObjectField(env, oImageData, (*env)->GetFieldID(env, c, "m_afData", "[F"), aff);
	free(p);
	free(af);
}

JNIEXPORT void JNICALL NAME(ProjectLatLon)(JNIEnv *env, jclass cls, jobject oImageData)
{
	if (oImageData == NULL)
		exp_throw(env, "Immagine nulla");
}
