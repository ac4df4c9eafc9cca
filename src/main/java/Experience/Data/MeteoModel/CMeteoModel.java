/*
 * Serializes meteo model metadata to and from a CSorgente as a fixed sequence of named info
 * sections. Any further attributes follow, and the sequence closes with a data section tagged with
 * the meteo model GUID. ToSorgente writes exactly the order that FromSorgente expects, so a model
 * written by one can be read back by the other. GetTable adds the image series to a serializable
 * table. The grid sizes, quota, time and probability counts are not part of this exchange.
 */
package Experience.Data.MeteoModel;

import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Data.CDataElement;
import Experience.Data.CSerializableTable;
import Experience.Data.CSerie;
import Experience.Data.ExpDate;
import Experience.Lib.CDataSection;
import Experience.Lib.CInfoSection;
import Experience.Lib.CSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.Codes4CDataSections;

public class CMeteoModel extends CDataElement {
	
    /**
     * Initialised here so that GetTable always adds a series, and so that SetString can be called
     * on the dates directly.
     */
    public CSerie m_images = new CSerie();
    public ExpDate m_referenceDate = new ExpDate();
    public ExpDate m_acquisitionDate = new ExpDate();
    public ExpDate m_disponibilityDate = new ExpDate();
    public int m_dataMeasureUnit;
    public int m_visibilityArea;
    public String m_gateway = "";
    public int m_numCols;
    public int m_numRows;
    public int m_numQuotas;
    public int m_numTimes;
	public int m_numProbabilities;
	
    public CMeteoModel(String name, String referenceValue, String type) {
        super(name, referenceValue, type);
    }
    
    /**
     * Reads the ten fixed sections strictly in order. Any name mismatch throws, and fields read
     * before the failure keep their new values.
     */
    public void FromSorgente(CSorgente oCSorgente)
        throws IllegalArgumentException, ExpException {
		CSection oCSection;
		CInfoSection oCInfoSection, oTmpInfoSection;
		CDataSection oTmpDataSection;
		CAttribute oCAttribute;

		if (oCSorgente == null)
			throw new IllegalArgumentException("CMeteoModel.FromSorgente: oCSorgente == null");

		// Each NextInfoSection result is used without a null check, and its name must match
		// exactly, case included.
		oCInfoSection = oCSorgente.NextInfoSection();
		if (oCInfoSection.GetInfoName().equals("Name"))
			m_name = oCInfoSection.GetInfoValue();
		else
			throw new IllegalArgumentException(
				"CMeteoModel.FromSorgente: oCInfoSection.GetInfoName() != 'Name'");

		oCInfoSection = oCSorgente.NextInfoSection();
		if (oCInfoSection.GetInfoName().equals("Type"))
			m_type = oCInfoSection.GetInfoValue();
		else
			throw new IllegalArgumentException(
				"CMeteoModel.FromSorgente: oCInfoSection.GetInfoName() != 'Type'");

		oCInfoSection = oCSorgente.NextInfoSection();
		if (oCInfoSection.GetInfoName().equals("Value"))
			m_referenceValue = oCInfoSection.GetInfoValue();
		else
			throw new IllegalArgumentException(
				"CMeteoModel.FromSorgente: oCInfoSection.GetInfoName() != 'Value'");

		oCInfoSection = oCSorgente.NextInfoSection();
		// Only the section name is checked. Its value, which ToSorgente writes as "GUID", is
		// ignored.
		if (oCInfoSection.GetInfoName().equals("georef"))
			;
		else //E' andato perso il riferimento georeferenziato
			throw new IllegalArgumentException(
				"CMeteoModel.FromSorgente: oCInfoSection.GetInfoName() != 'georef'");

		oCInfoSection = oCSorgente.NextInfoSection();
		if (oCInfoSection.GetInfoName().equals("refDate"))
			m_referenceDate.SetString(oCInfoSection.GetInfoValue());
		else //Attributi non interpretab.
			throw new IllegalArgumentException(
				"CMeteoModel.FromSorgente: oCInfoSection.GetInfoName() != 'refDate'");

		oCInfoSection = oCSorgente.NextInfoSection();
		if (oCInfoSection.GetInfoName().equals("acquisitionDate"))
			m_acquisitionDate.SetString(oCInfoSection.GetInfoValue());
		else //Attributi non interpretab.
			throw new IllegalArgumentException(
				"CMeteoModel.FromSorgente: oCInfoSection.GetInfoName() != 'acquisitionDate'");

		oCInfoSection = oCSorgente.NextInfoSection();
		if (oCInfoSection.GetInfoName().equals("disponibilityDate"))
			m_disponibilityDate.SetString(oCInfoSection.GetInfoValue());
		else //Attributi non interpretab.
			throw new IllegalArgumentException(
				"CMeteoModel.FromSorgente: oCInfoSection.GetInfoName() != 'disponibilityDate'");

		oCInfoSection = oCSorgente.NextInfoSection();
		// A non-numeric value makes parseInt throw NumberFormatException, which is itself an
		// IllegalArgumentException.
		if (oCInfoSection.GetInfoName().equals("dataMeasureUnit"))
			m_dataMeasureUnit = Integer.parseInt(oCInfoSection.GetInfoValue());
		else //Attributi non interpretab.
			throw new IllegalArgumentException(
				"CMeteoModel.FromSorgente: oCInfoSection.GetInfoName() != 'dataMeasureUnit'");

		oCInfoSection = oCSorgente.NextInfoSection();
		if (oCInfoSection.GetInfoName().equals("visibilityArea"))
			m_visibilityArea = Integer.parseInt(oCInfoSection.GetInfoValue());
		else //Attributi non interpretab.
			throw new IllegalArgumentException(
				"CMeteoModel.FromSorgente: oCInfoSection.GetInfoName() != 'visibilityArea'");

		oCInfoSection = oCSorgente.NextInfoSection();
		if (oCInfoSection.GetInfoName().equals("gateway"))
			m_gateway = oCInfoSection.GetInfoValue();
		else //Attributi non interpretab.
			throw new IllegalArgumentException(
				"CMeteoModel.FromSorgente: oCInfoSection.GetInfoName() != 'gateway'");

		//Legge attributi, finche' non trova la prima Data Section
		while (true) {
			// Every info section after the fixed ones becomes an attribute. The loop stops at the
			// first section that is not an info section.
			oCSection = oCSorgente.NextSection();
			if (oCSection instanceof CInfoSection) {
				oTmpInfoSection = (CInfoSection) oCSection;
					oCAttribute =
						new CAttribute(
							oTmpInfoSection.GetInfoName(),
							oTmpInfoSection.GetInfoValue());
					m_attributes.Add(oCAttribute);			
			} else
				break;
		} //while (true)

		// That closing section must be a data section whose GUID matches the meteo model GUID in
		// both halves, least and most significant.
		if (oCSection instanceof CDataSection) {
			oTmpDataSection = (CDataSection) oCSection;
			if (oTmpDataSection.m_GUID.m_lLeastSig
				!= Codes4CDataSections.CGUID_MeteoModel.m_lLeastSig)
				throw new IllegalArgumentException(
					"CMeteoModel.FromSorgente: oTmpDataSection.m_GUID.m_lLeastSig, valore non corretto");
			if (oTmpDataSection.m_GUID.m_lMostSig
				!= Codes4CDataSections.CGUID_MeteoModel.m_lMostSig)
				throw new IllegalArgumentException(
					"CMeteoModel.FromSorgente: oTmpDataSection.m_GUID.m_lMostSig, valore non corretto");

			// The payload bytes of the data section are not read; only its GUID matters.
			return;
		} else
			throw new IllegalArgumentException(
				"CMeteoModel.FromSorgente: NextSection non ' ne Info ne Data");
	} //FromSorgente

