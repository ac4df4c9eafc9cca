/*
 * Stand-in for the native key queue "TimeSeriesKeysSupplier"
 * (Experience.NativeInterfaces.TimeSeriesSupplier.TimeSeriesKeysSupplier), in the memory of the
 * process: GetUniqueHandle opens a queue of time-series keys, _InsertKey appends a key (returns 0),
 * _GetNextKey takes the oldest one out (ExpException when the queue is empty), GetNumKeyAvailable
 * counts them and ReleaseUniqueHandle drops the queue. Unknown handles give -1 (ExpException for
 * _GetNextKey).
 */
#include <pthread.h>
#include "common.h"

#define NAME(m) Java_Experience_NativeInterfaces_TimeSeriesSupplier_TimeSeriesKeysSupplier_##m
#define KEY_CLASS "Experience/NativeInterfaces/TimeSeriesSupplier/TimeSeriesSupplier$TimeSeries_PrimaryKey"
#define MAX_HANDLES 1024

typedef struct Key
{
	char *sNome, *sProc, *sScen;
	int iDateRef;
	struct Key *pNext;
} Key;

typedef struct
{
	int bUsed;
	Key *pFirst, *pLast;
	int nKeys;
} Queue;

static Queue s_aQueues[MAX_HANDLES];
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

/* the queue of a handle, or NULL; call with the lock held */
static Queue *Get(jint iHandle)
{
	return (iHandle >= 1 && iHandle <= MAX_HANDLES && s_aQueues[iHandle - 1].bUsed) ? &s_aQueues[iHandle - 1] : NULL;
}

JNIEXPORT jint JNICALL NAME(GetUniqueHandle)(JNIEnv *env, jobject self)
{
	jint iRet = -1;
	pthread_mutex_lock(&s_lock);
	for (int h = 0; h < MAX_HANDLES; h++)
		if (!s_aQueues[h].bUsed)
		{
			memset(&s_aQueues[h], 0, sizeof(Queue));
			s_aQueues[h].bUsed = 1;
			iRet = h + 1;
			break;
		}
	pthread_mutex_unlock(&s_lock);
	return iRet;
}

JNIEXPORT jint JNICALL NAME(ReleaseUniqueHandle)(JNIEnv *env, jobject self, jint iHandle)
{
	pthread_mutex_lock(&s_lock);
	Queue *q = Get(iHandle);
	if (q != NULL)
	{
		for (Key *k = q->pFirst, *pNext; k != NULL; k = pNext)
		{
			pNext = k->pNext;
			free(k->sNome);
			free(k->sProc);
			free(k->sScen);
			free(k);
		}
		memset(q, 0, sizeof(Queue));
	}
	pthread_mutex_unlock(&s_lock);
	return (q == NULL) ? -1 : 0;
}

JNIEXPORT jint JNICALL NAME(GetNumKeyAvailable)(JNIEnv *env, jobject self, jint iHandle)
{
	pthread_mutex_lock(&s_lock);
	Queue *q = Get(iHandle);
	jint n = (q == NULL) ? -1 : q->nKeys;
	pthread_mutex_unlock(&s_lock);
	return n;
}

JNIEXPORT jint JNICALL NAME(_1InsertKey)(JNIEnv *env, jobject self, jint iHandle, jint iDateRef, jstring sNome,
	jstring sProc, jstring sScen)
{
	Key *k = (Key *)calloc(1, sizeof(Key));
	k->sNome = Dup(env, sNome);
	k->sProc = Dup(env, sProc);
	k->sScen = Dup(env, sScen);
	k->iDateRef = iDateRef;
	pthread_mutex_lock(&s_lock);
	Queue *q = Get(iHandle);
	if (q != NULL)
	{
		if (q->pLast == NULL)
			q->pFirst = k;
		else
			q->pLast->pNext = k;
		q->pLast = k;
		q->nKeys++;
	}
	pthread_mutex_unlock(&s_lock);
	if (q == NULL)
	{
		free(k->sNome);
		free(k->sProc);
		free(k->sScen);
		free(k);
		return -1;
	}
	return 0;
}

JNIEXPORT jobject JNICALL NAME(_1GetNextKey)(JNIEnv *env, jobject self, jint iHandle)
{
	pthread_mutex_lock(&s_lock);
	Queue *q = Get(iHandle);
	Key *k = NULL;
	if (q != NULL && q->pFirst != NULL)
	{
		k = q->pFirst;
		q->pFirst = k->pNext;
		if (q->pFirst == NULL)
			q->pLast = NULL;
		q->nKeys--;
	}
	pthread_mutex_unlock(&s_lock);
	if (k == NULL)
	{
		exp_throw(env, (q == NULL) ? "Handle non valido" : "Nessuna chiave disponibile");
		return NULL;
	}
	jclass c = (*env)->FindClass(env, KEY_CLASS);
	jmethodID m = (*env)->GetMethodID(env, c, "<init>", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;I)V");
	jobject o = (m == NULL) ? NULL : (*env)->NewObject(env, c, m,
		k->sNome ? (*env)->NewStringUTF(env, k->sNome) : NULL, k->sProc ? (*env)->NewStringUTF(env, k->sProc) : NULL,
		k->sScen ? (*env)->NewStringUTF(env, k->sScen) : NULL, k->iDateRef);
	free(k->sNome);
	free(k->sProc);
	free(k->sScen);
	free(k);
	return o;
}
