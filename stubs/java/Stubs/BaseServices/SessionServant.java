/*
 * Stand-in for the Session service the central Experience host hands out with message 1 (a remote
 * CORBA server, not in this repository): the operations the library calls. GetUserId and
 * GetCapabilities answer for the session user of the settings file; a timer registered with a tick
 * event sends UDP 103 TimerTick (handle, Unix seconds) to the registered ref, m_frequency times a
 * second. The other operations are not called by the code.
 */
package Stubs.BaseServices;

import Experience.Corba.Session.ISessionPOA;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;
import Experience.Corba.StructuresDefinition.Capability;
import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Corba.StructuresDefinition.MovieProperties;
import Experience.Corba.StructuresDefinition.TimerProperties;
import Experience.Corba.StructuresDefinition.TimerRegistration;
import Experience.Corba.StructuresDefinition.UserInfo;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpMessageForTimerTick;
import Experience.Lib.Util.O;
import Stubs.Host.ExperienceHost;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.StringHolder;

public class SessionServant extends ISessionPOA
{
	private final UserTable m_users;
	private final ExperienceHost m_host;
	private final Map<Integer, TimerProperties> m_timers = new ConcurrentHashMap<Integer, TimerProperties>();
	private final AtomicInteger m_lastTimer = new AtomicInteger(0);
	private final ScheduledExecutorService m_ticker = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "SessionTimers");
		t.setDaemon(true);
		return t;
	});

	public SessionServant(UserTable oUsers, ExperienceHost oHost)
	{
		m_users = oUsers;
		m_host = oHost;
	}

	@Override
	public int GetUserId()
	{
		return m_users.SessionUser().m_userId;
	}

	@Override
	public Capability[] GetCapabilities(String sGroup)
	{
		return m_users.GetCapabilities(GetUserId(), sGroup);
	}

	@Override
	public int CreateTimer(TimerProperties oProperties)
	{
		int iHandle = m_lastTimer.incrementAndGet();
		m_timers.put(iHandle, oProperties);
		return iHandle;
	}

	@Override
	public int RegisterOnTimer(TimerRegistration reg)
	{
		TimerProperties oProp = m_timers.get(reg.m_timerHandle);
		if (oProp == null || reg.m_ref == null || oProp.m_frequency <= 0)
			return -1;
		if (reg.m_tickEvent)
		{
			final int iHandle = reg.m_timerHandle;
			final ExpApplicationRef oDest = new ExpApplicationRef(reg.m_ref.m_machine, reg.m_ref.m_procId);
			long lPeriodMicros = (long) (1000000 / oProp.m_frequency);
			m_ticker.scheduleAtFixedRate(() -> {
				try
				{
					m_host.Send(new ExpMessageForTimerTick(ExpMessageId.TimerTick.GetId(), m_host.GetRef(), oDest,
							iHandle, System.currentTimeMillis() / 1000));
				}
				catch (ExpException e)
				{
					O.log("SESSION: tick non inviato a " + oDest.m_procId + ": " + e.getMessage());
				}
			}, lPeriodMicros, lPeriodMicros, TimeUnit.MICROSECONDS);
		}
		return 0;
	}

	@Override
	public int CreateMovie(MovieProperties Properties, StringHolder IOR) { throw new NO_IMPLEMENT(); }
	@Override
	public int DuplicateTimer(int iSourceTimerHandle) { throw new NO_IMPLEMENT(); }
	@Override
	public int DeRegisterOnTimer(int iTimeHandle, ExpApplicationRef Ref) { throw new NO_IMPLEMENT(); }
	@Override
	public int DeleteTimer(int timerHandle) { throw new NO_IMPLEMENT(); }
	@Override
	public int AddCapability(String sSuperServiceIOR, String sGroup, String sResourceId) { throw new NO_IMPLEMENT(); }
	@Override
	public int AssignCapabilityToUser(int iUserId, String sGroup, String sResourceId) { throw new NO_IMPLEMENT(); }
	@Override
	public UserInfo GetUserInfo() { throw new NO_IMPLEMENT(); }
	@Override
	public void SetUserInfo(UserInfo oInfo) { throw new NO_IMPLEMENT(); }
	@Override
	public int GetClipboardObject(int index, CSorgenteHandleHolder handle) { throw new NO_IMPLEMENT(); }
	@Override
	public int AddClipboardObject(CSorgenteHandle handle) { throw new NO_IMPLEMENT(); }
	@Override
	public int GetClipboardCount() { throw new NO_IMPLEMENT(); }
	@Override
	public int DeleteClipboardObject(int index) { throw new NO_IMPLEMENT(); }
	@Override
	public void ClearClipboard() { throw new NO_IMPLEMENT(); }
	@Override
	public int SetTimerProperties(int timerHandle, TimerProperties timerProperties) { throw new NO_IMPLEMENT(); }
	@Override
	public int StartTimer(int timerHandle) { throw new NO_IMPLEMENT(); }
	@Override
	public int StopTimer(int timerHandle) { throw new NO_IMPLEMENT(); }
	@Override
	public int SetTimeMode(int timerHandle, int timeMode) { throw new NO_IMPLEMENT(); }
	@Override
	public int GetTimeMode(ExpApplicationRef Ref) { throw new NO_IMPLEMENT(); }
}
