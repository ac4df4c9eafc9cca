/*
 * Marshals TimeSeriesPrimaryKey to and from CORBA streams and Any values, and builds its TypeCode.
 * read and write use the fixed member order Nome, NomeProcedura, Scenario, dateRef, timestamp,
 * which must agree with the TypeCode built in type().
 */
package Experience.Corba.Services.TimeSeries;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class TimeSeriesPrimaryKeyHelper
{
  /**
   * Repository id returned by id() and used as the struct TypeCode's id.
   */
  private static String _id = "IDL:Experience/Corba/Services/TimeSeries/TimeSeriesPrimaryKey/TimeSeriesPrimaryKey:1.0";

  /**
   * Sets the Any's type, writes the struct into a temporary stream, then loads that stream back
   * into the Any as its value.
   */
  public static void insert(Any a, TimeSeriesPrimaryKey that)
  {
    OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }

  /**
   * Reads the struct straight from the Any's stream without checking the Any's type.
   */
  public static TimeSeriesPrimaryKey extract(Any a)
  {
    return read(a.create_input_stream());
  }

  private static TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * Builds the TypeCode once and caches it. A re-entrant call during the build sees __active set
   * and gets a recursive TypeCode by id instead of looping.
   */
  synchronized public static TypeCode type()
  {
    if (__typeCode == null)
    {
      synchronized (TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return ORB.init().create_recursive_tc(_id);
          }
          __active = true;
          StructMember[] _members0 = new StructMember [5];
          TypeCode _tcOf_members0 = null;
          // A bound of 0 gives an unbounded string.
          _tcOf_members0 = ORB.init().create_string_tc(0);
          _members0[0] = new StructMember(
            "Nome",
            _tcOf_members0,
            null);
          _tcOf_members0 = ORB.init().create_string_tc(0);
          _members0[1] = new StructMember(
            "NomeProcedura",
            _tcOf_members0,
            null);
          _tcOf_members0 = ORB.init().create_string_tc(0);
          _members0[2] = new StructMember(
            "Scenario",
            _tcOf_members0,
            null);
          _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
          _members0[3] = new StructMember(
            "dateRef",
            _tcOf_members0,
            null);
          _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
          _members0[4] = new StructMember(
            "timestamp",
            _tcOf_members0,
            null);
          // Three string members and two long members, in the same order that read and write use.
          __typeCode = ORB.init().create_struct_tc(id(),"TimeSeriesPrimaryKey",_members0);
          __active = false;
        }
      }
    }
    return __typeCode;
  }

  public static String id()
  {
    return _id;
  }

  /**
   * A five-field key is read as three strings and then two longs, and every call allocates a fresh
   * object.
   */
  public static TimeSeriesPrimaryKey read(InputStream istream)
  {
    TimeSeriesPrimaryKey value = new TimeSeriesPrimaryKey();
    value.Nome = istream.read_string();
    value.NomeProcedura = istream.read_string();
    value.Scenario = istream.read_string();
    value.dateRef = istream.read_long();
    value.timestamp = istream.read_long();
    return value;
  }

  /**
   * A null value throws NullPointerException on the first field access.
   */
  public static void write(OutputStream ostream, TimeSeriesPrimaryKey value)
  {
    ostream.write_string(value.Nome);
    ostream.write_string(value.NomeProcedura);
    ostream.write_string(value.Scenario);
    ostream.write_long(value.dateRef);
    ostream.write_long(value.timestamp);
  }

}
