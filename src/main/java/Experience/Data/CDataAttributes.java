/*
 * Keeps an ordered list of name/value CAttribute entries in a Vector, starting empty or filled
 * from an array or from a holder's array. GetValue and Remove scan by name from the front of the
 * list. ConvertToArrayOfCAttribute rebuilds an array in the same order.
 */
package Experience.Data;

import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Corba.StructuresDefinition.CAttributesVectorHolder;

import java.util.Vector;

public class CDataAttributes
{
    private Vector<CAttribute> m_attributes;

    //
    // Aggiunge un attributo all'elenco
    //

    public void Add(Experience.Corba.StructuresDefinition.CAttribute attribute)
    throws IllegalArgumentException
    {
        // Names are not checked for duplicates, so after a duplicate GetValue and Remove act only
        // on the earliest entry with that name.
        if (attribute == null)
        {
            throw new IllegalArgumentException("CDataAttributes.Add: attribute == null");
        }

        m_attributes.add(attribute);
    }

    //
    // Restituisce il valore dell'attributo con un certo nome, null se non esiste
    //

    public String GetValue(String name)
    {
        // The first match in insertion order wins, and a null name matches nothing.
        for (int i = 0; i < m_attributes.size(); i++)
        {
            CAttribute oCAttribute = (CAttribute)m_attributes.get(i);
            if (oCAttribute.m_name.equals(name))
            {
                return oCAttribute.m_value;
            }
        }

        return null;
    }

    //
    // Cancello un certo attributo con un certo nome
    //

    public boolean Remove(String name)
    {
        for (int i = 0; i < m_attributes.size(); i++)
        {
            CAttribute oCAttribute = (CAttribute)m_attributes.get(i);
            if (oCAttribute.m_name.equals(name))
            {
                m_attributes.remove(i);
                return true;
            }
        }

        return false;
    }

    /**
     * The CAttribute objects are shared with the holder's array, but later changes to that array
     * do not reach this list.
     */
    public CDataAttributes(CAttributesVectorHolder oCAttributesVectorHolder)
    throws IllegalArgumentException
    {
        m_attributes = new Vector<CAttribute>();

        if (oCAttributesVectorHolder == null)
        {
            throw new IllegalArgumentException("CDataAttributes.CDataAttributes: oCAttributesVectorHolder == null");
        }

        Experience.Corba.StructuresDefinition.CAttribute [] aoCAttribute = oCAttributesVectorHolder.value;
        for (int i = 0; i < aoCAttribute.length; i++)
        {
            m_attributes.add(aoCAttribute[i]);
        }
    }

    public CDataAttributes(CAttribute [] aoCAttribute)
    throws IllegalArgumentException
    {
        super();

        m_attributes = new Vector<CAttribute>();

        if (aoCAttribute == null)
        {
            throw new IllegalArgumentException("CDataAttributes.CDataAttributes: aoCAttribute == null");
        }

        for (int i = 0; i < aoCAttribute.length; i++)
        {
            m_attributes.add(aoCAttribute[i]);
        }
    }

    // Estraggo un array di CAttribute dagli attributi

    public CAttribute [] ConvertToArrayOfCAttribute()
    {
        // The new array lists the same CAttribute objects in list order, so edits to those objects
        // show through in both places.
        CAttribute [] aoCAttributes = new CAttribute[m_attributes.size()];
        for (int i = 0; i < m_attributes.size(); i++)
        {
            aoCAttributes[i] = m_attributes.get(i);
        }

        return aoCAttributes;
    }

    public CDataAttributes()
    {
        super();
        m_attributes = new Vector<CAttribute>();
    }

    /**
     * Returns the live Vector itself; callers such as CByteMatrix.ToSorgente index and cast its
     * elements, and any change they make alters this object.
     */
    public Vector GetAttributes()
    {
        return m_attributes;
    }

}
