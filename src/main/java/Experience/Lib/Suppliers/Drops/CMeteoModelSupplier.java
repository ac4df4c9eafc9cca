/*
 * Queries model image entries for a run date, model, variable and level through a stored procedure
 * and collects them into CMeteoModelDatas. Each row's first column is parsed as an ExpDate and
 * paired by index with a new, empty CSingleMeteoModelImage. Errors are logged, whatever was
 * collected is returned, and the connection is closed in finally.
 */
package Experience.Lib.Suppliers.Drops;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Questa classe riceve e processa tutte le richieste per le immagini di modelli in base alla data della corsa,
 * alla data di esecuzione, al livello, al parametro meteorologico.
 *
 */
public class CMeteoModelSupplier extends CDropsSupplier {


    public CMeteoModelSupplier() throws ExpException {
        super();
    }

    public Vector<CMeteoModelDatas> GetMeteoModel(ExpDate dtDateTime, MeteoModels eMeteoModelType, MeteoModelVariables eVariable,
                                                  MeteoModelLevels eLevel) throws Exception {

        Vector<CMeteoModelDatas> resultValue = new Vector<CMeteoModelDatas>(); // Vettore dei risultati da ritornare

        // One holder is shared by every row, so the result holds at most this single element,
        // whose two vectors grow together and stay index-aligned.
        CMeteoModelDatas tmp = new CMeteoModelDatas();

        try {

            openConnection(m_sConnectionString);

            CallableStatement oQuery = m_oConnection.prepareCall("{call " +
                    "ACRO4_GetByDataStationCode" + "(?,?)" +
                    "}");

            oQuery.setString(1, dtDateTime.GetString());
            oQuery.setString(2, eMeteoModelType.name());
            oQuery.setString(3, eVariable.getString());
            oQuery.setString(4, eLevel.getString());

            ResultSet oResults = oQuery.executeQuery();
            while (oResults.next()) {

                ExpDate oDate = new ExpDate(oResults.getString(1));
                CSingleMeteoModelImage oImage = new CSingleMeteoModelImage();

                tmp.m_aoReferenceTimes.addElement(oDate);
                tmp.m_aoImages.addElement(oImage);
                // The shared holder is added only on the first row. With no rows, the vector stays
                // empty.
                if (resultValue.isEmpty()) resultValue.add(tmp);
            }
            return resultValue;

        } catch (Exception oEx) {
            O.log(oEx);
            return resultValue;
        } finally {
            closeConnection();
        }
    }
} // CMeteoModelSupplier
