/*
 * Streamable holder for a single Threshold. Each of its methods hands the reading, writing and
 * TypeCode work to ThresholdHelper.
 */
package Experience.Corba.Services.TimeSeries;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ThresholdHolder
	implements Streamable
{

  public Threshold value = null;

  // Constructors

  public ThresholdHolder()
  {
  }

  public ThresholdHolder(Threshold initialValue)
  {
    value = initialValue;
  }

  public void _read(InputStream i)
  {
    // Overwrites value with a newly read instance.
    value = ThresholdHelper.read(i);
  }

  public void _write(OutputStream o)
  {
    ThresholdHelper.write(o, value);
  }

  public TypeCode _type()
  {
    return ThresholdHelper.type();
  }

}
