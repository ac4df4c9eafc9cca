/*
 * Value type pairing a float with a name; arrays of it are returned by GetThresholds.
 */
package Experience.Corba.Services.TimeSeries;

import org.omg.CORBA.portable.IDLEntity;

public final class Threshold
	implements IDLEntity
{

  public float fValue = (float)0.0f;

  public String sName = null;

  // Constructors

  public Threshold()
  {
  }

  public Threshold(float _fValue, String _sName)
  {
    fValue = _fValue;
    sName = _sName;
  }

}
