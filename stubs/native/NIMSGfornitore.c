/*
 * Stand-in for the native satellite library "NIMSGfornitore"
 * (Experience.Lib.Suppliers.Drops.MSG.MSGSupplier). It reads MSG channel files from the folder named by
 * the Java system property exp.msg.dir (default stubs/msg, from the project root), in the layout
 * MSGFileBrowser lists: <dir>/yyyy/mm/dd/<channel>_<yyyyMMddHHmm>.BIN (extension in any case; the
 * channel name has no '_'). A channel file is text:
 *   <calOffset> <calSlope> <cfac> <lfac> <coff> <loff> <projName> <width> <height>
 *   <count> ...          width * height counts, rows from the first image line on
 * GetAvailableChannelByDateImpl lists the channel files of the days from the first date to the last
 * whose date is in [first, last]; GetPixelCountImpl loads the counts of a channel at a date (null when
 * there is no file). Radiance = calOffset + calSlope * count (mW m-2 sr-1 (cm-1)-1); brightness
 * temperature (K) by the inverse Planck function at the channel's central wavenumber nu,
 * C2 nu / ln(1 + C1 nu^3 / radiance) (-9999 where the radiance is not positive); reflectance =
 * pi * radiance / the channel's band solar irradiance (overhead sun, mean Sun-Earth distance). The
 * wavenumbers and irradiances are those of SEVIRI, by channel name (VIS006, VIS008, IR016, IR039,
 * WV062, WV073, IR087, IR097, IR108, IR120, IR134, HRV); a channel without one gives null. The GEOS
 * to longitude/latitude reprojection is not computed: null.
 */
#include "common.h"
#include <dirent.h>
#include <strings.h>

#define NAME(m) Java_Experience_Lib_Suppliers_Drops_MSG_MSGSupplier_##m
#define PKG "Experience/Lib/Suppliers/Drops/MSG/"

/* SEVIRI channels: central wavenumber (cm-1, thermal channels) or band solar irradiance (mW m-2 (cm-1)-1) */
static const struct { const char *sName; double dNu, dIrradiance; } AO_CHANNELS[] = {
	{ "VIS006", 0, 65.2296 }, { "VIS008", 0, 73.0127 }, { "IR016", 0, 62.3715 }, { "IR039", 2567.330, 0 },
	{ "WV062", 1598.103, 0 }, { "WV073", 1362.081, 0 }, { "IR087", 1149.069, 0 }, { "IR097", 1034.343, 0 },
	{ "IR108", 930.647, 0 }, { "IR120", 839.660, 0 }, { "IR134", 752.387, 0 }, { "HRV", 0, 78.7599 } };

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
	char sDir[4096], sPath[4200], sBeg[64], sEnd[64];
	long lBeg = exp_parse_date(env, sDateBeg), lEnd = exp_parse_date(env, sDateEnd);
	exp_setting(env, "exp.msg.dir", "stubs/msg", sDir, sizeof(sDir));
	exp_string(env, sDateBeg, sBeg, sizeof(sBeg));
	exp_string(env, sDateEnd, sEnd, sizeof(sEnd));
	jclass cElem = (*env)->FindClass(env, PKG "MSGDBBrowserElement");
	jmethodID mNew = (*env)->GetMethodID(env, cElem, "<init>", "(Ljava/lang/String;Ljava/lang/String;)V");
	jmethodID mAdd = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, aList), "add", "(Ljava/lang/Object;)Z");
	int n = 0;
	for (long t = lBeg - lBeg % 86400; lBeg >= 0 && t <= lEnd; t += 86400)
	{
		time_t tt = (time_t)t;
		struct tm d;
		gmtime_r(&tt, &d);
		snprintf(sPath, sizeof(sPath), "%s/%04d/%02d/%02d", sDir, d.tm_year + 1900, d.tm_mon + 1, d.tm_mday);
		struct dirent **ao = NULL;
		int iFiles = scandir(sPath, &ao, NULL, alphasort);
		for (int i = 0; i < iFiles; i++)
		{
			char *sName = ao[i]->d_name, *pDot = strchr(sName, '.'), *pUnder = strchr(sName, '_');
			if (pDot != NULL && pUnder != NULL && strcasecmp(pDot + 1, "BIN") == 0 && strlen(pUnder + 1) >= 12)
			{
				char sDate[13], sId[256];
				snprintf(sDate, sizeof(sDate), "%.12s", pUnder + 1);
				snprintf(sId, sizeof(sId), "%.*s", (int)(pUnder - sName), sName);
				if (strcmp(sBeg, sDate) <= 0 && strcmp(sEnd, sDate) >= 0)
				{
					(*env)->CallBooleanMethod(env, aList, mAdd, (*env)->NewObject(env, cElem, mNew,
						(*env)->NewStringUTF(env, sDate), (*env)->NewStringUTF(env, sId)));
					n++;
				}
			}
			free(ao[i]);
		}
		free(ao);
	}
	return n;
}

