/*
 * A plain data record naming a datum, with three double offsets and an ellipsoid given by name and
 * its two semi-axes.
 */
package Experience.Corba.Services.CoverageService;

final public class Datum implements org.omg.CORBA.portable.IDLEntity {

	/**
	 * Strings start null and doubles start at zero until set directly or by DatumHelper.read.
	 */
	public String m_sName = null;
	public double m_dX = 0;
	public double m_dY = 0;
	public double m_dZ = 0;
	public String m_sEllipsoidName = null;
	public double m_dEllipsoidSemiMinor = 0;
	public double m_dEllipsoidSemiMajor = 0;

	public Datum() {
	} // ctor


	/**
	 * Assigns each argument to its field in declaration order, which is also the order DatumHelper
	 * marshals them.
	 */
	public Datum(String _m_sName, double _m_dX, double _m_dY, double _m_dZ, String _m_sEllipsoidName, double _m_dEllipsoidSemiMinor, double _m_dEllipsoidSemiMajor) {
		m_sName = _m_sName;
		m_dX = _m_dX;
		m_dY = _m_dY;
		m_dZ = _m_dZ;
		m_sEllipsoidName = _m_sEllipsoidName;
		m_dEllipsoidSemiMinor = _m_dEllipsoidSemiMinor;
		m_dEllipsoidSemiMajor = _m_dEllipsoidSemiMajor;
	} // ctor

} // class Datum
