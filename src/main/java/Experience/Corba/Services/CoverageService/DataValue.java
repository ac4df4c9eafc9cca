/*
 * A tagged union with one numeric slot for each of six widths, selected by a RetType
 * discriminator. A setter fixes both the value and the discriminator, and a getter returns its
 * slot only while the discriminator names it; otherwise it throws BAD_OPERATION. Slots from
 * earlier sets keep their old contents but can no longer be reached. DataValueHelper builds
 * instances through these setters when reading and reads them through the getters when writing.
 */
package Experience.Corba.Services.CoverageService;

final public class DataValue implements org.omg.CORBA.portable.IDLEntity {

	private byte ___m_i8;
	private short ___m_i16;
	private int ___m_i32;
	private long ___m_i64;
	private float ___m_f32;
	private double ___m_f64;
	/**
	 * Names the active slot; meaningful only after some setter has run.
	 */
	private RetType __discriminator;
	/**
	 * True until the first setter call, so a freshly constructed DataValue answers discriminator()
	 * and every getter with BAD_OPERATION.
	 */
	private boolean __uninitialized = true;

	public RetType discriminator() {
		if (__uninitialized)
			throw new org.omg.CORBA.BAD_OPERATION();
		return __discriminator;
	}

	/**
	 * Throws BAD_OPERATION if nothing was set or the active branch is not INT8; for example, after
	 * m_i16((short) 5) this call throws.
	 */
	public byte m_i8() {
		if (__uninitialized)
			throw new org.omg.CORBA.BAD_OPERATION();
		this.verifym_i8(__discriminator);
		return ___m_i8;
	}

	/**
	 * Switches the union to the INT8 branch, whatever branch was active before.
	 */
	public void m_i8(byte value) {
		__discriminator = RetType.INT8;
		___m_i8 = value;
		__uninitialized = false;
	}

	/**
	 * Checks the given discriminator before changing any field, so a mismatched RetType throws and
	 * leaves the union exactly as it was.
	 */
	public void m_i8(RetType discriminator, byte value) {
		this.verifym_i8(discriminator);
		__discriminator = discriminator;
		___m_i8 = value;
		__uninitialized = false;
	}

	/**
	 * Only INT8 passes; each of the other five branches has a matching check with its own RetType.
	 */
	private void verifym_i8(RetType discriminator) {
		if (discriminator == RetType.INT8)
			return;
		else
			throw new org.omg.CORBA.BAD_OPERATION();
	}

	public short m_i16() {
		if (__uninitialized)
			throw new org.omg.CORBA.BAD_OPERATION();
		this.verifym_i16(__discriminator);
		return ___m_i16;
	}

	public void m_i16(short value) {
		__discriminator = RetType.INT16;
		___m_i16 = value;
		__uninitialized = false;
	}

	public void m_i16(RetType discriminator, short value) {
		this.verifym_i16(discriminator);
		__discriminator = discriminator;
		___m_i16 = value;
		__uninitialized = false;
	}

	private void verifym_i16(RetType discriminator) {
		if (discriminator == RetType.INT16)
			return;
		else
			throw new org.omg.CORBA.BAD_OPERATION();
	}

	public int m_i32() {
		if (__uninitialized)
			throw new org.omg.CORBA.BAD_OPERATION();
		this.verifym_i32(__discriminator);
		return ___m_i32;
	}

	public void m_i32(int value) {
		__discriminator = RetType.INT32;
		___m_i32 = value;
		__uninitialized = false;
	}

	public void m_i32(RetType discriminator, int value) {
		this.verifym_i32(discriminator);
		__discriminator = discriminator;
		___m_i32 = value;
		__uninitialized = false;
	}

	private void verifym_i32(RetType discriminator) {
		if (discriminator == RetType.INT32)
			return;
		else
			throw new org.omg.CORBA.BAD_OPERATION();
	}

	/**
	 * The 64-bit slot goes over the wire as a CORBA long long, matching tk_longlong in the
	 * TypeCode.
	 */
	public long m_i64() {
		if (__uninitialized)
			throw new org.omg.CORBA.BAD_OPERATION();
		this.verifym_i64(__discriminator);
		return ___m_i64;
	}

	public void m_i64(long value) {
		__discriminator = RetType.INT64;
		___m_i64 = value;
		__uninitialized = false;
	}

	public void m_i64(RetType discriminator, long value) {
		this.verifym_i64(discriminator);
		__discriminator = discriminator;
		___m_i64 = value;
		__uninitialized = false;
	}

	private void verifym_i64(RetType discriminator) {
		if (discriminator == RetType.INT64)
			return;
		else
			throw new org.omg.CORBA.BAD_OPERATION();
	}

	public float m_f32() {
		if (__uninitialized)
			throw new org.omg.CORBA.BAD_OPERATION();
		this.verifym_f32(__discriminator);
		return ___m_f32;
	}

	public void m_f32(float value) {
		__discriminator = RetType.FLOAT32;
		___m_f32 = value;
		__uninitialized = false;
	}

	public void m_f32(RetType discriminator, float value) {
		this.verifym_f32(discriminator);
		__discriminator = discriminator;
		___m_f32 = value;
		__uninitialized = false;
	}

	private void verifym_f32(RetType discriminator) {
		if (discriminator == RetType.FLOAT32)
			return;
		else
			throw new org.omg.CORBA.BAD_OPERATION();
	}

	public double m_f64() {
		if (__uninitialized)
			throw new org.omg.CORBA.BAD_OPERATION();
		this.verifym_f64(__discriminator);
		return ___m_f64;
	}

	public void m_f64(double value) {
		__discriminator = RetType.FLOAT64;
		___m_f64 = value;
		__uninitialized = false;
	}

	/**
	 * As in the other two-argument setters, a discriminator other than FLOAT64 throws before any
	 * state changes.
	 */
	public void m_f64(RetType discriminator, double value) {
		this.verifym_f64(discriminator);
		__discriminator = discriminator;
		___m_f64 = value;
		__uninitialized = false;
	}

	private void verifym_f64(RetType discriminator) {
		if (discriminator == RetType.FLOAT64)
			return;
		else
			throw new org.omg.CORBA.BAD_OPERATION();
	}

	/**
	 * Lets callers test for an unset union without catching BAD_OPERATION from discriminator().
	 */
	public boolean isInitialized() {
		return !__uninitialized;
	}

}
