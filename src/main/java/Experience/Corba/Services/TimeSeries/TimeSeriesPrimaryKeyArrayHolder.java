/*
 * Streamable holder for an array of TimeSeriesPrimaryKey, used when a key sequence is passed as an
 * out or inout parameter. Its read, write and TypeCode methods all delegate to
 * TimeSeriesPrimaryKeyArrayHelper.
 */
package Experience.Corba.Services.TimeSeries;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class TimeSeriesPrimaryKeyArrayHolder
	implements Streamable
{

  public TimeSeriesPrimaryKey[] value = null;

  // Constructors

  public TimeSeriesPrimaryKeyArrayHolder()
  {
  }

  public TimeSeriesPrimaryKeyArrayHolder(TimeSeriesPrimaryKey[] initialValue)
  {
    value = initialValue;
  }

  public void _read(InputStream i)
  {
    // The decoded array replaces whatever value held before.
    value = TimeSeriesPrimaryKeyArrayHelper.read(i);
  }

  public void _write(OutputStream o)
  {
    TimeSeriesPrimaryKeyArrayHelper.write(o, value);
  }

  public TypeCode _type()
  {
    return TimeSeriesPrimaryKeyArrayHelper.type();
  }

}
