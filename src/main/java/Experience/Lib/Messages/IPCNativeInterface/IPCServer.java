package Experience.Lib.Messages.IPCNativeInterface;

import Experience.Lib.Exceptions.ExpException;

public interface IPCServer {
	/**
	 * Must be called before Create; the socket server opens its socket here.
	 */
	public String BuildId();    
	public boolean Create(String id);
    public void Destroy();
    
    /**
     * Attende che arrivi un messaggio
     * @param buffer il buffer sul quale verrà ricopiato il messaggio
     * @param dimBuffer la dimensione del parametro "buffer"
     * @return la lunghezza in byte del messaggio arrivato
     * @throws ExpException 
     */
    public int Wait(byte[] buffer, int dimBuffer) throws ExpException;
}
