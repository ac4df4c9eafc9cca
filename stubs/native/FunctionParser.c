/*
 * Stand-in for the native formula library "FunctionParser"
 * (Experience.NativeInterfaces.Utility.FunctionParser). Formulas are not evaluated: every function
 * is taken as the identity of its input. ParseFunction returns the first symbol (0 without
 * symbols) and GetFunctionByteLookUpTable returns the 256 byte values 0..255 unchanged.
 * A null formula raises ExpException.
 */
#include "common.h"

#define NAME(m) Java_Experience_NativeInterfaces_Utility_FunctionParser_##m

JNIEXPORT jfloat JNICALL NAME(ParseFunction)(JNIEnv *env, jclass cls, jstring sFunction, jfloatArray afSymbols)
{
	if (sFunction == NULL)
	{
		exp_throw(env, "Funzione nulla");
		return 0;
	}
	jfloat f = 0;
	if (afSymbols != NULL && (*env)->GetArrayLength(env, afSymbols) > 0)
		(*env)->GetFloatArrayRegion(env, afSymbols, 0, 1, &f);
	return f;
}

JNIEXPORT jfloatArray JNICALL NAME(GetFunctionByteLookUpTable)(JNIEnv *env, jclass cls, jstring sFunction)
{
	if (sFunction == NULL)
	{
		exp_throw(env, "Funzione nulla");
		return NULL;
	}
	float af[256];
	for (int i = 0; i < 256; i++)
		af[i] = (float)i;
	jfloatArray a = (*env)->NewFloatArray(env, 256);
	if (a != NULL)
		(*env)->SetFloatArrayRegion(env, a, 0, 256, af);
	return a;
}
