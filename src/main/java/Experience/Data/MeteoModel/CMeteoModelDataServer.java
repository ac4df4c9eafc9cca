/*
 * Stores meteo model records in the MeteoModelDatas table and serves them back as serialized
 * objects through the data server interface. Insert flattens a deserialized model's image series
 * into the binary column next to its dates and sizes. SelectGUID finds GUIDs by model type,
 * reference date and a lower bound on disponibility date, caches that list and keeps the
 * probability, quota and time filters on the servant. A later GetRecord uses those filters to
 * return the whole stored buffer, one series or one matrix, while GetIndex clears them and returns
 * the record's index. Each method opens the connection if needed and closes it in its finally
 * block, so no connection outlives a call.
 */
package Experience.Data.MeteoModel;

import Experience.Corba.DataServer.IDataServerPOA;
import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Corba.StructuresDefinition.CGuidVectorHolder;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;
import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Data.CDataAttributes;
import Experience.Data.CDataBrowser;
import Experience.Data.CDataCommonAttributes;
import Experience.Data.CDataIndex;
import Experience.Data.CDataIndexEntry;
import Experience.Data.CFloatMatrix;
import Experience.Data.CSerie;
import Experience.Data.ConnectionManager;
import Experience.Data.DBServerDrivers;
import Experience.Data.ExpDate;
import Experience.Lib.CExpSingleObjectSerializer;
import Experience.Lib.CSharedBuffer;
import Experience.Lib.CSharedBufferManager;
import Experience.Lib.CSorgente;
import Experience.Lib.CSorgenteManager;
import Experience.Lib.Util.Converter;
import Experience.Lib.Util.O;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * State persists between calls on one servant: the GUID cache, its three cache keys, the browser
 * and the index filters. Call order therefore changes results, and concurrent callers share all of
 * it.
 */
public class CMeteoModelDataServer extends IDataServerPOA implements Experience.Lib.Services.Service {

	/** Published by MeteoModelDataService: a servant that answers is a running service */
	public int GetFitness() { return 1; }

