/*
 * Stand-in for the DROPS registry server (not in this repository) that ExpDropsClient asks: TCP, the
 * request is "<serviceId>\r", the answer the service's IOR ended by "\r" (an empty answer for an
 * unknown service). It answers from the same service table as the host stand-in.
 */
package Stubs.Host;

import Experience.Lib.Util.O;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class DropsRegistry extends Thread
{
	private final ServerSocket m_server;
	private final ServiceTable m_table;

	/**
	 * @param iPort the TCP port (0 = a free one, see GetPort)
	 */
	public DropsRegistry(int iPort, ServiceTable oTable) throws IOException
	{
		m_server = new ServerSocket(iPort);
		m_table = oTable;
		setDaemon(true);
		setName("DropsRegistry-" + GetPort());
	}

	public int GetPort()
	{
		return m_server.getLocalPort();
	}

	@Override
	public void run()
	{
		while (!m_server.isClosed())
		{
			try
			{
				final Socket oSocket = m_server.accept();
				Thread t = new Thread(() -> Serve(oSocket));
				t.setDaemon(true);
				t.start();
			}
			catch (IOException e)
			{
				O.log("DROPS: " + e.getMessage());
			}
		}
	}

	private void Serve(Socket oSocket)
	{
		try (Socket s = oSocket)
		{
			InputStream in = s.getInputStream();
			OutputStream out = s.getOutputStream();
			ByteArrayOutputStream abId = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) > -1)
			{
				if (b == '\r')
				{
					String sId = abId.toString(StandardCharsets.UTF_8).trim();
					abId.reset();
					String sIOR = m_table.Get(sId);
					O.log("DROPS: richiesto " + sId + (sIOR == null ? ", sconosciuto" : ""));
					out.write(((sIOR == null ? "" : sIOR) + "\r").getBytes(StandardCharsets.UTF_8));
					out.flush();
				}
				else if (b != '\n')
					abId.write(b);
			}
		}
		catch (IOException e)
		{
			O.log("DROPS: " + e.getMessage());
		}
	}
}
