/*
 * Parts shared by the station library stand-ins StationLibNew.c and StationLibDrops4.c (not a
 * library itself): a station network read from a text file, the format the Java stand-ins of the
 * station services read (see stubs/java/Stubs/Services/StationNetwork.java), kept in memory once
 * read, and the queries they answer on it, computed as the Java ones compute them:
 *   undef;<value>  nodata;<value>  rainfilter;<mm/h>  modified;<yyyyMMddHHmm>
 *   supplier;<id>;<name>;<description>
 *   station;<id>;<name>;<code>;<city>;<district>;<region>;<nation>;<lat>;<lon>;<altitude>;<supplier id>;<groups>;<merged id>
 *   sensor;<id>;<station id>;<class>;<description>;<unit>;<step seconds>;<merged id>
 *   data;<sensor id>;<yyyyMMddHHmm of the first value>;<step seconds>;<v1> <v2> ...
 * ('#' starts a comment line; dates GMT). The files are in the folder named by the Java system
 * property exp.stationsDir (default stubs/services, from the project root).
 */
#ifndef EXP_STUB_STATIONLIB_H
#define EXP_STUB_STATIONLIB_H

#include <ctype.h>
#include <float.h>
#include <stdio.h>
#include <strings.h>
#include "common.h"

#define SD "Experience/Corba/StructuresDefinition/"
#define SL_STR "Ljava/lang/String;"
#define SL_RAIN 2

typedef struct { int t; float v; } SLReading;
typedef struct { int id, supplier, alt; char *name, *code, *city, *district, *region, *nation, *groups; float lat, lon; } SLStation;
typedef struct { int id, station, cls, step; char *desc, *unit; SLReading *r; int nr; } SLSensor;
typedef struct { int id; char *name, *desc; } SLSupplier;
typedef struct SLNet
{
	char *path;
	float undef, nodata, rainfilter;
	int modified, nsup, nst, nse;
	SLSupplier *sup;
	SLStation *st;
	SLSensor *se;
	struct SLNet *next;
} SLNet;

static SLNet *s_pNets = NULL;

static int sl_jtime(JNIEnv *env, jstring s)
{
	const char *p = (s == NULL) ? NULL : (*env)->GetStringUTFChars(env, s, NULL);
	int t = (int)exp_time(p);
	if (p != NULL)
		(*env)->ReleaseStringUTFChars(env, s, p);
	return t;
}

/* Sets reading (t, v) of a sensor, in time order; a reading at the same time is replaced. */
static void sl_put(SLSensor *o, int t, float v)
{
	int i = o->nr;
	while (i > 0 && o->r[i - 1].t > t)
		i--;
	if (i > 0 && o->r[i - 1].t == t)
	{
		o->r[i - 1].v = v;
		return;
	}
	o->r = (SLReading *)realloc(o->r, sizeof(SLReading) * (size_t)(o->nr + 1));
	memmove(o->r + i + 1, o->r + i, sizeof(SLReading) * (size_t)(o->nr - i));
	o->r[i].t = t;
	o->r[i].v = v;
	o->nr++;
}

static SLStation *sl_station(SLNet *n, int iId)
{
	for (int i = 0; i < n->nst; i++)
		if (n->st[i].id == iId)
			return &n->st[i];
	return NULL;
}

/* The sensor of that id (and class, if iClass >= 0), NULL if there is none */
static SLSensor *sl_sensor(SLNet *n, int iClass, int iId)
{
	for (int i = 0; i < n->nse; i++)
		if (n->se[i].id == iId)
			return (iClass < 0 || n->se[i].cls == iClass) ? &n->se[i] : NULL;
	return NULL;
}

#define SL_GROW(a, n) (a = realloc(a, sizeof(*(a)) * (size_t)((n) + 1)), &(a)[(n)++])

