package Experience.Lib.API.Registry;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.util.Vector;

import javax.naming.NameClassPair;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

public class CRegistryKey
{
   private Vector<CRegistryAttribute> m_oAttributes = new Vector<CRegistryAttribute> ();  // attributi della chiave
   private String m_sName;  // nome della chiave
   private Vector<String> m_asSubKeys = new Vector<String> ();  // nomi delle sottochiavi (parziali)
   
   /**
    * These are static, so building any CRegistryKey replaces the instance shared by every key.
    */
   private static CRegistryLdapUtil m_oLdapUtil;
   private static CRegistryLdapUtil2 m_oLdapUtil2;
   /**
    * Decides the backend for both CRegistry and CRegistryKey; changing it after Init leaves the
    * new backend with no parsed connection data.
    */
   public static boolean m_bUseNovellLib = true;
   
   public CRegistryKey()
   {
	   if(m_bUseNovellLib)   
		   m_oLdapUtil2 = new CRegistryLdapUtil2();
	   else
		   m_oLdapUtil = new CRegistryLdapUtil();
   }
   
   public void setConnected(boolean connected)
   {
	   if(m_bUseNovellLib)
		   m_oLdapUtil2.setConnected(connected);
	   else
		   m_oLdapUtil.setConnected(connected);
   }
  
   /**
    * Restituisce il nome della sottochiave
    * @return il nome della sottochiave
    */
   public String GetKeyName()
   {
      if (null != m_sName)
         return m_sName.substring(m_sName.lastIndexOf("\\") + 1);
      else
         return "NULL";
   }
	
	/**
	 * restituisce una sottochiave
	 * @param sKeyName il nome della sottochiave (completo)
	 * @return la chiave aperta
	 * @throws ExpException 
	 */
	public CRegistryKey GetSubKeyFar(String sKeyName) throws ExpException
	{
		CRegistryKey oCRegistryKey = new CRegistryKey();
		// If this key was never opened, m_sName is null and the path starts with "null\".
		oCRegistryKey.OpenKey(m_sName + "\\" + sKeyName);
		return oCRegistryKey;
	}


   /**
    * apre una chiave leggendone il contenuto
    * @param sKeyName il nome completo della chiave da aprire
    * @return true se la chiave e' stata aperta
    */
   private boolean OpenKeyNovell(String sKeyName)
   {
      // inizializza la chiave locale
      if (null == sKeyName) return false;
      
      try {
		// apre la chiave e ne legge il contenuto
		  if (!m_oLdapUtil2.IsThereKey(sKeyName))
		      return false;
		
		  // The vectors are replaced, not filled, so any prior contents are dropped.
		  m_oAttributes.clear();
		  m_oAttributes = m_oLdapUtil2.GetAttributes(sKeyName);
		  m_asSubKeys = m_oLdapUtil2.GetSubKeys(sKeyName);
		  m_sName = sKeyName;
		  // Disconnects after every successful read; the failure paths skip this call.
		  m_oLdapUtil2.Disconnect();
		  return true;
      } catch (ExpException e) 
      {
		  O.log("Impossibile aprire la chiave " + sKeyName  + ": " + e.getMessage());
		  return false;
      }
   }
   
