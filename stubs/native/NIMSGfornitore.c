/*
 * Stand-in for the native satellite library "NIMSGfornitore"
 * (Experience.Lib.Suppliers.Drops.MSG.MSGSupplier). It has no archive of MSG images: no channel is
 * available at any date (the list stays empty) and GetPixelCountImpl finds none (null).
 * GetRadianceImpl calibrates counts into radiances with the product's own linear calibration,
 * offset + slope * count, on a product of the same size and geometry. Brightness temperatures,
 * reflectances and the GEOS to longitude/latitude reprojection are not computed: null.
 */
#include "common.h"

#define NAME(m) Java_Experience_Lib_Suppliers_Drops_MSG_MSGSupplier_##m
#define PKG "Experience/Lib/Suppliers/Drops/MSG/"

JNIEXPORT jobject JNICALL
Java_Experience_Lib_Suppliers_Drops_MSG_MSGSupplier_GEOS2LonLat__LExperience_Lib_Suppliers_Drops_MSG_MSGDerivedProduct_2FFFFFF(
	JNIEnv *env, jclass cls, jobject from, jfloat fProjLon0, jfloat fSatPos, jfloat fSatHeight, jfloat fEarthRadiusEqu,
	jfloat fEarthRadiusPol, jfloat fFlatness)
{
	return NULL;
}

JNIEXPORT jobject JNICALL
Java_Experience_Lib_Suppliers_Drops_MSG_MSGSupplier_GEOS2LonLat__LExperience_Lib_Suppliers_Drops_MSG_MSGPixelCount_2FFFFFF(
	JNIEnv *env, jclass cls, jobject from, jfloat fProjLon0, jfloat fSatPos, jfloat fSatHeight, jfloat fEarthRadiusEqu,
	jfloat fEarthRadiusPol, jfloat fFlatness)
{
	return NULL;
}

JNIEXPORT jint JNICALL NAME(GetAvailableChannelByDateImpl)(JNIEnv *env, jclass cls, jstring sDateBeg, jstring sDateEnd,
	jobject aList)
{
	return 0;
}

JNIEXPORT jobject JNICALL NAME(GetPixelCountImpl)(JNIEnv *env, jclass cls, jstring sChannel, jstring sDate)
{
	return NULL;
}

static jobject CallObject(JNIEnv *env, jobject o, jclass c, const char *sName)
{
	return (*env)->CallObjectMethod(env, o, (*env)->GetMethodID(env, c, sName, "()Ljava/lang/String;"));
}

static jint CallInt(JNIEnv *env, jobject o, jclass c, const char *sName)
{
	return (*env)->CallIntMethod(env, o, (*env)->GetMethodID(env, c, sName, "()I"));
}

JNIEXPORT jobject JNICALL NAME(GetRadianceImpl)(JNIEnv *env, jclass cls, jobject from)
{
	if (from == NULL)
		return NULL;
	jclass cProduct = (*env)->FindClass(env, PKG "MSGProduct");
	float fOffset = (*env)->CallFloatMethod(env, from, (*env)->GetMethodID(env, cProduct, "get_calOffset", "()F"));
	float fSlope = (*env)->CallFloatMethod(env, from, (*env)->GetMethodID(env, cProduct, "get_calSlope", "()F"));
	jint iWidth = CallInt(env, from, cProduct, "get_width"), iHeight = CallInt(env, from, cProduct, "get_height");

	jclass cRad = (*env)->FindClass(env, PKG "MSGProductRadiance");
	jmethodID mNew = (*env)->GetMethodID(env, cRad, "<init>", "(Ljava/lang/String;FFIIIILjava/lang/String;II)V");
	jobject oRad = (*env)->NewObject(env, cRad, mNew, CallObject(env, from, cProduct, "get_chanName"), fOffset, fSlope,
		CallInt(env, from, cProduct, "get_cfac"), CallInt(env, from, cProduct, "get_lfac"),
		CallInt(env, from, cProduct, "get_coff"), CallInt(env, from, cProduct, "get_loff"),
		CallObject(env, from, cProduct, "get_projName"), iWidth, iHeight);
	if (oRad == NULL)
		return NULL;

	jshortArray asCounts = (jshortArray)(*env)->CallObjectMethod(env, from,
		(*env)->GetMethodID(env, cProduct, "get_bufferCopy", "()Ljava/lang/Object;"));
	jfloatArray afRad = (jfloatArray)(*env)->GetObjectField(env, oRad,
		(*env)->GetFieldID(env, (*env)->FindClass(env, PKG "MSGDerivedProduct"), "m_buffer", "[F"));
	if (asCounts == NULL || afRad == NULL)
		return oRad;
	int n = (*env)->GetArrayLength(env, asCounts);
	if ((*env)->GetArrayLength(env, afRad) < n)
		n = (*env)->GetArrayLength(env, afRad);
	jshort *ps = (*env)->GetShortArrayElements(env, asCounts, NULL);
	jfloat *pf = (*env)->GetFloatArrayElements(env, afRad, NULL);
	for (int i = 0; i < n; i++)
		pf[i] = fOffset + fSlope * (float)ps[i];
	(*env)->ReleaseFloatArrayElements(env, afRad, pf, 0);
	(*env)->ReleaseShortArrayElements(env, asCounts, ps, JNI_ABORT);
	return oRad;
}

JNIEXPORT jobject JNICALL NAME(GetBrightnessImpl)(JNIEnv *env, jclass cls, jobject from)
{
	return NULL;
}

JNIEXPORT jobject JNICALL NAME(GetReflectanceImpl)(JNIEnv *env, jclass cls, jobject from)
{
	return NULL;
}
