package Experience.Data.Curves.RatingCurves;

import Experience.Data.Curves.HRange;
import Experience.Lib.API.SettingsReader;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RatingCurve extends SettingsReader
{
	public static enum CurveReliability {
		UNDEF(0),
		_1(1),
		_2(2),
		_3(3),
		_4(4),
		_5(5);
		private int m_iId;
		private CurveReliability(int id){
			m_iId = id;
		}
		public int getId(){
			return m_iId;
		}
		/**
		 * Unknown ids fall back to UNDEF rather than failing, so bad reliability values never stop
		 * parsing.
		 */
		static public CurveReliability fromId(int id){
			for ( CurveReliability val : CurveReliability.values() )
				if ( val.m_iId == id )	return val;
			return UNDEF;
		}
	}
	public static enum CurveType {		Polynomial	};
	
	/**
	 * Inner (non-static) class, so instances are tied to the enclosing curve object.
	 */
	public class CurveInfo
	{
		private CurveType m_eType		= null;
		private String m_sYear			= null;
		private String m_sSource		= null;
		private CurveReliability m_eReliability	= null;
		private String m_sNote			= null;
		
		public CurveInfo(){
			m_eType 		= CurveType.Polynomial;
			m_eReliability 	= CurveReliability.UNDEF;
		}
		
		public void setType(CurveType eType){
			m_eType = eType;
		}
		public void setYear(String sYear){
			m_sYear = sYear;
		}
		public void setSource(String sSource){
			m_sSource = sSource;
		}
		public void setReliability(CurveReliability eSource){
			m_eReliability = eSource;
		}
		public void setNote(String sNote){
			m_sNote = sNote;
		}
		public CurveType getType(){
			return m_eType;
		}
		public String getYear(){
			return m_sYear;
		}
		public String getSource(){
			return m_sSource;
		}
		public CurveReliability getReliability(){
			return m_eReliability;
		}
		public String getNote(){
			return m_sNote;
		}
	}
	
	private static final String TAG_INFO 				= "info";
		private static final String ATTR_TYPE 				= "type";
		private static final String ATTR_YEAR 				= "year";
		private static final String ATTR_SOURCE 			= "source";
		private static final String ATTR_RELIABILITY 		= "reliability";
		private static final String ATTR_NOTE 				= "note";
	private static final String TAG_IDROMETRO 			= "idrometro";
		private static final String ATTR_ID_DB 				= "id_db";
		private static final String ATTR_ID_SENSORE 		= "id_sensore";
	private static final String TAG_RANGE 				= "rangeh";
		private static final String ATTR_MIN 				= "min";
		private static final String ATTR_MAX 				= "max";
		private static final String ATTR_PREFIX_K 			= "k";
		private static final String ATTR_PREFIX_H 			= "h";
		private static final String ATTR_PREFIX_X 			= "x";
	
	private static final int K_INDEX = 0;
	private static final int H_INDEX = 1;
	private static final int X_INDEX = 2;
	/**
	 * 	Nome della scala
	 */
	private String m_sName 			= null;
	/**
	 * 	Informazioni riguardanti la scala
	 */
	private CurveInfo m_oInfo		= null;
	/**
	 * 	Id del DB di appartenenza
	 */
	private int	m_iDBId 			= 1;
	/**
	 *	Id dell'idrometro a cui applicare la scala 
	 */
	private int m_iHydrometerId		= -1;
	/**
	 *	Lista degli "h-range" con cui viene descritta la scala
	 */
	private Vector<HRange> m_voHRange = new Vector<HRange>(); 
	
	/**
	 * Read() parses the XML through the SAX callbacks below, so m_sName is still null during
	 * parsing and is set only after a successful read.
	 */
	public RatingCurve( String sName,String sXMLString ) throws ExpException{
		super(sXMLString);
		Read();
		m_sName = sName;
	}
	
	public String getName(){
		return m_sName;
	}
	public CurveInfo getInfo(){
		return m_oInfo;
	}
	public int getDBId(){
		return m_iDBId;
	}
	public int getHydrometerId(){
		return m_iHydrometerId;
	}
	public Vector<HRange> getHRange(){
		return m_voHRange;
	}
		
	/**
	 * Ranges are half-open [min, max): a level equal to the top range's max matches nothing and
	 * throws. The first matching range wins if ranges overlap.
	 */
	public float h2Q( float fH ) throws ExpException{
		float fQ = 0;
		for ( HRange oR : m_voHRange )
			if ( fH >= oR.getMin() && fH < oR.getMax() ){
				// Sums every term of the range, e.g. one set k=2, h=0.5, x=2 at H=1.5 gives
				// 2*(2)^2 = 8. A negative H+h with a fractional x gives NaN, which is returned as
				// is.
				for ( float[] afVal : oR.getParameters() ){
					//	Q += k*(H+h)^x
					fQ += afVal[K_INDEX]*Math.pow(fH+afVal[H_INDEX],afVal[X_INDEX]);
				}
				return fQ;
			}
		throw new ExpException("Errore nella conversione h->Q - Impossbile ottenere un range valido per il livello: "+fH);
	}

	@Override
	public void startElement(String uri,String localName,String qName,Attributes atts) throws SAXException{
		/*
		 * 	TAG: 	INFO
		 */
		if ( qName.equalsIgnoreCase(TAG_INFO) ){
			//	Creao l'oggetto in cui memorizzare le informazioni della curda
			m_oInfo = new CurveInfo();
			//  Tipo di curva
			if (ExistAttribute(atts,ATTR_TYPE))
				try
					{
					// The type attribute is an index into CurveType.values(); an out-of-range or
					// non-numeric value is logged and the default Polynomial is kept.
					int iIx = Integer.valueOf(SearchAttribute(atts,ATTR_TYPE));					
					m_oInfo.setType(CurveType.values()[iIx]);
					}
				catch ( Exception e )
					{	O.log(e);	}
			//  Anno
			if (ExistAttribute(atts,ATTR_YEAR))
				try
					{
                    m_oInfo.setYear(this.SearchAttribute(atts,ATTR_YEAR));
					}
				catch ( ExpException e )
					{	O.log(e);	}
            //  Fonte
            if (ExistAttribute(atts,ATTR_SOURCE))
				try
					{
                    m_oInfo.setSource(this.SearchAttribute(atts,ATTR_SOURCE));
					}
				catch ( ExpException e )
					{	O.log(e);	}
            //  Affidabilita'
            if (ExistAttribute(atts,ATTR_RELIABILITY))
				try
					{
                    // A non-numeric reliability is logged and the default UNDEF is kept.
                    int iId = Integer.valueOf(this.SearchAttribute(atts,ATTR_RELIABILITY));
                    m_oInfo.setReliability(CurveReliability.fromId(iId));
					}
				catch ( Exception e )
					{	O.log(e);	}
            //  Note
            if (ExistAttribute(atts,ATTR_NOTE))
				try
					{
                    m_oInfo.setNote(this.SearchAttribute(atts,ATTR_NOTE));
					}
				catch ( ExpException e )
					{	O.log(e);	}
			}
		/*
		 * 	TAG  : 	IDROMETRO
		 */
		if (qName.equalsIgnoreCase(TAG_IDROMETRO)){
			// id_db is optional and defaults to 1; id_sensore is required, and any failure aborts
			// the whole parse.
			try
				{
				//	Recupero l'id del database (se presente)
				if ( ExistAttribute(atts,ATTR_ID_DB) )
					m_iDBId = Integer.valueOf(SearchAttribute(atts,ATTR_ID_DB));
				//	Recupero l'id dell'idrometro al quale si applica la scala
				m_iHydrometerId = Integer.valueOf(SearchAttribute(atts,ATTR_ID_SENSORE));
				}
			catch ( Exception e )
				{	O.log(e);
					throw new SAXException("Dati della scala di deflusso incompleti o errati - TAG idrometro");	}
			}
		/*
		 * 	TAG  : 	RANGEH
		 */
		if (qName.equalsIgnoreCase(TAG_RANGE)){
			try
				{
				//	Recupero il valore minimo del range
				float fMin = Float.valueOf(SearchAttribute(atts,ATTR_MIN));
				//	Recupero il valore massimo del range
				float fMax = Float.valueOf(SearchAttribute(atts,ATTR_MAX));
				//	Creo l'oggetto contenente le informazioni riguardanti il range
				HRange oRange = new HRange(fMin,fMax);
				//	Ripeto per ogni set di parametri k,h,x
				for ( int i=0;i<HRange.PARAMS_NUM;i++){
					// Index order must match K_INDEX, H_INDEX, X_INDEX, which h2Q relies on.
					float[] afVal = new float[3];
					//	Recupero il valore di K
					afVal[K_INDEX] = Float.valueOf(SearchAttribute(atts,ATTR_PREFIX_K+i));
					//	Recupero il valore dell'offset di H
					afVal[H_INDEX] = Float.valueOf(SearchAttribute(atts,ATTR_PREFIX_H+i));
					//	Recupero il valore dell'esponente di H
					afVal[X_INDEX] = Float.valueOf(SearchAttribute(atts,ATTR_PREFIX_X+i));
					//	Aggiungo il set di parametri all'oggetto range
					oRange.AddParameters(afVal);
					}
				//	Aggiungo l'oggetto con le informazioni del range alla lista
				m_voHRange.add(oRange);
				}
			catch ( Exception e )
				{	O.log(e);
					throw new SAXException("Dati della scala di deflusso incompleti o errati - TAG rangeh");	}
			}
		}
	
	/**
	 * Runs after all elements; rejects a document with no idrometro tag or no rangeh tag, so a
	 * constructed curve always has a sensor id and at least one range.
	 */
	@Override
	public void endDocument() throws SAXException{
		//	Controllo che i parametri fondamentali siano stati specificati
		if ( m_iHydrometerId == -1 )
			throw new SAXException("Id dell'idrometro non specificato!!!");
		if ( m_voHRange.isEmpty() )
			throw new SAXException("Parametri della scala di deflusso non specificati!!!");
	}
}
