/*
 * Runs as a thread that takes incoming messages from a RouterIPC and hands each one to the
 * listeners registered for its protocol. It also sends messages to another local process, to a
 * named remote machine, or to every configured broadcast address. Callers register listeners with
 * the Add methods and then start the thread. From then on, run feeds each received message to
 * DispatchMessage, and Close shuts the socket server down.
 */
package Experience.Lib.API;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpListener;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.IPAddress;
import Experience.Lib.Messages.Message.Message;
import Experience.Lib.Messages.Message.NDSListener;
import Experience.Lib.Messages.Message.NDSMessage;
import Experience.Lib.Messages.Message.SDSListener;
import Experience.Lib.Messages.Message.SDSMessage;
import Experience.Lib.Messages.Message.STSListener;
import Experience.Lib.Messages.Message.STSMessage;
import Experience.Lib.Messages.Message.SysListener;
import Experience.Lib.Messages.Message.SysMessage;

import java.util.Iterator;
import java.util.Vector;

public class MessageRouter extends Thread implements MessageSender
{
	/**
	 * One list per protocol; an incoming message reaches every listener in its protocol's list in
	 * insertion order, and a listener added twice is called twice.
	 */
	private Vector<SDSListener> m_SDSListeners = new Vector<SDSListener>();
	private Vector<ExpListener> m_ExpListeners = new Vector<ExpListener>();
	private Vector<NDSListener> m_NDSListeners = new Vector<NDSListener>();
	private Vector<STSListener> m_STSListeners = new Vector<STSListener>();
	private Vector<SysListener> m_SysListeners = new Vector<SysListener>();
	private RouterIPC m_IPC;
	private NameResolver m_resolver;
	private Vector<IPAddress> m_aoBroadcastAddress;
	
	public MessageRouter(int UPDPort, NameResolver resolver, Vector<IPAddress> aoBroadcastAddress) throws ExpException
	{					
		// The 3000 is the receive timeout in milliseconds, so run wakes at least every three
		// seconds even when no traffic arrives.
		m_IPC = new RouterIPC(3000, UPDPort);
		m_resolver = resolver;
		m_aoBroadcastAddress = aoBroadcastAddress; 
	}

	public void Close()
	{
		m_IPC.Close();
	}
	
	private void DispatchMessage(Message msg) throws ExpException
	{
		// Protocol codes map to message kinds: 1 Exp, 2 STS, 3 SDS, 4 NDS, 5 Sys; any other code
		// throws, which run catches and prints before waiting for the next message.
		switch(msg.getProtocol())
		{
		case 1:
			DispatchExpMessage((ExpMessage)msg);
			break;
		case 2:
			for(STSListener oListener : m_STSListeners)
				oListener.ProcSTSMessage((STSMessage)msg);
			break;
		case 3:
			for(SDSListener oListener : m_SDSListeners)
				oListener.ProcSDSMessage((SDSMessage)msg);
			break;
		case 4:
			for(NDSListener oListener : m_NDSListeners)
			{
				oListener.ProcNDSMessage((NDSMessage)msg);
			}
			break;
		case 5:
			for(SysListener oListener : m_SysListeners)
			{
				oListener.ProcSysMessage((SysMessage)msg);
			}
			break;
		default:
			throw new ExpException("Procollo non riconoscito: " + msg.getProtocol());
		}
	}

	public void AddSDSListener(SDSListener listener)
	{
		m_SDSListeners.add(listener);
	}
	
	public void AddExpListener(ExpListener listener)
	{
		m_ExpListeners.add(listener);
	}
	
	public void AddNDSListener(NDSListener listener)
	{
		m_NDSListeners.add(listener);
	}
	
	public void AddSTSListener(STSListener listener)
	{
		m_STSListeners.add(listener);
	}
	
	public void AddSysListener(SysListener oListener)
	{
		m_SysListeners.add(oListener);
	}
	
	public void DispatchExpMessage(ExpMessage msg) throws ExpException
	{
		 ExpApplicationRef ref = msg.GetDestination();
		 // Three outcomes: the same machine and process delivers to the Exp listeners here; the
		 // same machine but another process forwards over local IPC; a non-empty other machine
		 // name is resolved and sent by UDP, while an empty name is dropped without error.
		 if(ref.m_machine.equals(CProcesses.MyRef.m_machine))
		 {
			 if(ref.m_procId.equals(CProcesses.MyRef.m_procId))
			 {
				 Iterator iter = m_ExpListeners.iterator();
				 while(iter.hasNext())
				 {
					ExpListener element = (ExpListener)iter.next();
					element.ProcExpMessage(msg);
				 }
				return;
			 }
			 else
			 {
				 m_IPC.SendLocal(msg);
			 }
		 }
		 else
		 {
			 if(ref.m_machine != null && ref.m_machine.length() > 0)
			 {				 
				 IPAddress destIP = m_resolver.ResolveName(ref.m_machine);
				 m_IPC.SendRemote(msg, destIP);
			 }
		 }
	}
	
	@Override
	public void run() 
	{
		// Never exits; an ExpException from receiving or dispatching is printed and the loop
		// continues.
		while(true)
		{
			try {
				Message msg = m_IPC.Wait();
				if(msg != null)
				{
					DispatchMessage(msg);
				}
			} catch (ExpException e) {
				e.printStackTrace();
			}
		}		
	}
	
	public void SendRemoteMessage(Message msg, IPAddress destination) throws ExpException
	{
		m_IPC.SendRemote(msg, destination);
	}
	
	public void SendLocalMessage(ExpMessage msg) throws ExpException
	{
		m_IPC.SendLocal(msg);
	}

	@Override
	public void SendRemoteBroadcastMessage(Message msg) throws ExpException {
		// Sends one separate unicast datagram per configured address rather than a single network
		// broadcast.
		for(IPAddress oAddress : m_aoBroadcastAddress )
			m_IPC.SendRemote(msg, oAddress);
	}
	
}
