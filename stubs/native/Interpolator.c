/*
 * Stand-in for the native library "Interpolator", loaded by
 * Experience.NativeInterfaces.Interpolator.Interpolator and Experience.Lib.Interpolator.
 * Plain regridding in place of the original algorithms:
 *  - ExpandWithCubicInterpolation and InterpolateSPLine3 resample linearly (bilinear in 2-D),
 *    not with cubic splines;
 *  - RegulateGrid and RegulateGridInterp give each cell of the regular output grid the value of
 *    the nearest valid input point (Thiessen); cells outside the input's extent get the undef value;
 *  - GetContour traces the level's contour by marching squares (a saddle split by the cell's mean),
 *    in grid units (column, row), its segments chained into polylines written one after another;
 *    cells with a corner at or below -9998 are left out;
 *  - BuildQuotaProiection projects fields given at heights: the highest value over the heights
 *    (horizontal) and over the rows (vertical), as described at the function.
 * Results go into the m_ fields of the Java object, as the Java side expects.
 */
#include "common.h"

#define NAME(m) Java_Experience_NativeInterfaces_Interpolator_Interpolator_##m

static void SetFloats(JNIEnv *env, jobject self, const char *sField, const float *p, int n)
{
	jfloatArray a = (*env)->NewFloatArray(env, n);
	if (a == NULL)
		return;
	if (n > 0)
		(*env)->SetFloatArrayRegion(env, a, 0, n, p);
	jclass c = (*env)->GetObjectClass(env, self);
	(*env)->SetObjectField(env, self, (*env)->GetFieldID(env, c, sField, "[F"), a);
}

static void SetInt(JNIEnv *env, jobject self, const char *sField, int i)
{
	jclass c = (*env)->GetObjectClass(env, self);
	(*env)->SetIntField(env, self, (*env)->GetFieldID(env, c, sField, "I"), i);
}

static void SetResult(JNIEnv *env, jobject self, const float *p, int iDimX, int iDimY)
{
	SetFloats(env, self, "m_afResult", p, iDimX * iDimY);
	SetInt(env, self, "m_iResultDimX", iDimX);
	SetInt(env, self, "m_iResultDimY", iDimY);
}

JNIEXPORT void JNICALL NAME(ExpandWithCubicInterpolation)(JNIEnv *env, jobject self, jfloatArray afInput,
	jint iInX, jint iInY, jint iOutX, jint iOutY, jfloat fUndef)
{
	if (afInput == NULL || iInX <= 0 || iInY <= 0 || iOutX <= 0 || iOutY <= 0
		|| (*env)->GetArrayLength(env, afInput) < iInX * iInY)
	{
		exp_throw(env, "Dimensioni non valide per l'interpolazione");
		return;
	}
	float *in = (*env)->GetFloatArrayElements(env, afInput, NULL);
	float *out = (float *)malloc(sizeof(float) * (size_t)iOutX * (size_t)iOutY);
	for (int y = 0; y < iOutY; y++)
	{
		double fy = (iOutY > 1) ? (double)y * (iInY - 1) / (iOutY - 1) : 0.0;
		int y0 = (int)fy, y1 = (y0 + 1 < iInY) ? y0 + 1 : y0;
		double wy = fy - y0;
		for (int x = 0; x < iOutX; x++)
		{
			double fx = (iOutX > 1) ? (double)x * (iInX - 1) / (iOutX - 1) : 0.0;
			int x0 = (int)fx, x1 = (x0 + 1 < iInX) ? x0 + 1 : x0;
			double wx = fx - x0;
			float v00 = in[y0 * iInX + x0], v01 = in[y0 * iInX + x1];
			float v10 = in[y1 * iInX + x0], v11 = in[y1 * iInX + x1];
			float v;
			if (v00 == fUndef || v01 == fUndef || v10 == fUndef || v11 == fUndef)
				/* an undefined neighbour: take the nearest input value as it is */
				v = in[(wy < 0.5 ? y0 : y1) * iInX + (wx < 0.5 ? x0 : x1)];
			else
				v = (float)((v00 * (1 - wx) + v01 * wx) * (1 - wy) + (v10 * (1 - wx) + v11 * wx) * wy);
			out[y * iOutX + x] = v;
		}
	}
	(*env)->ReleaseFloatArrayElements(env, afInput, in, JNI_ABORT);
	SetResult(env, self, out, iOutX, iOutY);
	free(out);
}

