/*
 * Holds one sensor reading: three dates, a visibility-area number, a gateway string and an image
 * series, on top of the name, type and reference value kept by CDataElement. FromSorgente and
 * ToSorgente share one section layout, and each must mirror the other: eight named info sections
 * in a fixed order, then one info section per attribute, then a data section tagged with
 * CGUID_CSensorData. The image series is not written into those sections. GetTable hands it to the
 * caller's table.
 */
package Experience.Data.Sensors;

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

public class CSensorData extends CDataElement 
{	public CSensorData( String strName, String strModelRefValue, String strModelType )
	{
		// Name, reference value and model type are passed straight to CDataElement. FromSorgente
		// later overwrites the name, type and reference value.
		super(strName, strModelRefValue, strModelType);
	}
	/**
	 * The three dates start as default ExpDate objects. FromSorgente sets them in place through
	 * SetString; it does not replace them.
	 */
	public ExpDate m_referenceDate = new ExpDate();
	public ExpDate m_disponibilityDate = new ExpDate();
	public ExpDate m_acquisitionDate = new ExpDate();
	/**
	 * Parsed with Integer.parseInt in FromSorgente, so text such as "12" gives 12 and non-numeric
	 * text throws NumberFormatException.
	 */
	public int m_visibilityArea;
	public String m_gateway = new String("");
	/**
	 * Only GetTable exposes this series. ToSorgente writes none of its content into the sections.
	 */
	public CSerie m_cImage = new CSerie();

	public void 	FromSorgente ( CSorgente oCSorgente ) throws IllegalArgumentException, ExpException
	{
		if ( oCSorgente == null ) throw new IllegalArgumentException("CSensorData.FromSorgente: oCSorgente == null");
		// Each NextInfoSection result must carry the expected name in exactly this order: Name,
		// Type, Value, refDate, dispDate, acqDate, visArea, gateway. The first mismatch throws
		// IllegalArgumentException, so reordering here or in ToSorgente breaks reading.
		CInfoSection oCInfoSection = oCSorgente.NextInfoSection();
		if (!(oCInfoSection.GetInfoName().equals("Name"))) throw new IllegalArgumentException("CSensorData.FromSorgente: oCInfoSection.GetInfoName() != 'Name'");
		this.m_name = oCInfoSection.GetInfoValue();
		oCInfoSection = oCSorgente.NextInfoSection();
		if (!(oCInfoSection.GetInfoName().equals("Type"))) throw new IllegalArgumentException("CSensorData.FromSorgente: oCInfoSection.GetInfoName() != 'Type'");
		this.m_type = oCInfoSection.GetInfoValue();
		oCInfoSection = oCSorgente.NextInfoSection();
		if (!(oCInfoSection.GetInfoName().equals("Value"))) throw new IllegalArgumentException("CSensorData.FromSorgente: oCInfoSection.GetInfoName() != 'Value'");
		m_referenceValue = oCInfoSection.GetInfoValue();
		oCInfoSection = oCSorgente.NextInfoSection();
		if (!(oCInfoSection.GetInfoName().equals( "refDate" )))	throw new IllegalArgumentException(	"CSensorData.FromSorgente: oCInfoSection.GetInfoName() != 'refDate'");
		this.m_referenceDate.SetString( oCInfoSection.GetInfoValue() );
		oCInfoSection = oCSorgente.NextInfoSection();
		if (!(oCInfoSection.GetInfoName().equals( "dispDate" ))) throw new IllegalArgumentException(	"CSensorData.FromSorgente: oCInfoSection.GetInfoName() != 'refDate'");
		this.m_disponibilityDate.SetString( oCInfoSection.GetInfoValue() );
		oCInfoSection = oCSorgente.NextInfoSection();
		if (!(oCInfoSection.GetInfoName().equals( "acqDate" )))	throw new IllegalArgumentException(	"CSensorData.FromSorgente: oCInfoSection.GetInfoName() != 'refDate'");
		this.m_acquisitionDate.SetString( oCInfoSection.GetInfoValue() );
		oCInfoSection = oCSorgente.NextInfoSection();
		if (!(oCInfoSection.GetInfoName().equals("visArea")))	throw new IllegalArgumentException(	"CSensorData.FromSorgente: oCInfoSection.GetInfoName() != 'visibilityArea'");
		// A visArea value that is not an integer stops the read here with a NumberFormatException.
		// That happens before any attributes are read.
		this.m_visibilityArea = Integer.parseInt(oCInfoSection.GetInfoValue());
		oCInfoSection = oCSorgente.NextInfoSection();
		if (!(oCInfoSection.GetInfoName().equals( "gateway" )))	throw new IllegalArgumentException(	"CSensorData.FromSorgente: oCInfoSection.GetInfoName() != 'gateway'");
		this.m_gateway = oCInfoSection.GetInfoValue();		
		
		CSection oCSection;
		// Every info section after gateway becomes an attribute, kept in stream order. The loop
		// stops at the first section that is not an info section, and that section is checked
		// below.
		for (;;)
		{
			oCSection = oCSorgente.NextSection();
			if (!(oCSection instanceof CInfoSection)) break;
		
			CInfoSection oTmpInfoSection = (CInfoSection)oCSection;

			CAttribute oCAttribute = new CAttribute(oTmpInfoSection.GetInfoName(), oTmpInfoSection.GetInfoValue());
			this.m_attributes.Add(oCAttribute);
		}
		// The closing section must be a data section whose GUID matches CGUID_CSensorData in both
		// 64-bit halves. Any other section, or any other GUID, throws.
		if (oCSection instanceof CDataSection) {
			CDataSection oTmpDataSection = (CDataSection)oCSection;
			
			if (oTmpDataSection.m_GUID.m_lLeastSig != Codes4CDataSections.CGUID_CSensorData.m_lLeastSig) throw new IllegalArgumentException("CSensorData.FromSorgente: oTmpDataSection.m_GUID.m_lLeastSig, valore non corretto");	
			if (oTmpDataSection.m_GUID.m_lMostSig != Codes4CDataSections.CGUID_CSensorData.m_lMostSig) throw new IllegalArgumentException("CSensorData.FromSorgente: oTmpDataSection.m_GUID.m_lMostSig, valore non corretto");
			
		}
		else throw new IllegalArgumentException("CMeteoModel.FromSorgente: NextSection non ' ne Info ne Data");
	}