/* The network of a file, read once; NULL (with an ExpException raised) if it can't be read. */
static SLNet *sl_net(JNIEnv *env, const char *sPath)
{
	for (SLNet *n = s_pNets; n != NULL; n = n->next)
		if (strcmp(n->path, sPath) == 0)
			return n;
	char sErr[1400];
	FILE *fp = fopen(sPath, "r");
	if (fp == NULL)
	{
		snprintf(sErr, sizeof(sErr), "Impossibile leggere %s", sPath);
		exp_throw(env, sErr);
		return NULL;
	}
	SLNet *n = (SLNet *)calloc(1, sizeof(SLNet));
	n->path = strdup(sPath);
	n->undef = EXP_UNDEF;
	n->nodata = EXP_NODATA;
	n->rainfilter = 100;
	char *sLine = NULL, *f[16];
	size_t iCap = 0;
	int iLine = 0;
	sErr[0] = 0;
	while (sErr[0] == 0 && getline(&sLine, &iCap, fp) >= 0)
	{
		iLine++;
		sLine[strcspn(sLine, "\r\n")] = 0;
		if (sLine[0] == '#' || strspn(sLine, " \t") == strlen(sLine))
			continue;
		int nf = 0;
		for (char *p = sLine; nf < 16; p++)
		{
			f[nf++] = p;
			if ((p = strchr(p, ';')) == NULL)
				break;
			*p = 0;
		}
		for (int i = nf; i < 16; i++)
			f[i] = "";
		if (strcmp(f[0], "undef") == 0)
			n->undef = strtof(f[1], NULL);
		else if (strcmp(f[0], "nodata") == 0)
			n->nodata = strtof(f[1], NULL);
		else if (strcmp(f[0], "rainfilter") == 0)
			n->rainfilter = strtof(f[1], NULL);
		else if (strcmp(f[0], "modified") == 0)
			n->modified = (int)exp_time(f[1]);
		else if (strcmp(f[0], "supplier") == 0)
		{
			SLSupplier *s = SL_GROW(n->sup, n->nsup);
			s->id = atoi(f[1]);
			s->name = strdup(f[2]);
			s->desc = strdup(f[3]);
		}
		else if (strcmp(f[0], "station") == 0)
		{
			SLStation *s = SL_GROW(n->st, n->nst);
			s->id = atoi(f[1]);
			s->name = strdup(f[2]);
			s->code = strdup(f[3]);
			s->city = strdup(f[4]);
			s->district = strdup(f[5]);
			s->region = strdup(f[6]);
			s->nation = strdup(f[7]);
			s->lat = strtof(f[8], NULL);
			s->lon = strtof(f[9], NULL);
			s->alt = atoi(f[10]);
			s->supplier = atoi(f[11]);
			s->groups = strdup(f[12]);
		}
		else if (strcmp(f[0], "sensor") == 0)
		{
			if (sl_station(n, atoi(f[2])) == NULL)
				snprintf(sErr, sizeof(sErr), "%s:%d: stazione sconosciuta %s", sPath, iLine, f[2]);
			else
			{
				SLSensor *o = SL_GROW(n->se, n->nse);
				memset(o, 0, sizeof(*o));
				o->id = atoi(f[1]);
				o->station = atoi(f[2]);
				o->cls = atoi(f[3]);
				o->desc = strdup(f[4]);
				o->unit = strdup(f[5]);
				o->step = atoi(f[6]);
			}
		}
		else if (strcmp(f[0], "data") == 0)
		{
			SLSensor *o = sl_sensor(n, -1, atoi(f[1]));
			int t = (int)exp_time(f[2]), iStep = atoi(f[3]);
			char *p = f[4], *e;
			if (o == NULL)
				snprintf(sErr, sizeof(sErr), "%s:%d: sensore sconosciuto %s", sPath, iLine, f[1]);
			for (float v = 0; o != NULL && (v = strtof(p, &e), e != p); p = e, t += iStep)
				sl_put(o, t, v);
		}
		else
			snprintf(sErr, sizeof(sErr), "%s:%d: record sconosciuto %s", sPath, iLine, f[0]);
	}
	free(sLine);
	fclose(fp);
	if (sErr[0] != 0)
	{
		exp_throw(env, sErr); /* the partly read network is not kept */
		return NULL;
	}
	n->next = s_pNets;
	s_pNets = n;
	return n;
}

