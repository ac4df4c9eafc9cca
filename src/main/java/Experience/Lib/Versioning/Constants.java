/*
 * String constants for versioning: the local jar directory, the manifest attribute naming a jar's
 * version, and two qualifier strings.
 */
package Experience.Lib.Versioning;

public interface Constants
{
	public final static String	ACR4_JAR_LOCAL_PATH				= ".\\lib";
	public final static String	ACR4_VERSION_ATTRIBUTE 			= "ACR4-Version";

	public final static String	TEMPDIR_QUALIFIER				= "-UpdateTempDir";		
	public final static String	MODE_QUALIFIER					= "-mode";

}
