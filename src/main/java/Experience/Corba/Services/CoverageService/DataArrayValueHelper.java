/*
 * Marshals the DataArrayValue union. write sends the discriminator, then the chosen array's
 * element count and its elements, and read decodes that same layout into a new union through its
 * setters. type builds and caches the union TypeCode, and insert and extract move a value through
 * an Any by way of write and read. readLength and grow support read, which fills arrays in bounded
 * chunks so memory grows only as elements actually arrive.
 */
package Experience.Corba.Services.CoverageService;

public abstract class DataArrayValueHelper {
    private static String _id = "IDL:Experience/Corba/Services/CoverageService/DataArrayValue:1.0";

    /** Number of elements read from the stream at a time. */
    private static final int READ_CHUNK = 65536;

    /**
     * Reads the 32-bit element count that comes before each sequence. A negative count cannot be a
     * real length, so it raises MARSHAL before any array is allocated.
     */
    private static int readLength(org.omg.CORBA.portable.InputStream istream) {
        int len = istream.read_long();
        if (len < 0)
            throw new org.omg.CORBA.MARSHAL("Invalid sequence length: " + len);
        return len;
    }

    /**
     * Chooses the next capacity: at least what the next chunk needs, usually double the current
     * size, and never more than the declared total. Doubling in long keeps a capacity above about
     * one billion from overflowing into a negative int. Example with total 200000: from 65536,
     * needing 131072, it returns 131072; from 131072, needing 196608, doubling gives 262144, which
     * is capped to 200000.
     */
    private static int grow(int current, int needed, int total) {
        long doubled = 2L * current;
        return (int) Math.min(total, Math.max(needed, doubled));
    }

