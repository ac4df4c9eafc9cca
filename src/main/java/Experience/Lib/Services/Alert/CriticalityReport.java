package Experience.Lib.Services.Alert;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.XmlWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Bollettino di criticita': il tipo, il centro che lo emette (assente nel nazionale), la data di
 * riferimento e il livello di criticita' di ogni zona allertabile. E' scambiato con il servizio
 * Alert come XML:
 * <pre>
 * &lt;CriticalityReport type="Regional" region="LIG" date="200903101200"&gt;
 *   &lt;zone id="A" name="Bacini costieri" region="LIG" level="2"/&gt;
 * &lt;/CriticalityReport&gt;
 * </pre>
 * con la data nel formato yyyyMMddHHmm di ExpDate e il livello pari all'id di un CriticityLevel.
 */
public class CriticalityReport
{
	private static final String REPORT_TAG = "CriticalityReport";
	private static final String ZONE_TAG = "zone";

	/** Tipo del bollettino */
	public CriticalityReportType m_eType = CriticalityReportType.Regional;

	/** Id del centro che emette il bollettino, null se non ne ha uno */
	public String m_sRegion = null;

	/** Data di riferimento del bollettino */
	public ExpDate m_oDate = ExpDate.Now();

	/** Zone allertabili con il loro livello di criticita' */
	public Vector<AlertZone> m_aoZones = new Vector<AlertZone>();

	public CriticalityReport()
	{
	}

	/**
	 * Legge il bollettino dall'XML, sostituendone l'intero contenuto.
	 * @throws ExpException se l'XML non e' un bollettino valido
	 */
	public void FromXML(String sXML) throws ExpException
	{
		if (sXML == null)
			throw new ExpException("CriticalityReport.FromXML: bollettino assente");

		try
		{
			DocumentBuilderFactory oFactory = DocumentBuilderFactory.newInstance();
			// Refusing any DOCTYPE stops entity expansion and external entity loading. If the
			// parser lacks this feature, the exception becomes an invalid-report ExpException.
			oFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document oDocument = oFactory.newDocumentBuilder().parse(new InputSource(new StringReader(sXML)));

			Element oRoot = oDocument.getDocumentElement();
			if (!REPORT_TAG.equals(oRoot.getTagName()))
				throw new ExpException("CriticalityReport.FromXML: elemento radice " + oRoot.getTagName() + " inatteso");

			// An absent type attribute reads as an empty string. valueOf then throws, and the
			// report is rejected as invalid.
			CriticalityReportType eType = CriticalityReportType.valueOf(oRoot.getAttribute("type"));
			// hasAttribute tells a missing region, read as null as in the national report, apart
			// from an empty one.
			String sRegion = oRoot.hasAttribute("region") ? oRoot.getAttribute("region") : null;
			ExpDate oDate = new ExpDate(oRoot.getAttribute("date"));

			Vector<AlertZone> aoZones = new Vector<AlertZone>();
			// zone elements are found at any depth under the root, not only as direct children.
			NodeList oZones = oRoot.getElementsByTagName(ZONE_TAG);
			for (int i = 0; i < oZones.getLength(); i++)
			{
				Element oZone = (Element) oZones.item(i);
				// Missing zone attributes become empty strings. A missing or non-numeric level
				// throws NumberFormatException, which rejects the whole report.
				aoZones.add(new AlertZone(oZone.getAttribute("id"), oZone.getAttribute("name"),
					oZone.getAttribute("region"), Integer.parseInt(oZone.getAttribute("level"))));
			}

			// Fields are replaced only after everything has parsed, so a failed read leaves the
			// previous content intact.
			m_eType = eType;
			m_sRegion = sRegion;
			m_oDate = oDate;
			m_aoZones = aoZones;
		}
		catch (ExpException e)
		{
			// Rethrown as it is, so the catch below does not wrap its message a second time.
			throw e;
		}
		catch (Exception e)
		{
			throw new ExpException("CriticalityReport.FromXML: bollettino non valido: " + e.getMessage());
		}
	}

	/**
	 * Scrive il bollettino nell'XML che FromXML legge.
	 */
	public String ToNativeXML() throws ExpException
	{
		StringWriter oString = new StringWriter();
		XmlWriter oWriter = new XmlWriter(oString);
		try
		{
			oWriter.writeEntity(REPORT_TAG);
			oWriter.writeAttribute("type", m_eType.name());
			// The report region is omitted when null, so FromXML reads it back as null.
			if (m_sRegion != null)
				oWriter.writeAttribute("region", m_sRegion);
			oWriter.writeAttribute("date", m_oDate.GetString());
			for (AlertZone oZone : m_aoZones)
			{
				oWriter.writeEntity(ZONE_TAG);
				oWriter.writeAttribute("id", oZone.m_sZoneId);
				oWriter.writeAttribute("name", oZone.m_sZoneName);
				oWriter.writeAttribute("region", oZone.m_sRegion);
				oWriter.writeAttribute("level", Integer.toString(oZone.m_iCiriticalityLevel));
				oWriter.endEntity();
			}
			oWriter.endEntity();
		}
		catch (IOException e)
		{
			throw new ExpException("CriticalityReport.ToNativeXML: " + e.getMessage());
		}
		return oString.toString();
	}
}
