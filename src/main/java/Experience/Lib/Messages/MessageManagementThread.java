/*
 * Processes one message on its own thread: run hands the stored message to the ExpListener's
 * ProcExpMessage, so once the thread is started the caller does not wait for processing. The
 * router and listener queue passed in are kept in fields.
 */
package Experience.Lib.Messages;

import Experience.Lib.API.ExpMessageListener;
import Experience.Lib.API.MessageRouter;
import Experience.Lib.Messages.Message.ExpListener;
import Experience.Lib.Messages.Message.ExpMessage;

import java.util.concurrent.ConcurrentLinkedQueue;

public class MessageManagementThread extends Thread{
	
	private MessageRouter m_router = null;
	/**
	 * This initial queue is replaced by the constructor's argument.
	 */
	private ConcurrentLinkedQueue<ExpMessageListener> m_listeners = new ConcurrentLinkedQueue<ExpMessageListener>();;
	private ExpMessage m_oMessage;
	private ExpListener m_oMessageProcessor;
	
	public MessageManagementThread(ExpListener oMessageProcessor,MessageRouter router,ConcurrentLinkedQueue<ExpMessageListener> listeners,ExpMessage message){
		m_oMessageProcessor = oMessageProcessor;
		m_router = router;
		m_listeners = listeners;
		m_oMessage = message;
		
	}
	
	@Override
	public void run(){
		// An exception thrown by ProcExpMessage ends only this thread.
		m_oMessageProcessor.ProcExpMessage(m_oMessage);
	}
		
}
