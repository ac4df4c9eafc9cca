/*
 * Sends bytes through a named pipe using native methods from the NamedPipe library, which is
 * loaded once when the class initializes. The handle from Connect must be positive; zero marks a
 * failed or closed connection.
 */
package Experience.Lib.Messages.IPCNativeInterface;

import Experience.Lib.Exceptions.ExpException;

public class NamedPipeClient implements IPCClient{
	private int m_pipeHandle;
	
	static {
		System.loadLibrary("NamedPipe");	
	 }

	public NamedPipeClient(String pipeName) throws ExpException{
		OpenConnection(pipeName);
	}
	
	@Override
	public boolean Send(byte[] bytes, int len) throws ExpException {
		// Succeeds only when the native call reports that every byte was written; a short write
		// returns false.
		if (m_pipeHandle>0)
			if (Send(m_pipeHandle,bytes,len)==len) return true;
			else return false;
		else
			throw new ExpException("Pipe non connessa");
	}

	@Override
	public void Disconnect() {
			Disconnect(m_pipeHandle);
			// Cleared so that a later Send throws instead of using the closed handle.
			m_pipeHandle = 0;
	}

	@Override
	public void OpenConnection(String id) throws ExpException {
		m_pipeHandle = Connect(id);
		if (m_pipeHandle<=0) throw new ExpException("Impossibile connettersi alla porta "+id);
	}
	
	
	
	private native int Connect(String pipeName);
	private native void Disconnect(int handle);
	private native int Send(int handle, byte[] buffer, int dimBuffer);
}
