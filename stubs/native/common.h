/*
 * Helpers shared by the stand-ins of the native libraries in this folder (not a library itself).
 * Each stand-in C file includes it; every function is static so each library gets its own copy.
 */
#ifndef EXP_STUB_COMMON_H
#define EXP_STUB_COMMON_H

#include <ctype.h>
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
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

/* Formula of one variable x (or X): numbers, + - * /, parentheses and unary minus, e.g. "x*0.5-32".
 * exp_formula puts the value at dX in *pdRet and returns 1; 0 when the formula is malformed. */
typedef struct { const char *s; double dX; int bErr; } exp_expr;

static double exp_expr_sum(exp_expr *p);

/* Skips blanks and gives the next character. */
static char exp_expr_next(exp_expr *p)
{
	while (*p->s == ' ' || *p->s == '\t')
		p->s++;
	return *p->s;
}

static double exp_expr_atom(exp_expr *p)
{
	char c = exp_expr_next(p);
	if (c == '-')
	{
		p->s++;
		return -exp_expr_atom(p);
	}
	if (c == 'x' || c == 'X')
	{
		p->s++;
		return p->dX;
	}
	if (c == '(')
	{
		p->s++;
		double d = exp_expr_sum(p);
		if (exp_expr_next(p) != ')')
			p->bErr = 1;
		else
			p->s++;
		return d;
	}
	/* digits with an optional fraction, read without the locale */
	double d = 0, dScale = 1;
	int nDigits = 0;
	for (; *p->s >= '0' && *p->s <= '9'; p->s++, nDigits++)
		d = d * 10 + (*p->s - '0');
	if (*p->s == '.')
		for (p->s++; *p->s >= '0' && *p->s <= '9'; p->s++, nDigits++)
			d += (*p->s - '0') * (dScale /= 10);
	if (nDigits == 0)
	{
		p->bErr = 1;
		return 0;
	}
	return d;
}

static double exp_expr_product(exp_expr *p)
{
	double d = exp_expr_atom(p);
	for (char c; (c = exp_expr_next(p)) == '*' || c == '/';)
	{
		p->s++;
		double d2 = exp_expr_atom(p);
		d = (c == '*') ? d * d2 : d / d2;
	}
	return d;
}

static double exp_expr_sum(exp_expr *p)
{
	double d = exp_expr_product(p);
	for (char c; (c = exp_expr_next(p)) == '+' || c == '-';)
	{
		p->s++;
		double d2 = exp_expr_product(p);
		d = (c == '+') ? d + d2 : d - d2;
	}
	return d;
}

static int exp_formula(const char *sFormula, double dX, double *pdRet)
{
	exp_expr e = { sFormula, dX, 0 };
	*pdRet = exp_expr_sum(&e);
	return (e.bErr == 0 && exp_expr_next(&e) == 0) ? 1 : 0;
}

/* The 256 values of a formula at the bytes 0..255 (adTable[256]); 0 when it is malformed. */
static int exp_formula_table(JNIEnv *env, jstring sFormula, double *adTable)
{
	if (sFormula == NULL)
		return 0;
	const char *s = (*env)->GetStringUTFChars(env, sFormula, NULL);
	int iOk = 1;
	for (int i = 0; i < 256 && iOk; i++)
		iOk = exp_formula(s, (double)i, &adTable[i]);
	(*env)->ReleaseStringUTFChars(env, sFormula, s);
	return iOk;
}

/* ---- settings (NIRains, NIMSGfornitore) ---- */
#include <stdio.h>

