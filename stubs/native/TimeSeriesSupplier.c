/*
 * Stand-in for the native time-series store "TimeSeriesSupplier"
 * (Experience.NativeInterfaces.TimeSeriesSupplier.TimeSeriesSupplier). It keeps the series in the
 * memory of the process (nothing survives it):
 *  - _Insert stores the serialized series under (name, procedure, scenario, dateRef) with the
 *    insertion time (Unix seconds) as its timestamp, and returns 0;
 *  - _GetLastAt finds the newest version of that key with timestamp <= atT and hands it to the
 *    Java side through __FillTimeSeriesObject, which parses it; null when there is none;
 *  - Query returns one key per stored (name, procedure, scenario, dateRef) whose strings match
 *    (null, "" or "-1" match any), whose dateRef matches (-1 any) and which has a version with
 *    timestamp <= timestamp, carrying that version's timestamp;
 *  - GetLatestDateRefAvailable gives the greatest matching dateRef, or -1;
 *  - GetReferenceDatesBetween lists the stored dateRefs in [iStart, iEnd], ascending;
 *  - GetRecordData gives no record and RestoreRecordData restores none (returns 0).
 */
#include <pthread.h>
#include "common.h"

#define NAME(m) Java_Experience_NativeInterfaces_TimeSeriesSupplier_TimeSeriesSupplier_##m
#define KEY_CLASS "Experience/NativeInterfaces/TimeSeriesSupplier/TimeSeriesSupplier$TimeSeries_PrimaryKey"

typedef struct Entry
{
	char *sNome, *sProc, *sScen, *sGateway, *sSerialized;
	int iDateRef, iTimestamp;
	struct Entry *pNext;
} Entry;

static Entry *s_pFirst = NULL, *s_pLast = NULL;
static pthread_mutex_t s_lock = PTHREAD_MUTEX_INITIALIZER;

static char *Dup(JNIEnv *env, jstring s)
{
	if (s == NULL)
		return NULL;
	const char *p = (*env)->GetStringUTFChars(env, s, NULL);
	char *r = strdup(p);
	(*env)->ReleaseStringUTFChars(env, s, p);
	return r;
}

static int Same(const char *a, const char *b)
{
	return (a == NULL || b == NULL) ? a == b : strcmp(a, b) == 0;
}

static int Matches(const char *sFilter, const char *s)
{
	return sFilter == NULL || sFilter[0] == 0 || strcmp(sFilter, "-1") == 0 || Same(sFilter, s);
}

static jstring Str(JNIEnv *env, const char *s)
{
	return (s == NULL) ? NULL : (*env)->NewStringUTF(env, s);
}

JNIEXPORT jint JNICALL NAME(_1Insert)(JNIEnv *env, jobject self, jint iDateRef, jstring sNome, jstring sProc,
	jstring sScen, jstring sGateway, jstring sSerialized)
{
	Entry *e = (Entry *)calloc(1, sizeof(Entry));
	e->sNome = Dup(env, sNome);
	e->sProc = Dup(env, sProc);
	e->sScen = Dup(env, sScen);
	e->sGateway = Dup(env, sGateway);
	e->sSerialized = Dup(env, sSerialized);
	e->iDateRef = iDateRef;
	e->iTimestamp = (int)time(NULL);
	pthread_mutex_lock(&s_lock);
	if (s_pLast == NULL)
		s_pFirst = e;
	else
		s_pLast->pNext = e;
	s_pLast = e;
	pthread_mutex_unlock(&s_lock);
	return 0;
}

JNIEXPORT jobject JNICALL NAME(_1GetLastAt)(JNIEnv *env, jobject self, jint iDateRef, jstring sNome, jstring sProc,
	jstring sScen, jint iAtT)
{
	char *n = Dup(env, sNome), *p = Dup(env, sProc), *s = Dup(env, sScen);
	Entry *pFound = NULL;
	pthread_mutex_lock(&s_lock);
	/* later entries are newer, so the last match wins */
	for (Entry *e = s_pFirst; e != NULL; e = e->pNext)
		if (e->iDateRef == iDateRef && e->iTimestamp <= iAtT && Same(e->sNome, n) && Same(e->sProc, p)
			&& Same(e->sScen, s))
			pFound = e;
	pthread_mutex_unlock(&s_lock);
	free(n);
	free(p);
	free(s);
	if (pFound == NULL)
		return NULL;
	jclass c = (*env)->GetObjectClass(env, self);
	jmethodID m = (*env)->GetMethodID(env, c, "__FillTimeSeriesObject",
		"(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;III)"
		"LExperience/Lib/TimeSeries/TimeSeriesIrr;");
	if (m == NULL)
		return NULL;
	return (*env)->CallObjectMethod(env, self, m, Str(env, pFound->sNome), Str(env, pFound->sProc),
		Str(env, pFound->sScen), Str(env, pFound->sSerialized), Str(env, pFound->sGateway), pFound->iDateRef,
		pFound->iTimestamp, pFound->iTimestamp);
}

