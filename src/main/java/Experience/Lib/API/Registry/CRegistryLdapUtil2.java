/*
 * Provides registry operations over a Novell LDAPConnection, where keys are RegKeyName entries
 * under dc=<domain> and attributes are RegKeyAttributeName child entries carrying type and value.
 * The constructor copies server, user, password and domain from CRegistry's static fields. Each
 * lookup, listing, insert and delete calls Connect, holds the instance semaphore around the LDAP
 * request, and releases it and calls Disconnect in finally, so no connection outlives a call.
 * GetAttributes and GetSubKeys search one level below a key and tell attributes from subkeys by
 * the prefix of each child DN. Errors come back as false, an empty or partial result, or an
 * ExpException depending on the method.
 */
package Experience.Lib.API.Registry;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPMessage;
import com.novell.ldap.LDAPSearchQueue;
import com.novell.ldap.LDAPSearchResult;
import com.novell.ldap.LDAPSearchResults;

import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.Semaphore;

/**
 * Registry access through the Novell LDAP library; each instance has its own connection, flag and
 * semaphore, so one instance's Disconnect does not close the connection another is using.
 */
public class CRegistryLdapUtil2{
	private final static String REG_ATTRIBUTE_VALUE="RegKeyAttributeValue";
	private final static String REG_ATTRIBUTE="RegAttribute";
	private final static String REG_ATTRIBUTE_TYPE="RegAttributeType";
	private final static String REG_ATTRIBUTE_NAME="RegKeyAttributeName";
	private final static String REG_KEY="RegKey";
	private final static String REG_KEY_NAME="RegKeyName";
	/**
	 * Per-instance and fair, with one permit; it serialises threads that share this instance
	 * around its connection.
	 */
	private Semaphore m_oSemaphore=new Semaphore(1,true);
	/**
	 * Copied from CRegistry in the constructor, so later changes to CRegistry's fields do not
	 * reach an existing instance.
	 */
	private String m_sServer=null;
	private String m_sUser=null;
	private String m_sPassword=null;
	private String m_sDomainComponent="experience";
	private LDAPConnection m_oLdapConnection=null;
	private boolean m_bConnected=false;
	private static int m_iConnectionCounter = 0;

	/**
	 * CRegistry's static settings must be filled before construction; a null server or user taken
	 * here makes every later Connect throw.
	 */
	public CRegistryLdapUtil2(){
		m_sServer=CRegistry.m_sServer;
		m_sUser=CRegistry.m_sUser;
		m_sPassword=CRegistry.m_sPassword;
		m_sDomainComponent=CRegistry.m_sDN;
	}
	protected void Connect()throws ExpException{
		if(m_bConnected)
			return;
		if((m_sServer==null)||(m_sUser==null)){
			throw new ExpException("CRegistryLdapUtils2.Connect: Server o utente nulli. Impossibile connettersi al Registry");
		}

		try{
			m_oSemaphore.acquire();
		}
		catch(InterruptedException e1){
			e1.printStackTrace();
		}

		try{
			m_oLdapConnection=new LDAPConnection();
			// Connects to m_sServer on the library's default LDAP port and binds with LDAP version
			// 3, sending the password as UTF-8 bytes.
			m_oLdapConnection.connect(m_sServer,LDAPConnection.DEFAULT_PORT);
			m_oLdapConnection.bind(LDAPConnection.LDAP_V3, m_sUser,m_sPassword.getBytes("UTF8"));
			m_bConnected=true;
		}
		catch(Throwable e){
			O.log(e);
			throw new ExpException("CRegistryLdapUtils2.Connect: Impossibile connettersi a LDAP: "+e.getMessage());
		}
		finally{
			m_oSemaphore.release();
		}
	}

	/**
	 * Changes only the flag; the connection is not opened or closed by this call.
	 */
	public void setConnected(boolean connected) {
		m_bConnected = connected;
	}

