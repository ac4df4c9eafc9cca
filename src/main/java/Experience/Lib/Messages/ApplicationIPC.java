/*
 * Creates a local receiving endpoint on construction, links a sending client to the Experience
 * process and exchanges ExpMessage objects as raw bytes. The constructor asks the server for an id
 * (with the socket factory, its UDP port) and then passes it to Create. ConnectToExperience must
 * run before Send, because m_experienceIPC starts as null. Wait blocks on the server, copies the
 * received bytes into a direct buffer and deserializes them with ExpMessage.Deserialize.
 */
package Experience.Lib.Messages;

import Experience.Lib.API.CProcesses;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.IPCNativeInterface.IPCClient;
import Experience.Lib.Messages.IPCNativeInterface.IPCFactory;
import Experience.Lib.Messages.IPCNativeInterface.IPCServer;
import Experience.Lib.Messages.Message.ExpMessage;

import java.nio.ByteBuffer;

/**
 * Permette la gestione delle comunicazioni tra applicazione ed experience
 */
public class ApplicationIPC {
	/**
	 * Limit handed to the server on each Wait; the socket server throws if a packet is longer than
	 * this.
	 */
	private static final int m_bufferSize = 0x10000;  //64k
	
	/**
	 * One buffer reused by every Wait call on this instance.
	 */
	private final byte[] m_buffer = new byte[m_bufferSize];
	
	private IPCServer m_myIPC;
	private IPCClient m_experienceIPC = null;
	
	private String m_id;
	
	public ApplicationIPC() throws ExpException{
		m_myIPC = IPCFactory.NewIPCServer();
		m_id = m_myIPC.BuildId();
		if (!m_myIPC.Create(m_id)) throw new ExpException("ApplicationIPC.ApplicationIPC: Impossibile creare l'IPC");
		
	}
	
	/**
	 * Collega l'applicativo con l'IPC di experience
	 * @throws ExpException
	 */
	public void ConnectToExperience() throws ExpException{
		try{
			// The client id is the Experience process id; the socket client parses it as a port
			// number.
			m_experienceIPC = IPCFactory.NewIPCClient(CProcesses.ExperienceRef.m_procId);
		}catch(ExpException e){
			throw new ExpException("Impossibile connettersi ad Experience: "+e.getMessage());
		}
	}
	
	public boolean Send(ExpMessage msg) throws ExpException{
		ByteBuffer buffer = msg.toByteBuffer();
		buffer.rewind();
		// array() returns the whole backing array regardless of position, and the full array
		// length is sent.
		return m_experienceIPC.Send(buffer.array(),buffer.array().length);
	}
	
	public ExpMessage Wait() throws ExpException{
		
		int bufSize = m_myIPC.Wait(m_buffer,m_bufferSize);
		if (bufSize <= 0) throw new ExpException("Messaggio vuoto");
		ByteBuffer bBuffer = ByteBuffer.allocateDirect(bufSize);
		bBuffer.put(m_buffer,0,bufSize);
		bBuffer.rewind();
		ExpMessage msg = (ExpMessage) ExpMessage.Deserialize(bBuffer);

		return msg;
		
	}
	
	public String GetId(){
		return this.m_id;
	}
	
}
