/*
 * Carries a MapData array as a CORBA out or inout argument, delegating reading, writing and the
 * type code to MapDataArrayHelper. value is null until set or read.
 */
package Experience.Corba.Services.MeteoModels;

/** Classe helper per la gestione strutture dati
 */

public final class MapDataArrayHolder
	implements org.omg.CORBA.portable.Streamable
{
	public MapData[] value = null;

	public MapDataArrayHolder ()
	{
	}

	public MapDataArrayHolder (MapData[] initialValue)
	{
		this.value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = MapDataArrayHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		MapDataArrayHelper.write (o, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return MapDataArrayHelper.type ();
	}

}
