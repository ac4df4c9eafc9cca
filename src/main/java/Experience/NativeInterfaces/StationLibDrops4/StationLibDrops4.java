/*
 * Java side of a native station library: native calls report results and errors back into this
 * object, and public wrappers turn those into return values or exceptions. Each wrapper clears the
 * error code, empties the shared result vector, calls native code, then calls CheckError before
 * reading the vector, so results arrive through AddStation, AddSensor or AddValue and failures
 * through SetError. GetSensorData fetches sensor series one calendar-month chunk at a time and
 * resamples them to a requested step. ImportaARPAL downloads ".txt" files from a directory listing
 * and passes their lines to a native import.
 */
package Experience.NativeInterfaces.StationLibDrops4;

import Experience.Corba.StructuresDefinition.DatabaseStationService;
import Experience.Corba.StructuresDefinition.FilterData;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Corba.StructuresDefinition.SupplierAnag;
import Experience.Data.ExpDate;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Suppliers.Drops.V3_5.ExtractLinksFromURL;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import org.omg.CORBA.IntHolder;

public class StationLibDrops4
{
 /**
  * Per-sensor value vectors filled by AddValue_arr; it stays null unless assigned, and
  * AddValue_arr needs at least as many vectors as the array it receives.
  */
 private Vector<Float>[] m_afValues_arr=null;
 /**
  * Filled by AddValue; m_aiDates gets one date per AddValue or AddValue_arr call.
  */
 private Vector<Float> m_afValues=new Vector<Float>();
 private Vector<Integer> m_aiDates=new Vector<Integer>();
 /**
  * Station records gathered during a native query; the wrappers empty it before each query and
  * read it after CheckError.
  */
 private Vector<StationAnag> m_aoStationAnag=new Vector<StationAnag>();
 private Vector<SensorAnag> m_aoSensorAnag=new Vector<SensorAnag>();

 /**
  * Zero means no error; SetError sets code and message, EraseError resets only the code.
  */
 private int m_iErrorCode=0;
 private String m_sErrorMessage="";
 private String m_sConfigFile;

 /**
  * Selects the station database and, in the constructor, which configuration path is stored.
  */
 public enum Database {
    CF, DROPS4;

   /**
    * The final throw is reached only by a constant that has no case in the switch.
    */
   public DatabaseStationService toCorba() throws ExpException {
    switch (this) {
     case CF:
      return DatabaseStationService.CF;
     case DROPS4:
      return DatabaseStationService.DROPS4;
    }
    throw new ExpException("Database Unknown");
   }

   /**
    * Maps by numeric value, 1 to CF and 2 to DROPS4; any other value throws an unchecked
    * RuntimeException rather than ExpException.
    */
   public static Database fromCorba(DatabaseStationService db) {
    switch (db.value()) {
     case 1:
      return CF;
     case 2:
      return DROPS4;
    }
    throw new RuntimeException("Unknown");
   }
 }

 /**
  * Output of GetSensorDataDrops4_NEW, one row per station in the order of the station id array;
  * sample i of station s belongs to time a1iStartTime[s] + i * a1iTimeStep[s].
  */
 public static class Drops4_Data_NEW {
  public float a2fData[][];      // [ISensorId] [NData]
  public int   a1iTimeStep[];    // [ISensorId] -> Secondi
  public int   a1iStartTime[];   // [ISensorId]
  public int   i_mcm_TimeStep;
 }

 /**
  * The existence of the directory checked below selects the Windows path; otherwise the Unix path
  * is stored.
  */
 public StationLibDrops4(Database eDatabase)
 {
  switch (eDatabase)
  {
   case CF:
    if (!new File("c:\\StationLib_WIN32").exists()) //Linux
     m_sConfigFile = "/usr/local/bin/Experience/etc/expSens.conf";
    else //Windows
     m_sConfigFile = "c:\\Acrotec\\expSensoriDB.conf";
    break;
   case DROPS4:
    if (!new File("c:\\StationLib_WIN32").exists()) //Linux
     m_sConfigFile = "/usr/local/bin/Experience/etc/expSens40.conf";
    else //Windows
     m_sConfigFile = "c:\\Acrotec\\expSens40.conf";
    break;
  }
 }

