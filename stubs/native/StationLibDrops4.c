/*
 * Stand-in for the station library behind
 * Experience.NativeInterfaces.StationLibDrops4.StationLibDrops4. That class loads no library itself
 * (the hosting process provides its native methods); this one is built as "StationLibDrops4",
 * loaded with System.loadLibrary("StationLibDrops4") or through Interpolator_Thiessen_IQD, which
 * is linked with it.
 * It serves the database the object's configuration file names (m_sConfigFile: expSens40.conf is
 * DROPS4, the others CF) from the station network file the StationSupplierDrops stand-in
 * (Stubs.Services.StationServiceDrops4Servant) reads for it, stations-drops4.txt or stations-cf.txt
 * of the folder named by the Java system property exp.stationsDir (default stubs/services), in the
 * format of stationlib.h, kept in memory once read (an unreadable file raises ExpException):
 *  - stations (all four bounds -1 = no window; suppliers, sensor classes, groups "stereotype" or
 *    "stereotype%name" of sRaggr and the FilterData of GetStationsEx2 as that servant selects them)
 *    come through AddStation (GetStationData and GetStationDataByName, by id or by name ignoring
 *    case, add the station's sensors through AddSensor), sensor lists and StationAnagEx as arrays;
 *    a sensor is named by its id;
 *  - GetSensorDataDrops4_NEW gives each sensor's readings in [sDt1, sDt2] from its first one
 *    (a1iStartTime, sDt1 if none) at its own step (a1iTimeStep, 0 for an unknown sensor), gaps
 *    undef; with bNoObservationData every value is undef; i_mcm_TimeStep is the least common
 *    multiple of the steps; dates not in yyyyMMddHHmm raise ExpException;
 *  - ImportaDatiARPAL adds the readings of each ARPAL_SensorData: its tag is
 *    "<station code>_<sensor class>" of a station of the supplier named sSupplier, each line
 *    "<yyyyMMddHHmm>;<value>" (a reading at the same time is replaced; other tags and lines are
 *    skipped); DumpDrops4Data_NEW adds the rows of its data to the sensors named, each from
 *    a1iStartTime at a1iTimeStep;
 *  - maps: inverse-distance (weight 1 / d^fExpWeight, degrees; 2 if <= 0) interpolation of the
 *    value of each station of the suppliers named in sSupplier (','-separated, empty = all) with a
 *    sensor of the class sOutputSensors (a number; rain, 2, if none) over the hour up to the newest
 *    reading of that class (rain: sum; others: mean); iPreFilter != 0 and GetMapEx_Filtered leave
 *    out rain readings above the hourly limit; regular grids have round(span / step) cells a side
 *    over the window, row 0 northern, values at cell centres; cells without stations get the
 *    no-data value; iPluviometer counts the stations giving a value, iIn those inside the window
 *    (the points' bounding box for the irregular forms); sStationId and fParameter are not used;
 *  - stereotypes are the parts before '%' of the station groups, their names the parts after it,
 *    GetRaggruppamentiList the groups; sensors have none;
 *  - no-data, undef, hourly rainfall limit, suppliers and registry modification time of the
 *    network; no reference date, no record; ImportaDatiEx keeps nothing.
 */
#include "stationlib.h"

#define NAME(m) Java_Experience_NativeInterfaces_StationLibDrops4_StationLibDrops4_##m

/* The network of the object's database; NULL with an ExpException raised if it can't be read */
static SLNet *Net(JNIEnv *env, jobject self)
{
	jstring s = (jstring)(*env)->GetObjectField(env, self,
		(*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "m_sConfigFile", SL_STR));
	const char *p = (s == NULL) ? NULL : (*env)->GetStringUTFChars(env, s, NULL);
	int bDrops4 = p != NULL && strstr(p, "40") != NULL;
	if (p != NULL)
		(*env)->ReleaseStringUTFChars(env, s, p);
	return sl_net_in_dir(env, bDrops4 ? "stations-drops4.txt" : "stations-cf.txt");
}

JNIEXPORT jfloat JNICALL NAME(GetHourlyRainfallLimit)(JNIEnv *env, jobject self)
{
	SLNet *n = Net(env, self);
	return (n == NULL) ? FLT_MAX : n->rainfilter;
}

