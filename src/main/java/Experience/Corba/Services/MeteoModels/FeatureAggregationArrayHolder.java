/*
 * Lets an array of FeatureAggregation be passed as an out or inout argument: the caller reads
 * value after the call, and all marshalling hands the whole array to
 * FeatureAggregationArrayHelper.
 */
package Experience.Corba.Services.MeteoModels;


public final class FeatureAggregationArrayHolder implements org.omg.CORBA.portable.Streamable
{
  public Experience.Corba.Services.MeteoModels.FeatureAggregation value[] = null;

  public FeatureAggregationArrayHolder ()
  {
  }

  public FeatureAggregationArrayHolder (Experience.Corba.Services.MeteoModels.FeatureAggregation[] initialValue)
  {
    value = initialValue;
  }

  /**
   * Replaces value with a new array decoded from the stream.
   */
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = Experience.Corba.Services.MeteoModels.FeatureAggregationArrayHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    Experience.Corba.Services.MeteoModels.FeatureAggregationArrayHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return Experience.Corba.Services.MeteoModels.FeatureAggregationArrayHelper.type ();
  }

}
