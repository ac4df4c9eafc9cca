/*
 * Reads and writes expectation data through stored procedures on a MySQL connection opened via the
 * inherited DB connection object. Each read either takes an explicit daylight-saving flag or first
 * derives one by comparing the current hour in Rome with the hour in GMT. The worker methods then
 * open or reuse the shared connection with the shared catalog, call one procedure, and map rows
 * into CExpectation objects or strings. They close the statement in a finally block. Exceptions
 * are printed, not thrown, so callers get an empty or partly filled list, or a default value.
 */
package Experience.Lib.Suppliers;

import Experience.Data.DBServerDrivers;
import Experience.Lib.API.CExpectation;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Suppliers.Data.DBSupplier;
import Experience.Lib.Util.O;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Vector;

public class ExpectationSupplier extends DBSupplier {

    /**
     * openConnection sets these two fields together, and clears both together when it fails. Every
     * query method reads m_oConnection right after openConnection returns.
     */
    protected boolean m_bConnected;
    protected Connection m_oConnection;

    /**
     * Passes the connection string to DBSupplier, then asks the inherited connection object to
     * open with the MySql driver. Any exception raised there is printed and construction still
     * completes.
     */
    public ExpectationSupplier(String sConnectionString) throws ExpException {
    	super(sConnectionString);
    	try {
    		m_oDBConnection.OpenConnection(DBServerDrivers.MySql);
		} catch (Exception oExc) {
			oExc.printStackTrace();
		}
    }

    public String m_sConnectionString = "";

    /**
     * Shared by every instance. openConnection applies it with setCatalog only when it fetches a
     * connection. A SetCatalog call therefore affects only connections fetched afterwards, not one
     * already open and being reused.
     */
    public static String Catalog = "XQuality";

    public static void SetCatalog(String sCatalog){
    	ExpectationSupplier.Catalog = sCatalog;
    }

    /**
     * The argument is ignored; once m_bConnected is true later calls return at once and keep the
     * same connection and catalog, until the driver reports that connection closed.
     */
    public void openConnection(String sConnectionString) throws Exception {
        // Short-circuit evaluation keeps isClosed from being called on the null connection before
        // the first successful open.
        if (m_bConnected && !m_oConnection.isClosed()) {
            return;
        }

        try {
            m_oConnection = m_oDBConnection.GetConnection();
            m_oConnection.setCatalog(Catalog);
            m_bConnected = true;

        } catch (SQLException e) {
            // Resetting both fields makes the next call try again from the start. The SQLException
            // is kept as the cause of the thrown Exception.
            m_oConnection = null;
            m_bConnected = false;
            O.log("SqlDataHanlder.openConnection: Error opening the connection.");
            O.log(e);
            throw new Exception("SqlDataHanlder.openConnection: Error opening the connection.", e);

        }
    }

    public void closeConnection() throws Exception {
    }
    
    /**
     * Derives the daylight-saving flag for the current moment, then queries by time range alone,
     * sending null for all three text filters.
     */
    public Vector<CExpectation> GetExpectationsByTime(Time oFromTime, Time oToTime) {
		int iOraLegale = 0;
		Calendar oCalendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Rome"));
		int iOraLocale = oCalendar.get(Calendar.HOUR_OF_DAY);
		// Changing the zone on the same Calendar rereads the same instant in GMT. For example, at
		// 01:00 Rome time in summer, GMT reads 23, and (1 - 23 + 24) % 24 = 2 sets the flag to 1.
		// In winter the offset is 1, so the flag stays 0.
		oCalendar.setTimeZone(TimeZone.getTimeZone("GMT0"));
		int iOraGMT = oCalendar.get(Calendar.HOUR_OF_DAY);
		// Rome is two hours ahead of GMT during daylight saving time
		if ((iOraLocale - iOraGMT + 24) % 24 == 2){
			iOraLegale = 1;
			O.log("EXPECTATIONSUPPLIER.GetExpectationsByTime: imposto OraLegale = true");
		}else
			O.log("EXPECTATIONSUPPLIER.GetExpectationsByTime: imposto OraLegale = false");
		
		return GetExpectationsByFilters(oFromTime, oToTime, iOraLegale, null, null, null);
	}
    
