/*
 * Named-pipe receiver whose create, destroy and wait are native; BuildId returns a random UUID
 * string, which callers pass to Create.
 */
package Experience.Lib.Messages.IPCNativeInterface;

import java.util.UUID;

public class NamedPipeServer implements IPCServer{
	 
	static {
		System.loadLibrary("NamedPipe");	
	 }
	@Override
	public native boolean Create(String id);
	@Override
	public native void Destroy();
	@Override
	public native int Wait(byte[] buffer, int dimBuffer);
	
	@Override
	public String BuildId() {
		return UUID.randomUUID().toString();
	}


}
