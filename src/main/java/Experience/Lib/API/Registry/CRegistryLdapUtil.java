/*
 * Wraps JNDI access to a registry kept as an LDAP tree, where each key is an entry named
 * RegKeyName=<segment> under dc=experience and each attribute is a child entry holding name, type
 * and value. The lookup, insert and delete operations, except GetAttributes, turn a
 * backslash-separated key name into a distinguished name with GetLdapPath. Each of these
 * operations then calls Connect, holds the class-wide semaphore around the context call, and
 * releases it and calls Disconnect in finally, so every operation opens and closes its own
 * context. The static server and user must be assigned before any operation, because Connect
 * refuses to run without them.
 */
package Experience.Lib.API.Registry;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.Semaphore;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class CRegistryLdapUtil{
	private final static String REG_ATTRIBUTE_VALUE="RegKeyAttributeValue";
	private final static String REG_ATTRIBUTE="RegAttribute";
	private final static String REG_ATTRIBUTE_TYPE="RegAttributeType";
	private final static String REG_ATTRIBUTE_NAME="RegKeyAttributeName";
	private final static String REG_KEY="RegKey";
	private final static String REG_KEY_NAME="RegKeyName";
	/**
	 * Static and fair, so one permit is shared by every instance of this class and waiting threads
	 * get it in arrival order; it guards creating, using and closing the context.
	 */
	private static Semaphore m_oSemaphore=new Semaphore(1,true);
	private String m_sDriver="com.sun.jndi.ldap.LdapCtxFactory";
	/**
	 * Public and static: the connection settings are shared by all instances and must be assigned
	 * before the first Connect, which throws while server or user is still null.
	 */
	public static String m_sServer=null;
	public static String m_sUser=null;
	public static String m_sPassword=null;
	/**
	 * Used by GetLdapPath as the dc= suffix that roots every key path.
	 */
	private String m_sDomainComponent="experience";
	private DirContext m_oLdapContex=null;
	/**
	 * True between a successful Connect and the next successful Disconnect; Connect returns early
	 * while it is set and Disconnect does nothing while it is clear.
	 */
	private boolean m_bConnected=false;
	/**
	* Si occupa di connettersi a Ldap stabilendo il contesto di connessione.
	*/
	protected void Connect()throws ExpException{
		O.log("CRegistryLdapUtil.Connect");
		if(m_bConnected)
			return;
		if((m_sServer==null)||(m_sUser==null)){
			throw new ExpException("Server o utente nulli. Impossibile connettersi al Registry");
		}
        Properties oConnProp=new Properties();
        // The JNDI environment names the Sun LDAP context factory, the server URL, the principal
        // and the credentials; creating the InitialDirContext opens and authenticates the
        // connection.
        oConnProp.put(Context.INITIAL_CONTEXT_FACTORY,m_sDriver);
        oConnProp.put(Context.PROVIDER_URL,m_sServer);
        oConnProp.put(Context.SECURITY_PRINCIPAL,m_sUser);
        oConnProp.put(Context.SECURITY_CREDENTIALS,m_sPassword);
        try{
        	m_oSemaphore.acquire();
        	m_oLdapContex=new InitialDirContext(oConnProp);
            m_bConnected=true;
        }
        catch(NamingException e){
        	// The naming failure is rethrown as ExpException and m_bConnected stays false, so the
        	// next call tries to connect again.
        	throw new ExpException("Impossibile connettersi a LDAP: "+e.getMessage());
        }
        catch(InterruptedException e){e.printStackTrace();}
        finally{m_oSemaphore.release();}
	}
	/**
	 * Changes only the flag; the context is neither opened nor closed, and Connect and Disconnect
	 * then act on whatever the flag says.
	 */
	public void setConnected(boolean connected) {
		this.m_bConnected = connected;
	}
	/**
	* Risale il path LDAP associato alla chiave e controlla se nel registry è presente.
	*/
	public boolean IsThereKey(String sKeyName)throws ExpException{
		O.log("CRegistryLdapUtil.IsThereKey");
		String sPath=GetLdapPath(sKeyName);
		Connect();
		try{m_oSemaphore.acquire();}catch(InterruptedException e1){e1.printStackTrace();}
		NamingEnumeration oRet=null;
		try
		{   
		    // Listing the entry serves as an existence test: it succeeds only if the path
		    // resolves, and the enumeration is closed at once because only success matters.
		    oRet=m_oLdapContex.list(sPath);
		    oRet.close();
		    oRet=null;
		}
		catch(NamingException e){
			O.log("IsThereKey: eccezione");
			e.printStackTrace();
			// Any naming error, not only a missing entry, is reported as absent; the finally block
			// still releases the permit and disconnects before the value is returned.
			return false;
		}
		finally{
			if(oRet!=null){
				try{oRet.close();oRet=null;}
				catch(NamingException e1){O.log(e1);}
			}
			m_oSemaphore.release();
			Disconnect();
		}
		return true;
	}
	/**
	* Apre la chiave in LDAP e restituisce gli elementi contenuti.
	*/
	public Vector<NameClassPair> OpenKey(String sKeyName)throws NamingException,ExpException{
		O.log("CRegistryLdapUtil.OpenKey");
		String sPath=GetLdapPath(sKeyName);
		Vector<NameClassPair> aoClassPairs=new Vector<NameClassPair>();
		NamingEnumeration oKeyLeafs=null;
		Connect();
		try{m_oSemaphore.acquire();}catch(InterruptedException e1){e1.printStackTrace();}
		try{
			// Only the immediate children of the key are listed, subkeys and attribute entries
			// alike, as name and class pairs.
			oKeyLeafs=m_oLdapContex.list(sPath);
			while(oKeyLeafs.hasMoreElements()){
				NameClassPair oLeaf=(NameClassPair)oKeyLeafs.nextElement();
				aoClassPairs.add(oLeaf);
			}
			oKeyLeafs.close();
			oKeyLeafs=null;
			return aoClassPairs;
		}
		catch(NamingException e){throw e;}
		finally{
			if(oKeyLeafs!=null){
				oKeyLeafs.close();oKeyLeafs=null;
			}
			m_oSemaphore.release();
			Disconnect();
		}
	}
	/**
	* Restituisce l'oggetto contenente tutti gli attributi.
	*/
	public Attributes GetAttributes(String sKeyName)throws NamingException,ExpException{
		O.log("CRegistryLdapUtil.GetAttributes");
		Connect();
		try{m_oSemaphore.acquire();}catch(InterruptedException e1){e1.printStackTrace();}
		try{
			// The name goes to the context unchanged, without GetLdapPath, so the caller passes a
			// full LDAP name such as RegKeyName=App,dc=experience.
			Attributes aoAttributes=m_oLdapContex.getAttributes(sKeyName);
			return aoAttributes;
		}
		catch(NamingException e){
			throw e;
		}
		finally{
			m_oSemaphore.release();
			Disconnect();
		}
	}
	/**
	* Definisce il path LDAP.
	*/
	public String GetLdapPath(String sKeyName){
		String sSym="\\\\";
		// The regex \\\\ matches one literal backslash; split drops trailing empty pieces, but an
		// empty key name still yields one empty piece and so RegKeyName=,dc=experience.
		String []asSplittedString=sKeyName.split(sSym);
		String sTmp="dc="+m_sDomainComponent;
		String sLdapPath="";
		// Pieces are visited last to first because a distinguished name lists the leaf first:
		// Software\App becomes RegKeyName=App,RegKeyName=Software,dc=experience.
		for(int i=asSplittedString.length-1;i>=0;--i){
			sLdapPath+="RegKeyName="+asSplittedString[i]+",";
		}
		sLdapPath+=sTmp;
		return sLdapPath;
	}
	/**
	* Abbandona il contesto Ldap e libera la connessione.
	*/
	public void Disconnect(){
		O.log("CRegistryLdapUtil.Disconnect");
		if(!m_bConnected)
			return;
		try{
			try{m_oSemaphore.acquire();}catch(InterruptedException e1){e1.printStackTrace();}
			m_oLdapContex.close();
			m_bConnected=false;m_oLdapContex=null;
		}
		catch(NamingException e){
			O.log(e);
			return;
		}
		finally{m_oSemaphore.release();}
	}
	/**
	* Inserisce un attributo nell'albero LDAP.
	*/
	public boolean InsertAttribute(String sKeyName,CRegistryAttribute oAttribute){
		O.log("CRegistryLdapUtil.InsertAttribute");
		// The attribute entry is a child of the key: its first RDN is RegKeyAttributeName=<name>,
		// followed by the key path from GetLdapPath.
		String sAttributeLdapPath=REG_ATTRIBUTE_NAME+"="+oAttribute.GetName();
		sAttributeLdapPath+=",";
		String sKeyPath=GetLdapPath(sKeyName);
		sAttributeLdapPath+=sKeyPath;
		Attribute oAttribType=new BasicAttribute(REG_ATTRIBUTE_TYPE,oAttribute.GetType().getString());
		Attribute oObjClass=new BasicAttribute("objectClass",REG_ATTRIBUTE);
		Attribute oAttribName=new BasicAttribute(REG_ATTRIBUTE_NAME,oAttribute.m_name);
		Attribute oAttribValue=new BasicAttribute(REG_ATTRIBUTE_VALUE,oAttribute.m_value);
		Attributes aoAllAttributes=new BasicAttributes();
		aoAllAttributes.put(oAttribType);
		aoAllAttributes.put(oObjClass);
		aoAllAttributes.put(oAttribName);
		aoAllAttributes.put(oAttribValue);
		// A connection failure is logged and reported as false before any permit is taken, so the
		// finally block below is not reached.
		try{Connect();}
		catch(Exception e){
			O.log("CRegistryLDapUtil.InsertAttribute: ECCEZIONE NELL'INSERIMENTO ATTRIBUTO");
			O.log(e);
			return false;
		}
		try{
			try{m_oSemaphore.acquire();}catch(InterruptedException e1){e1.printStackTrace();}
			// createSubcontext adds the entry and returns a context for it, closed at once since
			// only the add matters; an entry that already exists or a missing key entry raises an
			// exception and yields false.
			DirContext oContext=m_oLdapContex.createSubcontext(sAttributeLdapPath, aoAllAttributes);
			oContext.close();oContext=null;
		}
		catch(Exception e){
			O.log("CRegistryLDapUtil.InsertAttribute: ECCEZIONE NELL'INSERIMENTO ATTRIBUTO");
			O.log(e);
			return false;
		}
		finally{
			m_oSemaphore.release();
			Disconnect();
		}
		return true;
	}
	/**
	* Inserisce una nuova chiave nell'albero LDAP.
	* @param sParentKey la chiave padre.
	* @param sKeyName il nome della nuova chiave.
	*/
	public boolean InsertKey(String sParentKey,String sKeyName)throws ExpException{
		O.log("CRegistryLdapUtil.InsertKey");
		String sParentLdapPath="";String sKeyLdapPath="";
		// With a parent, sKeyName is used as one RDN value below the parent path; without one,
		// sKeyName is treated as a full backslash path and converted whole.
		if(sParentKey!=null){
			sParentLdapPath=GetLdapPath(sParentKey);
			sKeyLdapPath=REG_KEY_NAME+"="+sKeyName+",";
			sKeyLdapPath+=sParentLdapPath;
		}
		else sKeyLdapPath=GetLdapPath(sKeyName);
		// The stored RegKeyName is the text after the last backslash: Software\App gives App, and
		// a name without a backslash is kept whole because lastIndexOf returns -1 and substring(0)
		// keeps everything.
		Attribute oKeyName=new BasicAttribute(REG_KEY_NAME,sKeyName.substring(sKeyName.lastIndexOf("\\")+1));
		Attribute oObjClass=new BasicAttribute("objectClass",REG_KEY);
		Attributes aoAttributes=new BasicAttributes();
		aoAttributes.put(oKeyName);
		aoAttributes.put(oObjClass);
		DirContext oContex=null;
		Connect();
		try{
			try{m_oSemaphore.acquire();}catch(InterruptedException e1){e1.printStackTrace();}
			oContex=m_oLdapContex.createSubcontext(sKeyLdapPath, aoAttributes);
			oContex.close();oContex=null;
		}
		catch(NamingException e){return false;}
		finally{
			m_oSemaphore.release();
			Disconnect();
		}
		return true;
	}
	/**
	* Cancella un attributo nell'albero LDAP.
	*/
	public boolean DeleteAttribute(String sKey,CRegistryAttribute oAttribute)throws ExpException{
		O.log("CRegistryLdapUtil.DeleteAttribute");
		String sKeyLdapPath=GetLdapPath(sKey);
		String sAttributeLdapName=GetLdapAttributeName(oAttribute);
		Connect();
		try{
			try{m_oSemaphore.acquire();}catch(InterruptedException e){e.printStackTrace();}
			// The attribute's DN is its RegKeyAttributeName RDN placed before the key path, the
			// same shape InsertAttribute builds.
			m_oLdapContex.destroySubcontext(sAttributeLdapName+","+sKeyLdapPath);
		}
		catch(NamingException e){return false;}
		finally{
			m_oSemaphore.release();
			Disconnect();
		}
		return true;
	}
	public String GetLdapAttributeName(CRegistryAttribute oAttribute){
		O.log("CRegistryLdapUtil.GetLdapAttributeName");
		return REG_ATTRIBUTE_NAME+"="+oAttribute.GetName();
	}
	/**
	* Cancella la chiave specificata.
	*/
	public boolean DeleteKey(String sKey)throws ExpException{
		O.log("CRegistryLdapUtil.DeleteKey");
		String sKeyLdapPath=GetLdapPath(sKey);
		Connect();
		try{
			try{m_oSemaphore.acquire();}catch(InterruptedException e){e.printStackTrace();}
			// Only the key entry itself is removed; LDAP deletes only leaf entries, so a key that
			// still has attributes or subkeys beneath it fails and false is returned.
			m_oLdapContex.destroySubcontext(sKeyLdapPath);
		}
		catch(NamingException e){return false;}
		finally{
			m_oSemaphore.release();
			Disconnect();
		}
		return true;
	}
}
