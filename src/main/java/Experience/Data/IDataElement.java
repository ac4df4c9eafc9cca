package Experience.Data;

/**
 * Rappresenta un elemento di raccolta dati che contiene una serie metadati (profilo) e una serie di informazioni associate
 * all'elemento stesso (valori)
 * 
 * 
 */
public interface IDataElement extends IExpProfilable, IExpStorable {	
	/**
	 * Each data element exposes a reference value and a type string alongside its profile and
	 * storage methods.
	 */
	public String GetReferenceValue();
	public String GetType();	
}
