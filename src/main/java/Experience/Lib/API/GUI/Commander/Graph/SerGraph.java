/*
 * Graph type that meets IExpSerializable with empty bodies, so reading from a CSorgente, writing
 * to one and filling a table change nothing and never throw.
 */
package Experience.Lib.API.GUI.Commander.Graph;

import Experience.Data.CSerializableTable;
import Experience.Data.IExpSerializable;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;

public class SerGraph implements IExpSerializable {

    @Override
    public void FromSorgente(CSorgente sorgente) throws ExpException {
        
    }

    @Override
    public void GetTable(CSerializableTable table) {
        
    }

    @Override
    public void ToSorgente(CSorgente sorgente) throws ExpException {
        
    }
    
}
