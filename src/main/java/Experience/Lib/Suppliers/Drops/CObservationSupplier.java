/*
 * Builds hourly observation tables for groups of stations. The lookups by whole network,
 * geographic window and basin first ask a station supplier for the stations of the given
 * observation type. They then pass that list to GetByDataStations, which turns each station code
 * into an integer sensor id, runs one bulk query through the native rain interface and reads one
 * row of hourly values per station. GetByIntensity uses the same area lookup and then keeps only
 * stations whose hours cross a threshold. Errors are logged, not rethrown, so callers get null or
 * a partly filled result.
 */
package Experience.Lib.Suppliers.Drops;

import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Data.ExpDate;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;
import Experience.NativeInterfaces.Rains.NIRains;

import java.util.Vector;

public class CObservationSupplier extends CDropsSupplier{
    
    public CObservationSupplier() throws ExpException {
        super();
    }    
    
    /**
     *
     * @param dtFrom
     * @param dtTo
     * @param ObservationType
     * @return  
     * @throws Experience.Lib.Exceptions.ExpException
     */
    public CObservationDatas GetByPeriod(ExpDate dtFrom, ExpDate dtTo, EObservationType ObservationType) throws ExpException {
        CObservationDatas retValue = null;
        Vector<StationAnag> tmpDataStations;
        // Only this construction is outside the try, so an error from it propagates. Any error
        // after it is caught and logged, and the method then returns null.
        CDataStationSupplier myDataStation = new CDataStationSupplier();
        
        
        try {
            
            // Fetches every station of this type in the network. A null list skips the query, and
            // the method returns null.
            tmpDataStations = myDataStation.GetAllStation(ObservationType);           
            
            if (tmpDataStations != null){
                retValue = new CObservationDatas();
                retValue = GetByDataStations(dtFrom,dtTo,tmpDataStations,ObservationType);
            }
                
             
        } catch (Exception e) {
            O.log(e);
        }
        
        
               
        return retValue;
    }
    
    /**
     *
     * @param dtFrom
     * @param dtTo
     * @param oArea
     * @param ObservationType
     * @return
     * @throws Exception
     */
    public CObservationDatas GetByArea(ExpDate dtFrom, ExpDate dtTo, GeoWindow oArea, EObservationType ObservationType) throws Exception {
        CObservationDatas retValue = null;
        Vector<StationAnag> tmpDataStations;
        CDataStationSupplier myDataStation = new CDataStationSupplier();
        
        
        try {
            
            // Limits the stations to the geographic window before querying. A null list is handled
            // as in GetByPeriod.
            tmpDataStations = myDataStation.GetByArea(oArea, ObservationType);          
            
            if (tmpDataStations != null){
                retValue = new CObservationDatas();
                retValue = GetByDataStations(dtFrom,dtTo,tmpDataStations,ObservationType);
            }
                
            
        } catch (Exception e) {
            O.log(e);
        }
        
        
               
        return retValue;
    }
     
    
    /**
     * Follows the same flow as GetByArea, but stations are chosen by basin name.
     */
    public CObservationDatas GetByBasin(ExpDate dtFrom, ExpDate dtTo, String sBasin, EObservationType ObservationType) throws Exception {
        
        CObservationDatas retValue = null;
        Vector<StationAnag> tmpDataStations;
        CDataStationSupplier myDataStation = new CDataStationSupplier();
        
        
        try {
            
            tmpDataStations = myDataStation.GetByBasin(sBasin, ObservationType);          
            
            if (tmpDataStations != null){
                retValue = new CObservationDatas();
                retValue = GetByDataStations(dtFrom,dtTo,tmpDataStations,ObservationType);
            }
                
            
        } catch (Exception e) {
            O.log(e);
        }
        
        
               
        return retValue;
        
    }
    
