/*
 * Stand-in for the central Experience host process (not in this repository), the process whose UDP
 * port every Experience application gets as -expPipeId. Built on the project's own MessageRouter:
 * a message for another process goes as a datagram to that process's port (RouterIPC.SendLocal);
 * a message for the host is answered here: 7 -> 1 (Session IOR), 108 -> 109 (base-service
 * connection strings, "Registry" = the registry connection string it was given), 112 -> 113 (the
 * service table), 111 -> recorded in the service table. Every 8 (ServiceStarted) that passes is
 * followed by a 110 to its sender, whose 111 reply puts the service's IOR in the table.
 */
package Stubs.Host;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.ExpApplication;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.API.MessageRouter;
import Experience.Lib.API.NameResolver;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpListener;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.ExpMessageWithSerializable;
import Experience.Lib.Messages.Message.ExpMessageWithString;
import Experience.Lib.Messages.Message.IPAddress;
import Experience.Lib.Services.ServiceTableEntry;
import Experience.Lib.Util.O;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ExperienceHost extends MessageRouter implements ExpListener
{
	private final ExpApplicationRef m_ref;
	private final ServiceTable m_table;
	/** Connection strings answered to 108, by base-service id ("Registry", "Proc", ...) */
	private final Map<String, String> m_baseServices = new ConcurrentHashMap<String, String>();
	private volatile String m_sessionIOR = null;
	/** Waiting for the 7 of a process just started by the Proc stand-in, oldest first */
	private final ConcurrentLinkedQueue<CompletableFuture<ExpApplicationRef>> m_pendingStarts =
			new ConcurrentLinkedQueue<CompletableFuture<ExpApplicationRef>>();

	/**
	 * Sets CProcesses.MyRef / NetAdress of this process to the host's own, as MessageRouter and
	 * RouterIPC read them; so one host per process, and no ExpApplication beside it.
	 */
	public static ExperienceHost Create(String sMachine, int iPort, ServiceTable oTable) throws ExpException
	{
		try
		{
			CProcesses.NetAdress = new IPAddress(InetAddress.getLocalHost().getAddress());
		}
		catch (UnknownHostException e)
		{
			throw new ExpException("Indirizzo locale non disponibile: " + e.getMessage());
		}
		CProcesses.MyRef = new ExpApplicationRef(sMachine, String.valueOf(iPort));
		CProcesses.ExperienceRef = CProcesses.MyRef;
		return new ExperienceHost(iPort, oTable);
	}

	private ExperienceHost(int iPort, ServiceTable oTable) throws ExpException
	{
		super(iPort, new LocalOnlyResolver(), new Vector<IPAddress>());
		m_ref = CProcesses.MyRef;
		m_table = oTable;
		AddExpListener(this);
		setDaemon(false);
		setName("ExperienceHost-" + iPort);
	}

	public ExpApplicationRef GetRef()
	{
		return m_ref;
	}

	public ServiceTable GetTable()
	{
		return m_table;
	}

	public void SetSessionIOR(String sIOR)
	{
		m_sessionIOR = sIOR;
	}

	public void SetBaseService(String sId, String sConnection)
	{
		m_baseServices.put(sId.toLowerCase(), sConnection);
	}

	/**
	 * Sends a message from the host to a process of this machine.
	 */
	public void Send(ExpMessage msg) throws ExpException
	{
		SendLocalMessage(msg);
	}

	/**
	 * The next process that announces itself with 7 completes the returned future (used by the Proc
	 * stand-in to learn the id of the child it has just started).
	 */
	public CompletableFuture<ExpApplicationRef> ExpectStart()
	{
		CompletableFuture<ExpApplicationRef> f = new CompletableFuture<ExpApplicationRef>();
		m_pendingStarts.add(f);
		return f;
	}

	public void CancelStart(CompletableFuture<ExpApplicationRef> f)
	{
		m_pendingStarts.remove(f);
	}

	@Override
	public void DispatchExpMessage(ExpMessage msg) throws ExpException
	{
		// a service tells its parent it has started: ask it for its table entry (answered by 111)
		if (msg.GetMessageId() == ExpMessageId.ServiceStarted.GetId())
			Send(new ExpMessageWithString(ExpMessageId.ServiceDataHolderRequest.GetId(), m_ref, msg.GetSender(), ""));
		super.DispatchExpMessage(msg);
	}

	@Override
	public void ProcExpMessage(ExpMessage msg)
	{
		try
		{
			ExpApplicationRef oSender = msg.GetSender();
			int iId = msg.GetMessageId();
			if (iId == ExpMessageId.ApplicationStarted.GetId())
			{
				O.log("HOST: avviata applicazione " + oSender.m_procId);
				CompletableFuture<ExpApplicationRef> f = m_pendingStarts.poll();
				if (f != null)
					f.complete(new ExpApplicationRef(oSender.m_machine, oSender.m_procId));
				Send(new ExpMessageWithString(ExpMessageId.SessionId.GetId(), m_ref, oSender, m_sessionIOR));
			}
			else if (iId == ExpMessageId.BaseServiceConnectionRequest.GetId())
			{
				String sId = ((ExpMessageWithString) msg).GetString();
				String sCnx = sId == null ? null : m_baseServices.get(sId.toLowerCase());
				if (sCnx != null)
					Send(new ExpMessageWithString(ExpMessageId.BaseServiceConnectionResponce.GetId(), m_ref, oSender, sId + "-->" + sCnx));
				else
					O.log("HOST: servizio di base sconosciuto: " + sId);
			}
			else if (iId == ExpMessageId.ServiceConnectionRequest.GetId())
			{
				String sId = ((ExpMessageWithString) msg).GetString();
				String sCnx = m_table.Get(sId);
				O.log("HOST: " + oSender.m_procId + " cerca " + sId + (sCnx == null ? ", sconosciuto" : ""));
				if (sCnx != null)
					Send(new ExpMessageWithString(ExpMessageId.ServiceConnectionResponse.GetId(), m_ref, oSender, sId + "-->" + sCnx));
			}
			else if (iId == ExpMessageId.ServiceDataHolderResponse.GetId())
			{
				Object oData = ((ExpMessageWithSerializable) msg).GetSerializableData();
				if (oData instanceof ServiceTableEntry)
				{
					ServiceTableEntry oEntry = (ServiceTableEntry) oData;
					O.log("HOST: servizio " + oEntry.getServiceId() + " da " + oSender.m_procId);
					m_table.Put(oEntry.getServiceId(), oEntry.getConnectionString());
				}
			}
		}
		catch (ExpException | IOException | ClassCastException e)
		{
			O.log("HOST: messaggio " + msg + " non gestito", e);
		}
	}

	/**
	 * For a process initialized against a host (an ExpApplication after its start): puts a
	 * connection string in the host's service table, as the answer 111 of a started service would.
	 * The host handles its messages in order, so a 112 sent after this finds it.
	 */
	public static void Announce(String sServiceId, String sConnection) throws ExpException
	{
		ExpApplication.SendMessage(new ExpMessageWithSerializable(ExpMessageId.ServiceDataHolderResponse.GetId(),
				CProcesses.MyRef, CProcesses.ExperienceRef,
				new ServiceTableEntry(CProcesses.MyRef.m_machine, sServiceId, sConnection, 1)));
	}

	/**
	 * Other machines would be reached through their host; this stand-in has none, and a name of
	 * this machine used under another spelling would send the message back to this same host.
	 */
	private static class LocalOnlyResolver implements NameResolver
	{
		@Override
		public IPAddress ResolveName(String machine) throws ExpException
		{
			try
			{
				InetAddress oAddr = InetAddress.getByName(machine);
				if (oAddr.isLoopbackAddress() || NetworkInterface.getByInetAddress(oAddr) != null)
					throw new ExpException("La macchina " + machine + " e' questa: usare lo stesso -machine dell'host");
				return new IPAddress(oAddr.getAddress());
			}
			catch (UnknownHostException | SocketException e)
			{
				throw new ExpException("Macchina sconosciuta: " + machine);
			}
		}
	}
}
