/*
 * Holds one aggregation result as a plain CORBA value: a string id, a float array and two int
 * arrays, all public and null until set.
 */
package Experience.Corba.Services.MeteoModels;


public final class FeatureAggregation implements org.omg.CORBA.portable.IDLEntity
{
  public String sFeatureId = null;

  public float m_afValues[] = null;
  public int m_aiDtBegin[] = null;
  public int m_aiDtEnd[] = null;

  public FeatureAggregation ()
  {
  }

  public FeatureAggregation (String _sFeatureId, float[] _m_afValues, int[] _m_aiDtBegin, int[] _m_aiDtEnd)
  {
    sFeatureId = _sFeatureId;
    m_afValues = _m_afValues;
    m_aiDtBegin = _m_aiDtBegin;
    m_aiDtEnd = _m_aiDtEnd;
  }

}
