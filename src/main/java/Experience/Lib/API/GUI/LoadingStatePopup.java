package Experience.Lib.API.GUI;

import Experience.Lib.API.ErrorSeverity;
import Experience.Lib.API.ExpFormsApplication.ExpDialogForm;
import Experience.Lib.API.GUI.Commander.ControlWithTextCommander;
import Experience.Lib.API.GUI.Commander.ProgressBarCommander;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.SerializableTypes.SerPoint;

import java.util.concurrent.Semaphore;

/**
 * Progress popup whose dialog runs on its own thread; the listener methods block until the form
 * controls exist.
 */
public class LoadingStatePopup extends ExpDialogForm implements ILoadingStatusListener
{
	private ControlWithTextCommander m_oLbl;
	private ProgressBarCommander m_oProgressBar;
	private int m_iNumSteps;
	private int m_iCurrentStep;
	/**
	 * Starts with no permits; the single release in InitializeForm (or in Show, when the dialog fails
	 * first) unblocks the first waiter.
	 */
	private Semaphore m_oSemaphore = new Semaphore(0,true);
	private boolean m_bInitialized = false;
	
	public LoadingStatePopup(IFormPopUpContainer container,String sGui) throws ExpException
	{
		super(container,sGui);

		m_iNumSteps = 1;
		m_iCurrentStep = 0;
		m_sTitle = "Caricamento dati";
	}
	
	/**
	 * Being synchronized, only one caller waits for the permit; later callers see the flag set and
	 * return at once. False when the dialog or its controls could not be obtained.
	 */
	private synchronized boolean WaitInitialization()
	{
		if (m_bInitialized)
			return m_oLbl != null && m_oProgressBar != null;
		
		try
		{
			m_oSemaphore.acquire();
		}
		catch (InterruptedException e)
		{
			m_oContainer.ManageError(e.getMessage(),ErrorSeverity.ERROR);
		}
		return m_oLbl != null && m_oProgressBar != null;
	}
	
	public void Show()
	{
		// ShowDialog is started on a separate thread so Show returns without blocking the caller.
		Thread oTask = new Thread()
		{
			public void run()
			{
				try
				{
					ShowDialog(600,100);
				}
				catch (ExpException e)
				{
					m_oContainer.ManageError(e,ErrorSeverity.ERROR);
				}
				finally
				{
					// A dialog that failed before InitializeForm must not leave the listener calls waiting.
					if (!m_bInitialized)
					{
						m_bInitialized = true;
						m_oSemaphore.release();
					}
				}
			}
		};
			
		oTask.start();
	}
	
	public void Reset()
	{
		if (!WaitInitialization())
			return;
		
		try
		{
			m_oLbl.SetText("");
			m_oProgressBar.SetLimits(new SerPoint(0,m_iNumSteps));
			m_iCurrentStep = 0;
			m_oProgressBar.SetPosition(m_iCurrentStep);
		}
		catch (ExpException e)
		{
			m_oContainer.ManageError(e,ErrorSeverity.ERROR);
		}
	}
	
	public void SetNumStep(int iNumSteps)
	{
		WaitInitialization();
		
		m_iNumSteps = iNumSteps;
		
		// Changing the step count resets the bar and label so position restarts at 0 against the
		// new limit.
		Reset();
	}
	
	public void StepBegin(String sMsg)
	{
		if (!WaitInitialization())
			return;

		try
		{		
			if (sMsg != null)
				m_oLbl.SetText(sMsg);
		}
		catch(ExpException e)
		{
			m_oContainer.ManageError(e,ErrorSeverity.ERROR);
		}
	}
	
	public void StepEnd(String sMsg)
	{
		if (!WaitInitialization())
			return;

		try
		{		
			// Extra StepEnd calls beyond the step count leave the bar at its maximum.
			if (m_iCurrentStep < m_iNumSteps)
			{
				m_iCurrentStep++;
				m_oProgressBar.SetPosition(m_iCurrentStep);
			}
			
			if (sMsg != null)
				m_oLbl.SetText(sMsg);
		}
		catch(ExpException e)
		{
			m_oContainer.ManageError(e,ErrorSeverity.ERROR);
		}
	}

	@Override
	protected void OnSetTag(Object oTag)
	{
	}

	@Override
	protected void InitializeForm() throws ExpException
	{
		try
		{
			m_oLbl = (ControlWithTextCommander) SafeGetControl("lblMsg",ControlWithTextCommander.class);
			m_oProgressBar = (ProgressBarCommander) SafeGetControl("pbProgress",ProgressBarCommander.class);
		}
		finally
		{
			m_bInitialized = true;
			m_oSemaphore.release();
		}
	}

	@Override
	protected void OnExit()
	{
	}
}
