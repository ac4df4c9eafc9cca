/*
 * Holds several equally spaced float series that share one time axis, running from m_tStart to
 * m_tStop in steps of m_tStep seconds. Each series is one row of m_arrDati. Alongside the data it
 * keeps run metadata, optional per-row descriptions and types, and bookmarks tied to sample
 * instants. The Set overload taking a row count checks the axis and allocates a zero-filled
 * matrix; the matrix overload calls it and then copies values in, and ChangeEndTime rebuilds the
 * series through Set. Sample indexes and instants convert as start + step * index, and string
 * conversion goes through TimeSeriesASCIIReader and TimeSeriesASCIIWriter.
 */
package Experience.Lib.TimeSeries;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

public class TimeSeries {

	/**
	 * Each constant carries an int code that toInt returns; unlike HYDROG_TYPE there is no reverse
	 * lookup.
	 */
	public enum BOOKMARK_TYPE {
		TIMESERIES_BOOKMARK_TYPE1(1),
		TIMESERIES_BOOKMARK_TYPE2(2);

		private int m_Integer;
		private BOOKMARK_TYPE(int p) {
			this.m_Integer = p;
		}   
		public int toInt() {
			return m_Integer;
		}	    
	}

	public enum HYDROG_TYPE {
		MCxSEC(1),	//Timeseries di portata 		(m^3/s)
		MMxH(2),		//Timeseries di portata specifica 	(mm/h)
		MC(3),		//Timeseries di volume 			(m^3)
		M(4),			//Timeseries di altezza 		(m)
		C_DEGREES(5),  //Timeseries di temperatura  	(degrees or C)
		M_SLM(6),		//Timeseries di altezza sul livello del mare 	(m)
		MM_SWE(7);	//Timeseries di pioggia netta in SWE (mm) 
	    
	    private int m_Integer;	 // attributo
	    private HYDROG_TYPE(int p) {
	        this.m_Integer = p;
	    }   
	    public int toInt() {
	        return m_Integer;
	    }
	    /**
	     * Scans the constants in order, so fromInt(4) returns M, while codes such as 0 or 8 throw
	     * ExpException.
	     */
	    public static HYDROG_TYPE fromInt(int p) throws ExpException {
	    	for (HYDROG_TYPE type : HYDROG_TYPE.values())
	    		if (type.m_Integer == p)
	    			return type;
	    	throw new ExpException("Tipo non riconosciuto: " + p);
	    }
	}

	/** Segnalibro associato ad un istante della TimeSeries, con tipo e descrizione*/
	public static class Bookmark {	
		/**
		 * Same seconds scale as m_tStart; DeleteBookmark and GetBookmarkAt compare this field
		 * directly.
		 */
		int iTimet;
		BOOKMARK_TYPE eType;
		String sDesc;
		public Bookmark(int pTimet, BOOKMARK_TYPE pType, String pDesc) {
			iTimet = pTimet;
			eType = pType;
			sDesc = pDesc;
		}	    	
		public BOOKMARK_TYPE getType() {return eType;}
		public int getTimet() {return iTimet;}		
		public String getDescription() {return sDesc;}
	}

	protected String m_strNome;

 	protected String        m_strNomeProcedura  = "NomeProcedura";
 	protected String        m_strScenario		= "DEFAULT";
 	protected String        m_strGateway        = "UNKNOWN";
	protected int            m_tDateRef;
	protected int            m_tTimestamp;
	protected int            m_tTimestampInsertion;
	protected int            m_tStep;
	/**
	 * Both m_tStart and m_tStop are sample instants, so the first and last samples fall exactly on
	 * them.
	 */
	protected int            m_tStart;                                	//epoch, UTC, seconds
	protected int            m_tStop;                                       //epoch, UTC, seconds
	/**
	 * The first index selects the sub-hydrogram and the second the sample; row i, sample k lies at
	 * m_tStart + k * m_tStep.
	 */
	protected float [][]     m_arrDati;

	protected Vector<Bookmark>  m_vctBookmarks;

