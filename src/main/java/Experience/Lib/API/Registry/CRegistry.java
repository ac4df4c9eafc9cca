package Experience.Lib.API.Registry;

import Experience.Lib.API.CAuths;
import Experience.Lib.API.CProcesses;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.util.StringTokenizer;

public class CRegistry
{
	 // Nomi delle chiavi radice
	public static final String 	MACHINES_KEY_NAME			=	"Machines";
	public static final String 	INSTALLATIONS_ROOT_KEY_NAME =	"Installations";
	public static final String 	USERS_ROOT_KEY_NAME			=	"Users";
	
	// Specifiche per la funzione GetRootKey
	// --------------------------------------------------------
	// "ALL_MACHINES":  restituisce la radice delle sottochiavi
	//                  che contengono la descrizione di
	//                  ciascuna macchina a livello del
	//                  sistema
	// "LOCAL_MACHINE": restituisce la radice della sottochiave
	//                  relativa alla macchina locale
	// "ALL_USERS":		restituisce la radice delle sottochiavi
	//                  che contengono la descrizione di
	//                  ciascun utente del sistema
	// "THIS_USER":		restituisce la radice della sottochiave
	//                  relativa all'utente corrente
	// altri valori:    restituiscono la chiave radice
	//                  dell'istallazione locale
	// --------------------------------------------------------
	public static final String 	SYSTEM_SECTION				=	"SYSTEM";
	public static final String 	ALL_MACHINES_SECTION		=	"ALL_MACHINES";
	public static final String 	LOCAL_MACHINE_SECTION		=	"LOCAL_MACHINE";
	public static final String 	ALL_USERS_SECTION			=	"ALL_USERS";
	public static final String 	THIS_USER_SECTION			=	"THIS_USER";
	
	public static final String  CONNECTION_STRING_SEPARATOR =	"|";
	public static final String  USER_ROOTKEY_PREFIX			=	"User";
	
	// gestione del registry
	public static String LocalInstallationName; // nome dell'istallazione locale
	
	public static String m_sServer;
	public static String m_sUser;
	public static String m_sPassword;
	public static String m_sDN;
	
	
	/**
	 * Strips at most one leading and one trailing double quote, then parses by the active backend
	 * and reads the local installation name, which GetRootKey and GetUserRootKey need before they
	 * can build any path.
	 */
	public static void Init(String connectionString) throws ExpException
	{
		if (null == connectionString)
		{
			throw (new ExpException("CRegistry.Init: connectionString ' null"));
		}
		if(connectionString.startsWith("\"") && connectionString.length() > 1)
			connectionString = connectionString.substring(1);
		if(connectionString.endsWith("\"") && connectionString.length() > 1)
			connectionString = connectionString.substring(0, connectionString.length() - 1);
		
		if(CRegistryKey.m_bUseNovellLib)
			InitNovell(connectionString);
		else
			InitOld(connectionString);

      // reperisce il nome dell'istallazione locale
      CRegistryKey oRegKey = new CRegistryKey();
      // The installations root is opened before any other key, so the backend is marked as not yet
      // connected first.
      oRegKey.setConnected(false);
      if (!oRegKey.OpenKey(INSTALLATIONS_ROOT_KEY_NAME))
         throw (new ExpException("Impossibile aprire la chiave di registro delle installazioni"));
      // The attribute name is matched ignoring case; if it is missing, Init fails and
      // LocalInstallationName keeps its previous value.
      CRegistryAttribute oAttr = oRegKey.GetAttribute("localInstallation");
      if (null == oAttr)
         throw (new ExpException("Impossibile aprire il nome della installazione locale"));
      // inizializza il nome dell'istallazione locale
      LocalInstallationName = oAttr.GetStringValue();
	}
	
