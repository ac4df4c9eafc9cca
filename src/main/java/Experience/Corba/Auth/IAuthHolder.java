/*
 * Carries an authentication reference for out or inout parameters and Any content, delegating
 * stream reading, writing and the type code to IAuthHelper.
 */
package Experience.Corba.Auth;

import org.omg.CORBA.TypeCode;

final public class IAuthHolder implements org.omg.CORBA.portable.Streamable {
	public IAuth value = null;

	public IAuthHolder() {
	}

	public IAuthHolder(IAuth initialValue) {
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream) {
		value = IAuthHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		IAuthHelper.write(ostream, value);
	}

	public TypeCode _type() {
		return IAuthHelper.type();
	}

}
