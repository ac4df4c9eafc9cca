package Experience.Lib.Util.Mike.MikeConfigFile;

import java.util.LinkedList;
import java.util.List;

public class MikeConfigAttribute
{
    /**
     * Package-private so that only the parser in this package creates attributes.
     */
    MikeConfigAttribute()
    {
    }

    /**
     * Adds a property to this attribute
     * @param aProperty A string representing the property
     */
    public void AddProperty( String aProperty )
    {
        m_lstProperty.add( aProperty );
    }

    /**
     * Returns the name field.
     * @return String
     */
    public String getName()
    {
        return m_sName;
    }

    /**
     * Sets the name field.
     * @param name The name to set
     */
    public void setName(String name)
    {
        m_sName = name;
    }

    /**
     * Returns the Property List.
     * @return final List
     */
    public final List<String> getPropertyList()
    {
        // The live list is returned, so changes made by callers change this attribute.
        return m_lstProperty;
    }

    protected String m_sName;
    protected List<String> m_lstProperty = new LinkedList<String>();

    /**
     * Get a property at index i
     * @return String
     */
    public String getPropertyAt(int iIndex)
    {
        // Throws IndexOutOfBoundsException when the index is outside the list.
        return m_lstProperty.get(iIndex);
    }

    /** Set a property at index i
     */
    public void setPropertyAt(int i, String string) {
        m_lstProperty.set(i, string);
    }
}
