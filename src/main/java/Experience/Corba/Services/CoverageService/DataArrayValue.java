/*
 * Holds exactly one of six numeric arrays, from 8-bit integers to 64-bit floats, selected by a
 * RetType discriminator. Each member has a getter, a one-argument setter that also sets the
 * discriminator to that member's label, and a two-argument setter that checks the supplied label
 * first. Getters throw BAD_OPERATION until a setter has run, and also whenever the discriminator
 * names another member. DataArrayValueHelper builds and reads instances only through these setters
 * and getters.
 */
package Experience.Corba.Services.CoverageService;

/**
  * Union container for the dataset returned. <br>  
  *  <br>
  */
public final class DataArrayValue
    implements org.omg.CORBA.portable.IDLEntity {
    /**
     * One field per member. Only the field matching __discriminator is reachable through a getter,
     * so a setter for another member leaves the previous array referenced but unreadable.
     */
    private byte[] ___m_ai8;

    private short[] ___m_ai16;

    private int[] ___m_ai32;

    private long[] ___m_ai64;

    private float[] ___m_af32;

    private double[] ___m_af64;

    private RetType __discriminator;

    /**
     * Stays true until the first setter call. Every getter, discriminator() included, checks it
     * first, so a freshly constructed union cannot be read.
     */
    private boolean __uninitialized = true;

    public RetType discriminator() {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION();
        return __discriminator;
    }

    /**
     * Example: after m_ai32(new int[]{1, 2}), this call finds the discriminator INT32 rather than
     * INT8 and throws BAD_OPERATION.
     */
    public byte[] m_ai8() {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION();
        verifym_ai8(__discriminator);
        return ___m_ai8;
    }
  
    /**
     * Stores the given array without copying it, and nothing here rejects null.
     */
    public void m_ai8(byte[] value) {
        __discriminator = Experience.Corba.Services.CoverageService.RetType.INT8;
        ___m_ai8 = value;
        __uninitialized = false;
    }

    /**
     * The check runs before any field changes, so a mismatched label leaves the union exactly as
     * it was.
     */
    public void m_ai8(RetType discriminator, byte[] value) {
        verifym_ai8(discriminator);
        __discriminator = discriminator;
        ___m_ai8 = value;
        __uninitialized = false;
    }

    /**
     * The comparison is by reference identity, so only the object held in RetType.INT8 is
     * accepted.
     */
    private void verifym_ai8(RetType discriminator) {
        if (discriminator != Experience.Corba.Services.CoverageService.RetType.INT8)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    public short[] m_ai16() {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION();
        verifym_ai16(__discriminator);
        return ___m_ai16;
    }

    /**
     * Switching to this member makes m_ai8() and the other getters throw until a setter selects
     * them again.
     */
    public void m_ai16(short[] value) {
        __discriminator = Experience.Corba.Services.CoverageService.RetType.INT16;
        ___m_ai16 = value;
        __uninitialized = false;
    }

    public void m_ai16(RetType discriminator, short[] value) {
        verifym_ai16(discriminator);
        __discriminator = discriminator;
        ___m_ai16 = value;
        __uninitialized = false;
    }

    private void verifym_ai16(RetType discriminator) {
        if (discriminator != Experience.Corba.Services.CoverageService.RetType.INT16)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    /**
     * case INT32: sequence of int32
     */
    public int[] m_ai32() {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION();
        verifym_ai32(__discriminator);
        return ___m_ai32;
    }

    /**
     * After this call only m_ai32() and discriminator() succeed; the previously set member's
     * getter now throws.
     */
    public void m_ai32(int[] value) {
        __discriminator = Experience.Corba.Services.CoverageService.RetType.INT32;
        ___m_ai32 = value;
        __uninitialized = false;
    }

    public void m_ai32(RetType discriminator, int[] value) {
        verifym_ai32(discriminator);
        __discriminator = discriminator;
        ___m_ai32 = value;
        __uninitialized = false;
    }

    private void verifym_ai32(RetType discriminator) {
        if (discriminator != Experience.Corba.Services.CoverageService.RetType.INT32)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    public long[] m_ai64() {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION();
        verifym_ai64(__discriminator);
        return ___m_ai64;
    }

    public void m_ai64(long[] value) {
        __discriminator = Experience.Corba.Services.CoverageService.RetType.INT64;
        ___m_ai64 = value;
        __uninitialized = false;
    }

    /**
     * Passing any label other than RetType.INT64 throws before the array is stored.
     */
    public void m_ai64(RetType discriminator, long[] value) {
        verifym_ai64(discriminator);
        __discriminator = discriminator;
        ___m_ai64 = value;
        __uninitialized = false;
    }

    private void verifym_ai64(RetType discriminator) {
        if (discriminator != Experience.Corba.Services.CoverageService.RetType.INT64)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    public float[] m_af32() {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION();
        verifym_af32(__discriminator);
        return ___m_af32;
    }

    /**
     * Sets the discriminator to FLOAT32 unconditionally, whichever member was active before.
     */
    public void m_af32(float[] value) {
        __discriminator = Experience.Corba.Services.CoverageService.RetType.FLOAT32;
        ___m_af32 = value;
        __uninitialized = false;
    }

    public void m_af32(RetType discriminator, float[] value) {
        verifym_af32(discriminator);
        __discriminator = discriminator;
        ___m_af32 = value;
        __uninitialized = false;
    }

    private void verifym_af32(RetType discriminator) {
        if (discriminator != Experience.Corba.Services.CoverageService.RetType.FLOAT32)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

    public double[] m_af64() {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION();
        verifym_af64(__discriminator);
        return ___m_af64;
    }

    public void m_af64(double[] value) {
        __discriminator = Experience.Corba.Services.CoverageService.RetType.FLOAT64;
        ___m_af64 = value;
        __uninitialized = false;
    }

    /**
     * A FLOAT32 label throws here even though both members hold floating-point data; each label
     * selects exactly one member.
     */
    public void m_af64(RetType discriminator,
            double[] value) {
        verifym_af64(discriminator);
        __discriminator = discriminator;
        ___m_af64 = value;
        __uninitialized = false;
    }

    private void verifym_af64(RetType discriminator) {
        if (discriminator != Experience.Corba.Services.CoverageService.RetType.FLOAT64)
            throw new org.omg.CORBA.BAD_OPERATION();
    }

} // DataArrayValue
