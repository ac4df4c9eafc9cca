/*
 * Carries a single FeatureAggregation through out and inout parameters. _read replaces value with
 * a newly decoded struct, _write encodes the current value, and _type reports the struct TypeCode,
 * all through FeatureAggregationHelper.
 */
package Experience.Corba.Services.MeteoModels;


public final class FeatureAggregationHolder implements org.omg.CORBA.portable.Streamable
{
  public Experience.Corba.Services.MeteoModels.FeatureAggregation value = null;

  public FeatureAggregationHolder ()
  {
  }

  public FeatureAggregationHolder (Experience.Corba.Services.MeteoModels.FeatureAggregation initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = Experience.Corba.Services.MeteoModels.FeatureAggregationHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    // A null value fails here, because the helper reads its fields.
    Experience.Corba.Services.MeteoModels.FeatureAggregationHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return Experience.Corba.Services.MeteoModels.FeatureAggregationHelper.type ();
  }

}
