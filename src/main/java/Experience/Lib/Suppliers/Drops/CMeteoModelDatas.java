package Experience.Lib.Suppliers.Drops;

import Experience.Data.ExpDate;

import java.util.Vector;

/**
 * Conterrà l'immagine del modello alla specifica data (data della corsa)
 *
 */
public class CMeteoModelDatas {
    /**
     * Each reference time is expected at the same index as its image in m_aoImages.
     */
    public Vector<ExpDate> m_aoReferenceTimes = new Vector<ExpDate>();
    public Vector<CSingleMeteoModelImage> m_aoImages = new Vector<CSingleMeteoModelImage>();
}
