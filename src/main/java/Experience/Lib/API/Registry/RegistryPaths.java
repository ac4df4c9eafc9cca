package Experience.Lib.API.Registry;

/**
 * Definisce le chiavi di registro.
 */
public enum RegistryPaths
{
	/**
	 * 	La chiave dell'application manager di experience.
	 */
	ApplicationManager ("Software\\ApplicationManager"),
	/**
	 *  La chiave con l'elenco dei servizi da lanciare (inclusi gli agents).
	 */
	ServicesToLaunch ("Software\\Services"),
	/**
	 *  La sottochiave dell'application manager di experience contenente le specifiche delle applicazioni.
	 */
	ApplicationManagerApplications ("Software\\ApplicationManager\\Applications"),
	/**
	 * La sottochiave dell'application manager di experience contenente le specifiche delle applicazioni da lanciare
	 *  	automaticamente all'avvio del sistema.
	 */
	ApplicationManagerAutorun ("Software\\ApplicationManager\\Autorun"),
	/**
	 * Il percorso alle chiavi di registro contenenti informazioni sulle tavolozze
	 */
	Palettes ("Data\\Palette");
	
/* IMPLEMENTAZIONE */	
	private String m_path;
	
	/**
	 * Paths are relative to a root key. Each "\\" in a literal is a single backslash, so the
	 * Applications and Autorun keys sit under ApplicationManager.
	 */
	RegistryPaths(String path)
	{		
		m_path = path;
	}
	
	/**
	 * 	Consente l'accesso al percorso del registro.
	 * 
	 * @return
	 */
	public String getPath()
	{
		return m_path;
	}
}
