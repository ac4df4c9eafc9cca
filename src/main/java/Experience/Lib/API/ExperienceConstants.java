/*
 * Shared constants: command-line qualifiers that ExpApplication's initialization reads to build
 * the process, parent and Experience references, plus separators, directory names and timeouts.
 */
package Experience.Lib.API;

/** 
 * Contiene delle variabili globali del progetto experience
 */
public class ExperienceConstants 
{
	public static final String SETTINGS_FILE_NAME_PARAMETER_QUALIFIER= "-f";
	/**
	 * Given as experience id, the process becomes its own Experience reference and Start skips the
	 * started message and session wait; given as parent id, the parent reference is the process
	 * itself.
	 */
	public static final String MAGIC_4_SUPERSERVICE = "123stella";
	public static final String SERVICE_CONNECTION_SEPARATOR = "-->";
	public static final String EXPERIENCEID_QUALIFIER = "-expPipeId";
	public static final String PARENTID_QUALIFIER = "-parentId";
	public static final String MACHINE_QUALIFIER = "-machine";
	public static final long KEEP_ALIVE_TIMEOUT_MILLISEC = 1000;
	public static final int SERVICE_CONNECTION_STRING_TIMEOUT_MILLISEC=2000;
	public static final String SHAREDDIR_QUALIFIER="-expSharedDir";
	public static final String SHARED_BUFFERS_DIR="buffers";
	public static final String REGISTRY_CNX_STRING_QUALIFIER="-RegistryCnxString"; 
	public static final String MODE_QUALIFIER="-mode"; 
	public static final String UPDATE_TEMPDIR_QUALIFIER = "-UpdateTempDir";
}
