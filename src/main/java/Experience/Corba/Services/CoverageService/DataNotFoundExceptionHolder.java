/*
 * Holds a DataNotFoundException in a mutable box so it can be passed as a CORBA out or inout
 * parameter. Reading, writing and the TypeCode all go through DataNotFoundExceptionHelper.
 */
package Experience.Corba.Services.CoverageService;

final public class DataNotFoundExceptionHolder implements org.omg.CORBA.portable.Streamable {
	/**
	 * Stays null until a constructor sets it or _read fills it from a stream.
	 */
	public DataNotFoundException value = null;

	public DataNotFoundExceptionHolder() {
	}

	public DataNotFoundExceptionHolder(DataNotFoundException initialValue) {
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream) {
		value = DataNotFoundExceptionHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		DataNotFoundExceptionHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return DataNotFoundExceptionHelper.type();
	}
}
