/*
 * Stand-in for the native contouring library "NIContour" (Experience.NativeInterfaces.Contour.NIContour,
 * used by Lib.Suppliers.Data.Maps.ContourFeatureClass): plain marching squares.
 * InitContour and InitContourIrr take, in the order ContourFeatureClass passes them: the grid of
 * iDimX x iDimY values (row-major, row 0 first), the first and last cell in x and in y (1-based),
 * the coordinates, the number of levels and the levels. InitContour has one x a column and one y a
 * row; InitContourIrr one x and one y a point (row-major too). Each level is a plane: the boundary
 * of the area at or above the level, as closed polylines (outside the cells counts as below every
 * level, so a line that reaches the edge follows it), each point interpolated linearly along a side
 * of a cell; a saddle cell joins its corners above when the mean of its four corners is above.
 * The polylines of a plane are asked for by its level.
 */
#include "common.h"

#define MAX_CONTOURS 256

typedef struct
{
	int iNumPoints;
	float *afX, *afY;
} Poly;

typedef struct
{
	float fLevel;
	int iNumPoly;
	Poly *aoPoly;
} Plane;

typedef struct
{
	int bUsed;
	int iNumPlanes;
	Plane *aoPlanes;
} Contour;

static Contour s_aContours[MAX_CONTOURS];

/* The window's nodes with a border node all round, by border index: values and coordinates */
typedef struct
{
	const float *afImg, *afX, *afY;
	int iDimX, bIrr, iX0, iY0, iNX, iNY;
} Grid;

static int Clamp(int i, int n)
{
	return i < 0 ? 0 : (i >= n ? n - 1 : i);
}

/* Value and coordinates of a node; a border node has the coordinates of its inner neighbour */
static double Node(const Grid *g, int i, int j, double *x, double *y)
{
	int c = g->iX0 + Clamp(i - 1, g->iNX), r = g->iY0 + Clamp(j - 1, g->iNY);
	*x = g->bIrr ? g->afX[r * g->iDimX + c] : g->afX[c];
	*y = g->bIrr ? g->afY[r * g->iDimX + c] : g->afY[r];
	if (i < 1 || j < 1 || i > g->iNX || j > g->iNY)
		return -1e30;
	return g->afImg[r * g->iDimX + c];
}

/* The point where the level crosses an edge (id: a side of a cell of the bordered window) */
static void Cross(const Grid *g, int iEdge, double fLevel, float *x, float *y)
{
	int iPX = g->iNX + 2, bV = iEdge >= iPX * (g->iNY + 2);
	int k = bV ? iEdge - iPX * (g->iNY + 2) : iEdge, i = k % iPX, j = k / iPX;
	double x1, y1, x2, y2;
	double v1 = Node(g, i, j, &x1, &y1), v2 = Node(g, i + !bV, j + bV, &x2, &y2);
	double t = (fLevel - v1) / (v2 - v1);
	*x = (float)(x1 + t * (x2 - x1));
	*y = (float)(y1 + t * (y2 - y1));
}

/* Sides joined in a cell by corner code (1 = lower left, 2 = lower right, 4 = upper right, 8 = upper
 * left at or above the level); sides 0 = lower, 1 = right, 2 = upper, 3 = left */
static const signed char s_aiSides[16][4] =
{
	{ -1, -1, -1, -1 }, { 3, 0, -1, -1 }, { 0, 1, -1, -1 }, { 3, 1, -1, -1 },
	{ 1, 2, -1, -1 }, { 3, 0, 1, 2 }, { 0, 2, -1, -1 }, { 3, 2, -1, -1 },
	{ 2, 3, -1, -1 }, { 0, 2, -1, -1 }, { 0, 1, 2, 3 }, { 1, 2, -1, -1 },
	{ 1, 3, -1, -1 }, { 0, 1, -1, -1 }, { 3, 0, -1, -1 }, { -1, -1, -1, -1 }
};

