/*
 * Wraps one vertical level value; equals matches only another ModelQuota with exactly the same
 * float, which is how list index lookups find a level.
 */
package Experience.Lib.Suppliers.Data.MeteoModel;

public class ModelQuota {
	private float m_value;

	public float getValue() {
		return m_value;
	}

	public ModelQuota(float value) {
		m_value = value;
	}

	@Override
	public String toString() {
		return m_value + "";
	}
	
	
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof ModelQuota)
		{
			ModelQuota oQuota = (ModelQuota)obj;
			if(this.getValue() == oQuota.getValue() ) 
				return true;
			
			return false;
		}
		return false;
	}
}