/* Nearest valid input point for each output cell, through a bucket grid over the input points. */
static void Regulate(JNIEnv *env, jobject self, jfloatArray afInput, jint iInX, jint iInY, jfloatArray afLat,
	jfloatArray afLon, jint iOutX, jint iOutY, jfloat fUndef, jfloat fLatS, jfloat fLonW, jfloat fLatN, jfloat fLonE)
{
	int n = iInX * iInY;
	if (iOutX <= 0 || iOutY <= 0 || n <= 0 || afInput == NULL || afLat == NULL || afLon == NULL
		|| (*env)->GetArrayLength(env, afInput) < n || (*env)->GetArrayLength(env, afLat) < n
		|| (*env)->GetArrayLength(env, afLon) < n)
	{
		exp_throw(env, "Griglia non valida");
		return;
	}
	float *in = (*env)->GetFloatArrayElements(env, afInput, NULL);
	float *lat = (*env)->GetFloatArrayElements(env, afLat, NULL);
	float *lon = (*env)->GetFloatArrayElements(env, afLon, NULL);
	float *out = (float *)malloc(sizeof(float) * (size_t)iOutX * (size_t)iOutY);

	/* extent of the valid input points */
	float fMinLon = 1e30f, fMaxLon = -1e30f, fMinLat = 1e30f, fMaxLat = -1e30f;
	int nValid = 0;
	for (int i = 0; i < n; i++)
	{
		if (in[i] == fUndef)
			continue;
		nValid++;
		if (lon[i] < fMinLon) fMinLon = lon[i];
		if (lon[i] > fMaxLon) fMaxLon = lon[i];
		if (lat[i] < fMinLat) fMinLat = lat[i];
		if (lat[i] > fMaxLat) fMaxLat = lat[i];
	}

	int nb = 1;
	while (nb * nb < nValid)
		nb++;
	double dBx = (fMaxLon - fMinLon) / nb, dBy = (fMaxLat - fMinLat) / nb;
	if (dBx <= 0) dBx = 1;
	if (dBy <= 0) dBy = 1;
	int *aiStart = (int *)calloc((size_t)nb * nb + 1, sizeof(int));
	int *aiPoints = (int *)malloc(sizeof(int) * (size_t)(nValid > 0 ? nValid : 1));
	int *aiCell = (int *)malloc(sizeof(int) * (size_t)n);
	for (int i = 0; i < n; i++)
	{
		aiCell[i] = -1;
		if (in[i] == fUndef)
			continue;
		int bx = (int)((lon[i] - fMinLon) / dBx), by = (int)((lat[i] - fMinLat) / dBy);
		if (bx >= nb) bx = nb - 1;
		if (by >= nb) by = nb - 1;
		aiCell[i] = by * nb + bx;
		aiStart[aiCell[i] + 1]++;
	}
	for (int b = 0; b < nb * nb; b++)
		aiStart[b + 1] += aiStart[b];
	int *aiFill = (int *)malloc(sizeof(int) * (size_t)nb * nb);
	memcpy(aiFill, aiStart, sizeof(int) * (size_t)nb * nb);
	for (int i = 0; i < n; i++)
		if (aiCell[i] >= 0)
			aiPoints[aiFill[aiCell[i]]++] = i;

	double dStepX = (double)(fLonE - fLonW) / iOutX, dStepY = (double)(fLatN - fLatS) / iOutY;
	for (int y = 0; y < iOutY; y++)
	{
		double dLat = fLatS + (y + 0.5) * dStepY;
		for (int x = 0; x < iOutX; x++)
		{
			double dLon = fLonW + (x + 0.5) * dStepX;
			float v = fUndef;
			if (nValid > 0 && dLon >= fMinLon && dLon <= fMaxLon && dLat >= fMinLat && dLat <= fMaxLat)
			{
				int bx = (int)((dLon - fMinLon) / dBx), by = (int)((dLat - fMinLat) / dBy);
				if (bx >= nb) bx = nb - 1;
				if (by >= nb) by = nb - 1;
				double dBest = 1e300;
				int iBest = -1;
				for (int r = 0; r <= nb; r++)
				{
					/* cells in ring r lie at least (r-1) bucket sizes away */
					double dRing = (r - 1) * (dBx < dBy ? dBx : dBy);
					if (iBest >= 0 && r > 0 && dRing * dRing > dBest)
						break;
					for (int cy = by - r; cy <= by + r; cy++)
						for (int cx = bx - r; cx <= bx + r; cx++)
						{
							if (cx < 0 || cy < 0 || cx >= nb || cy >= nb)
								continue;
							if (cx != bx - r && cx != bx + r && cy != by - r && cy != by + r)
								continue;
							int b = cy * nb + cx;
							for (int k = aiStart[b]; k < aiStart[b + 1]; k++)
							{
								int i = aiPoints[k];
								double dx = lon[i] - dLon, dy = lat[i] - dLat, d = dx * dx + dy * dy;
								if (d < dBest)
								{
									dBest = d;
									iBest = i;
								}
							}
						}
				}
				if (iBest >= 0)
					v = in[iBest];
			}
			out[y * iOutX + x] = v;
		}
	}
	free(aiStart);
	free(aiPoints);
	free(aiCell);
	free(aiFill);
	(*env)->ReleaseFloatArrayElements(env, afInput, in, JNI_ABORT);
	(*env)->ReleaseFloatArrayElements(env, afLat, lat, JNI_ABORT);
	(*env)->ReleaseFloatArrayElements(env, afLon, lon, JNI_ABORT);
	SetResult(env, self, out, iOutX, iOutY);
	free(out);
}

