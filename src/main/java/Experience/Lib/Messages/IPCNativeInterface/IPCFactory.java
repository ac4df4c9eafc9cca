/*
 * Both factory methods return UDP socket implementations, so a client id must be a port number.
 */
package Experience.Lib.Messages.IPCNativeInterface;

import Experience.Lib.Exceptions.ExpException;

public class IPCFactory {
	public static IPCClient NewIPCClient(String id) throws ExpException{
		return new IPCSocketClient(id);
	}
	
	public static IPCServer NewIPCServer(){
		return new IPCSocketServer();
	}
}