/* The network of a file of the folder named by exp.stationsDir */
static SLNet *sl_net_in_dir(JNIEnv *env, const char *sFile)
{
	char sDir[1024], sPath[1200];
	exp_setting(env, "exp.stationsDir", "stubs/services", sDir, sizeof(sDir));
	snprintf(sPath, sizeof(sPath), "%s/%s", sDir, sFile);
	return sl_net(env, sPath);
}

/* ---- registry ------------------------------------------------------------------------------- */

static int sl_contains(const jint *ai, int n, int i)
{
	for (int k = 0; k < n; k++)
		if (ai[k] == i)
			return 1;
	return 0;
}

static int sl_has_class(SLNet *n, SLStation *s, const jint *aiCls, int nCls)
{
	for (int i = 0; i < n->nse; i++)
		if (n->se[i].station == s->id && sl_contains(aiCls, nCls, n->se[i].cls))
			return 1;
	return 0;
}

/* Copies the next ','-separated item of *pp, trimmed, into s; 0 at the end */
static int sl_item(const char **pp, char *s, size_t iSize)
{
	const char *p = *pp;
	if (p == NULL)
		return 0;
	const char *e = strchr(p, ',');
	*pp = (e == NULL) ? NULL : e + 1;
	size_t l = (e == NULL) ? strlen(p) : (size_t)(e - p);
	while (l > 0 && isspace((unsigned char)*p))
		p++, l--;
	while (l > 0 && isspace((unsigned char)p[l - 1]))
		l--;
	if (l >= iSize)
		l = iSize - 1;
	memcpy(s, p, l);
	s[l] = 0;
	return 1;
}

/* In the groups named by sRaggr ("stereotype" or "stereotype%name", ','-separated; empty or AGGR_ = all) */
static int sl_in_groups(SLStation *s, const char *sRaggr)
{
	char sWanted[256], sGroup[256];
	const char *p = sRaggr;
	while (p != NULL && isspace((unsigned char)*p))
		p++;
	if (p == NULL || *p == 0 || strncmp(p, "AGGR_", 5) == 0)
		return 1;
	while (sl_item(&p, sWanted, sizeof(sWanted) - 1))
	{
		const char *g = s->groups;
		size_t l = strlen(sWanted);
		while (sl_item(&g, sGroup, sizeof(sGroup)))
			if (sGroup[0] != 0 && (strchr(sWanted, '%') != NULL ? strcasecmp(sGroup, sWanted) == 0
				: strncasecmp(sGroup, sWanted, l) == 0 && sGroup[l] == '%'))
				return 1;
	}
	return 0;
}

/* LIKE of SQL ('%' any text, '_' one character), ignoring case */
static int sl_like(const char *s, const char *p)
{
	if (*p == 0)
		return *s == 0;
	if (*p == '%')
		return sl_like(s, p + 1) || (*s != 0 && sl_like(s + 1, p));
	return *s != 0 && (*p == '_' || tolower((unsigned char)*s) == tolower((unsigned char)*p)) && sl_like(s + 1, p + 1);
}

static int sl_cmp(const char *a, const char *b, int bNumber)
{
	while (isspace((unsigned char)*b))
		b++;
	if (bNumber)
	{
		double x = strtod(a, NULL), y = strtod(b, NULL);
		return (x > y) - (x < y);
	}
	char sB[256];
	size_t l = strlen(b) < sizeof(sB) ? strlen(b) : sizeof(sB) - 1;
	memcpy(sB, b, l);
	while (l > 0 && isspace((unsigned char)sB[l - 1]))
		l--;
	sB[l] = 0;
	return strcasecmp(a, sB);
}