	protected String[]    m_strDesc;                     //descrizioni dell'idrogramma (un sottoidrogramma per ogni sensore)
	protected HYDROG_TYPE[]     m_Type;                        //tipo di ogni sottoidrogramma
	
	/**
	 * Clear leaves no data matrix, so a Set call must allocate one before any data or size
	 * accessor is used.
	 */
	public TimeSeries() {
		Clear();
	}

	/** costruttore con inizializzazione da stringa di testo*/
	public TimeSeries(String s) throws ExpException {
		// Resetting first creates the bookmark list and clears fields before the loader fills this
		// instance.
		Clear();
		
		TimeSeries[] arrTs = new TimeSeries[1];
		// The loader writes into the objects of the array it receives, so wrapping this in a
		// one-element array makes it fill this instance in place.
		arrTs[0] = this;
		TimeSeriesASCIIReader.loadFromString(
				s, 
				null,
				null,
				null,
				-1,
				arrTs
				);
	}

	/** Scrive questa TimeSeries in formato ASCII e ne ritorna la stringa scritta*/
	@Override
	public String toString() {
		
		// The writer fills an in-memory buffer; closing the PrintWriter flushes it before the
		// bytes are read, and a writer ExpException yields an empty string.
		ByteArrayOutputStream bAOS = new ByteArrayOutputStream();
		
		PrintWriter pw = new PrintWriter(bAOS);
		
		try {
			TimeSeriesASCIIWriter.WriteToPrintWriter(this, pw);
			pw.close();
		} catch (ExpException e) {
			e.printStackTrace();
			return "";
		}		
		return bAOS.toString();
	}

	public boolean IsValid()
	{
		// The step must be positive, stop must follow start, and the span must be a whole number
		// of steps; e.g. start 0, stop 3600, step 900 passes.
		if (m_tStep == 0 || m_tStop <= m_tStart || m_tStep <= 0 || ((m_tStop - m_tStart)%m_tStep != 0)) return false;

		// Both ends are included: for start 0, stop 3600, step 900 this gives 3600 / 900 + 1 = 5
		// samples.
		int iExpectedLength = ( (m_tStop - m_tStart) / m_tStep) + 1;
		// Every row must match row 0's length before row 0 is compared with the expected length.
		for (int i = 0; i < m_arrDati.length; i++)
			if (m_arrDati[i].length != m_arrDati[0].length)
				return false;
		if (iExpectedLength != m_arrDati[0].length)
			return false;		

		return true;
	}
	
	/** @return la size dei sottoidrogrammi (tutti della stessa taglia!)*/
    public int GetNumDati() {
       // Reads row 0 only, relying on all rows having the same length.
       return m_arrDati[0].length;
	}	

    /** @return numero sottoidrogrammi*/
	public int GetNumHydrograms() {
		return m_arrDati.length;
	}
	
	/** Sconsigliata, preferire GetDataAt*/
	public float [] GetRawDataCopy(int pIndex) {
		// An index out of range returns an empty array instead of throwing; otherwise the values
		// are copied, so changing the result leaves the series untouched.
		if (pIndex < 0 || pIndex >= m_arrDati.length)
			return new float[0];
		float[] arrRet = new float[m_arrDati[pIndex].length];
		
		for (int i = 0; i < m_arrDati[pIndex].length; i++)
			arrRet[i] = m_arrDati[pIndex][i];
		return arrRet;
	}	

	public ExpDate GetTimeAt(int _iIndex) throws ExpException {
		if (_iIndex < 0 || _iIndex >= m_arrDati[0].length)
			throw new ExpException("Indice non valido");
		// With start 1000 and step 60, index 3 maps to 1000 + 180 = 1180.
		int tTime = m_tStart + (m_tStep * _iIndex);
		ExpDate Date = new ExpDate (tTime);
		return Date;
	}
	
	/** Dato un timet restituisce l'indice corrispondente nell'intervallo
	 * @param iTimet istante da cercare
	 * @return indice del dato relativo a iTimet
	 */
	public int GetIndexAt(int iTimet) throws ExpException {
		// The instant must lie inside the axis and on a step: with begin 1000 and step 60, 1180
		// gives index 3, while 1190 throws.
		if (iTimet > GetEndTime() || iTimet < GetBeginTime() || (iTimet - GetBeginTime()) % GetStep() != 0) 
				throw new ExpException ("Timet non compreso nell'intervallo!!!");
		return (iTimet - GetBeginTime())/GetStep();
	}
	
