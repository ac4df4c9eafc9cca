package Experience.Data;

import java.util.Vector;

/**
 * Tabella degli oggetti serializzabili raccolti dagli elementi dati.
 */
public class CSerializableTable extends Vector<IExpSerializable>
{
}
