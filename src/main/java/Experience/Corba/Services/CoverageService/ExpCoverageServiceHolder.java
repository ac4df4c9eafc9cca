/*
 * Holds an ExpCoverageService reference in a mutable box so it can be passed as a CORBA out or
 * inout parameter. _read narrows through ExpCoverageServiceHelper, and _write sends the reference.
 */
package Experience.Corba.Services.CoverageService;

final public class ExpCoverageServiceHolder implements org.omg.CORBA.portable.Streamable {
	/**
	 * Null until a constructor sets it or _read replaces it; _read may also leave it null.
	 */
	public ExpCoverageService value = null;

	public ExpCoverageServiceHolder() {
	}

	public ExpCoverageServiceHolder(ExpCoverageService initialValue) {
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream) {
		value = ExpCoverageServiceHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream) {
		ExpCoverageServiceHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return ExpCoverageServiceHelper.type();
	}
}
