package Experience.Data;

import Experience.Corba.StructuresDefinition.CAttribute;

/**
 * Dichiara la struttura degli oggetti in grado di associare set di attributi a 
 * rappresentare un profilo
 * 
 *
 */
public interface IExpProfilable {

	/**
	 * Restiuisce il valore di un attributo
	 */
	public String GetAttribute(String Name);
	/**
	 * Aggiunge un attributo
	 */
	public void AddAttribute(CAttribute attribute);
	/**
	 * Rimuove un attributo
	 */
	public boolean RemoveAttribute(String attributeName);
}