 /**
  * Looks up by m_iStationId and copies the first record into the caller's object; null strings
  * become "_", and an empty result throws.
  */
 public void FillStationAnag(StationAnag oStation) throws ExpException
 {
  EraseError();
  m_aoStationAnag.removeAllElements();
  GetStationData(oStation.m_iStationId);
  CheckError();

  if(m_aoStationAnag.size()<1)
   throw new ExpException("Impossibile ottenere l'anagrafica per la stazione di codice "+oStation.m_iStationId);

  StationAnag oResult=m_aoStationAnag.firstElement();
  oStation.m_fLat=oResult.m_fLat;
  oStation.m_fLon=oResult.m_fLon;
  oStation.m_iAltitude=oResult.m_iAltitude;
  oStation.m_sCity=(oResult.m_sCity==null)?"_":oResult.m_sCity;
  oStation.m_sCode=(oResult.m_sCode==null)?"_":oResult.m_sCode;
  oStation.m_sDistrict=(oResult.m_sDistrict==null)?"_":oResult.m_sDistrict;
  oStation.m_sName=(oResult.m_sName==null)?"_":oResult.m_sName;
  oStation.m_sNation=(oResult.m_sNation==null)?"_":oResult.m_sNation;
  oStation.m_sRegion=(oResult.m_sRegion==null)?"_":oResult.m_sRegion;
 }

 /**
  * Same as FillStationAnag but keyed on m_sName; the id is copied back while the name is left
  * unchanged, and the error message shows the caller's id from before the lookup.
  */
 public void FillStationAnagByName(StationAnag oStation) throws ExpException
 {
  EraseError();
  m_aoStationAnag.removeAllElements();
  GetStationDataByName(oStation.m_sName);
  CheckError();

  if(m_aoStationAnag.size()<1)
   throw new ExpException("Impossibile ottenere l'anagrafica per la stazione di codice "+oStation.m_iStationId);

  StationAnag oResult=m_aoStationAnag.firstElement();
  oStation.m_iStationId=oResult.m_iStationId;
  oStation.m_fLat=oResult.m_fLat;
  oStation.m_fLon=oResult.m_fLon;
  oStation.m_iAltitude=oResult.m_iAltitude;
  oStation.m_sCity=(oResult.m_sCity==null)?"_":oResult.m_sCity;
  oStation.m_sCode=(oResult.m_sCode==null)?"_":oResult.m_sCode;
  oStation.m_sDistrict=(oResult.m_sDistrict==null)?"_":oResult.m_sDistrict;
  oStation.m_sNation=(oResult.m_sNation==null)?"_":oResult.m_sNation;
  oStation.m_sRegion=(oResult.m_sRegion==null)?"_":oResult.m_sRegion;
 }

 public SensorAnag[][] GetSensors(int aiStationId[]) throws ExpException // Stub implementato in C++
 {
  return GetSensorList(aiStationId);
 }

 /**
  * Returns the stations collected by the native call as an array, in the order they were added; an
  * empty result gives an empty array.
  */
 public StationAnag[] GetAllStations(int aiSupplier[], int aiSensorClass[], String sRaggr) throws ExpException //Senza rettangolo. Stub implementato in C++
 {
  EraseError();
  m_aoStationAnag.removeAllElements();
  GetStations(aiSupplier, aiSensorClass, sRaggr);
  CheckError();
  StationAnag aoRet[] = new StationAnag[m_aoStationAnag.size()];
  m_aoStationAnag.toArray(aoRet);
  return aoRet;
 }

 /**
  * Passes -1 for each of the four bounds in place of a rectangle.
  */
 public StationAnagEx[] GetAllStationsEx(int aiSupplier[], int aiSensorClass[], String sRaggr) throws ExpException
 {
  return GetStationsEx(-1, -1, -1, -1, aiSupplier, aiSensorClass, sRaggr);
 }

 /**
  * As the overload without coordinates, restricted to the given longitude and latitude bounds.
  */
 public StationAnag[] GetAllStations(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, int aiSupplier[], int aiSensorClass[], String sRaggr) throws ExpException // Stub implementato in C++
 {
  EraseError();
  m_aoStationAnag.removeAllElements();
  GetStations(fLonLeft, fLatBottom, fLonRight, fLatTop, aiSupplier, aiSensorClass, sRaggr);
  CheckError();
  StationAnag aoRet[] = new StationAnag[m_aoStationAnag.size()];
  m_aoStationAnag.toArray(aoRet);
  return aoRet;
 }

