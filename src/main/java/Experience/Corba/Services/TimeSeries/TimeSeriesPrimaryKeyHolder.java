/*
 * Streamable holder carrying one TimeSeriesPrimaryKey for out or inout parameters. It passes its
 * read, write and TypeCode work to TimeSeriesPrimaryKeyHelper, so its wire format is the same as
 * the struct's.
 */
package Experience.Corba.Services.TimeSeries;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class TimeSeriesPrimaryKeyHolder
	implements Streamable
{

  public TimeSeriesPrimaryKey value = null;

  // Constructors

  public TimeSeriesPrimaryKeyHolder()
  {
  }

  public TimeSeriesPrimaryKeyHolder(TimeSeriesPrimaryKey initialValue)
  {
    value = initialValue;
  }

  public void _read(InputStream i)
  {
    // The decoded struct replaces the previous value, which is not reused.
    value = TimeSeriesPrimaryKeyHelper.read(i);
  }

  public void _write(OutputStream o)
  {
    TimeSeriesPrimaryKeyHelper.write(o, value);
  }

  public TypeCode _type()
  {
    return TimeSeriesPrimaryKeyHelper.type();
  }

}