JNIEXPORT jfloat JNICALL NAME(GetNoDataValue)(JNIEnv *env, jobject self)
{
	SLNet *n = Net(env, self);
	return (n == NULL) ? EXP_NODATA : n->nodata;
}

JNIEXPORT jfloat JNICALL NAME(GetUndefValue)(JNIEnv *env, jobject self)
{
	SLNet *n = Net(env, self);
	return (n == NULL) ? EXP_UNDEF : n->undef;
}

JNIEXPORT void JNICALL NAME(ImportaDatiEx)(JNIEnv *env, jobject self, jstring sDirectory, jstring sSupplier,
	jboolean bOverwrite)
{
}

JNIEXPORT void JNICALL NAME(ImportaDatiARPAL)(JNIEnv *env, jobject self, jstring sSupplier, jobjectArray aoData)
{
	SLNet *n = Net(env, self);
	if (n == NULL || aoData == NULL)
		return;
	const char *sSup = (sSupplier == NULL) ? "" : (*env)->GetStringUTFChars(env, sSupplier, NULL);
	int iSup = -1;
	for (int i = 0; i < n->nsup; i++)
		if (strcasecmp(n->sup[i].name, sSup) == 0)
			iSup = n->sup[i].id;
	if (sSupplier != NULL)
		(*env)->ReleaseStringUTFChars(env, sSupplier, sSup);
	for (int i = 0; i < (*env)->GetArrayLength(env, aoData); i++)
	{
		jobject o = (*env)->GetObjectArrayElement(env, aoData, i);
		jclass c = (*env)->GetObjectClass(env, o);
		jstring jTag = (jstring)(*env)->GetObjectField(env, o, (*env)->GetFieldID(env, c, "m_sTAGSens", SL_STR));
		jobjectArray aLines = (jobjectArray)(*env)->GetObjectField(env, o, (*env)->GetFieldID(env, c, "m_sLines", "[" SL_STR));
		const char *sTag = (jTag == NULL) ? NULL : (*env)->GetStringUTFChars(env, jTag, NULL);
		const char *p = (sTag == NULL) ? NULL : strrchr(sTag, '_');
		SLSensor *oSensor = NULL;
		for (int k = 0; k < n->nst && p != NULL && oSensor == NULL; k++)
			if (n->st[k].supplier == iSup && strlen(n->st[k].code) == (size_t)(p - sTag) && strncmp(n->st[k].code, sTag, p - sTag) == 0)
				for (int j = 0; j < n->nse && oSensor == NULL; j++)
					if (n->se[j].station == n->st[k].id && n->se[j].cls == atoi(p + 1))
						oSensor = &n->se[j];
		if (sTag != NULL)
			(*env)->ReleaseStringUTFChars(env, jTag, sTag);
		for (int k = 0; oSensor != NULL && aLines != NULL && k < (*env)->GetArrayLength(env, aLines); k++)
		{
			jstring jLine = (jstring)(*env)->GetObjectArrayElement(env, aLines, k);
			const char *sLine = (jLine == NULL) ? NULL : (*env)->GetStringUTFChars(env, jLine, NULL);
			char *e;
			int t = (int)exp_time(sLine);
			float v = (t < 0 || sLine[12] != ';') ? 0 : strtof(sLine + 13, &e);
			if (t >= 0 && sLine[12] == ';' && e != sLine + 13)
				sl_put(oSensor, t, v);
			if (sLine != NULL)
				(*env)->ReleaseStringUTFChars(env, jLine, sLine);
			(*env)->DeleteLocalRef(env, jLine);
		}
	}
}

JNIEXPORT void JNICALL NAME(GetStationData)(JNIEnv *env, jobject self, jint iStationId)
{
	SLNet *n = Net(env, self);
	SLStation *s = (n == NULL) ? NULL : sl_station(n, iStationId);
	if (s != NULL)
		sl_add_station(env, self, n, s, 1);
}

JNIEXPORT void JNICALL NAME(GetStationDataByName)(JNIEnv *env, jobject self, jstring sName)
{
	SLNet *n = Net(env, self);
	SLStation *s = (n == NULL) ? NULL : sl_by_name(env, n, sName);
	if (s != NULL)
		sl_add_station(env, self, n, s, 1);
}

