/*
 * GRIB edition 1 reading shared by the GRIB stand-ins LAMI.c and ECMWF.c (not a library itself).
 * Only what those stand-ins need: the messages of a file, their level, forecast hour and reference
 * time (section 1), their grid (section 2: regular or rotated latitude/longitude) and their
 * values when simply packed (section 4, grid point data, with or without the bitmap of section 3).
 * Other editions, grids or packings are reported as not handled.
 */
#ifndef EXP_STUB_GRIB1_H
#define EXP_STUB_GRIB1_H

#include <stdio.h>
#include "common.h"

typedef struct
{
	long lOffset;
	long lLength;
} GribMsg;

typedef struct
{
	int bUsed;
	GribMsg *aMsgs;
	int nMsgs;
	char *sPath;
} GribFile;

typedef struct
{
	unsigned char *pBuf;
	const unsigned char *pPds, *pGds, *pBms, *pBds;
} GribParsed;

#define GRIB_MAX_FILES 256
static GribFile s_aFiles[GRIB_MAX_FILES];

static unsigned long g_u(const unsigned char *p, int n)
{
	unsigned long v = 0;
	for (int i = 0; i < n; i++)
		v = (v << 8) | p[i];
	return v;
}

/* sign and magnitude integers of GRIB 1 */
static long g_s(const unsigned char *p, int n)
{
	unsigned long v = g_u(p, n), m = 1UL << (8 * n - 1);
	return (v & m) ? -(long)(v & (m - 1)) : (long)v;
}

static double g_ibm(const unsigned char *p)
{
	int iSign = (p[0] & 0x80) ? -1 : 1, iExp = (p[0] & 0x7f) - 64;
	unsigned long m = g_u(p + 1, 3);
	return iSign * (double)m * pow(16.0, iExp - 6);
}

/* Lists the GRIB 1 messages of a file; returns NULL with a message in sErr on failure. */
static GribMsg *grib_scan(const char *sPath, int *pn, const char **sErr)
{
	FILE *f = fopen(sPath, "rb");
	if (f == NULL)
	{
		*sErr = "File GRIB non trovato";
		return NULL;
	}
	GribMsg *a = NULL;
	int n = 0, nMax = 0;
	long lPos = 0;
	unsigned char h[8];
	int c, iMatch = 0;
	/* look for "GRIB" byte by byte, then jump over each whole message */
	while ((c = fgetc(f)) != EOF)
	{
		lPos++;
		iMatch = (c == "GRIB"[iMatch]) ? iMatch + 1 : (c == 'G' ? 1 : 0);
		if (iMatch < 4)
			continue;
		iMatch = 0;
		long lStart = lPos - 4;
		memcpy(h, "GRIB", 4);
		if (fread(h + 4, 1, 4, f) != 4)
			break;
		if (h[7] != 1)
		{
			free(a);
			fclose(f);
			*sErr = "Edizione GRIB non gestita (solo GRIB 1)";
			return NULL;
		}
		long lLen = (long)g_u(h + 4, 3);
		if (lLen < 12)
		{
			/* not a message: go on looking after this "GRIB" */
			if (fseek(f, lStart + 4, SEEK_SET) != 0)
				break;
			lPos = lStart + 4;
			continue;
		}
		if (n == nMax)
		{
			nMax = nMax ? 2 * nMax : 16;
			a = (GribMsg *)realloc(a, sizeof(GribMsg) * (size_t)nMax);
		}
		a[n].lOffset = lStart;
		a[n].lLength = lLen;
		n++;
		if (fseek(f, lStart + lLen, SEEK_SET) != 0)
			break;
		lPos = lStart + lLen;
	}
	fclose(f);
	if (n == 0)
	{
		*sErr = "Nessun messaggio GRIB nel file";
		return NULL;
	}
	*pn = n;
	return a;
}

/* Reads and splits a message into its sections; returns 0 on success. */
static int grib_read(const char *sPath, const GribMsg *m, GribParsed *g)
{
	memset(g, 0, sizeof(*g));
	if (m->lLength < 8 + 28 + 4)
		return -1;
	FILE *f = fopen(sPath, "rb");
	if (f == NULL)
		return -1;
	g->pBuf = (unsigned char *)malloc((size_t)m->lLength);
	int bOk = fseek(f, m->lOffset, SEEK_SET) == 0 && fread(g->pBuf, 1, (size_t)m->lLength, f) == (size_t)m->lLength;
	fclose(f);
	if (!bOk)
	{
		free(g->pBuf);
		g->pBuf = NULL;
		return -1;
	}
	const unsigned char *p = g->pBuf + 8, *pEnd = g->pBuf + m->lLength;
	/* each section must lie inside the message: PDS 28 bytes at least, GDS 32, BMS 6, BDS 11 */
	g->pPds = p;
	p += g_u(p, 3);
	int bOkSections = g_u(g->pPds, 3) >= 28 && p <= pEnd;
	if (bOkSections && (g->pPds[7] & 0x80))
	{
		g->pGds = p;
		bOkSections = p + 3 <= pEnd && g_u(p, 3) >= 32 && p + g_u(p, 3) <= pEnd;
		if (bOkSections)
			p += g_u(p, 3);
	}
	if (bOkSections && (g->pPds[7] & 0x40))
	{
		g->pBms = p;
		bOkSections = p + 3 <= pEnd && g_u(p, 3) >= 6 && p + g_u(p, 3) <= pEnd;
		if (bOkSections)
			p += g_u(p, 3);
	}
	g->pBds = p;
	if (!bOkSections || p + 11 > pEnd || p + g_u(p, 3) > pEnd)
	{
		free(g->pBuf);
		g->pBuf = NULL;
		return -1;
	}
	return 0;
}

