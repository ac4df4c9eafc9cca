/*
 * Reads radar metadata and images from a SQL Server database through stored procedures. Image
 * queries build a product type code from the source (primary or secondary), the scan (CAPPI or
 * PPI) and the data type. They call one image procedure with a date range, radar id and quota or
 * angle, and pass each returned row to ConvertToRadarImage. That method inflates the zlib blob
 * into one byte per cell, maps each byte to a value with a native formula evaluator kept in a
 * field, and scales the integer corner coordinates by 10000. The overloads that take a name first
 * resolve the radar id with a separate query.
 */
package Experience.Lib.Suppliers.Drops;

import Experience.Data.DBServerDrivers;
import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;
import Experience.NativeInterfaces.Utility.NIFunctionAnalyzer;

import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.util.Vector;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class CRadarImageSupplier extends CDropsSupplier{
    /**
     * These letters make up the type prefix: source letter, underscore, scan letter. Primary
     * source and PPI both use P, so primary PPI gives P_P and secondary CAPPI gives S_O.
     */
    private static final String primaria = "P";
    private static final String secondaria = "S";
    private static final String cappi = "O";
    private static final String PPI = "P";
    
    /**
     * Created on the first conversion and reused afterwards. Each conversion reinitializes it with
     * that image's formula, so it only ever holds the latest formula.
     */
    NIFunctionAnalyzer m_oNativeFunctionAnalyzer=null;
    
    public CRadarImageSupplier() throws ExpException{
        
        // m_sConnectionString and m_oConnection, used by every query below, come from the base
        // class set up here.
        super("RadarImageSupplier", DBServerDrivers.SqlServer);
    }

    /**
     *
     * @return
     */
    public Vector<CRadar> GetRadarNames() throws Exception{
        Vector<CRadar> ret = new Vector<CRadar>();
        try{
            // Opens the connection before the call. The id, name, lon and lat columns of each row
            // fill one CRadar.
            openConnection(m_sConnectionString);
            CallableStatement oQuery = m_oConnection.prepareCall("{call ACRO4_GetRadarNames}");

            ResultSet oResults = oQuery.executeQuery();
            while (oResults.next()){
                CRadar tmp = new CRadar();
                tmp.m_iRadarId = oResults.getInt("id");
                tmp.m_sRadarName = oResults.getString("name");
                tmp.m_fLon = oResults.getFloat("lon");
                tmp.m_fLat = oResults.getFloat("lat");
                ret.add(tmp);
            }
            oResults.close();
        }
        catch (Exception oEx){
            // Rethrows failures with the method name added, unlike GetQuotesFromRadar, which logs
            // them and returns.
            throw new Exception("CRadarImageSupplier.GetRadarNames " + oEx );
        }
        return ret;
    }
    
    /****************************************************************
     * Ritorna l'identificativo relativo al radar con lo nome passato
    **/
    private int GetRadarIdByName(String sRadarName) throws Exception{
        // Stays -1 when the procedure returns no row. Only the first row's id is used, and callers
        // pass -1 on as a radar id.
        int res = -1;
        try{
            openConnection(m_sConnectionString);
            CallableStatement oQuery = m_oConnection.prepareCall("{call ACRO4_GetRadarIdByName(?)}");
            oQuery.setString(1, sRadarName);

            ResultSet oResults = oQuery.executeQuery();
            if (oResults.next()){
                res = oResults.getInt("id");
            }
            oResults.close();
        }
        catch (Exception oEx){
            throw new Exception("CRadarImageSupplier.GetRadarIdByName " + oEx );
        }        
        return res;
    }
     
    /**
     *
     * @param iRadarId
     * @param iType
     * @param bIsCappi
     * @param tipoDato
     * @param DateStart
     * @param DateEnd
     * @return 
     * @throws java.lang.Exception
     */
    public Vector<Float> GetQuotesFromRadar(int iRadarId, int iType, boolean bIsCappi, eRadarImageType tipoDato, ExpDate DateStart, ExpDate DateEnd) throws Exception{
        Vector<Float> ret = new Vector<Float>();
        try{
            String idType = "";
           
            // Rain intensity gets no source or scan prefix, so its type code is just the data type
            // string. Other types get a prefix, for example P_O before the type for primary CAPPI.
            if(tipoDato != eRadarImageType.IntensitaPioggia){
                if (iType == 0){
                    idType = primaria + "_";
                }
                else{
                    idType = secondaria + "_";
                }
                if (bIsCappi){
                    idType += cappi;
                }
                else{
                    idType += PPI;
                }
            }
            
            idType += tipoDato.getString();
                        
            openConnection(m_sConnectionString);
            // Parameters follow the procedure's order: end date first, then the type code with %
            // appended, then radar id, then start date.
            CallableStatement oQuery = m_oConnection.prepareCall("{call ACRO4_GetQuotaFromRadar(?,?,?,?)}");
            oQuery.setString(1, DateEnd.GetString());
            oQuery.setString(2, idType + "%");
            oQuery.setInt(3, iRadarId);
            oQuery.setString(4, DateStart.GetString());
            ResultSet oResults = oQuery.executeQuery();
            while (oResults.next()){
                ret.add(oResults.getFloat("quota"));
            }
            return ret;
        }
        catch (Exception oEx){            
            // Errors are logged and the quotas read so far are returned, so a failure shows up as
            // a short or empty list.
            O.log("CRadarImageSupplier.GetQuotesFromRadar ECCEZIONE");
            O.log(oEx);
        }
        return ret;
    }
   
    public void SaveRadarImageCAPPIAsBuffr(){
    }
    
    public void SaveRadarImagePPIAsBuffr(){
    }

    /**
     *
     * @param iRadarId
     * @param iType
     * @param etipoDato
     * @param dtFrom
     * @param dtTo
     * @param iQuote
     * @return
     */
    public Vector<CRadarImage> GetRadarImageCAPPI(int iRadarId, int iType, eRadarImageType etipoDato, ExpDate dtFrom, ExpDate dtTo, int iQuote) throws Exception{
        Vector<CRadarImage> ret = null;
        try{
            
            String idType = "";
           
            // The CAPPI scan letter is fixed here. iType 0 selects primary; any other value
            // selects secondary.
            if(etipoDato != eRadarImageType.IntensitaPioggia){
                if (iType == 0){
                    idType = primaria + "_" + cappi;
                }
                else{
                    idType = secondaria + "_" + cappi;
                }
            }

            idType += etipoDato.getString();
            
            openConnection(m_sConnectionString);
            CallableStatement oQuery = m_oConnection.prepareCall("{call ACR04_getRadarImages(?,?,?,?,?)}");
            oQuery.setString(1, dtTo.GetString());
            oQuery.setString(2, idType+"%");
            oQuery.setInt(3, iRadarId);
            oQuery.setString(4, dtFrom.GetString());
            // The fifth parameter is the integer quota; the PPI variant sends a float angle to the
            // same procedure.
            oQuery.setInt(5, iQuote);
            ResultSet oResults = oQuery.executeQuery();
            ret = new Vector<CRadarImage>();
            while (oResults.next()){
                CRadarImage tmp = new CRadarImage();
                Blob buff = oResults.getBlob("datas");
                // Corner coordinates arrive as integers, and the scan flag is fixed to true,
                // marking each image as CAPPI.
                tmp = ConvertToRadarImage(buff, oResults.getInt("dimX"), oResults.getInt("dimY"), oResults.getInt("lonSW"), oResults.getInt("latSW"),
                        oResults.getInt("lonNE"), oResults.getInt("latNE"), oResults.getString("formula"), oResults.getString("dateRef"), oResults.getFloat("quota"), true);
                ret.add(tmp);
            }
            oResults.close();
            return ret;
        }
        catch (Exception oEx){
            throw new Exception("CRadarImageSupplier.GetRadarImageCAPPI " + oEx );
        }
    }
    
    /**
     *
     * @param sRadarName
     * @param iType
     * @param etipoDato
     * @param dtFrom
     * @param dtTo
     * @param iQuote
     * @return
     */
    public Vector<CRadarImage> GetRadarImageCAPPI(String sRadarName, int iType, eRadarImageType etipoDato, ExpDate dtFrom, ExpDate dtTo, int iQuote) throws Exception{
        try{
            // An unknown name yields -1, which is still queried. Any failure here is logged and
            // returns an empty vector instead of throwing.
            int iRadarId = GetRadarIdByName(sRadarName);        
            return GetRadarImageCAPPI(iRadarId, iType, etipoDato, dtFrom, dtTo, iQuote);
        }
        catch (Exception oEx){
            O.log("CRadarImageSupplier.GetRadarImageCappi: Eccezione",oEx);
            return new Vector<CRadarImage>();
        }
    }
    
    /**
     *
     * @param sRadarName
     * @param iType
     * @param etipoRadar
     * @param dtFrom
     * @param dtTo
     * @param fAngle
     * @return
     */
    public Vector<CRadarImage> GetRadarImagePPI(String sRadarName, int iType, eRadarImageType etipoRadar, ExpDate dtFrom, ExpDate dtTo, float fAngle) throws Exception{
        try{
            // Resolves the name and handles errors the same way as the name-based CAPPI overload.
            int iRadarId = GetRadarIdByName(sRadarName);                  
            return GetRadarImagePPI(iRadarId, iType, etipoRadar, dtFrom, dtTo, fAngle);
        }
        catch (Exception oEx){
            O.log("CRadarImageSupplier.GetRadarImagePPI: Eccezione",oEx);
            return new Vector<CRadarImage>();
        }
    }


    /**
     *
     * @param iRadarId
     * @param iType
     * @param etipoRadar
     * @param dtFrom
     * @param dtTo
     * @param fAngle
     * @return
     */
    public Vector<CRadarImage> GetRadarImagePPI(int iRadarId, int iType, eRadarImageType etipoRadar, ExpDate dtFrom, ExpDate dtTo, float fAngle) throws Exception{
        Vector<CRadarImage> ret = null;
        try{
            String sIdType = "";

            if(etipoRadar != eRadarImageType.IntensitaPioggia){
                if (iType == 0){ 
                    sIdType = primaria + "_" + PPI;
                }
                else{
                    sIdType = secondaria + "_" + PPI;
                }
            }
            sIdType += etipoRadar.getString();

            openConnection(m_sConnectionString);
            CallableStatement oQuery = m_oConnection.prepareCall("{call ACR04_getRadarImages(?,?,?,?,?)}");
            oQuery.setString(1, dtTo.GetString());
            oQuery.setString(2, sIdType + "%");
            oQuery.setInt(3, iRadarId);
            oQuery.setString(4, dtFrom.GetString());
            // The angle fills the same fifth parameter that carries the quota for CAPPI, and each
            // image is flagged non-CAPPI.
            oQuery.setFloat(5, fAngle);
            // Viene eseguita qui la query
            ResultSet oResults = oQuery.executeQuery();            
            ret = new Vector<CRadarImage>();
            while (oResults.next()){            
                
                CRadarImage tmp = new CRadarImage();
                
                Blob buff = oResults.getBlob("datas");
                tmp = ConvertToRadarImage(buff, oResults.getInt("dimX"), oResults.getInt("dimY"), oResults.getInt("lonSW"), oResults.getInt("latSW"),
                        oResults.getInt("lonNE"), oResults.getInt("latNE"), oResults.getString("formula"),oResults.getString("dateRef"), oResults.getFloat("quota"), false);
                ret.add(tmp);
                
            }
            return ret;
        }
        catch (Exception oEx){
            throw new Exception("CRadarImageSupplier.GetRadarImagePPI" + oEx );
        }
    }
     
    
    /**
     *
     * @param iRadarId
     * @param sIdType
     * @param dtFrom
     * @param dtTo
     * @param fAngleOrQuote
     * @return
     */
    public Vector<CRadarImage> GetRadarImageByType(int iRadarId, String sIdType, ExpDate dtFrom, ExpDate dtTo, float fAngleOrQuote) throws Exception{
        Vector<CRadarImage> ret = null;
        try{
            openConnection(m_sConnectionString);
            CallableStatement oQuery = m_oConnection.prepareCall("{call ACR04_getRadarImages(?,?,?,?,?)}");
            oQuery.setString(1, dtTo.GetString());
            // Sends the type code exactly as given, with no prefix built and no % added, so
            // callers supply the full pattern.
            oQuery.setString(2, sIdType);
            oQuery.setInt(3, iRadarId);
            oQuery.setString(4, dtFrom.GetString());
            oQuery.setFloat(5, fAngleOrQuote);
            ResultSet oResults = oQuery.executeQuery();
            ret = new Vector<CRadarImage>();
            while (oResults.next()){
                CRadarImage tmp = new CRadarImage();
                Blob buff = oResults.getBlob("datas");
                oResults.getString("id");
                // Every image from this method is flagged CAPPI, whatever the type code.
                tmp = ConvertToRadarImage(buff, oResults.getInt("dimX"), oResults.getInt("dimY"), oResults.getInt("lonSW"), oResults.getInt("latSW"),
                        oResults.getInt("lonNE"), oResults.getInt("latNE"), oResults.getString("formula"),oResults.getString("dateRef"), oResults.getFloat("quota"), true);
                ret.add(tmp);
            }            
            return ret;
        }
        catch (Exception oEx){
            throw new Exception("CRadarImageSupplier.GetRadarImagePPI" + oEx );
        }
    }
     
    
    /**
     * Decoding succeeds only if inflation yields exactly dimx*dimy bytes; otherwise it throws and
     * the calling query fails.
     */
    private CRadarImage ConvertToRadarImage(Blob buff, int dimx, int dimy, int lonSW, int latSW, int lonNE, int latNE,String formula,String dtRef,
            float fQuota, boolean bCappi)throws Exception {
        
        CRadarImage ret = new CRadarImage();
        byte [] tmpBuff = null;
        tmpBuff = new byte[dimx*dimy];
        ret.m_adValues = new double[dimx*dimy];
        ret.m_dtReferenceDate = new ExpDate(dtRef);
        ret.m_bIsCAPPI = bCappi; 
        ret.m_fQuoteAngle=fQuota;
        ret.m_iDimX = dimx;
        ret.m_iDimY = dimy;
        
        
        // JDBC blob positions start at 1, so getBytes(1, len) reads the whole blob. The blob
        // length is narrowed to int.
        long szIbuffer = buff.length();
        int retVal = unCompress( buff.getBytes(1, (int) szIbuffer), (int)szIbuffer, tmpBuff) ;
        
        
        // inflate returns the number of bytes written, which must equal the declared grid size at
        // one byte per cell.
        if(retVal == dimx*dimy){
            
            if(m_oNativeFunctionAnalyzer==null){
                m_oNativeFunctionAnalyzer  = new NIFunctionAnalyzer();
            }
            
            int risf = 0;
            
            // Returns 1 when the formula is accepted. Any other result skips the mapping, and
            // every value stays 0.0.
            risf = m_oNativeFunctionAnalyzer.initByteMapFunction(formula);
            double [] newVal = new double[1];
        

            // Utilizzo la funzione per tutte le celle della matrice. Assegno il nuovo valore calcolato alla cella di partenza

            if (risf == 1){
                for (int idx = 0; idx< dimx * dimy; idx++){
                    // The mask reads the byte as unsigned, 0 to 255, so a stored 0xC8 is passed as
                    // 200 rather than -56.
                    risf=m_oNativeFunctionAnalyzer.getByteMapFunctionValue(tmpBuff[idx] & 0xff, newVal);
                    if (risf != 1)
                    {
                        O.log("Si ' verificato un Errore nella traduzione del dato; codice errore: " +risf );
                    }

                    // The value is stored even when evaluation fails, so that cell gets whatever
                    // newVal holds, from the evaluator or from an earlier cell.
                    ret.m_adValues[idx]= newVal[0];
                }
            }
            // Zero dimensions are raised to 1 only for the step division below; m_iDimX and
            // m_iDimY keep the declared values.
            if (dimx==0){
                dimx=1;
            }
            if (dimy==0){
                dimy=1;
            }
            // Database coordinates carry a factor of 10000. With lonSW 80000 and lonNE 120000 over
            // 400 columns, the step is 0.01 and the western longitude is 8.0. Only lonSW and latNE
            // are kept as origin values.
            ret.m_fLonStep = (((float)lonNE)-lonSW)/10000f/dimx; // DIVISO FATTORE DI SCALA
            ret.m_fLatStep = (((float)latNE)-latSW)/10000f/dimy; // DIVISO FATTORE DI SCALA
            ret.m_fLonSW = ((float)lonSW)/10000f; // DIVISO FATTORE DI SCALA
            ret.m_fLatNE = ((float)latNE)/10000f; // DIVISO FATTORE DI SCALA
            tmpBuff = null;
        }
        else{
            throw new Exception("CRadarImageSupplier.ConvertToRadarImage: dimesione dei dati non corretta; la dimensione dichiarata nel database non coincide con quella effettiva.");            
        }
  
        return ret;
    }
   
    private int unCompress(byte [] inBuffer, int inSize, byte [] outBuffer){

        // Stays -1 when the input is not valid deflate data, and -1 then fails the size check in
        // the caller.
        int ret=-1;
        Inflater decompresser = new Inflater();
        decompresser.setInput(inBuffer, 0, inSize);
         
        try{
            ret= decompresser.inflate(outBuffer);
            // end releases the inflater's native memory, and it is called on both the normal path
            // and the error path.
            decompresser.end();
        }    
        catch (DataFormatException e) {
            e.printStackTrace();
            decompresser.end();
        }
    
        return ret;
        
    }
}