JNIEXPORT jobjectArray JNICALL NAME(GetSensorList)(JNIEnv *env, jobject self, jintArray aiStationId)
{
	SLNet *n = Net(env, self);
	return (n == NULL) ? NULL : sl_sensor_list(env, n, aiStationId);
}

static void Stations(JNIEnv *env, jobject self, float *afWin, jintArray aiSupplier, jintArray aiSensorClass, jstring sRaggr)
{
	SLNet *n = Net(env, self);
	if (n != NULL)
		sl_add_stations(env, self, n, afWin, aiSupplier, aiSensorClass, sRaggr);
}

JNIEXPORT void JNICALL NAME(GetStations__FFFF_3I_3ILjava_lang_String_2)(JNIEnv *env, jobject self, jfloat fLonLeft,
	jfloat fLatBottom, jfloat fLonRight, jfloat fLatTop, jintArray aiSupplier, jintArray aiSensorClass, jstring sRaggr)
{
	float afWin[4] = { fLonLeft, fLatBottom, fLonRight, fLatTop };
	Stations(env, self, afWin, aiSupplier, aiSensorClass, sRaggr);
}

JNIEXPORT void JNICALL NAME(GetStations___3I_3ILjava_lang_String_2)(JNIEnv *env, jobject self, jintArray aiSupplier,
	jintArray aiSensorClass, jstring sRaggr)
{
	Stations(env, self, NULL, aiSupplier, aiSensorClass, sRaggr);
}

JNIEXPORT jobjectArray JNICALL NAME(GetStationsEx2)(JNIEnv *env, jobject self, jfloat fLonLeft, jfloat fLatBottom,
	jfloat fLonRight, jfloat fLatTop, jintArray aiSupplier, jintArray aiSensorClass, jstring sRaggr,
	jobjectArray aoFilter)
{
	SLNet *n = Net(env, self);
	float afWin[4] = { fLonLeft, fLatBottom, fLonRight, fLatTop };
	return (n == NULL) ? NULL : sl_stations_ex(env, n, afWin, aiSupplier, aiSensorClass, sRaggr, aoFilter);
}

JNIEXPORT jobjectArray JNICALL NAME(GetStationsEx)(JNIEnv *env, jobject self, jfloat fLonLeft, jfloat fLatBottom,
	jfloat fLonRight, jfloat fLatTop, jintArray aiSupplier, jintArray aiSensorClass, jstring sRaggr)
{
	return NAME(GetStationsEx2)(env, self, fLonLeft, fLatBottom, fLonRight, fLatTop, aiSupplier, aiSensorClass, sRaggr, NULL);
}

/* The parts before (bAfter 0) or after '%' of the station groups (of the stereotype sOf, if not NULL), once each */
static jobjectArray Groups(JNIEnv *env, jobject self, int bAfter, jstring jOf, int bWhole)
{
	SLNet *n = Net(env, self);
	if (n == NULL)
		return NULL;
	const char *sOf = (jOf == NULL) ? NULL : (*env)->GetStringUTFChars(env, jOf, NULL);
	char asFound[256][128], sGroup[128];
	int k = 0;
	for (int i = 0; i < n->nst; i++)
	{
		const char *p = n->st[i].groups;
		while (sl_item(&p, sGroup, sizeof(sGroup)))
		{
			char *q = strchr(sGroup, '%');
			if (q == NULL)
				continue;
			*q = 0;
			if (sOf != NULL && strcasecmp(sGroup, sOf) != 0)
				continue;
			if (bWhole)
				*q = '%';
			const char *v = (bAfter && !bWhole) ? q + 1 : sGroup;
			int j = 0;
			while (j < k && strcmp(asFound[j], v) != 0)
				j++;
			if (j == k && k < 256)
				snprintf(asFound[k++], 128, "%s", v);
		}
	}
	if (sOf != NULL)
		(*env)->ReleaseStringUTFChars(env, jOf, sOf);
	jobjectArray a = (*env)->NewObjectArray(env, k, (*env)->FindClass(env, "java/lang/String"), NULL);
	for (int i = 0; i < k; i++)
		(*env)->SetObjectArrayElement(env, a, i, (*env)->NewStringUTF(env, asFound[i]));
	return a;
}

