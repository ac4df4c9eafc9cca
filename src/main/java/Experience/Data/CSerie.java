package Experience.Data;

import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Lib.CDataSection;
import Experience.Lib.CInfoSection;
import Experience.Lib.CSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.Codes4CDataSections;

import java.util.Vector;

/**
 * Classe che descrive una serie di elementi dati.
 */
public class CSerie extends CDataElement
{
	/** Il tipo associato a questo elemento dati. */
	public static final String THE_TYPE = "serie";

	/** 1..* dataElements componenti questa serie. */
	private Vector<CDataElement> m_elements = new Vector<CDataElement>();
	
	/**
	 * Costruttore di default.
	 */
	public CSerie()
	{
		super(null, null, THE_TYPE);
	}
	
	/**
	 * Costruttore.
	 * 
	 * @param name includere il nome della serie.
	 * @param referenceValue includere il valore di riferimento (value).
	 */
	public CSerie(String name, String referenceValue)
	{
		super(name, referenceValue, THE_TYPE);
	}
	
	/**
	 * Ricostruisce l'elemento dati a partire da una CSorgente
	 * che contiene al proprio interno una CSerie.
	 *
	 * @param oCSorgente da utilizzare per decodificare l'elemento dati.
	 */
	@Override
	public void FromSorgente(CSorgente oCSorgente) throws ExpException
	{
		if(oCSorgente == null)
			throw new IllegalArgumentException("CSerie.FromSorgente: oCSorgente == null");
	
		// l'ordine dei seguenti parametri e': nome, tipo e valore
		CInfoSection oCInfoSection = oCSorgente.NextInfoSection();
		
		if(!oCInfoSection.GetInfoName().equals("Name"))
			throw new IllegalArgumentException("CSerie.FromSorgente: oCInfoSection.GetInfoName() != 'Name'");
		m_name = oCInfoSection.GetInfoValue();
		
		oCInfoSection = oCSorgente.NextInfoSection();
		
		if(!oCInfoSection.GetInfoName().equals("Type"))
			throw new IllegalArgumentException("CSerie.FromSorgente: oCInfoSection.GetInfoName() != 'Type'");
		m_type = oCInfoSection.GetInfoValue();
		
		oCInfoSection = oCSorgente.NextInfoSection();
		
		if(!oCInfoSection.GetInfoName().equals("Value"))
			throw new IllegalArgumentException("CSerie.FromSorgente: oCInfoSection.GetInfoName() != 'Value'");
		m_referenceValue = oCInfoSection.GetInfoValue();		

		// adesso leggo il numero degli elementi della serie e, per ciascuno, il suo tipo
		oCInfoSection = oCSorgente.NextInfoSection();
		
		// The element count and one ElementType per element follow the Value section, in the same
		// order ToSorgente writes them.
		if(!oCInfoSection.GetInfoName().equals("ElementsNumber"))
			throw new IllegalArgumentException("CSerie.FromSorgente: oCInfoSection.GetInfoName() != 'ElementsNumber'");
		String sNumber = oCInfoSection.GetInfoValue();
		
		// A non-numeric count throws NumberFormatException; zero or a negative count adds no
		// elements.
		int iNumberOfElements = Integer.parseInt(sNumber);	

		
		for(int i=0; i<iNumberOfElements; i++)
		{
			oCInfoSection = oCSorgente.NextInfoSection();
			
			if(!oCInfoSection.GetInfoName().equals("ElementType"))
				throw new IllegalArgumentException("CSerie.FromSorgente: oCInfoSection.GetInfoName() != 'ElementType'");
			
			String sElementType = oCInfoSection.GetInfoValue();
			
			// Each element is only created from its type name; its own content is not read from
			// the source, so the rebuilt elements hold only their defaults.
			CDataElement oCDataElement = CDataElementFactory.GetDataElementObjectFromType(sElementType);
			
			if(oCDataElement == null)
				throw new IllegalArgumentException("CSerie.FromSorgente: oCDataElement == null, CDataElementFactory.GetDataElementObjectFromType(sElementType) " +
					"' tornato null");
			
			m_elements.add(oCDataElement);
		}
		
		// al termine del ciclo oCSection e' la prima sezione che non e' una CInfoSection
		CSection oCSection;
		// Info sections after the element types become attributes until the first non-info
		// section.
		while(true)
		{
			// faccio 1 lettura anticipata
			oCSection = oCSorgente.NextSection();
		
			if(oCSection instanceof CInfoSection)
			{
				CInfoSection oTmpInfoSection = (CInfoSection)oCSection;		
				CAttribute oCAttribute = new CAttribute(oTmpInfoSection.GetInfoName(), oTmpInfoSection.GetInfoValue());
				m_attributes.Add(oCAttribute);
			}
			else
			{
				// mi trovo una qualsiasi altra CSection si conclude la decodifica degli attributi
				break;
			}
		}
		
		// vedo dicosa e' fatta l'ultima CSection di questa serie
		if(oCSection instanceof CDataSection)
		{
			// The data section is only checked to exist; its GUID and contents are not read.
			CDataSection oTmpDataSection = (CDataSection)oCSection;			
		}
		else
			throw new IllegalArgumentException("CSerieFromSorgente: oCSection: type unexpected");
	}
	
