package Experience.Data.Thresholds;

import Experience.Lib.Exceptions.ExpException;

import java.util.Vector;

/**
 * Contenitore di soglie riferite ad una risorsa con un determinato identificativo
 */
public class DataThresholds
{
	/**
	 * Both ids start at -1, so a basin id of -1 means setBasinId was never called.
	 */
	private int m_iId = -1;
	private int m_iBasinId = -1;
	private Vector<Threshold> m_voThresholds;
	
	/**
	 * Inizializza l'oggetto con l'identificativo dell'elemento
	 * @param iId Identificativo dell'elemento
	 */
	public DataThresholds(int iId)throws ExpException
	{
		m_iId = iId;
		m_voThresholds = new Vector<Threshold>();
	}
	
	/**
	 * Aggiunge una soglia all'elemento
	 * @param oTh Soglia da aggiungere
	 * @throws ExpException
	 */
	public void addThreshold(Threshold oTh) throws ExpException
	{
		// Null is rejected so the list only holds real thresholds; duplicates are still accepted.
		if (oTh == null)
			throw new ExpException("Soglia non valido: NULL!!!");
		m_voThresholds.add(oTh);
	}
	
	/**
	 * Setta l'indice del bacino di appartenenza
	 * @param iBasinId Indice del bacino di apppartenenza
	 */
	public void setBasinId(int iBasinId)
	{
		m_iBasinId = iBasinId;
	}
	
	/**
	 * Ritorna l'identificativo numerico del bacino di appartenenza
	 * @return Indice del bacino
	 */
	public int getBasinId()
	{
		return m_iBasinId;
	}
	
	/**
	 * Restituisce l'id dell'elemento
	 * @return Identificativo univoco numerico
	 */
	public int getId()
	{
		return m_iId;
	}
	
	/**
	 * Restitusce la lista di soglie associate all'elemento
	 * @return
	 */
	public Vector<Threshold> getThresholds()
	{
		// The live list is returned, so changes made by the caller change this object.
		return m_voThresholds;
	}
}
