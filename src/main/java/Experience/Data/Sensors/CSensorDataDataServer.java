/*
 * A CORBA servant that keeps CSensorData records in a SensorDatas table. Insert turns an incoming
 * serialized handle into one row: the dates become SQL timestamps and the image series is stored
 * as bytes in binData. GetRecord rebuilds a CSensorData from a row and serializes it back into a
 * handle. SelectGUID lists the ids that match a type and two dates. All three methods share one
 * ConnectionManager: each opens the connection if needed and closes it in its finally block. Each
 * returns 0 on success and -1 on any caught exception.
 */
package Experience.Data.Sensors;

import Experience.Corba.DataServer.IDataServerPOA;
import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Corba.StructuresDefinition.CGuidVectorHolder;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;
import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Data.CDataAttributes;
import Experience.Data.CSerie;
import Experience.Data.ConnectionManager;
import Experience.Data.DBServerDrivers;
import Experience.Data.ExpDate;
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

import org.omg.CORBA.ORB;

public class CSensorDataDataServer extends IDataServerPOA implements Experience.Lib.Services.Service {

	/** Published by SensorDataService: a servant that answers is a running service */
	public int GetFitness() { return 1; }

	
	/**
	 * This single manager is shared by all three database methods. The host comes from the
	 * exp.data.db system property, with a built-in default when it is unset. Because every method
	 * closes the connection in finally, each call reopens it.
	 */
	private ConnectionManager m_oConnectionManager = new ConnectionManager(System.getProperty("exp.data.db", "203.0.113.10/Data"), "data", "DB_PASSWORD");private ORB orb;
	@Override
	public int SelectGUID( CAttribute[] filters, CGuidVectorHolder result )
	{
		try {
			// The result is set to an empty array before any work, so a call that returns -1 still
			// hands back an empty result.
			result.value = new CGUID[0];
			// Check we are connected
			if (!this.m_oConnectionManager.IsConnected()) {
				this.m_oConnectionManager.OpenConnection(DBServerDrivers.MySql);
			}
			// Checking Arguments
			if (filters == null) throw new  IllegalArgumentException("CMeteoModelDataServer.SelectGUID: filters == null");
			if (result == null) throw new  IllegalArgumentException("CMeteoModelDataServer.SelectGUID: result == null");
			Vector<CGUID> oGuids = new Vector<CGUID>();

			CDataAttributes oCDataAttributes = new CDataAttributes();
			
			for (int i = 0; i<filters.length; i++)
			{
				oCDataAttributes.Add(filters[i]);
			}
			
			// The filters are merged into a CDataAttributes and looked up by name. If modelType is
			// missing or not numeric, parseInt throws and the outer catch returns -1.
			String sModelType = oCDataAttributes.GetValue("modelType");
			String sRefDate = oCDataAttributes.GetValue("refDate");
			String sDispDate = oCDataAttributes.GetValue("dispDate");
			
			int iType = Integer.parseInt(sModelType);
			
			String sQuery = "SELECT * FROM SensorDatas ";
			// The type goes into the query text as a parsed int, so only digits reach the SQL.
			// Both dates are bound as parameters below.
			sQuery += "WHERE typeId = " + String.valueOf(iType);
			sQuery += " AND referenceDate = ?";
			// Rows must have a referenceDate exactly equal to refDate and a disponibilityDate
			// strictly later than dispDate.
			sQuery += " AND disponibilityDate > ?";
			
			PreparedStatement oPreparedStatement;
			try {
				oPreparedStatement = this.m_oConnectionManager.GetConnection().prepareStatement(sQuery);
				ExpDate oRefDate = new ExpDate(); oRefDate.SetString(sRefDate);
				int iRefDate = oRefDate.GetTime();
				// GetTime yields seconds in an int. The value is widened to long before
				// multiplying by 1000 for Timestamp's millisecond constructor. For example,
				// 1,700,000,000 s becomes 1,700,000,000,000 ms, which would overflow an int.
				long lTime = (long)iRefDate;
				lTime *= 1000;
				Timestamp oSQLDate = new Timestamp( lTime );
				ExpDate oDispDate = new ExpDate(); oDispDate.SetString(sDispDate);
				iRefDate = oDispDate.GetTime();
				lTime = (long)iRefDate;
				lTime *= 1000;
				Timestamp oSQLDate2 = new Timestamp( lTime );
				oPreparedStatement.setTimestamp(1, oSQLDate );
				oPreparedStatement.setTimestamp(2, oSQLDate2 );
				ResultSet oResultSet = oPreparedStatement.executeQuery();
				while( oResultSet.next() ) {
					// Each row's id column holds the GUID bytes written by Insert, and they are
					// converted back to a CGUID.
					oGuids.add( Converter.BytesToCGuid( oResultSet.getBytes("id") ) );
				}
				// Chiudo lo Statement
				oPreparedStatement.close();
				
				// No matching rows is not an error: the method returns 0 with an empty array.
				if( oGuids.size() == 0 ) {
					CGUID[] aoGuidsFound = new CGUID[0];
					result.value = aoGuidsFound;
					return 0;
				}
			} catch (Exception e) {
				// Any failure while preparing, binding or reading returns -1, and result keeps the
				// empty array set at the top.
				return -1;
			}
			CGUID[] aoGuidsFound = new CGUID[oGuids.size()];
			for (int i = 0; i<aoGuidsFound.length; i++) {
				aoGuidsFound[i] = oGuids.get(i);
			}
			result.value = aoGuidsFound;
			return 0;
		}catch (Exception e)
		{
			return -1;
		}finally {
			// Runs after every return above, so the connection is closed whether the call
			// succeeded or failed.
			this.m_oConnectionManager.CloseConnection();
		}
	}