    public static void insert(org.omg.CORBA.Any any,
            DataArrayValue that) {
        // Encodes into a temporary output stream, then loads that stream into the Any together
        // with the union TypeCode.
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, that);
        any.read_value(out.create_input_stream(), type());
    }

    public static DataArrayValue extract(org.omg.CORBA.Any any) {
        // Decodes from the Any's own input stream, so the Any must already hold a value in this
        // union's layout.
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;

    /**
     * Built once under the class lock and then cached. The six members are labelled with the
     * RetType constants INT8 through FLOAT64, and each is a sequence of octet, short, long,
     * longlong, float or double.
     */
    synchronized public static org.omg.CORBA.TypeCode type() {
        if (__typeCode == null) {
            // Begin dis -> RetType  
            org.omg.CORBA.TypeCode _disTypeCode0 = RetTypeHelper.type();
            // Begin member -> m_ai8  
            org.omg.CORBA.UnionMember[]  _members0 = new org.omg.CORBA.UnionMember[6];
            // Each label is an Any holding the RetType constant that selects the member, which is
            // the form create_union_tc expects.
            org.omg.CORBA.Any _anyOf_members0 = org.omg.CORBA.ORB.init()
                    .create_any();
            RetTypeHelper.insert(_anyOf_members0,
                    RetType.INT8);
            org.omg.CORBA.TypeCode _tcOf_members0 = org.omg.CORBA.ORB.init()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
            // A bound of 0 makes the sequence unbounded, so any element count is allowed by the
            // type.
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0,
                    _tcOf_members0);
            _members0[0] = new org.omg.CORBA.UnionMember("m_ai8",
                    _anyOf_members0, _tcOf_members0, null);
            // End member -> m_ai8  
            // Begin member -> m_ai16  
            _anyOf_members0 = org.omg.CORBA.ORB.init().create_any();
            RetTypeHelper.insert(_anyOf_members0,
                    RetType.INT16);
            _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(
                    org.omg.CORBA.TCKind.tk_short);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0,
                    _tcOf_members0);
            _members0[1] = new org.omg.CORBA.UnionMember("m_ai16",
                    _anyOf_members0, _tcOf_members0, null);
            // End member -> m_ai16  
            // Begin member -> m_ai32  
            _anyOf_members0 = org.omg.CORBA.ORB.init().create_any();
            RetTypeHelper.insert(_anyOf_members0,
                    RetType.INT32);
            _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(
                    org.omg.CORBA.TCKind.tk_long);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0,
                    _tcOf_members0);
            _members0[2] = new org.omg.CORBA.UnionMember("m_ai32",
                    _anyOf_members0, _tcOf_members0, null);
            // End member -> m_ai32  
            // Begin member -> m_ai64  
            _anyOf_members0 = org.omg.CORBA.ORB.init().create_any();
            RetTypeHelper.insert(_anyOf_members0,
                    RetType.INT64);
            _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(
                    org.omg.CORBA.TCKind.tk_longlong);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0,
                    _tcOf_members0);
            _members0[3] = new org.omg.CORBA.UnionMember("m_ai64",
                    _anyOf_members0, _tcOf_members0, null);
            // End member -> m_ai64  
            // Begin member -> m_af32  
            _anyOf_members0 = org.omg.CORBA.ORB.init().create_any();
            RetTypeHelper.insert(_anyOf_members0,
                    RetType.FLOAT32);
            _tcOf_members0 = org.omg.CORBA.ORB.init()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_float);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0,
                    _tcOf_members0);
            _members0[4] = new org.omg.CORBA.UnionMember("m_af32",
                    _anyOf_members0, _tcOf_members0, null);
            // End member -> m_af32  
            // Begin member -> m_af64  
            _anyOf_members0 = org.omg.CORBA.ORB.init().create_any();
            RetTypeHelper.insert(_anyOf_members0,
                    RetType.FLOAT64);
            _tcOf_members0 = org.omg.CORBA.ORB.init()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_double);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0,
                    _tcOf_members0);
            _members0[5] = new org.omg.CORBA.UnionMember("m_af64",
                    _anyOf_members0, _tcOf_members0, null);
            // End member -> m_af64  
            __typeCode = org.omg.CORBA.ORB.init().create_union_tc(id(),
                    "DataArrayValue", _disTypeCode0, _members0);
        }
        return __typeCode;
    }

    public static String id() {
        return _id;
    }

    /**
     * The discriminator is read first and decides which member follows. The switch uses its
     * numeric value in the same order as the write switch below.
     */
    public static DataArrayValue read(
            org.omg.CORBA.portable.InputStream istream) {
        DataArrayValue value = new DataArrayValue();
        RetType _dis0 = null;
        _dis0 = RetTypeHelper.read(istream);
        // A value outside 0 to 5 matches no case, so the returned union stays uninitialized and
        // its getters throw BAD_OPERATION.
        switch (_dis0.value()) {
        case 0:
            // m_ai8
        {   
            byte[] _m_ai8 = null;
            {
                int _len1 = readLength(istream);
                // The first allocation is capped at READ_CHUNK elements, so a large declared
                // length does not reserve memory for elements not yet received. A zero length
                // yields an empty array and skips the loop.
                _m_ai8 = new byte[Math.min(_len1, READ_CHUNK)];
                // Each pass reads at most READ_CHUNK elements directly into the array at _off, and
                // the array is enlarged through grow only when the next chunk would run past its
                // end. Example with length 200000: chunks of 65536, 65536, 65536 and 3392, with
                // capacity going from 65536 to 131072 to 200000.
                for (int _off = 0; _off < _len1;) {
                    int _n = Math.min(_len1 - _off, READ_CHUNK);
                    if (_off + _n > _m_ai8.length)
                        _m_ai8 = java.util.Arrays.copyOf(_m_ai8, grow(_m_ai8.length, _off + _n, _len1));
                    // Fills _n elements starting at _off; copyOf has already carried the earlier
                    // chunks over, so they are kept.
                    istream.read_octet_array(_m_ai8, _off, _n);
                    _off += _n;
                }
            }
            // The one-argument setter also sets the discriminator to INT8 and marks the union
            // initialized.
            value.m_ai8(_m_ai8);
        }

            break;
        case 1:
            // m_ai16
        {   
            short[] _m_ai16 = null;
            {
                int _len2 = readLength(istream);
                _m_ai16 = new short[Math.min(_len2, READ_CHUNK)];
                for (int _off = 0; _off < _len2;) {
                    int _n = Math.min(_len2 - _off, READ_CHUNK);
                    if (_off + _n > _m_ai16.length)
                        _m_ai16 = java.util.Arrays.copyOf(_m_ai16, grow(_m_ai16.length, _off + _n, _len2));
                    // Chunk sizes count elements, not bytes, so a full chunk of shorts here is
                    // 131072 bytes.
                    istream.read_short_array(_m_ai16, _off, _n);
                    _off += _n;
                }
            }
            value.m_ai16(_m_ai16);
        }
            break;
        case 2:
            // m_ai32
        {   
            int[] _m_ai32 = null;
            {
                int _len3 = readLength(istream);
                _m_ai32 = new int[Math.min(_len3, READ_CHUNK)];
                for (int _off = 0; _off < _len3;) {
                    int _n = Math.min(_len3 - _off, READ_CHUNK);
                    if (_off + _n > _m_ai32.length)
                        _m_ai32 = java.util.Arrays.copyOf(_m_ai32, grow(_m_ai32.length, _off + _n, _len3));
                    // Each element is a 32-bit CORBA long, so a full chunk covers 262144 bytes.
                    istream.read_long_array(_m_ai32, _off, _n);
                    _off += _n;
                }
            }
            value.m_ai32(_m_ai32);
        }
            break;
        case 3:
            // m_ai64
        {   
            long[] _m_ai64 = null;
            {
                int _len4 = readLength(istream);
                _m_ai64 = new long[Math.min(_len4, READ_CHUNK)];
                for (int _off = 0; _off < _len4;) {
                    int _n = Math.min(_len4 - _off, READ_CHUNK);
                    if (_off + _n > _m_ai64.length)
                        _m_ai64 = java.util.Arrays.copyOf(_m_ai64, grow(_m_ai64.length, _off + _n, _len4));
                    // Elements are 64-bit longlongs, so a full chunk covers 524288 bytes.
                    istream.read_longlong_array(_m_ai64, _off, _n);
                    _off += _n;
                }
            }
            value.m_ai64(_m_ai64);
        }
            break;
        case 4:
            // m_af32
        {   
            float[] _m_af32 = null;
            {
                int _len5 = readLength(istream);
                _m_af32 = new float[Math.min(_len5, READ_CHUNK)];
                for (int _off = 0; _off < _len5;) {
                    int _n = Math.min(_len5 - _off, READ_CHUNK);
                    if (_off + _n > _m_af32.length)
                        _m_af32 = java.util.Arrays.copyOf(_m_af32, grow(_m_af32.length, _off + _n, _len5));
                    // A full chunk of 32-bit floats covers 262144 bytes.
                    istream.read_float_array(_m_af32, _off, _n);
                    _off += _n;
                }
            }
            value.m_af32(_m_af32);
        }
            break;
        case 5:
            // m_af64
        {   
            double[] _m_af64 = null;
            {
                int _len6 = readLength(istream);
                _m_af64 = new double[Math.min(_len6, READ_CHUNK)];
                for (int _off = 0; _off < _len6;) {
                    int _n = Math.min(_len6 - _off, READ_CHUNK);
                    if (_off + _n > _m_af64.length)
                        _m_af64 = java.util.Arrays.copyOf(_m_af64, grow(_m_af64.length, _off + _n, _len6));
                    // A full chunk of 64-bit doubles covers 524288 bytes.
                    istream.read_double_array(_m_af64, _off, _n);
                    _off += _n;
                }
            }
            value.m_af64(_m_af64);
        }
            break;
        }
        return value;
    }

    /**
     * Each getter call rechecks the discriminator, so a union that was never set makes
     * discriminator() throw BAD_OPERATION before anything is written.
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream,
            DataArrayValue value) {
        RetTypeHelper.write(ostream,
                value.discriminator());
        // The case numbers must match those in read, so that the element count and the elements
        // come from the same member that the discriminator announces.
        switch (value.discriminator().value()) {
        case 0:
            // The count goes first so that read knows how many elements follow; the array is then
            // written in a single call.
            ostream.write_long(value.m_ai8().length);
            ostream.write_octet_array(value.m_ai8(), 0,
                    value.m_ai8().length);
            break;
        case 1:
            ostream.write_long(value.m_ai16().length);
            ostream.write_short_array(value.m_ai16(), 0,
                    value.m_ai16().length);
            
            break;
        case 2:
            ostream.write_long(value.m_ai32().length);
            ostream.write_long_array(value.m_ai32(), 0,
                    value.m_ai32().length);
            break;
        case 3:
            ostream.write_long(value.m_ai64().length);
            ostream.write_longlong_array(value.m_ai64(), 0,
                    value.m_ai64().length);
            break;
        case 4:
            ostream.write_long(value.m_af32().length);
            ostream.write_float_array(value.m_af32(), 0,
                    value.m_af32().length);
            break;
        case 5:
            // Same count-then-elements layout as the other cases, with each double written as 64
            // bits.
            ostream.write_long(value.m_af64().length);
            ostream.write_double_array(value.m_af64(), 0,
                    value.m_af64().length);
            break;
        }
    }

} // DataArrayValueHelper