static int sl_compare(const char *v, int iOp, const char *sParam, int bNumber)
{
	if (iOp == 6) /* LIKE */
		return sl_like(v, sParam);
	if (iOp == 7) /* BETWEEN "a;b" */
	{
		char sA[256];
		size_t l = strcspn(sParam, ";");
		snprintf(sA, sizeof(sA), "%.*s", (int)l, sParam);
		return sl_cmp(v, sA, bNumber) >= 0 && sParam[l] == ';' && sl_cmp(v, sParam + l + 1, bNumber) <= 0;
	}
	int c = sl_cmp(v, sParam, bNumber);
	switch (iOp)
	{
	case 0: return c == 0;
	case 1: return c != 0;
	case 2: return c < 0;
	case 3: return c > 0;
	case 4: return c >= 0;
	default: return c <= 0;
	}
}

static int sl_enum(JNIEnv *env, jobject o, const char *sField, const char *sClass)
{
	jobject e = (*env)->GetObjectField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), sField, sClass));
	return (e == NULL) ? -1 : (*env)->CallIntMethod(env, e, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, e), "value", "()I"));
}

/* A FilterData on a station: it passes if one of its values does (one value, or one per sensor) */
static int sl_passes(JNIEnv *env, SLNet *n, SLStation *s, jobject oFilter)
{
	int iField = sl_enum(env, oFilter, "eField", "L" SD "FilterField;");
	int iOp = sl_enum(env, oFilter, "eOperation", "L" SD "FilterOperation;");
	jstring jParam = (jstring)(*env)->GetObjectField(env, oFilter,
		(*env)->GetFieldID(env, (*env)->GetObjectClass(env, oFilter), "strParam", SL_STR));
	const char *sParam = (jParam == NULL) ? NULL : (*env)->GetStringUTFChars(env, jParam, NULL);
	char sNum[32];
	const char *v = (iField == 0) ? s->name : (iField == 2) ? s->city : (iField == 3) ? s->district : (iField == 4) ? s->region : NULL;
	int bOk = 0;
	if (iField == 1)
	{
		snprintf(sNum, sizeof(sNum), "%d", s->alt);
		bOk = sl_compare(sNum, iOp, sParam ? sParam : "", 1);
	}
	else if (v != NULL)
		bOk = sl_compare(v, iOp, sParam ? sParam : "", 0);
	else
		for (int i = 0; i < n->nse && !bOk; i++)
			if (n->se[i].station == s->id)
			{
				snprintf(sNum, sizeof(sNum), "%d", n->se[i].cls);
				bOk = sl_compare(iField == 5 ? sNum : n->se[i].unit, iOp, sParam ? sParam : "", iField == 5);
			}
	if (sParam != NULL)
		(*env)->ReleaseStringUTFChars(env, jParam, sParam);
	return bOk;
}

/*
 * Indices of the stations of the suppliers (none = all) having a sensor of one of the classes
 * (none = any), inside the window (lon left, lat bottom, lon right, lat top; all -1 = anywhere),
 * in the groups of sRaggr, passing every filter. The caller frees the answer.
 */
static int *sl_select(JNIEnv *env, SLNet *n, const float *afWin, jintArray aiSup, jintArray aiCls, jstring jRaggr,
	jobjectArray aoFilters, int *pn)
{
	int nSup = (aiSup == NULL) ? 0 : (*env)->GetArrayLength(env, aiSup), nCls = (aiCls == NULL) ? 0 : (*env)->GetArrayLength(env, aiCls);
	int nFilters = (aoFilters == NULL) ? 0 : (*env)->GetArrayLength(env, aoFilters);
	jint *pSup = (nSup > 0) ? (*env)->GetIntArrayElements(env, aiSup, NULL) : NULL;
	jint *pCls = (nCls > 0) ? (*env)->GetIntArrayElements(env, aiCls, NULL) : NULL;
	const char *sRaggr = (jRaggr == NULL) ? NULL : (*env)->GetStringUTFChars(env, jRaggr, NULL);
	int bWin = afWin != NULL && !(afWin[0] == -1 && afWin[1] == -1 && afWin[2] == -1 && afWin[3] == -1);
	int *ai = (int *)malloc(sizeof(int) * (size_t)(n->nst + 1));
	*pn = 0;
	for (int i = 0; i < n->nst; i++)
	{
		SLStation *s = &n->st[i];
		if (bWin && (s->lon < afWin[0] || s->lat < afWin[1] || s->lon > afWin[2] || s->lat > afWin[3]))
			continue;
		if ((nSup > 0 && !sl_contains(pSup, nSup, s->supplier)) || (nCls > 0 && !sl_has_class(n, s, pCls, nCls))
			|| !sl_in_groups(s, sRaggr))
			continue;
		int bOk = 1;
		for (int k = 0; k < nFilters && bOk; k++)
			bOk = sl_passes(env, n, s, (*env)->GetObjectArrayElement(env, aoFilters, k));
		if (bOk)
			ai[(*pn)++] = i;
	}
	if (pSup != NULL)
		(*env)->ReleaseIntArrayElements(env, aiSup, pSup, JNI_ABORT);
	if (pCls != NULL)
		(*env)->ReleaseIntArrayElements(env, aiCls, pCls, JNI_ABORT);
	if (sRaggr != NULL)
		(*env)->ReleaseStringUTFChars(env, jRaggr, sRaggr);
	return ai;
}

