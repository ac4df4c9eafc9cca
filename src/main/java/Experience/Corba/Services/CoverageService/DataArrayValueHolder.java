/*
 * Holds a DataArrayValue in a mutable box so it can be passed as a CORBA out or inout parameter.
 * _read, _write and _type all delegate to DataArrayValueHelper, and value stays null until it is
 * set or read.
 */
package Experience.Corba.Services.CoverageService;

final public class DataArrayValueHolder implements org.omg.CORBA.portable.Streamable {
	public DataArrayValue value = null;

	public DataArrayValueHolder() {
	}

	public DataArrayValueHolder(DataArrayValue initialValue) {
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream) {
		value = DataArrayValueHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		DataArrayValueHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return DataArrayValueHelper.type();
	}
}
