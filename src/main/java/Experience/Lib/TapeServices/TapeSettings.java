package Experience.Lib.TapeServices;

import Experience.Lib.API.Registry.CRegistryAttribute;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryHandler;
import Experience.Lib.Exceptions.ExpException;

import java.util.Hashtable;

/** Contiene le impostazioni lette dal registry sotto la chiave "Software\\ArchiveService".<br>
 * Dagli attributi della chiave si leggono il percorso dei comandi e quello del database; dalla sottochiave
 * "DEVICE" si leggono i dispositivi configurati, uno per attributo (nome del dispositivo / percorso),
 * che vengono raccolti in "m_htDevices".<br>
 * Un dispositivo non ancora configurato va aggiunto manualmente nel registry. */
public class TapeSettings extends RegistryHandler {
	
	/** Nome dell'attributo relativo al percorso dei comandi di scrittura*/
	private static final String COMMAND_ATTR_NAME = "Command";
	
	/** Nome dell'attributo relativo al percorso del db*/	
	private static final String DB_ATTR_NAME = "DB";
	
	/** Nome della chiave relativa al device*/
	private static final String DEVICE_KEY_NAME = "DEVICE";
	
	
	private String m_sDBPath = null;
	private String m_sCommandPath = null;
	private String m_sBackUpPath = null;
	private Hashtable<String, String> m_htDevices = null;


	public TapeSettings() throws ExpException {
		// Only the machine-wide hive is read; the constructor fails if the key is absent.
		CRegistryKey oKey = OpenMachineKey("Software\\ArchiveService");
		if (oKey == null)
			throw new ExpException("Chiave Software\\ArchiveService non trovata");
		
		// percorso al comando
		m_sCommandPath = oKey.GetAttribute(COMMAND_ATTR_NAME).GetStringValue().trim();
		// An empty path stays empty so callers get a relative path rather than a bare separator; a
		// path already ending in either separator is left as is, so "C:\cmd" becomes "C:\cmd\" on
		// Windows and "/opt/cmd/" stays unchanged.
		if (!m_sCommandPath.endsWith("/") && !m_sCommandPath.endsWith("\\") && !m_sCommandPath.equals(""))
			m_sCommandPath += System.getProperty("file.separator");
		

		// percorso al database
		m_sDBPath = oKey.GetAttribute(DB_ATTR_NAME).GetStringValue().trim();
		if (!m_sDBPath.endsWith("/") && !m_sDBPath.endsWith("\\") && !m_sDBPath.equals(""))
			m_sDBPath +=  System.getProperty("file.separator");
		// The backup path starts equal to the database path, including its trailing separator, and
		// is never changed afterwards.
		m_sBackUpPath = new String (m_sDBPath);		// path di base del backup
		
		// impostazioni per i devices
		CRegistryKey oDeviceKey = oKey.GetSubKey(DEVICE_KEY_NAME);
		// A missing DEVICE subkey is fatal, but a present subkey with no attributes leaves an
		// empty device table, and then every getDevice call throws.
		if (oDeviceKey == null)
			throw new ExpException("Nessun dispositivo configurato");
		
		CRegistryAttribute oAttr = null;
		m_htDevices = new Hashtable<String, String>();
		for (int i = 0; i < oDeviceKey.GetAttributesCount(); i++) {
			oAttr = oDeviceKey.GetAttribute(i);
			// Names and values are trimmed, so lookups in getDevice must use the trimmed name; a
			// duplicate name after trimming keeps the last value read.
			m_htDevices.put(oAttr.GetName().trim(), oAttr.GetStringValue().trim());
		}
	}
	
	/**restituisce il percorso del device associato al nome ricevuto
	 * @throws ExpException se il dispositivo non e' configurato
	 */
	public String getDevice(String key) throws ExpException {
		// Lookup is exact and case-sensitive; a null key makes Hashtable throw
		// NullPointerException rather than ExpException.
		String sDevice = m_htDevices.get(key);
		if (sDevice == null)
			throw new ExpException("Dispositivo non trovato: " + key);
		return sDevice;
	}

	/** restituisce il percorso della directory di backUp */
	public String getBackUpPath() {
		return m_sBackUpPath;
	}
	
	/**restituisce il percorso dei comandi*/
	public String getCommandPath() {
		return m_sCommandPath;
	}
	
	/**restituisce il percorso della directory del database*/
	public String getDBPath() {
		return m_sDBPath;
	}
	
}