    /**
     *
     * @param dtFrom
     * @param dtTo
     * @param oArea
     * @param dThreshold
     * @param bDataOverThreshold
     * @param ObservationType
     * @return
     * @throws Exception
     */
    public CObservationDatas GetByIntensity(ExpDate dtFrom, ExpDate dtTo, GeoWindow oArea, double dThreshold, boolean bDataOverThreshold, EObservationType ObservationType) throws Exception {
        CObservationDatas retValue = null;
        CObservationDatas tmpObservationDatas = new CObservationDatas();
        
        Vector<StationAnag> tmpDataStations;
        CDataStationSupplier myDataStation = new CDataStationSupplier();
        
        
        try {
            
            tmpDataStations = myDataStation.GetByArea(oArea, ObservationType);          
            
            if (tmpDataStations != null){
               // Builds the hourly table for every station in the window; the filter below works
               // on its rows.
               tmpObservationDatas = GetByDataStations(dtFrom,dtTo,tmpDataStations,ObservationType);
               
               if (tmpObservationDatas!= null){                  
                   retValue =  new CObservationDatas();
                   // Counts whole hours only, by integer division. From 00:00 to 05:30 is 19800 s,
                   // which gives 5 hours, so a trailing partial hour is not examined.
                   int nHours = dtTo.GetSecondsFrom(dtFrom)/3600;
                   
                   Vector<String> SelectedStation = new Vector<String>();
                   
                   boolean Selected;
                   for (int i=0; i< tmpObservationDatas.m_aoDataStation.size(); i++) {
                       Selected=false;
                       // A station is selected if any single hour qualifies. Once the flag turns
                       // true, it stays true.
                       for (int j=0; j<nHours; j++) {
                           // Over mode needs a value strictly above the threshold. Under mode
                           // needs one strictly below it and above -1, so values of -1 or less,
                           // such as the -9999 fill, never select a station. With threshold 10 and
                           // hours [0, 12, -9999], over mode selects the station through 12 and
                           // under mode through 0.
                           if(bDataOverThreshold)
                                Selected= Selected || tmpObservationDatas.m_adObservations[i][j] > dThreshold;
                           else
                                Selected= Selected || tmpObservationDatas.m_adObservations[i][j] < dThreshold && tmpObservationDatas.m_adObservations[i][j] >-1;                               
                       }
                       
                       if(Selected)
                           SelectedStation.add(tmpObservationDatas.m_aoDataStation.elementAt(i).m_sCode);
                       
                   }
                   
                   // The rows are sized to nHours here, but each is then replaced by a source row,
                   // which has nHours+1 slots. The reference times vector is shared with the
                   // intermediate result.
                   retValue.m_adObservations = new double[SelectedStation.size()][nHours];
                   retValue.m_aoReferenceTimes = tmpObservationDatas.m_aoReferenceTimes;

                   
                   boolean sw;
                   // j is declared outside the loop and is never reset. The selected codes were
                   // collected in station order, so each search resumes after the previous match
                   // and the whole pass is one forward scan.
                   int j=0;
                   for (int i=0; i<SelectedStation.size(); i++) {
                       sw=false;
                       // The empty-bodied loop advances j until a match is seen. j ends one past
                       // the matching station, which is why j-1 is used below.
                       for (; j<tmpObservationDatas.m_aoDataStation.size() && !sw ;sw= tmpObservationDatas.m_aoDataStation.elementAt(j).m_sCode == SelectedStation.elementAt(i), j++);
                       retValue.m_aoDataStation.add(tmpObservationDatas.m_aoDataStation.elementAt(j-1));
                       // Assigns the row array itself, so the row is shared with the intermediate
                       // result.
                       retValue.m_adObservations[i] = tmpObservationDatas.m_adObservations[j-1];
                   }
                   

               }
                    
            }
                 
            
        } catch (Exception e) {
            O.log(e);
        }
        
        
               
        return retValue;
    }
   

