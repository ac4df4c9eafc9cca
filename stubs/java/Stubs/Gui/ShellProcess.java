/*
 * Stand-in base for the two GUI host programs of an Experience installation that are not in this
 * repository, the ViewManager shell and the ApplicationManager: each is a process of its own with
 * its own UDP port (its id), reached through the host stand-in (Stubs.Host.ExperienceHost), which
 * routes a message for this id to the port. Every message received is logged with its sender,
 * destination and payload.
 */
package Stubs.Gui;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.IPCNativeInterface.UDPSocketServer;
import Experience.Corba.StructuresDefinition.MovieExtremes;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.API.GUI.Commander.MovieRegistrationSerializable;
import Experience.Lib.API.GUI.Commander.Map.Events.ExpEvent;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.ExpMessageForShowText;
import Experience.Lib.Messages.Message.ExpMessageWithBytes;
import Experience.Lib.Messages.Message.ExpMessageWithInt;
import Experience.Lib.Messages.Message.ExpMessageWithSerializable;
import Experience.Lib.Messages.Message.ExpMessageWithString;
import Experience.Lib.Messages.Message.ExpViewManagerMessage;
import Experience.Lib.Messages.Message.Message;
import Stubs.Host.ExperienceHost;

import java.net.DatagramPacket;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class ShellProcess extends Thread
{
	private final LinkedBlockingQueue<DatagramPacket> m_packets = new LinkedBlockingQueue<DatagramPacket>();
	private final UDPSocketServer m_server;
	protected final ExperienceHost m_host;
	protected final ExpApplicationRef m_ref;

	protected ShellProcess(ExperienceHost oHost, String sName) throws ExpException
	{
		m_host = oHost;
		m_server = new UDPSocketServer(m_packets);
		m_ref = new ExpApplicationRef(oHost.GetRef().m_machine, String.valueOf(m_server.GetPort()));
		setName(sName + "-" + m_ref.m_procId);
		setDaemon(true);
	}

	public ExpApplicationRef GetRef()
	{
		return m_ref;
	}

	@Override
	public synchronized void start()
	{
		m_server.setDaemon(true);
		m_server.start();
		super.start();
	}

	@Override
	public void run()
	{
		while (true)
		{
			ExpMessage msg = null;
			try
			{
				DatagramPacket p = m_packets.take();
				Message m = Message.Deserialize(ByteBuffer.wrap(p.getData(), p.getOffset(), p.getLength()));
				if (!(m instanceof ExpMessage))
					continue;
				msg = (ExpMessage) m;
				Log("<- " + msg.GetMessageId() + " da " + msg.GetSender().m_procId + " a " + msg.GetDestination().m_procId + ": " + msg + Payload(msg));
				Handle(msg);
			}
			catch (InterruptedException e)
			{
				return;
			}
			catch (Exception e)
			{
				Log("messaggio " + msg + " non gestito: " + e);
			}
		}
	}

	protected abstract void Handle(ExpMessage msg) throws ExpException;

	protected void Send(ExpMessage msg) throws ExpException
	{
		Log("-> " + msg.GetMessageId() + " a " + msg.GetDestination().m_procId + ": " + msg + Payload(msg));
		m_host.Send(msg);
	}

	private static String Payload(ExpMessage msg) throws ExpException
	{
		if (msg instanceof ExpViewManagerMessage)
			return "";
		if (msg instanceof ExpMessageWithSerializable)
		{
			Object o = ((ExpMessageWithSerializable) msg).GetSerializableData();
			if (o instanceof MovieRegistrationSerializable)
			{
				MovieExtremes oEx = ((MovieRegistrationSerializable) o).GetExtremes();
				return " movie " + oEx.m_beginTime + "-" + oEx.m_endTime + " step " + oEx.m_step;
			}
			return " " + o;
		}
		if (msg instanceof ExpMessageForShowText)
			return " " + ((ExpMessageForShowText) msg).getString();
		if (msg instanceof ExpMessageWithInt)
			return " " + ((ExpMessageWithInt) msg).getInt();
		if (msg instanceof ExpMessageWithString)
			return " " + ((ExpMessageWithString) msg).GetString();
		if (msg instanceof ExpMessageWithBytes)
		{
			byte[] ab = ((ExpMessageWithBytes) msg).getBytes();
			return msg.GetMessageId() == ExpMessageId.EventRaised.GetId() ? " " + ExpEvent.Deserialize(ByteBuffer.wrap(ab)) : " " + ab.length + " byte";
		}
		return "";
	}

	protected void Log(String s)
	{
		System.out.println(getName() + " " + s);
		System.out.flush();
	}
}
