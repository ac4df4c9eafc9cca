package Experience.Corba.Services.StationService;

/**
*
* Sensor Service: funzioni esposte nell'interfaccia verso client di richieste dati d
* eterminate sensori
*
*
*/
public final class IStationServiceHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Holds the reference for inout and out parameters; the reference may be null.
	 */
	public IStationService value = null;

	public IStationServiceHolder()
	{
	}

	public IStationServiceHolder(IStationService initialValue)
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		// Replaces the held value with the narrowed reference read from the stream.
		value = IStationServiceHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		IStationServiceHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return IStationServiceHelper.type();
	}

} // class IStationServiceHolder