JNIEXPORT jobject JNICALL NAME(GetPixelCountImpl)(JNIEnv *env, jclass cls, jstring sChannel, jstring sDate)
{
	char sDir[4096], sPath[4400], sId[256], sDt[64] = "", sProj[256];
	float fOffset, fSlope;
	int iCfac, iLfac, iCoff, iLoff, iWidth, iHeight;
	exp_setting(env, "exp.msg.dir", "stubs/msg", sDir, sizeof(sDir));
	exp_string(env, sChannel, sId, sizeof(sId));
	exp_string(env, sDate, sDt, sizeof(sDt));
	snprintf(sPath, sizeof(sPath), "%s/%.4s/%.2s/%.2s/%s_%s.BIN", sDir, sDt, sDt + 4, sDt + 6, sId, sDt);
	FILE *f = fopen(sPath, "r");
	if (f == NULL)
	{
		memcpy(sPath + strlen(sPath) - 3, "bin", 3);
		f = fopen(sPath, "r");
	}
	if (f == NULL)
		return NULL;
	if (fscanf(f, "%f %f %d %d %d %d %255s %d %d", &fOffset, &fSlope, &iCfac, &iLfac, &iCoff, &iLoff, sProj, &iWidth,
		&iHeight) != 9 || iWidth <= 0 || iHeight <= 0)
	{
		fclose(f);
		return NULL;
	}
	jclass cCount = (*env)->FindClass(env, PKG "MSGPixelCount");
	jobject oCount = (*env)->NewObject(env, cCount, (*env)->GetMethodID(env, cCount, "<init>",
		"(Ljava/lang/String;FFIIIILjava/lang/String;II)V"), (*env)->NewStringUTF(env, sId), fOffset, fSlope, iCfac,
		iLfac, iCoff, iLoff, (*env)->NewStringUTF(env, sProj), iWidth, iHeight);
	jshortArray asCounts = (oCount == NULL) ? NULL
		: (jshortArray)(*env)->GetObjectField(env, oCount, (*env)->GetFieldID(env, cCount, "m_buffer", "[S"));
	if (asCounts != NULL)
	{
		jshort *ps = (*env)->GetShortArrayElements(env, asCounts, NULL);
		int iCount = 0;
		for (int i = 0; i < iWidth * iHeight; i++)
			ps[i] = (jshort)(fscanf(f, "%d", &iCount) == 1 ? iCount : 0);
		(*env)->ReleaseShortArrayElements(env, asCounts, ps, 0);
	}
	fclose(f);
	return oCount;
}

static jobject CallObject(JNIEnv *env, jobject o, jclass c, const char *sName)
{
	return (*env)->CallObjectMethod(env, o, (*env)->GetMethodID(env, c, sName, "()Ljava/lang/String;"));
}

static jint CallInt(JNIEnv *env, jobject o, jclass c, const char *sName)
{
	return (*env)->CallIntMethod(env, o, (*env)->GetMethodID(env, c, sName, "()I"));
}

/* Product sClass of the same size and geometry as from, computed from its counts: radiance (iKind 0),
 * brightness temperature (1) or reflectance (2); null when the channel has no constant for it. */
static jobject Derive(JNIEnv *env, jobject from, const char *sClass, int iKind)
{
	if (from == NULL)
		return NULL;
	jclass cProduct = (*env)->FindClass(env, PKG "MSGProduct");
	float fOffset = (*env)->CallFloatMethod(env, from, (*env)->GetMethodID(env, cProduct, "get_calOffset", "()F"));
	float fSlope = (*env)->CallFloatMethod(env, from, (*env)->GetMethodID(env, cProduct, "get_calSlope", "()F"));
	jint iWidth = CallInt(env, from, cProduct, "get_width"), iHeight = CallInt(env, from, cProduct, "get_height");
	jstring sChan = (jstring)CallObject(env, from, cProduct, "get_chanName");
	char sName[256];
	double dConst = 0;
	exp_string(env, sChan, sName, sizeof(sName));
	for (size_t i = 0; i < sizeof(AO_CHANNELS) / sizeof(AO_CHANNELS[0]); i++)
		if (strcasecmp(sName, AO_CHANNELS[i].sName) == 0)
			dConst = (iKind == 1) ? AO_CHANNELS[i].dNu : AO_CHANNELS[i].dIrradiance;
	if (iKind != 0 && dConst <= 0)
		return NULL;

	jclass cRad = (*env)->FindClass(env, sClass);
	jmethodID mNew = (*env)->GetMethodID(env, cRad, "<init>", "(Ljava/lang/String;FFIIIILjava/lang/String;II)V");
	jobject oRad = (*env)->NewObject(env, cRad, mNew, sChan, fOffset, fSlope,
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
	{
		double dRad = fOffset + fSlope * (float)ps[i];
		if (iKind == 0)
			pf[i] = (float)dRad;
		else if (iKind == 1)
			pf[i] = dRad > 0 ? (float)(1.43877 * dConst / log(1 + 1.19104e-5 * dConst * dConst * dConst / dRad)) : EXP_NODATA;
		else
			pf[i] = (float)(M_PI * dRad / dConst);
	}
	(*env)->ReleaseFloatArrayElements(env, afRad, pf, 0);
	(*env)->ReleaseShortArrayElements(env, asCounts, ps, JNI_ABORT);
	return oRad;
}

JNIEXPORT jobject JNICALL NAME(GetRadianceImpl)(JNIEnv *env, jclass cls, jobject from)
{
	return Derive(env, from, PKG "MSGProductRadiance", 0);
}

JNIEXPORT jobject JNICALL NAME(GetBrightnessImpl)(JNIEnv *env, jclass cls, jobject from)
{
	return Derive(env, from, PKG "MSGProductBrightness", 1);
}

JNIEXPORT jobject JNICALL NAME(GetReflectanceImpl)(JNIEnv *env, jclass cls, jobject from)
{
	return Derive(env, from, PKG "MSGProductReflectance", 2);
}
