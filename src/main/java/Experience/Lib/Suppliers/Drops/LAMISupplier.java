/*
 * Loads one gridded variable for a run date from a SQL Server stored procedure and keeps it in
 * memory as float images keyed by level, then by date string. The constructor opens the connection
 * and prepares the call once. LoadVariable runs that call, inflates the zlib blob, cuts it into
 * one image per level and time step, and stores the images in m_oDataMap for the getters to read.
 * Until a load succeeds, GetImageAt and GetDates return null, GetLevels an empty array and the
 * dimensions 0.
 */
package Experience.Lib.Suppliers.Drops;

import Experience.Data.ConnectionManager;
import Experience.Data.DBServerDrivers;
import Experience.Data.ExpDate;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.zip.Inflater;

public class LAMISupplier
{
	private static final String QUERY_GET_DATA = "{call SPStorm_getData (?, ?)}";
	
	/**
	 * Maps level to date string to an nX*nY image, row-major with the top row first. It is never
	 * cleared: each load overwrites matching levels and leaves other levels from earlier loads in
	 * place.
	 */
	private HashMap<Integer, HashMap<String, float[]>> m_oDataMap = new HashMap<Integer, HashMap<String,float[]>>();
	/**
	 * Null when the constructor failed, and LoadVariable then returns false at once. Otherwise it
	 * is reused, with its parameters rebound on each load.
	 */
	private CallableStatement m_oStatement = null;
	private ConnectionManager m_oCnxManager;
	private int m_iDimX;
	private int m_iDimY;
	
	public LAMISupplier( String sServer )
	{
		m_oCnxManager = new ConnectionManager( sServer, "dbuser", "<DB_PASSWORD>" );
		try
		{
			m_oCnxManager.OpenConnection( DBServerDrivers.SqlServer );
			Connection oCnx = m_oCnxManager.GetConnection();
			m_oStatement = oCnx.prepareCall( QUERY_GET_DATA );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			m_oStatement = null;
		}
	}
	
	/**
	 * Closes the connection opened by the constructor; LoadVariable then returns false.
	 */
	public void Close()
	{
		m_oCnxManager.CloseConnection();
	}
	
