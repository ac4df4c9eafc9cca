/*
 * Holds one or more parallel float sample series (sub-hydrograms) that share a single int
 * timeline. Alongside them it keeps naming metadata, one optional description and type code per
 * sub-series, and a list of bookmarks keyed by timeline instants. An instance starts out empty
 * through Clear and is then filled either by Set or by the string constructor, which passes itself
 * to TimeSeriesASCIIReader.loadFromString_Irr. toString turns it back into text through
 * TimeSeriesASCIIWriter. IsValid requires every row of m_arrDati to match the timeline length, and
 * ChangeEndTime extends the timeline and the rows together. HydrogramInfo separately pulls model
 * and rainfall fields out of an XML description string.
 */
package Experience.Lib.TimeSeries;

import Experience.Data.ExpDate;
import Experience.Lib.API.XMLDTDData;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TimeSeriesIrr{
	
	/**
	 * The integer codes are what the ASCII writer outputs for each bookmark.
	 */
	public enum BOOKMARK_TYPE{
		TIMESERIES_BOOKMARK_TYPE1(1),
		TIMESERIES_BOOKMARK_TYPE2(2);
		
		private int m_Integer;
		BOOKMARK_TYPE(int value){
			this.m_Integer = value;
		}	
		public int toInt(){
			return m_Integer;
		}
	}
	
	/**
	 * Each unit type has a fixed integer code, which is the form written to and read from text.
	 */
	public enum HYDROG_TYPE{
		MCxSEC(1),
		MMxH(2),
		MC(3),
		M(4),
		C_DEGREES(5),
		M_SLM(6),
		MM_SWE(7);
		private int m_Integer;
		HYDROG_TYPE(int value){
			this.m_Integer = value;
		}	
		public int toInt(){
			return m_Integer;
		}
		/**
		 * A linear search over values(): fromInt(3) returns MC, and a code matching no constant,
		 * such as 8, throws.
		 */
		public static HYDROG_TYPE fromInt(int value) throws ExpException{
			for (HYDROG_TYPE type: values()){
				if (type.m_Integer==value) return type;
			}
			throw new ExpException("Tipo non riconosciuto: "+value);
		}
	}
	
	/**
	 * Clear resets the name to "", but it leaves the procedure, scenario and gateway defaults
	 * below as they are.
	 */
	protected String m_strNome;
	protected String m_strNomeProcedura="NomeProcedura";
	protected String m_strScenario="DEFAULT";
	protected String m_strGateway="UNKNOWN";
	protected int m_tDateRef;
	protected int m_tTimestamp;
	protected int m_tTimestampInsertion;

	/**
	 * m_arrDati[sub][i] is the value of sub-series sub at instant m_tTimeline[i]; IsValid checks
	 * that this alignment holds.
	 */
	protected int[] m_tTimeline;
	protected float[][] m_arrDati;
	protected Vector<Bookmark> m_vctBookmarks;
	
	/**
	 * Both arrays hold one entry per sub-series, and null means the series has no descriptions or
	 * no types.
	 */
	protected String[] m_strDesc;
	protected HYDROG_TYPE[] m_Type;
	
	
	/**
	 * Crea da stringa.
	 * @param _sHg stringa in formato adatto
	 * @throws ExpException Se la stringa è inadatta
	 */
	public TimeSeriesIrr(String _sHg) throws ExpException{
		// Clear runs first so that the reader starts from empty fields and a fresh bookmark list;
		// the reader then fills this instance in place through the one-element array.
		Clear();
		TimeSeriesIrr[] arrTs=new TimeSeriesIrr[1];
		arrTs[0]=this;
		TimeSeriesASCIIReader.loadFromString_Irr(_sHg, null, null, null, -1, arrTs);
	}
	
	public TimeSeriesIrr(){
		Clear();
	}
	
    /**
     * Returns "" if the series is invalid or writing fails. The bytes are encoded and decoded with
     * the platform default charset.
     */
    public String toString(){
        ByteArrayOutputStream bAOS=new ByteArrayOutputStream();
        PrintWriter pw=new PrintWriter(bAOS);
        try {
			TimeSeriesASCIIWriter.WriteToPrintWriterIrr(this,pw);
	        // Closing flushes the PrintWriter's buffer into bAOS; without it, the toString below
	        // could miss the buffered text.
	        pw.close();
		} catch (ExpException e) {
			e.printStackTrace();
			return "";
		}
        return bAOS.toString();
    }
	
	public boolean IsValid(){
		/**
		 * Vero se ogni lista di dati e' congruete come lunghezza
		 * con timeline
		 */
		for (int i=1;i<m_arrDati.length;i++){
			// Needs a non-null m_arrDati with at least one row and a non-null timeline, as Set
			// provides; a cleared instance has both null.
			if (m_arrDati[i].length!=m_arrDati[0].length) return false;
		}
		// For example, a timeline of 4 instants with two rows of 4 values is valid, while a row of
		// 3 is not.
		if (m_tTimeline.length==m_arrDati[0].length) return true;
		return false;
	}
	
	public int GetNumDati(){
	    return m_tTimeline.length;
	}
	
	public int GetNumHydrograms(){
		return m_arrDati.length;
	}
	
	public float[] GetRawDataCopy(int pIndex){
		// An out-of-range index returns an empty array rather than throwing, so the caller cannot
		// tell it apart from an empty row.
		if (pIndex<0 || pIndex>=m_arrDati.length) return new float[0];
		float[] arrRet=new float[m_arrDati[pIndex].length];
		for (int i=0;i<m_arrDati[pIndex].length;i++){
			arrRet[i]=m_arrDati[pIndex][i];
		}
		return arrRet;
	}
	
    public ExpDate GetTimeAt(int _iIndex) throws ExpException{
        if (_iIndex<0 || _iIndex>=m_tTimeline.length) throw new ExpException("Indice non valido");
        // Throws for an index outside the timeline, unlike GetDataAt, which does no check of its
        // own.
        return new ExpDate(m_tTimeline[_iIndex]);
    }
    
    public int[] GetTimeline(){
        // This returns the internal array itself, so writing into it changes the series' instants
        // directly.
        return m_tTimeline;
    }
    
    public int GetIndexAt(int iTimet) throws ExpException{
        int i;
        // A linear scan for an exact match: with timeline {100,200,300}, the value 200 gives 1 and
        // the value 250 throws.
        for (i=0;i<m_tTimeline.length && (m_tTimeline[i]!=iTimet);i++);
        if(i!=m_tTimeline.length)
            return i;
        else
            throw new ExpException("Istante temporale del bookmark non presente nella TimeSeries");
    }
    
	public float GetDataAt(int _iSubHydrog,int _iIndex){
		// There is no bounds check, so a bad index raises ArrayIndexOutOfBoundsException.
		return m_arrDati[_iSubHydrog][_iIndex];
	}
	
	public String GetName(){
		return m_strNome;
	}

	public String GetNomeProcedura(){
		return m_strNomeProcedura;
	}
	
	public String GetScenario(){
		return m_strScenario;
	}

	public String GetGateway(){
		return m_strGateway;
	}
	
	public int GetDateRef(){
		return m_tDateRef;
	}

	public int GetTimestamp(){
		return m_tTimestamp;
	}
	
	public int GetTimestampInsertion(){
		return m_tTimestampInsertion;
	}
	
	public int GetEndTime(){
		//non impossibilita il crash se m_tTimeLine e' null
		return m_tTimeline[Math.max(0,m_tTimeline.length-1)];
	}
	
	public int GetBeginTime(){
		//non impossibilita il crash se m_tTimeLine e' null
		return m_tTimeline[0];
	}
	
	public Vector<Bookmark> GetBookmarks(){
		// Returns a new Vector, so adding to it or removing from it leaves the series untouched;
		// the Bookmark objects themselves are shared.
		return new Vector<Bookmark>(m_vctBookmarks);
	}
	
	public void SetType(int pHydro,HYDROG_TYPE pType){
	    if (m_Type==null){
	        // The array is allocated on first use with one slot per sub-series, and the other
	        // slots stay null, so m_arrDati must already be set.
	        m_Type=new HYDROG_TYPE[GetNumHydrograms()];
	        Arrays.fill(m_Type, null);
	    }
		m_Type[pHydro]=pType;
	}
	
	public void SetDescription(int pHydro,String pDescr){
        if (m_strDesc==null){
            // The descriptions array is allocated lazily on the same terms as SetType.
            m_strDesc=new String[GetNumHydrograms()];
            Arrays.fill(m_strDesc, null);
        }
		m_strDesc[pHydro]=pDescr;
	}
	
	public void SetName(String pstrNome){
		m_strNome=pstrNome;
	}

	public void SetNomeProcedura(String pstrNome){
		m_strNomeProcedura=pstrNome;
	}

	/**
	 * Writes the same field as SetScenario.
	 */
	public void setNomeScenario(String pstrNome){
		m_strScenario=pstrNome;
	}
	
	public void SetScenario(String pstrNome){
		m_strScenario=pstrNome;
	}
	
    public void SetGateway(String pstrNome){
        m_strGateway=pstrNome;
    }
	
	public void SetDateref(int _dateRef){
		m_tDateRef=_dateRef;
	}
	
	public void SetTimestamp(int _timet){
		m_tTimestamp=_timet;
	}
	
	public void SetTimestampInsertion(int _timet){
		m_tTimestampInsertion=_timet;
	}
	
	public void ChangeEndTime(int _endTimet) throws ExpException{
		/**
		 * E' abbastanza facile estenderla.
		 */
		if (! this.IsValid()) throw new ExpException("Hydrogram.ChangeEndTime fallita : this non valido al momento della chiamata");
		// Only extension is supported; the step is the last gap in the timeline. With timeline
		// {0,600,1200} and end 2400, the step is 600 and 1200/600 adds 2 samples, giving
		// {0,600,1200,1800,2400}. An end of 2100 throws because 900 is not a multiple of 600.
		if (_endTimet>GetEndTime()){
			if (GetNumDati()<2) throw new ExpException("Hydrogram.ChangeEndTime fallita : Non riesco ad estendere la timeseries: non ha almeno 2 campioni");
			int tStep=m_tTimeline[m_tTimeline.length-1]-m_tTimeline[m_tTimeline.length-2];
			if ((_endTimet-GetEndTime())%tStep!=0) throw new ExpException("Hydrogram.ChangeEndTime fallita : _endTimet non compatibile con step esistente");
			int iNewLength=GetNumDati()+(_endTimet-GetEndTime())/tStep;
			float[][] arrNewData=new float[m_arrDati.length][iNewLength];
			int[] tNewTimeline=new int[iNewLength];
			for (int j=0;j<m_arrDati.length;j++){
				for (int i=0;i<arrNewData[j].length;i++){
					// The new timeline is filled only during the pass over sub-series 0, since
					// every row shares it.
					if (j==0){
						if (i<m_tTimeline.length)
							tNewTimeline[i]=m_tTimeline[i];
						else
							tNewTimeline[i]=GetEndTime()+tStep*(i-m_tTimeline.length+1);
					}
					// The appended samples are set to 0.
					if (i<m_tTimeline.length)
						arrNewData[j][i]=m_arrDati[j][i];
					else
						arrNewData[j][i]=0;
				}
			}
			m_arrDati=arrNewData;
			// The timeline is replaced only after the loops, so the earlier GetEndTime calls
			// inside them still return the old last instant.
			m_tTimeline=tNewTimeline;
		}else if (_endTimet<GetEndTime()) throw new ExpException("Hydrogram.ChangeEndTime fallita : _endTimet<m_tStop dovrei troncare l'idrogramma. Non ancora implementato");
		else return;
	}
	
	/**
	 * Set tutti gli attributi (anche valori campioni). _arrDati contiene in ogni riga un idrogramma
	 */
	public void Set(String _strNome,String _strProcedura,String _strScenario, int _tDateRef,final int[] _tTimeline,int _tTimestamp, String[] _strDesc, HYDROG_TYPE[] _type, float _arrDati[][]) throws ExpException{
		// Resets the metadata and allocates zeroed rows first, then checks shapes and copies
		// values. If a row's length differs from the timeline length, the exception comes after
		// the fields have already been replaced.
		Set(_strNome,_strProcedura,_strScenario, _tDateRef,_tTimeline,_tTimestamp, _strDesc, _type, _arrDati.length);
		if (m_arrDati.length!=_arrDati.length) throw new ExpException("TimeSeries.Set : timeline e campioni non compatibili");
		for (int i=0;i<m_arrDati.length;i++){
			if (m_arrDati[i].length!=_arrDati[i].length) throw new ExpException("TimeSeries.Set : timeline e campioni non compatibili");
		}
		for (int i=0;i<_arrDati.length;i++){
			for (int j=0;j<_arrDati[i].length;j++){
				m_arrDati[i][j]=_arrDati[i][j];
			}
		}
	}
	
	/**
	 * Stores the _tTimeline array reference as it is, without copying it. Data rows start at zero,
	 * m_Type takes the length of _type, and bookmarks, gateway and insertion timestamp are left
	 * untouched.
	 */
	public void Set(String _strNome,String _strProcedura,String _strScenario, int _tDateRef,final int[] _tTimeline,int _tTimestamp,String[] _strDesc,HYDROG_TYPE[] _type, int _iNumSubHydrog) 
	                throws ExpException{
		if (_strDesc!=null && _strDesc.length!=_iNumSubHydrog) throw new ExpException("Descrizioni non valide");
		int iExpectedLength=_tTimeline.length;
		m_arrDati=new float[_iNumSubHydrog][iExpectedLength];
		m_strNome=_strNome;
		m_strNomeProcedura=_strProcedura;
		m_strScenario=_strScenario;
		m_tDateRef=_tDateRef;
    	m_tTimestamp=_tTimestamp;
		m_tTimeline=_tTimeline;
		if (_strDesc!=null){
			m_strDesc=new String[_iNumSubHydrog];
			for (int i=0;i<_strDesc.length;i++)
				m_strDesc[i]=_strDesc[i];
		}else{
			m_strDesc=null;
		}
		if (_type!=null){
			m_Type=new HYDROG_TYPE[_type.length];
			for (int j=0;j<_type.length;j++)
				m_Type[j]=_type[j];
		}else{
			m_Type=null;
		}
	}
	
	
	/**
	 * Brings the instance back to the empty state the constructors rely on, with a fresh bookmark
	 * list; procedure, scenario and gateway keep their values.
	 */
	protected void Clear(){
		m_tDateRef=0;
		m_tTimestamp=0;
		m_tTimestampInsertion=0;
		m_tTimeline=null;
		m_arrDati=null;
		m_strNome="";
		m_strDesc=null;
		m_vctBookmarks=new Vector<Bookmark>();
		
		m_strDesc=null;
		m_Type=null;
	}
	
	public void AddBookmark(int pTimet,BOOKMARK_TYPE pType, String pDesc) throws ExpException{
		// At most one bookmark can exist per instant.
		Bookmark bm=GetBookmarkAt(pTimet);
		if (bm==null){
			// Called only for its exception, so a bookmark on an instant outside the timeline is
			// refused.
			GetIndexAt(pTimet);
			m_vctBookmarks.add(new Bookmark(pTimet,pType,pDesc));
		}else{
			// When a duplicate is found, the whole timeline is dumped to standard output before
			// the exception is thrown.
			System.out.println("Dump timeseries :");
			for (int aTimet:this.m_tTimeline){
				System.out.println(new ExpDate(aTimet).GetStringWithSeconds());	
			}
			throw new ExpException("Bookmark già presente nella posizione specificata");
		}
	}
	
	public boolean DeleteBookmark(int pTimet){
		// Removes only the first bookmark at pTimet; returns false when there is none.
		for (int i=0;i<m_vctBookmarks.size();i++){
			if (m_vctBookmarks.get(i).iTimet==pTimet){
				m_vctBookmarks.remove(i);
				return true;
			}
		}
		return false;
	}
	
	protected Bookmark GetBookmarkAt(int pTimet){
		Iterator<Bookmark> iterator=m_vctBookmarks.iterator();
		while (iterator.hasNext()){
			Bookmark aBm=iterator.next();
			if (aBm.iTimet==pTimet){
				return aBm;
			}
		}
		return null;
	}
	
	public static class Bookmark{
		/**
		 * The fields are package-visible so that TimeSeriesASCIIWriter can read them directly.
		 */
		int iTimet;
		TimeSeriesIrr.BOOKMARK_TYPE eType;
		String sDesc;
		
		public Bookmark(int pTimet,TimeSeriesIrr.BOOKMARK_TYPE pType,String pDesc){
			iTimet=pTimet;
			eType=pType;
			sDesc=pDesc;
		}
		
		public TimeSeriesIrr.BOOKMARK_TYPE getType(){
		    return eType;
		}
		
		public int getTimet(){
		    return iTimet;
		}
		
		public String getDescription(){
		    return sDesc;
		}
	}

	
	public String GetDescription(int pHydro){
		return (m_strDesc!=null ? m_strDesc[pHydro] : null);
	}
	public HYDROG_TYPE GetType(int pHydro){
		// When no types have been set, every sub-series reports MCxSEC.
		return (m_Type!=null ? m_Type[pHydro] : HYDROG_TYPE.MCxSEC);
	}
	

    /**
     * Reads an XML description of a hydrogram into public string fields; it only reads and does
     * not build XML.
     */
    public static class HydrogramInfo extends XMLDTDData {

        private static final String DESCR_TAG_NAME = "Descr";
        private static final String MODEL_TAG_NAME = "model";
        private static final String RAINFALL_TAG_NAME = "UsedRainfallModel";

        private static final String NAME_ATTR_NAME = "name";
        private static final String VERSION_ATTR_NAME = "version";
        private static final String DATEREF_ATTR_NAME = "dateref";

        public String m_sDescr = "";
        public String m_sModel = "";
        public String m_sModelVersion = "";
        public String m_sRainfallModel = "";
        public String m_sRainfallModelDtRef = "";

        public HydrogramInfo(String info){
            // A parse failure is logged, not thrown, and the fields keep their "" defaults.
            try{ReadXML(new StringReader(info));}
            catch (Exception e){O.log("Fallito parsing descrizione idrogramma: " + info, e);}
        }

        @Override
        protected void BuildDocument(Document document, Element root) throws ExpException {
        }

        @Override
        protected String GetDTD() {
            return "";
        }

        @Override
        protected void ReadDocument(Element root) throws ExpException {
            Element oElement = null;
            // getElementsByTagName searches all descendants and only the first match is used; an
            // attribute is copied only when it is present.
            NodeList oList = root.getElementsByTagName(DESCR_TAG_NAME);
            if (oList != null && oList.getLength() > 0){
                oElement = (Element) oList.item(0);
                if (oElement.hasAttribute(NAME_ATTR_NAME)) m_sDescr = oElement.getAttribute(NAME_ATTR_NAME);
            }
            oList = root.getElementsByTagName(MODEL_TAG_NAME);
            if (oList != null && oList.getLength() > 0){
                oElement = (Element) oList.item(0);
                if (oElement.hasAttribute(NAME_ATTR_NAME)) m_sModel = oElement.getAttribute(NAME_ATTR_NAME);
                if (oElement.hasAttribute(VERSION_ATTR_NAME)) m_sModelVersion = oElement.getAttribute(VERSION_ATTR_NAME);
            }
            oList = root.getElementsByTagName(RAINFALL_TAG_NAME);
            if (oList != null && oList.getLength() > 0){
                oElement = (Element) oList.item(0);
                if (oElement.hasAttribute(NAME_ATTR_NAME)) m_sRainfallModel = oElement.getAttribute(NAME_ATTR_NAME);
                if (oElement.hasAttribute(DATEREF_ATTR_NAME)) m_sRainfallModelDtRef = oElement.getAttribute(DATEREF_ATTR_NAME);
            }
        }
    }
}