/* self.AddStation(...) for a station, then self.AddSensor(...) for each of its sensors */
static void sl_add_station(JNIEnv *env, jobject self, SLNet *n, SLStation *s, int bSensors)
{
	jclass c = (*env)->GetObjectClass(env, self);
	(*env)->CallVoidMethod(env, self, (*env)->GetMethodID(env, c, "AddStation", "(" SL_STR SL_STR SL_STR SL_STR SL_STR SL_STR "FFII)V"),
		(*env)->NewStringUTF(env, s->name), (*env)->NewStringUTF(env, s->code), (*env)->NewStringUTF(env, s->city),
		(*env)->NewStringUTF(env, s->district), (*env)->NewStringUTF(env, s->region), (*env)->NewStringUTF(env, s->nation),
		s->lat, s->lon, s->alt, s->id);
	for (int i = 0; i < n->nse && bSensors; i++)
		if (n->se[i].station == s->id)
			(*env)->CallVoidMethod(env, self, (*env)->GetMethodID(env, c, "AddSensor", "(II" SL_STR SL_STR ")V"), n->se[i].cls,
				n->se[i].id, (*env)->NewStringUTF(env, n->se[i].desc), (*env)->NewStringUTF(env, n->se[i].unit));
}

/* Adds through AddStation the stations sl_select picks (no groups filter when jRaggr is NULL) */
static void sl_add_stations(JNIEnv *env, jobject self, SLNet *n, const float *afWin, jintArray aiSup, jintArray aiCls,
	jstring jRaggr)
{
	int k;
	int *ai = sl_select(env, n, afWin, aiSup, aiCls, jRaggr, NULL, &k);
	for (int i = 0; i < k; i++)
		sl_add_station(env, self, n, &n->st[ai[i]], 0);
	free(ai);
}

static void sl_set_error(JNIEnv *env, jobject self, int iCode, const char *sMessage)
{
	(*env)->CallVoidMethod(env, self, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "SetError", "(I" SL_STR ")V"),
		iCode, (*env)->NewStringUTF(env, sMessage));
}

/* The station of that name (ignoring case), NULL if there is none */
static SLStation *sl_by_name(JNIEnv *env, SLNet *n, jstring jName)
{
	const char *sName = (jName == NULL) ? NULL : (*env)->GetStringUTFChars(env, jName, NULL);
	SLStation *s = NULL;
	for (int i = 0; i < n->nst && s == NULL && sName != NULL; i++)
		if (strcasecmp(n->st[i].name, sName) == 0)
			s = &n->st[i];
	if (sName != NULL)
		(*env)->ReleaseStringUTFChars(env, jName, sName);
	return s;
}

