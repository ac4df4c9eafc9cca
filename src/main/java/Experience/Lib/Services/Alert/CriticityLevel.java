package Experience.Lib.Services.Alert;

import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.API.GUI.Commander.Map.FillStyles;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

/**
 * Dati relativi ad un livello di criticitï¿½
 */
public class CriticityLevel implements Comparable<CriticityLevel>
{
    // ATTRIBUTI

	/** Id del livello di criticitï¿½ */
    public int m_iId;

    /** Descrizione del livello di criticitï¿½ */
    public String m_sDescr;
    
    /** Breve Descrizione identificativa del livelllo di criticitï¿½ */
    public String m_sShortDescr;
    
    /** Colore del livello di criticita' */
    public ColorData m_oColor;
    
    /** Stile di riempimento del poligono */
    public FillStyles m_eFillStyle;

    // OPERAZIONI

    /**
     * Costruisce un livello di criticitï¿½
     * @param id
     *            L'id del livello di criticitï¿½
     * @param sDescr
     *            La descrizione del livello di criticitï¿½
     * @param sShortDescr
     * 			  La descrizione breve del livello di criticita'
     * @param sColor
     * 			  Il colore del livello di criticita'
     * @param sFillStyle
     * 			  Lo stile con cui riempire il poligono relativo al livello di criticita'
     */
    public CriticityLevel(int id, String sDescr, String sShortDescr, String sColor, String sFillStyle)
    {
        m_iId = id;
        m_sDescr = sDescr;
        m_sShortDescr = sShortDescr;
        
        try
        {
        	// An unparseable color falls back to a default ColorData, so construction still
        	// succeeds.
        	m_oColor = new ColorData(sColor);
        }
        catch (ExpException e)
        {
        	O.log("Impossibile impostare il colore " + sColor + 
        			" per il livello di criticit' " + sDescr);
        	m_oColor = new ColorData();
        }
        
        // An unknown style name throws IllegalArgumentException; it is not caught in the
        // supplier's NumberFormatException handler.
        m_eFillStyle = FillStyles.valueOf(sFillStyle);
    }

    public int compareTo(CriticityLevel aoLevel)
    {
        // Subtraction is correct for moderate ids but can overflow for ids of opposite sign and
        // large magnitude.
        return m_iId - aoLevel.m_iId;
    }
}
