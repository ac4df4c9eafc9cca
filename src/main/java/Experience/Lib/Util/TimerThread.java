/*
 * Shows the current date and time in a GUI label by sending a SetText command through
 * GUICommander. The constructor sends the text once straight away. run() then polls about every
 * second and resends only when the seconds field is zero, so the label changes once a minute.
 */
package Experience.Lib.Util;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.API.GUI.Commander.GUICommander;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.SerializableTypes.SerString;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/*******************************************************************************
 * Thread che aggiorna ogni minuto un'etichetta con data e ora correnti
 ******************************************************************************/
public class TimerThread extends Thread
{
    private ExpApplicationRef m_appRef;
    private String            m_label;
    
    public TimerThread(ExpApplicationRef ref, String label)
    {
        m_appRef = ref;
        m_label = label;
        
        //Accende l'orario
        try
        {
            SetDate(true);
        }
        catch (ExpException e)
        {
            e.printStackTrace();
        }
        
    }
    
    @Override
    public void run()
    {
        // With no application reference or no label, the thread returns at once without polling.
        if (!(m_appRef == null) && !(m_label == null))
        {
            try
            {
                // Runs until SetDate throws or the thread is interrupted; either exception ends
                // the loop after its stack trace is printed.
                for (;;)
                {
                    SetDate(false);
                    sleep(999);
                }
            }
            catch (ExpException e)
            {
                e.printStackTrace();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }
    
    private void SetDate(boolean force) throws ExpException
    {
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        // force skips the minute check; the constructor uses it for the first display.
        if (force || cal.get(Calendar.SECOND) == 0)
        {
            // Long date plus short time, in the default locale.
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG,
                    DateFormat.SHORT);
            SerString str = new SerString(df.format(cal.getTime()));
            GUICommander.SendCommand("SetText", str, m_appRef, m_label, true); 
        }
    }
    
}
