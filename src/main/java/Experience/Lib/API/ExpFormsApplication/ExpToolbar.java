/*
 * Keeps a list of toolbar listeners and passes each toolbar command string to all of them, in the
 * order they were registered.
 */
package Experience.Lib.API.ExpFormsApplication;

import java.util.Vector;

public class ExpToolbar extends ExpForm
{
    Vector<IExpFormsToolbarListener> m_aoListeners = new Vector<IExpFormsToolbarListener>();
    
	/**
	 * There is no duplicate check, so a listener added twice is notified twice.
	 */
	public void AddListener(IExpFormsToolbarListener oListener)
	{
 		m_aoListeners.add(oListener);
	}
	/**
	 * Vector.remove(Object) drops only the first matching entry.
	 */
	public void RemoveListener(IExpFormsToolbarListener oListener)
	{
		if(m_aoListeners.contains(oListener))
		{
			m_aoListeners.remove(oListener);
		}
	}
	
	protected Vector<IExpFormsToolbarListener> GetListeners()
	{
			return m_aoListeners;
	}
	protected void  NotifyToolbarEvent(String sEvent)
	{
 		// Null entries are skipped rather than failing the whole loop.
 		for(int iListeners = 0; iListeners < m_aoListeners.size(); iListeners++)
		{
 			IExpFormsToolbarListener oListener = m_aoListeners.get(iListeners);
			if(oListener != null)
			{
	  			oListener.OnToolbarCommmand(sEvent);
			}
		}
	}
     
    
}
