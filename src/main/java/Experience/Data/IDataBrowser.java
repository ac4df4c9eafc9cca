package Experience.Data;

import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;

/**
 * IDataBrowser: interfaccia deputata all'esplorazione dei dati presenti in una sorgente dati.
 * L'utilizzo tipico dell'interfaccia si articola in due fasi principali :
 * - valorizzazione della sorgente dati
 * - interrogazione di ogni tipo di oggetto definito
 * 
 */
public interface IDataBrowser {
	
	/**
	 * Consente il caricamento di informazioni da un oggetto di tipo CSorgente all'interno dell'oggetto browser
	 * per permettere di costruire l'indice dei contenuti accessibili con il browser
	 * @throws ExpException in caso di structure inconsistente
	 * @throws IllegalArgumentException se oSorgente == null
	 */
	public void SetSorgente(CSorgente oSorgente) throws ExpException;
	
	/**
	 * Ritorna l'indice
	 * @return ritorna l'indice che è definito al momento
	 */
	public CDataIndex GetIndex();
	
	/**
	 * Ritorna l'oggetto Sorgente
	 * @return ritorna l'oggetto che costituisce il modello dei dati
	 */
	public CSorgente GetSorgente();
	
	/**
	 * Consente di recuperare un oggetto interrogando un browser
	 * 
	 * @param orMSG l'oggetto dove ritornare il risultato
	 * @return ritorna se il caricamento è andato a buon fine
	 */
	public boolean GetElement(CDataIndexEntry oIndexEntry,IExpSerializable orMSG);
}