   /**
    * apre una chiave leggendone il contenuto
    * @param sKeyName il nome completo della chiave da aprire
    * @return true se la chiave e' stata aperta
    * @throws ExpException 
    */
   public boolean OpenKey(String sKeyName) throws ExpException
   {
	   if(CRegistryKey.m_bUseNovellLib)
		   return OpenKeyNovell(sKeyName);
	   return OpenKeyOld(sKeyName);
   }
   private boolean OpenKeyOld(String sKeyName) throws ExpException
   {
	   Vector<NameClassPair> aoClassPairs = null;
	   
      // inizializza la chiave locale
      if (null == sKeyName) return false;
      
      try
      {
    	  aoClassPairs = m_oLdapUtil.OpenKey(sKeyName);
	      // A null result means the key is missing; the key's state is left as it was.
	      if (aoClassPairs == null) return false;
	      
	      // memorizza il nome della sottochiave
	      m_sName = sKeyName;
	
	      // reperisce il contenuto delle sottochiavi
	      m_oAttributes.clear();

	      NameClassPair oLeaf = null;
	      String sCheck = null;
	      Attributes attrs = null;
	      // Subkey names are appended without clearing, so opening the same object twice
	      // duplicates m_asSubKeys.
	      for (int iPairs = 0; iPairs < aoClassPairs.size(); iPairs++)
	      {
	    	  // prende il nome della foglia corrente
	    	 oLeaf = aoClassPairs.get(iPairs);
	    	 sCheck = oLeaf.getNameInNamespace();
	    	 attrs = m_oLdapUtil.GetAttributes(sCheck);
	    	 // prende l'oggetto relativo alla foglia corrente
	         String subKeyObjectClass = (String) attrs.get("objectclass").get();
	    	 // e' una chiave?
	         if (subKeyObjectClass.equals("RegKey"))
	         {
	        	 // si tratta di una chiave: prende il nome della chiave contenuta
	        	 Attribute name = attrs.get("RegKeyName");
	        	 if (name == null) throw (new ExpException("impossibile trovare il nome della chiave"));
	        	 m_asSubKeys.add((String)name.get());
	         }
	         if (subKeyObjectClass.equals("RegAttribute"))
	         {
	        	CRegistryAttribute attr = new CRegistryAttribute();
	        	
	        	// cerca il nome dell'attributo
	        	Attribute name = attrs.get("RegKeyAttributeName");
	    		if (name == null) throw (new ExpException("impossibile trovare il nome dell'attributo"));
	    		attr.SetName((String)name.get());
	    		// cerca il tipo dell'attributo
	    		Attribute type = attrs.get("RegAttributeType");
	    		if (type == null) throw (new ExpException("impossibile trovare il tipo dell'attributo"));
	    		String attrType = (String)type.get();
	    		// cerca il valore dell'attributo
	    		Attribute value = attrs.get("RegKeyAttributeValue");
	    		if (value == null) throw (new ExpException("impossibile trovare il valore dell'attributo"));
	    		String attrValue = (String) value.get();
	    		
	    		if (attrType.equalsIgnoreCase(AttributeType.STRING.getString()))
	    			attr.SetString(attrValue);
	    		else
	    			if (attrType.equalsIgnoreCase(AttributeType.INT.getString()))
	    				attr.SetInt(Integer.parseInt(attrValue));
	    			else
	    			{
	    			   // tipo sconosciuto: l'attributo viene scartato
	    			   O.log("Tipo "+attrType+" sconosciuto");
	    			   // An attribute with an unknown type is logged and skipped instead of
	    			   // failing the whole key.
	    			   continue;
	    			}
	    		m_oAttributes.add(attr);
	         }
	      }
      }
      catch (NumberFormatException e)
      {
    	  O.log("Errore nell'apertura della chiave " + sKeyName + ": " + e.getMessage());
    	  return false; 
         // non ci dovrebbe essere il caso
      }
      catch (NamingException e)
      {
    	  O.log("Errore nell'apertura della chiave " + sKeyName + ": " + e.getMessage());
    	  return false; 
         // non ci dovrebbe essere il caso
      }
      
      return true;
   }

   /**
    * restituisce il numero di sottochiavi nella chiave
    * @return il numero di sottochiavi
    */
   public int GetSubKeysCount()
   {
      return m_asSubKeys.size();
   }

   /**
    * restituisce la sottochiave numero i-esimo
    * @param i indice della sottochiave
    * @return la sottochiave aperta
    * @throws ExpException 
    */
   public CRegistryKey GetSubKey(int i) throws ExpException
   {
      // reperisce la sottochiave
      if (i < 0 || i >= m_asSubKeys.size())
      {
          // Unlike GetAttribute(int), a bad index throws instead of returning null.
          throw (new IllegalArgumentException("CRegistryKey.GetSubKey: i >= m_asSubKeys.size()"));
      }
      String sSubKey = (String)m_asSubKeys.get(i);
      String sSubKeyName = m_sName + "\\" + sSubKey;
      CRegistryKey oRetKey = new CRegistryKey();
      // OpenKey's result is ignored, so a missing subkey comes back as an empty key.
      oRetKey.OpenKey(sSubKeyName);
      return oRetKey;
   }

   /**
    * restituisce il numero di attributi nella chiave
    * @return il numero di attributi
    */
   public int GetAttributesCount()
   {
      return m_oAttributes.size();
   }

   /**
    * Restituisce un attributo della chiave corrente
    * @param i indice dell'attributo da prendere
    * @return l'attributo richiesto
    */
   public CRegistryAttribute GetAttribute(int i)
   {
      // controlla il corretto indice
      if (i < 0 || i >= m_oAttributes.size())
      {
          O.log("CRegistryAttribute.GetAttribute: i < 0 || i >= m_oAttributes.size()");
    	  return null;
      }
      // restituisce l'attributo
      return (CRegistryAttribute)m_oAttributes.get(i);
   }

   /**
    * Ricerca un attributo nella chiave attuale
    * @param name nome dell'attributo
    * @return l'attributo richiesto
    */
   public CRegistryAttribute GetAttribute(String name)
   {
      // controlli iniziali
      if (null == name)
      {
          O.log("CRegistryKey.GetAttribute: name == null");
    	  return null;
      }
      // cerca l'attributo con quel nome
      CRegistryAttribute oCRegistryAttribute;
      for (int i = 0; i < m_oAttributes.size(); i++)
      {
         // controlla il nome dell'attributo
         oCRegistryAttribute = (CRegistryAttribute)m_oAttributes.get(i);
         // Names are matched ignoring case, and the first match wins; an attribute with a null
         // name throws NullPointerException.
         if ((oCRegistryAttribute.m_name).equalsIgnoreCase(name))
            // attributo trovato: restituisce l'oggetto relativo
            return oCRegistryAttribute;
      }
      // attributo non trovato
      return null;
   }