	/**
	 * Salva l'elemento dati dentro una CSorgente.
	 *
	 * @param oCSorgente dentro la quale vanno contenuti i dati
	 */
	@Override
	public void ToSorgente(CSorgente oCSorgente) throws ExpException
	{
		if(oCSorgente == null)
			throw new IllegalArgumentException("CSerie.ToSorgente: oCSorgente == null");
		
		// in questa fase copio tutti gli attributi
		// e aggiungo i parametri comuni a tutti gli elementi dati ossia nome tipo e valore

		// aggiungo il nome
		CInfoSection oCInfoSection = new CInfoSection("Name", GetName());	
		oCSorgente.AddSection(oCInfoSection);
		
		// aggiungo il tipo
		oCInfoSection = new CInfoSection("Type", GetType());
		oCSorgente.AddSection(oCInfoSection);	
		
		// aggiungo il valore
		oCInfoSection = new CInfoSection("Value", GetReferenceValue());
		oCSorgente.AddSection(oCInfoSection);	
		
		// aggiungo il numero degli elementi e il tipo di ciascuno
		oCInfoSection = new CInfoSection("ElementsNumber", String.valueOf(m_elements.size()));
		oCSorgente.AddSection(oCInfoSection);	
		
		// Only each element's type is written, not its content, which is why FromSorgente can
		// rebuild only empty elements.
		for(int i=0; i<m_elements.size(); i++)
		{
			CDataElement oElement = (CDataElement)m_elements.get(i);
		
			oCInfoSection = new CInfoSection("ElementType", oElement.GetType());
			oCSorgente.AddSection(oCInfoSection);			
		}
		
		// adesso aggiungo tutti gli attributi stessi 
		for(int i=0; i<GetAttributes().GetAttributes().size(); i++)
		{
			CAttribute oCAttribute = (CAttribute)GetAttributes().GetAttributes().get(i);
			oCInfoSection = new CInfoSection(oCAttribute.m_name, oCAttribute.m_value);
			oCSorgente.AddSection(oCInfoSection);
		}
		// A one-byte data section closes the serie so that FromSorgente finds a data section after
		// the attributes.
		byte[] abByte = new byte[1];
		abByte[0] = 0;
		CDataSection oCDataSection = new CDataSection(Codes4CDataSections.CGUID_CSerie, abByte);
		oCSorgente.AddSection(oCDataSection);
	}
	
	/**
	 * Raccoglie tutti i riferimenti ai dati dell'elemento.
	 * 
	 * @param dataRefs l'array in cui memorizzare i dati dell'elemento dati.
	 *
	 * @throws IllegalArgumentException se dataRefs e' null o se gli elementi presenti non vengono aggiunti.
	 */
	@Override
	public void GetTable(CSerializableTable dataRefs) throws IllegalArgumentException
	{
		if(dataRefs == null)
			throw new IllegalArgumentException("CSerie.GetTable: table == null");
		
		// addAll returns false when m_elements is empty, so an empty serie simply adds nothing.
		boolean b = dataRefs.addAll(m_elements);
		
		if(!b && !m_elements.isEmpty())
			throw new IllegalArgumentException("CSerie.GetTable: table.addAll(m_elements), " +
					"' probavile che non si sappia la struttura dell'oggetto");
	}
	
	/**
	 * Permette di guardare direttamente al contenuto di questo oggetto CSerie.
	 * 
	 * @return il vettore degli oggeti CDataElement memorizzati
	 */
	public Vector GetVector()
	{
		// The internal vector itself is returned, so changes through it alter this serie.
		return m_elements;
	}
}