	/**
	 * Opened lazily at the start of each method and closed in that method's finally block; the
	 * database location can be overridden by the exp.data.db system property.
	 */
	private ConnectionManager       m_oConnectionManager = new ConnectionManager (System.getProperty("exp.data.db", "203.0.113.10/Data"), "data", "<password>");
  /**
   * Filled by GetRecord from the columns of the last row found; Insert and SelectGUID never read
   * or write it.
   */
  public  CDataCommonAttributes   m_commonAttributes   = new CDataCommonAttributes();
  /**
   * Model type of the last successful GUID query. SelectGUID compares against it to decide whether
   * to query again, and a failed query resets it to null to force a retry.
   */
  private String                  m_realType;
  /**
   * GUIDs from the last query, in result-set order. They are reused unchanged while type,
   * reference date and real date match the previous call.
   */
  Vector<CGUID>                   m_oGuids             = new Vector<CGUID>();
  private String                  m_realReferenceDate;
  private String                  m_realDisponibilityDate;
  /**
   * Browser over the last loaded record's buffer; it stays null when GetRecord finds no row.
   */
  private CDataBrowser            m_browser;
  /**
   * Index filters set by SelectGUID and read by GetRecord; a null filter means that level of the
   * index is not narrowed.
   */
  private String                  m_probability;
  private String                  m_quota;
  private String                  m_time;
  
  
	/**
	 * Returns 0 on success and -1 on any failure, including null arguments. The
	 * IllegalArgumentException thrown for those is caught by the outer handler.
	 */
	@Override
	public int Insert(CSorgenteHandle sorgente, CGUID guid) {
		
    try {
	    //
	    // open the connection
	    //
    	if (!m_oConnectionManager.IsConnected())
	    	m_oConnectionManager.OpenConnection(DBServerDrivers.MySql);
    	
    	
      //
      // parameters check
      //
      if (sorgente == null)
        throw new IllegalArgumentException ("CMeteoModelDataServer.Insert: sorgente == null");

      if (guid == null)
        throw new IllegalArgumentException ("CMeteoModelDataServer.Insert: guid == null");
      
      
      //
      // extract information from sorgente
      //
    	CMeteoModel oMeteoModel = new CMeteoModel("", "", "");
      // Fills the placeholder model in place from the serialized handle; every value read below
      // comes from that deserialized state.
      CSorgenteManager.Deserialize(sorgente, oMeteoModel);
      
      ExpDate      oCDateAcquisition = oMeteoModel.m_acquisitionDate;
      ExpDate      oCDateDisponibility = oMeteoModel.m_disponibilityDate;
      ExpDate      oCDateReference = oMeteoModel.m_referenceDate;
      int          iDataMeasureUnit = oMeteoModel.m_dataMeasureUnit;
      String       sGateway = oMeteoModel.m_gateway;
      int          iVisibilityArea = oMeteoModel.m_visibilityArea;
      int          iNumCol = oMeteoModel.m_numCols;
      int          iNumProbabilities = oMeteoModel.m_numProbabilities;
      int          iNumQuotas = oMeteoModel.m_numQuotas;
      int          iNumRows = oMeteoModel.m_numRows;
      int          iNumTimes = oMeteoModel.m_numTimes;
      // Stays -1 when the modelType attribute is absent or not an integer; the insert still
      // proceeds with that value.
      int          iType = -1;
      
      // model type stays -1 if missing or not a number
      try {
        String sType = oMeteoModel.GetAttribute("modelType");
        iType = Integer.parseInt(sType);
      } catch (Exception e) {
        O.log(e);
      }
      
      // Re-serializes only the image series into a read-only shared buffer and copies all of its
      // bytes. That byte array is what GetRecord later rebuilds a browser from.
      CSerie oCSerie = oMeteoModel.m_images;
      CSorgenteHandle handle = CSorgenteManager.Serialize(oCSerie);
      CSharedBuffer oCSharedBuffer = CSharedBufferManager.Create(handle, "r");
      CSorgente oSorgente = CSorgenteManager.NewSorgente(oCSharedBuffer);
      byte[] abBuffer = oSorgente.GetBuffer().GetBytes(oSorgente.GetBuffer().GetSize(), 0);
  
      String sQuery = "INSERT INTO MeteoModelDatas (id, typeId,referenceDate, disponibilityDate, acquisitionDate, visibilityAreaId, dataMeasureUnitsId, gateway, numProbabilities, numQuotas, numTimes, numRows, numColumns, binData)";
      // Integer fields are inlined into the SQL; the six placeholders are, in order, id,
      // referenceDate, disponibilityDate, acquisitionDate, gateway and binData.
      sQuery +=      " VALUES (?, " + iType + ", ?, ?, ?, " + iVisibilityArea + ", " + iDataMeasureUnit + ", ?, " + iNumProbabilities + ", " + iNumQuotas + ", " + iNumTimes + ", " + iNumRows + ", " + iNumCol + ", ?)";
      
      try {
        //PreparedStatements to execute queries
        PreparedStatement oPreparedStatement = m_oConnectionManager.GetConnection().prepareStatement(sQuery);
        // convert GUID
        byte abGuid[] = Converter.CGuidToBytes(guid);
  
        // convert acquisitionDate
        long lAcquisitionDate = oCDateAcquisition.GetTime();
        // Timestamp takes milliseconds, so the date value is scaled by 1000 as a long. For example
        // 1,000 becomes 1,000,000 ms.
        lAcquisitionDate *= 1000;
        Timestamp oSQLAcquisitionDate = new Timestamp(lAcquisitionDate);
        
        // convert referenceDate
        long lReferenceDate = oCDateReference.GetTime();
        lReferenceDate *= 1000;
        Timestamp oSQLReferenceDate = new Timestamp(lReferenceDate);
        
        // convert disponibilityDate
        long lDisponibilityDate = oCDateDisponibility.GetTime();
        lDisponibilityDate *= 1000;
        Timestamp oSQLDisponibilityDate = new Timestamp(lDisponibilityDate);
        
        // set the values
        oPreparedStatement.setBytes(1, abGuid);
        // Parameter positions follow the column order of the VALUES clause, not the order in which
        // the dates were converted above.
        oPreparedStatement.setTimestamp(2, oSQLReferenceDate);
        oPreparedStatement.setTimestamp(3, oSQLDisponibilityDate);
        oPreparedStatement.setTimestamp(4, oSQLAcquisitionDate);
        oPreparedStatement.setString(5, sGateway);
        oPreparedStatement.setBytes(6, abBuffer);
        
        // execute the query
        oPreparedStatement.executeUpdate();
        oPreparedStatement.close();
      } catch (SQLException e) {
        e.printStackTrace();
        return -1;
      }
    } catch (Exception e) {
      return -1;
    } finally {
    	// Runs on success and on both error returns, so every call ends with the connection
    	// closed.
    	m_oConnectionManager.CloseConnection();
    }
    return 0;
	}

