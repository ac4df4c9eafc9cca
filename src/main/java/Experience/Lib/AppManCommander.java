/*
 * Acts as a client of an application manager: it sends movie, display, exit and system-time
 * request messages to it, and receives movie ticks and system time through listeners added to the
 * owning application. The movie extremes that are added or removed are merged into one
 * MovieExtremes and sent as a registration the first time and as a modification afterwards. Each
 * tick updates the current movie date and is passed on to every IMovieListener.
 * GetCurrentSystemTime waits on a static semaphore that the system-time listener releases. The
 * manager reference is static, so each new instance replaces the one that the static methods use.
 */
package Experience.Lib;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Corba.StructuresDefinition.MovieExtremes;
import Experience.Data.ExpDate;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.ExpApplication;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.API.ExpMessageListener;
import Experience.Lib.API.GUI.Commander.MovieRegistrationSerializable;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryAttribute;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.ExpMessageForMovieTick;
import Experience.Lib.Messages.Message.ExpMessageForShowText;
import Experience.Lib.Messages.Message.ExpMessageWithApplicationRef;
import Experience.Lib.Messages.Message.ExpMessageWithInt;
import Experience.Lib.Messages.Message.ExpMessageWithSerializable;
import Experience.Lib.Messages.Message.ExpMessageWithString;
import Experience.Lib.Util.O;

