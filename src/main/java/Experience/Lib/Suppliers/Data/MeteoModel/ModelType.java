/*
 * Wraps the model type string passed to the model stored procedure.
 */
package Experience.Lib.Suppliers.Data.MeteoModel;

public class ModelType
{
	private String m_type;
	
	public ModelType(String type)
	{
		m_type = type;
	}
	
	public String getType()
	{
		return m_type;
	}
}
