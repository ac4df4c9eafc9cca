package Experience.Lib.Util.ExpDropsClient;

import Experience.Lib.Suppliers.Drops.SrvDROPS;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * @brief Simple class to connect to a DROPS Registry server
 * You may use that class to retrieve an IOR from a DROPS Registry.
 * Simply call the GetServiceIOR(String) method to retrieve the IOR
 * of the requested service.
 * @sa Suppliers.DROPS.SrvDROPS
 * @ingroup ExpProxy
 */
public class ExpDropsClient {

    private boolean m_bVerbose = false;

    /**
     * Starts from the default port; only the two-argument constructor replaces it.
     */
    private int m_iPort = SrvDROPS.getPortExpDropsApp();
    private String m_sServer;

    /**
     * Richiede informazioni esplicitamente sul server e sulla porta indicati.
     * /param sExpServer come "localhost",...
     */
    public ExpDropsClient(String sExpServer, int iPort) {
        m_iPort = iPort;
        m_sServer = sExpServer;
    }

    /**
     * Richiede informazioni al server indicato usando la default port
     * /param sExpServer come "localhost",...
     */
    public ExpDropsClient(String sExpServer) {
        m_sServer = sExpServer;
    }

    /** Get the Service IOR */
    public String GetServiceIOR(String sServiceId)  {
        return getIORFromServer(sServiceId);
    }

    /** Enable Verbose Mode */
    public void enableVerboseMode() {
        m_bVerbose = true;
    }

    public void disableVerboseMode() {
        m_bVerbose = false;
    }

    /**
     * The real function which interacts with the Server !
     * /return l'IOR del Servizio in oggetto POA, null in caso di errore.
     */
    protected String getIORFromServer(String sServiceId) {
        // Stays empty if the stream ends before any carriage return, so a closed connection
        // returns "" rather than null.
        String sIor = "";
        try {
            if (m_bVerbose) {
                System.out.println("Richiesto IOR del Servizio " + sServiceId);
                System.out.println("Mi connetto all'indirizzo " + m_sServer + ":"
                                   + m_iPort);
            }

            Socket oSocket = new Socket(m_sServer, m_iPort);
            PrintStream oOutPrintStream = new PrintStream(oSocket.getOutputStream());
            InputStream oInputStream = oSocket.getInputStream();

            // The request is the service id ended by a single carriage return, with no line feed.
            oOutPrintStream.print(sServiceId);
            oOutPrintStream.write('\r');
            oOutPrintStream.flush();

            // The reply ends at the first carriage return; line feeds are skipped
            ByteArrayOutputStream abCommand = new ByteArrayOutputStream();
            int iReceivedByte;
            // Reads one byte at a time so that nothing past the terminating carriage return is
            // consumed.
            while ((iReceivedByte = oInputStream.read()) > -1) {
                if (iReceivedByte == '\r') {
                    // Bytes are decoded with the platform default charset.
                    sIor = abCommand.toString();
                    break;
                } else if (iReceivedByte != '\n') {
                    abCommand.write(iReceivedByte);
                }
            }

            // Not reached when a read or write throws, so the socket stays open on that path.
            oSocket.close();

            if (m_bVerbose) {
                System.out.println("Trovato l'IOR: " + sIor);
            }

            return sIor;
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null only on a failure to resolve or talk to the host; an empty reply gives "".
        return null;
    }

}
