/*
 * Loads one meteorological model run from a database stored procedure and keeps its images in
 * memory. The constructor calls the procedure, reads the run date from its output parameter and
 * hands the first result row to ParseRecord, which decodes a little-endian binary blob into the
 * timeline, the levels, one probability, the images and the grid. Accessors then serve images by
 * index or by probability, level and date, validating each index against the parsed lists.
 */
package Experience.Lib.Suppliers.Data.MeteoModel;

import Experience.Data.ExpDate;
import Experience.Data.GeoRef.Grid;
import Experience.Data.GeoRef.IrregularGrid;
import Experience.Data.GeoRef.RegularGrid;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.TreeMap;
import java.util.Vector;

public class MeteoModelRetriever {	
	private static final String GET_METEO_MODEL_SP = "SPExperience_GetMeteoModel";
	
	
	private Vector<Probability> m_probabilities = new Vector<Probability>();
	private Vector<ModelQuota> m_quotas = new Vector<ModelQuota>();
	private Vector<ExpDate> m_times = new Vector<ExpDate>();
	private ExpDate m_runDate;
	private ModelType m_modelType;
	
	private int m_numCols;
	private int m_numRows;
	private float m_undefValue;
	
	/**
	 * Keyed by ImageIndex, whose compareTo drives the tree ordering and lookups.
	 */
	private TreeMap<ImageIndex, float[]> m_datas = new TreeMap<ImageIndex, float[]>();
	
	private Grid m_grid;
	
	public MeteoModelRetriever(Connection con, ModelType modelType, String runDate, ExpDate realDate) throws ExpException
	{		
		CallableStatement s = null;
		try
		{
			String query = "{call " + GET_METEO_MODEL_SP + "( ?, ?, ?, ?)}";
			s = con.prepareCall(query);			
			s.setString(1, modelType.getType());
			s.setString(2, runDate);
			realDate.toString();
			s.setString(3, realDate.GetString());
			
			// The fourth parameter returns the run date that becomes m_runDate and the base of
			// every timeline entry.
			s.registerOutParameter(4, Types.VARCHAR);
			ResultSet rs = s.executeQuery();
			
			
			// Advances past the current result while keeping rs open, so the output parameter can
			// be read before rs is parsed.
			s.getMoreResults(Statement.KEEP_CURRENT_RESULT);
			m_runDate = new ExpDate(s.getString(4));
			
			ParseRecord(rs, m_runDate);
			
			m_modelType = modelType;
			
			O.log("Costruito un nuovo meteo model retriever");
			
		}catch(SQLException e)
		{
			throw new ExpException("Imposibile caricare i dati dal DB: " + e.getMessage());
		}
		finally
		{
			// Closing the statement closes its result sets too.
			if(s != null)
			{
				try { s.close(); } catch(SQLException e) { }
			}
		}
	}
	
	private void ParseRecord(ResultSet rs, ExpDate runDate) throws SQLException, ExpException
	{
		// Only the first row is read; an empty result throws.
		if(!rs.next())
		{
			throw new ExpException("Dato non trovato");
		}
		
		m_numCols = rs.getInt("nX");
		m_numRows = rs.getInt("nY");
		
		int nZ = rs.getInt("nZ");
		int nT = rs.getInt("nT");
		int dataLen = rs.getInt("dataLen");
		byte[] data = rs.getBytes("data");
		if(data.length != dataLen)
		{
			throw new ExpException("Lunghezza del dato incompatibile con quella dichiarata");
		}
		// All multi-byte values in the blob are little-endian.
		ByteBuffer bb = ByteBuffer.wrap(data);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		
		StormImageHeader h = new StormImageHeader(bb);
		// The header consumes 20 bytes and its declared size must equal what is left. Example: nX
		// 2, nY 3, nZ 1, nT 2 with a regular grid needs 1 + 20 + 8 + 4 + 8 + 48 + 1 + 16 = 106
		// bytes.
		if(h.getDataSize() != bb.remaining())
		{
			throw new ExpException("Lunghezza del dato incompatibile con quella dichiarata nell'header");
		}
		
		int t = bb.get();
		if(t != 2)
		{
			throw new ExpException("Tipo di dato non gestito: Deve essere FLOAT(2). Trovato " + t);
		}
		m_undefValue = bb.getFloat();
		// These four values are read only to advance the buffer past them.
		O.log("Non considerato valore per dati assenti: " + bb.getFloat());
		O.log("Non considerato valore per unit' di misura Tempo: " + bb.getInt());
		O.log("Non considerato valore per unit' di misura Quota: " + bb.getInt());
		O.log("Non considerato valore per unit' di misura Valori: " + bb.getInt());
		
		for(t = 0; t < nT; t++)
		{
			ExpDate dtTmp = new ExpDate(runDate.GetTime());
			// Offsets are minutes from the run date: 90 adds 5400 seconds.
			dtTmp.AddSeconds(bb.getInt() * 60);
			m_times.add(dtTmp);	
		}
		int q;
		for(q = 0; q<nZ; q++)
		{
			m_quotas.add(new ModelQuota(bb.getInt()));
		}
		
		float prob = 0;
		// Only one probability, 100, is registered, so every image is stored under probability
		// index 0.
		m_probabilities.add(new Probability(100));
		// read and discard the probability values
		for(t = 0; t < nT; t++)
		{
			for(q = 0; q<nZ; q++)
			{
				prob = bb.getInt();
			}
		}
		
		// salva le immagini
		int imgDim = m_numCols * m_numRows;
		// Images follow level-inside-time order, matching the keys (0, q, t).
		for(t = 0; t < nT; t++)
		{
			for(q = 0; q<nZ; q++)
			{
				float img[] = new float[imgDim];
				for(int i = 0; i < imgDim; i++)
				{
					img[i] = bb.getFloat(); 
				}
				m_datas.put(new ImageIndex(0, q, t), img);
			}
		}
		
		// Grid type 1 reads per-pixel longitudes then latitudes; type 2 reads four bounds; any
		// other value leaves m_grid null.
		int gridType = bb.get();
		if(gridType == 1)
		{
			//Irregular
			float lon[] = new float[imgDim];
			float lat[] = new float[imgDim];
			int i;
			for(i = 0; i < imgDim; i++)
			{
				lon[i] = bb.getFloat(); 
			}
			for(i = 0; i < imgDim; i++)
			{
				lat[i] = bb.getFloat(); 
			}
			m_grid = new IrregularGrid(lon, lat, m_numCols, m_numRows);
		}
		else if(gridType == 2)
		{
			//Regular
			float fLonLeft = bb.getFloat();
			float fLatBottom = bb.getFloat();
			float fLonRinght = bb.getFloat();
			float fLatTop = bb.getFloat();
			m_grid = new RegularGrid(fLonLeft, fLatBottom, fLonRinght, fLatTop, m_numCols, m_numRows);
		}
	}
	
