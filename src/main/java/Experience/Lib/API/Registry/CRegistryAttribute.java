package Experience.Lib.API.Registry;

import Experience.Corba.StructuresDefinition.CAttribute;

/*
 * 
 * La classe permette l'inserimento di un Attributo CAttribute tra le variabili d'istanza.
 * 
 */
public class CRegistryAttribute extends CAttribute
{
   /**
    * Set only by SetString and SetInt, so it stays null for attributes whose value is filled in
    * some other way.
    */
   private AttributeType m_type;
   
   public CRegistryAttribute()
   {
   }
   
   /**
    * Restituisce il valore dell'attributo come
    * stringa (supponendo che sia realmente di
    * tipo stringa)
    * @return il valore dell'attributo come stringa
    */
   public String GetStringValue()
   {
      return m_value;
   }

   /**
    * Restituisce il nome dell'attributo
    * @return il nome dell'attributo
    */
   public String GetName()
   {
      return m_name;
   }

   /**
    * Imposta il nome dell'attributo
    * @param name nuovo nome dell'attributo
    */
   public void SetName(String name)
   {
      this.m_name = name;
   }

   /**
    * Restituisce il valore dell'attributo come intero
    * (supponendo che sia realmente di tipo intero)
    * @return il valore dell'attributo
    */
   public int GetIntValue()
   {
      // Throws NumberFormatException when the value is not a decimal integer, and fails too when
      // the value is null.
      return Integer.parseInt(m_value);
   }

   /**
    * Imposta il valore dell'attributo con una stringa
    * @param v il valore dell'attributo
    */
   public void SetString(String v)
   {
      // The value is stored as text whatever the type; m_type records how it should be read back.
      m_value = v;
      m_type = AttributeType.STRING;
   }

   /**
    * Imposta il valore dell'attributo con un intero
    * @param iValue il valore dell'attributo
    */
   public void SetInt(int iValue)
   {
      m_value = String.valueOf(iValue);
      m_type = AttributeType.INT;
   }

   /**
    * Restituisce il tipo dell'attributo
    * @return il tipo dell'attributo
    */
   public AttributeType GetType()
   {
      return m_type;
   }

   @Override
   public String toString()
   {
      return m_name + " = " + m_value;
   }

}
