/*
 * Fetches CORBA IOR strings from a remote log by running a grep over ssh once, in the constructor,
 * and keeps a map from servant name to IOR for lookups. The constructor reads the command's output
 * line by line and extracts a servant name and its IOR from each line. It stores the map only
 * after the process has exited, and GetIOR then only reads that map.
 */
package Experience.Lib.Util;

import Experience.Lib.Exceptions.ExpException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.TreeMap;

/**
 * <p>Esegue il retrieve degli IOR dal log di sistema dello DataServer.</p>
 *         
 */
public class IORsGetter 
{
    /**
     * Formatted with the log path; the remote side keeps only lines containing both "IOR:" and
     * "Pubblicato".
     */
    private final String sRemoteCommand = "grep IOR: %s | grep Pubblicato";
    private final String sBeforeServantName = "Pubblicato servente ";
    private final String sAfterServantName = ":";
    /**
     * Default log path, replaced when the constructor receives a non-null one.
     */
    private String m_sExperienceLogFile = "/var/log/experience/experience.log";
    private String m_sSshFullPath;
    private String m_sHost;
    private TreeMap<String, String> m_map = null;
        
    public IORsGetter (final String sSshFullPath, String sHost, String sExperienceLogFile) throws ExpException
    {
        m_sHost = sHost;
        m_sSshFullPath = sSshFullPath;
        if (sExperienceLogFile != null)
            m_sExperienceLogFile = sExperienceLogFile;
        
        // The arguments are the ssh binary, the host, and then the whole remote command as one
        // argument.
        ProcessBuilder pb = new ProcessBuilder(m_sSshFullPath, m_sHost, String.format(sRemoteCommand, m_sExperienceLogFile));
        
        try
        {
            final TreeMap<String, String> map = new TreeMap<String, String>();
            
            Process pr = pb.start();
            final InputStream sshInputStream = pr.getInputStream();
            final InputStream sshErrorStream = pr.getErrorStream();
            // The anonymous Thread's run() is called directly rather than through start(). The
            // reading therefore happens on the constructor's own thread, and the map is complete
            // before waitFor.
            new Thread()
            {
                @Override
                public void run()
                {
                    BufferedReader br = new BufferedReader(new InputStreamReader(sshInputStream));
                    String sLine = null;
                    try
                    {
                        while((sLine = br.readLine()) != null)
                        {
                            // The IOR is everything from "IOR:" to the end of the line. The
                            // servant name is the text after "Pubblicato servente " up to the next
                            // colon, so "...Pubblicato servente Clock: IOR:00ab" maps "Clock" to
                            // "IOR:00ab".
                            String sIOR = sLine.substring(sLine.indexOf("IOR:"));
                            
                            int indexBeforeServantName = sLine.indexOf(sBeforeServantName);
                            int lengthBeforeServantName = sBeforeServantName.length();
                            String sStartingWithServantName = sLine.substring(indexBeforeServantName + lengthBeforeServantName);
                            String sServantName = sStartingWithServantName.substring(0, sStartingWithServantName.indexOf(sAfterServantName));
                            
                            // A servant listed more than once keeps the IOR from its last line.
                            map.put(sServantName, sIOR);
                        }
                        br.close();
                    } 
                    catch (IOException e) {e.printStackTrace();}
                    
                }
                           
            }.run();

            pr.waitFor();
            sshInputStream.close();
            sshErrorStream.close();

            m_map = map;
        }

        catch (InterruptedException e) {e.printStackTrace();throw new ExpException(e.toString());}
        catch (IOException e) {e.printStackTrace();throw new ExpException(e.toString());}
    }
    
    /**
     * <p>Restituisce la stringa corrispondente all'IOR richiesto.</p> 
     * 
     * @param sServiceName Nome del servizio richiesto (() - <NomeServizio> - ()).
     * @return Stringa corrispondente all'IOR richiesto.
     */
    public String GetIOR(String sServiceName)
    {
        // Exact, case-sensitive key lookup; returns null for a name not found in the log.
        return m_map.get(sServiceName);
    }
 
    
}
