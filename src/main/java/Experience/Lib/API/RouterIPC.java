/*
 * Moves serialized messages in three ways: SendLocal writes to another process's IPC channel,
 * SendRemote sends a UDP datagram to the same port on another host, and Wait takes packets from
 * the queue handed to the UDPSocketServer and deserializes them. The constructor starts the
 * server, so an instance can receive as soon as it exists, and Close stops it. Both send paths
 * refuse a message whose serialized size exceeds the server's maximum packet dimension.
 */
package Experience.Lib.API;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.IPCNativeInterface.IPCClient;
import Experience.Lib.Messages.IPCNativeInterface.IPCFactory;
import Experience.Lib.Messages.IPCNativeInterface.UDPSocketServer;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.IPAddress;
import Experience.Lib.Messages.Message.Message;
import Experience.Lib.Util.O;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class RouterIPC 
{

	private long m_timeout;
	private int m_port;
	/**
	 * Public and static, so switching the same-network filter affects every RouterIPC in the
	 * process at once.
	 */
	public static boolean m_bOnlySameNetwork = true;
	private LinkedBlockingQueue<DatagramPacket> m_receivedMessages;
	private UDPSocketServer m_server;
	
	public RouterIPC(int timeout, int port) throws ExpException
	{
		try 
		{
			m_timeout = timeout;
			m_port = port;
			m_receivedMessages = new LinkedBlockingQueue<DatagramPacket>();
			O.log("Starting socket server on port " + m_port);
			m_server = new UDPSocketServer(m_receivedMessages, m_port);
			m_server.start();
		}
		catch(Exception e)
		{
			O.log("Errore in RouterIPC");
			e.printStackTrace();
			throw new ExpException("Errore in RouterIPC: " + e.getMessage());
		}
	}
	
	public void Close()
	{
		m_server.Close();
	}
	
	public int SendLocal(ExpMessage msg) throws ExpException
	{
		int ret = 0;
		// The client is keyed by the destination process id and is disconnected on both the
		// success path and the ExpException path.
		IPCClient pipe = IPCFactory.NewIPCClient(msg.GetDestination().m_procId);
		try
		{		
			ByteBuffer buffer = msg.toByteBuffer();
			// Rewinding sets the position to zero, so remaining equals the serialized length used
			// for both the size check and the send.
			buffer.rewind();
			if(buffer.remaining() > m_server.getMaxPacketDimension())
				throw new ExpException("ERRORE FATALE: serializzazione messaggio eccede la dimensione del pacchetto UDP");
			if(!pipe.Send(buffer.array(), buffer.remaining()))
				throw new ExpException("INVIO FALLITO");
			pipe.Disconnect();
			return ret;
		}
		catch(ExpException e)
		{
			pipe.Disconnect();
			throw e;	
		}
	}
	
	public int SendRemote(Message msg, IPAddress destination) throws ExpException
	{
		try 
		{
			ByteBuffer buffer = msg.toByteBuffer();
			buffer.rewind();
			if(buffer.remaining() > m_server.getMaxPacketDimension())
				throw new ExpException("ERRORE FATALE: serializzazione messaggio eccede la dimensione del pacchetto UDP");
			// The destination port is this instance's own listening port, so every peer must
			// listen on the same UDP port.
			DatagramPacket packet = new DatagramPacket(buffer.array(), buffer.remaining(), destination.getInetAddress(), m_port);
			// Port 0 lets the system pick a free source port bound to this host's network address;
			// the socket is closed after every send.
			DatagramSocket socket = new DatagramSocket(0, CProcesses.NetAdress.getInetAddress());
			try
			{
				socket.send(packet);
			}
			finally
			{
				socket.close();
			}
		}
		catch(UnknownHostException e)
		{
			throw new ExpException("Host sconosciuto: " + e.getMessage());
		}
		catch(SocketException e)
		{
			throw new ExpException("Eccezione del socket: " + e.getMessage());
		}
		catch(IOException e)
		{
			throw new ExpException("Eccezione I/O: " + e.getMessage());
		}
		return 0;
	}
	
	public Message Wait() throws ExpException 
	{
		Message ret = null;
		try 
		{
			DatagramPacket packet = m_receivedMessages.poll(m_timeout, TimeUnit.MILLISECONDS);
			// A null return means no packet arrived within the timeout or the packet was filtered
			// out; the caller simply polls again.
			if(packet == null)
				return ret;
			
			// When filtering is on, drop packets whose first three address bytes differ from ours
			InetAddress oAddr = packet.getAddress();
			byte[] ab = oAddr.getAddress();
			byte[] abMine = CProcesses.NetAdress.getIP();
			if(m_bOnlySameNetwork 
				&& (ab[0] != abMine[0] || ab[1] != abMine[1] || ab[2] != abMine[2]))
					return null;
	
			// Wrapping with the offset and length limits deserialization to the bytes actually
			// received.
			ByteBuffer buffer = ByteBuffer.wrap(packet.getData(), packet.getOffset(), packet.getLength());
			ret = Message.Deserialize(buffer);
		}
		catch (InterruptedException e) 
		{
			// An interrupt while waiting is reported to the caller as an ExpException.
			throw new ExpException("Errore nella ricezione: " + e.getMessage());
		}
		return ret;
	}
}