JNIEXPORT jobjectArray JNICALL NAME(GetStereotipiCentraline)(JNIEnv *env, jobject self)
{
	return Groups(env, self, 0, NULL, 0);
}

JNIEXPORT jobjectArray JNICALL NAME(GetStereotipiSensori)(JNIEnv *env, jobject self)
{
	return exp_empty_objects(env, "java/lang/String");
}

JNIEXPORT jobjectArray JNICALL NAME(GetNomiByStereotipoCentraline)(JNIEnv *env, jobject self, jstring sStereotipo)
{
	return (sStereotipo == NULL) ? exp_empty_objects(env, "java/lang/String") : Groups(env, self, 1, sStereotipo, 0);
}

JNIEXPORT jobjectArray JNICALL NAME(GetNomiByStereotipoSensori)(JNIEnv *env, jobject self, jstring sStereotipo)
{
	return exp_empty_objects(env, "java/lang/String");
}

JNIEXPORT void JNICALL NAME(DumpDrops4Data_1NEW)(JNIEnv *env, jobject self, jintArray aiStationId, jobject oData)
{
	SLNet *n = Net(env, self);
	if (n == NULL || aiStationId == NULL || oData == NULL)
		return;
	jclass c = (*env)->GetObjectClass(env, oData);
	jobjectArray aaf = (jobjectArray)(*env)->GetObjectField(env, oData, (*env)->GetFieldID(env, c, "a2fData", "[[F"));
	jintArray aStep = (jintArray)(*env)->GetObjectField(env, oData, (*env)->GetFieldID(env, c, "a1iTimeStep", "[I"));
	jintArray aStart = (jintArray)(*env)->GetObjectField(env, oData, (*env)->GetFieldID(env, c, "a1iStartTime", "[I"));
	for (int i = 0; aaf != NULL && aStep != NULL && aStart != NULL && i < (*env)->GetArrayLength(env, aiStationId); i++)
	{
		jint iId, iStep, iStart;
		(*env)->GetIntArrayRegion(env, aiStationId, i, 1, &iId);
		(*env)->GetIntArrayRegion(env, aStep, i, 1, &iStep);
		(*env)->GetIntArrayRegion(env, aStart, i, 1, &iStart);
		jfloatArray af = (jfloatArray)(*env)->GetObjectArrayElement(env, aaf, i);
		SLSensor *o = sl_sensor(n, -1, iId);
		int k = (af == NULL || o == NULL) ? 0 : (*env)->GetArrayLength(env, af);
		jfloat *p = (k > 0) ? (*env)->GetFloatArrayElements(env, af, NULL) : NULL;
		for (int j = 0; j < k; j++)
			sl_put(o, iStart + j * iStep, p[j]);
		if (p != NULL)
			(*env)->ReleaseFloatArrayElements(env, af, p, JNI_ABORT);
	}
}

static int Gcd(int a, int b)
{
	return (b == 0) ? a : Gcd(b, a % b);
}