JNIEXPORT void JNICALL NAME(RegulateGridInterp)(JNIEnv *env, jobject self, jfloatArray afInput, jint iInX, jint iInY,
	jfloatArray afLat, jfloatArray afLon, jint iOutX, jint iOutY, jfloat fUndef, jfloat fLatS, jfloat fLonW,
	jfloat fLatN, jfloat fLonE, jint iMethod)
{
	Regulate(env, self, afInput, iInX, iInY, afLat, afLon, iOutX, iOutY, fUndef, fLatS, fLonW, fLatN, fLonE);
}

JNIEXPORT void JNICALL NAME(RegulateGrid)(JNIEnv *env, jobject self, jfloatArray afInput, jint iInX, jint iInY,
	jfloatArray afLat, jfloatArray afLon, jint iOutX, jint iOutY, jfloat fUndef, jfloat fLatS, jfloat fLonW,
	jfloat fLatN, jfloat fLonE)
{
	Regulate(env, self, afInput, iInX, iInY, afLat, afLon, iOutX, iOutY, fUndef, fLatS, fLonW, fLatN, fLonE);
}

/* Point where the fLevel contour crosses grid edge e (nodes i0, i1 of an nx-wide grid), stored in px, py. */
static void Crossing(const float *v, int nx, int i0, int i1, float fLevel, float *px, float *py, int e)
{
	float t = (v[i1] != v[i0]) ? (fLevel - v[i0]) / (v[i1] - v[i0]) : 0.5f;
	px[e] = i0 % nx + t * (i1 % nx - i0 % nx);
	py[e] = i0 / nx + t * (i1 / nx - i0 / nx);
}

