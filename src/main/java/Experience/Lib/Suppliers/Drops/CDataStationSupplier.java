/*
 * Looks up station records (StationAnag) in a database by name, code, region, district, basin,
 * geographic window or observation type, and lists basin names. Each lookup takes the same path:
 * openConnection from CDropsSupplier, one JDBC stored-procedure call per key with the observation
 * type's string as first input, GetValuesFromQuery mapping each row, and closeConnection in a
 * finally block. Query errors are logged, and the rows gathered so far are returned instead of
 * being thrown. Static members hold the LDAP connection string and use it to initialize the shared
 * registry.
 */
package Experience.Lib.Suppliers.Drops;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Questa classe riceve e processa tutte le richieste di ricerca di DataStation (Pluviometri) sull'area
 * di interesse (richiesta di base).
 *
 */
public class CDataStationSupplier extends CDropsSupplier {

    /////////////////////////////////////////////////////////
    // globali
    /////////////////////////////////////////////////////////
    static boolean m_bRegistryInitialized = false;
    /**
     * Connection string passed to CRegistry.Init. SetLdapServer replaces it, and main may override
     * it from its first argument or the exp.registry system property. Because it is static, a
     * change is seen by every later InitializeRegistry or main call in the process.
     */
    public static String LDAPConnectionString = "ldap://203.0.113.19:389|cn=admin,dc=experience|PASSWORD_PLACEHOLDER";

    /**
     * Default constructor.
     *
     * @throws ExpException if the base supplier can't be initialized
     */
    public CDataStationSupplier() throws ExpException {
    }


    /**
     * Estraggo i valori e li metto in un stationAnag
     *
     * @param oResult
     * @return
     * @throws java.sql.SQLException
     */
    @SuppressWarnings("deprecation")
    private StationAnag GetValuesFromQuery(ResultSet oResult) throws SQLException {
        StationAnag myData = null;

        try {
            myData = new StationAnag();

            // Coordinates are stored as integers in ten-thousandths of a degree, the inverse of
            // the scaling in GetByArea: a cLat of 451234 becomes 45.1234, within float precision.
            myData.m_fLat = (float) (((float) oResult.getInt("cLat")) / 10000.0);
            myData.m_fLon = (float) (((float) oResult.getInt("cLon")) / 10000.0);

            myData.m_iAltitude = oResult.getInt("cAlt");
            // The station id is not among the columns read, so every record built here carries 0.
            myData.m_iStationId = 0;
            myData.m_sCity = oResult.getString("cComune");
            myData.m_sCode = oResult.getString("cGn");
            myData.m_sDistrict = oResult.getString("cProv");
            myData.m_sName = oResult.getString("cName");
            myData.m_sNation = oResult.getString("cNation");
            myData.m_sRegion = oResult.getString("cRegion");

            return myData;

        } catch (SQLException exc) {
            myData = null;

            // A failed column read, such as a missing column name, is rethrown as a new
            // SQLException prefixed with this method's name. Only the original exception's text is
            // kept, not the exception as cause.
            throw new SQLException("CDataStationSupplier.GetValuesFromQuery: " + exc);
        }
    }
    // ///////////////////////////////////// GetByDataStationName /////////////////////////////////////