JNIEXPORT void JNICALL NAME(GetSensorDataDrops4_1NEW)(JNIEnv *env, jobject self, jint iSensorClass,
	jintArray aiStationId, jstring sDt1, jstring sDt2, jobject oData, jboolean bNoObservationData)
{
	int t1 = sl_jtime(env, sDt1), t2 = sl_jtime(env, sDt2);
	if (t1 < 0 || t2 < 0)
	{
		exp_throw(env, "Date non valide (yyyyMMddHHmm)");
		return;
	}
	if (oData == NULL)
	{
		exp_throw(env, "Dati nulli");
		return;
	}
	SLNet *n = Net(env, self);
	if (n == NULL)
		return;
	int k = (aiStationId == NULL) ? 0 : (*env)->GetArrayLength(env, aiStationId), iMcm = 0;
	jint *aiStep = (jint *)malloc(sizeof(jint) * (size_t)(k + 1)), *aiStart = (jint *)malloc(sizeof(jint) * (size_t)(k + 1));
	jobjectArray aaf = (*env)->NewObjectArray(env, k, (*env)->FindClass(env, "[F"), NULL);
	for (int i = 0; i < k; i++)
	{
		jint iId;
		(*env)->GetIntArrayRegion(env, aiStationId, i, 1, &iId);
		SLSensor *o = sl_sensor(n, iSensorClass, iId);
		int j0 = 0, j1 = -1;
		aiStep[i] = (o == NULL) ? 0 : o->step;
		aiStart[i] = t1;
		iMcm = (aiStep[i] <= 0) ? iMcm : (iMcm == 0) ? aiStep[i] : iMcm / Gcd(iMcm, aiStep[i]) * aiStep[i];
		while (o != NULL && j0 < o->nr && o->r[j0].t < t1)
			j0++;
		for (int j = j0; o != NULL && j < o->nr && o->r[j].t <= t2; j++)
			j1 = j;
		int m = (j1 < j0 || o->step <= 0) ? 0 : (o->r[j1].t - o->r[j0].t) / o->step + 1;
		float *af = (float *)malloc(sizeof(float) * (size_t)(m + 1));
		for (int j = 0; j < m; j++)
			af[j] = n->undef;
		for (int j = j0; m > 0 && j <= j1; j++)
			if (!bNoObservationData)
				af[(o->r[j].t - o->r[j0].t) / o->step] = o->r[j].v;
		if (m > 0)
			aiStart[i] = o->r[j0].t;
		jfloatArray a = (*env)->NewFloatArray(env, m);
		(*env)->SetFloatArrayRegion(env, a, 0, m, af);
		(*env)->SetObjectArrayElement(env, aaf, i, a);
		(*env)->DeleteLocalRef(env, a);
		free(af);
	}
	jintArray aStep = (*env)->NewIntArray(env, k), aStart = (*env)->NewIntArray(env, k);
	(*env)->SetIntArrayRegion(env, aStep, 0, k, aiStep);
	(*env)->SetIntArrayRegion(env, aStart, 0, k, aiStart);
	free(aiStep);
	free(aiStart);
	jclass c = (*env)->GetObjectClass(env, oData);
	(*env)->SetObjectField(env, oData, (*env)->GetFieldID(env, c, "a2fData", "[[F"), aaf);
	(*env)->SetObjectField(env, oData, (*env)->GetFieldID(env, c, "a1iTimeStep", "[I"), aStep);
	(*env)->SetObjectField(env, oData, (*env)->GetFieldID(env, c, "a1iStartTime", "[I"), aStart);
	(*env)->SetIntField(env, oData, (*env)->GetFieldID(env, c, "i_mcm_TimeStep", "I"), iMcm);
}

/* Supplier ids of the ','-separated names of sSupplier (NULL for none = all) */
static jintArray Suppliers(JNIEnv *env, SLNet *n, jstring sSupplier)
{
	const char *s = (sSupplier == NULL) ? NULL : (*env)->GetStringUTFChars(env, sSupplier, NULL), *p = s;
	char sName[256];
	jint ai[256];
	int k = 0, bAny = 0;
	while (sl_item(&p, sName, sizeof(sName)))
		for (int i = 0; sName[0] != 0 && i < n->nsup && (bAny = 1); i++)
			if (strcasecmp(n->sup[i].name, sName) == 0 && k < 256)
				ai[k++] = n->sup[i].id;
	if (s != NULL)
		(*env)->ReleaseStringUTFChars(env, sSupplier, s);
	if (!bAny)
		return NULL;
	if (k == 0)
		ai[k++] = -1; /* names of no supplier: no station */
	jintArray a = (*env)->NewIntArray(env, k);
	(*env)->SetIntArrayRegion(env, a, 0, k, ai);
	return a;
}