    /**
     * Sets the flag with the same hour comparison as GetExpectationsByTime, then forwards the
     * three text filters unchanged to the overload below.
     */
    public Vector<CExpectation> GetExpectationsByFilters(Time oFromTime, Time oToTime, 
    		String sTipoDato, String sTipoOperativita, String sIstanza) {
    	int iOraLegale = 0;
		Calendar oCalendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Rome"));
		int iOraLocale = oCalendar.get(Calendar.HOUR_OF_DAY);
		oCalendar.setTimeZone(TimeZone.getTimeZone("GMT0"));
		int iOraGMT = oCalendar.get(Calendar.HOUR_OF_DAY);
		// Rome is two hours ahead of GMT during daylight saving time
		if ((iOraLocale - iOraGMT + 24) % 24 == 2){
			iOraLegale = 1;
			O.log("EXPECTATIONSUPPLIER.GetExpectationsByTime: imposto OraLegale = true");
		}else
			O.log("EXPECTATIONSUPPLIER.GetExpectationsByTime: imposto OraLegale = false");
		
		return GetExpectationsByFilters(oFromTime, oToTime, iOraLegale, 
				sTipoDato, sTipoOperativita, sIstanza);
	}

    /**
     * Calls sp_Aspettative_ReadByFilters with the time range, the flag and three filters, and
     * builds one CExpectation per row. Whatever has been collected is returned, even when an
     * exception stops the loop early.
     */
    public Vector<CExpectation> GetExpectationsByFilters(Time oFromTime, Time oToTime, int iOraLegale, 
    		String sTipoDato, String sTipoOperativita, String sIstanza) {
        Vector<CExpectation> aoRetList = new Vector<CExpectation>();

        ResultSet oRs = null;
        CallableStatement oStatement = null;
        try {
            openConnection("");
            oStatement = m_oConnection.prepareCall("{ call sp_Aspettative_ReadByFilters(?,?,?,?,?,?) }");

            // Clamps the flag to 0 or 1, so 5 is sent as 1 and -3 as 0.
            if (iOraLegale < 0)
            	iOraLegale = 0;
            if (iOraLegale > 1)
            	iOraLegale = 1;
            oStatement.setTime(1, oFromTime);
            oStatement.setTime(2, oToTime);
            oStatement.setInt(3, iOraLegale);
            // An empty filter string is sent as SQL NULL, exactly like a null argument. The same
            // applies to each of the three filters.
            if (sTipoDato!= null && sTipoDato.length()==0)
            	sTipoDato = null;
            oStatement.setString(4, sTipoDato);
            if (sTipoOperativita!= null && sTipoOperativita.length()==0)
            	sTipoOperativita = null;
            oStatement.setString(5, sTipoOperativita);
            if (sIstanza!= null && sIstanza.length()==0)
            	sIstanza = null;
            oStatement.setString(6, sIstanza);
            
            oStatement.execute();
            // The call runs through execute, so its rows come from getResultSet. By JDBC rules
            // that is null when the first result is not a result set. The next() call then throws
            // into the catch, and an empty list comes back.
            oRs = oStatement.getResultSet();
            while (oRs.next()) {
            	CExpectation oExpectation = new CExpectation();
                oExpectation.m_iExpectationId = oRs.getInt("IdAspettativa");
                oExpectation.m_sTipoDato = oRs.getString("TipoDato");
                oExpectation.m_sCentroFunzionaleOrigine = oRs.getString("CentroFunzionaleOrigine");
                oExpectation.m_oOraAttesaLocale = oRs.getTime("OraAttesaLocale");
                oExpectation.m_sEventDescription = oRs.getString("DescrizioneAspettativa");
                oExpectation.m_oReferenceDateUTC = oRs.getTime("OraRiferimentoUTC");
                oExpectation.m_iReferenceDayUTCOffset = oRs.getInt("OffsetGiornoRiferimentoUTC");
                oExpectation.m_sTipoOperativita = oRs.getString("TipoOperativita");

                aoRetList.add(oExpectation);
            }
        } catch (Exception oEx) {
            oEx.printStackTrace();
        } finally {
            // Cleanup runs on success and on failure alike. Exceptions raised while closing are
            // printed, so the method still returns its list.
            try {
                if (oStatement != null) {
                    oStatement.close();
                }
                if (m_oConnection != null) {
                    closeConnection();
                }
            } catch (Exception oEx2) {
                oEx2.printStackTrace();
            }
        }
        return aoRetList;
    }


