/*
 * Stand-in for the native formula library "FunctionParser"
 * (Experience.NativeInterfaces.Utility.FunctionParser). A function is a formula of the variable x
 * (numbers, + - * /, parentheses, unary minus; see exp_formula in common.h): ParseFunction gives its
 * value with x the first symbol (0 without symbols) and GetFunctionByteLookUpTable its 256 values
 * at the bytes 0..255. A null or malformed formula raises ExpException.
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
	const char *s = (*env)->GetStringUTFChars(env, sFunction, NULL);
	double d = 0;
	int iOk = exp_formula(s, f, &d);
	(*env)->ReleaseStringUTFChars(env, sFunction, s);
	if (!iOk)
		exp_throw(env, "Funzione non valida");
	return (jfloat)d;
}

JNIEXPORT jfloatArray JNICALL NAME(GetFunctionByteLookUpTable)(JNIEnv *env, jclass cls, jstring sFunction)
{
	if (sFunction == NULL)
	{
		exp_throw(env, "Funzione nulla");
		return NULL;
	}
	double ad[256];
	if (!exp_formula_table(env, sFunction, ad))
	{
		exp_throw(env, "Funzione non valida");
		return NULL;
	}
	float af[256];
	for (int i = 0; i < 256; i++)
		af[i] = (float)ad[i];
	jfloatArray a = (*env)->NewFloatArray(env, 256);
	if (a != NULL)
		(*env)->SetFloatArrayRegion(env, a, 0, 256, af);
	return a;
}