    /**
     * Cerco una stazione in base al suo nome
     *
     * @param sName   Nome della stazione.
     * @param Type    Observation type
     * @return vettore con i DataStation tovati.
     */
    public Vector<StationAnag> GetByDataStationName(String sName, EObservationType Type) throws Exception {
        // The result vector is created before the try so that both the normal path and the error
        // path return it. After a failure in mid-loop it holds the rows already mapped.
        Vector<StationAnag> retValue = new Vector<StationAnag>();

        StationAnag tmp = new StationAnag();

        try {
            // openConnection does not use its argument. It takes a connection from the base
            // supplier and switches it to the shared Catalog, so the finally block must close it
            // on every path.
            openConnection(m_sConnectionString);

            // JDBC escape syntax for a stored procedure with two inputs: the observation type's
            // string form, then the name to match. How names match is decided inside the
            // procedure.
            CallableStatement oQuery = m_oConnection.prepareCall("{call " +
                    "ACRO4_GetStationByName" + "(?,?)" +
                    "}");
            oQuery.setString(1, Type.getString());
            oQuery.setString(2, sName);

            ResultSet oResults = oQuery.executeQuery();
            while (oResults.next()) {
                tmp = GetValuesFromQuery(oResults);
                retValue.add(tmp);
            }
            return retValue;

        } catch (Exception oEx) {
            // Every exception, including one caused by a null Type or an SQL error, is logged
            // rather than thrown, so an empty vector can mean either no match or a failure.
            O.log(oEx);
            return retValue;
        } finally {
            // If closing fails, the exception thrown here replaces the value returned from try or
            // catch, which is why the method declares throws Exception.
            closeConnection();
        }
    }

    // ///////////////////////////////////// GetByDataStationNames /////////////////////////////////////


    /**
     * Get the stations with the given names.
     *
     * @param asName  Name of the station.
     * @param Type    Observation type
     * @return vettore con i DataStation trovati
     */
    public Vector<StationAnag> GetByDataStationNames(String[] asName, EObservationType Type) throws Exception {
        Vector<StationAnag> retValue = new Vector<StationAnag>();

        StationAnag tmp = new StationAnag();
        CallableStatement oQuery = null;

        try {
            openConnection(m_sConnectionString);

            // One procedure call per name, in array order, over the single open connection.
            // Results are appended, so a name given twice yields its stations twice, and an empty
            // array returns an empty vector after an open and a close.
            for (int iNames = 0; iNames < asName.length; iNames++) {
                oQuery = m_oConnection.prepareCall("{call " +
                        "ACRO4_GetStationByName" + "(?,?)" +
                        "}");
                oQuery.setString(1, Type.getString());
                oQuery.setString(2, asName[iNames]);

                ResultSet oResults = oQuery.executeQuery();
                while (oResults.next()) {
                    tmp = GetValuesFromQuery(oResults);
                    retValue.add(tmp);
                }
            }
            return retValue;
        } catch (Exception oEx) {
            // A failure on any name ends the loop, and the stations found for earlier names are
            // still returned.
            O.log(oEx);
            return retValue;
        } finally {
            closeConnection();
        }
    }

    // ///////////////////////////////////// ACRO4_GetByDataStationCode /////////////////////////////////////


    /**
     * Cerco una stazione in base al suo codice
     *
     * @param sCode   Code of the station.
     * @param Type    Observation type
     * @return vettore con i DataStation tovati.
     */
    public Vector<StationAnag> GetByDataStationCode(String sCode, EObservationType Type) throws Exception {
        Vector<StationAnag> retValue = new Vector<StationAnag>();

        StationAnag tmp = new StationAnag();

        try {
            openConnection(m_sConnectionString);

            // Same call shape as the name lookup but on the code procedure, with the code as the
            // second input.
            CallableStatement oQuery = m_oConnection.prepareCall("{call " +
                    "ACRO4_GetByDataStationCode" + "(?,?)" +
                    "}");
            oQuery.setString(1, Type.getString());
            oQuery.setString(2, sCode);

            ResultSet oResults = oQuery.executeQuery();
            while (oResults.next()) {
                tmp = GetValuesFromQuery(oResults);
                retValue.add(tmp);
            }
            return retValue;

        } catch (Exception oEx) {
            O.log(oEx);
            return retValue;
        } finally {
            closeConnection();
        }

    }

    // ///////////////////////////////////// GetByDataStationCodes /////////////////////////////////////

