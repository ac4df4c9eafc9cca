/*
 * One probabilistic history of a section: its probability, its ietogram, and its hydrogram, which
 * is set after construction once it has been read.
 */
package Experience.Lib.Suppliers.Data.Hydro;

public class SectionResultHistory
{
	private float m_fProb;
	private float[] m_afHydrogram;
	private float[] m_afIetogram;

	public SectionResultHistory(float fProb, float[] afIetogram)
	{
		m_fProb = fProb;
		m_afIetogram = afIetogram;
	}

	public float[] getIetogram()
	{
		return m_afIetogram;
	}

	public void setHydrogram(float[] afHydrogram)
	{
		m_afHydrogram = afHydrogram;
	}

	public float[] getHydrogram()
	{
		return m_afHydrogram;
	}

	public float getProb()
	{
		return m_fProb;
	}
}