 public StationAnagEx[] GetAllStationsEx(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, int aiSupplier[], int aiSensorClass[], String sRaggr) throws ExpException
 {
  return GetStationsEx(fLonLeft, fLatBottom, fLonRight, fLatTop, aiSupplier, aiSensorClass, sRaggr);
 }

 /**
  * Builds a string of year, two-digit month, day 01 and "0000"; a month value of 11 plus 2 gives
  * 13, which rolls over to month 1 of the next year.
  */
 private ExpDate GetNextMonthFirstInstant(ExpDate dt) throws ExpException
 {
  //Restituisce l'istante di tempo relativo al primo giorno del mese successivo a quello di riferimento
  int iDay = 1;
  int iMonth = dt.GetMonth() + 2;
  int iYear = dt.GetYear();

  if(iMonth==13) { iMonth=1; iYear++; }

  String sFirstDayOfMonth = String.format("%d%02d%02d0000", iYear, iMonth, iDay);

  ExpDate dtRet = new ExpDate(sFirstDayOfMonth);

  return dtRet;
 }

 /**
  * afValues needs one vector per station id; values are appended to them, and dates are appended
  * to aiDates only while handling station 0, so all stations share one date list. Times are ints
  * from ExpDate.GetTime, -9998 marks a missing value, and iSensorClass 2 is summed instead of
  * sampled.
  */
 public void GetSensorData(int iSensorClass, int iStationId[], String sDt1, String sDt2, int iStep, Vector<Float>[] afValues, Vector<Integer> aiDates) throws ExpException
 {
  //Richiede dati sensori rispettando il passo desiderato (iStep), un mese alla volta.

  int tEnd = (new ExpDate(sDt2)).GetTime();
  // Per-station cursor holding the next output time; it persists across month chunks, so each
  // chunk continues where the previous one stopped.
  int iBegin[] = new int[iStationId.length];

  for (int i=0; i<iBegin.length; i++)
   iBegin[i] = (new ExpDate(sDt1)).GetTime();

  int tBeg = (new ExpDate(sDt1)).GetTime();
  int tEnd_old = (new ExpDate(sDt2)).GetTime();
  int tDate1 = tBeg;
  int tDate2 = tEnd;
  // The first chunk ends at the first instant of the next month or at the overall end, whichever
  // is earlier.
  tDate2 = Math.min(GetNextMonthFirstInstant(new ExpDate(tDate1)).GetTime(), tDate2);

  while (tDate1 <= tEnd_old)
  {
   Drops4_Data_NEW dataOut = new Drops4_Data_NEW();

   GetSensorDataDrops4_NEW(iSensorClass, iStationId, new ExpDate(tDate1).GetString(), new ExpDate(tDate2).GetString(), dataOut, false);

   // Non-rain classes: an output time takes the native sample with exactly that time, else -9998.
   if (iSensorClass != 2) // La classe pluviometro ha l'aggregazione di default (somma)
   {
    // dataOut contiene dati con il passo nativo del sensore
    // --> vanno riportati al passo richiesto
    for(int iSens = 0; iSens<iStationId.length; iSens++)
    {
     int iIdx = 0; // Indice dei dati di dataOut
     // Example: cursor 0, iStep 600, native step 300 gives samples at 0, 300, 600; time 0 matches
     // index 0, and time 600 skips index 1 and matches index 2. With native step 900, time 600
     // meets 900 > 600 and gets -9998.
     while (iBegin[iSens] <=  tDate2)
     {
      boolean bInserted = false;

      // iIdx is not reset between output times, so each sample is scanned at most once per chunk.
      while(iIdx < dataOut.a2fData[iSens].length)
      {
       int tTimeRef = dataOut.a1iStartTime[iSens] + iIdx * dataOut.a1iTimeStep[iSens];

       if (tTimeRef == iBegin[iSens])
       {
        afValues[iSens].add(dataOut.a2fData[iSens][iIdx++]);

        if(iSens == 0)
         aiDates.add(iBegin[iSens]);

        bInserted = true;

        break;
       }
       else if (tTimeRef > iBegin[iSens])
        break;
       else
        ++iIdx;
      }

      if (!bInserted)
      {
       afValues[iSens].add(-9998f);

       if(iSens == 0)
        aiDates.add(iBegin[iSens]);
      }

      iBegin[iSens] += iStep;
     }
    }
   }
   else // Classe pluviometro -> default equivale a Somma
   {
    for(int iSens = 0; iSens<iStationId.length; iSens++)
    {
     int iIdx = 0;

     // Native step no larger than iStep: each output sums the not yet consumed samples up to the
     // cursor. Example: native 300, iStep 900, cursor 900 sums the samples at 300, 600 and 900;
     // values at or below -9998 are skipped, and -9998 is written only if none remain.
     if (dataOut.a1iTimeStep[iSens] <= iStep)
     {
      while (iBegin[iSens] <=  tDate2)
      {
       float fSum = 0;
       boolean bSomeData = false;

       // Prendo tutti i dati fino a iBegin e li sommo
       while ((iIdx < dataOut.a2fData[iSens].length) && (dataOut.a1iStartTime[iSens]+ iIdx*dataOut.a1iTimeStep[iSens] <= iBegin[iSens]))
       {
        if(dataOut.a2fData[iSens][iIdx] > -9998f)
        {
         fSum += dataOut.a2fData[iSens][iIdx];
         bSomeData = true;
        }
        iIdx++;
       }

       if (iSens == 0)
        aiDates.add(iBegin[iSens]);

       // Salvo il valore cumulato
       if (bSomeData)
        afValues[iSens].add(fSum);
       else
        afValues[iSens].add(-9998f);

       iBegin[iSens] += iStep;
      }
     }
     else
     {
      // Passo del sensore maggiore di quello richiesto: ogni dato viene distribuito sui passi che copre

      while (iIdx < dataOut.a2fData[iSens].length)
      {
       int tTimeRef = dataOut.a1iStartTime[iSens] + iIdx * dataOut.a1iTimeStep[iSens];

       if (dataOut.a2fData[iSens][iIdx] > -9998f)
       {
        // Conto i passi coperti dal dato, poi lo divido in parti uguali
        int iMultiplicity = 0;
        while (iBegin[iSens] <= tTimeRef)
        {
         if (iSens == 0)
          aiDates.add(iBegin[iSens]);

         iBegin[iSens] += iStep;
         ++iMultiplicity;
        }

        // Rewinds the cursor so the second loop writes values for exactly the times the first loop
        // counted.
        iBegin[iSens] -= iStep*iMultiplicity;

        while (iBegin[iSens] <= tTimeRef)
        {
         afValues[iSens].add(dataOut.a2fData[iSens][iIdx]/iMultiplicity);
         iBegin[iSens] += iStep;
        }
       }
       else // Dato mancante: lo ripeto su ogni passo coperto
       {
        int iMultiplicity = 0;
        while (iBegin[iSens] <= tTimeRef)
        {
         if (iSens == 0)
          aiDates.add(iBegin[iSens]);

         afValues[iSens].add(dataOut.a2fData[iSens][iIdx]); // Dati mancanti

         iBegin[iSens] += iStep;
         ++iMultiplicity;
        }
       }

       ++iIdx;
      }

      // Pads to (tDate2 - tBeg)/iStep + 1 entries counted from the overall start; e.g. tBeg 0,
      // tDate2 3600 and iStep 600 expect 7 values.
      int iSize = afValues[iSens].size();

      for (int j=0; j<(tDate2 - tBeg)/iStep + 1 - iSize; j++)
      {
       afValues[iSens].add(-9998f); // Serve per riempire fino alla fine del periodo

       if (iSens == 0) // Scrivo le date
        aiDates.add(iBegin[iSens]);

       iBegin[iSens] += iStep;
      }
     }
    }
   }

   // The next chunk starts 60 seconds after the previous end so the boundary instant is not
   // requested twice; the output cursors are unaffected.
   tDate1 = tDate2 + 60; // + 60 sec
   tDate2 = Math.min( GetNextMonthFirstInstant(new ExpDate(tDate1)).GetTime(), tEnd_old);
  }
 }

