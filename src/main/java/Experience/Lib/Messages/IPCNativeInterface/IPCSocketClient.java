/*
 * Sends datagrams to a UDP port on the local host. The id string is parsed as the port number, and
 * the socket is connected to it during construction, so each Send goes to that one address.
 */
package Experience.Lib.Messages.IPCNativeInterface;

import Experience.Lib.Exceptions.ExpException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class IPCSocketClient implements IPCClient {
	
	private int m_port = 0;
	private DatagramSocket m_socket;
	

	public IPCSocketClient(String id) throws ExpException {
	
		OpenConnection(id);
	}

	@Override
	public void OpenConnection(String id) throws ExpException {
		// A non-numeric id throws NumberFormatException here, outside the try, so it is not
		// wrapped in ExpException.
		m_port = Integer.parseInt(id);
		try{
			m_socket = new DatagramSocket();
			m_socket.connect(InetAddress.getLocalHost(),m_port);
		}catch(Exception e){
			throw new ExpException("Errore nell'apertura del socket: "+e.getMessage());
		}
	}

	@Override
	public boolean Send(byte[] bytes, int len) throws ExpException {
		DatagramPacket packet = new DatagramPacket(bytes,len);
		try {
			m_socket.send(packet);
		} catch (IOException e) {
			throw new ExpException("Errore nella spedizione del pacchetto: "+e.getMessage());
		}
		// True only means the datagram was handed to the socket; UDP gives no delivery
		// confirmation.
		return true;
	}

	@Override
	public void Disconnect() {
		m_socket.disconnect();
	}

}