	/**
	 * Filters must include modelType, refDate and realDate. If a value comes back null, equals
	 * below throws and the call returns -1 with an empty array.
	 */
	@Override
	public int SelectGUID(CAttribute[] filters, CGuidVectorHolder result) {
		
		try {
			// Gives the caller an empty, non-null array even when a later step fails and -1 is
			// returned.
			result.value = new CGUID[0];
	    //
	    // open the connection
	    //
    	if (!m_oConnectionManager.IsConnected())
	    	m_oConnectionManager.OpenConnection(DBServerDrivers.MySql);
    	
			CDataAttributes oCDataAttributes = new CDataAttributes();
			for (int i = 0; i < filters.length; ++i)
				oCDataAttributes.Add(filters[i]);
		
			String sModelType = oCDataAttributes.GetValue("modelType");
			String sRefDate   = oCDataAttributes.GetValue("refDate");
			String sRealDate  = oCDataAttributes.GetValue("realDate");
			
			// Set when any of the three keys differs from the cached ones. When it stays false,
			// the cached GUID list is returned without touching the database.
			boolean bNO = false;
			// check if modelType has changed
			if (!sModelType.equals(m_realType)) {
				m_realType = sModelType;
				bNO = true;
			}
			
			// check if RefDate has changed
			if (!sRefDate.equals(m_realReferenceDate)) {
				m_realReferenceDate = sRefDate;
				bNO = true;
			}
			
			// check realDate
			ExpDate oRealDate = new ExpDate();
			// Parsed on every call, but only used as the second query parameter when a new query
			// runs.
			oRealDate.SetString(sRealDate);
			
			if (!sRealDate.equals(m_realDisponibilityDate)) {
				m_realDisponibilityDate = sRealDate;
				bNO = true;
			}
			
			if (bNO) {
				// A non-numeric modelType throws here and reaches the outer catch, which returns
				// -1.
				int iTypeId = Integer.parseInt(sModelType);
				//
				// query DB to get list of guids
				//
		
		    String sQuery = "SELECT * FROM MeteoModelDatas ";
		    sQuery += "WHERE typeId = " + String.valueOf(iTypeId);
		    sQuery += " AND referenceDate = ?";
		    // Strictly later than realDate, so a record whose disponibility date equals realDate
		    // is excluded.
		    sQuery += " AND disponibilityDate > ?";
		    
		    try {
		      //PreparedStatements to execute queries
		      PreparedStatement oPreparedStatement = m_oConnectionManager.GetConnection().prepareStatement(sQuery);
		      
          ExpDate oRefDate = new ExpDate(); oRefDate.SetString(sRefDate);
          int iRefDate = oRefDate.GetTime();
           
          // The int is widened to long before multiplying. 1,700,000,000 times 1000 would overflow
          // an int but fits in a long.
          long lTime1 = iRefDate; lTime1 *= 1000;
          Timestamp oSQLDate1 = new Timestamp(lTime1);
          
          long lTime2 = oRealDate.GetTime(); lTime2 *= 1000;
          Timestamp oSQLDate2 = new Timestamp(lTime2);
          
          oPreparedStatement.setTimestamp(1, oSQLDate1);
          oPreparedStatement.setTimestamp(2, oSQLDate2);
		        		        
		      //
		      // query DB
		      //
		      ResultSet oResultSet = oPreparedStatement.executeQuery();
		           
	        //
	        // copy from resultset to guid vector
	        //
	        m_oGuids.clear();
	        boolean bIsTheFirstLap = true;
		      while (oResultSet.next()) {
		        
		        if (bIsTheFirstLap)
		          m_oGuids.clear();
		        
		        bIsTheFirstLap = false;
		              
		        m_oGuids.add(Converter.BytesToCGuid(oResultSet.getBytes("id")));
		      }
		      
		      oPreparedStatement.close();
		    }
		    catch (Exception e) {
		      // Clears the type key so the next call cannot take the cached path with a stale or
		      // partial GUID list.
		      m_realType = null;
		      return -1;
		    }

		    // Dropped because the GUID set changed; GetRecord builds a new browser for whichever
		    // record is asked for next.
		    m_browser = null;
		    
	        //
	        // handle an empty guid list
	        //
	        if (m_oGuids.size() == 0) {
						CGUID[] aoGuidsFound = new CGUID[0];
						result.value = aoGuidsFound;
	        	return 0;
	        }
			}
			
			//
			// filter according to index
			//
			m_probability = oCDataAttributes.GetValue("probability");
			m_quota = oCDataAttributes.GetValue("quota");
			m_time = oCDataAttributes.GetValue("time");
			
			//
			// visualize all
			//
			CGUID[] aoGuidsFound = new CGUID[m_oGuids.size()];
			for (int i = 0; i < aoGuidsFound.length; ++i) {
				aoGuidsFound[i] = m_oGuids.get(i);
			}
				
			result.value = aoGuidsFound;
		} catch (Exception e) {
			return -1;
		} finally {
			m_oConnectionManager.CloseConnection();
		}
    return 0;
	}

