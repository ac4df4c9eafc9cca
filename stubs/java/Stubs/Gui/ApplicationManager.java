/*
 * Stand-in for the ApplicationManager of an Experience installation (not in this repository): the
 * process a GUI application gets as ApplicationManagerRef (message 4). It answers
 * ApplicationInstantiated (125) with ApplicationOKInitialize (126) and RequestSystemTime (123)
 * with SystemTime (124) from its own clock: real time, or, while applications are registered on
 * the movie (118/119), the end of the last registered movie range, which is also sent to them as a
 * MovieTick (102). It keeps what the applications tell it (initialized flag, messages to display,
 * movie actions) and closes an application that asks it to (Exit, -1) by sending it Exit.
 */
package Stubs.Gui;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Corba.StructuresDefinition.MovieExtremes;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.API.GUI.Commander.MovieRegistrationSerializable;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.ExpMessageForMovieTick;
import Experience.Lib.Messages.Message.ExpMessageForShowText;
import Experience.Lib.Messages.Message.ExpMessageWithInt;
import Experience.Lib.Messages.Message.ExpMessageWithSerializable;
import Experience.Lib.Messages.Message.ExpMessageWithString;
import Stubs.Host.ExperienceHost;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class ApplicationManager extends ShellProcess
{
	/** Movie ranges by registered application (procId) */
	private final Map<String, MovieExtremes> m_movie = new LinkedHashMap<String, MovieExtremes>();
	/** Last ApplicationInitialized value by application */
	private final Map<String, Integer> m_initialized = new LinkedHashMap<String, Integer>();
	private final Vector<String> m_messages = new Vector<String>();
	private final Vector<String> m_actions = new Vector<String>();

	public ApplicationManager(ExperienceHost oHost) throws ExpException
	{
		super(oHost, "ApplicationManager");
	}

	/** The manager's clock, Unix seconds: the end of the latest movie registration, or now. */
	public synchronized int Now()
	{
		int iTime = -1;
		for (MovieExtremes oEx : m_movie.values())
			iTime = oEx.m_endTime;
		return iTime >= 0 ? iTime : (int) (System.currentTimeMillis() / 1000);
	}

	@Override
	protected void Handle(ExpMessage msg) throws ExpException
	{
		ExpApplicationRef oApp = msg.GetSender();
		int iId = msg.GetMessageId();
		if (iId == ExpMessageId.ApplicationInstantiated.GetId())
			Send(new ExpMessage(ExpMessageId.ApplicationOKInitialize.GetId(), m_ref, oApp));
		else if (iId == ExpMessageId.RequestSystemTime.GetId())
			Send(new ExpMessageWithInt(ExpMessageId.SystemTime.GetId(), m_ref, oApp, Now()));
		else if (iId == ExpMessageId.ApplicationInitialized.GetId())
		{
			synchronized (this)
			{
				m_initialized.put(oApp.m_procId, ((ExpMessageWithInt) msg).getInt());
			}
		}
		else if (iId == ExpMessageId.DisplayMessage.GetId())
			m_messages.add(((ExpMessageForShowText) msg).getString());
		else if (iId == ExpMessageId.DoActionOnMovie.GetId())
			m_actions.add(((ExpMessageWithString) msg).GetString());
		else if (iId == ExpMessageId.MovieRegistration.GetId() || iId == ExpMessageId.ModifyMovieRegistration.GetId())
		{
			MovieRegistrationSerializable oReg = (MovieRegistrationSerializable) ((ExpMessageWithSerializable) msg).GetSerializableData();
			MovieExtremes oEx = oReg.GetExtremes();
			// an empty range (0, 0, 0: every range cleared) leaves the movie
			boolean bEmpty = oEx.m_beginTime == 0 && oEx.m_endTime == 0 && oEx.m_step == 0;
			synchronized (this)
			{
				m_movie.remove(oReg.GetRef().m_procId);
				if (!bEmpty)
					m_movie.put(oReg.GetRef().m_procId, oEx);
			}
			Send(new ExpMessageForMovieTick(ExpMessageId.MovieTick.GetId(), m_ref, oReg.GetRef(), "", bEmpty ? -1 : oEx.m_endTime));
		}
		else if (iId == ExpMessageId.MovieDeRegistration.GetId() || iId == ExpMessageId.StopMovie.GetId())
		{
			synchronized (this)
			{
				m_movie.remove(oApp.m_procId);
			}
			// a stopped movie has no current frame any more
			Send(new ExpMessageForMovieTick(ExpMessageId.MovieTick.GetId(), m_ref, oApp, "", -1));
		}
		else if (iId == ExpMessageId.Exit.GetId())
			Send(new ExpMessage(ExpMessageId.Exit.GetId(), m_ref, oApp));
	}
}
