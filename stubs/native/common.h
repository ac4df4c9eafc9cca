/*
 * Helpers shared by the stand-ins of the native libraries in this folder (not a library itself).
 * Each stand-in C file includes it; every function is static so each library gets its own copy.
 */
#ifndef EXP_STUB_COMMON_H
#define EXP_STUB_COMMON_H

#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define EXP_NODATA (-9999.0f)
#define EXP_UNDEF (-9998.0f)

/* Raises Experience.Lib.Exceptions.ExpException with the given message. */
static void exp_throw(JNIEnv *env, const char *sMessage)
{
	jclass c = (*env)->FindClass(env, "Experience/Lib/Exceptions/ExpException");
	if (c != NULL)
		(*env)->ThrowNew(env, c, sMessage);
}

/* Sets the int "value" of an org.omg.CORBA.IntHolder (ignored when the holder is null). */
static void exp_set_int_holder(JNIEnv *env, jobject oHolder, jint iValue)
{
	if (oHolder == NULL)
		return;
	jclass c = (*env)->GetObjectClass(env, oHolder);
	jfieldID f = (*env)->GetFieldID(env, c, "value", "I");
	if (f != NULL)
		(*env)->SetIntField(env, oHolder, f, iValue);
}

static void exp_set_double_holder(JNIEnv *env, jobject oHolder, jdouble dValue)
{
	if (oHolder == NULL)
		return;
	jclass c = (*env)->GetObjectClass(env, oHolder);
	jfieldID f = (*env)->GetFieldID(env, c, "value", "D");
	if (f != NULL)
		(*env)->SetDoubleField(env, oHolder, f, dValue);
}

static void exp_set_string_holder(JNIEnv *env, jobject oHolder, const char *sValue)
{
	if (oHolder == NULL)
		return;
	jclass c = (*env)->GetObjectClass(env, oHolder);
	jfieldID f = (*env)->GetFieldID(env, c, "value", "Ljava/lang/String;");
	if (f != NULL)
		(*env)->SetObjectField(env, oHolder, f, (*env)->NewStringUTF(env, sValue));
}

/* Reads a float through a no-argument getter such as GeoWindow.getLongitudeLeft(). */
static float exp_get_float(JNIEnv *env, jobject o, const char *sGetter)
{
	jclass c = (*env)->GetObjectClass(env, o);
	jmethodID m = (*env)->GetMethodID(env, c, sGetter, "()F");
	return (m == NULL) ? 0.0f : (*env)->CallFloatMethod(env, o, m);
}

/* Number of cells of step fStep in [f1, f2], e.g. 6..20 with 0.1 gives 140; never below 0. */
static int exp_cells(float f1, float f2, float fStep)
{
	if (!(fStep > 0.0f) || !(f2 > f1))
		return 0;
	return (int)floor((f2 - f1) / fStep + 0.5);
}

/* New float[n] filled with fValue. */
static jfloatArray exp_filled_floats(JNIEnv *env, int n, float fValue)
{
	if (n < 0)
		n = 0;
	jfloatArray a = (*env)->NewFloatArray(env, n);
	if (a == NULL || n == 0)
		return a;
	float *p = (float *)malloc(sizeof(float) * (size_t)n);
	if (p == NULL)
		return a;
	for (int i = 0; i < n; i++)
		p[i] = fValue;
	(*env)->SetFloatArrayRegion(env, a, 0, n, p);
	free(p);
	return a;
}

/* Empty array of objects of the named class. */
static jobjectArray exp_empty_objects(JNIEnv *env, const char *sClass)
{
	jclass c = (*env)->FindClass(env, sClass);
	return (c == NULL) ? NULL : (*env)->NewObjectArray(env, 0, c, NULL);
}

/* Unix seconds (GMT) of a "yyyyMMddHHmm" date; -1 when it is not one. */
static long exp_parse_date(JNIEnv *env, jstring sDate)
{
	if (sDate == NULL)
		return -1;
	const char *s = (*env)->GetStringUTFChars(env, sDate, NULL);
	long lRet = -1;
	if (s != NULL && strlen(s) >= 12)
	{
		struct tm t;
		memset(&t, 0, sizeof(t));
		char b[5];
		memcpy(b, s, 4); b[4] = 0; t.tm_year = atoi(b) - 1900;
		memcpy(b, s + 4, 2); b[2] = 0; t.tm_mon = atoi(b) - 1;
		memcpy(b, s + 6, 2); t.tm_mday = atoi(b);
		memcpy(b, s + 8, 2); t.tm_hour = atoi(b);
		memcpy(b, s + 10, 2); t.tm_min = atoi(b);
		lRet = (long)timegm(&t);
	}
	if (s != NULL)
		(*env)->ReleaseStringUTFChars(env, sDate, s);
	return lRet;
}

/* Copies the Java system property sName (sDefault when it is not set) into s, of iSize bytes. */
static void exp_property(JNIEnv *env, const char *sName, const char *sDefault, char *s, size_t iSize)
{
	jclass c = (*env)->FindClass(env, "java/lang/System");
	jmethodID m = (*env)->GetStaticMethodID(env, c, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	jstring v = (jstring)(*env)->CallStaticObjectMethod(env, c, m, (*env)->NewStringUTF(env, sName));
	const char *p = (v == NULL) ? sDefault : (*env)->GetStringUTFChars(env, v, NULL);
	size_t l = strlen(p) < iSize ? strlen(p) : iSize - 1;
	memcpy(s, p, l);
	s[l] = 0;
	if (v != NULL)
		(*env)->ReleaseStringUTFChars(env, v, p);
}

#endif