static void ContourPlane(const Grid *g, Plane *p)
{
	int iPX = g->iNX + 2, iPY = g->iNY + 2, iEdges = 2 * iPX * iPY, iMaxSeg = 2 * (iPX - 1) * (iPY - 1);
	int *aiSeg = malloc(sizeof(int) * 2 * (size_t)iMaxSeg), *aiAt = malloc(sizeof(int) * 2 * (size_t)iEdges);
	char *abUsed = calloc((size_t)iMaxSeg, 1);
	int iNumSeg = 0;
	double x, y, fLevel = p->fLevel;
	for (int k = 0; k < 2 * iEdges; k++)
		aiAt[k] = -1;
	for (int j = 0; j < iPY - 1; j++)
		for (int i = 0; i < iPX - 1; i++)
		{
			double a = Node(g, i, j, &x, &y), b = Node(g, i + 1, j, &x, &y);
			double c = Node(g, i + 1, j + 1, &x, &y), d = Node(g, i, j + 1, &x, &y);
			int iCode = (a >= fLevel) | (b >= fLevel) << 1 | (c >= fLevel) << 2 | (d >= fLevel) << 3;
			if ((iCode == 5 || iCode == 10) && (a + b + c + d) / 4 >= fLevel)
				iCode ^= 15;
			int aiEdge[4] = { j * iPX + i, iPX * iPY + j * iPX + i + 1, (j + 1) * iPX + i, iPX * iPY + j * iPX + i };
			for (int s = 0; s < 4 && s_aiSides[iCode][s] >= 0; s += 2)
			{
				for (int e = 0; e < 2; e++)
				{
					int iEdge = aiEdge[(int)s_aiSides[iCode][s + e]];
					aiSeg[2 * iNumSeg + e] = iEdge;
					aiAt[2 * iEdge + (aiAt[2 * iEdge] >= 0)] = iNumSeg;
				}
				iNumSeg++;
			}
		}
	/* each segment chain is a closed polyline; its first point is repeated at the end */
	float *afX = malloc(sizeof(float) * (size_t)(iNumSeg + 2)), *afY = malloc(sizeof(float) * (size_t)(iNumSeg + 2));
	for (int s0 = 0; s0 < iNumSeg; s0++)
	{
		if (abUsed[s0])
			continue;
		abUsed[s0] = 1;
		int n = 0, s = s0, iEdge = aiSeg[2 * s0 + 1];
		Cross(g, aiSeg[2 * s0], fLevel, &afX[n], &afY[n]);
		n++;
		Cross(g, iEdge, fLevel, &afX[n], &afY[n]);
		n++;
		for (;;)
		{
			s = (aiAt[2 * iEdge] == s) ? aiAt[2 * iEdge + 1] : aiAt[2 * iEdge];
			if (s < 0 || abUsed[s])
				break;
			abUsed[s] = 1;
			iEdge = (aiSeg[2 * s] == iEdge) ? aiSeg[2 * s + 1] : aiSeg[2 * s];
			Cross(g, iEdge, fLevel, &afX[n], &afY[n]);
			n++;
		}
		p->aoPoly = realloc(p->aoPoly, sizeof(Poly) * (size_t)(p->iNumPoly + 1));
		Poly *o = &p->aoPoly[p->iNumPoly++];
		o->iNumPoints = n;
		o->afX = malloc(sizeof(float) * (size_t)n);
		o->afY = malloc(sizeof(float) * (size_t)n);
		memcpy(o->afX, afX, sizeof(float) * (size_t)n);
		memcpy(o->afY, afY, sizeof(float) * (size_t)n);
	}
	free(afX);
	free(afY);
	free(aiSeg);
	free(aiAt);
	free(abUsed);
}

/* Contours cells iX0..iX1, iY0..iY1 (1-based) at each level; a handle 1..MAX_CONTOURS, 0 if it can't */
static jint Init(JNIEnv *env, jfloatArray afImg, jint iDimX, jint iDimY, jint iX0, jint iX1, jint iY0, jint iY1,
	jfloatArray afX, jfloatArray afY, jint iNumLevels, jfloatArray afLevels, int bIrr)
{
	if (afImg == NULL || afX == NULL || afY == NULL || afLevels == NULL || iDimX <= 0 || iDimY <= 0
		|| (*env)->GetArrayLength(env, afImg) < iDimX * iDimY || iX0 < 1 || iX1 < iX0 || iX1 > iDimX - 1
		|| iY0 < 1 || iY1 < iY0 || iY1 > iDimY - 1 || iNumLevels < 0 || (*env)->GetArrayLength(env, afLevels) < iNumLevels
		|| (*env)->GetArrayLength(env, afX) < (bIrr ? iDimX * iDimY : iDimX)
		|| (*env)->GetArrayLength(env, afY) < (bIrr ? iDimX * iDimY : iDimY))
		return 0;
	int h = 0;
	while (h < MAX_CONTOURS && s_aContours[h].bUsed)
		h++;
	if (h == MAX_CONTOURS)
		return 0;
	Contour *o = &s_aContours[h];
	Grid g;
	g.afImg = (*env)->GetFloatArrayElements(env, afImg, NULL);
	g.afX = (*env)->GetFloatArrayElements(env, afX, NULL);
	g.afY = (*env)->GetFloatArrayElements(env, afY, NULL);
	g.iDimX = iDimX;
	g.bIrr = bIrr;
	g.iX0 = iX0 - 1;
	g.iY0 = iY0 - 1;
	g.iNX = iX1 - iX0 + 2;
	g.iNY = iY1 - iY0 + 2;
	float *pfLevels = (*env)->GetFloatArrayElements(env, afLevels, NULL);
	o->bUsed = 1;
	o->iNumPlanes = iNumLevels;
	o->aoPlanes = calloc((size_t)iNumLevels + 1, sizeof(Plane));
	for (int k = 0; k < iNumLevels; k++)
	{
		o->aoPlanes[k].fLevel = pfLevels[k];
		ContourPlane(&g, &o->aoPlanes[k]);
	}
	(*env)->ReleaseFloatArrayElements(env, afLevels, pfLevels, JNI_ABORT);
	(*env)->ReleaseFloatArrayElements(env, afImg, (float *)g.afImg, JNI_ABORT);
	(*env)->ReleaseFloatArrayElements(env, afX, (float *)g.afX, JNI_ABORT);
	(*env)->ReleaseFloatArrayElements(env, afY, (float *)g.afY, JNI_ABORT);
	return h + 1;
}