    /**
     * Derives the flag as GetExpectationsByTime does, and lists expectations with no time range or
     * text filter.
     */
    public Vector<CExpectation> GetExpectationsList() {
    	int iOraLegale = 0;
		Calendar oCalendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Rome"));
		int iOraLocale = oCalendar.get(Calendar.HOUR_OF_DAY);
		oCalendar.setTimeZone(TimeZone.getTimeZone("GMT0"));
		int iOraGMT = oCalendar.get(Calendar.HOUR_OF_DAY);
		// Rome is two hours ahead of GMT during daylight saving time
		if ((iOraLocale - iOraGMT + 24) % 24 == 2){
			iOraLegale = 1;
			O.log("EXPECTATIONSUPPLIER.GetExpectationsList: imposto OraLegale = true");
		}else
			O.log("EXPECTATIONSUPPLIER.GetExpectationsList: imposto OraLegale = false");
		
		return GetExpectationsList(iOraLegale);
	}
    /**
     * Calls sp_Aspettative_GetList with the clamped flag. It maps a different set of columns from
     * the filtered read, and it logs each row as it is added.
     */
    public Vector<CExpectation> GetExpectationsList(int iOraLegale) {
        Vector<CExpectation> aoRetList = new Vector<CExpectation>();

        ResultSet oRs = null;
        CallableStatement oStatement = null;
        try {
            openConnection("");
            oStatement = m_oConnection.prepareCall("{call sp_Aspettative_GetList(?)}");
            if (iOraLegale < 0)
            	iOraLegale = 0;
            if (iOraLegale > 1)
            	iOraLegale = 1;
            oStatement.setInt(1, iOraLegale);

            oStatement.execute();
            oRs = oStatement.getResultSet();
            while (oRs.next()) {

            	CExpectation oExpectation = new CExpectation();
                oExpectation.m_sTipoDato = oRs.getString("TipoDato");
                oExpectation.m_sCentroFunzionaleOrigine = oRs.getString("CentroFunzionaleOrigine");
                oExpectation.m_oOraAttesaLocale = oRs.getTime("OraAttesaLocale");
                oExpectation.m_sEventDescription = oRs.getString("DescrizioneAspettativa");
                oExpectation.m_oReferenceDateUTC = oRs.getTime("OraRiferimentoUTC");
                oExpectation.m_iReferenceDayUTCOffset = oRs.getInt("OffsetGiornoRiferimentoUTC");
                oExpectation.m_oReferenceDateUTC = oRs.getTime("OraRiferimento");

                aoRetList.add(oExpectation);
                // A null OraAttesaLocale is logged as null.
                O.log("Added Aspettariva: "+oExpectation.m_iExpectationId + " Ora: " + oExpectation.m_oOraAttesaLocale);
            }
        } catch (Exception oEx) {
            oEx.printStackTrace();
        } finally {
            try {
                if (oStatement != null) {
                    oStatement.close();
                }
                if (m_oConnection != null) {
                    closeConnection();
                }
            } catch (Exception oEx2) {
                oEx2.printStackTrace();
            }
        }
        return aoRetList;
    }