    /**
     * Wraps bare station codes in StationAnag objects that have only the code set, then delegates
     * to the Vector overload.
     */
    public CObservationDatas GetByDataStations(ExpDate dtFrom, ExpDate dtTo, String[] asStationsCodes,EObservationType ObservationType) {
        

        Vector<StationAnag> aoDataStations = new Vector<StationAnag>() ;
        try {

              
             for (int iStazioni=0; iStazioni< asStationsCodes.length; iStazioni++)
              {
                  StationAnag oStation=new StationAnag();
                  oStation.m_sCode=asStationsCodes[iStazioni];
                  aoDataStations.add(oStation);
              }

            return GetByDataStations(  dtFrom,   dtTo,  aoDataStations,  ObservationType);
           
            
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return GetByDataStations(  dtFrom,   dtTo,  aoDataStations,  ObservationType);
        }
       
    }    

  
    /**
     * The order of the vector fixes both the sensor id array and the row order of the result.
     */
    public CObservationDatas GetByDataStations(ExpDate dtFrom, ExpDate dtTo, Vector<StationAnag> aoDataStations,EObservationType ObservationType) {
        
        CObservationDatas retValue=null;
        
        
        NIRains oNIRains = new NIRains();
        float buff[];
        byte weight[];
        int nValues[]=new int[1];
        int nHours;
        ExpDate tmpDate;  
        // Created before the try, so a failure part way through returns this object with whatever
        // fields were already set, not null.
        retValue =new CObservationDatas();
                        
        try
        {   
             int sensorCode[]; 
             sensorCode = new int[aoDataStations.size()];
             
             for(int j=0; j<aoDataStations.size();j++)
             {
                
                // A null code becomes sensor id -1. A non-numeric code makes Integer.valueOf
                // throw, which ends the whole query in the catch below.
                if (aoDataStations.elementAt(j).m_sCode != null){
                  sensorCode[j] = Integer.valueOf(aoDataStations.elementAt(j).m_sCode);
                }
                else{
                    sensorCode[j] = -1;
                }    
             }
                   
             //Inizializzo il dataset Centralina ed eseguo la query
            oNIRains.InitBulkCentraline(sensorCode,aoDataStations.size(),ObservationType.getId(),dtFrom.GetString(),dtTo.GetString());

            // Uses the same whole-hour count as GetByIntensity: 06:00 to 12:00 is 21600 s, which
            // gives 6 hours.
            nHours = dtTo.GetSecondsFrom(dtFrom)/3600;
            
            //vettore che tiene conto ore in cui si ha il dato valido
            weight = new byte[nHours+1];
            
            
            // Each row has nHours+1 slots, but only the first nHours are filled, so the last slot
            // stays 0.0.
            retValue.m_adObservations = new double[aoDataStations.size()][nHours+1];
            
            buff = new float[nHours+1];
            
            // A one-element array handed to the native read, holding the number of hourly values
            // requested.
            nValues[0]=nHours;
            
            
            //ottengo i dati
            for(int k=0; k<aoDataStations.size();k++){
                // -9999 is passed as the fill value for the read; a null code is read as -1,
                // as in the query above.
                oNIRains.LeggiBulkCentraline(sensorCode[k],buff,weight,nValues,-9999);
                
                // Copies nHours floats from the shared buffer into this station's row. The buffer
                // is reused for the next station, so the copy must finish before the next read.
                for (int stp=0; stp< nHours; stp++)
                {
                    retValue.m_adObservations[k][stp]=buff[stp];
                }
            }
                    
           //costruzione aoReferencetimes
            tmpDate = new ExpDate(dtFrom);
            retValue.m_aoReferenceTimes = new Vector<ExpDate>();
            // Adds one reference time per filled hour, starting at dtFrom and stepping 3600 s, so
            // index stp matches column stp of each row. For example, 6 hours from a midnight start
            // gives 00:00 through 05:00.
            for (int stp=0; stp< nHours; stp++)
            {
                retValue.m_aoReferenceTimes.add(new ExpDate(tmpDate));
                tmpDate.AddSeconds(3600);
            }
            
            // Stores the caller's own vector, so later changes to it show in the result.
            retValue.m_aoDataStation=aoDataStations;          

           

        }catch(Exception e){
            O.log("Eccezione nel Supplier");
            O.log(e);
            O.log("FINE Eccezione nel Supplier");
        }
                
       return retValue;
    }
    



    
    
}