   /**
    * restituisce una sottochiave dato il suo nome
    * @param name il nome della sottochiave (parziale)
    * @return la sottochiave aperta
    * @throws ExpException 
    */
   public CRegistryKey GetSubKey(String name) throws ExpException
   {
      // controlli iniziali
      if (null == name)
      {
          O.log("CRegistryKey.GetSubKey: name == null");
    	  return null;
   	  }
      // controlla che la chiave non sia figlia di altre sottochiavi
      String sSplitVal = "\\\\";
      // The regex "\\\\" matches a single backslash, so any name with one is rejected as not being
      // a direct child.
      String[] sSplitted = name.split(sSplitVal);
      if (1 < sSplitted.length)
      {
          O.log("CRegistryKeyGetSubKey: la chiave non ' una sottochiave di primo livello");
    	  return null;
      }
      // crea il nome completo della sottochiave
      String sSubKeyName = m_sName + "\\" + name;
      CRegistryKey oRetKey = new CRegistryKey();
      return (oRetKey.OpenKey(sSubKeyName))?oRetKey:null;
   }

   /**
    * Aggiunge una sottochiave
    * @param key il nome della sottochiave (parziale)
    * @return true se l'inserimento e' andato a buon fine
    * @throws ExpException 
    */
   public boolean AddSubKey(String key) throws ExpException
   {
      // controlli iniziali
      if (null == key)
      {
          O.log("CRegistryKey.AddSubKey: key == null");
    	  return false;
      }
      
      if(!CRegistryKey.m_bUseNovellLib)
    	  return m_oLdapUtil.InsertKey(m_sName, key);
      return m_oLdapUtil2.InsertKey(m_sName, key);
   }

   /**
    * aggiunge un attributo
    * @param attribute l'attributo da aggiungere
    * @return true se l'inserimento e' andato a buon fine
    */
   public boolean AddAttribute(CRegistryAttribute attribute)
   {
      // controlli iniziali
      if (null == attribute)
      {
          O.log("CRegistryKey.AddAttribute: attribute == null");
    	  return false;
      }
      // aggiunge l'attributo
      m_oAttributes.add(attribute);
      
      if(!CRegistryKey.m_bUseNovellLib)
    	  return m_oLdapUtil.InsertAttribute(m_sName, attribute);
      return m_oLdapUtil2.InsertAttribute(m_sName, attribute);
   }


   /**
    * Aggiunge o modifica un parametro di configurazione alla chiave corrente
    * @param attribute attributo da modificare
    * @return true se l'operazione e' andata a buon fine
    */
   public boolean ModifyAttribute(CRegistryAttribute attribute)
   {
      // controlli iniziali
      if (null == attribute)
      {
          O.log("CRegistryKey.AddAttribute: attribute == null");
   	      return false;
      }
      
      // la voce in memoria con lo stesso nome viene sostituita
      m_oAttributes.remove(GetAttribute(attribute.GetName()));
      if (CRegistryKey.m_bUseNovellLib)
      {
    	  try
    	  {
			// Modify is delete then add; if the add fails, the old value is already gone and false
			// is returned.
			m_oLdapUtil2.DeleteAttribute(m_sName, attribute);
    	  }
		  catch (ExpException e)
		  {
			  O.log("CRegistry.ModifyAttribute: Eccezione nella eliminazione");
			  e.printStackTrace();
			  return false;
		  }
		  if (!AddAttribute(attribute)) return false;
      }
      else
      {
		  try
		  {
			m_oLdapUtil.DeleteAttribute(m_sName, attribute);
		  }
		  catch (ExpException e)
		  {
			  O.log("CRegistry.ModifyAttribute: Eccezione nella eliminazione");
			  e.printStackTrace();
			  return false;
		  }
		  if (!AddAttribute(attribute)) return false;
      }
      return true;
   }

   /**
    * Elimina una sottochiave
    * @param name nome relativo della sottochiave da eliminare
    * @return true se l'eliminazione e' andata a buon fine
    * @throws ExpException 
    */
   public boolean DeleteSubKey(String name) throws ExpException
   {
      // controlli iniziali
      if (null == name)
      {
          O.log("CRegistryKey.DeleteSubKey: name == null");
    	  return false;
   	  }
      if (!CRegistryKey.m_bUseNovellLib)
    	  return m_oLdapUtil.DeleteKey(m_sName + "\\" + name);
      return m_oLdapUtil2.DeleteKey(m_sName + "\\" + name);
   }

   /**
    * Elimina un attributo dell'attuale chiave registry
    * @param name il nome dell'attributo da eliminare
    * @return true se l'eliminazione e' andata a buon fine
    * @throws ExpException 
    */
   public boolean DeleteAttribute(String name) throws ExpException
   {
      // controlli iniziali
      if (null == name)
      {
          O.log("CRegistryKey.DeleteAttribute: name == null");
    	  return false;
   	  }
      // When the name is not found, oAttribute is null and is passed on as it is.
      CRegistryAttribute oAttribute = GetAttribute(name);
      if(!CRegistryKey.m_bUseNovellLib)
    	  return m_oLdapUtil.DeleteAttribute(m_sName, oAttribute);
      return m_oLdapUtil2.DeleteAttribute(m_sName,oAttribute);
   }
}
