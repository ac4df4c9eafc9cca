/*
 * Names the two registry attribute value types, each paired with a numeric id and a text label.
 */
package Experience.Lib.API.Registry;

public enum AttributeType
{
	INT(0, "int"),
	STRING(1, "string");
	
	private int m_id;
	private String m_string;
	
	private AttributeType(int id, String string)
	{
		m_id = id;
		m_string = string;
	}
	
	public int getId()
	{
		return m_id;
	}
	
	/**
	 * When a key is read, each stored attribute's type name is compared to this label, ignoring
	 * case.
	 */
	public String getString()
	{
		return m_string;
	}
}
