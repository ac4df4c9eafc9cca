/*
 * Stand-in for the native contouring library "NIContour" (Experience.NativeInterfaces.Contour.NIContour,
 * used by Lib.Suppliers.Data.Maps.ContourFeatureClass). It does no contouring: InitContour and
 * InitContourIrr accept a well-formed grid and hand out a handle, and that handle holds no plane
 * and no polyline, so the caller builds an empty feature class.
 */
#include <jni.h>

static int s_iLastHandle = 0;

static jint NewHandle(JNIEnv *env, jfloatArray afImg, jint iDimX, jint iDimY)
{
	if (afImg == NULL || iDimX <= 0 || iDimY <= 0 || (*env)->GetArrayLength(env, afImg) < iDimX * iDimY)
		return 0;
	return ++s_iLastHandle;
}

#define NAME(m) Java_Experience_NativeInterfaces_Contour_NIContour_##m

JNIEXPORT jint JNICALL NAME(InitContour)(JNIEnv *env, jobject self, jfloatArray afPlanes, jint iDimX, jint iDimY,
	jint iCellX, jint iCellY, jint iLevels, jint iFlags, jfloatArray afValues, jfloatArray afLevels, jint iInnerRadius,
	jfloatArray afClosestDeltaZ)
{
	return NewHandle(env, afPlanes, iDimX, iDimY);
}

JNIEXPORT jint JNICALL NAME(InitContourIrr)(JNIEnv *env, jobject self, jfloatArray afPlanes, jint iDimX, jint iDimY,
	jint iCellX, jint iCellY, jint iLevels, jint iFlags, jfloatArray afValues, jfloatArray afLevels, jint iParams,
	jfloatArray afClosestDeltaZ)
{
	return NewHandle(env, afPlanes, iDimX, iDimY);
}

JNIEXPORT jint JNICALL NAME(getNumOfPlanes)(JNIEnv *env, jobject self, jint hContour)
{
	return 0;
}

JNIEXPORT jint JNICALL NAME(getNumOfPoly)(JNIEnv *env, jobject self, jint hContour, jfloat fLevel)
{
	return 0;
}

JNIEXPORT jint JNICALL NAME(getPolyNumPoints)(JNIEnv *env, jobject self, jint hContour, jfloat fLevel, jint iPoly)
{
	return 0;
}

JNIEXPORT jint JNICALL NAME(getPolyDataPoints)(JNIEnv *env, jobject self, jint hContour, jfloat fLevel, jint iPoly,
	jfloatArray afX, jfloatArray afY)
{
	return 0;
}

JNIEXPORT jint JNICALL NAME(deleteContour)(JNIEnv *env, jobject self, jint hContour)
{
	return 0;
}