    /**
     * Cerco una stazione in base ai suoi codici
     *
     * @param asCodes Codes to search for.
     * @param Type    Observation type
     * @return vettore con i DataStation tovati.
     */
    public Vector<StationAnag> GetByDataStationCodes(String[] asCodes,
                                                     EObservationType Type) throws Exception {
        Vector<StationAnag> retValue = new Vector<StationAnag>();

        StationAnag tmp = new StationAnag();

        try {
            openConnection(m_sConnectionString);

            // Codes are looked up one at a time in array order and their results concatenated. As
            // with names, a failure on one code stops the loop and the earlier results are
            // returned.
            for (int iCodes = 0; iCodes < asCodes.length; iCodes++) {
                CallableStatement oQuery = m_oConnection.prepareCall("{call " +
                        "ACRO4_GetByDataStationCode" + "(?,?)" +
                        "}");
                oQuery.setString(1, Type.getString());
                oQuery.setString(2, asCodes[iCodes]);

                ResultSet oResults = oQuery.executeQuery();
                while (oResults.next()) {
                    tmp = GetValuesFromQuery(oResults);
                    retValue.add(tmp);
                }
            }

            return retValue;
        } catch (Exception oEx) {
            O.log(oEx);

            return retValue;
        } finally {
            closeConnection();
        }

    }

    // ///////////////////////////////////// ACRO4_GetByDataStationRegion /////////////////////////////////////


    /**
     * Locate all the stations in the given region.
     *
     * @param sRegion Region name to search for.
     * @param Type    Observation type
     * @return Vector with the stations.
     */
    public Vector<StationAnag> GetByRegion(String sRegion,
                                           EObservationType Type) throws Exception {
        Vector<StationAnag> retValue = new Vector<StationAnag>();

        StationAnag tmp = new StationAnag();

        try {
            openConnection(m_sConnectionString);

            // Region lookup. The region string goes to the procedure unchanged as the second
            // input.
            CallableStatement oQuery = m_oConnection.prepareCall("{call " +
                    "ACRO4_GetByDataStationRegion" + "(?,?)" +
                    "}");
            oQuery.setString(1, Type.getString());
            oQuery.setString(2, sRegion);

            ResultSet oResults = oQuery.executeQuery();
            while (oResults.next()) {
                tmp = GetValuesFromQuery(oResults);
                retValue.add(tmp);
            }
            return retValue;

        } catch (Exception oEx) {
            O.log(oEx);
            return retValue;
        } finally {
            closeConnection();
        }
    }

    // ///////////////////////////////////// ACRO4_GetByDataStationDistrict /////////////////////////////////////


    /**
     * Locate all the stations in the given district.
     *
     * @param sDistrict District to search.
     * @param Type      Observation type
     * @return Vector of stations.
     */
    public Vector<StationAnag> GetByDistrict(String sDistrict, EObservationType Type) throws Exception {
        Vector<StationAnag> retValue = new Vector<StationAnag>();

        StationAnag tmp = new StationAnag();

        try {
            openConnection(m_sConnectionString);

            // District lookup, with the same two inputs and the same error handling as the region
            // lookup.
            CallableStatement oQuery = m_oConnection.prepareCall("{call " +
                    "ACRO4_GetByDataStationDistrict" + "(?,?)" +
                    "}");
            oQuery.setString(1, Type.getString());
            oQuery.setString(2, sDistrict);

            ResultSet oResults = oQuery.executeQuery();
            while (oResults.next()) {
                tmp = GetValuesFromQuery(oResults);
                retValue.add(tmp);

            }
            return retValue;
        } catch (Exception oEx) {
            O.log(oEx);
            return retValue;
        } finally {
            closeConnection();
        }
    }

    // ///////////////////////////////////// ACRO4_GetByDataStationBasin /////////////////////////////////////


