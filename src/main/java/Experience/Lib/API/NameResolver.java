/*
 * Contract that maps a machine name to its IPAddress, failing with ExpException.
 */
package Experience.Lib.API;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.IPAddress;

public interface NameResolver 
{
	IPAddress ResolveName(String machine)  throws ExpException;

}
