/*
 * Streamable holder for a Threshold array, used to pass a sequence as an out or inout parameter.
 * Each method delegates marshalling and the TypeCode to ThresholdArrayHelper.
 */
package Experience.Corba.Services.TimeSeries;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ThresholdArrayHolder
	implements Streamable
{

  public Threshold[] value = null;

  // Constructors

  public ThresholdArrayHolder()
  {
  }

  public ThresholdArrayHolder(Threshold[] initialValue)
  {
    value = initialValue;
  }

  public void _read(InputStream i)
  {
    // Replaces value with a newly decoded array instead of filling the old one.
    value = ThresholdArrayHelper.read(i);
  }

  public void _write(OutputStream o)
  {
    ThresholdArrayHelper.write(o, value);
  }

  public TypeCode _type()
  {
    return ThresholdArrayHelper.type();
  }

}
