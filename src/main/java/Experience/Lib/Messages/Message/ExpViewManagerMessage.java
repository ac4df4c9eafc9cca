/*
 * Carries a command as a command name, a command destination and a serializable payload inherited
 * from ExpMessageWithSerializable. The two strings are written after the parent's bytes and read
 * back in that order. Execute dispatches the message by reflection to a public method on a target
 * object. That method must be named like the command and take this message's runtime class as its
 * only parameter. When the method throws an ExpException, its message is sent back to the
 * command's sender as a ViewManagerException message.
 */
package Experience.Lib.Messages.Message;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.ExpApplication;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.ByteBufferManager;
import Experience.Lib.Util.O;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

// utilizzato per includere un serializable
public class ExpViewManagerMessage extends ExpMessageWithSerializable
{
	//==================================================
	private String m_commandDestination = null;
	private String m_commandName =  null;
	//==================================================

	//**************************************************
	public ExpViewManagerMessage(ExpApplicationRef sender, ExpApplicationRef destination,  String name, String commandDestination, ISerializableForMessage data)
	{
		// This constructor fixes the id to ViewManagerMessage, while the next one lets the caller
		// choose another id.
		super(ExpMessageId.ViewManagerMessage.GetId(), sender, destination, data);
		m_commandName = name;
		m_commandDestination = commandDestination;
	}

	//**************************************************
	public ExpViewManagerMessage(int iMsgID, ExpApplicationRef sender, ExpApplicationRef destination, String name, String commandDestination, ISerializableForMessage data)
	{
		super(iMsgID, sender, destination, data);
		m_commandName = name;
		m_commandDestination = commandDestination;
	}

	//**************************************************
	// costruttore per la deserializzazione
	public ExpViewManagerMessage() {}

	//**************************************************
	public String GetCommandDestination() {
		return m_commandDestination;
	}

	//**************************************************
	public String GetCommandName() {
		return m_commandName;
	}

	//**************************************************
	public static void Execute(ExpViewManagerMessage cmd, Object obj)
	{
		// The lookup below uses getMethod, so only public methods, including inherited ones, are
		// found. The parameter type must be exactly cmd.getClass(): a method declared with a
		// supertype parameter is not matched.
		Class targetClass = obj.getClass();
		Class[] methodParameterType = new Class[1];
		methodParameterType[0] = cmd.getClass();
		Object[] methodParameter = new Object[1];
		methodParameter[0] = cmd;

		try
		{
			Method m = targetClass.getMethod(cmd.GetCommandName(), methodParameterType);
			m.invoke(obj, methodParameter);
		}
		catch (InvocationTargetException e)
		{
			O.log("Eccezione durante l'esecuzione del comando " + cmd);
			// Exceptions thrown by the invoked command arrive wrapped. The cause is unwrapped so
			// its real type can be checked.
			Throwable oEx = e.getCause();
			if (oEx instanceof ExpException)
			{
				// Only ExpException causes are reported back to the command's sender, with the
				// exception message as the string. Other causes are only printed.
				ExpException oExpEx = (ExpException) oEx;
				try
				{
					// Si segnala l'errore al mittente del comando
					ExpApplication.SendMessage(new ExpMessageWithString(ExpMessageId.ViewManagerException.GetId(), CProcesses.MyRef, cmd.GetSender(), oExpEx.getMessage()));
				}
				catch (ExpException e1)
				{
					// A failed report is printed and not propagated to Execute's caller.
					e1.printStackTrace();
				}
			}
			
			oEx.printStackTrace();
		}
		catch (Exception e)
		{
			// Any other exception, such as no matching public method, is only logged.
			O.log(e);
		}
	}

	//**************************************************
	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		// Parent fields come first. If the parent cannot read them, neither string is read.
		if (!super.fromByteBuffer(data))
			return false;
		
		try
		{
			m_commandName = ByteBufferManager.ReadStringFromByteBuffer(data);		
			m_commandDestination = ByteBufferManager.ReadStringFromByteBuffer(data);		
			return true;
		}
		catch(Exception e)
		{
			// Any failure reading the two strings becomes an ExpException that keeps the original
			// message text.
			throw new ExpException("Command.fromByteBuffer: " + e.getMessage());
		}
	}
	
	//**************************************************
	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer superBuffer = super.toByteBuffer();
		superBuffer.rewind();
		// Allocates the parent bytes plus both encoded strings, the same amount getSize adds
		// through getMySize.
		ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + getMySize());
		buf.put(superBuffer);
		ByteBufferManager.WriteStringToByteBuffer(buf, m_commandName);
		ByteBufferManager.WriteStringToByteBuffer(buf, m_commandDestination);
		return buf;
	}

	//**************************************************
	@Override
	public int getSize()
	{
		return super.getSize() + getMySize();
	}

	//**************************************************
	private final int getMySize()
	{
		// Both strings are sized with ByteBufferManager, the same helper that writes them, so this
		// total matches what toByteBuffer writes.
		int ret = ByteBufferManager.GetStringSize(m_commandName);
		ret += ByteBufferManager.GetStringSize(m_commandDestination);
		return ret;
	}

	//**************************************************
	@Override
	public String toString() {
		return super.toString() + " --> NAME: " + m_commandName + " DEST: " + m_commandDestination + " Data " + GetSerializableData();
	}
}