    /**
     * Sends the entity id and text to sp_AspettativeLastControl_Update and returns JDBC execute's
     * flag. That flag is true only when the first result is a result set. It is therefore false
     * both after a plain update and after any caught failure.
     */
    public boolean SetLastControl(int iEntityId, String sLastControl) {
        boolean bReturn = false;
        CallableStatement oStatement = null;
        try {
            openConnection("");
            oStatement = m_oConnection.prepareCall("{ call sp_AspettativeLastControl_Update(?,?) }");

            oStatement.setInt(1, iEntityId);
            oStatement.setString(2, sLastControl);

            bReturn = oStatement.execute();
        } catch (Exception oEx) {
            oEx.printStackTrace();
        } finally {
            try {
                if (oStatement != null) {
                    oStatement.close();
                }
                if (m_oConnection != null) {
                    closeConnection();
                }
            } catch (Exception oEx2) {
                oEx2.printStackTrace();
            }
        }
        return bReturn;
    }

    public String GetLastControl() {
        // Returned unchanged when the procedure yields no rows or the call fails.
        String sReturn = "00;00;0000;00:00";
        ResultSet oRs = null;
        CallableStatement oStatement = null;
        try {
            openConnection("");
            oStatement = m_oConnection.prepareCall("{ call sp_AspettativeLastControl_Read() }");
            oRs = oStatement.executeQuery();
            // If several rows come back, the loop keeps the LastControl of the last one. A SQL
            // NULL in that column is returned as null rather than as the default.
            while (oRs.next()) {
                sReturn = oRs.getString("LastControl");
            }
        } catch (Exception oEx) {
            oEx.printStackTrace();
        } finally {
            try {
                if (oStatement != null) {
                    oStatement.close();
                }
                if (m_oConnection != null) {
                    closeConnection();
                }
            } catch (Exception oEx2) {
                oEx2.printStackTrace();
            }
        }
        return sReturn;
    }

	/**
	 * Derives the flag as GetExpectationsByTime does, then delegates to the overload.
	 */
	public Vector<String> GetElencoDati() {
		int iOraLegale = 0;
		Calendar oCalendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Rome"));
		int iOraLocale = oCalendar.get(Calendar.HOUR_OF_DAY);
		oCalendar.setTimeZone(TimeZone.getTimeZone("GMT0"));
		int iOraGMT = oCalendar.get(Calendar.HOUR_OF_DAY);
		// Rome is two hours ahead of GMT during daylight saving time
		if ((iOraLocale - iOraGMT + 24) % 24 == 2){
			iOraLegale = 1;
			O.log("EXPECTATIONSUPPLIER.GetElencoDati: imposto OraLegale = true");
		}else
			O.log("EXPECTATIONSUPPLIER.GetElencoDati: imposto OraLegale = false");
		
		return GetElencoDati(iOraLegale);
	}
	/**
	 * Returns the TipoDato column of each row from sp_Aspettative_GetElencoDati. Rows are kept in
	 * result order, and repeated values are kept as returned.
	 */
	public Vector<String> GetElencoDati(int iOraLegale) {
		Vector<String> aoRetList = new Vector<String>();

        ResultSet oRs = null;
        CallableStatement oStatement = null;
        try {
            openConnection("");
            oStatement = m_oConnection.prepareCall("{call sp_Aspettative_GetElencoDati(?)}");
            // Clamps the flag to 0 or 1 before it is bound, as in the other worker methods.
            if (iOraLegale < 0)
            	iOraLegale = 0;
            if (iOraLegale > 1)
            	iOraLegale = 1;
            oStatement.setInt(1, iOraLegale);

            oStatement.execute();
            oRs = oStatement.getResultSet();
            while (oRs.next()) {
                String sString = oRs.getString("TipoDato");

                aoRetList.add(sString);
                O.log("Added Tipo: "+sString);
            }
        } catch (Exception oEx) {
            oEx.printStackTrace();
        } finally {
            try {
                if (oStatement != null) {
                    oStatement.close();
                }
                if (m_oConnection != null) {
                    closeConnection();
                }
            } catch (Exception oEx2) {
                oEx2.printStackTrace();
            }
        }
        return aoRetList;
	}