/* SensorAnag[] of a station (the sensor's id in m_iStationId) */
static jobjectArray sl_sensors(JNIEnv *env, SLNet *n, SLStation *s)
{
	jclass c = (*env)->FindClass(env, SD "SensorAnag");
	jmethodID m = (*env)->GetMethodID(env, c, "<init>", "(II" SL_STR SL_STR ")V");
	int k = 0;
	for (int i = 0; i < n->nse; i++)
		k += (s != NULL && n->se[i].station == s->id);
	jobjectArray a = (*env)->NewObjectArray(env, k, c, NULL);
	k = 0;
	for (int i = 0; i < n->nse; i++)
		if (s != NULL && n->se[i].station == s->id)
			(*env)->SetObjectArrayElement(env, a, k++, (*env)->NewObject(env, c, m, n->se[i].cls, n->se[i].id,
				(*env)->NewStringUTF(env, n->se[i].desc), (*env)->NewStringUTF(env, n->se[i].unit)));
	return a;
}

/* SensorAnag[n][]: the sensors of each station asked for (none for an unknown one) */
static jobjectArray sl_sensor_list(JNIEnv *env, SLNet *n, jintArray aiStationId)
{
	int k = (aiStationId == NULL) ? 0 : (*env)->GetArrayLength(env, aiStationId);
	jobjectArray a = (*env)->NewObjectArray(env, k, (*env)->FindClass(env, "[L" SD "SensorAnag;"), NULL);
	for (int i = 0; i < k; i++)
	{
		jint iId;
		(*env)->GetIntArrayRegion(env, aiStationId, i, 1, &iId);
		(*env)->SetObjectArrayElement(env, a, i, sl_sensors(env, n, sl_station(n, iId)));
	}
	return a;
}

/* StationAnagEx[] of the stations sl_select picks */
static jobjectArray sl_stations_ex(JNIEnv *env, SLNet *n, const float *afWin, jintArray aiSup, jintArray aiCls,
	jstring jRaggr, jobjectArray aoFilters)
{
	int k;
	int *ai = sl_select(env, n, afWin, aiSup, aiCls, jRaggr, aoFilters, &k);
	jclass c = (*env)->FindClass(env, SD "StationAnagEx");
	jmethodID m = (*env)->GetMethodID(env, c, "<init>", "(" SL_STR SL_STR SL_STR SL_STR SL_STR SL_STR "FFII[L" SD "SensorAnag;)V");
	jobjectArray a = (*env)->NewObjectArray(env, k, c, NULL);
	for (int i = 0; i < k; i++)
	{
		SLStation *s = &n->st[ai[i]];
		(*env)->SetObjectArrayElement(env, a, i, (*env)->NewObject(env, c, m, (*env)->NewStringUTF(env, s->name),
			(*env)->NewStringUTF(env, s->code), (*env)->NewStringUTF(env, s->city), (*env)->NewStringUTF(env, s->district),
			(*env)->NewStringUTF(env, s->region), (*env)->NewStringUTF(env, s->nation), s->lat, s->lon, s->alt, s->id,
			sl_sensors(env, n, s)));
	}
	free(ai);
	return a;
}

static jobjectArray sl_suppliers(JNIEnv *env, SLNet *n)
{
	jclass c = (*env)->FindClass(env, SD "SupplierAnag");
	jmethodID m = (*env)->GetMethodID(env, c, "<init>", "(I" SL_STR SL_STR ")V");
	jobjectArray a = (*env)->NewObjectArray(env, n->nsup, c, NULL);
	for (int i = 0; i < n->nsup; i++)
		(*env)->SetObjectArrayElement(env, a, i, (*env)->NewObject(env, c, m, n->sup[i].id,
			(*env)->NewStringUTF(env, n->sup[i].name), (*env)->NewStringUTF(env, n->sup[i].desc)));
	return a;
}

/* ---- data ----------------------------------------------------------------------------------- */

/*
 * Aggregate of the valid readings in (iFrom, iTo]: 'S' sum, 'X' max, 'N' min, else the mean; with
 * bFilter, rain readings above the hourly filter (scaled to the sensor's step) are left out. Undef
 * if no reading is valid.
 */
