/*
 * A data element that pairs an integer index matrix with a float value matrix. It is serialized
 * with the same section layout as CSensorData, minus the dates, area and gateway: Name, Type and
 * Value info sections, one info section per attribute, then a data section tagged with
 * CGUID_CSensorDataMap. FromSorgente and ToSorgente must keep that order in step. The matrices are
 * not written into those sections; GetTable hands them out instead.
 */
package Experience.Data.Sensors;

import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Data.CDataElement;
import Experience.Data.CFloatMatrix;
import Experience.Data.CIntMatrix;
import Experience.Data.CSerializableTable;
import Experience.Lib.CDataSection;
import Experience.Lib.CInfoSection;
import Experience.Lib.CSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.Codes4CDataSections;

public class CSensorDataMap extends CDataElement 
{
	/**
	 * Both matrices start empty, which is what the two-argument constructor leaves in place. The
	 * five-argument constructor replaces them with the caller's matrices.
	 */
	public CIntMatrix m_index = new CIntMatrix("","");
	public CFloatMatrix m_value = new CFloatMatrix("","");
	public CSensorDataMap(String strName, String strModelRefValue, String strModelType, CIntMatrix cIndex, CFloatMatrix cValue) 
	{
		super(strName, strModelRefValue, strModelType);
		// Each matrix is checked before either field is assigned. A null index or value throws
		// once the superclass constructor has already run.
		if ( cIndex == null ) throw new IllegalArgumentException("CSensorDataMap.CSensorDataMap: index == null");
		if ( cValue == null ) throw new IllegalArgumentException("CSensorDataMap.CSensorDataMap: value == null");
		m_index = cIndex;
		m_value = cValue;
	}
	public CSensorDataMap( String strName, String strModelRefValue )
	{
		// The model type is always "mappa" for maps built this way.
		super(strName, strModelRefValue, "mappa");
	}
	public float	Find ( int sensor ) 
	{ 
		return 0; 
	}
	public void    Add( int sensor, float value )
	{  
	}
	
	public void 	FromSorgente ( CSorgente oCSorgente ) throws ExpException
	{
		if ( oCSorgente == null ) throw new IllegalArgumentException("CSensorDataMap.FromSorgente: oCSorgente == null");
		// The first three info sections must be named Name, Type and Value, in that order. Any
		// other name throws IllegalArgumentException.
		CInfoSection oCInfoSection = oCSorgente.NextInfoSection();
		if (!(oCInfoSection.GetInfoName().equals("Name"))) throw new IllegalArgumentException("CSensorDataMap.FromSorgente: oCInfoSection.GetInfoName() != 'Name'");
		this.m_name = oCInfoSection.GetInfoValue();
		oCInfoSection = oCSorgente.NextInfoSection();
		if (!(oCInfoSection.GetInfoName().equals("Type"))) throw new IllegalArgumentException("CSensorDataMap.FromSorgente: oCInfoSection.GetInfoName() != 'Type'");
		this.m_type = oCInfoSection.GetInfoValue();
		oCInfoSection = oCSorgente.NextInfoSection();
		if (!(oCInfoSection.GetInfoName().equals("Value"))) throw new IllegalArgumentException("CSensorDataMap.FromSorgente: oCInfoSection.GetInfoName() != 'Value'");
		this.m_referenceValue = oCInfoSection.GetInfoValue();

		CSection oCSection;
		// Each further info section becomes an attribute, kept in stream order. The first section
		// that is not an info section ends the loop.
		for (;;)
		{
			oCSection = oCSorgente.NextSection();
			if (!(oCSection instanceof CInfoSection)) break;
		
			CInfoSection oTmpInfoSection = (CInfoSection)oCSection;

			CAttribute oCAttribute = new CAttribute(oTmpInfoSection.GetInfoName(), oTmpInfoSection.GetInfoValue());
			this.m_attributes.Add(oCAttribute);
		}
		// That closing section must be a data section whose GUID matches CGUID_CSensorDataMap in
		// both halves. Anything else throws.
		if (oCSection instanceof CDataSection) {
			CDataSection oTmpDataSection = (CDataSection)oCSection;
			
			if (oTmpDataSection.m_GUID.m_lLeastSig != Codes4CDataSections.CGUID_CSensorDataMap.m_lLeastSig) throw new IllegalArgumentException("CSensorDataMap.FromSorgente: oTmpDataSection.m_GUID.m_lLeastSig, valore non corretto");
			if (oTmpDataSection.m_GUID.m_lMostSig != Codes4CDataSections.CGUID_CSensorDataMap.m_lMostSig) throw new IllegalArgumentException("CSensorDataMap.FromSorgente: oTmpDataSection.m_GUID.m_lMostSig, valore non corretto");
			
		}
		else throw new IllegalArgumentException("CSensorDataMap.FromSorgente: NextSection non ' ne Info ne Data");
	}

	public void 	ToSorgente ( CSorgente oCSorgente ) throws ExpException
	{
		if ( oCSorgente == null ) throw new IllegalArgumentException("CSensorDataMap.ToSorgente: oCSorgente == null");
		CInfoSection oCInfoSection = new CInfoSection( "Name", this.GetName() );
		oCSorgente.AddSection(oCInfoSection);
		oCInfoSection = new CInfoSection( "Type", this.GetType() );
		oCSorgente.AddSection(oCInfoSection);
		oCInfoSection = new CInfoSection( "Value",this.GetReferenceValue());
		oCSorgente.AddSection(oCInfoSection);
		
		// Attributes follow Value in list order, matching the order FromSorgente reads them back.
		for (int i = 0; i < this.GetAttributes().GetAttributes().size(); ++i) {
			CAttribute oCAttribute = (CAttribute)this.GetAttributes().GetAttributes().get(i);
			oCInfoSection = new CInfoSection(oCAttribute.m_name, oCAttribute.m_value);
			oCSorgente.AddSection(oCInfoSection);
		}
		
		// The payload is a single zero byte. Readers check only the section's GUID, not these
		// bytes.
		byte[] abByte = new byte[1];
		abByte[0] = 0;
		CDataSection oCDataSection = new CDataSection( Codes4CDataSections.CGUID_CSensorDataMap, abByte );
		oCSorgente.AddSection(oCDataSection);
	}

	public void 	GetTable ( CSerializableTable table )
	{
		if ( table == null ) throw new IllegalArgumentException("CSensorDataMap.GetTable: table == null");
		// Adds the index matrix first and then the value matrix, so the table receives exactly
		// these two entries in that order.
		table.add( this.m_index );
		table.add( this.m_value );
	}


}