import java.util.Vector;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class AppManCommander {
	/**
	 * Severity codes for the iMode argument of DisplayMessage, which passes the code on unchanged.
	 */
	public static final int MSG_INFO = 1;
	public static final int MSG_WARNING = 2;
	public static final int MSG_ERROR = 3;
	
	/**
	 * Every extremes request currently active; duplicates are kept, and SubtractMovieExtremes
	 * removes one equal entry per call.
	 */
	private Vector<MovieExtremes> m_oExVector = new Vector<MovieExtremes>();
	private Vector<IMovieListener> m_aoListener = new Vector<IMovieListener>();
	public static ExpApplicationRef m_oAMRef; //Application Manager Ref
	private ExpDate m_oCurrentMovieDate = null;
	/**
	 * Decides whether ApplyMovieExtremes registers or modifies; set by RegisterOnMovie and cleared
	 * by DeRegisterFromMovie.
	 */
	private boolean m_bRegistered = false;
	/**
	 * Starts with zero permits, so a waiter blocks until the system-time listener releases it or
	 * the wait times out.
	 */
	private static Semaphore m_oCurrentSystemTimeSemaphore = new Semaphore(0);
	private static ExpDate m_oCurrentSystemTime = null;

	//costruttore
	public AppManCommander(ExpApplicationRef oAMRef, ExpApplication oOwnerApp) {
		m_oAMRef = oAMRef;
		
		// A non-negative tick sets the movie date and notifies listeners in the order they were
		// added; a negative tick clears the date and notifies no one.
		oOwnerApp.AddListener(new ExpMessageListener(ExpMessageId.MovieTick.GetId()) {
			public void ProcMsg(ExpMessage msg) {
				if(msg instanceof ExpMessageForMovieTick){
					ExpMessageForMovieTick oMsgWLong = (ExpMessageForMovieTick)msg;
					int iTime = oMsgWLong.getInt();
					if (iTime >= 0) {
						m_oCurrentMovieDate = new ExpDate(iTime);
						for (IMovieListener oListener : m_aoListener)
							oListener.MovieTick(m_oCurrentMovieDate);
					}
					else
						m_oCurrentMovieDate = null;
				}
			}
		});
		oOwnerApp.AddListener(new ExpMessageListener(ExpMessageId.SystemTime.GetId(), m_oAMRef) {
			public void ProcMsg(ExpMessage msg) {
				if(msg instanceof ExpMessageWithInt){
					ExpMessageWithInt oMsgInt = (ExpMessageWithInt)msg;
					// The time is stored before release so that the waiting thread finds it set.
					m_oCurrentSystemTime = new ExpDate(oMsgInt.getInt());
					// aumento di uno per indicare la fine dell' attesa
					m_oCurrentSystemTimeSemaphore.release();
				}
			}
		});
	 }
	
	/**
	 * The first non-empty entry is copied, and each later one is merged into it by AddExtremes; an
	 * empty vector sends an empty MovieExtremes.
	 */
	private void SetMovieExtremes() throws ExpException {
		MovieExtremes oExtremes = new MovieExtremes();
		
		for (MovieExtremes oEx : m_oExVector)	{
			if (MovieExtremesTools.IsEmpty(oExtremes))	{
				oExtremes = new MovieExtremes(oEx.m_beginTime, oEx.m_endTime, oEx.m_step);
			}
			else {
				MovieExtremesTools.AddExtremes(oEx, oExtremes);
			}
		}
		
		ApplyMovieExtremes(oExtremes);		
	}

	/**
	 * Even with no extremes left, the empty result is still sent, which registers first if that
	 * has not happened yet.
	 */
	public void ClearMovieExtremes() throws ExpException {
		m_oExVector.clear();
		SetMovieExtremes();
	}

	private void ApplyMovieExtremes(MovieExtremes oExtremes) throws ExpException {
		if (m_bRegistered)
			ModifyMovieRegistration(oExtremes);
		else
			RegisterOnMovie(oExtremes);
	}
	
	private void RegisterOnMovie(MovieExtremes oExtremes) throws ExpException {
		MovieRegistrationSerializable oMovieReg =
			new MovieRegistrationSerializable( CProcesses.MyRef, oExtremes);
 		ExpMessageWithSerializable oMsg =
 			new ExpMessageWithSerializable(ExpMessageId.MovieRegistration.GetId(), 
 					CProcesses.MyRef, m_oAMRef, oMovieReg);
 		ExpApplication.SendMessage(oMsg);
 		// Set only after SendMessage returns, so if the send throws, the next change tries to
 		// register again.
 		m_bRegistered = true;
	}
	
	public void DeRegisterFromMovie() throws ExpException {
		ExpMessageWithApplicationRef oMsg = new ExpMessageWithApplicationRef(ExpMessageId.MovieDeRegistration.GetId(),
				CProcesses.MyRef, m_oAMRef, CProcesses.MyRef);
		ExpApplication.SendMessage(oMsg);
		// Cleared so that the next change to the extremes registers anew instead of modifying.
		m_bRegistered = false;
	}
 		
	private void ModifyMovieRegistration(MovieExtremes oExtremes) throws ExpException {
		if(oExtremes == null)
			throw new ExpException("ERRORE DI PROGRAMAZIONE: oExtremes == null in ModifyMovieRegistration");
			
		MovieRegistrationSerializable oMovieReg =
			new MovieRegistrationSerializable( CProcesses.MyRef, oExtremes);
 		ExpMessageWithSerializable oMsg =
 			new ExpMessageWithSerializable(ExpMessageId.ModifyMovieRegistration.GetId(), 
 					CProcesses.MyRef, m_oAMRef, oMovieReg);
 		ExpApplication.SendMessage(oMsg);
	}

	public void StopMovie() throws ExpException {
		ExpMessageWithApplicationRef oMsg = new ExpMessageWithApplicationRef(ExpMessageId.StopMovie.GetId(),
				CProcesses.MyRef, m_oAMRef, CProcesses.MyRef);
		ExpApplication.SendMessage(oMsg);
	}
 	
	/**
	 * Only the first entry equal by AreEquals is removed, and the break ends the loop at once
	 * after the removal; if no entry matches, the unchanged merge is still sent.
	 */
	public void SubtractMovieExtremes(MovieExtremes oExtremes)throws ExpException{
		for (MovieExtremes oEx : m_oExVector)	{
			if (MovieExtremesTools.AreEquals(oEx, oExtremes))	{
				m_oExVector.remove(oEx);
				break;
			}
		}
		SetMovieExtremes();
	}
	
	public void AddMovieExtremes(MovieExtremes oExtremes) throws ExpException{
		m_oExVector.add(oExtremes);
		SetMovieExtremes();
	}
	
	/**
	 * Null before the first tick and after a negative tick.
	 */
	public ExpDate GetCurrentMovieTime() {
		return m_oCurrentMovieDate;
	}
	
	public void AddMovieListener(IMovieListener oListener) {
		m_aoListener.add(oListener);
	}

	public void DoActionOnMovie(String sAction) 
	throws ExpException {
		ExpMessage oMsg = new ExpMessageWithString(ExpMessageId.DoActionOnMovie.GetId(),
				CProcesses.MyRef, m_oAMRef, sAction);
		ExpApplication.SendMessage(oMsg);
	}

	public void Close() 
	throws ExpException {
		ExpMessage oMsg = new ExpMessage(ExpMessageId.Exit.GetId(), CProcesses.MyRef, m_oAMRef);
		ExpApplication.SendMessage(oMsg);
	}

	/**
	 * Sends the request, then waits at most 5 seconds; the result of tryAcquire is not checked,
	 * and only a stored time that is still null raises an exception.
	 */
	public static ExpDate GetCurrentSystemTime() throws ExpException {
		ExpApplication.SendMessage(
			new ExpMessage(ExpMessageId.RequestSystemTime.GetId(), CProcesses.MyRef, m_oAMRef)
		);
		try {
			// attende al massimo 5 secondi prima del responso
			m_oCurrentSystemTimeSemaphore.tryAcquire(5, TimeUnit.SECONDS);
			// A fresh zero-permit semaphore keeps any extra release from letting the next request
			// pass without waiting.
			m_oCurrentSystemTimeSemaphore = new Semaphore(0);
			
			if (m_oCurrentSystemTime == null)
				throw new ExpException("Data di sistema non pervenuta");
			
			return new ExpDate(m_oCurrentSystemTime);
		} 
		catch (InterruptedException e) {
			throw new ExpException(e.getMessage());
		}
	}
	
	/**
	 * Compares the local clock with the manager's time, blocking for up to 5 seconds: a gap of
	 * 1800 gives true, while exactly 3600 gives false because the test is strict.
	 */
	public static boolean IsRealTime() throws ExpException {
		// consideriamo 1 ora di tolleranza
		if (Math.abs(ExpDate.Now().GetTime() - GetCurrentSystemTime().GetTime()) < 3600)
			return true;
		else
			return false;
	}

	/**
	 * Send failures are logged rather than thrown, so callers need no handling.
	 */
	public static void DisplayMessage(int iMode, String sText) {
		try {
			ExpMessageForShowText oMsgST = new ExpMessageForShowText(ExpMessageId.DisplayMessage.GetId(),
					CProcesses.MyRef, m_oAMRef, iMode, sText);
			ExpApplication.SendMessage(oMsgST);			
		} 
		catch (ExpException oEx) {
			O.log("Impossibile visualizzare messaggio: " + sText, oEx);
		}
	}

	/**
	 * Reads the localInstallation attribute of the installations root key and returns the fixed
	 * fallback name if the registry lookup throws.
	 */
	public static String GetLocalInstallationName() {
		CRegistryKey oKey;
		try {
			oKey = CRegistry.GetInstallationsRootKey();
			CRegistryAttribute oAttribute = oKey.GetAttribute("localInstallation");
			return oAttribute.m_value;
		} catch (ExpException e) {
			O.log(e);
		}
		return "CFS_ACROTEC";
	}
		
}
