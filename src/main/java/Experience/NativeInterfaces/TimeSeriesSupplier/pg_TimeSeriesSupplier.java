/*
 * Stores and reads back time series in the PostgreSQL table "Dati" over one JDBC connection,
 * opened by the constructor from three settings read from a config file. Insert turns a
 * TimeSeriesIrr into UTF-8 text, ZLIB-compresses it and stores it with its key columns and
 * uncompressed length. _GetLastAt fetches the newest row at or before a timestamp bound and
 * inflates it back, using that stored length. Query and GetLatestDateRefAvailable take "-1" as "no
 * filter" for each name column. Every method shares the connection, so closeConnection must come
 * last, and setAutoCommit/commit decide when inserted rows become visible.
 */
package Experience.NativeInterfaces.TimeSeriesSupplier;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.TimeSeries.TimeSeriesIrr;
import Experience.Lib.TimeSeries.TimeSeriesRecord;
import Experience.Lib.Util.GeneralAttributes;
import Experience.NativeInterfaces.TimeSeriesSupplier.TimeSeriesSupplier.TimeSeries_PrimaryKey;

import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Vector;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class  pg_TimeSeriesSupplier
{
	/**
	 * Holds the PostgresDatabase, PostgresUser and PostgresPass values read from the config file
	 * in the constructor.
	 */
	private GeneralAttributes m_Settings;
	
	/**
	 * The one connection used by every method; it stays open until closeConnection is called.
	 */
	private Connection m_conn;
	
	//	----------------------------------------------------------------------------
	//	Costruttore
	//
	//	----------------------------------------------------------------------------
	public pg_TimeSeriesSupplier(String sConfigFile) throws ExpException
	{
		m_Settings = new GeneralAttributes();

		m_Settings.addStringProperty("PostgresDatabase");
		m_Settings.addStringProperty("PostgresUser");
		m_Settings.addStringProperty("PostgresPass");
		// readFile reports failure with a negative value, and the constructor then fails before
		// any connection is attempted.
		if(m_Settings.readFile(sConfigFile)<0)
			throw new ExpException("Problemi a leggere il file di config "+sConfigFile);

		String sServer;

		//	Open DB connection
		sServer = "jdbc:postgresql://" + m_Settings.getStringProperty("PostgresDatabase");
		try {
			m_conn = DriverManager.getConnection(sServer,m_Settings.getStringProperty("PostgresUser"),m_Settings.getStringProperty("PostgresPass"));
		} catch (SQLException e) {
			e.printStackTrace();
			throw new ExpException(e.toString());
		}
		
		if(m_conn==null)
			throw new ExpException("Non riesco a collegarmi a "+sServer);
	}
	
	//	----------------------------------------------------------------------------
	//	public TimeSeries_PrimaryKey Insert(TimeSeriesIrr oTimeSeries, String sGateway)
	//
	//	----------------------------------------------------------------------------
	public TimeSeries_PrimaryKey Insert(TimeSeriesIrr oTimeSeries, String sGateway)
	{
		// Insert reports every failure by returning an invalid key object that carries a message,
		// never by throwing.
		if(!oTimeSeries.IsValid())
			return TimeSeries_PrimaryKey.GetInvalidObj ("Parametro Invalido");

		String     sSerialized = oTimeSeries.toString();
        byte[]     a1bSerialized;
		byte[]     a1bCompressed;
		String sSQL;
		int iCompLength;

		try {
			a1bSerialized = sSerialized.getBytes("UTF-8");

			//	5% in più dei dati è una stima di quanto dovrebbe servire per comprimere
			a1bCompressed = new byte[(int)(a1bSerialized.length*1.05f)];

			if(sSerialized == null)
				return TimeSeries_PrimaryKey.GetInvalidObj  ("Problemi serializzando TimeSeries su stringa");
			
			// Integers are concatenated into the SQL, while the three names and the gateway bind
			// to placeholders 1-4 and the compressed image to 5. VALUES is positional, so the
			// table columns must be dateref, nomesezione, nomeproced, nomescenario, timestamp,
			// timestamp_insertion, gateway, ComprImage, UncompressSize, as listed in
			// getInsertStatements4Sqlite. The insertion time is in seconds since the epoch, and
			// the uncompressed byte length is what _GetLastAt uses to size its inflate buffer.
			sSQL = "INSERT INTO \"Dati\" VALUES(" + oTimeSeries.GetDateRef() +
			",?,?,?,"      + oTimeSeries.GetTimestamp() +
			","      + (int)(System.currentTimeMillis()/1000) +
			",?,?,"   + a1bSerialized.length + ");";

			PreparedStatement stmt = m_conn.prepareStatement(sSQL);
			stmt.setString(1, oTimeSeries.GetName());
			stmt.setString(2, String.valueOf(oTimeSeries.GetNomeProcedura()));
			stmt.setString(3, String.valueOf(oTimeSeries.GetScenario()));
			// String.valueOf stores a null gateway as the text "null".
			stmt.setString(4, String.valueOf(sGateway));
			System.out.println(sSQL);
	        //	Compressione ZLIB
			Deflater compresser = new Deflater(Deflater.BEST_COMPRESSION);
			// finish() is called before the first deflate so the deflater knows the whole input is
			// present and ends the ZLIB stream.
			compresser.setInput(a1bSerialized);
			compresser.finish();
			iCompLength = compresser.deflate(a1bCompressed);
			// If the 5% estimate is too small, the buffer grows to length*2+64 (e.g. 1050 -> 2164)
			// and deflation resumes at offset iCompLength, until the stream is complete.
			while(!compresser.finished())
			{
				a1bCompressed = java.util.Arrays.copyOf(a1bCompressed, a1bCompressed.length*2+64);
				iCompLength += compresser.deflate(a1bCompressed, iCompLength, a1bCompressed.length-iCompLength);
			}
			if(iCompLength==0)
				return TimeSeries_PrimaryKey.GetInvalidObj ("ZLIB compression failed");

			// Only the first iCompLength bytes are stored, dropping the unused capacity.
			stmt.setBytes(5,java.util.Arrays.copyOf(a1bCompressed,iCompLength));

			// With auto-commit turned off, the row stays invisible to other sessions until
			// commit().
			stmt.executeUpdate();
			stmt.close();
			
			// The key is built from the series' own fields rather than read back from the
			// database, and it matches what Query returns for this row.
			return new TimeSeries_PrimaryKey(oTimeSeries.GetName(), oTimeSeries.GetNomeProcedura(), oTimeSeries.GetScenario(), oTimeSeries.GetDateRef(),oTimeSeries.GetTimestamp());
		} catch (SQLException e) {
			e.printStackTrace();
			return TimeSeries_PrimaryKey.GetInvalidObj ("SQLException "+ e.toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return TimeSeries_PrimaryKey.GetInvalidObj ("UnsupportedEncodingException "+ e.toString());
		}
    }
    
    /**
     * Stores an image that is already compressed, with no compression or checks; iUncomprLength
     * must equal the image's inflated size, or _GetLastAt rejects the row. Unlike Insert, an SQL
     * failure is thrown as ExpException.
     */
    public void 	Insert_Raw(int iDateref, String sSezione, String sProced, String sScenario, int iTimestamp, int iTimestampInsertion, String sGateway, int iUncomprLength, byte[] a1bImage) throws ExpException
    {
		try
		{
			String sSQL = "INSERT INTO \"Dati\" VALUES(" + iDateref +
			",?,?,?,"      + iTimestamp +
			","      + iTimestampInsertion +
			",?,?,"   + iUncomprLength + ");";

			PreparedStatement stmt = m_conn.prepareStatement(sSQL);

			stmt.setString(1,sSezione);
			stmt.setString(2,String.valueOf(sProced));
			stmt.setString(3,String.valueOf(sScenario));
			stmt.setString(4,String.valueOf(sGateway));
			stmt.setBytes(5,a1bImage);
			stmt.executeUpdate();
			stmt.close();

		}catch (SQLException e) {
			e.printStackTrace();
			throw new ExpException("SQLException "+ e.toString());
		}
	}

	/**
	 * Returns the newest version whose timestamp is at most the key's timestamp, which is exactly
	 * the keyed row when the key came from Insert or Query.
	 */
	public TimeSeriesIrr Get(TimeSeries_PrimaryKey pPara)
	{
		return GetLastAt(pPara.dateRef, pPara.Nome, pPara.NomeProcedura, pPara.Scenario, pPara.timestamp);
	}

	//	----------------------------------------------------------------------------
	//	public TimeSeriesIrr Get(int dateRef, String NomeBacino, String NomeProcedura, String Scenario)
	//
	//	----------------------------------------------------------------------------
	public TimeSeriesIrr Get(int dateRef, String NomeBacino, String NomeProcedura, String Scenario)
	{
		// Integer.MAX_VALUE makes the timestamp bound match everything, so the latest version
		// stored for dateRef is returned.
		return GetLastAt(dateRef, NomeBacino, NomeProcedura, Scenario, Integer.MAX_VALUE);
	}

	//	----------------------------------------------------------------------------
	//	public TimeSeriesIrr GetLastAt(int pDateref, String NomeSezione, String NomeProcedura, String Scenario, int pTimestamp)
	//
	//	----------------------------------------------------------------------------
	public TimeSeriesIrr GetLastAt(	int pDateref, String NomeSezione, String NomeProcedura, String Scenario, int pTimestamp)
	{
		TimeSeriesIrr oRet;
		// Null when no row matches or decoding fails.
		oRet = _GetLastAt(pDateref, NomeSezione, NomeProcedura, Scenario, pTimestamp);
		return oRet;
	}
	
    //	----------------------------------------------------------------------------
	//	public TimeSeries_PrimaryKey[] Query(String NomeSezione, String NomeProcedura, String Scenario, int _tFromDateref, int _tToDateref)
	//
	//	----------------------------------------------------------------------------
	public TimeSeries_PrimaryKey[] Query(String NomeSezione, String NomeProcedura, String Scenario, int _tFromDateref, int _tToDateref)
	{
		String sSQL;
		String sSQLOrderCriteria;
		
		int iMinDateref = 0;
		int iMaxDateref = Integer.MAX_VALUE;
		
		// -1 leaves a bound open: (-1, 20) searches dateRef 0..20, and (5, -1) searches
		// 5..Integer.MAX_VALUE.
		if(_tFromDateref!=-1)
			iMinDateref = _tFromDateref;
		
		if(_tToDateref!=-1)
			iMaxDateref = _tToDateref;
		
		sSQL = "SELECT nomesezione, nomeproced, nomescenario, dateRef, timestamp FROM \"Dati\" WHERE dateRef>=" + iMinDateref +  " AND dateRef<=" + iMaxDateref + " ";
		// Ascending dateRef, and within the same dateRef the newest timestamp comes first.
		sSQLOrderCriteria = " ORDER BY dateRef, timestamp DESC";
		Vector<String> vctParams = new Vector<String>();
		// Each name is compared with "-1" through equals, so a null name throws
		// NullPointerException. Placeholders are numbered in the order the filters are appended.
		if(!NomeSezione.equals("-1")) {sSQL += "AND nomesezione=? "; vctParams.add(NomeSezione);}
		if(!NomeProcedura.equals("-1")) {sSQL += "AND nomeproced=? "; vctParams.add(NomeProcedura);}
		if(!Scenario.equals("-1")) {sSQL += "AND nomescenario=? "; vctParams.add(Scenario);}
		sSQL += sSQLOrderCriteria;
						
		System.out.println(sSQL);

		Vector<TimeSeries_PrimaryKey> vctRet = new Vector<TimeSeries_PrimaryKey>();
		try
		{
			PreparedStatement stmt = m_conn.prepareStatement(sSQL);
			for(int i=0; i<vctParams.size(); i++)
				stmt.setString(i+1, vctParams.get(i));
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				vctRet.add(new TimeSeries_PrimaryKey(rs.getString(1),rs.getString(2),rs.getString(3), rs.getInt(4), rs.getInt(5)));
			}
			stmt.close();
			// No matching rows gives an empty array; an SQL failure falls through and returns
			// null.
			return vctRet.toArray(new TimeSeries_PrimaryKey[vctRet.size()]);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return null;
	}
    
    /**
     * sPrefix switches from " WHERE " to " AND " after the first filter, so any subset of the
     * three filters gives valid SQL; e.g. only a scenario gives "... WHERE nomescenario=?".
     */
    public int GetLatestDateRefAvailable(String sNomeSezione, String sProcedure, String sScenario) //-- The highest dateRef under which (sNomeSezione,sProcedure,sScenario) might have a TimeSeries.
    {
        String sSQL = "SELECT MAX(dateRef) FROM \"Dati\"";
        String sPrefix = " WHERE ";
        Vector<String> vctParams = new Vector<String>();
        
        if(!sNomeSezione.equals("-1"))
        {
        	sSQL += sPrefix + "nomesezione=?";
        	vctParams.add(sNomeSezione);
        	sPrefix = " AND ";
        }
        
        if(!sProcedure.equals("-1"))
        {
        	sSQL += sPrefix + "nomeproced=?";
        	vctParams.add(sProcedure);
        	sPrefix = " AND ";
        }

        if(!sScenario.equals("-1"))
        {
        	sSQL += sPrefix + "nomescenario=?";
        	vctParams.add(sScenario);
        	sPrefix = " AND ";
        }
        
  		System.out.println(sSQL);
		try
		{
			PreparedStatement stmt = m_conn.prepareStatement(sSQL);
			for(int i=0; i<vctParams.size(); i++)
				stmt.setString(i+1, vctParams.get(i));
			ResultSet rs = stmt.executeQuery();
			// MAX over no rows still returns one row holding NULL, and getInt reads that as 0, so
			// 0 means no match and -1 means an SQL error.
			rs.next();
			int iRetVal = rs.getInt(1);
			
			stmt.close();
	
			return iRetVal;
			
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return -1;     
    }
    
    //	----------------------------------------------------------------------------
	//	private TimeSeriesIrr _GetLastAt(int pDateref, String NomeSezione, String NomeProcedura, String Scenario, int pTimestamp)
	//
	//	----------------------------------------------------------------------------
	private TimeSeriesIrr _GetLastAt(int pDateref, String NomeSezione, String NomeProcedura, String Scenario, int pTimestamp)		  
	{
		TimeSeriesIrr oRet;
		
		try
		{
			// Matches the exact dateRef and names with timestamp at or below the bound, newest
			// first, and only the first row is read.
			String sSQL = "SELECT timestamp, timestamp_insertion, ComprImage, UncompressSize, gateway FROM \"Dati\" WHERE dateRef=" + pDateref +  " AND nomesezione=? AND nomeproced=? AND nomescenario=? AND timestamp<="+pTimestamp+" ORDER BY timestamp DESC;";
			PreparedStatement stmt = m_conn.prepareStatement(sSQL);
			stmt.setString(1, NomeSezione.toString());
			stmt.setString(2, String.valueOf(NomeProcedura));
			stmt.setString(3, String.valueOf(Scenario));
			
			System.out.println(sSQL);
			ResultSet rs = stmt.executeQuery();

			// The ExpException is caught below, so a missing series makes the method return null.
			if(!rs.next())
				throw new ExpException("Non trovo la timeseries specificata");
		
			rs.getInt(1);
			rs.getInt(2);
			byte[] a1ComprBLOB = rs.getBytes(3);
			int    iUncomprLength = rs.getInt(4);
			rs.getString(5);
			
            // Decompress the bytes
			byte[] a1bInflated = new byte[iUncomprLength];
			Inflater decompresser = new Inflater();
			decompresser.setInput(a1ComprBLOB, 0, a1ComprBLOB.length);
			int iInflatedLength = decompresser.inflate(a1bInflated);
			decompresser.end();
			if(iInflatedLength!=iUncomprLength)
				throw new ExpException("Error inflating w/ZLIB");

			// Decodes as UTF-8, mirroring the encoding used by Insert.
			oRet = new TimeSeriesIrr(new String (a1bInflated, 0, iInflatedLength, "UTF-8") );
			
			stmt.close();
		} catch (SQLException e) {
			e.printStackTrace();
			oRet = null;
		} catch (DataFormatException e) {
			e.printStackTrace();
			 oRet = null;
		} catch (ExpException e) {
			e.printStackTrace();
			 oRet = null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			 oRet = null;
		}
	
		return oRet;
	}

    /**
     * These methods are declared native, so calling them needs the matching native library loaded
     * in the JVM; otherwise they throw UnsatisfiedLinkError.
     */
    public  native int[] GetReferenceDatesBetween(int iDateRefFrom, int iDateRefTo);
    
    public	native TimeSeriesRecord[] 	GetRecordData(int iDateRef);

	public  native int 				RestoreRecordData(TimeSeriesRecord[] aRecords);

    //	----------------------------------------------------------------------------
	//	closeConnection
	//
	//	----------------------------------------------------------------------------
    public void closeConnection()
	{
		try {
			// After this, every other method fails with an SQLException on the closed connection.
			m_conn.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
    
	//	----------------------------------------------------------------------------
	//	setAutoCommit(boolean autoCommit)
	//
	//	----------------------------------------------------------------------------
    public void setAutoCommit(boolean autoCommit) throws ExpException
	{
		try {
			// Passing false groups inserts into one transaction that ends at commit().
			m_conn.setAutoCommit(autoCommit);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new ExpException(e.toString());
		}
	}
	
    //	----------------------------------------------------------------------------
	//	commit()
	//
	//	----------------------------------------------------------------------------
    public void commit() throws ExpException
	{
		try {
			// JDBC throws from commit while auto-commit is on, so call setAutoCommit(false) first.
			m_conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new ExpException(e.toString());
		}
	}
	
    //	----------------------------------------------------------------------------
	//	getInsertStatements4Sqlite(String sTableName, String sWhereCondition, PrintStream streamOut)
	//
	//	----------------------------------------------------------------------------
	public void 	getInsertStatements4Sqlite(String sTableName, String sWhereCondition,PrintStream streamOut) throws ExpException
	{
		try {
			// A plain Statement is used because the caller's sWhereCondition is pasted in as SQL
			// text, e.g. "dateref>=100".
			Statement stmt = m_conn.createStatement();
			String sSQL_Prefix = "INSERT INTO " + sTableName + " VALUES(";
			ResultSet rs = stmt.executeQuery("SELECT dateref,nomesezione,nomeproced,nomescenario,timestamp,timestamp_insertion,gateway,ComprImage,UncompressSize FROM \"Dati\" WHERE " + sWhereCondition);
			while (rs.next())
			{
				byte[] a1Blob = rs.getBytes(8);
				int iLength=a1Blob.length;

				StringBuilder sBuffer = new StringBuilder(2*iLength);
				//Now you have a byte[] you can iterate though it
				int i=sBuffer.length();
				while(i<a1Blob.length)
				{
					// Each byte becomes two uppercase hex digits, and the 0xFF mask reads it as
					// unsigned, e.g. -1 -> "FF"; the builder was presized to 2*length.
					String sTemp= String.format("%02X", (int)(a1Blob[i]&0xFF));
					sBuffer.append(sTemp);
					i++;
				}
				
				// Single quotes in text columns are doubled to form SQLite string literals, and
				// the blob is written as an X'..' hex literal. The column order follows the SELECT
				// above, and a NULL gateway becomes the text 'null'.
				String sLine = sSQL_Prefix + rs.getInt(1) + ",'" + rs.getString(2).replaceAll("'","''") + "','" +
	               rs.getString(3).replaceAll("'","''") + "','" + rs.getString(4).replaceAll("'","''") + "'," + rs.getInt(5)+ "," +
	               rs.getInt(6) + ",'" +  String.valueOf(rs.getString(7)).replaceAll("'","''")+ "',X'" + sBuffer + "',"+ rs.getInt(9) + ");";
				
				streamOut.println(sLine);
			}
			stmt.close();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new ExpException(e.toString());
		}
	}
}