	private static void InitOld(String connectionString) throws ExpException
	{
		// StringTokenizer merges adjacent separators, so "a||b|c" yields three tokens here while
		// InitNovell's split would yield four.
		StringTokenizer st = new StringTokenizer(connectionString, CONNECTION_STRING_SEPARATOR);
		if (st.countTokens() != 3)
		{
			throw (new ExpException("Stringa di connessione al Registry non valida: " + connectionString));
		}
		
		// The values go into CRegistryLdapUtil's fields, not into this class's m_sServer, m_sUser
		// and m_sPassword.
		CRegistryLdapUtil.m_sServer   = st.nextToken();
		CRegistryLdapUtil.m_sUser     = st.nextToken();
		CRegistryLdapUtil.m_sPassword = st.nextToken();

		O.log("Registry inizializzato!");
	}
	
	private static void InitNovell(String connectionString) throws ExpException
	{
		// The separator is escaped because split takes a regex and a bare "|" would match between
		// every character.
		String[] as = connectionString.split("\\|");
		if (as.length != 3)
		{
			throw (new ExpException("Stringa di connessione al Registry non valida: " +
					connectionString + System.getProperty("line.separator") + "Trovati " + as.length + "token"));
		}
		
		m_sServer   = as[0];
		m_sUser     = as[1];
		
		// The user part must hold a comma followed by a "name=value" pair, as in "cn=admin,o=org",
		// where m_sDN becomes "org"; with no comma or no "=", indexing throws
		// ArrayIndexOutOfBoundsException rather than ExpException.
		String[] asUser = as[1].split(",");
		String[] asDN = asUser[1].split("=");
		// Salva il DN delle credenziali
		m_sDN		= asDN[1];
		O.log("DN: " + m_sDN);
		m_sPassword = as[2];
		
		if(m_sServer.startsWith("ldap://"))
			m_sServer = m_sServer.substring("ldap://".length());
		O.log("Registry inizializzato: " + m_sServer);
	}
	
	/**
	 * Restituisce la chiave radice di tutte le macchine
	 * @return la chiave radice di tutte le macchine
	 * @throws ExpException 
	 */
	public static CRegistryKey GetAllMachineRootKey() throws ExpException
	{
	   return GetRootKey(ALL_MACHINES_SECTION);
	}

	/**
	 * Restituisce la chiave radice della macchina locale
	 * @return la chiave radice della macchina locale
	 * @throws ExpException 
	 */
	public static CRegistryKey GetLocalMachineRootKey() throws ExpException
	{
	   return GetRootKey(LOCAL_MACHINE_SECTION);
	}

	/**
	 * Restituisce la chiave radice di tutti gli utenti
	 * @return la chiave radice di tutti gli utenti
	 * @throws ExpException 
	 */
	public static CRegistryKey GetAllUsersRootKey() throws ExpException
	{
	   return GetRootKey(ALL_USERS_SECTION);
	}

	/**
	 * Restituisce la chiave radice dell'utente dopo 
	 * il login
	 * @return la chiave radice di quell'utente
	 * @throws ExpException 
	 */
	public static CRegistryKey GetThisUserRootKey() throws ExpException
	{
	   return GetRootKey(THIS_USER_SECTION);
	}

	/**
	 * Restituisce la chiave radice di un certo utente
	 * prima del login
	 * @param iUserId il codice dell'utente
	 * @return la chiave radice di quell'utente
	 * @throws ExpException 
	 */
	public static CRegistryKey GetUserRootKey(int iUserId) throws ExpException
	{
	   // Only valid before login: once CAuths.MyUserId is not -1, the call throws even for the
	   // current user.
	   if (CAuths.MyUserId != -1)
	   {
	      // un utente e' gia' autenticato
	      throw (new ExpException("Impossibile aprire la chiave di registro dell'utente " + iUserId));
	   }
	   // For user 7 this gives Installations\<local>\Users\User7; the key is created if it does
	   // not exist.
	   String sKey = INSTALLATIONS_ROOT_KEY_NAME +
	         "\\" +
	         LocalInstallationName +
	         "\\" +
	         USERS_ROOT_KEY_NAME +
	         "\\" +
	         USER_ROOTKEY_PREFIX + iUserId;
	   
	   if(CRegistryKey.m_bUseNovellLib)
		   return GetRootKeyNovell(sKey);
	   return GetRootKeyOld(sKey);
	}

