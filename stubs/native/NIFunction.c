/*
 * Stand-in for the native formula library "NIFunction"
 * (Experience.NativeInterfaces.Utility.NIFunctionAnalyzer, used by
 * Lib.Suppliers.Drops.CRadarImageSupplier to decode radar bytes). A function is a formula of the
 * variable x (numbers, + - * /, parentheses, unary minus; see exp_formula in common.h):
 * initByteMapFunction computes it at the bytes 0..255 and getByteMapFunctionValue gives the value at
 * a byte, e.g. 68 at 200 for "x*0.5-32"; parseFunction only checks that the expression is a formula.
 * Calls report success with 1, as the Java side checks; initByteMapFunction reports 0 for a null or
 * malformed formula (the previous map is then gone) and getByteMapFunctionValue 0 without a map,
 * for an index outside 0..255 or a missing output array.
 */
#include "common.h"

#define NAME(m) Java_Experience_NativeInterfaces_Utility_NIFunctionAnalyzer_##m

static double s_adMap[256];
static int s_bMap = 0;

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
	if (sExpression == NULL)
		return 0;
	const char *s = (*env)->GetStringUTFChars(env, sExpression, NULL);
	double d;
	int iOk = exp_formula(s, 0, &d);
	(*env)->ReleaseStringUTFChars(env, sExpression, s);
	return iOk;
}

JNIEXPORT jint JNICALL NAME(initByteMapFunction)(JNIEnv *env, jobject self, jstring sFunctionMap)
{
	s_bMap = exp_formula_table(env, sFunctionMap, s_adMap);
	return s_bMap;
}

JNIEXPORT jint JNICALL NAME(getByteMapFunctionValue)(JNIEnv *env, jobject self, jint iIndex, jdoubleArray adRetValue)
{
	if (!s_bMap || iIndex < 0 || iIndex > 255 || adRetValue == NULL || (*env)->GetArrayLength(env, adRetValue) < 1)
		return 0;
	(*env)->SetDoubleArrayRegion(env, adRetValue, 0, 1, &s_adMap[iIndex]);
	return 1;
}