 /**
  * Returns native-step data without resampling, straight from the native call.
  */
 public void GetSensorData_Raw(int iSensorClass, int iStationId[], String sDt1, String sDt2, Drops4_Data_NEW data, boolean bNoObservationData) throws ExpException
 {
  GetSensorDataDrops4_NEW(iSensorClass, iStationId, sDt1, sDt2, data, bNoObservationData);
 }

 /**
  * Clears the error, reads the undefined marker from native code, and throws if native code
  * reported an error.
  */
 public float GetUndef() throws ExpException // Stub implementato in C++
 {
  EraseError();
  float fRet=GetUndefValue();
  CheckError();
  return fRet;
 }

 /**
  * Same pattern as GetUndef for the no-data marker.
  */
 public float GetNoData() throws ExpException // Stub implementato in C++
 {
  EraseError();
  float fRet=GetNoDataValue();
  CheckError();
  return fRet;
 }

 public native float GetHourlyRainfallLimit(); // Stub implementato in C++
 private native float GetNoDataValue(); // Stub implementato in C++
 private native float GetUndefValue(); // Stub implementato in C++

 /**
  * Reads each ".txt" URL fully into lines; a URL that fails with IOException is reported on
  * standard output and left out, so the result can be shorter than the input.
  */
 private ARPAL_SensorData[] FetchARPAL_Data(Vector<String> fileUrl)
 {
  Vector<ARPAL_SensorData> vctARPALData = new Vector<>();

  // Leggo i singoli file txt
  for (String sUrl : fileUrl)
  {
   if (!sUrl.endsWith(".txt"))
    continue;

   Vector<String> vctLines = new Vector<>();

   URL fURL;

   try
   {
    fURL = new URL(sUrl);

    URLConnection connection = fURL.openConnection();

    BufferedReader oReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

    String sLine;

    while((sLine = oReader.readLine())!=null)
     vctLines.add(sLine);
   }
   catch (IOException ex)
   {
    System.out.println("Cannot open connection to " + sUrl);
    continue;
   }

   // Uses the URL path, which excludes any query, so ".../abc.txt" gives the name "abc".
   String sSplit[] = fURL.getPath().split("/");
   String sFileName = sSplit[sSplit.length-1]; // Recupero il nome del file senza estensione
   sFileName = sFileName.substring(0, sFileName.lastIndexOf('.'));
   vctARPALData.add(new ARPAL_SensorData(sFileName, vctLines.toArray(new String[0])));
  }

  return vctARPALData.toArray(new ARPAL_SensorData[0]);
 }

