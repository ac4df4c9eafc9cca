/*
 * Holds a DataValue in a mutable box so it can be passed as a CORBA out or inout parameter, with
 * all marshalling and the TypeCode delegated to DataValueHelper.
 */
package Experience.Corba.Services.CoverageService;

final public class DataValueHolder implements org.omg.CORBA.portable.Streamable {
	public DataValue value = null;

	public DataValueHolder() {
	}

	public DataValueHolder(DataValue initialValue) {
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream) {
		value = DataValueHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		DataValueHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return DataValueHelper.type();
	}
}
