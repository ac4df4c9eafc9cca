/*
 * Stand-in for the native radar library "RadarNative" (Experience.NativeInterfaces.Radar.ReadRaw).
 * Encode reads the file at sPath as a raw byte matrix of m_iNumCols x m_iNumRows, first row north,
 * into m_abData and into m_afData the values of m_sFormula at the bytes (a formula of x, see
 * exp_formula in common.h; the byte values without a formula; the format name is not used); a missing
 * file, a size other than m_iNumCols * m_iNumRows or a malformed formula raises ExpException.
 * ProjectLatLon resamples the data, whose four corners (m_fLonNW/m_fLatNW ... m_fLonSE/m_fLatSE, the
 * outer corners of the grid) may make any quadrilateral in longitude and latitude, onto a regular
 * longitude/latitude grid of the same size over the corners' bounding box (nearest cell, through the
 * bilinear map of the corners): cells outside the image get byte 0 and value -9999, the corners
 * become the box's and m_sProjection "LatLon".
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
	double adMap[256];
	for (int i = 0; i < 256; i++)
		adMap[i] = i;
	jstring sFormula = (jstring)(*env)->GetObjectField(env, oImageData, (*env)->GetFieldID(env, c, "m_sFormula", "Ljava/lang/String;"));
	if (sFormula != NULL && !exp_formula_table(env, sFormula, adMap))
	{
		free(p);
		exp_throw(env, "Formula non valida");
		return;
	}
	float *af = (float *)malloc(sizeof(float) * (size_t)n);
	for (long i = 0; i < n; i++)
		af[i] = (float)adMap[p[i]];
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
	{
		exp_throw(env, "Immagine nulla");
		return;
	}
	jclass c = (*env)->GetObjectClass(env, oImageData);
	int nCols = (*env)->GetIntField(env, oImageData, (*env)->GetFieldID(env, c, "m_iNumCols", "I"));
	int nRows = (*env)->GetIntField(env, oImageData, (*env)->GetFieldID(env, c, "m_iNumRows", "I"));
	jfieldID fBytes = (*env)->GetFieldID(env, c, "m_abData", "[B"), fValues = (*env)->GetFieldID(env, c, "m_afData", "[F");
	jbyteArray ab = (jbyteArray)(*env)->GetObjectField(env, oImageData, fBytes);
	jfloatArray aff = (jfloatArray)(*env)->GetObjectField(env, oImageData, fValues);
	long n = (long)nCols * nRows;
	if (n <= 0 || ab == NULL || aff == NULL || (*env)->GetArrayLength(env, ab) != n || (*env)->GetArrayLength(env, aff) != n)
	{
		exp_throw(env, "Immagine senza dati di colonne x righe");
		return;
	}
	/* corners NW, NE, SW, SE as lon, lat; the box's in the same order afterwards */
	static const char *asCorner[8] = { "m_fLonNW", "m_fLatNW", "m_fLonNE", "m_fLatNE", "m_fLonSW", "m_fLatSW", "m_fLonSE", "m_fLatSE" };
	jfieldID afId[8];
	double ad[8];
	for (int i = 0; i < 8; i++)
	{
		afId[i] = (*env)->GetFieldID(env, c, asCorner[i], "F");
		ad[i] = (*env)->GetFloatField(env, oImageData, afId[i]);
	}
	double dLonMin = fmin(fmin(ad[0], ad[2]), fmin(ad[4], ad[6])), dLonMax = fmax(fmax(ad[0], ad[2]), fmax(ad[4], ad[6]));
	double dLatMin = fmin(fmin(ad[1], ad[3]), fmin(ad[5], ad[7])), dLatMax = fmax(fmax(ad[1], ad[3]), fmax(ad[5], ad[7]));

	jbyte *pbIn = (jbyte *)malloc((size_t)n), *pbOut = (jbyte *)malloc((size_t)n);
	float *pfIn = (float *)malloc(sizeof(float) * (size_t)n), *pfOut = (float *)malloc(sizeof(float) * (size_t)n);
	(*env)->GetByteArrayRegion(env, ab, 0, (jsize)n, pbIn);
	(*env)->GetFloatArrayRegion(env, aff, 0, (jsize)n, pfIn);
	for (int r = 0; r < nRows; r++)
		for (int k = 0; k < nCols; k++)
		{
			double dLon = dLonMin + (k + 0.5) * (dLonMax - dLonMin) / nCols;
			double dLat = dLatMax - (r + 0.5) * (dLatMax - dLatMin) / nRows;
			/* (u, v) of the image (0..1 west to east, north to south) at (dLon, dLat), by Newton's method */
			double u = 0.5, v = 0.5;
			for (int it = 0; it < 20; it++)
			{
				double fx = (1 - u) * (1 - v) * ad[0] + u * (1 - v) * ad[2] + (1 - u) * v * ad[4] + u * v * ad[6] - dLon;
				double fy = (1 - u) * (1 - v) * ad[1] + u * (1 - v) * ad[3] + (1 - u) * v * ad[5] + u * v * ad[7] - dLat;
				double xu = (1 - v) * (ad[2] - ad[0]) + v * (ad[6] - ad[4]), yu = (1 - v) * (ad[3] - ad[1]) + v * (ad[7] - ad[5]);
				double xv = (1 - u) * (ad[4] - ad[0]) + u * (ad[6] - ad[2]), yv = (1 - u) * (ad[5] - ad[1]) + u * (ad[7] - ad[3]);
				double dDet = xu * yv - xv * yu;
				if (dDet == 0)
					break;
				u -= (fx * yv - fy * xv) / dDet;
				v -= (fy * xu - fx * yu) / dDet;
			}
			long i = (long)r * nCols + k;
			if (u >= 0 && u < 1 && v >= 0 && v < 1)
			{
				long j = (long)(v * nRows) * nCols + (long)(u * nCols);
				pbOut[i] = pbIn[j];
				pfOut[i] = pfIn[j];
			}
			else
			{
				pbOut[i] = 0;
				pfOut[i] = EXP_NODATA;
			}
		}
	(*env)->SetByteArrayRegion(env, ab, 0, (jsize)n, pbOut);
	(*env)->SetFloatArrayRegion(env, aff, 0, (jsize)n, pfOut);
	free(pbIn);
	free(pbOut);
	free(pfIn);
	free(pfOut);
	double adBox[8] = { dLonMin, dLatMax, dLonMax, dLatMax, dLonMin, dLatMin, dLonMax, dLatMin };
	for (int i = 0; i < 8; i++)
		(*env)->SetFloatField(env, oImageData, afId[i], (jfloat)adBox[i]);
	(*env)->SetObjectField(env, oImageData, (*env)->GetFieldID(env, c, "m_sProjection", "Ljava/lang/String;"),
		(*env)->NewStringUTF(env, "LatLon"));
}
