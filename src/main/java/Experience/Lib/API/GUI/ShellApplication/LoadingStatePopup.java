/*
 * Shows a progress bar and caption while work runs, with a set of components disabled. Show resets
 * the bar to 0..iNumStep and disables them, Step advances the bar on the Swing event thread, and
 * Close re-enables them and hides the window. The static Invoke runs tasks on background threads
 * one at a time.
 */
package Experience.Lib.API.GUI.ShellApplication;

import Experience.Lib.Util.O;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class LoadingStatePopup extends JFrame 
{ 
	private JProgressBar m_oProgressBar = new JProgressBar();
	private JLabel       m_oLabel       = new JLabel();
	private Component[]  m_aoDependents;
    /**
     * Shared by all instances, so Invoke orders tasks across the whole class.
     */
    private static Thread     m_oThread = null;
	
	public LoadingStatePopup(Component[] aoDependents)
	{	
		m_aoDependents = aoDependents;
		// Inizializza la progress bar
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(m_oProgressBar, BorderLayout.CENTER);
        getContentPane().add(m_oLabel,BorderLayout.SOUTH);
	}

	public void Show(int iNumStep, String sText) 
	{
        O.log("Mostro popup di caricamento");

        m_oProgressBar.setMinimum(0);
        m_oProgressBar.setValue(0);
    	m_oProgressBar.setMaximum(iNumStep);
    	m_oProgressBar.setPreferredSize(new Dimension(400,50));
        setTitle(sText);
        m_oLabel.setText(sText);
        pack();
        setDependentsEnabled(false);
        setVisible(true);
        
   	}

	private void setDependentsEnabled(boolean bEn)
	{
		// A null dependents array means nothing is enabled or disabled.
		if (m_aoDependents != null)
			for(Component o : m_aoDependents)
				o.setEnabled(bEn);
	}
    public void Close() 
    {
        O.log("Nascondo popup di caricamento");
        setDependentsEnabled(true);
        setVisible(false);
    }

    public void Step(final String sText) 
    {
        // Visibility is checked on the calling thread, so steps sent before Show or after Close
        // are dropped.
        if (isVisible()) 
        {
	        SwingUtilities.invokeLater(new Runnable(){
	            public void run() 
	            {
                    int iValue = m_oProgressBar.getValue();
                	// At the maximum the count wraps: with iNumStep 3 and a value of 3, the value
                	// restarts at 0 and becomes 1.
                	if (iValue >= m_oProgressBar.getMaximum())
                		iValue = m_oProgressBar.getMinimum();
	            	m_oProgressBar.setValue(iValue + 1);
	                
	                // A null text keeps the current caption.
	                if(sText !=null)
	                	m_oLabel.setText(sText);
	            }
	        });
        }
    }

    public static void Invoke(Runnable oTask)
    {
    	try
    	{
    		// A previous task that is still running is joined first, so the caller blocks until it
    		// ends before the new one starts.
    		if (m_oThread != null && m_oThread.isAlive())
    		{
    			O.log("Attendo terminazione popup precedente");
    			m_oThread.join();
    			m_oThread = null;
    		}
    		m_oThread = new Thread(oTask);
    		m_oThread.start();
    	}
		catch (InterruptedException e) 
    	{
			// If interrupted while waiting, the new task is not started.
			m_oThread = null;
			O.log(e);
		}
    }
}
