package Experience.Lib.Util.Mike.MikeConfigFile;

import Experience.Lib.Exceptions.ExpException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * A MCSection is simply a contener for attributes and others
 * sections.
 **/
public class MikeConfigSection
{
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

    public void AddAttribute(MikeConfigAttribute aAttr)
    {
        m_lstAttr.add(aAttr);
    }

    /**
     * Returns the live list, not a copy.
     */
    public final List<MikeConfigAttribute> getAttributeList()
    {
        return m_lstAttr;
    }

    public final List<MikeConfigSection> getSectionList()
    {
        return m_lstSection;
    }

    /**
     * Gets all the Sections with a specific name.
     * @return MikeConfigSection[]
     */
    public MikeConfigSection getSectionArray(String sName)[] {
        Vector vctSection = new Vector();

        Iterator itr = m_lstSection.iterator();
        while(itr.hasNext())
        {
            MikeConfigSection sect = (MikeConfigSection)itr.next();
            // Names are compared case-sensitively; a subsection with a null name throws
            // NullPointerException.
            if(sect.getName().equals(sName))
                vctSection.add(sect);
        }
        return (MikeConfigSection[]) vctSection.toArray(new MikeConfigSection[0]);
    }

    /**
     * Gets a Section with a specific name.
     * If there are more than one section
     * with that name the first one is returned
     * @return MikeConfigSection
     */
    public MikeConfigSection getSection(String sName) throws ExpException
    {
        // Unlike getSectionArray, a missing name throws instead of returning nothing.
        Iterator itr = m_lstSection.iterator();
        while(itr.hasNext())
        {
            MikeConfigSection sect = (MikeConfigSection)itr.next();
            if(sect.getName().equals(sName))
                return sect;
        }
        throw new ExpException("Non riesco a trovare la sezione :"+sName);
    }

    /**
     * Gets an Attribute with a specific name.
     * If there are more than one attribute
     * with that name the first one is returned
     * @return MikeConfigAttribute
     */
    public MikeConfigAttribute getAttribute(String sName) throws ExpException
    {
        Iterator itr = m_lstAttr.iterator();
        while(itr.hasNext())
        {
            MikeConfigAttribute attr = (MikeConfigAttribute)itr.next();
            if(attr.getName().equals(sName))
                return attr;
        }
        throw new ExpException("Non riesco a trovare l'attributo :"+sName);
    }

    /**
     * Starts as "" so that name comparisons on a section that has never been named do not throw.
     */
    protected String m_sName = "";
    protected List<MikeConfigAttribute> m_lstAttr = new LinkedList<MikeConfigAttribute>();
    protected List<MikeConfigSection> m_lstSection = new LinkedList<MikeConfigSection>();
}
