/*
 * Groups one section's registry data, which is fixed at construction, with the meteo model input
 * and the computed result.
 */
package Experience.Data.HydroModel;

import Experience.Lib.Suppliers.Data.Hydro.NashInputMeteoModel;
import Experience.Lib.Suppliers.Data.Hydro.SectionResult;
import Experience.Lib.Suppliers.Nash.SectionAnagData;

/**
 * Contiene i dati connessi ad una singola sezione.
 */
public class SectionData
{
    private SectionAnagData m_oSectionData;
    private NashInputMeteoModel  m_eInputMeteoModel;
    private SectionResult m_oResult; 
    
    /**
     * The input model and the result stay null until their setters are called, so readers must
     * handle null before these are set.
     */
    public SectionData( SectionAnagData oSection )
    {
        m_oSectionData = oSection;
    }
    
    public SectionAnagData getSectionAnagData()
    {
        return m_oSectionData;
    }
    
    public SectionResult getResult()
    {
        return m_oResult;
    }
    
    public void setResult( SectionResult oResult )
    {
        m_oResult = oResult;
    }
    
    public NashInputMeteoModel getInputMeteoModel()
    {
        return m_eInputMeteoModel;
    }
    
    public void setInputMeteoModel( NashInputMeteoModel inputMeteoModel )
    {
        m_eInputMeteoModel = inputMeteoModel;
    }
}