	public float GetDataAt(int _iSubHydrog, int _iIndex) {
		// Only Java's own array bounds checks apply here.
		return m_arrDati[_iSubHydrog][_iIndex];
	}	
	
	/** Occhio!! Non fa checks!!*/
	public void SetDataAt(int _iSubHydrog, int _iIndex, float fValue) {
		m_arrDati[_iSubHydrog][_iIndex] = fValue;
	}
	
	public String GetName() {
		return m_strNome;
	}
	
	public String GetNomeProcedura() {
		return m_strNomeProcedura;
	}	
	
	public String GetScenario() {
		return m_strScenario;
	}
	
	public String GetGateway() {
		return m_strGateway;
	}
	
	public int GetDateRef() {
		return m_tDateRef;
	}	
	
	public int GetTimestamp() {
		return m_tTimestamp;
	}
	
    public int GetTimestampInsertion() {
        return m_tTimestampInsertion;
    } 
    
	public int GetStep() {
		return m_tStep;
	}	

	public int GetEndTime() {
		return m_tStop;
	}

	public int GetBeginTime() {
		return m_tStart;
	}	
	
	public Vector<Bookmark> GetBookmarks() {
		// Returns a new Vector holding the same Bookmark objects, so adding to or removing from it
		// leaves the series' list unchanged.
		return new Vector<TimeSeries.Bookmark>(m_vctBookmarks);
	}
	
	public void SetType (int pHydro, HYDROG_TYPE pType) {
		// Allocated on first use and sized to the current row count, so the data matrix must
		// already exist.
		if (m_Type == null) {
			m_Type = new HYDROG_TYPE[GetNumHydrograms()];
			Arrays.fill(m_Type, null);
		}
		m_Type[pHydro] = pType;
	}

	public void SetDescription (int pHydro, String pDescr) {
		if (m_strDesc == null) {
			m_strDesc = new String[GetNumHydrograms()];
			Arrays.fill(m_strDesc, null);
		}
		m_strDesc[pHydro] = pDescr;
	}

	
	public void SetName(String pstrNome) {
		m_strNome = pstrNome;
	}
	
	public void SetNomeProcedura(String pstrNome) {
		m_strNomeProcedura = pstrNome;
	}
	
	public void SetScenario(String pstrNome) {
		m_strScenario = pstrNome;
	}
	
	public void SetGateway(String pstrNome) {
		m_strGateway = pstrNome;
	}

	public void SetDateref(int _dateRef) {
		m_tDateRef = _dateRef;
	}	

	public void SetTimestamp(int _timet) {
		m_tTimestamp = _timet;
	}	
    
    public void SetTimestampInsertion(int _timet) {
        m_tTimestampInsertion = _timet;
    }    	
	
