/*
 * Public-field carrier passed to the native radar calls: identifiers, reference time, grid size,
 * quota, formula, four corner coordinates, projection name, and data as bytes and floats.
 */
package Experience.NativeInterfaces.Radar;

public class ReadRawImageData
{
    public String m_sId;
    public String m_sVariable;

    public int m_iDtRef;
    public int m_iNumCols;
    public int m_iNumRows;

    public int m_iQuota;

    public String m_sFormula;

    public float m_fLonNW;
    public float m_fLatNW;
    public float m_fLonNE;
    public float m_fLatNE;

    public float m_fLonSW;
    public float m_fLatSW;
    public float m_fLonSE;
    public float m_fLatSE;

    public String m_sProjection;

    public byte[] m_abData;
    public float[] m_afData;
}
