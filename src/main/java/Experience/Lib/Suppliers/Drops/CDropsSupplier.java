/*
 * Base class for database-backed suppliers. Each instance holds one JDBC connection, opened from
 * the connection source inherited from CubeSupplier and switched to a process-wide catalog.
 * Subclasses call openConnection, run stored procedures on m_oConnection, then call
 * closeConnection in finally. Because one field is shared, calls on a single instance must not
 * overlap. A static helper fetches a service reference string from a local line-based socket
 * service.
 */
package Experience.Lib.Suppliers.Drops;

import Experience.Data.DBServerDrivers;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Suppliers.Data.CubeSupplier;
import Experience.Lib.Util.O;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;

public class CDropsSupplier extends CubeSupplier implements IDropsSupplier {

    // connection status
    protected boolean m_bConnected;
    // connection object
    protected Connection m_oConnection;
    // connection string
    public String m_sConnectionString = "";

    /**
     * Process-wide catalog applied to every newly opened connection. SetCatalog changes it for all
     * instances from their next openConnection on.
     */
    public static String Catalog = "VITORCHIANO";

    public static void SetCatalog(String sCatalog) {
        Catalog = sCatalog;
    }


    /**
     * Uses the registry key GFSSupplier for the base supplier.
     */
    public CDropsSupplier() throws ExpException {
        super("GFSSupplier");
    }

    public CDropsSupplier(DBServerDrivers eDriver) throws ExpException {
        super("GFSSupplier", eDriver);

    }

    public CDropsSupplier(String sKey, DBServerDrivers eDriver) throws ExpException {
        super(sKey, eDriver);

    }

    /**
     * Initialize the class
     *
     * @param sKey Registry name
     */
    public CDropsSupplier(String sKey) throws ExpException {
        super(sKey);
    }


    // ///////////////////////////////////// openConnection /////////////////////////////////////
    public void openConnection(String sConnectionString) throws Exception {

        try {

            // The sConnectionString argument is not read. The connection comes from
            // m_oDBConnection in the base class.
            m_oConnection = m_oDBConnection.GetConnection();

            m_oConnection.setCatalog(Catalog);

            m_bConnected = true;


        } catch (SQLException e) {

            // On failure both fields are reset, so a following closeConnection does nothing. The
            // error is rethrown wrapped, with the SQLException as its cause.
            m_oConnection = null;
            m_bConnected = false;

            O.log("SqlDataHanlder.openConnection: Error opening the connection.");

            O.log(e);

            throw new Exception("SqlDataHanlder.openConnection: Error opening the connection.", e);
        }

    } // openConnection

    // ///////////////////////////////////// closeConnection /////////////////////////////////////
    public void closeConnection() throws Exception {

        try {

            // The connected flag keeps close from being called on a connection that never opened
            // or was already closed. If close throws, the fields stay set and the wrapped
            // exception propagates.
            if (m_bConnected)
                m_oConnection.close();

            m_oConnection = null;
            m_bConnected = false;

        } catch (SQLException e) {
            throw new Exception("SqlDataHanlder.closeConnection: Error closing the connection.", e);
        }
    } // closeConnection


    /**
     * Sends the service id as one line to a fixed local port and reads the reply byte by byte up
     * to the first carriage return, skipping line feeds; nothing after that byte is read. If the
     * stream ends first, or on an I/O error, which is printed rather than thrown, the initial
     * value of sIor is returned.
     */
    public static String GetServiceIOR(String sServiceId) {
        String sIor = "";

        try {
            O.log("ExpDropsServer Richiedo IOR del servizio = " + sServiceId);

            Socket oSocket = new Socket("127.0.0.1", 1922);

            PrintStream oOutPrintStream = new PrintStream(oSocket.getOutputStream());

            InputStream oInputStream = oSocket.getInputStream();

            oOutPrintStream.println(sServiceId);

            int iReceivedByte = -1;

            ByteArrayOutputStream abCommand = new ByteArrayOutputStream();

            // executing commands
            while (((iReceivedByte = oInputStream.read()) > -1)) {
                // carriage return
                if (iReceivedByte == 13) {
                    // The collected bytes are turned into text using the platform default charset.
                    sIor = abCommand.toString();
                    O.log("ExpDropsServer Restituisco l'IOR = " + sIor);
                    break;
                }
                // if a new line character is received ignore it
                else if (iReceivedByte == 10) {
                }
                // otherwise store the byte among the ones that compound the command name
                // note that the new line character is ignored
                else
                    abCommand.write(iReceivedByte);
            }

            oSocket.close();

        } catch (UnknownHostException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        }

        return sIor;
    }


} // CDropsSupplier