static Contour *Get(jint h)
{
	return (h < 1 || h > MAX_CONTOURS || !s_aContours[h - 1].bUsed) ? NULL : &s_aContours[h - 1];
}

static Poly *GetPoly(jint h, jfloat fLevel, jint iPoly)
{
	Contour *o = Get(h);
	for (int k = 0; o != NULL && k < o->iNumPlanes; k++)
		if (o->aoPlanes[k].fLevel == fLevel)
			return (iPoly >= 0 && iPoly < o->aoPlanes[k].iNumPoly) ? &o->aoPlanes[k].aoPoly[iPoly] : NULL;
	return NULL;
}

#define NAME(m) Java_Experience_NativeInterfaces_Contour_NIContour_##m

JNIEXPORT jint JNICALL NAME(InitContour)(JNIEnv *env, jobject self, jfloatArray afImg, jint iDimX, jint iDimY,
	jint iX0, jint iX1, jint iY0, jint iY1, jfloatArray afX, jfloatArray afY, jint iNumLevels, jfloatArray afLevels)
{
	return Init(env, afImg, iDimX, iDimY, iX0, iX1, iY0, iY1, afX, afY, iNumLevels, afLevels, 0);
}

JNIEXPORT jint JNICALL NAME(InitContourIrr)(JNIEnv *env, jobject self, jfloatArray afImg, jint iDimX, jint iDimY,
	jint iX0, jint iX1, jint iY0, jint iY1, jfloatArray afX, jfloatArray afY, jint iNumLevels, jfloatArray afLevels)
{
	return Init(env, afImg, iDimX, iDimY, iX0, iX1, iY0, iY1, afX, afY, iNumLevels, afLevels, 1);
}

JNIEXPORT jint JNICALL NAME(getNumOfPlanes)(JNIEnv *env, jobject self, jint hContour)
{
	Contour *o = Get(hContour);
	return (o == NULL) ? -1 : o->iNumPlanes;
}

JNIEXPORT jint JNICALL NAME(getNumOfPoly)(JNIEnv *env, jobject self, jint hContour, jfloat fLevel)
{
	Contour *o = Get(hContour);
	for (int k = 0; o != NULL && k < o->iNumPlanes; k++)
		if (o->aoPlanes[k].fLevel == fLevel)
			return o->aoPlanes[k].iNumPoly;
	return 0;
}

JNIEXPORT jint JNICALL NAME(getPolyNumPoints)(JNIEnv *env, jobject self, jint hContour, jfloat fLevel, jint iPoly)
{
	Poly *p = GetPoly(hContour, fLevel, iPoly);
	return (p == NULL) ? 0 : p->iNumPoints;
}

JNIEXPORT jint JNICALL NAME(getPolyDataPoints)(JNIEnv *env, jobject self, jint hContour, jfloat fLevel, jint iPoly,
	jfloatArray afX, jfloatArray afY)
{
	Poly *p = GetPoly(hContour, fLevel, iPoly);
	if (p == NULL || afX == NULL || afY == NULL)
		return 0;
	int n = p->iNumPoints;
	if ((*env)->GetArrayLength(env, afX) < n || (*env)->GetArrayLength(env, afY) < n)
		n = ((*env)->GetArrayLength(env, afX) < (*env)->GetArrayLength(env, afY)) ? (*env)->GetArrayLength(env, afX) : (*env)->GetArrayLength(env, afY);
	(*env)->SetFloatArrayRegion(env, afX, 0, n, p->afX);
	(*env)->SetFloatArrayRegion(env, afY, 0, n, p->afY);
	return n;
}

JNIEXPORT jint JNICALL NAME(deleteContour)(JNIEnv *env, jobject self, jint hContour)
{
	Contour *o = Get(hContour);
	if (o == NULL)
		return -1;
	for (int k = 0; k < o->iNumPlanes; k++)
	{
		for (int i = 0; i < o->aoPlanes[k].iNumPoly; i++)
		{
			free(o->aoPlanes[k].aoPoly[i].afX);
			free(o->aoPlanes[k].aoPoly[i].afY);
		}
		free(o->aoPlanes[k].aoPoly);
	}
	free(o->aoPlanes);
	memset(o, 0, sizeof(*o));
	return 0;
}