	public boolean IsThereKey(String sKeyName)throws ExpException{
		String sPath=GetLdapPath(sKeyName);
		Connect();

		try{
			m_oSemaphore.acquire();
		}
		catch(InterruptedException e1){
			e1.printStackTrace();
		}

		try{
			// "1.1": nessun attributo richiesto, basta sapere se la voce esiste
			String []attrs={"1.1"};
			LDAPSearchQueue oQueue=m_oLdapConnection.search(sPath,LDAPConnection.SCOPE_BASE,"(objectclass=*)",attrs,true,(LDAPSearchQueue)null);
			// Only the first response is read: a search that finds the entry starts with an
			// LDAPSearchResult, while one that finds nothing starts with its final response, which
			// is not a search result and gives false.
			LDAPMessage oMessage=oQueue.getResponse();
			if (!(oMessage instanceof LDAPSearchResult))
				return false;
			LDAPSearchResult oResult=(LDAPSearchResult)oMessage;
			LDAPEntry oEntry=oResult.getEntry();
			if(oEntry==null)
				return false;
		}
		catch(LDAPException e){
			// Any LDAP error counts as absent; returns from inside the try still pass through
			// finally, which releases the permit and disconnects.
			O.log("CRegistryLdapUtils.IsThereKey Eccezione:");
			e.printStackTrace();
			return false;
		}
		finally{
			m_oSemaphore.release();
			Disconnect();
		}
		return true;
	}

	public Vector<CRegistryAttribute> GetAttributes(String sKeyName)throws ExpException{
		Vector<CRegistryAttribute> aoRetVector=new Vector<CRegistryAttribute>();
		Connect();
		try{
			m_oSemaphore.acquire();
		}
		catch(InterruptedException e1){
			e1.printStackTrace();
		}

		try{
			String []attrs={"1.1"};
			// The one-level search returns the key's direct children, subkeys and attribute
			// entries alike; only their DNs are used here, and each attribute entry is then read
			// in full by DN.
			LDAPSearchResults aoResults=m_oLdapConnection.search(GetLdapPath(sKeyName),LDAPConnection.SCOPE_ONE,"(objectclass=*)",attrs,false);
			while(aoResults.hasMore()){
				LDAPEntry oEntry=aoResults.next();
				String sValue=oEntry.getDN();
				// le sottochiavi non sono attributi
				if(sValue.startsWith(REG_KEY_NAME))
					continue;
				LDAPEntry oReadEntry=m_oLdapConnection.read(sValue);
				Iterator oIterator=oReadEntry.getAttributeSet().iterator();
				CRegistryAttribute oRegAttribute=new CRegistryAttribute();
				String sReadValue="";
				String sType="";
				while(oIterator.hasNext()){
					LDAPAttribute attribute=(LDAPAttribute)oIterator.next();
					// Attributes other than name, type and value, such as objectClass, are
					// ignored; a missing type or value leaves the empty string.
					if(attribute.getName().equals(REG_ATTRIBUTE_NAME)){
						oRegAttribute.SetName(attribute.getStringValue());
					}
					else if(attribute.getName().equals(REG_ATTRIBUTE_TYPE)){
						sType=attribute.getStringValue();
					}else if(attribute.getName().equals(REG_ATTRIBUTE_VALUE)){
						sReadValue=attribute.getStringValue();
					}
				}
				// Type int, in any letter case, is parsed as an integer, so a non-numeric value
				// throws NumberFormatException out of the method after finally runs; every other
				// type, including a missing one, is kept as a string.
				if(sType.equalsIgnoreCase("int"))
					oRegAttribute.SetInt(Integer.parseInt(sReadValue));
				else
					oRegAttribute.SetString(sReadValue);
				aoRetVector.add(oRegAttribute);
			}
			return aoRetVector;
		}
		catch(LDAPException e){
			// LDAP errors become ExpException and the partly filled vector is discarded.
			throw new ExpException(e.getMessage());
		}
		finally{
			m_oSemaphore.release();
			Disconnect();
		}
	}