/* The class of sOutputSensors and the hour up to its newest reading */
static int Span(JNIEnv *env, SLNet *n, jstring sOutputSensors, int *piFrom, int *piTo)
{
	const char *s = (sOutputSensors == NULL) ? NULL : (*env)->GetStringUTFChars(env, sOutputSensors, NULL);
	int iClass = (s == NULL || atoi(s) <= 0) ? SL_RAIN : atoi(s);
	if (s != NULL)
		(*env)->ReleaseStringUTFChars(env, sOutputSensors, s);
	*piTo = 0;
	for (int i = 0; i < n->nse; i++)
		if (n->se[i].cls == iClass && n->se[i].nr > 0 && n->se[i].r[n->se[i].nr - 1].t > *piTo)
			*piTo = n->se[i].r[n->se[i].nr - 1].t;
	*piFrom = *piTo - 3600;
	return iClass;
}

/* Stations giving a value inside the window */
static int Inside(JNIEnv *env, SLNet *n, jobject oWindow, jfloatArray afLon, jfloatArray afLat, int iClass, int iFrom,
	int iTo, jintArray aiSup, int bFilter)
{
	float afWin[4] = { -1, -1, -1, -1 };
	if (oWindow != NULL)
	{
		afWin[0] = exp_get_float(env, oWindow, "getLongitudeLeft");
		afWin[1] = exp_get_float(env, oWindow, "getLatitudeBottom");
		afWin[2] = exp_get_float(env, oWindow, "getLongitudeRight");
		afWin[3] = exp_get_float(env, oWindow, "getLatitudeTop");
	}
	else
		for (int i = 0; i < (*env)->GetArrayLength(env, afLon) && i < (*env)->GetArrayLength(env, afLat); i++)
		{
			jfloat x, y;
			(*env)->GetFloatArrayRegion(env, afLon, i, 1, &x);
			(*env)->GetFloatArrayRegion(env, afLat, i, 1, &y);
			afWin[0] = (i == 0 || x < afWin[0]) ? x : afWin[0];
			afWin[2] = (i == 0 || x > afWin[2]) ? x : afWin[2];
			afWin[1] = (i == 0 || y < afWin[1]) ? y : afWin[1];
			afWin[3] = (i == 0 || y > afWin[3]) ? y : afWin[3];
		}
	jintArray aiCls = (*env)->NewIntArray(env, 1);
	jint iCls = iClass;
	(*env)->SetIntArrayRegion(env, aiCls, 0, 1, &iCls);
	int k, iIn = 0;
	int *ai = sl_select(env, n, afWin, aiSup, aiCls, NULL, NULL, &k);
	for (int i = 0; i < k; i++)
		for (int j = 0; j < n->nse; j++)
			if (n->se[j].station == n->st[ai[i]].id && n->se[j].cls == iClass)
				iIn += sl_aggregate(n, &n->se[j], iFrom, iTo, 'M', bFilter) != n->undef;
	free(ai);
	return iIn;
}

static jfloatArray Map(JNIEnv *env, jobject self, jobject oWindow, jfloatArray afLon, jfloatArray afLat, jfloat fStepLon,
	jfloat fStepLat, jstring sSupplier, jstring sOutputSensors, jfloat fExpWeight, jobject oRows, jobject oCols,
	jobject oPluviometer, jobject oIn, int bFilter)
{
	SLNet *n = Net(env, self);
	if (n == NULL)
		return NULL;
	int iFrom, iTo, iValid, iTotal, iClass = Span(env, n, sOutputSensors, &iFrom, &iTo);
	float fPower = (fExpWeight > 0) ? fExpWeight : 2;
	jintArray aiSup = Suppliers(env, n, sSupplier);
	jfloatArray a = (afLon == NULL && oWindow != NULL)
		? sl_window_map(env, n, oWindow, fStepLon, fStepLat, oCols, oRows, iClass, iFrom, iTo, 0, NULL, aiSup, n->nodata,
			bFilter, fPower, &iValid, &iTotal)
		: sl_points_map(env, n, afLon, afLat, iClass, iFrom, iTo, 0, NULL, aiSup, n->nodata, bFilter, fPower, &iValid, &iTotal);
	exp_set_int_holder(env, oPluviometer, iValid);
	if (oIn != NULL)
		exp_set_int_holder(env, oIn, Inside(env, n, oWindow, afLon, afLat, iClass, iFrom, iTo, aiSup, bFilter));
	return a;
}