	/* (non-Javadoc)
		 * @see Experience.Data.CDataElement#ToSorgente(Experience.Lib.CSorgente)
		 */
	public void ToSorgente(CSorgente oCSorgente) throws ExpException {
		CInfoSection oCInfoSection;
		CAttribute oCAttribute;

		// Checked up front, so nothing is added to a null source.
		if (oCSorgente == null)
			throw new ExpException("CMeteoModel.ToSorgente: oCSorgente == null");

		oCInfoSection = new CInfoSection("Name", this.GetName());
		oCSorgente.AddSection(oCInfoSection);

		oCInfoSection = new CInfoSection("Type", this.GetType());
		oCSorgente.AddSection(oCInfoSection);

		oCInfoSection = new CInfoSection("Value", this.GetReferenceValue());
		oCSorgente.AddSection(oCInfoSection);

		// A fixed placeholder value; the reader only checks the name "georef".
		oCInfoSection = new CInfoSection("georef", "GUID");
		oCSorgente.AddSection(oCInfoSection);

		oCInfoSection = new CInfoSection("refDate", m_referenceDate.GetString());
		oCSorgente.AddSection(oCInfoSection);

		oCInfoSection =
			new CInfoSection("acquisitionDate", m_acquisitionDate.GetString());
		oCSorgente.AddSection(oCInfoSection);

		oCInfoSection =
			new CInfoSection("disponibilityDate", m_disponibilityDate.GetString());
		oCSorgente.AddSection(oCInfoSection);

		oCInfoSection =
			new CInfoSection("dataMeasureUnit", String.valueOf(m_dataMeasureUnit));
		oCSorgente.AddSection(oCInfoSection);

		oCInfoSection =
			new CInfoSection("visibilityArea", String.valueOf(m_visibilityArea));
		oCSorgente.AddSection(oCInfoSection);

		oCInfoSection = new CInfoSection("gateway", m_gateway);
		oCSorgente.AddSection(oCInfoSection);

		// Attributes follow the ten fixed sections, which is where FromSorgente's loop picks them
		// up as extra info sections.
		for (int i = 0; i < this.GetAttributes().GetAttributes().size(); i++) {
			oCAttribute = (CAttribute) this.GetAttributes().GetAttributes().get(i);
			oCInfoSection = new CInfoSection(oCAttribute.m_name, oCAttribute.m_value);
			oCSorgente.AddSection(oCInfoSection);
		}

		//sezione dati fittizia di un solo byte
		byte[] abByte = new byte[1];
		// A single zero byte forms the payload, because the reader checks only the GUID and never
		// the content.
		abByte[0] = 0;
		CDataSection oCDataSection =
			new CDataSection(Codes4CDataSections.CGUID_MeteoModel, abByte);
		oCSorgente.AddSection(oCDataSection);

	} //ToSorgente


		/**
		 * Adds the image series as one entry and rejects a null table.
		 */
		public void GetTable(CSerializableTable table) {
		if (table == null)
			throw new IllegalArgumentException("CMeteoModel.GetTable: table == null");
		table.add(m_images);
	}

}