static int grib_level(const GribParsed *g)
{
	return (int)g_u(g->pPds + 10, 2);
}

/* Forecast hour of the field (P1, or P2 for the end of an average or accumulation). */
static int grib_hour(const GribParsed *g)
{
	const unsigned char *p = g->pPds;
	int iRange = p[20];
	long v = (iRange == 10) ? (long)g_u(p + 18, 2) : ((iRange >= 2 && iRange <= 5) ? p[19] : p[18]);
	switch (p[17])
	{
	case 0: return (int)(v / 60);
	case 2: return (int)(v * 24);
	case 10: return (int)(v * 3);
	case 11: return (int)(v * 6);
	case 12: return (int)(v * 12);
	case 254: return (int)(v / 3600);
	default: return (int)v;
	}
}

/* Reference time of the message, Unix seconds GMT. */
static long grib_reftime(const GribParsed *g)
{
	const unsigned char *p = g->pPds;
	struct tm t;
	memset(&t, 0, sizeof(t));
	int iCentury = (g_u(p, 3) >= 25) ? p[24] : 21;
	t.tm_year = (iCentury - 1) * 100 + p[12] - 1900;
	t.tm_mon = p[13] - 1;
	t.tm_mday = p[14];
	t.tm_hour = p[15];
	t.tm_min = p[16];
	return (long)timegm(&t);
}

/* Grid of the message: 0 regular lat/lon, 10 rotated lat/lon, -1 no grid or another kind. */
static int grib_grid(const GribParsed *g, int *pNi, int *pNj, long *pLa1, long *pLo1, long *pLa2, long *pLo2)
{
	if (g->pGds == NULL)
		return -1;
	const unsigned char *p = g->pGds;
	int iType = p[5];
	if ((iType != 0 && iType != 10) || (iType == 10 && g_u(p, 3) < 38))
		return -1;
	*pNi = (int)g_u(p + 6, 2);
	*pNj = (int)g_u(p + 8, 2);
	*pLa1 = g_s(p + 10, 3);
	*pLo1 = g_s(p + 13, 3);
	*pLa2 = g_s(p + 17, 3);
	*pLo2 = g_s(p + 20, 3);
	return iType;
}

/* Geographic coordinates (degrees) of every point of a rotated grid, in scanning order i first. */
static void grib_rotated_points(const GribParsed *g, int ni, int nj, float *afLon, float *afLat)
{
	const unsigned char *p = g->pGds;
	long la1 = g_s(p + 10, 3), lo1 = g_s(p + 13, 3), la2 = g_s(p + 17, 3), lo2 = g_s(p + 20, 3);
	double dSpLat = g_s(p + 32, 3) / 1000.0, dSpLon = g_s(p + 35, 3) / 1000.0;
	double d2r = M_PI / 180.0;
	double dPolLat = -dSpLat * d2r, dPolLon = (dSpLon - 180.0) * d2r;
	double s = sin(dPolLat), c = cos(dPolLat);
	for (int j = 0; j < nj; j++)
		for (int i = 0; i < ni; i++)
		{
			double rlon = (lo1 + (ni > 1 ? (double)(lo2 - lo1) * i / (ni - 1) : 0)) / 1000.0 * d2r;
			double rlat = (la1 + (nj > 1 ? (double)(la2 - la1) * j / (nj - 1) : 0)) / 1000.0 * d2r;
			double dLat = asin(c * cos(rlat) * cos(rlon) + s * sin(rlat));
			double a = -s * cos(rlon) * cos(rlat) + c * sin(rlat);
			double a1 = sin(dPolLon) * a - cos(dPolLon) * sin(rlon) * cos(rlat);
			double a2 = cos(dPolLon) * a + sin(dPolLon) * sin(rlon) * cos(rlat);
			afLat[j * ni + i] = (float)(dLat / d2r);
			afLon[j * ni + i] = (float)(atan2(a1, a2) / d2r);
		}
}

/* Values of a simply packed grid point field; missing points (bitmap) get -9999.
 * Returns the number of points, or -1 when the packing is not handled. */
