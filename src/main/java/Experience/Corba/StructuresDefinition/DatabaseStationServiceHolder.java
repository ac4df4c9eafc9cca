/*
 * A Streamable container for one DatabaseStationService constant, so a service can be returned
 * through an out or inout parameter. DatabaseStationServiceHelper does the decoding, encoding and
 * TypeCode lookup, and the holder only keeps the result.
 */
package Experience.Corba.StructuresDefinition;

 /**
 * Costanti di servizio
 *
 * I servizi
 */
public final class DatabaseStationServiceHolder implements org.omg.CORBA.portable.Streamable
{
	public Experience.Corba.StructuresDefinition.DatabaseStationService value = null;
	
	public DatabaseStationServiceHolder() {}
	
	public DatabaseStationServiceHolder(Experience.Corba.StructuresDefinition.DatabaseStationService initialValue)
	{
		value = initialValue;
	}
	
	/**
	 * This overwrites value outright, discarding any constant set before the call.
	 */
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = Experience.Corba.StructuresDefinition.DatabaseStationServiceHelper.read(i);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		Experience.Corba.StructuresDefinition.DatabaseStationServiceHelper.write(o,value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return Experience.Corba.StructuresDefinition.DatabaseStationServiceHelper.type();
	}
	
} // class DatabaseStationServiceHolder