	/**
	 * Always returns 0 with an empty handle in result.
	 */
	@Override
	public int GetIndex( CGUID guid, CSorgenteHandleHolder result )
	{
		result.value = new CSorgenteHandle(new ExpApplicationRef("", ""), new CGUID(), 0);
		return 0;
	}

	/**
	 * Rebuilds one CSensorData from the row with this id and hands it back serialized; no matching
	 * row still returns 0, with an empty handle in result.
	 */
	@Override
	public int GetRecord( CGUID guid, CSorgenteHandleHolder result )
	{
		try  {
			// The empty handle is set first, so a missing row or a failure leaves result holding
			// it.
			result.value = new CSorgenteHandle(new ExpApplicationRef("", ""), new CGUID(), 0);
			// Check we are connected
			if (!this.m_oConnectionManager.IsConnected()) {
				this.m_oConnectionManager.OpenConnection(DBServerDrivers.MySql);
			}
			// Checking Arguments
			if (guid == null) throw new  IllegalArgumentException("CSensorDataServer.GetRecord: guid == null");
			if (result == null) throw new  IllegalArgumentException("CSensorDataServer.GetRecord: result == null");
			// Converting GUID
			byte[] abGuid = Converter.CGuidToBytes( guid );
			String sQuery = "SELECT * FROM SensorDatas WHERE id = ?";			
			PreparedStatement oPreparedStatement;
			// Preparing SQL Statement
			try {
				oPreparedStatement = this.m_oConnectionManager.GetConnection().prepareStatement(sQuery);
				oPreparedStatement.setBytes(1, abGuid);
				ResultSet oResultSet = oPreparedStatement.executeQuery();
				if( oResultSet.next() ) {
					// The name "DP" and type "P" are fixed here and not read from the row.
					// Reference value and attributes stay empty, and typeId is not read back.
					CSensorData oCSensorData = new CSensorData("DP","","P");
					oCSensorData.m_acquisitionDate = new ExpDate( oResultSet.getTimestamp("acquisitionDate"));
					oCSensorData.m_disponibilityDate = new ExpDate( oResultSet.getTimestamp("disponibilityDate"));
					oCSensorData.m_gateway = oResultSet.getString("gateway");
					oCSensorData.m_referenceDate = new ExpDate( oResultSet.getTimestamp("referenceDate"));
					oCSensorData.m_visibilityArea = oResultSet.getInt("visibilityAreaId");
					byte[] abBytes = oResultSet.getBytes("binData");
					
					CSorgenteHandle oCSorgenteHandleSerie = CSorgenteManager.NewSorgenteHandle(0);
					CSharedBuffer oCSharedBuffer = CSharedBufferManager.Create(oCSorgenteHandleSerie, "rw");
					// The stored binData bytes go into a fresh read-write shared buffer. The
					// buffer is rewound to position 0 in reading mode before Deserialize fills the
					// CSerie from it.
					oCSharedBuffer.MemWriteBytes(abBytes, -2);
					oCSharedBuffer.SetPos(0, CSharedBuffer.BufferModeReading );
					CSerie oSerie = new CSerie("","");
					CSorgenteManager.Deserialize(oCSorgenteHandleSerie, oSerie);
					
					oCSensorData.m_cImage = oSerie;
					// Creo il SorgenteHandle
					result.value = CSorgenteManager.Serialize(oCSensorData);
				}
				// Chiudo lo Statement
				oPreparedStatement.close();
			} catch (SQLException e) {
				e.printStackTrace();
				// SQL errors print a stack trace before returning -1. Other exceptions reach the
				// outer catch and return -1 without output.
				return -1;
			}
		}
		catch (Exception e)
		{
			return -1;
		}
		finally {
			this.m_oConnectionManager.CloseConnection();
		}
		// Also reached when no row matched, so callers cannot tell "not found" from success by the
		// return code alone.
		return 0;
	}
	@Override
	public int Insert(CSorgenteHandle oCSorgenteHandle, CGUID guid)
	{
		try {
			// Check we are connected
			if (!this.m_oConnectionManager.IsConnected()) {
				this.m_oConnectionManager.OpenConnection(DBServerDrivers.MySql);
			}
			// Checking Arguments
			if (oCSorgenteHandle == null) throw new  IllegalArgumentException("CSensorDataServer.Insert: oCSsorgenteHandle == null");
			if (guid == null) throw new  IllegalArgumentException("CSensorDataServer.Insert: guid == null");
			
			// Istanzio un oggetto di tipo CSensorData
			CSensorData oCSensorData = new CSensorData("","","");
			// Deserializzo il sorgenteHandle nell'oggetto
			CSorgenteManager.Deserialize( oCSorgenteHandle , oCSensorData );
			
			ExpDate oCDateAcquisition = oCSensorData.m_acquisitionDate;
			ExpDate oCDateDisponibility = oCSensorData.m_disponibilityDate;
			ExpDate oCDateReference = oCSensorData.m_referenceDate;
			String sGateway = oCSensorData.m_gateway;
			int iVisibilityArea = oCSensorData.m_visibilityArea;
			// typeId defaults to -1. If the modelType attribute is missing or not numeric, the
			// exception is logged and the insert still goes ahead with -1.
			int iType = -1;
			try {
				iType = Integer.parseInt( oCSensorData.GetAttribute("modelType"));
			} catch ( Exception e ) {
				O.log(e);
			}
			CSerie oCSerie = oCSensorData.m_cImage;
			
			// The image series is serialized into its own handle and opened read-only. Its whole
			// buffer, from offset 0 for GetSize bytes, becomes the binData value that GetRecord
			// later deserializes.
			CSorgenteHandle handle = CSorgenteManager.Serialize( oCSerie );
			CSharedBuffer oCSharedBuffer = CSharedBufferManager.Create( handle, "r" );
			CSorgente oSorgente = CSorgenteManager.NewSorgente( oCSharedBuffer );
			byte[] abBuffer = oSorgente.GetBuffer().GetBytes(oSorgente.GetBuffer().GetSize(),0);
			// Scrivo la query
			String sQuery = "INSERT INTO SensorDatas (id, typeId, referenceDate, disponibilityDate, acquisitionDate, visibilityAreaId, gateway, binData)";
			// typeId and visibilityAreaId go into the text as ints. The remaining six values are
			// bound as parameters 1 to 6.
			sQuery += " VALUES (?, " + iType + ", ?, ?, ?, " + iVisibilityArea + ", ?, ?)";
			PreparedStatement oPreparedStatement;
			try {
				oPreparedStatement = this.m_oConnectionManager.GetConnection().prepareStatement(sQuery);
				byte[] abGuid = Converter.CGuidToBytes( guid );
				// The date's seconds are held in a long and multiplied by 1000 to give the
				// milliseconds Timestamp expects. The same applies to the other two dates.
				long lAcquisitionDate = oCDateAcquisition.GetTime();
				lAcquisitionDate = lAcquisitionDate * 1000;
				Timestamp oSQLAcquisitionDate = new Timestamp( lAcquisitionDate );
				long lReferenceDate = oCDateReference.GetTime();
				lReferenceDate = lReferenceDate * 1000;
				Timestamp oSQLReferenceDate = new Timestamp( lReferenceDate );
				long lDisponibilityDate = oCDateDisponibility.GetTime();
				lDisponibilityDate = lDisponibilityDate * 1000;
				Timestamp oSQLDisponibilityDate = new Timestamp( lDisponibilityDate );
				
				// Parameter numbers follow the column list with the two inlined ints skipped: 1
				// id, 2 referenceDate, 3 disponibilityDate, 4 acquisitionDate, 5 gateway, 6
				// binData.
				oPreparedStatement.setBytes( 1, abGuid );
				oPreparedStatement.setTimestamp( 2, oSQLReferenceDate );
				oPreparedStatement.setTimestamp( 3, oSQLDisponibilityDate );
				oPreparedStatement.setTimestamp( 4, oSQLAcquisitionDate );
				oPreparedStatement.setString( 5, sGateway );
				oPreparedStatement.setBytes( 6, abBuffer );
				
				// Eseguo la Query
				oPreparedStatement.executeUpdate();
				// Chiudo lo Statement
				oPreparedStatement.close();
			} catch (SQLException e) {
				e.printStackTrace();
				return -1;
			}
			
		}
		catch (Exception e)
		{
			return -1;
		}
		finally {
			this.m_oConnectionManager.CloseConnection();
		}
		return 0;
	}
	
	public void setORB(ORB orb_val) {
	    orb = orb_val;
	} 

}