    /**
     * Locates the station in the given basin.
     *
     * @param sBasin Basin to search.
     * @param Type   Observation type
     * @return Vector of stations.
     */
    public Vector<StationAnag> GetByBasin(String sBasin, EObservationType Type) throws Exception {

        Vector<StationAnag> retValue = new Vector<StationAnag>();

        StationAnag tmp = new StationAnag();
        try {

            openConnection(m_sConnectionString);

            // Basin lookup. Names accepted here can be listed with GetBasinsList.
            CallableStatement oQuery = m_oConnection.prepareCall("{call " +
                    "ACRO4_GetByDataStationBasin" + "(?,?)" +
                    "}");
            oQuery.setString(1, Type.getString());
            oQuery.setString(2, sBasin);

            ResultSet oResults = oQuery.executeQuery();
            while (oResults.next()) {
                tmp = GetValuesFromQuery(oResults);
                retValue.add(tmp);

            }
            return retValue;
        } catch (Exception oEx) {
            O.log(oEx);
            return retValue;
        } finally {
            closeConnection();
        }

    }

    public Vector<StationAnag> GetByAlertZone(String sZone, EObservationType Observationtype) {
        Vector<StationAnag> retValue = new Vector<StationAnag>();
        return retValue;
    }

    // ///////////////////////////////////// ACRO4_GetByDataStationArea /////////////////////////////////////


    /**
     * Locates the stations inside the given geographical area.
     *
     * @param oArea Geographical window to search data stations into.
     * @param Type  Observation type
     * @return Vector of DataStation(s).
     */
    public Vector<StationAnag> GetByArea(GeoWindow oArea,
                                         EObservationType Type) throws Exception {
        Vector<StationAnag> retValue = new Vector<StationAnag>();

        StationAnag tmp = new StationAnag();

        try {
            openConnection(m_sConnectionString);

            // Five inputs: the type, then the bottom, top, left and right bounds, each scaled to
            // the integer ten-thousandths of a degree that GetValuesFromQuery divides back.
            CallableStatement oQuery = m_oConnection.prepareCall("{call " +
                    "ACRO4_GetByDataStationArea" + "(?,?,?,?,?)" +
                    "}");
            oQuery.setString(1, Type.getString());
            // With a window from 36 to 46 latitude and 6 to 18 longitude, the procedure receives
            // 360000, 460000, 60000 and 180000. The int cast truncates toward zero, so digits past
            // the fourth decimal are dropped.
            oQuery.setInt(2, (int) (oArea.getLatitudeBottom() * 10000));
            oQuery.setInt(3, (int) (oArea.getLatitudeTop() * 10000));
            oQuery.setInt(4, (int) (oArea.getLongitudeLeft() * 10000));
            oQuery.setInt(5, (int) (oArea.getLongitudeRight() * 10000));

            ResultSet oResults = oQuery.executeQuery();
            while (oResults.next()) {
                tmp = GetValuesFromQuery(oResults);
                retValue.add(tmp);

            }
            return retValue;
        } catch (Exception oEx) {
            O.log(oEx);
            return retValue;
        } finally {
            closeConnection();
        }

    }

    // ///////////////////////////////////// GetAllStation /////////////////////////////////////


    /**
     * Gets all the stations that matches the given observation type.
     *
     * @param Type Observation type you are interested in.
     * @return Vector of stations.
     */
    public Vector<StationAnag> GetAllStation(EObservationType Type) {

        Vector<StationAnag> retValue = new Vector<StationAnag>();

        StationAnag tmp = new StationAnag();

        try {
            openConnection(m_sConnectionString);

            // Only one input, the type, so every station of that type is returned.
            CallableStatement oQuery = m_oConnection.prepareCall("{call " +
                    "ACRO4_GetAllStations" + "(?)" +
                    "}");
            oQuery.setString(1, Type.getString());

            ResultSet oResults = oQuery.executeQuery();
            while (oResults.next()) {
                tmp = GetValuesFromQuery(oResults);
                retValue.add(tmp);

            }
            return retValue;
        } catch (Exception oEx) {
            O.log(oEx);

        } finally {
            // Unlike the keyed lookups, a failure to close is logged here instead of propagating,
            // so this method declares no checked exception and always returns the vector.
            try {
                closeConnection();
            } catch (Exception oCloseEx) {
                O.log(oCloseEx);
            }
        }
        // Reached only after an exception, because the successful path returns from inside the
        // try.
        return retValue;
    }

