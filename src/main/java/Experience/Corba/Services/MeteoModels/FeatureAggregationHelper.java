/*
 * Moves FeatureAggregation to and from CORBA streams and Any values, and builds its TypeCode once.
 * read and write handle the four fields in one fixed order: the string, then the float sequence,
 * then the two long sequences. That order must also match the member order built in type(). insert
 * and extract reuse read and write.
 */
package Experience.Corba.Services.MeteoModels;


abstract public class FeatureAggregationHelper
{
  private static String  _id = "IDL:Experience/Corba/Services/MeteoModels/FeatureAggregation:1.0";

  public static void insert (org.omg.CORBA.Any a, Experience.Corba.Services.MeteoModels.FeatureAggregation that)
  {
    // The value is written to a scratch stream and read back into the Any, so the Any holds its
    // own encoded copy tagged with this struct's TypeCode.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static Experience.Corba.Services.MeteoModels.FeatureAggregation extract (org.omg.CORBA.Any a)
  {
    // No TypeCode check is made here; the Any's contents are decoded as if they were a
    // FeatureAggregation.
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // Double-checked lazy creation: after the first build, later calls return the cached TypeCode.
    // __active marks a build in progress, so a re-entrant call during it gets a recursive TypeCode
    // by id instead of recursing without end.
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember _members0[] = new org.omg.CORBA.StructMember [4];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // A bound of 0 means an unbounded string; the sequences below are also created with
          // bound 0, so any length is allowed.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "sFeatureId",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          // Wrapping the sequence in an alias keeps the named FloatArray typedef in the TypeCode,
          // so it matches what the other side declares.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (Experience.Corba.StructuresDefinition.FloatArrayHelper.id (), "FloatArray", _tcOf_members0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "m_afValues",
            _tcOf_members0,
            null);
          // A CORBA long is 32 bits, which is why these members are Java int arrays.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (Experience.Corba.StructuresDefinition.LongArrayHelper.id (), "LongArray", _tcOf_members0);
          _members0[2] = new org.omg.CORBA.StructMember (
            "m_aiDtBegin",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (Experience.Corba.StructuresDefinition.LongArrayHelper.id (), "LongArray", _tcOf_members0);
          _members0[3] = new org.omg.CORBA.StructMember (
            "m_aiDtEnd",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Experience.Corba.Services.MeteoModels.FeatureAggregationHelper.id (), "FeatureAggregation", _members0);
          __active = false;
        }
      }
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static Experience.Corba.Services.MeteoModels.FeatureAggregation read (org.omg.CORBA.portable.InputStream istream)
  {
    Experience.Corba.Services.MeteoModels.FeatureAggregation value = new Experience.Corba.Services.MeteoModels.FeatureAggregation ();
    value.sFeatureId = istream.read_string ();
    value.m_afValues = Experience.Corba.StructuresDefinition.FloatArrayHelper.read (istream);
    value.m_aiDtBegin = Experience.Corba.StructuresDefinition.LongArrayHelper.read (istream);
    value.m_aiDtEnd = Experience.Corba.StructuresDefinition.LongArrayHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.Services.MeteoModels.FeatureAggregation value)
  {
    // value must be non-null because its fields are read directly; the order of these writes is
    // the wire layout that read() expects.
    ostream.write_string (value.sFeatureId);
    Experience.Corba.StructuresDefinition.FloatArrayHelper.write (ostream, value.m_afValues);
    Experience.Corba.StructuresDefinition.LongArrayHelper.write (ostream, value.m_aiDtBegin);
    Experience.Corba.StructuresDefinition.LongArrayHelper.write (ostream, value.m_aiDtEnd);
  }

}
