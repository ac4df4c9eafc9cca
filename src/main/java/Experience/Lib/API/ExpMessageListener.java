package Experience.Lib.API;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Messages.Message.ExpMessage;

/**
 * A listener picks messages by id and, optionally, by the sending application; m_app stays null
 * with the one-argument constructor.
 */
public abstract class ExpMessageListener
{
	private int m_messageId;
	private ExpApplicationRef m_app = null;
	
	/**
	 * Costruttore del listener
	 * @param messageId l'id del messaggio da ascoltare
	 */
	public ExpMessageListener(int messageId)
	{
		this.m_messageId = messageId;
	}
	
	/**
	 * Costruttore del listener
	 * @param messageId l'id del messaggio da ascoltare
	 * @param app applicazione di cui si vogliono ascoltare i messaggi
	 */
	public ExpMessageListener(int messageId, ExpApplicationRef app)
	{
		this.m_messageId = messageId;
		this.m_app = app;
	}
	
	/**
	 * Processa il messaggio ricevuto
	 * @param msg il messaggio ricevuto
	 */
	public abstract void ProcMsg(ExpMessage msg);
	
	/**
	 * @return l'id del messaggio di cui e' in ascolto il listener
	 */
	public int GetMessageId()
	{
		return m_messageId;
	}
	
	/**
	 * @return l'applicazione di cui si stanno ascoltando i messaggi
	 */
	public ExpApplicationRef GetApp()
	{
		return m_app;
	}
}