 /**
  * Downloads from the remote server all sensors data files and imports them into the database.
  *
  * @param sURL Remote server parent directory; only ".txt" files are considered.
  */

 public void ImportaARPAL(String sURL)
 {
  // Estraggo tutti i link nel directory listing
  Vector<String> sFileUrl = ExtractLinksFromURL.GetAllLinks(sURL);
  // Files that fail to download are already dropped, so the import gets only the ones read.
  ARPAL_SensorData[] data = FetchARPAL_Data(sFileUrl);

  // The supplier name passed to the native import is fixed to "ARPAL".
  ImportaDatiARPAL("ARPAL", data);
 }

 public native void ImportaDatiEx(String sDirectory, String sSupplier, boolean bOverwrite);
 private native void ImportaDatiARPAL(String sSupplier, ARPAL_SensorData[] aoData);
 private native void GetStationData(int iStationId); // Stub implementato in C++
 private native void GetStationDataByName(String sName); // Stub implementato in C++
 private native SensorAnag[][] GetSensorList(int aiStationId[]) throws ExpException;
 private native void GetStations(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, int aiSupplier[], int aiSensorClass[], String sRaggr); // Stub implementato in C++
 private native StationAnagEx[] GetStationsEx(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, int aiSupplier[], int aiSensorClass[], String sRaggr) throws ExpException;
 private native StationAnagEx[] GetStationsEx2(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, int aiSupplier[], int aiSensorClass[], String sRaggr, FilterData[] oFiltro) throws ExpException;
 private native void GetStations(int aiSupplier[], int aiSensorClass[], String sRaggr); // Stub implementato in C++