	/**
	 * Restituisce la chiave radice della porzione di
	 * registro contenente la descrizione delle istallazioni
	 * salvate nel registro
	 * @return la chiave radice delle istallazioni
	 * @throws ExpException 
	 */
	public static CRegistryKey GetInstallationsRootKey() throws ExpException
	{
	   CRegistryKey oRegKey = new CRegistryKey();
	   // Unlike the other root-key getters, this neither creates the key nor checks OpenKey's
	   // result.
	   oRegKey.OpenKey(INSTALLATIONS_ROOT_KEY_NAME);
	   return oRegKey;
	}
	
	/**
	 * Restituisce una chiave radice secondo lo spec della funzione
	 * @param sSectionName nome della chiave radice da restituire
	 * @return la chiave radice relativa al parametro
	 * @throws ExpException 
	 */
	private static CRegistryKey GetRootKey(String sSectionName) throws ExpException
	   {
	      if (null == sSectionName)
	      {
	         throw (new ExpException("CRegistryKey.GetRootKey: sSectionName == null"));
	      }
	      
	      // Any section name other than the four recognised ones leaves the path as
	      // Installations\<local>\ with a trailing backslash, which is the installation root.
	      String sRootkeyName = INSTALLATIONS_ROOT_KEY_NAME +
	                            "\\" +
	            				LocalInstallationName +
	            				"\\";
	      // THIS_USER uses CAuths.MyUserId as it stands, so before login this builds the key for
	      // user -1.
	      if (sSectionName.equals(THIS_USER_SECTION))
	         sRootkeyName += USERS_ROOT_KEY_NAME + 
	                         "\\" +
	                         USER_ROOTKEY_PREFIX + CAuths.MyUserId;
	      else
	         if (sSectionName.equals(LOCAL_MACHINE_SECTION))
	            sRootkeyName += MACHINES_KEY_NAME + 
	                            "\\" +
	                            CProcesses.MyRef.m_machine;
	         else
	            if (sSectionName.equals(ALL_MACHINES_SECTION) ||
	                sSectionName.equals(ALL_USERS_SECTION))
	            sRootkeyName += sSectionName;
	      
	      if(CRegistryKey.m_bUseNovellLib)
	    	  return GetRootKeyNovell(sRootkeyName);
	      return GetRootKeyOld(sRootkeyName);
	   }
	   
	   /**
	    * Creates the key when it is missing, so callers always get a key that exists or an
	    * exception; OpenKey's result is not checked after that.
	    */
	   private static CRegistryKey GetRootKeyOld(String sRootkeyName) throws ExpException
	   {
		   CRegistryLdapUtil oLdapUtil = new CRegistryLdapUtil();
		   boolean bCreated = oLdapUtil.IsThereKey(sRootkeyName);
		   if (!bCreated)
		   {
			   boolean bInserted = oLdapUtil.InsertKey(null, sRootkeyName);
			   if (!bInserted)
			   {
				   throw (new ExpException("impossibile creare la chiave " + sRootkeyName));
			   }
		   }
		   
		   CRegistryKey oRegKey = new CRegistryKey();
		   oRegKey.OpenKey(sRootkeyName);
		   return oRegKey;
	   }
	   
	   public static CRegistryKey GetRootKeyNovell(String sRootkeyName) throws ExpException
	   {
		   CRegistryLdapUtil2 oLdapUtil = new CRegistryLdapUtil2();
		   boolean bCreated = oLdapUtil.IsThereKey(sRootkeyName);
		   if (!bCreated)
		   {
			   boolean bInserted = oLdapUtil.InsertKey(null, sRootkeyName);
			   if (!bInserted)
			   {
				   throw (new ExpException("impossibile creare la chiave " + sRootkeyName));
			   }
		   }
		   
		   CRegistryKey oRegKey = new CRegistryKey();
		   oRegKey.OpenKey(sRootkeyName);
		   return oRegKey;
	   }
}