  /**
   * Returns the requested part of one record, chosen by the filters stored by SelectGUID. It
   * returns -1 when the record is missing, the filter combination is unsupported or a step throws.
   */
  @Override
  public int GetRecord(CGUID guid, CSorgenteHandleHolder result) {
    try {
    	// Placeholder handle so the holder is never left unset if a later step fails.
    	result.value = new CSorgenteHandle(new ExpApplicationRef("", ""), new CGUID(), 0);
	    //
	    // open the connection
	    //
    	if (!m_oConnectionManager.IsConnected())
	    	m_oConnectionManager.OpenConnection(DBServerDrivers.MySql);
    	
    	//
    	// load the browser of the record asked for
    	//
    	m_browser = null;
		    //
		    // query DB
		    //
		    byte[] abGuid = Converter.CGuidToBytes(guid);
		    String sQuery = "SELECT * FROM MeteoModelDatas WHERE id = ?";
    	
		    try {
			    // PreparedStatements to execute queries
			    PreparedStatement oPreparedStatement = m_oConnectionManager.GetConnection().prepareStatement(sQuery);
			   
			    // set parameter 1
		      oPreparedStatement.setBytes(1, abGuid);
			
		      // execute query
		      ResultSet oResultSet = oPreparedStatement.executeQuery();
	                
		      // observation (if it exists..)
		      if (oResultSet.next()) {
		        //
		        // get data from the query
		        //
		        m_commonAttributes.m_acquisitionDate    = new ExpDate(oResultSet.getDate("acquisitionDate"));
		        m_commonAttributes.m_disponibilityDate  = new ExpDate(oResultSet.getDate("disponibilityDate"));
		        m_commonAttributes.m_gateway            = oResultSet.getString("gateway");
		        m_commonAttributes.m_referenceDate      = new ExpDate(oResultSet.getDate("referenceDate"));
		        m_commonAttributes.m_visibilityArea     = oResultSet.getInt("visibilityAreaId");

		        //
		        // deserialize CSerie from binData
		        //
		        byte[] abBytes = oResultSet.getBytes("binData");
			
		        //
		        // put the bits on a CSharedBuffer
		        //
	          CSorgenteHandle oCSorgenteHandleSerie = CSorgenteManager.NewSorgenteHandle(0);
	          CSharedBuffer oCSharedBuffer = CSharedBufferManager.Create(oCSorgenteHandleSerie, "rw");
	          oCSharedBuffer.MemWriteBytes(abBytes, -2);
	          oCSharedBuffer.SetPos(0, CSharedBuffer.BufferModeReading);
		        
		        
	          // Provisional result, replaced by one of the branches below whenever they complete.
	          result.value = oCSorgenteHandleSerie;
		        
		        //
		        // create a sorgente on that buffer
		        //
		        CSorgente oSorgente = CSorgenteManager.NewSorgente(oCSharedBuffer);
		        
		        //
		        // create the browser
		        //
		        CExpSingleObjectSerializer oSerializer = new CExpSingleObjectSerializer();
		        oSerializer.SetSorgente(oSorgente);
		        
		        m_browser = new CDataBrowser(oSorgente, oSerializer);
		      }
		      oPreparedStatement.close();
		    } catch (SQLException e) {
		    	e.printStackTrace();
		    	return -1;
		    }
	  
			
			//
			// data extraction has already been done
			//
			if (m_probability == null && m_quota == null && m_time == null) {
				result.value = m_browser.GetSorgente().GetBuffer().GetBufHandle();
			}
			else {
		    
		    CMeteoModelIndexer oCMeteoModelIndexer = new CMeteoModelIndexer(m_browser.GetIndex());
		    
		    //
		    // filter according to index
		    //
		    if (m_probability != null && m_quota != null && m_time != null) {
		      CDataIndexEntry oCDataIndexEntry = oCMeteoModelIndexer.EntryForImageAt(m_probability, m_quota, m_time);
          CFloatMatrix oCFloatMatrix = new CFloatMatrix();
		      m_browser.GetElement(oCDataIndexEntry, oCFloatMatrix);
					CSorgenteHandle handle = CSorgenteManager.Serialize(oCFloatMatrix);
		      result.value = handle;
		    }
		    else if (m_probability != null && m_quota != null && m_time == null) {
		      CDataIndexEntry oCDataIndexEntry = oCMeteoModelIndexer.EntryForImageAt(m_probability, m_quota);
          CSerie oCSerie = new CSerie();
		      m_browser.GetElement(oCDataIndexEntry, oCSerie);
					CSorgenteHandle handle = CSorgenteManager.Serialize(oCSerie);
		      result.value = handle;
		    }
		    else
		      throw new IllegalArgumentException("CMeteoModelDataServer.GetRecord: m_probability, m_quota, m_time");
			}

    } catch (Exception e) {
    	return -1;
    } finally {
    	m_oConnectionManager.CloseConnection();
    }
    return 0;
  }


