package Experience.Lib.Services.Alert;

import Experience.Lib.API.GUI.Commander.Map.FillStyles;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryHandler;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.util.Collections;
import java.util.Vector;

/**
 * Fornitore dei livelli di criticitï¿½
 */
public class CriticalityLevelsSupplier extends RegistryHandler
{
    /**
     * Each subkey under this key is one level, and its name must parse as the integer id.
     */
    private static final String CRITICITY_LEVELS_KEY_NAME = "Data\\AlertCriticityLevels";

    /** Descrizione del livello di criticita' */
    private static final String SHORT_DESCRIPTION_ATTR_NAME = "ShortDescription";

    /** Descrizione del livello di criticita' */
    private static final String LONG_DESCRIPTION_ATTR_NAME = "LongDescription";

    /** Colore del livello di criticita' */
    private static final String COLOR_ATTR_NAME = "Color";

    /** Stile di riempimento del poligono */
    private static final String STYLE_ATTR_NAME = "FillStyle";

    /** I livelli di criticita' trovati */
    private Vector<CriticityLevel> m_aoLevels = new Vector<CriticityLevel>();

    /**
     * Costruisce un oggetto che permette di fornire i diversi livelli di criticita'
     */
    public CriticalityLevelsSupplier()
    {
        try
        {
            // A failure to open the key leaves the list empty; the error is only logged.
            CRegistryKey oKey = OpenAllMachinesKey(CRITICITY_LEVELS_KEY_NAME);
            for (int i = 0; i < oKey.GetSubKeysCount(); i++)
            {
                CRegistryKey oLevelKey = oKey.GetSubKey(i);
                try
                {
                    // determina il corretto id per il livello rappresentato
                    int iId = Integer.parseInt(oLevelKey.GetKeyName());

                    // ottiene le informazioni del livello di criticitï¿½
                    String sLongDescr = ReadAttribute(oLevelKey, LONG_DESCRIPTION_ATTR_NAME);
                    String sShortDescr = ReadAttribute(oLevelKey, SHORT_DESCRIPTION_ATTR_NAME);
                    String sColor = ReadAttribute(oLevelKey, COLOR_ATTR_NAME);
                    // FillStyle is optional and defaults to SOLID; the other three attributes are
                    // read unconditionally.
                    String sStyle = FillStyles.SOLID.name();
                    if (ExistAttribute(oLevelKey, STYLE_ATTR_NAME)) sStyle = ReadAttribute(oLevelKey, STYLE_ATTR_NAME);

                    // costruisce il livello di criticitï¿½
                    m_aoLevels.add(new CriticityLevel(iId, sLongDescr, sShortDescr, sColor, sStyle));
                }
                catch (NumberFormatException e)
                {
                    O.log("Impossibile ottenere il livello di criticit' dalla chiave "
                        + oLevelKey.GetKeyName());
                }
            }

            // Sorted by ascending id through CriticityLevel.compareTo.
            Collections.sort(m_aoLevels);
        }
        catch (ExpException e)
        {
            O.log(e);
        }
    }

    /**
     * Fornisce i livelli di criticitï¿½
     * @return Un vettore contenente tutti i livelli catalogati
     */
    public Vector<CriticityLevel> GetCriticityLevels()
    {
        // Returns the internal vector itself, not a copy.
        return m_aoLevels;
    }

    /**
     * Fornisce le informazioni di un livello di criticitï¿½ rappresentato dall'id
     * specificato
     * @param iId
     *            L'id del livello di criticitï¿½
     * @return I dati del livello di criticitï¿½ richiesto
     */
    public CriticityLevel GetCriticityLevel(int iId) throws ExpException
    {
        for (CriticityLevel oLevel : m_aoLevels)
            if (oLevel.m_iId == iId) return oLevel;
        // Unlike lookups elsewhere, an unknown id throws rather than returning null.
        throw new ExpException("Livello di criticit' sconosciuto: " + iId);
    }
}