	/**
	 * Returns false on a missing row, a token count mismatch or an exception. Returns false without
	 * storing anything when the inflated size differs from the expected grid size.
	 */
	public boolean LoadVariable( String sDtRun, String sVar )
	{
		if ( m_oStatement == null )
			return false;
		
		try
		{
			ExpDate oDtRun = new ExpDate( sDtRun );
			
			m_oStatement.setString( 1, sVar );
			m_oStatement.setString( 2, sDtRun );
			
			ResultSet oRs = m_oStatement.executeQuery();
			
			if ( oRs.next() == false )
				return false;
			
			// The dimensions are set before the checks below, so a load that fails later still
			// leaves them changed.
			m_iDimX = oRs.getInt( "nX" );
			m_iDimY = oRs.getInt( "nY" );
			
			int iNumLevels = oRs.getInt( "nZ" );
			int iTimelineLen = oRs.getInt( "nT" );
			String sDescr = oRs.getString( "descr" );
			String asTokens[] = sDescr.split( "#" );
			
			// descr holds the compressed byte count, then one token per level. For example, nZ 2
			// with "1234#_#850" gives 1234 bytes and levels 0 and 850.
			if ( asTokens.length != iNumLevels + 1 )
				return false;
			
			int iBufferDim = Integer.parseInt( asTokens[0] );
			int aiLevels[] = new int[iNumLevels];
			
			for ( int i=0; i<aiLevels.length; ++i )
			{
				String sLevel = asTokens[ i+1 ];
				
				// "_" stands for level 0. If two tokens give the same level, the later one
				// overwrites the earlier one in the map.
				if ( sLevel.equals( "_" ) == true )
					aiLevels[i] = 0;
				else
					aiLevels[i] = Integer.parseInt( sLevel );
			}
			
			int iDT = oRs.getInt( "dT" );
			ExpDate aoTimeline[] = new ExpDate[iTimelineLen];
			
			// Step i lies (i+1)*dT*3600 after the run, so with dT 3 the first step adds 10800 and
			// the run time itself is not among the dates.
			for ( int i=0; i<aoTimeline.length; ++i )
				aoTimeline[i] = new ExpDate( oDtRun.GetTime() + (i+1) * iDT * 3600 );
						
			byte abBlob[] = oRs.getBytes( "blob" );
			
			int iGlobalDim = m_iDimX * m_iDimY * iNumLevels * iTimelineLen;
			// Each float takes four little-endian bytes. inflate fills the backing array while the
			// buffer position stays 0, so getFloat below starts reading from the beginning.
			ByteBuffer oBuff = ByteBuffer.allocate( iGlobalDim * 4 );
			oBuff.order( ByteOrder.LITTLE_ENDIAN );
			
			Inflater decompresser = new Inflater();
			decompresser.setInput( abBlob, 0, iBufferDim );
			int iResultLength = decompresser.inflate( oBuff.array() );
			decompresser.end();
			
			if ( iResultLength != iGlobalDim * 4 )
				return false;
			
			// The buffer is read in sequence: level by level, each level with all its time steps,
			// each image row by row. This loop order must match the blob layout.
			for ( int iLevel : aiLevels )
			{
				HashMap<String, float[]> oMap = new HashMap<String, float[]>();
				
				for ( ExpDate oDate : aoTimeline )
				{
					float afImage[] = new float[m_iDimX * m_iDimY];
					
					// Rows come bottom-up in the blob: flip them vertically
					for ( int y=m_iDimY-1; y>=0; --y )
					{
						// With nY 3, the first row read (y 2) lands in output row 0.
						for ( int x=0; x<m_iDimX; ++x )
						{							
							afImage[ (m_iDimY - y - 1) * m_iDimX + x ] = oBuff.getFloat();
							
							// Temperature is stored in Kelvin: convert to Celsius
							if ( sVar.equalsIgnoreCase( "locmod_t" ) )
								afImage[(m_iDimY - y - 1) * m_iDimX + x ] += -273.15f;
						}
					}
					
					oMap.put( oDate.GetString(), afImage );
				}
				
				m_oDataMap.put( iLevel, oMap );
			}
			
			return true;
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Returns the stored array itself. sDate must match the ExpDate.GetString form used as the
	 * key.
	 */
	public float[] GetImageAt( int iLevel, String sDate )
	{
		HashMap<String, float[]> hashMap = m_oDataMap.get( iLevel );
		if ( hashMap == null )
			return null;
		
		return hashMap.get( sDate );
	}

	public int[] GetLevels()
	{
		// Values come out in ascending order through the TreeSet.
		int aiLevels[] = new int[ m_oDataMap.keySet().size() ];
		int idx = 0;
		
		TreeSet<Integer> oSet = new TreeSet<Integer>( m_oDataMap.keySet() );
		
		for ( int i : oSet )
		{
			aiLevels[idx] = i;
			++idx;
		}
		
		return aiLevels;
	}

	public String[] GetDates()
	{
		if ( m_oDataMap.isEmpty() )
			return null;
		
		// Dates come from whichever level the HashMap yields first. One load gives every level the
		// same timeline, but after several loads the levels may differ.
		HashMap<String, float[]> oImages = m_oDataMap.values().iterator().next();
		
		if ( oImages == null )
			return null;
		
		TreeSet<String> oSet = new TreeSet<String>( oImages.keySet() );
		return oSet.toArray( new String[ oSet.size() ] );
	}

	public int GetDimX()
	{
		return m_iDimX;
	}

	public int GetDimY()
	{
		return m_iDimY;
	}

	public String[] GetVariables()
	{
		// A new array on each call. LoadVariable checks for "locmod_t" without regard to case, so
		// LocMod_T matches it.
		final String asVariables[] = { "LocMod_ALB", "LocMod_P", "LocMod_RH", "LocMod_SLP", "LocMod_T", "LocMod_TCC", "LocMod_TR", "LocMod_U", "LocMod_V", "LocMod_Z" };
		return asVariables;
	}
}
