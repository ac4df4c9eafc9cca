/*
 * Wraps a probability value shown with a percent sign, 100 as "100.0%"; equals needs another
 * Probability with exactly the same float.
 */
package Experience.Lib.Suppliers.Data.MeteoModel;

public class Probability {
	private float m_value;
	
	public float getValue() {
		return m_value;
	}
	
	public Probability(float value) {
		m_value = value;
	}
	
	public String toString()
	{
		return m_value + "%"; 
	}
	
	
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof Probability)
		{
			Probability oProb = (Probability)obj;
			if(this.getValue() == oProb.getValue() ) 
				return true;
			else
				return false;
		}
		return false;
	}
}
