/*
 * Stand-in for the GUI side of an Experience installation (not in this repository): starts the
 * ViewManager and ApplicationManager stand-ins beside the host stand-in and, as the real host does
 * for a GUI application that starts, follows the SessionId (1) the host sends in reply to
 * ApplicationStarted (7) with ViewManagerRef (2) and ApplicationManagerRef (4). Applications that
 * are not GUI applications have no listener for 2 and 4 and drop them.
 */
package Stubs.Gui;

import Experience.Lib.API.ExpMessageId;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpListener;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.ExpMessageWithApplicationRef;
import Stubs.Host.ExperienceHost;

public class GuiShell implements ExpListener
{
	private final ExperienceHost m_host;
	private final ViewManager m_viewManager;
	private final ApplicationManager m_applicationManager;

	/** Starts both stand-ins; the host must already run its listeners in order (its own first). */
	public GuiShell(ExperienceHost oHost, int iWidth, int iHeight) throws ExpException
	{
		m_host = oHost;
		m_viewManager = new ViewManager(oHost, iWidth, iHeight);
		m_applicationManager = new ApplicationManager(oHost);
		m_viewManager.start();
		m_applicationManager.start();
		oHost.AddExpListener(this);
	}

	public ViewManager GetViewManager()
	{
		return m_viewManager;
	}

	public ApplicationManager GetApplicationManager()
	{
		return m_applicationManager;
	}

	@Override
	public void ProcExpMessage(ExpMessage msg)
	{
		if (msg.GetMessageId() != ExpMessageId.ApplicationStarted.GetId())
			return;
		try
		{
			m_host.Send(new ExpMessageWithApplicationRef(ExpMessageId.ViewManagerRef.GetId(), m_host.GetRef(), msg.GetSender(),
					m_viewManager.GetRef()));
			m_host.Send(new ExpMessageWithApplicationRef(ExpMessageId.ApplicationManagerRef.GetId(), m_host.GetRef(), msg.GetSender(),
					m_applicationManager.GetRef()));
		}
		catch (ExpException e)
		{
			System.out.println("GUI: riferimenti non inviati a " + msg.GetSender().m_procId + ": " + e.getMessage());
		}
	}
}
