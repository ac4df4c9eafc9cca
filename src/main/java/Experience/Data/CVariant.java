package Experience.Data;

import Experience.Lib.CSorgente;

/**
 * Classe che rappresenta un elemento di tipo Variant.
 */
public class CVariant extends CDataElement
{
	/** Il tipo associato a questo elemento dati. */
	public static final String THE_TYPE = "variant";

	/**
	 * Costruttore.
	 * 
	 * @param name includere il nome dell'elemento dati.
	 * @param referenceValue includere il valore di riferimento (value).
	 */
	public CVariant(String name, String referenceValue)
	{
		// This class has no default constructor, so it cannot be built without name and reference
		// value.
		super(name, referenceValue, THE_TYPE);
	}
	
	/**
	 * Ricostruisce l'elemento dati a partire da una CSorgente.
	 *
	 * @param oCSorgente da utilizzare per decodificare l'elemento dati.
	 */
	@Override
	public void FromSorgente(CSorgente oCSorgente)
	{
		
	}
	
	/**
	 * Salva l'elemento dati dentro una CSorgente.
	 *
	 * @param oCSorgente dentro la quale vanno contenuti i dati.
	 */
	@Override
	public void ToSorgente(CSorgente oCSorgente)
	{
		
	}
	
	/**
	 * Raccoglie tutti i riferimenti ai dati dell'elemento.
	 * 
	 * @param table l'array in cui memorizzare i dati dell'elemento dati.
	 */
	@Override
	public void GetTable(CSerializableTable table)
	{

	}
}
