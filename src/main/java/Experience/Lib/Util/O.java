/*
 * Writes timestamped log lines and stack traces to one shared PrintStream, which is standard
 * output unless a caller replaces oStream. The static log overloads go through a lazily created
 * singleton and are synchronized on the class, so their lines do not interleave with each other.
 * The instanceLog methods do the formatting. The overloads that take a Class append the class name
 * to the message before delegating.
 */
package Experience.Lib.Util;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ResourceBundle;

/**
 * <p>Classe incaricata di eseguire output per i moduli dell'infrastruttura.</p>
 * <p>L'output puo' essere rediretto su vario tipo di stream (file, socket, comporta, ecc.)</p>
 * <p>Di default l'output e' sullo standard-output</p>
 * 
 */
public class O 
{   
    static O m_oInstance = null;
    /**
     * Read on every write, so assigning another stream redirects all later output.
     */
    public static PrintStream oStream = System.out;
    
    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static O getInstance()
    {
        if (m_oInstance == null)
        {
            m_oInstance = new O();
        }
        return m_oInstance;
    }
    
    //    Metodi statici
    public static synchronized void log(String sOutput)
    {
        O.getInstance().instanceLog(sOutput);
    }
    
    public static synchronized void log(Throwable oEx)
    {
        O.getInstance().instanceLog(oEx);
    }
    
    public static synchronized void log(Exception oEx)
    {
        O.getInstance().instanceLog(oEx);
    }
    
    public static synchronized void log(String sOutput, Throwable oEx)
    {
        O.getInstance().instanceLog(sOutput, oEx);
    }
    
    public static synchronized void log(String sOutput, Exception oEx)
    {
        O.getInstance().instanceLog(sOutput, oEx);
    }
    
    //  Metodi per istanze di oggetti
    public void instanceLog(String sOutput)
    {
        // Day/month and 24-hour time with milliseconds, e.g. "05/03 14:07:09.120 - message"; a new
        // formatter is built on each call.
        SimpleDateFormat oSimpleDateFormat = new SimpleDateFormat("dd/MM HH:mm:ss.SSS");
        oStream.println(oSimpleDateFormat.format(Calendar.getInstance().getTime()) + " - " + sOutput);
        oStream.flush();
    }
    
    public void instanceLog(Throwable oEx)
    {
        oEx.printStackTrace(oStream);
    }
    
    public void instanceLog(Exception oEx)
    {
        oEx.printStackTrace(oStream);
    }
    
    
    public void instanceLog(String sOutput, Throwable oEx)
    {
        // Prefixes the message with a 12-hour time and the canonical name of the first class in
        // the array returned by a reflective getClassContext call on ResourceBundle. If any step
        // of that lookup or call throws, the catch prints the bare message instead. The stack
        // trace follows in both cases.
        try
        {
            SimpleDateFormat oSimpleDateFormat = new SimpleDateFormat("hh:mm:ss.SSS");
            Method mMethod = ResourceBundle.class.getMethod("getClassContext" ,(Class<?>[])null);
            mMethod.setAccessible(true);
            Class[] aoClassesOnStack =(Class[])mMethod.invoke(null, (Object[])null);                
            oStream.println(oSimpleDateFormat.format(Calendar.getInstance().getTime()) + " - [" + aoClassesOnStack[0].getCanonicalName() + "] - " + sOutput);
            oEx.printStackTrace(oStream);
        }
        catch(Exception oMyEx)
        {
            // Si verifica se dovessero dare problemi le chiamate di reflection su ResourceBoundle
            oStream.println(sOutput);
            oEx.printStackTrace(oStream);
        }
    }
    
    /**
     * Same output as the Throwable overload; Exception arguments bind here because it is the more
     * specific type.
     */
    public void instanceLog(String sOutput, Exception oEx)
    {
        try
        {
            SimpleDateFormat oSimpleDateFormat = new SimpleDateFormat("hh:mm:ss.SSS");
            Method mMethod = ResourceBundle.class.getMethod("getClassContext" ,(Class<?>[])null);
            mMethod.setAccessible(true);
            Class[] aoClassesOnStack =(Class[])mMethod.invoke(null, (Object[])null);
            oStream.println(oSimpleDateFormat.format(Calendar.getInstance().getTime()) + " - [" + aoClassesOnStack[0].getCanonicalName() + "] - " + sOutput);
            oEx.printStackTrace(oStream);
        }
        catch(Exception oMyEx)
        {
            // Si verifica se dovessero dare problemi le chiamate di reflection su ResourceBoundle
            oStream.println(sOutput);
            oEx.printStackTrace(oStream);
        }
    }
    
    // Metodi di convenienza con l'aggiunta del nome della classe passata in ingresso
    public static void log(String sOutput, Class oClass)
    {
        // Appends the class's binary name, e.g. "started - a.b.C", then calls the synchronized
        // String overload.
        sOutput += " - " + oClass.getName();
        O.log(sOutput);
    }
    
    public static void log(String sOutput, Throwable oEx, Class oClass)
    {
        sOutput += " - " + oClass.getName();
        O.log(sOutput, oEx);
    }
    
    public static void log(String sOutput, Exception oEx, Class oClass)
    {
        sOutput += " - " + oClass.getName();
        O.log(sOutput, oEx);
    }
}