	/** Crea una nuova TimeSeries estendendo la corrente con zeri, e la assegna a this
	 * @throws ExpException */
	public void ChangeEndTime(int _endTimet) throws ExpException {

		// Checking validity first also guarantees m_tStep is positive before it is used in the
		// modulo below.
		if (!IsValid()) throw new ExpException("Hydrogram.ChangeEndTime fallita : this non valido al momento della chiamata");
		
		if (_endTimet > m_tStop) 
		{
			// istanzio un Nuovo array di dati che ha la dimensione che va da this.m_timetStart a _endtimet
			if ( (_endTimet - m_tStop) % m_tStep != 0) throw new ExpException("Hydrogram.ChangeEndTime fallita : _endTimet non compatibile con m_tStep esistente");
			
			// For start 0, step 900, stop 3600 and a new end of 5400 this is 7 samples; the 5 old
			// values are copied and the 2 new ones are zero.
			int iNewLength = ((_endTimet - m_tStart) / m_tStep) + 1;
			float [][] arrNewData = new float [m_arrDati.length][iNewLength];
			
			for (int j = 0; j < m_arrDati.length; j++)
				for (int i = 0; i < arrNewData[j].length; i++) 
					if (i < m_arrDati[j].length)
						arrNewData[j][i] = m_arrDati[j][i];
					else
						arrNewData[j][i] = 0;
			
			try
			{
				// Passes back the current metadata so that only the stop and the data change; the
				// gateway, the insertion timestamp and the bookmarks are not touched by Set and
				// stay as they were.
				this.Set(m_strNome, m_strNomeProcedura, m_strScenario, m_tDateRef, m_tStart, _endTimet, m_tStep, m_tTimestamp, m_strDesc, m_Type, arrNewData);
			}
			catch (ExpException E)
			{
				throw new ExpException("Hydrogram.ChangeEndTime : fallita la chimata a this.Set()");
			}
		}
		else if (_endTimet < m_tStop)
		{
			//riduco la matrice escludendo i campi esterni all'intervallo
			throw new ExpException("Hydrogram.ChangeEndTime fallita : _endTimet<m_tStop dovrei troncare l'idrogramma. Non ancora implementato");
		}

	}	
	
	public void Set(
			String _strNome, 
			String _strProcedura,
			String _strScenario,
			int    _tDateRef,
			int    _tStart, 
			int    _tStop, 
			int    _tStep, 
			int    _tTimestamp, 
			String[] _strDesc, 
			HYDROG_TYPE[] _type,
			float [][]  _arrDati
	) 
	throws ExpException {
		
			// Validates the axis, allocates the matrix and assigns the metadata, taking the row
			// count from the caller's array.
			Set(
					_strNome, _strProcedura, _strScenario, _tDateRef, _tStart, _tStop, _tStep,_tTimestamp, 
					_strDesc, _type,_arrDati.length
			);
	        
	        // The axis length computed by the other overload must equal the caller's row lengths;
	        // when it doesn't, the fields have already been replaced by the time this throws.
	        if (m_arrDati.length != _arrDati.length) {
	            throw new ExpException ("Hydrogram.Set : parametri non consistenti");
	        }	        
	        
	        for (int i = 0; i < m_arrDati.length; i++) {
	            if (m_arrDati[i].length != _arrDati[i].length) {
	                throw new ExpException ("Hydrogram.Set : parametri non consistenti");
	            }	                	        	
	        }
	        
			// Values are copied element by element, so later changes to the caller's array do not
			// reach the series.
			for (int i = 0; i < _arrDati.length; ++i)
				for (int j = 0; j < _arrDati[i].length; j++) {
					m_arrDati[i][j] = _arrDati[i][j];
				}
	}

	public void Set(
			String _strNome, 
			String _strProcedura,
			String _strScenario,
			int    _tDateRef,
			int    _tStart, 
			int    _tStop, 
			int    _tStep, 
			int    _tTimestamp, 
			String[] _strDesc, 
			HYDROG_TYPE[] _type,
			int _iNumSubHydrog
	) 
	throws ExpException {
		
			// controllo la validita' dei parametri temporali
			if (_tStep == 0 || _tStop <= _tStart || _tStep <= 0 || ((_tStop - _tStart)%_tStep != 0)) 
				throw new ExpException("Valori temporali non validi");		
	        
	        //descizioni
	        if (_strDesc != null) {
                if (_strDesc.length != _iNumSubHydrog)
                    throw new ExpException ("Descrizioni non valide");
	        }
			
			
			int iExpectedLength = ( (_tStop - _tStart) / _tStep) + 1;
			
			// A new Java float array starts filled with zeros, which is what ChangeEndTime and
			// callers filling the data later see.
			m_arrDati = new float [_iNumSubHydrog][iExpectedLength];
			
			m_strNome       = _strNome;
			m_strNomeProcedura = _strProcedura;
			m_strScenario   = _strScenario;
			m_tDateRef      = _tDateRef;
			m_tStart        = _tStart;
			m_tStop         = _tStop;
			m_tStep         = _tStep;
			m_tTimestamp    = _tTimestamp;
	        
	        
	        // The earlier check guarantees that _strDesc has exactly _iNumSubHydrog entries, so
	        // every slot is filled.
	        if (_strDesc != null) {
	            m_strDesc = new String[_iNumSubHydrog];
	            for (int i = 0; i < _strDesc.length; i++)
	                m_strDesc[i] = _strDesc[i];
	        }
	        else
	            m_strDesc = null;
	        
	        //tipi
	        if (_type != null) {
	            // The type array is copied at the caller's own length.
	            m_Type = new HYDROG_TYPE[_type.length];
	            for (int j = 0; j < _type.length; j++)
	                m_Type[j] = _type[j];
	        }
            else
                m_Type = null;
	}	
	
