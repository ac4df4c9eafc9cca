package Experience.Lib.Suppliers.Drops;

import Experience.Data.ExpDate;

/**
 * One decoded radar image stored as a flat grid of dimX times dimY cells.
 */
public class CRadarImage 
{
    
    public double [] m_adValues;
    
    public ExpDate m_dtReferenceDate;
    /**
     * PPI images carry an elevation angle in m_fQuoteAngle, CAPPI images a height.
     */
    public boolean m_bIsCAPPI; // True se CAPPI False se PPI
    public float m_fQuoteAngle;
    
    public float m_fLonStep;
    public float m_fLatStep;
    
    public float m_fLonSW;
    public float m_fLatNE;
    
    public int m_iDimX;
    public int m_iDimY;
    
    public int GetValuesCount()
    {
        return m_adValues.length;
    }

    public double GetValue(int iIndex)
    {
        if(iIndex>=0 && iIndex < m_adValues.length)
            return m_adValues[iIndex];
        
        // Out-of-range indexes return -999 instead of throwing.
        return -999;
    }

    /**
     * Ritorna la matrice di tutti i valori come array unidimensionale.
     * 
     * @return matrice dei valori
     */
    public double [] GetAllValues()
    {
        // Returns the internal array itself, so changes made by callers affect this image.
        return m_adValues;
    }
   
   
}