    /**
     * Returns basin names from the cBacino column in the order the procedure yields them, without
     * filtering duplicates. Errors, including a failure to close, are logged, and the names read
     * so far are returned.
     */
    public Vector<String> GetBasinsList() {

        Vector<String> retValue = new Vector<String>();

        String sBasin;

        try {
            openConnection(m_sConnectionString);

            // The escape form without a parameter list calls the procedure with no arguments.
            CallableStatement oQuery = m_oConnection.prepareCall("{call " +
                    "ACRO4_GetBasinsList" +
                    "}");

            ResultSet oResults = oQuery.executeQuery();
            while (oResults.next()) {
                sBasin = oResults.getString("cBacino");
                retValue.add(sBasin);
            }
            return retValue;

        } catch (Exception oEx) {
            O.log(oEx);
        } finally {
            try {
                closeConnection();
            } catch (Exception oCloseEx) {
                O.log(oCloseEx);
            }
        }

        return retValue;
    }

    /**
     * Set the connection string for the LDAP server to be used to get all the connection parameters.
     *
     * @param sLdapServer Connection string
     */
    public static void SetLdapServer(String sLdapServer) {
        LDAPConnectionString = sLdapServer;
    }

    /**
     * Sets the process application reference and initializes CRegistry from LDAPConnectionString.
     * To use a server other than the default, call SetLdapServer first, since the static flag
     * makes later calls skip this setup.
     */
    public static void InitializeRegistry() {
        if (m_bRegistryInitialized == false) {
            try {
                CProcesses.MyRef = new ExpApplicationRef("host02.example", "1999");
                CRegistry.Init(LDAPConnectionString);
            } catch (ExpException e) {
                O.log("Eccezione nella Initialize Registry:");
                e.printStackTrace();
            }
            // The flag is raised after the attempt whether or not Init threw, so a failure is
            // reported only by the log line and the stack trace.
            m_bRegistryInitialized = true;
        }
    }

    /**
     * Main for execution tests.
     *
     * @param args
     * @throws ExpException
     */
    public static void main(String[] args) throws ExpException {
        CProcesses.MyRef = new ExpApplicationRef("host02.example", "1999");
        // Repeats the registry setup without the InitializeRegistry guard. The LDAP string comes
        // from the first argument, otherwise from the exp.registry system property, otherwise from
        // the current value.
        SetLdapServer(args.length > 0 ? args[0] : System.getProperty("exp.registry", LDAPConnectionString));
        CRegistry.Init(LDAPConnectionString);

    }

    /**
     * test Function for the GetByDataStationName
     *
     * @return
     */
    @SuppressWarnings("unchecked")
    private static boolean testCDataStationSupplier() {

        boolean retVal = false;

        // Finestra geografica

        Experience.Data.GeoRef.GeoWindow tmpGeo = new GeoWindow();
        tmpGeo.setLatitudeBottom(36F);
        tmpGeo.setLatitudeTop(46F);
        tmpGeo.setLongitudeLeft(6F);
        tmpGeo.setLongitudeRight(18F);

        Vector myDataStation = null;

        try {

            // Builds its own supplier, looks up stations by a sample name and logs the count and
            // each station name, numbered from 1.
            CDataStationSupplier oSupplier = new CDataStationSupplier();
            myDataStation = oSupplier.GetByDataStationName("Mure", EObservationType.Pluviometer);

            O.log("Sono stati trovati: " + myDataStation.size() + " record(s).");

            for (int i = 0; i < myDataStation.size(); i++)
                O.log(String.valueOf(i + 1) + ") " + ((StationAnag) myDataStation.elementAt(i)).m_sName);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return retVal;
    }


} // CDataStationSupplier
