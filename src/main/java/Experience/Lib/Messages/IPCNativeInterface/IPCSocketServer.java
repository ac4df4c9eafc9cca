/*
 * Receiving side over UDP: BuildId creates a UDPSocketServer on a free port and returns that port
 * as the id, Create starts its receive thread, and Wait takes packets from the queue that the
 * thread fills. BuildId must run first, because it is what creates m_server.
 */
package Experience.Lib.Messages.IPCNativeInterface;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.net.DatagramPacket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class IPCSocketServer implements IPCServer {
	private UDPSocketServer  m_server;
	private LinkedBlockingQueue<DatagramPacket> m_packets = new LinkedBlockingQueue<DatagramPacket>();
	

	@Override
	public String BuildId() {
		// If the socket cannot be created, the error is printed, the id is "-1" and m_server stays
		// null.
		int port = -1;
		try {
			m_server = new UDPSocketServer(m_packets);
			port = m_server.GetPort();
		} catch (ExpException e) {
			e.printStackTrace();
		}
		return ""+port;
	}

	@Override
	public boolean Create(String id) {
		m_server.start();
		return true;
	}

	@Override
	public void Destroy() {
		m_server.interrupt();
		// Closing the socket is what ends the receive the thread is blocked in.
		m_server.Close();
	}

	@Override
	public int Wait(byte[] bytes, int len) throws ExpException {
		int ret = 0;
		try {
			while (ret <= 0){
				// The one-second poll repeats until a non-empty packet arrives; zero-length
				// packets keep the loop going.
				DatagramPacket packet = m_packets.poll(1000,TimeUnit.MILLISECONDS);
				if (packet != null){					
					if (len<packet.getLength())
						throw new ExpException("Lunghezza buffer insufficiente"); 
					for (int i=0;i<packet.getLength();i++){
						bytes[i] = packet.getData()[i];
					}
					ret = packet.getLength();
				}
			}
		} catch (InterruptedException e) {
			O.log("Ricevuta interruzione nella ricezione");
			// An interrupt returns 0, which ApplicationIPC.Wait turns into an "empty message"
			// exception.
			ret = 0;
		}
		return ret;
	}

}
