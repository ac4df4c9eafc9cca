package Experience.Data.Curves.StorageCurves;

import Experience.Data.Curves.HRange;
import Experience.Lib.API.SettingsReader;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class StorageCurve extends SettingsReader
{
	private static final String TAG_INVASO 					= "invaso";
		private static final String ATTR_ID_DB 					= "id_db";
		private static final String ATTR_ID_SENSORE 			= "id_sensore";
	private static final String TAG_RANGE 					= "rangeh";
		private static final String ATTR_MIN 					= "min";
		private static final String ATTR_MAX 					= "max";
		private static final String ATTR_PREFIX_K 				= "k";
		private static final String ATTR_PREFIX_H 				= "h";
		private static final String ATTR_PREFIX_X 				= "x";
	
	private static final int K_INDEX = 0;
	private static final int H_INDEX = 1;
	private static final int X_INDEX = 2;
	/**
	 * 	Nome della scala
	 */
	private String m_sName 			= null;
	/**
	 * 	Id del DB di appartenenza
	 */
	private int	m_iDBId 			= 1;
	/**
	 *	Id dell'idrometro a cui applicare la scala 
	 */
	private int m_iSensorId			= -1;
	/**
	 *	Lista degli "h-range" con cui viene descritta la scala
	 */
	private Vector<HRange> m_voHRange = new Vector<HRange>(); 
	
	/**
	 * Read() runs the SAX callbacks first; the name is assigned only after parsing succeeds.
	 */
	public StorageCurve( String sName,String sXMLString ) throws ExpException{
		super(sXMLString);
		Read();
		m_sName = sName;
	}
	
	public String getName(){
		return m_sName;
	}
	public int getSensorId(){
		return m_iSensorId;
	}
	public int getDBId(){
		return m_iDBId;
	}
	public Vector<HRange> getHRange(){
		return m_voHRange;
	}
		
	/**
	 * Same half-open [min, max) lookup as the rating curve: a level at the last max throws, and
	 * overlapping ranges resolve to the first listed.
	 */
	public float h2V( float fH ) throws ExpException{
		float fQ = 0;
		for ( HRange oR : m_voHRange )
			if ( fH >= oR.getMin() && fH < oR.getMax() ){
				for ( float[] afVal : oR.getParameters() ){
					//	V += k*(H+h)^x
					fQ += afVal[K_INDEX]*Math.pow(fH+afVal[H_INDEX],afVal[X_INDEX]);
				}
				return fQ;
			}
		throw new ExpException("Errore nella conversione h->V - Impossbile ottenere un range valido per il livello: "+fH);
	}

	@Override
	public void startElement(String uri,String localName,String qName,Attributes atts) throws SAXException{
		/*
		 * 	TAG  : 	INVASO
		 */
		if (qName.equalsIgnoreCase(TAG_INVASO)){
			// id_db is optional and keeps 1 if absent; a missing or non-numeric id_sensore aborts
			// the parse.
			try
				{
				//	Recupero l'id del database (se presente)
				if ( ExistAttribute(atts,ATTR_ID_DB) )
					m_iDBId = Integer.valueOf(SearchAttribute(atts,ATTR_ID_DB));
				//	Recupero l'id dell'idrometro al quale si applica la scala
				m_iSensorId = Integer.valueOf(SearchAttribute(atts,ATTR_ID_SENSORE));
				}
			catch ( Exception e )
				{	O.log(e);
					throw new SAXException("Dati della scala di deflusso incompleti o errati - TAG invaso");	}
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
					// Element positions follow K_INDEX, H_INDEX, X_INDEX as read back in h2V.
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
	 * Ensures every parsed curve has an invaso sensor id and at least one range before the
	 * constructor returns.
	 */
	@Override
	public void endDocument() throws SAXException{
		//	Controllo che i parametri fondamentali siano stati specificati
		if ( m_iSensorId == -1 )
			throw new SAXException("Id dell'idrometro non specificato!!!");
		if ( m_voHRange.isEmpty() )
			throw new SAXException("Parametri della scala di deflusso non specificati!!!");
	}
}
