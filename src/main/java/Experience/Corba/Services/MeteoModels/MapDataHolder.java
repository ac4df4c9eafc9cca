/*
 * Carries a single MapData as a CORBA out or inout argument, delegating reading, writing and the
 * type code to MapDataHelper. value is null until set or read.
 */
package Experience.Corba.Services.MeteoModels;

/** Classe helper per la gestione strutture dati
         */

         public final class MapDataHolder
         	implements org.omg.CORBA.portable.Streamable
	{
		public MapData value = null;

		public MapDataHolder ()
	{
	}

		public MapDataHolder (MapData initialValue)
	{
		this.value = initialValue;
	}

		public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = MapDataHelper.read (i);
	}

		public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		MapDataHelper.write (o, value);
	}

		public org.omg.CORBA.TypeCode _type ()
	{
		return MapDataHelper.type ();
	}

	}