/* Copies the jstring s (or "" when null) into sBuf[iSize]; returns sBuf. */
static char *exp_string(JNIEnv *env, jstring s, char *sBuf, size_t iSize)
{
	const char *p = (s == NULL) ? NULL : (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(sBuf, iSize, "%s", p == NULL ? "" : p);
	if (p != NULL)
		(*env)->ReleaseStringUTFChars(env, s, p);
	return sBuf;
}

/* The Java system property sName (a stand-in's setting), or sDefault when unset, into sBuf[iSize]. */
static char *exp_setting(JNIEnv *env, const char *sName, const char *sDefault, char *sBuf, size_t iSize)
{
	jclass c = (*env)->FindClass(env, "java/lang/System");
	jmethodID m = (*env)->GetStaticMethodID(env, c, "getProperty", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	return exp_string(env, (jstring)(*env)->CallStaticObjectMethod(env, c, m, (*env)->NewStringUTF(env, sName),
		(*env)->NewStringUTF(env, sDefault)), sBuf, iSize);
}

/* Unix seconds (GMT) of a "yyyyMMddHHmm" date; -1 when it is not one (fewer than 12 digits). */
static long exp_time(const char *s)
{
	if (s == NULL || strlen(s) < 12)
		return -1;
	for (int i = 0; i < 12; i++)
		if (s[i] < '0' || s[i] > '9')
			return -1;
	struct tm t;
	memset(&t, 0, sizeof(t));
	sscanf(s, "%4d%2d%2d%2d%2d", &t.tm_year, &t.tm_mon, &t.tm_mday, &t.tm_hour, &t.tm_min);
	t.tm_year -= 1900;
	t.tm_mon -= 1;
	return (long)timegm(&t);
}

/* An ESRI ASCII grid, the format of stubs/services/dem.asc: the header lines ncols, nrows, xllcorner,
 * yllcorner, cellsize and NODATA_value, then the values, rows from north to south. */
typedef struct { int nCols, nRows; double dLonLL, dLatLL, dCell, dNoData; float *af; } exp_grid;

/* Reads the grid of sPath into *g (g->af to be freed by the caller; the values the file lacks are
 * NODATA_value). Answers the count of values read, -1 when the file or its header can't be read. */
static int exp_grid_read(const char *sPath, exp_grid *g)
{
	char sKey[64] = "";
	int n = 0;
	memset(g, 0, sizeof(*g));
	g->dNoData = EXP_NODATA;
	FILE *f = fopen(sPath, "r");
	if (f == NULL)
		return -1;
	/* header lines up to the first value */
	while (fscanf(f, "%63s", sKey) == 1 && isalpha((unsigned char)sKey[0]))
	{
		double d = 0;
		if (fscanf(f, "%lf", &d) != 1)
			break;
		if (strcasecmp(sKey, "ncols") == 0) g->nCols = (int)d;
		else if (strcasecmp(sKey, "nrows") == 0) g->nRows = (int)d;
		else if (strcasecmp(sKey, "xllcorner") == 0) g->dLonLL = d;
		else if (strcasecmp(sKey, "yllcorner") == 0) g->dLatLL = d;
		else if (strcasecmp(sKey, "cellsize") == 0) g->dCell = d;
		else if (strcasecmp(sKey, "nodata_value") == 0) g->dNoData = d;
	}
	if (g->nCols > 0 && g->nRows > 0 && g->dCell > 0)
		g->af = (float *)malloc(sizeof(float) * (size_t)g->nCols * (size_t)g->nRows);
	if (g->af != NULL && !isalpha((unsigned char)sKey[0]))
		g->af[n++] = strtof(sKey, NULL);
	while (g->af != NULL && n < g->nCols * g->nRows && fscanf(f, "%f", &g->af[n]) == 1)
		n++;
	fclose(f);
	for (int i = n; g->af != NULL && i < g->nCols * g->nRows; i++)
		g->af[i] = (float)g->dNoData;
	return g->af == NULL ? -1 : n;
}

/* The value of the cell holding (dLon, dLat) in *pf; 0 when that is outside the grid or no data. */
static int exp_grid_at(const exp_grid *g, double dLon, double dLat, float *pf)
{
	int iCol = (int)floor((dLon - g->dLonLL) / g->dCell), iRow = (int)floor((dLat - g->dLatLL) / g->dCell);
	if (iCol < 0 || iCol >= g->nCols || iRow < 0 || iRow >= g->nRows)
		return 0;
	*pf = g->af[(g->nRows - 1 - iRow) * g->nCols + iCol];
	return *pf != (float)g->dNoData;
}

#endif
