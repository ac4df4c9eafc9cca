/*
 * Base for model-cube map suppliers: it lists reference dates from a stored procedure over a
 * window ending at oNow, offers variables from static arrays, and copies single images out of a
 * flat cube buffer. GetImageAt reads the protected dimension, level, timeline and image fields, so
 * they must be filled before it is called.
 */
package Experience.Lib.Suppliers.Data.MeteoModel;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Suppliers.Data.CubeSupplier;
import Experience.Lib.Suppliers.Data.DescriptiveObject;
import Experience.Lib.Suppliers.Data.IMapDataSupplier;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public abstract class CubeModelSupplier extends CubeSupplier implements IMapDataSupplier {
    protected static final String QUERY_GET_DATE_REF = "SPExperience_GetDateRef";
 	protected static final String QUERY_GET_DATA 	 = "SPStorm_getData";
    /**
     * Static, so one assignment is shared by every subclass; GetVariablesFor pairs each entry with
     * the entry of VariableDescriptions at the same index.
     */
    protected static String[] VariableTypes = {};
    protected static String[] VariableDescriptions = {};
	
	protected String m_sLoadedType = "";
	protected ExpDate m_oLoadedDate = ExpDate.Now();
	
	protected int m_iDimX;
	protected int m_iDimY;
	protected int m_iNumLevels;
	protected int m_iTimelineLen;
	protected float m_fUndef;
	protected float[] m_afLevels;
	protected ExpDate[] m_aoTimeline;
	/**
	 * Flat cube laid out time first, then level, then pixel, as GetImageAt reads it: each time
	 * step holds m_iNumLevels images of m_iDimX * m_iDimY values.
	 */
	protected float[] m_afImages;
	protected int m_iNumProb;
	protected float[] m_afProb;
    
    public CubeModelSupplier(String sName) throws ExpException {
        super(sName);
    }
               
    public Vector<DescriptiveObject<ExpDate>> GetReferenceDateFor(String type, ExpDate oNow) throws ExpException {
        Vector<DescriptiveObject<ExpDate>> ovDates = new Vector<DescriptiveObject<ExpDate>>();
        try {
            String query = "{call " + QUERY_GET_DATE_REF + "(?, ?, ?)}";
            CallableStatement oStatement = m_oDBConnection.GetConnection().prepareCall(query);
            if (oStatement == null) throw new ExpException("Impossibile ottenere le date di riferimento per " + type + ": Impossibile eseguire la query");
            try {
            
            oStatement.setString(1, type);
            oStatement.setString(2, new ExpDate(oNow.GetTime() - 3 * 86400).GetString());
            oStatement.setString(3, oNow.GetString());
            
            ResultSet oRs = oStatement.executeQuery();
            
            while(oRs.next()) {
                ExpDate oDate = new ExpDate(oRs.getString(1));                
                ovDates.addElement(new DescriptiveObject<ExpDate>(oDate));
            }
            
            } finally {
                oStatement.close();
            }
        } catch(SQLException e) {
            e.printStackTrace();
            throw new ExpException("Impossibile ottenere le date di riferimento per " + type + ": " + e.getMessage());
        }
        
        return ovDates;
    }
    
    public Vector<DescriptiveObject<String>> GetVariablesFor(String name, ExpDate date) throws ExpException {
        Vector<DescriptiveObject<String>> ovVariables = new Vector<DescriptiveObject<String>>();
        
        // The loop bound is VariableTypes, so VariableDescriptions must be at least as long; with
        // both arrays empty the result is an empty vector. name and date are not used.
        for (int i = 0; i < VariableTypes.length; i++){
            ovVariables.add(new DescriptiveObject<String>(VariableDescriptions[i], VariableTypes[i]));
        }
        
        return ovVariables;
    }
	
	
	protected int GetImageAt(float level, ExpDate realDate, float[] afSrc) {
		int iIdxTime = 0;
		int iIdxLevel = 0;
		
		// Cerco la data
		for (iIdxTime = 0; iIdxTime < m_aoTimeline.length; iIdxTime++) if (m_aoTimeline[iIdxTime].equals(realDate)) break;
		// A miss on the date or the level, or a wrong afSrc length, returns 0 and leaves afSrc
		// untouched, so callers must check the count.
		if (iIdxTime >= m_aoTimeline.length) return 0; // Data non trovata

		// Cerco il livello
		for (iIdxLevel = 0; iIdxLevel < m_afLevels.length; iIdxLevel++) if (m_afLevels[iIdxLevel] == level) break;
		if (iIdxLevel >= m_afLevels.length) return 0; // Livello non trovato
		
		int iDim = m_iDimX * m_iDimY;
		
		if (afSrc.length != iDim) return 0;
		
		// Levels are stored in reverse order of m_afLevels. Example: two by two images, three
		// levels, time index 1, level index 0 gives 1 * 3 * 4 + (3 - 0 - 1) * 4 = 20, so values 20
		// to 23 are copied.
		int iGap = iIdxTime * m_iNumLevels * iDim + (m_afLevels.length - iIdxLevel - 1) * iDim;
 
		for (int i = 0; i < afSrc.length; i++) afSrc[i] = m_afImages[iGap + i];
		
		return afSrc.length;		
	}
}
