package Experience.Data;

import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;

/**
 * CDataElement rappresenta la struttura di base di ogni singolo dato che è possibile
 * memorizzare all'interno della base dati, l'elemento è univocamente definito al suo interno dal valore
 * dell'attributo name.
 * Esso contiene un nome, un valore di riferimento, il tipo dell'oggetto ed una lista di attributi.
 * Ogni elemento può essere identificato attraverso il metodo GetName.
 * 
 * I metodi FromSorgente e ToSorgente sono astratti e vengono implementati dalle classi derivate;
 * danno la possibilita' di salvataggio o di caricamento su CSorgente dell'oggetto.
 */

public abstract class CDataElement implements IDataElement {
	
	protected String m_name;
	protected String m_referenceValue;
	protected String m_type;
	protected CDataAttributes m_attributes = new CDataAttributes(); // Classe per la gestione degli attributi di base della classe.
	
	
	/**
	 * Only type is required; name and reference value may be null.
	 */
	public CDataElement (String name, String referenceValue, String type) throws IllegalArgumentException{
		
		if (type == null){
			throw new IllegalArgumentException("CDataElement.CDataElement: type == null");
		}
		
		m_name = name;
		m_type = type;
		m_referenceValue = referenceValue;
	}
	
	// Restituisce la classe per la gestione degli attributi all'interno della classe.
	protected CDataAttributes GetAttributes () {
		return m_attributes;
	}
	
	/**
	 * Attributes are stored in this element's CDataAttributes; null is rejected before it reaches
	 * the collection.
	 */
	public void AddAttribute (CAttribute oCAttribute) throws IllegalArgumentException {
		
		if (oCAttribute == null){
			throw new IllegalArgumentException("CDataElement.AddAttribute: oCAttribute == null");
		}
		
		m_attributes.Add(oCAttribute);
		
	}
	
	/**
	 * Returns whatever CDataAttributes gives for the name, which may be absent.
	 */
	public String GetAttribute (String name) throws IllegalArgumentException{
		
		if (name == null){
			throw new IllegalArgumentException ("CDataElement.GetAttribute: name == null");
		}
		
		return m_attributes.GetValue(name);
	}
	
	public boolean RemoveAttribute (String name) throws IllegalArgumentException{
		if (name == null){
			throw new IllegalArgumentException ("CDataElement.RemoveAttribute: name == null");
		}
		
		return m_attributes.Remove(name);

	}
	
	public String GetName () {
		return m_name;
	}

	public String GetType () {
		return m_type;
	}
	
	public String GetReferenceValue () {
		return m_referenceValue;
	}
	
	/**
	 * Subclasses load and save their own content through the source; the pair must read and write
	 * the same layout.
	 */
	public abstract void FromSorgente (CSorgente sorgente) throws ExpException;
	public abstract void ToSorgente (CSorgente sorgente) throws ExpException;
	public abstract void GetTable(CSerializableTable table);
	

}
