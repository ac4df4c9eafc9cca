/*
 * Carries the metadata of a hydrological model run in public fields: reference and acquisition
 * dates, visibility area, gateway, an image series and a history count. The source and table
 * overrides leave their arguments untouched.
 */
package Experience.Data.HydroModel;

import Experience.Data.CDataElement;
import Experience.Data.CSerializableTable;
import Experience.Data.CSerie;
import Experience.Data.ExpDate;
import Experience.Lib.CSorgente;

public class CHydroModel extends CDataElement {

    public ExpDate m_referenceDate;
    public String m_visibilityArea;
    public String m_gateway;
    public ExpDate m_acquisitionDate;
    public CSerie m_cImage;
    public int m_numHistories;
    
    /**
     * Forwards name, reference value and type to the base element. Every public field keeps its
     * Java default until it is assigned.
     */
    public CHydroModel(String name, String referenceValue, String type) {
        super(name, referenceValue, type);
    }

    /* (non-Javadoc)
     * @see Experience.Data.CDataElement#FromSorgente(Experience.Lib.CSorgente)
     */
    @Override
    public void FromSorgente(CSorgente sorgente) {

    }

    /* (non-Javadoc)
     * @see Experience.Data.CDataElement#ToSorgente(Experience.Lib.CSorgente)
     */
    @Override
    public void ToSorgente(CSorgente sorgente) {

    }


    /* (non-Javadoc)
     * @see Experience.Data.CDataElement#GetTable(Experience.Data.CSerializableTable)
     */
    @Override
    public void GetTable(CSerializableTable table) {

    }

}