  /**
   * Always clears the index filters, so this call changes what a following GetRecord returns until
   * SelectGUID sets them again.
   */
  @Override
  public int GetIndex(CGUID guid, CSorgenteHandleHolder result) {
    m_probability = null;
    m_quota = null;
    m_time = null;
    result.value = new CSorgenteHandle(new ExpApplicationRef("", ""), new CGUID(), 0);
    CSorgenteHandleHolder oCSerieHH = new CSorgenteHandleHolder();
    // With the filters cleared, GetRecord hands back the handle of the full record buffer, which
    // is reopened here to read its index.
    int iRetVal = GetRecord(guid, oCSerieHH);
    if (iRetVal == -1)
    	return -1;
    
    try {
	    CSharedBuffer oCSharedBuffer = CSharedBufferManager.Create(oCSerieHH.value, "rw");
	    CSorgente oSorgente = CSorgenteManager.NewSorgente(oCSharedBuffer);
	    
	    CExpSingleObjectSerializer oSerializer = new CExpSingleObjectSerializer();
	    oSerializer.SetSorgente(oSorgente);
	    
	    CDataBrowser oBrowser = new CDataBrowser(oSorgente, oSerializer);
	    CDataIndex oCDataIndex = oBrowser.GetIndex();
	    result.value = CSorgenteManager.Serialize(oCDataIndex);
    } catch (Exception e) {
    	// Failures after GetRecord are only logged, and the method still returns 0 with the empty
    	// placeholder handle set above.
    	O.log(e);
    }
    
    
    return 0;
  }
}