JNIEXPORT void JNICALL NAME(GetContour)(JNIEnv *env, jobject self, jfloatArray afImg, jint iNumCols, jint iNumRows,
	jfloat fLevel)
{
	int nx = iNumCols, ny = iNumRows;
	if (afImg == NULL || nx < 2 || ny < 2 || (*env)->GetArrayLength(env, afImg) < nx * ny)
	{
		SetFloats(env, self, "m_afContourX", NULL, 0);
		SetFloats(env, self, "m_afContourY", NULL, 0);
		return;
	}
	float *v = (*env)->GetFloatArrayElements(env, afImg, NULL);
	/* edges: (x,y)-(x+1,y) is y*(nx-1)+x, (x,y)-(x,y+1) is nH+y*nx+x; each holds at most one crossing,
	 * shared by the segments (at most two) of the cells on either side */
	int nH = (nx - 1) * ny, nE = nH + nx * (ny - 1), nCells = (nx - 1) * (ny - 1), nSeg = 0;
	float *px = (float *)malloc(sizeof(float) * (size_t)nE), *py = (float *)malloc(sizeof(float) * (size_t)nE);
	int *aiSeg = (int *)malloc(sizeof(int) * 4 * (size_t)nCells), *aiLink = (int *)malloc(sizeof(int) * 2 * (size_t)nE);
	for (int e = 0; e < 2 * nE; e++)
		aiLink[e] = -1;
	/* marching squares: corners 0..3 counterclockwise from (x,y), side k from corner k to corner k+1 */
	for (int y = 0; y < ny - 1; y++)
		for (int x = 0; x < nx - 1; x++)
		{
			int c[4] = { y * nx + x, y * nx + x + 1, (y + 1) * nx + x + 1, (y + 1) * nx + x };
			int e[4] = { y * (nx - 1) + x, nH + y * nx + x + 1, (y + 1) * (nx - 1) + x, nH + y * nx + x };
			int k[4], n = 0;
			if (v[c[0]] <= EXP_UNDEF || v[c[1]] <= EXP_UNDEF || v[c[2]] <= EXP_UNDEF || v[c[3]] <= EXP_UNDEF)
				continue;
			for (int s = 0; s < 4; s++)
				if ((v[c[s]] >= fLevel) != (v[c[(s + 1) % 4]] >= fLevel))
				{
					Crossing(v, nx, c[s], c[(s + 1) % 4], fLevel, px, py, e[s]);
					k[n++] = s;
				}
			if (n == 4 && ((v[c[0]] + v[c[1]] + v[c[2]] + v[c[3]]) / 4 >= fLevel) == (v[c[0]] >= fLevel))
			{
				/* saddle, centre on the side of corners 0 and 2: cut off corners 1 and 3 */
				k[0] = 0; k[1] = 1; k[2] = 2; k[3] = 3;
			}
			else if (n == 4)
			{
				k[0] = 3; k[1] = 0; k[2] = 1; k[3] = 2;
			}
			for (int s = 0; s + 1 < n; s += 2)
			{
				int a = e[k[s]], b = e[k[s + 1]];
				aiSeg[2 * nSeg] = a;
				aiSeg[2 * nSeg + 1] = b;
				aiLink[2 * a + (aiLink[2 * a] >= 0)] = nSeg;
				aiLink[2 * b + (aiLink[2 * b] >= 0)] = nSeg;
				nSeg++;
			}
		}
	(*env)->ReleaseFloatArrayElements(env, afImg, v, JNI_ABORT);

	/* segments chained into polylines, one after another: open ones first (from an end), then rings */
	float *ox = (float *)malloc(sizeof(float) * (size_t)(2 * nSeg + 1)), *oy = (float *)malloc(sizeof(float) * (size_t)(2 * nSeg + 1));
	char *bUsed = (char *)calloc((size_t)nSeg + 1, 1);
	int nOut = 0;
	for (int iPass = 0; iPass < 2; iPass++)
		for (int s0 = 0; s0 < nSeg; s0++)
			for (int iEnd = 0; iEnd < 2 && !bUsed[s0]; iEnd++)
			{
				int e = aiSeg[2 * s0 + iEnd], s = s0;
				if (iPass == 0 && aiLink[2 * e + 1] >= 0)
					continue;
				ox[nOut] = px[e];
				oy[nOut++] = py[e];
				while (s >= 0 && !bUsed[s])
				{
					bUsed[s] = 1;
					e = (aiSeg[2 * s] == e) ? aiSeg[2 * s + 1] : aiSeg[2 * s];
					ox[nOut] = px[e];
					oy[nOut++] = py[e];
					s = (aiLink[2 * e] == s) ? aiLink[2 * e + 1] : aiLink[2 * e];
				}
			}
	SetFloats(env, self, "m_afContourX", ox, nOut);
	SetFloats(env, self, "m_afContourY", oy, nOut);
	free(px);
	free(py);
	free(aiSeg);
	free(aiLink);
	free(ox);
	free(oy);
	free(bUsed);
}

/* aafProjection[k] is the iNumCols x iNumRows field at height afQuotas[k] (row 0 southernmost).
 * Horizontal projection: each cell's highest value over the heights. Vertical projection
 * (iProjDimX x iProjDimY, row y at height y * iQuotaStep, row 0 lowest): for each column, the highest
 * value over the field's rows of the height at or below that row (the top height on its own row only),
 * the column taken in proportion. A quota's position is its row, quota / quota step. Values equal to
 * fUndef are left out; cells with none get fUndef. */
