/*
 * Stand-in for the native rain library "NIRains" (Experience.NativeInterfaces.Rains.NIRains, used by
 * Data.Rain.CRainSupplier, Lib.Suppliers.Data.RainObservationSupplier and
 * Lib.Suppliers.Drops.CObservationSupplier). It has no rain archive to read: the Init calls succeed
 * (0), and every read succeeds with no rain found, filling the requested values with the caller's
 * undef value (and zero weights) as far as the caller's count and array allow.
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

JNIEXPORT jint JNICALL NAME(InitPiogge)(JNIEnv *env, jobject self, jint iDimX, jint iDimY, jint iNumCols, jint iNumRows)
{
	return 0;
}

JNIEXPORT jint JNICALL NAME(LeggiPiogge)(JNIEnv *env, jobject self, jstring sSHPath, jstring sTLPath, jint iDtRef,
	jint iNumSteps, jint iStep, jfloat fUndef, jfloatArray afData, jintArray aiInfo)
{
	FillUndef(env, afData, Count(env, aiInfo), fUndef);
	return 0;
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
	return 0;
}

JNIEXPORT jint JNICALL NAME(LeggiBulkCentraline)(JNIEnv *env, jobject self, jint iStation, jfloatArray afData,
	jbyteArray abData, jintArray aiInfo, jfloat fUndef)
{
	int n = Count(env, aiInfo);
	FillUndef(env, afData, n, fUndef);
	if (abData != NULL)
	{
		int nb = (*env)->GetArrayLength(env, abData);
		if (n >= 0 && n < nb)
			nb = n;
		if (nb > 0)
		{
			jbyte *p = (*env)->GetByteArrayElements(env, abData, NULL);
			memset(p, 0, (size_t)nb);
			(*env)->ReleaseByteArrayElements(env, abData, p, 0);
		}
	}
	return 0;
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
