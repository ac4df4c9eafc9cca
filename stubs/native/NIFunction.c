/*
 * Stand-in for the native formula library "NIFunction"
 * (Experience.NativeInterfaces.Utility.NIFunctionAnalyzer, used by
 * Lib.Suppliers.Drops.CRadarImageSupplier to decode radar bytes). Formulas are not evaluated: a
 * byte map function is the identity, so getByteMapFunctionValue gives back the byte value (0..255).
 * Calls report success with 1, as the Java side checks; initByteMapFunction reports 0 for a null
 * formula and getByteMapFunctionValue 0 for an index outside 0..255 or a missing output array.
 */
#include <jni.h>

#define NAME(m) Java_Experience_NativeInterfaces_Utility_NIFunctionAnalyzer_##m

JNIEXPORT jint JNICALL NAME(initParseFunction)(JNIEnv *env, jobject self)
{
	return 1;
}

JNIEXPORT jint JNICALL NAME(deinitParseFunction)(JNIEnv *env, jobject self)
{
	return 1;
}

JNIEXPORT jint JNICALL NAME(parseFunction)(JNIEnv *env, jobject self, jstring sExpression, jdoubleArray adArrayConstants,
	jint iArrayCount, jdoubleArray adConstants, jstring sIndNames, jint iStartValue)
{
	return (sExpression == NULL) ? 0 : 1;
}

JNIEXPORT jint JNICALL NAME(initByteMapFunction)(JNIEnv *env, jobject self, jstring sFunctionMap)
{
	return (sFunctionMap == NULL) ? 0 : 1;
}

JNIEXPORT jint JNICALL NAME(getByteMapFunctionValue)(JNIEnv *env, jobject self, jint iIndex, jdoubleArray adRetValue)
{
	if (iIndex < 0 || iIndex > 255 || adRetValue == NULL || (*env)->GetArrayLength(env, adRetValue) < 1)
		return 0;
	jdouble d = (jdouble)iIndex;
	(*env)->SetDoubleArrayRegion(env, adRetValue, 0, 1, &d);
	return 1;
}