 public native String[] GetStereotipiCentraline();
 public native String[] GetStereotipiSensori();
 public native String[] GetNomiByStereotipoCentraline(String sStereotipo);
 public native String[] GetNomiByStereotipoSensori(String sStereotipo);
 public native void DumpDrops4Data_NEW(int aiStationId[], Drops4_Data_NEW data);
 private native void GetSensorDataDrops4_NEW(int iSensorClass, int aiStationId[], String sDt1, String sDt2, Drops4_Data_NEW data, boolean bNoObservationData) throws ExpException;
 public native float[] GetMap(GeoWindow oWindow, float fStepLon, float fStepLat, String sSupplier, String sOutputSensors, float fExpWeight, IntHolder iRows, IntHolder iCols, int iPreFilter, String sStationId); // Stub implementato in C++
 public native float[] GetMapEx(GeoWindow oWindow, float fStepLon, float fStepLat, String sSupplier, String sOutputSensors, float fExpWeight, IntHolder iRows, IntHolder iCols, float fParameter, IntHolder iPluviometer, IntHolder iIn, int iPreFilter, String sStationId); // Stub implementato in C++
 public native float[] GetMapEx_Filtered(GeoWindow oWindow, float fStepLon, float fStepLat, String sSupplier, String sOutputSensors, float fExpWeight, IntHolder iRows, IntHolder iCols, float fParameter, IntHolder iPluviometer, IntHolder iIn,  int iPreFilter, String sStationId); // Stub implementato in C++
 public native float[] GetMapIrr(float fLon[], float fLat[], int iRows, int iCols, String sSupplier, String sOutputSensors, float fExpWeight, int iPreFilter, String sStationId); // Stub implementato in C++
 public native float[] GetMapIrrEx(float fLon[], float fLat[], int iRows, int iCols, String sSupplier, String sOutputSensors, float fExpWeight, int iPreFilter, String sStationId, float fParameter, IntHolder iPluviometer, IntHolder iIn); // Stub implementato in C++
 public native int GetAnagraficaLastModificationTime(); // Stub implementato in C++

 /**
  * Appends one value and its date so both vectors stay the same length.
  */
 public void AddValue(float fValue, int iDate)
 {
  // Add to value vector
  m_afValues.add(fValue);
  m_aiDates.add(iDate);
 }

 /**
  * Element i of fValue goes to vector i, and only one date is stored per call.
  */
 public void AddValue_arr(float fValue[], int iDate)
 {
  // Add to value vector

  for (int i=0; i<fValue.length; i++)
   m_afValues_arr[i].add(fValue[i]);

  m_aiDates.add(iDate);
 }

 /**
  * Builds a record from the given fields and appends it to the list the station wrappers read.
  */
 public void AddStation(String sName, String sCode, String sCity, String sDistrict, String sRegion, String sNation, float fLat, float fLon, int iAltitude, int iStationId)
 {
  StationAnag oAnag=new StationAnag(sName, sCode, sCity, sDistrict, sRegion, sNation, fLat, fLon, iAltitude, iStationId);
  m_aoStationAnag.add(oAnag);
 }

 /**
  * Sensor records collect in m_aoSensorAnag, which no wrapper shown here clears or reads.
  */
 public void AddSensor(int iClass, int iStationId, String sDescription, String sMeasureUnit)
 {
  SensorAnag oAnag=new SensorAnag(iClass, iStationId, sDescription, sMeasureUnit);
  m_aoSensorAnag.add(oAnag);
 }

 /**
  * Sets both fields; the next CheckError throws if iCode is non-zero.
  */
 public void SetError(int iCode, String sMessage)
 {
  m_iErrorCode=iCode;
  m_sErrorMessage=sMessage;
 }

 /**
  * The old message is kept, but it is read only when the code is non-zero, which requires a new
  * SetError.
  */
 private void EraseError()
 {
  m_iErrorCode=0;
 }

 /**
  * The exception text carries the code and the last message.
  */
 private void CheckError() throws ExpException
 {
  if (m_iErrorCode!=0)
   throw new ExpException("Errore dalla libreria: "+m_iErrorCode+" --> "+m_sErrorMessage);
 }

 public native SupplierAnag[] GetSupplierList(); // Stub implementato in C++

 public native String[] GetRaggruppamentiList();

 public native int[] GetReferenceDatesBetween(int iDateFrom, int iDateTo);

 public native StationlibRecord[] GetRecordData(int iStationId);
 public native int RestoreRecordData(StationlibRecord[] aoRecords);

 /**
  * Passes -1 for each bound, as GetAllStationsEx does, together with the filter array.
  */
 public StationAnagEx[] GetAllStationsEx2(int aiSupplier[], int aiSensorClass[], String sRaggr, FilterData[] filters) throws ExpException
 {
  return GetStationsEx2(-1, -1, -1, -1, aiSupplier, aiSensorClass, sRaggr, filters);
 }

 /**
  * Same as the previous overload, but restricted to the given longitude and latitude bounds.
  */
 public StationAnagEx[] GetAllStationsEx2(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, int aiSupplier[], int aiSensorClass[], String sRaggr, FilterData[] filters) throws ExpException
 {
  return GetStationsEx2(fLonLeft, fLatBottom, fLonRight, fLatTop, aiSupplier, aiSensorClass, sRaggr, filters);
 }
}