static long grib_values(const GribParsed *g, long nPoints, float *out)
{
	const unsigned char *b = g->pBds;
	if (b[3] & 0xC0)
		return -1; /* spherical harmonics or complex packing */
	int iBits = b[10];
	double dR = g_ibm(b + 6), dE = pow(2.0, (double)g_s(b + 4, 2)), dD = pow(10.0, -(double)g_s(g->pPds + 26, 2));
	const unsigned char *pData = b + 11, *pEnd = b + g_u(b, 3);
	const unsigned char *pMap = (g->pBms != NULL && g_u(g->pBms + 4, 2) == 0) ? g->pBms + 6 : NULL;
	if (pMap != NULL && (unsigned long)((nPoints + 7) / 8) > g_u(g->pBms, 3) - 6)
		return -1;
	unsigned long lBit = 0;
	for (long k = 0; k < nPoints; k++)
	{
		if (pMap != NULL && !(pMap[k >> 3] & (0x80 >> (k & 7))))
		{
			out[k] = EXP_NODATA;
			continue;
		}
		unsigned long x = 0;
		for (int i = 0; i < iBits; i++, lBit++)
		{
			const unsigned char *q = pData + (lBit >> 3);
			if (q >= pEnd)
				return -1;
			x = (x << 1) | ((*q >> (7 - (lBit & 7))) & 1);
		}
		out[k] = (float)((dR + x * dE) * dD);
	}
	return nPoints;
}

/* Opens a file as a handle (1..GRIB_MAX_FILES); raises ExpException and returns 0 on failure. */
static jint grib_open_handle(JNIEnv *env, jstring sFileName)
{
	if (sFileName == NULL)
	{
		exp_throw(env, "Nome del file nullo");
		return 0;
	}
	const char *s = (*env)->GetStringUTFChars(env, sFileName, NULL);
	const char *sErr = NULL;
	int n = 0;
	GribMsg *a = grib_scan(s, &n, &sErr);
	if (a == NULL)
	{
		(*env)->ReleaseStringUTFChars(env, sFileName, s);
		exp_throw(env, sErr);
		return 0;
	}
	for (int h = 0; h < GRIB_MAX_FILES; h++)
		if (!s_aFiles[h].bUsed)
		{
			s_aFiles[h].bUsed = 1;
			s_aFiles[h].aMsgs = a;
			s_aFiles[h].nMsgs = n;
			s_aFiles[h].sPath = strdup(s);
			(*env)->ReleaseStringUTFChars(env, sFileName, s);
			return h + 1;
		}
	free(a);
	(*env)->ReleaseStringUTFChars(env, sFileName, s);
	exp_throw(env, "Troppi file GRIB aperti");
	return 0;
}

static GribFile *grib_file(JNIEnv *env, jint iHandle)
{
	if (iHandle < 1 || iHandle > GRIB_MAX_FILES || !s_aFiles[iHandle - 1].bUsed)
	{
		exp_throw(env, "Handle GRIB non valido");
		return NULL;
	}
	return &s_aFiles[iHandle - 1];
}

static jint grib_close_handle(JNIEnv *env, jint iHandle)
{
	GribFile *f = grib_file(env, iHandle);
	if (f == NULL)
		return -1;
	free(f->aMsgs);
	free(f->sPath);
	memset(f, 0, sizeof(*f));
	return 0;
}

/* Finds and reads the message of a level and hour; raises ExpException when there is none. */
static int grib_find(JNIEnv *env, GribFile *f, int iLevel, int iHours, GribParsed *g)
{
	for (int k = 0; k < f->nMsgs; k++)
	{
		if (grib_read(f->sPath, &f->aMsgs[k], g) != 0)
			continue;
		if (grib_level(g) == iLevel && grib_hour(g) == iHours)
			return 0;
		free(g->pBuf);
	}
	exp_throw(env, "Campo non presente nel file GRIB per livello e ora richiesti");
	return -1;
}

/* Values of the message as a new float[]; raises ExpException when they cannot be read. */
static jfloatArray grib_data_array(JNIEnv *env, const GribParsed *g)
{
	int ni, nj;
	long la1, lo1, la2, lo2;
	if (grib_grid(g, &ni, &nj, &la1, &lo1, &la2, &lo2) < 0)
	{
		exp_throw(env, "Griglia GRIB non gestita");
		return NULL;
	}
	long n = (long)ni * nj;
	float *p = (float *)malloc(sizeof(float) * (size_t)(n > 0 ? n : 1));
	if (grib_values(g, n, p) < 0)
	{
		free(p);
		exp_throw(env, "Impacchettamento GRIB non gestito");
		return NULL;
	}
	jfloatArray a = (*env)->NewFloatArray(env, (jsize)n);
	if (a != NULL && n > 0)
		(*env)->SetFloatArrayRegion(env, a, 0, (jsize)n, p);
	free(p);
	return a;
}

#endif
