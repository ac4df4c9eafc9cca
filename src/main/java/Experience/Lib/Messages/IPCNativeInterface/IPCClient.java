/*
 * Sending side of the local channel: open a connection by id, send bytes, disconnect.
 */
package Experience.Lib.Messages.IPCNativeInterface;

import Experience.Lib.Exceptions.ExpException;

public interface IPCClient {
	public void OpenConnection(String id) throws ExpException;
	public boolean Send(byte[] buffer, int dimBuffer) throws ExpException;
	public void Disconnect();
}