	public Vector<String> GetSubKeys(String sKeyName)throws ExpException{
		Vector<String> aoRetVector=new Vector<String>();
		Connect();
		try{
			m_oSemaphore.acquire();
		}
		catch(InterruptedException e1){
			O.log("CRegistryLdapUtils2.GetSubKeys: Eccezione");
			e1.printStackTrace();
		}

		try{
			String []attrs={"1.1"};
			LDAPSearchResults aoResults=m_oLdapConnection.search(GetLdapPath(sKeyName),LDAPConnection.SCOPE_ONE,"(objectclass=*)",attrs,false);
			while(aoResults.hasMore()){
				LDAPEntry oEntry=aoResults.next();
				String sValue=oEntry.getDN();
				// Attribute entries start with RegKeyAttributeName and are skipped; that prefix
				// and RegKeyName differ right after RegKey, so neither test matches the other kind
				// of child.
				if(sValue.startsWith(REG_ATTRIBUTE_NAME))
					continue;
				// il nome della sottochiave è il valore del primo RDN
				String[] asValues=sValue.split(",");
				if(asValues.length>0){
					// RegKeyName=App,RegKeyName=Software,dc=experience gives App; an RDN without
					// an equals sign adds nothing.
					asValues=asValues[0].split("=");
					if(asValues.length>1)
						aoRetVector.add(asValues[1]);
				}
			}
			return aoRetVector;
		}
		catch(LDAPException e){
			// On an LDAP error the subkeys gathered so far are returned instead of an error, so an
			// empty vector can mean either no subkeys or a failed search.
			e.printStackTrace();
			return aoRetVector;
		}
		finally{
			m_oSemaphore.release();
			Disconnect();
		}
	}

	public String GetLdapPath(String sKeyName){
		String sSym="\\\\";
		String []asSplittedString=sKeyName.split(sSym);
		String sTmp="dc="+m_sDomainComponent;
		String sLdapPath="";
		// Pieces are reversed because a DN lists the leaf first: Software\App becomes
		// RegKeyName=App,RegKeyName=Software,dc=<domain>, with the domain taken from
		// CRegistry.m_sDN.
		for(int i=asSplittedString.length-1;i>=0;--i){
			sLdapPath+=REG_KEY_NAME+"="+asSplittedString[i]+",";
		}
		sLdapPath+=sTmp;
		return sLdapPath;
	}

	public void Disconnect(){
		// There is nothing to close when not connected, so every operation can call this from
		// finally even when Connect failed.
		if(!m_bConnected)
			return;
		try{
			try{
				m_oSemaphore.acquire();
			}
			catch(InterruptedException e1){
				e1.printStackTrace();
			}
			// The flag and field are cleared only after disconnect succeeds.
			m_oLdapConnection.disconnect();
			m_bConnected=false;
			m_oLdapConnection=null;
		}
		catch(LDAPException e){
			O.log("CRegistryLdapUtils2.Disconnect: Eccezione");
			e.printStackTrace();
			return;
		}
		finally{
			m_oSemaphore.release();
		}
	}

	public boolean InsertAttribute(String sKeyName,CRegistryAttribute oAttribute){
		// The attribute entry's DN puts RegKeyAttributeName=<name> ahead of the key path, so the
		// entry sits one level under the key entry.
		String sAttributeLdapPath=REG_ATTRIBUTE_NAME+"="+oAttribute.GetName();
		sAttributeLdapPath+=",";
		String sKeyPath=GetLdapPath(sKeyName);
		sAttributeLdapPath+=sKeyPath;
		LDAPAttributeSet oSet=new LDAPAttributeSet();
		LDAPAttribute oLdapAttribute=new LDAPAttribute("objectClass",REG_ATTRIBUTE);
		oSet.add(oLdapAttribute);
		oLdapAttribute=new LDAPAttribute(REG_ATTRIBUTE_NAME,oAttribute.m_name);
		oSet.add(oLdapAttribute);
		oLdapAttribute=new LDAPAttribute(REG_ATTRIBUTE_TYPE,oAttribute.GetType().getString());
		oSet.add(oLdapAttribute);
		oLdapAttribute=new LDAPAttribute(REG_ATTRIBUTE_VALUE,oAttribute.m_value);
		oSet.add(oLdapAttribute);
		LDAPEntry oEntry=new LDAPEntry(sAttributeLdapPath, oSet);
		// Tracks whether this call holds the permit so finally releases only a permit it took;
		// Connect can throw before acquisition, and that exception is caught below as false.
		boolean bAcquired=false;
		try{
			Connect();
			try{
				m_oSemaphore.acquire();
				bAcquired=true;
			}
			catch(InterruptedException e1){
				e1.printStackTrace();
			}

			// Adding fails if the DN already exists or the key entry is missing; any such
			// exception is logged and reported as false.
			m_oLdapConnection.add(oEntry);
		}
		catch(Exception e){
			O.log("CRegistryLDapUtil2.InsertAttribute: ECCEZIONE NELL'INSERIMENTO ATTRIBUTO");
			O.log(e);
			return false;
		}
		finally{
			if(bAcquired)
				m_oSemaphore.release();
			Disconnect();
		}
		return true;
	}

