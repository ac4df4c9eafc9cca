/*
 * Sends commands to the view manager and collects its replies for one command destination.
 * Building an instance with an application registers two listeners, one for acknowledges and one
 * for responses, which queue only messages whose command destination equals GetCmdDesctination. A
 * caller sends with a static SendCommand and then blocks in WaitForAcknowledge or WaitForObject,
 * which takes the first queued message its WaitingObject accepts. Each waiting thread is listed in
 * a shared static queue so InterruptAllWaitingThreads can wake them.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Data.ExpDate;
import Experience.Data.IExpSerializable;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.ExpApplication;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.API.ExpMessageListener;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.CSorgenteManager;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.ExpViewManagerMessage;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Messages.SorgenteHandleSerializable;
import Experience.Lib.Util.O;
import Experience.Lib.Util.SerializableTypes.SerInt;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class GUICommander
{
	
	/**
	 * Pairs a received message with its arrival time, which the cleanup in WaitForObject compares
	 * with the timeout to drop stale entries.
	 */
	private class QueuedMessage
	{
		ExpViewManagerMessage Msg;
		int Timestamp;
		
		public QueuedMessage (ExpViewManagerMessage msg)
		{
			Msg = msg;
			Timestamp = ExpDate.Now().GetTime();
		}
	}
	
	private LinkedBlockingQueue<QueuedMessage> m_messageQueue = new LinkedBlockingQueue<QueuedMessage>();
	/**
	 * Static, so it is shared by every commander, and a thread stays listed only while it is
	 * inside WaitForObject.
	 */
	private static ConcurrentLinkedQueue<Thread> m_aoWaitingThreads = new ConcurrentLinkedQueue<Thread>();
	
	public static final int m_timeoutForViewManagerResponse = 60; //sec
	
	public GUICommander ()
	{
		
	}
	
	public GUICommander (ExpGUIApplication oApplication)
	{
		SetWaitingObjectListener(oApplication);
	}
	
	private void SetWaitingObjectListener(ExpGUIApplication oApplication)
	{
		oApplication.AddListener(new ExpMessageListener (ExpMessageId.ViewManagerAcknowledge.GetId(),ExpGUIApplication.getViewRef())
		{
			
			@Override
			public void ProcMsg(ExpMessage msg)
			{
				if(msg instanceof ExpViewManagerMessage)
				{
					ExpViewManagerMessage oMsg = (ExpViewManagerMessage) msg;
					if (oMsg.GetCommandDestination().equals(GetCmdDesctination()))
						if (!m_messageQueue.offer(new QueuedMessage(oMsg)))
							O.log("Impossibile inserire nella coda il messaggio da ViewManager " + msg);
				}
			}
			
		});
		
		oApplication.AddListener(new ExpMessageListener (ExpMessageId.ViewManagerResponse.GetId(),ExpGUIApplication.getViewRef())
		{
			
			@Override
			public void ProcMsg(ExpMessage msg)
			{
				if(msg instanceof ExpViewManagerMessage)
				{
					ExpViewManagerMessage oMsg = (ExpViewManagerMessage) msg;
					if (oMsg.GetCommandDestination().equals(GetCmdDesctination()))
						if (!m_messageQueue.offer(new QueuedMessage((ExpViewManagerMessage)msg)))
							O.log("Impossibile inserire nella coda il messaggio da ViewManager " + msg);
				}
			}
			
		});
	}
	
	/**
	 * Hands a SerInt template to WaitingObject and reads the matched reply back as a SerInt.
	 * Callers treat 1 as success. A timeout or an interrupt throws ExpException.
	 */
	protected int WaitForAcknowledge (String commandName, String commandDest) throws ExpException
	{
		WaitingObject obj = new WaitingObject(commandName,commandDest,new SerInt());
		if (WaitForObject(obj))
			return ((SerInt)obj.getData()).getInt();
		else
			throw new ExpException("Acknowledge non pervenuto");
	}
	
	protected boolean WaitForObject (WaitingObject obj)
	{
		boolean ret = false;
		m_aoWaitingThreads.add(Thread.currentThread());
		try
		{
			int iNow = ExpDate.Now().GetTime();
			int iTimeout = 0;
			// Recomputes the remaining budget on each pass. For example, if the wait started at
			// 100 and it is now 130, the next poll gets 60-30=30 seconds.
			while ((iTimeout=m_timeoutForViewManagerResponse-(ExpDate.Now().GetTime()-iNow))>0)
			{
				QueuedMessage oMsg=m_messageQueue.poll(iTimeout,TimeUnit.SECONDS);
				if (oMsg==null)
					break;
				if (obj.IsObjectFor(oMsg.Msg))
				{
					ret = true;
					obj.setData(oMsg.Msg.GetSerializableData());
					break;
				}
				else
					m_messageQueue.put(oMsg);
			}
			// drop messages that nobody has claimed within the timeout
			iNow = ExpDate.Now().GetTime();
			// Removing while iterating is allowed because LinkedBlockingQueue iterators are weakly
			// consistent.
			for (QueuedMessage oMsg : m_messageQueue)
				if(iNow-oMsg.Timestamp>=m_timeoutForViewManagerResponse)
					m_messageQueue.remove(oMsg);
		}
		catch (InterruptedException e)
		{
			O.log("Interrotta attesa di oggetto da ViewManager");
		}
		m_aoWaitingThreads.remove(Thread.currentThread());
		return ret;
	}
	
	/**
	 * Interrupts waiters of every commander. Each one stops waiting and returns false, which makes
	 * WaitForAcknowledge throw.
	 */
	public static void InterruptAllWaitingThreads ()
	{
		for (Thread oThread : m_aoWaitingThreads)
			oThread.interrupt();
	}

	public static void SendCommand (String cmdName, ISerializableForMessage data, String destination) throws ExpException
	{
		ExpViewManagerMessage cmd = new ExpViewManagerMessage(CProcesses.MyRef,ExpGUIApplication.getViewRef(),cmdName,destination,data);
		ExpApplication.SendMessage(cmd);
	}
	
	public static void SendCommand (String cmdName, IExpSerializable data, String destination) throws ExpException
	{
		// Serializes through CSorgenteManager and wraps the result in a handle, so it travels by
		// the message path above.
		SorgenteHandleSerializable hnd = new SorgenteHandleSerializable(CSorgenteManager.Serialize(data));
		GUICommander.SendCommand(cmdName, hnd, destination);
	}	

	public static int SendCommand (String cmdName, ISerializableForMessage data, ExpApplicationRef destRef, String destination, boolean sync) throws ExpException
	{
		GUICommander.SendCommand(cmdName, data, destination);
		return 1;
	}
	
	public static int SendCommand (String cmdName, IExpSerializable data, ExpApplicationRef destRef, String destination, boolean sync) throws ExpException
	{
		GUICommander.SendCommand(cmdName, data, destination);
		return 1;
	}
	
	public abstract String GetCmdDesctination();
}