JNIEXPORT jfloatArray JNICALL NAME(GetMap)(JNIEnv *env, jobject self, jobject oWindow, jfloat fStepLon, jfloat fStepLat,
	jstring sSupplier, jstring sOutputSensors, jfloat fExpWeight, jobject oRows, jobject oCols, jint iPreFilter,
	jstring sStationId)
{
	return Map(env, self, oWindow, NULL, NULL, fStepLon, fStepLat, sSupplier, sOutputSensors, fExpWeight, oRows, oCols, NULL,
		NULL, iPreFilter != 0);
}

JNIEXPORT jfloatArray JNICALL NAME(GetMapEx)(JNIEnv *env, jobject self, jobject oWindow, jfloat fStepLon,
	jfloat fStepLat, jstring sSupplier, jstring sOutputSensors, jfloat fExpWeight, jobject oRows, jobject oCols,
	jfloat fParameter, jobject oPluviometer, jobject oIn, jint iPreFilter, jstring sStationId)
{
	return Map(env, self, oWindow, NULL, NULL, fStepLon, fStepLat, sSupplier, sOutputSensors, fExpWeight, oRows, oCols,
		oPluviometer, oIn, iPreFilter != 0);
}

JNIEXPORT jfloatArray JNICALL NAME(GetMapEx_1Filtered)(JNIEnv *env, jobject self, jobject oWindow, jfloat fStepLon,
	jfloat fStepLat, jstring sSupplier, jstring sOutputSensors, jfloat fExpWeight, jobject oRows, jobject oCols,
	jfloat fParameter, jobject oPluviometer, jobject oIn, jint iPreFilter, jstring sStationId)
{
	return Map(env, self, oWindow, NULL, NULL, fStepLon, fStepLat, sSupplier, sOutputSensors, fExpWeight, oRows, oCols,
		oPluviometer, oIn, 1);
}

JNIEXPORT jfloatArray JNICALL NAME(GetMapIrr)(JNIEnv *env, jobject self, jfloatArray afLon, jfloatArray afLat,
	jint iRows, jint iCols, jstring sSupplier, jstring sOutputSensors, jfloat fExpWeight, jint iPreFilter,
	jstring sStationId)
{
	return Map(env, self, NULL, afLon, afLat, 0, 0, sSupplier, sOutputSensors, fExpWeight, NULL, NULL, NULL, NULL,
		iPreFilter != 0);
}

JNIEXPORT jfloatArray JNICALL NAME(GetMapIrrEx)(JNIEnv *env, jobject self, jfloatArray afLon, jfloatArray afLat,
	jint iRows, jint iCols, jstring sSupplier, jstring sOutputSensors, jfloat fExpWeight, jint iPreFilter,
	jstring sStationId, jfloat fParameter, jobject oPluviometer, jobject oIn)
{
	return Map(env, self, NULL, afLon, afLat, 0, 0, sSupplier, sOutputSensors, fExpWeight, NULL, NULL, oPluviometer, oIn,
		iPreFilter != 0);
}

JNIEXPORT jint JNICALL NAME(GetAnagraficaLastModificationTime)(JNIEnv *env, jobject self)
{
	SLNet *n = Net(env, self);
	return (n == NULL) ? 0 : n->modified;
}

JNIEXPORT jobjectArray JNICALL NAME(GetSupplierList)(JNIEnv *env, jobject self)
{
	SLNet *n = Net(env, self);
	return (n == NULL) ? NULL : sl_suppliers(env, n);
}

JNIEXPORT jobjectArray JNICALL NAME(GetRaggruppamentiList)(JNIEnv *env, jobject self)
{
	return Groups(env, self, 0, NULL, 1);
}

JNIEXPORT jintArray JNICALL NAME(GetReferenceDatesBetween)(JNIEnv *env, jobject self, jint iDateFrom, jint iDateTo)
{
	return (*env)->NewIntArray(env, 0);
}

JNIEXPORT jobjectArray JNICALL NAME(GetRecordData)(JNIEnv *env, jobject self, jint iStationId)
{
	return exp_empty_objects(env, "Experience/NativeInterfaces/StationLibDrops4/StationlibRecord");
}

JNIEXPORT jint JNICALL NAME(RestoreRecordData)(JNIEnv *env, jobject self, jobjectArray aoRecords)
{
	return 0;
}