static float sl_aggregate(SLNet *n, SLSensor *o, int iFrom, int iTo, char cHow, int bFilter)
{
	float fSum = 0, fMax = -FLT_MAX, fMin = FLT_MAX;
	int k = 0;
	for (int i = 0; i < o->nr; i++)
	{
		float v = o->r[i].v;
		if (o->r[i].t <= iFrom || o->r[i].t > iTo || v == n->undef || v == n->nodata
			|| (bFilter && o->cls == SL_RAIN && v > n->rainfilter * o->step / 3600.0f))
			continue;
		fSum += v;
		fMax = (v > fMax) ? v : fMax;
		fMin = (v < fMin) ? v : fMin;
		k++;
	}
	return (k == 0) ? n->undef : (cHow == 'S') ? fSum : (cHow == 'X') ? fMax : (cHow == 'N') ? fMin : fSum / k;
}

/* Value at t of a sensor's series of step iStep: sum (rain) or mean of the readings in (t - iStep, t]; undef without sensor */
static float sl_series_value(SLNet *n, SLSensor *o, int t, int iStep)
{
	return (o == NULL) ? n->undef : sl_aggregate(n, o, t - iStep, t, o->cls == SL_RAIN ? 'S' : 'M', 0);
}

/*
 * Inverse-distance (1 / d^fPower, in degrees) interpolation at the n points of the value over
 * (iFrom, iTo] of each sensor of the class at the stations of the suppliers (none = all) in the
 * groups of sRaggr (rain: sum, other classes: mean, or MASSIMO / MINIMO / MEDIA as sRaggr says),
 * using the stations within fRadius (<= 0 = all); fEmpty where none is in range. Counts the sensors
 * (total) and those with a value (valid).
 */
static void sl_map(JNIEnv *env, SLNet *n, const float *afLon, const float *afLat, int nPts, int iClass, int iFrom, int iTo,
	float fRadius, jstring jRaggr, jintArray aiSup, float fEmpty, int bFilter, float fPower, float *afOut, int *piValid,
	int *piTotal)
{
	const char *sRaggr = (jRaggr == NULL) ? NULL : (*env)->GetStringUTFChars(env, jRaggr, NULL);
	char cHow = (iClass == SL_RAIN) ? 'S' : 'M', p[16] = "";
	int bHow = 0;
	const char *q = sRaggr;
	sl_item(&q, p, sizeof(p));
	if (q == NULL && (strcasecmp(p, "MASSIMO") == 0 || strcasecmp(p, "MINIMO") == 0 || strcasecmp(p, "MEDIA") == 0))
	{
		bHow = 1;
		if (iClass != SL_RAIN)
			cHow = (toupper((unsigned char)p[1]) == 'A') ? 'X' : (toupper((unsigned char)p[2]) == 'N') ? 'N' : 'M';
	}
	if (sRaggr != NULL)
		(*env)->ReleaseStringUTFChars(env, jRaggr, sRaggr);
	jintArray aiCls = (*env)->NewIntArray(env, 1);
	jint iCls = iClass;
	(*env)->SetIntArrayRegion(env, aiCls, 0, 1, &iCls);
	int nSel, nVal = 0;
	int *ai = sl_select(env, n, NULL, aiSup, aiCls, bHow ? NULL : jRaggr, NULL, &nSel);
	float *afPts = (float *)malloc(sizeof(float) * 3 * (size_t)(n->nse + 1));
	*piTotal = 0;
	for (int i = 0; i < nSel; i++)
		for (int k = 0; k < n->nse; k++)
			if (n->se[k].station == n->st[ai[i]].id && n->se[k].cls == iClass)
			{
				(*piTotal)++;
				float v = sl_aggregate(n, &n->se[k], iFrom, iTo, cHow, bFilter);
				if (v == n->undef)
					continue;
				afPts[3 * nVal] = n->st[ai[i]].lon;
				afPts[3 * nVal + 1] = n->st[ai[i]].lat;
				afPts[3 * nVal++ + 2] = v;
			}
	*piValid = nVal;
	for (int i = 0; i < nPts; i++)
	{
		double dNum = 0, dDen = 0;
		int bExact = 0;
		for (int k = 0; k < nVal && !bExact; k++)
		{
			double dx = afPts[3 * k] - afLon[i], dy = afPts[3 * k + 1] - afLat[i], d2 = dx * dx + dy * dy;
			if (fRadius > 0 && d2 > (double)fRadius * fRadius)
				continue;
			if (d2 < 1e-12)
			{
				afOut[i] = afPts[3 * k + 2];
				bExact = 1;
				continue;
			}
			double w = pow(d2, -fPower / 2.0);
			dNum += afPts[3 * k + 2] * w;
			dDen += w;
		}
		if (!bExact)
			afOut[i] = (dDen == 0) ? fEmpty : (float)(dNum / dDen);
	}
	free(afPts);
	free(ai);
}