	/**
	 * Derives the flag in the same way. The overload lists the TipoOperativita values.
	 */
	public Vector<String> GetElencoTipi() {
		int iOraLegale = 0;
		Calendar oCalendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Rome"));
		int iOraLocale = oCalendar.get(Calendar.HOUR_OF_DAY);
		oCalendar.setTimeZone(TimeZone.getTimeZone("GMT0"));
		int iOraGMT = oCalendar.get(Calendar.HOUR_OF_DAY);
		// Rome is two hours ahead of GMT during daylight saving time
		if ((iOraLocale - iOraGMT + 24) % 24 == 2){
			iOraLegale = 1;
			O.log("EXPECTATIONSUPPLIER.GetElencoTipi: imposto OraLegale = true");
		}else
			O.log("EXPECTATIONSUPPLIER.GetElencoTipi: imposto OraLegale = false");
		
		return GetElencoTipi(iOraLegale);
	}
	
	/**
	 * Follows GetElencoDati step for step, but calls sp_Aspettative_GetElencoTipi and reads the
	 * TipoOperativita column.
	 */
	public Vector<String> GetElencoTipi(int iOraLegale) {
		Vector<String> aoRetList = new Vector<String>();

        ResultSet oRs = null;
        CallableStatement oStatement = null;
        try {
            openConnection("");
            oStatement = m_oConnection.prepareCall("{call sp_Aspettative_GetElencoTipi(?)}");
            if (iOraLegale < 0)
            	iOraLegale = 0;
            if (iOraLegale > 1)
            	iOraLegale = 1;
            oStatement.setInt(1, iOraLegale);

            oStatement.execute();
            oRs = oStatement.getResultSet();
            while (oRs.next()) {
                String sString = oRs.getString("TipoOperativita");

                aoRetList.add(sString);
                O.log("Added Tipo: "+sString);
            }
        } catch (Exception oEx) {
            oEx.printStackTrace();
        } finally {
            try {
                if (oStatement != null) {
                    oStatement.close();
                }
                if (m_oConnection != null) {
                    closeConnection();
                }
            } catch (Exception oEx2) {
                oEx2.printStackTrace();
            }
        }
        return aoRetList;
	}

	
	/**
	 * Derives the flag in the same way, then delegates to the overload below.
	 */
	public Vector<String> GetElencoInstanze() {
		int iOraLegale = 0;
		Calendar oCalendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Rome"));
		int iOraLocale = oCalendar.get(Calendar.HOUR_OF_DAY);
		oCalendar.setTimeZone(TimeZone.getTimeZone("GMT0"));
		int iOraGMT = oCalendar.get(Calendar.HOUR_OF_DAY);
		// Rome is two hours ahead of GMT during daylight saving time
		if ((iOraLocale - iOraGMT + 24) % 24 == 2){
			iOraLegale = 1;
			O.log("EXPECTATIONSUPPLIER.GetElencoInstanze: imposto OraLegale = true");
		}else
			O.log("EXPECTATIONSUPPLIER.GetElencoInstanze: imposto OraLegale = false");
		
		return GetElencoInstanze(iOraLegale);
	}
	
	/**
	 * Follows GetElencoDati step for step, but calls sp_Aspettative_GetElencoIstanze and collects
	 * the DescrizioneAspettativa column.
	 */
	public Vector<String> GetElencoInstanze(int iOraLegale) {
		Vector<String> aoRetList = new Vector<String>();

        ResultSet oRs = null;
        CallableStatement oStatement = null;
        try {
            openConnection("");
            oStatement = m_oConnection.prepareCall("{call sp_Aspettative_GetElencoIstanze(?)}");
            if (iOraLegale < 0)
            	iOraLegale = 0;
            if (iOraLegale > 1)
            	iOraLegale = 1;
            oStatement.setInt(1, iOraLegale);

            oStatement.execute();
            oRs = oStatement.getResultSet();
            while (oRs.next()) {
                String sString = oRs.getString("DescrizioneAspettativa");

                aoRetList.add(sString);
                O.log("Added Tipo: "+sString);
            }
        } catch (Exception oEx) {
            oEx.printStackTrace();
        } finally {
            try {
                if (oStatement != null) {
                    oStatement.close();
                }
                if (m_oConnection != null) {
                    closeConnection();
                }
            } catch (Exception oEx2) {
                oEx2.printStackTrace();
            }
        }
        return aoRetList;
	}
}
