package Experience.Data;

import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;

/**
 * Definizione della struttura degli oggetti serializabili in Experience
 */
public interface IExpSerializable {
	
	/*
	 * Carica la definizione dell'oggetto dal CSorgente
	 * @throws ExpException se la definizione non è completa o se ci sono problemi in fase di caricamento
	 */
	public void FromSorgente(CSorgente orSorgente) throws ExpException;
	/**
	 * Descrive l'oggetto in forma serializzabile
	 * @throws ExpException se ci sono problemi in fase di creazione del CSorgente
	 */
	public void ToSorgente(CSorgente orSorgente) throws ExpException;
	/**
	 * Restituisce la descrizione dell'oggetto in forma tabellare
	 */
	public void GetTable(CSerializableTable oCTable);

}