JNIEXPORT jobjectArray JNICALL NAME(Query)(JNIEnv *env, jobject self, jstring sNome, jstring sProc, jstring sScen,
	jint iDateRef, jint iTimestamp)
{
	char *n = Dup(env, sNome), *p = Dup(env, sProc), *s = Dup(env, sScen);
	int nMax = 0;
	pthread_mutex_lock(&s_lock);
	for (Entry *e = s_pFirst; e != NULL; e = e->pNext)
		nMax++;
	Entry **ap = (Entry **)malloc(sizeof(Entry *) * (size_t)(nMax + 1));
	int nKeys = 0;
	for (Entry *e = s_pFirst; e != NULL; e = e->pNext)
	{
		if (e->iTimestamp > iTimestamp || (iDateRef != -1 && e->iDateRef != iDateRef) || !Matches(n, e->sNome)
			|| !Matches(p, e->sProc) || !Matches(s, e->sScen))
			continue;
		int k;
		for (k = 0; k < nKeys; k++)
			if (ap[k]->iDateRef == e->iDateRef && Same(ap[k]->sNome, e->sNome) && Same(ap[k]->sProc, e->sProc)
				&& Same(ap[k]->sScen, e->sScen))
				break;
		ap[k] = e; /* a newer version replaces the older one */
		if (k == nKeys)
			nKeys++;
	}
	pthread_mutex_unlock(&s_lock);
	free(n);
	free(p);
	free(s);

	jclass c = (*env)->FindClass(env, KEY_CLASS);
	jmethodID mNew = (*env)->GetMethodID(env, c, "<init>",
		"(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;II)V");
	jobjectArray aRet = (*env)->NewObjectArray(env, nKeys, c, NULL);
	for (int k = 0; k < nKeys && aRet != NULL; k++)
	{
		jobject o = (*env)->NewObject(env, c, mNew, Str(env, ap[k]->sNome), Str(env, ap[k]->sProc),
			Str(env, ap[k]->sScen), ap[k]->iDateRef, ap[k]->iTimestamp);
		(*env)->SetObjectArrayElement(env, aRet, k, o);
	}
	free(ap);
	return aRet;
}

JNIEXPORT jint JNICALL NAME(GetLatestDateRefAvailable)(JNIEnv *env, jobject self, jstring sNome, jstring sProc,
	jstring sScen)
{
	char *n = Dup(env, sNome), *p = Dup(env, sProc), *s = Dup(env, sScen);
	int iRet = -1;
	pthread_mutex_lock(&s_lock);
	for (Entry *e = s_pFirst; e != NULL; e = e->pNext)
		if (Matches(n, e->sNome) && Matches(p, e->sProc) && Matches(s, e->sScen) && e->iDateRef > iRet)
			iRet = e->iDateRef;
	pthread_mutex_unlock(&s_lock);
	free(n);
	free(p);
	free(s);
	return iRet;
}

static int CompareInt(const void *a, const void *b)
{
	int x = *(const int *)a, y = *(const int *)b;
	return (x > y) - (x < y);
}

JNIEXPORT jintArray JNICALL NAME(GetReferenceDatesBetween)(JNIEnv *env, jobject self, jint iStart, jint iEnd)
{
	int nMax = 0, n = 0;
	pthread_mutex_lock(&s_lock);
	for (Entry *e = s_pFirst; e != NULL; e = e->pNext)
		nMax++;
	jint *a = (jint *)malloc(sizeof(jint) * (size_t)(nMax + 1));
	for (Entry *e = s_pFirst; e != NULL; e = e->pNext)
		if (e->iDateRef >= iStart && e->iDateRef <= iEnd)
			a[n++] = e->iDateRef;
	pthread_mutex_unlock(&s_lock);
	qsort(a, (size_t)n, sizeof(jint), CompareInt);
	int nDistinct = 0;
	for (int i = 0; i < n; i++)
		if (nDistinct == 0 || a[nDistinct - 1] != a[i])
			a[nDistinct++] = a[i];
	jintArray aRet = (*env)->NewIntArray(env, nDistinct);
	if (aRet != NULL && nDistinct > 0)
		(*env)->SetIntArrayRegion(env, aRet, 0, nDistinct, a);
	free(a);
	return aRet;
}

JNIEXPORT jobjectArray JNICALL NAME(GetRecordData)(JNIEnv *env, jobject self, jint iHandle)
{
	return exp_empty_objects(env, "Experience/Lib/TimeSeries/TimeSeriesRecord");
}

JNIEXPORT jint JNICALL NAME(RestoreRecordData)(JNIEnv *env, jobject self, jobjectArray aRecords)
{
	return 0;
}
