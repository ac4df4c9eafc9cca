/*
 * Holds a Datum in a mutable box so it can be passed as a CORBA out or inout parameter, with
 * marshalling and the TypeCode delegated to DatumHelper.
 */
package Experience.Corba.Services.CoverageService;

final public class DatumHolder implements org.omg.CORBA.portable.Streamable {
	public Datum value = null;

	public DatumHolder() {
	}

	public DatumHolder(Datum initialValue) {
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream) {
		value = DatumHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		DatumHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return DatumHelper.type();
	}
}