JNIEXPORT void JNICALL NAME(BuildQuotaProiection)(JNIEnv *env, jobject self, jobjectArray aafProjection,
	jfloatArray afQuotas, jint iProjDimX, jint iProjDimY, jint iNumCols, jint iNumRows, jint iQuotaStep, jfloat fUndef)
{
	jclass c = (*env)->GetObjectClass(env, self);
	int nH = (iNumCols > 0 && iNumRows > 0) ? iNumCols * iNumRows : 0;
	int nV = (iProjDimX > 0 && iProjDimY > 0) ? iProjDimX * iProjDimY : 0;
	int nQ = (afQuotas == NULL) ? 0 : (*env)->GetArrayLength(env, afQuotas);
	int nL = (aafProjection == NULL) ? 0 : (*env)->GetArrayLength(env, aafProjection);
	if (nL > nQ)
		nL = nQ;
	float *h = (float *)malloc(sizeof(float) * (size_t)(nH + 1)), *vp = (float *)malloc(sizeof(float) * (size_t)(nV + 1));
	jint *p = (jint *)malloc(sizeof(jint) * (size_t)(nQ + 1));
	for (int i = 0; i < nH; i++)
		h[i] = fUndef;
	for (int i = 0; i < nV; i++)
		vp[i] = fUndef;
	if (nQ > 0)
	{
		float *q = (*env)->GetFloatArrayElements(env, afQuotas, NULL);
		for (int i = 0; i < nQ; i++)
			p[i] = (iQuotaStep != 0) ? (jint)(q[i] / iQuotaStep) : 0;
		(*env)->ReleaseFloatArrayElements(env, afQuotas, q, JNI_ABORT);
	}
	for (int k = 0; k < nL; k++)
	{
		jfloatArray afLevel = (jfloatArray)(*env)->GetObjectArrayElement(env, aafProjection, k);
		if (afLevel == NULL || nH == 0 || (*env)->GetArrayLength(env, afLevel) < nH)
			continue;
		float *f = (*env)->GetFloatArrayElements(env, afLevel, NULL);
		for (int i = 0; i < nH; i++)
			if (f[i] != fUndef && (h[i] == fUndef || f[i] > h[i]))
				h[i] = f[i];
		for (int y = (p[k] > 0 ? p[k] : 0); y < iProjDimY && (y == p[k] || (k + 1 < nL && y < p[k + 1])); y++)
			for (int x = 0; x < iProjDimX; x++)
				for (int r = 0, col = (int)((long)x * iNumCols / iProjDimX); r < iNumRows; r++)
				{
					float fv = f[r * iNumCols + col];
					if (fv != fUndef && (vp[y * iProjDimX + x] == fUndef || fv > vp[y * iProjDimX + x]))
						vp[y * iProjDimX + x] = fv;
				}
		(*env)->ReleaseFloatArrayElements(env, afLevel, f, JNI_ABORT);
	}
	SetFloats(env, self, "m_afHorizzontalProjection", h, nH);
	SetFloats(env, self, "m_afVerticalProjection", vp, nV);
	jintArray aiPos = (*env)->NewIntArray(env, nQ);
	if (aiPos != NULL && nQ > 0)
		(*env)->SetIntArrayRegion(env, aiPos, 0, nQ, p);
	(*env)->SetObjectField(env, self, (*env)->GetFieldID(env, c, "m_aiQuotaPosition", "[I"), aiPos);
	free(h);
	free(vp);
	free(p);
}

/* Experience.Lib.Interpolator: linear resampling of aInput[iInOff, iInOff+iInLen) onto
 * aOutput[iOutOff, iOutOff+iOutLen), first and last samples aligned. */
JNIEXPORT void JNICALL Java_Experience_Lib_Interpolator_InterpolateSPLine3(JNIEnv *env, jobject self, jfloatArray aInput,
	jint iInOff, jint iInLen, jfloatArray aOutput, jint iOutOff, jint iOutLen, jfloat fFactor)
{
	if (aInput == NULL || aOutput == NULL || iInLen <= 0 || iOutLen <= 0 || iInOff < 0 || iOutOff < 0
		|| (*env)->GetArrayLength(env, aInput) < iInOff + iInLen
		|| (*env)->GetArrayLength(env, aOutput) < iOutOff + iOutLen)
		return;
	float *in = (float *)malloc(sizeof(float) * (size_t)iInLen);
	float *out = (float *)malloc(sizeof(float) * (size_t)iOutLen);
	(*env)->GetFloatArrayRegion(env, aInput, iInOff, iInLen, in);
	for (int i = 0; i < iOutLen; i++)
	{
		double f = (iOutLen > 1) ? (double)i * (iInLen - 1) / (iOutLen - 1) : 0.0;
		int i0 = (int)f, i1 = (i0 + 1 < iInLen) ? i0 + 1 : i0;
		out[i] = (float)(in[i0] + (in[i1] - in[i0]) * (f - i0));
	}
	(*env)->SetFloatArrayRegion(env, aOutput, iOutOff, iOutLen, out);
	free(in);
	free(out);
}
