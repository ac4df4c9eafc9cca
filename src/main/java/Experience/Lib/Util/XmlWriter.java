package Experience.Lib.Util;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Scrive XML ben formato su un Writer, senza spazi aggiunti. writeEntity apre un elemento,
 * writeAttribute gli aggiunge attributi finche' non gli si scrive dentro, writeText scrive testo
 * nell'elemento aperto, endEntity chiude l'ultimo elemento aperto (come "<nome .../>" se e'
 * vuoto). Testo e valori degli attributi sono scritti con le entita' XML.
 */
public class XmlWriter
{
	/** Destinazione del testo XML */
	private Writer m_oWriter;

	/** Nomi degli elementi aperti, l'ultimo in testa */
	private Deque<String> m_oOpenEntities = new ArrayDeque<String>();

	/** Vero finche' il tag di apertura dell'ultimo elemento aspetta ancora la sua '>' */
	private boolean m_bTagOpen = false;

	public XmlWriter(Writer oWriter)
	{
		m_oWriter = oWriter;
	}

	public void writeEntity(String sName) throws IOException
	{
		CloseOpenTag();
		m_oWriter.write("<" + sName);
		m_oOpenEntities.push(sName);
		m_bTagOpen = true;
	}

	public void writeAttribute(String sName, String sValue) throws IOException
	{
		if (!m_bTagOpen)
			throw new IllegalStateException("XmlWriter.writeAttribute: nessun tag aperto per " + sName);

		m_oWriter.write(" " + sName + "=\"" + Escape(sValue) + "\"");
	}

	public void writeText(String sText) throws IOException
	{
		if (m_oOpenEntities.isEmpty())
			throw new IllegalStateException("XmlWriter.writeText: testo fuori da ogni elemento");

		CloseOpenTag();
		m_oWriter.write(Escape(sText));
	}

	public void endEntity() throws IOException
	{
		if (m_oOpenEntities.isEmpty())
			throw new IllegalStateException("XmlWriter.endEntity: nessun elemento aperto");

		String sName = m_oOpenEntities.pop();
		if (m_bTagOpen)
		{
			m_oWriter.write("/>");
			m_bTagOpen = false;
		}
		else
		{
			m_oWriter.write("</" + sName + ">");
		}
	}

	private void CloseOpenTag() throws IOException
	{
		if (m_bTagOpen)
		{
			m_oWriter.write(">");
			m_bTagOpen = false;
		}
	}

	/**
	 * Rende &amp;, &lt;, &gt; e le virgolette come entita'; null diventa la stringa vuota.
	 */
	public static String Escape(String s)
	{
		if (s == null)
			return "";

		StringBuilder oBuilder = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': oBuilder.append("&amp;"); break;
				case '<': oBuilder.append("&lt;"); break;
				case '>': oBuilder.append("&gt;"); break;
				case '"': oBuilder.append("&quot;"); break;
				default: oBuilder.append(c);
			}
		}
		return oBuilder.toString();
	}
}