	public Grid getGrid()
	{
		return m_grid;
	}
	
	public int GetNumProbabilities()
	{
		return m_probabilities.size();
	}
	
	public int GetNumQuotas()
	{
		return m_quotas.size();
	}
	
	public int GetNumDates()
	{
		return m_times.size();
	}
	
	public ModelQuota GetQuotaAt(int quotaIdx) throws ExpException
	{
		if((quotaIdx < 0) || (quotaIdx >= m_quotas.size()))
		{
			throw new ExpException("quota non valida");
		}
		return (m_quotas.elementAt(quotaIdx));
	}
	
	public Probability GetProbabilityAt(int probIdx) throws ExpException
	{
		if((probIdx < 0) || (probIdx >= m_probabilities.size()))
		{
			throw new ExpException("Probabilita' non valida");
		}
		return (m_probabilities.elementAt(probIdx));
	}
	
	public ExpDate GetDateAt(int timeIdx) throws ExpException
	{
		if((timeIdx < 0) || (timeIdx >= m_times.size()))
		{
			throw new ExpException("data non valida");
		}
		return (m_times.elementAt(timeIdx));
	}
	
	public int GetNumCols()
	{
		return m_numCols;
	}
	
	public int GetNumRows()
	{
		return m_numRows;
	}
	
	/**
	 * Indexes are checked before lookup; the array returned is the stored one, so writes to it
	 * change the retriever's data.
	 */
	public float[] GetImageAt(int probIdx, int quotaIdx, int timeIdx) throws ExpException
	{
		if((probIdx < 0) || (probIdx >= m_probabilities.size()))
		{
			throw new ExpException("Probabilita' non valida: " + probIdx);
		}
		if((quotaIdx < 0) || (quotaIdx >= m_quotas.size()))
		{
			throw new ExpException("quota non valida: " + quotaIdx);
		}
		if((timeIdx < 0) || (timeIdx >= m_times.size()))
		{
			throw new ExpException("data non valida: " + timeIdx);
		}
		ImageIndex idx = new ImageIndex(probIdx, quotaIdx, timeIdx);
		float ret[] = (float[])m_datas.get(idx);
		if(ret == null)
		{
			throw new ExpException("Impossibile recuperare l'immagine desiderata a causa di un errore Software");
		}
		return ret;
	}
	
	public float[] GetImageAt(int probIdx, int quotaIdx, ExpDate time) throws ExpException
	{
		// indexOf gives -1 for a date not in the timeline, which the index check reports as an
		// invalid date.
		return GetImageAt(probIdx, quotaIdx, m_times.indexOf(time));
	}
	
	public ExpDate GetEndDate()
	{
		// With an empty timeline, lastElement and firstElement throw NoSuchElementException.
		return m_times.lastElement();
	}
	
	public ExpDate GetStartDate()
	{
		return m_times.firstElement();
	}
	
	public String getModelType()
	{
		return m_modelType.getType();
	}
	
	public ExpDate getRunDate()
	{
		return m_runDate;
	}
	
	public float getUndefValue()
	{
		return m_undefValue;
	}
	
	public Vector<ExpDate> getTimeline()
	{
		O.log("Richiesta la timeline: " + m_times.size());
		// Returns the internal vector itself, not a copy.
		return m_times;
	}
	
	/**
	 * Probability and level are matched by exact float equality, so only probability 100 and a
	 * level read from the blob resolve; other values give -1 and an exception.
	 */
	public float[] GetImageFor(float probability, float level, ExpDate currentDate) throws ExpException
	{
		O.log("Cerco immagine per " + currentDate);
		return GetImageAt(
				m_probabilities.indexOf(new Probability(probability)), 
				m_quotas.indexOf( new ModelQuota(level)), 
				currentDate);
	}
}
