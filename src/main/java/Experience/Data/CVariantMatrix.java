package Experience.Data;

import Experience.Lib.CSorgente;

import java.util.Collection;

/**
 * Questa classe contiene una collection di collection di variant.
 */
public class CVariantMatrix extends CDataElement
{
	/** Il tipo associato a questo elemento dati. */
	public static final String THE_TYPE = "variant_matrix";

	/**
	 * Costruttore.
	 * 
	 * @param name include il nome dell'elemento dati.
	 * @param referenceValue include il valore di riferimento.
	 */
	public CVariantMatrix(String name, String referenceValue)
	{
		// There is no default constructor, so instances need a name and reference value.
		super(name, referenceValue, THE_TYPE);
	}
	
	/** La matrice vera e propria. */
	public Collection m_matrix = null;
	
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
	 * @param dataRefs l'array in cui memorizzare i dati dell'elemento dati.
	 */
	@Override
	public void GetTable(CSerializableTable dataRefs)
	{
		
	}

	/**
	 * @param cols il numero di colonne
	 * @param rows il numero di righe
	 */
	public void SetDimension(int cols, int rows)
	{
	}

	/**
	 * @return Il numero di righe dell'elemento dati.
	 */
	public int GetRows()
	{
		// Always 0, whatever SetDimension received.
		return 0;
	}

	/**
	 * @return Il numero di colonne dell'elemento dati.
	 */
	public int GetColumns()
	{
		// Always 0, whatever SetDimension received.
		return 0;
	}
}
