/*
 * Subclass of CDataElement whose constructor forwards name, reference value and type to the
 * superclass; its Sorgente and table overrides have empty bodies, so they read and write nothing.
 */
package Experience.Data.Validation;

import Experience.Data.CDataElement;
import Experience.Data.CSerializableTable;
import Experience.Lib.CSorgente;

public class CValidation extends CDataElement 
{

	public CValidation(String name, String referenceValue, String type) 
	{
		super(name, referenceValue, type);
	}

	@Override
	public void FromSorgente(CSorgente Sorgente) {
		
	}

	@Override
	public void ToSorgente(CSorgente Sorgente) {
		
	}

	@Override
	public void GetTable(CSerializableTable table) {
		
	}

}