	public void 	ToSorgente ( CSorgente oCSorgente ) throws ExpException
	{
		if ( oCSorgente == null ) throw new IllegalArgumentException("CSensorData.ToSorgente: oCSorgente == null");
		CInfoSection oCInfoSection = new CInfoSection( "Name", this.GetName() );
		oCSorgente.AddSection(oCInfoSection);
		oCInfoSection = new CInfoSection( "Type", this.GetType() );
		oCSorgente.AddSection(oCInfoSection);
		oCInfoSection = new CInfoSection( "Value",this.GetReferenceValue());
		oCSorgente.AddSection(oCInfoSection);
		oCInfoSection = new CInfoSection( "refDate", this.m_referenceDate.GetString() );
		oCSorgente.AddSection(oCInfoSection);
		oCInfoSection = new CInfoSection( "dispDate", this.m_disponibilityDate.GetString() );
		oCSorgente.AddSection(oCInfoSection);
		oCInfoSection = new CInfoSection( "acqDate", this.m_acquisitionDate.GetString() );
		oCSorgente.AddSection(oCInfoSection);
		oCInfoSection = new CInfoSection( "visArea", String.valueOf(this.m_visibilityArea) );
		oCSorgente.AddSection(oCInfoSection);
		oCInfoSection = new CInfoSection( "gateway", this.m_gateway );
		oCSorgente.AddSection(oCInfoSection);
		
		// Attributes are written in list order, right after gateway. FromSorgente's loop reads
		// them back in that same order.
		for (int i = 0; i < this.GetAttributes().GetAttributes().size(); ++i) {
			CAttribute oCAttribute = (CAttribute)this.GetAttributes().GetAttributes().get(i);
			oCInfoSection = new CInfoSection(oCAttribute.m_name, oCAttribute.m_value);
			oCSorgente.AddSection(oCInfoSection);
		}
		
		// The data section carries a single zero byte. FromSorgente checks only the section's GUID
		// and never reads this payload.
		byte[] abByte = new byte[1];
		abByte[0] = 0;
		CDataSection oCDataSection = new CDataSection( Codes4CDataSections.CGUID_CSensorData, abByte );
		oCSorgente.AddSection(oCDataSection);
	}

	public void 	GetTable ( CSerializableTable table )
	{
		// A null table throws. Otherwise the image series is appended as the only entry this
		// element contributes.
		if ( table == null ) throw new IllegalArgumentException("CSensorData.GetTable: table == null");
		table.add( m_cImage );
	}


}