	public boolean InsertKey(String sParentKey,String sKeyName)throws ExpException{
		String sParentLdapPath="";String sKeyLdapPath="";
		// With a parent, sKeyName becomes a single RDN value under the parent path; without one,
		// it is a full backslash path converted whole.
		if(sParentKey!=null){
			sParentLdapPath=GetLdapPath(sParentKey);
			sKeyLdapPath=REG_KEY_NAME+"="+sKeyName+",";
			sKeyLdapPath+=sParentLdapPath;
		}
		else sKeyLdapPath=GetLdapPath(sKeyName);
		LDAPAttributeSet oSet=new LDAPAttributeSet();
		LDAPAttribute oLdapAttribute=new LDAPAttribute("objectClass",REG_KEY);
		oSet.add(oLdapAttribute);
		// Stores only the last path segment as RegKeyName: Software\App gives App, and a name with
		// no backslash is kept whole because lastIndexOf returns -1.
		oLdapAttribute=new LDAPAttribute(REG_KEY_NAME,sKeyName.substring(sKeyName.lastIndexOf("\\")+1));
		oSet.add(oLdapAttribute);
		LDAPEntry oEntry=new LDAPEntry(sKeyLdapPath, oSet);

		boolean bAcquired=false;
		try{
			Connect();
			try{
				m_oSemaphore.acquire();
				bAcquired=true;
			}
			catch(InterruptedException e1){
				e1.printStackTrace();
			}
			m_oLdapConnection.add(oEntry);
		}
		catch(Exception e){
			O.log("CRegistryLdapUtils2.InsertKey: Eccezione");
			e.printStackTrace();
			return false;
		}
		finally{
			if(bAcquired)
				m_oSemaphore.release();
			Disconnect();
		}
		return true;
	}

	public boolean DeleteAttribute(String sKey,CRegistryAttribute oAttribute)throws ExpException{
		String sKeyLdapPath=GetLdapPath(sKey);
		String sAttributeLdapName=GetLdapAttributeName(oAttribute);
		boolean bAcquired=false;
		try{
			Connect();
			try{
				m_oSemaphore.acquire();
				bAcquired=true;
			}
			catch(InterruptedException e){
				e.printStackTrace();
			}
			String sFinalString=sAttributeLdapName+","+sKeyLdapPath;
			// Deletes the attribute entry at RegKeyAttributeName=<name> under the key path; any
			// failure, including a missing entry, is logged without a stack trace and gives false.
			m_oLdapConnection.delete(sFinalString);
		}
		catch(Exception e){
			O.log("CRegistryLdapUtils2.DeleteAttributes: Eccezione");
			return false;
		}
		finally{
			if(bAcquired)
				m_oSemaphore.release();
			Disconnect();
		}
		return true;
	}

	public String GetLdapAttributeName(CRegistryAttribute oAttribute){
		return REG_ATTRIBUTE_NAME+"="+oAttribute.GetName();
	}

	public boolean DeleteKey(String sKey)throws ExpException{
		String sKeyLdapPath=GetLdapPath(sKey);
		boolean bAcquired=false;
		try{
			Connect();
			try{
				m_oSemaphore.acquire();
				bAcquired=true;
			}
			catch(InterruptedException e){
				e.printStackTrace();
			}
			// LDAP deletes only leaf entries, so a key that still has attribute or subkey entries
			// under it is refused and reported as false.
			m_oLdapConnection.delete(sKeyLdapPath);
		}
		catch(Exception e){
			O.log("CRegistryLdapUtils2.DeleteKey: Eccezione");
			e.printStackTrace();
			return false;
		}
		finally{
			if(bAcquired)
				m_oSemaphore.release();
			Disconnect();
		}
		return true;
	}
}
