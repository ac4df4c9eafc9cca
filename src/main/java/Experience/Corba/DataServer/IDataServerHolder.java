/*
 * Wraps a data server reference so that it can be passed as an out or inout argument or stored in
 * an Any, with all stream work and the type code delegated to IDataServerHelper.
 */
package Experience.Corba.DataServer;

import org.omg.CORBA.TypeCode;

final public class IDataServerHolder implements org.omg.CORBA.portable.Streamable {
	public IDataServer value = null;

	public IDataServerHolder() {
	}

	public IDataServerHolder(IDataServer initialValue) {
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream) {
		value = IDataServerHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		IDataServerHelper.write(ostream, value);
	}

	public TypeCode _type() {
		return IDataServerHelper.type();
	}

}