/*
 * A map on the regular grid of the window: round(span / step) cells a side (sizes into the
 * holders), row 0 the northern one, values at the cell centres (see sl_map).
 */
static jfloatArray sl_window_map(JNIEnv *env, SLNet *n, jobject oWindow, float fLonStep, float fLatStep, jobject oCols,
	jobject oRows, int iClass, int iFrom, int iTo, float fRadius, jstring jRaggr, jintArray aiSup, float fEmpty, int bFilter,
	float fPower, int *piValid, int *piTotal)
{
	float fL = 0, fB = 0, fR = 0, fT = 0;
	if (oWindow != NULL)
	{
		fL = exp_get_float(env, oWindow, "getLongitudeLeft");
		fR = exp_get_float(env, oWindow, "getLongitudeRight");
		fB = exp_get_float(env, oWindow, "getLatitudeBottom");
		fT = exp_get_float(env, oWindow, "getLatitudeTop");
	}
	int nx = exp_cells(fL, fR, fLonStep), ny = exp_cells(fB, fT, fLatStep);
	exp_set_int_holder(env, oCols, nx);
	exp_set_int_holder(env, oRows, ny);
	float *af = (float *)malloc(sizeof(float) * 3 * (size_t)(nx * ny + 1));
	for (int y = 0; y < ny; y++)
		for (int x = 0; x < nx; x++)
		{
			af[y * nx + x] = fL + (x + 0.5f) * fLonStep;
			af[nx * ny + y * nx + x] = fT - (y + 0.5f) * fLatStep;
		}
	sl_map(env, n, af, af + nx * ny, nx * ny, iClass, iFrom, iTo, fRadius, jRaggr, aiSup, fEmpty, bFilter, fPower,
		af + 2 * nx * ny, piValid, piTotal);
	jfloatArray a = (*env)->NewFloatArray(env, nx * ny);
	(*env)->SetFloatArrayRegion(env, a, 0, nx * ny, af + 2 * nx * ny);
	free(af);
	return a;
}

/* A map at the points (afLon[i], afLat[i]) (see sl_map) */
static jfloatArray sl_points_map(JNIEnv *env, SLNet *n, jfloatArray afLon, jfloatArray afLat, int iClass, int iFrom, int iTo,
	float fRadius, jstring jRaggr, jintArray aiSup, float fEmpty, int bFilter, float fPower, int *piValid, int *piTotal)
{
	int k = (afLon == NULL || afLat == NULL) ? 0 : (*env)->GetArrayLength(env, afLon);
	if (k > 0 && (*env)->GetArrayLength(env, afLat) < k)
		k = (*env)->GetArrayLength(env, afLat);
	float *af = (float *)malloc(sizeof(float) * 3 * (size_t)(k + 1));
	if (k > 0)
	{
		(*env)->GetFloatArrayRegion(env, afLon, 0, k, af);
		(*env)->GetFloatArrayRegion(env, afLat, 0, k, af + k);
	}
	sl_map(env, n, af, af + k, k, iClass, iFrom, iTo, fRadius, jRaggr, aiSup, fEmpty, bFilter, fPower, af + 2 * k, piValid,
		piTotal);
	jfloatArray a = (*env)->NewFloatArray(env, k);
	(*env)->SetFloatArrayRegion(env, a, 0, k, af + 2 * k);
	free(af);
	return a;
}

#endif
