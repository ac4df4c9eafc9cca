/*
 * Contract for moving IExpSerializable objects into and out of a source, with Pre, Start, Stop and
 * Post hooks around insertion and extraction.
 */
package Experience.Lib;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Data.IExpSerializable;

public interface IExpSerializer {

	public void Insert(IExpSerializable ser);
	
	public void Extract(IExpSerializable ser);

	public void SetSorgente(CSorgenteHandle handle);
	
	public void PreInsert();
	
	public void PostInsert();

	public void StartInsert();

	public void StopInsert();

	public void PreExctract();

	public void PostExctract();

	public void StartExctract();

	public void StopExctract();
}