	/**
	 * Resets the times and the data and empties the bookmarks; the procedure, scenario and gateway
	 * keep their current values.
	 */
	protected void Clear()
	{
	     m_tStop               = 0;
         m_tStart              = 0;
         m_tStep               = 0;

         m_tDateRef            = 0;
         m_tTimestamp          = 0;
         m_tTimestampInsertion = 0;
	    
	    	 m_arrDati = null;
	    	 m_strNome        = "";
       
       m_strDesc            = null;
        m_vctBookmarks        = new Vector<Bookmark>();
        m_strDesc            = null;
        m_Type               = null;
	}
	
	/** Aggiunge un Bookmark alla TimeSerie
	 * @param pTimet istante del Bookmark
	 * @param pType tipo del Bookmark
	 * @param pDesc descrizione del Bookmark
	 * @throws ExpException se gia' presente o fuori dalla TimeSeries
	 */
	public void AddBookmark(int pTimet, BOOKMARK_TYPE pType, String pDesc) throws ExpException {
		// The duplicate check comes before the range check, so a repeated instant is reported as
		// already present.
		Bookmark bm = GetBookmarkAt(pTimet);
		if (bm != null)
			throw new ExpException ("Bookmark già presente nella posizione specificata");
		
		// il bookmark non esiste: controllo la collocazione temporale
		if (pTimet < m_tStart || pTimet > m_tStop || (pTimet - m_tStart) % m_tStep != 0)
			throw new ExpException ("Bookmark fuori dalla TimeSeries");
		
		m_vctBookmarks.add(new Bookmark(pTimet, pType, pDesc));
	}
	
	/** Cancella un bookmark
	 * @param pTimet istante del bookmark da cancellare
	 * @return true se il bookmark e' stato cancellato, false se non presente
	 */
	public boolean DeleteBookmark (int pTimet) {
		// Stops at the first match; AddBookmark refuses duplicates, so at most one bookmark can
		// match.
		for (int i = 0; i < m_vctBookmarks.size(); i++) {
			if (m_vctBookmarks.get(i).iTimet == pTimet) {
				m_vctBookmarks.remove(i);
				return true;
			}
		}
		return false;
	}
	
	protected Bookmark GetBookmarkAt (int pTimet) {
		for (Bookmark aBm : m_vctBookmarks) {
			if (aBm.iTimet == pTimet)
				return aBm;
		}
		return null;
	}
	
	/** @return getDescriptions[pHydro]*/
	 public String GetDescription(int pHydro) {
		 // Returns null for every row while no description has been set.
		 return (m_strDesc != null)?m_strDesc[pHydro]:null;
	 }
	
	 public HYDROG_TYPE GetType(int pHydro) {
		 // Falls back to MCxSEC for every row while no types have been set.
		 return (m_Type != null)?m_Type[pHydro]:HYDROG_TYPE.MCxSEC;	//MCxSEC di default
	 }
	 
	 public Float GetDataAt(int _iSubHydrog, ExpDate oAt) {
		 int iAt  = oAt.GetTime(); 
		 
		 int k = 0;
		 // Walks the axis one step at a time while counting the index, and returns null when the
		 // instant falls between samples or outside the range.
		 for (int t = m_tStart; t <= m_tStop; t += m_tStep, k ++)
			 if (t == iAt)
				 return m_arrDati[_iSubHydrog][k];
		
		 return null;
	 }
}
