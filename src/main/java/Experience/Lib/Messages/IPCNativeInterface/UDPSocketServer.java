/*
 * Background thread that receives UDP datagrams and appends those sent from local addresses to a
 * queue shared with its owner. Either constructor binds the socket at once, to a given port or to
 * a free one whose number GetPort then reports. run loops until Close closes the socket. Each
 * packet gets a fresh 64 KiB buffer, so queued packets never share storage.
 */
package Experience.Lib.Messages.IPCNativeInterface;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.concurrent.LinkedBlockingQueue;

public class UDPSocketServer extends Thread {
	private LinkedBlockingQueue<DatagramPacket> m_receivedMessages;
	private int m_port ;
	
	/**
	 * Binds to the requested port; a bind failure is printed and rethrown as ExpException.
	 */
	public UDPSocketServer(LinkedBlockingQueue<DatagramPacket> messages,int port) throws ExpException{
		m_receivedMessages = messages;
		m_port = port;
		
			try {
				O.log("creating socket on port: "+m_port);
				m_socket = new DatagramSocket(m_port);
			} catch (SocketException e) {
				e.printStackTrace();
				throw new ExpException("Impossibile creare il server socket: "+e.getMessage());
			}
		
		
		
	}
	
	/**
	 * Closing makes the blocked receive throw and isClosed turn true, which ends run.
	 */
	public void Close(){
		m_socket.close();
	}
	
	public UDPSocketServer(LinkedBlockingQueue<DatagramPacket> messages) throws ExpException{
		
		m_receivedMessages = messages;
		
		try {
			m_socket = new DatagramSocket();
			// The socket was bound to a system-chosen port, so the number is read back after
			// binding.
			m_port = m_socket.getLocalPort();
		} catch (SocketException e) {
			throw new ExpException("Impossibile creare il server socket: "+e.getMessage());
		}
		
	}
	
	/**
	 * At least as large as any UDP datagram payload, so received packets are not cut short.
	 */
	private final int MAX_PACKET_DIMENSION = 65536;
	private DatagramSocket m_socket = null;
	
	public int getMaxPacketDimension(){
		return MAX_PACKET_DIMENSION;
	}
	
	public int GetPort(){
		return m_port;
	}
	
	@Override
	public void run(){
		// Runs until the socket is closed: interrupt does not stop a blocked receive, Close does, and
		// other receive errors are skipped.
		while(!m_socket.isClosed()){
			
			byte[] buffer = new byte[getMaxPacketDimension()];
			DatagramPacket packet = new DatagramPacket(buffer,buffer.length);
			try {
				m_socket.receive(packet);
			} catch (IOException e) {
				continue;
			}
			// Datagrams from other hosts are dropped without being queued.
			if (!isLocalSender(packet.getAddress())) continue;
			m_receivedMessages.add(packet);
		}
	}
	
	/**
	 * A sender is local when its address is loopback, the wildcard, or bound to one of this
	 * machine's interfaces; a lookup error counts as not local.
	 */
	private static boolean isLocalSender(InetAddress address){
		if (address == null) return false;
		if (address.isLoopbackAddress() || address.isAnyLocalAddress()) return true;
		try {
			return NetworkInterface.getByInetAddress(address) != null;
		} catch (SocketException e) {
			return false;
		}
	}
}
