/*
 * Holds a two-dimensional byte matrix in one flat row-major array and stores only the column
 * count, deriving the row count from the array length. FromSorgente and ToSorgente exchange the
 * element through a CSorgente as a fixed sequence of sections: Name, Type and Value info sections,
 * one info section per attribute, then a single data section. That data section carries a 4-byte
 * column count followed by the raw cells. GetAt and SetAt index the flat array after checking both
 * coordinates.
 */
package Experience.Data;

import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Lib.CDataSection;
import Experience.Lib.CInfoSection;
import Experience.Lib.CSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Util.Codes4CDataSections;
import Experience.Lib.Util.Converter;

import java.nio.ByteBuffer;
import java.util.Arrays;

//
// Dati del tipo Matrix<UInt8> ossia una matrice serializzata di byte
//

public class CByteMatrix extends
				   CDataElement
{
	public static final String THE_TYPE = "byte_matrix";
	/**
	 * Cell (col,row) is at row * m_iCols + col. The array stays null until SetDimension or
	 * FromSorgente runs, and until then the accessors throw.
	 */
	private byte m_matrix[];		// la matrice di byte
	private int m_iCols;			// Il numero di colonne, il numero di righe lo calcolo a ogni richiesta (vedi GetRows())

	public CByteMatrix(String name, String referenceValue)			
	{
		super(name, referenceValue, THE_TYPE);
	}

	public CByteMatrix()			
	{
		super(null, null, THE_TYPE);		
	}

	/**
	 * Allocates a new zero-filled array and discards any previous contents; for example, cols 3
	 * and rows 2 give a 6-byte array.
	 */
	public void SetDimension(int cols, int rows) throws IllegalArgumentException
	{
		if (cols == 0)
		{
			throw new IllegalArgumentException("CByteMatrix.SetDimension: cols == 0");
		}

		if (rows == 0)
		{
			throw new IllegalArgumentException("CByteMatrix.SetDimension: rows == 0");
		}

		m_iCols = cols;
		m_matrix = new byte[cols * rows];
	}

	public int GetRows() throws IllegalArgumentException
	{
		if (m_matrix == null)
		{
			throw new IllegalArgumentException("CByteMatrix.GetRows: m_matrix == null");
		}

		// This is integer division: with 3 columns, a 7-byte payload loaded by FromSorgente
		// reports 2 rows.
		return m_matrix.length / m_iCols;
	}

	public int GetColumns() throws IllegalArgumentException
	{
		if (m_matrix == null)
		{
			throw new IllegalArgumentException("CByteMatrix.GetColumns: m_matrix == null");
		}

		return m_iCols;
	}

	/**
	 * Reads sections in the order that ToSorgente writes them, and any section that is out of
	 * place throws.
	 */
	public void FromSorgente(CSorgente oCSorgente)
	throws IllegalArgumentException, Experience.Lib.Exceptions.ExpException
	{
		if (oCSorgente == null)
		{
			throw new IllegalArgumentException("CByteMatrix.FromSorgente: oCSorgente == null");
		}

		//
		// Leggo tutte le informazioni salvate come InfoSections
		//

		CInfoSection oCInfoSection = oCSorgente.NextInfoSection();
		if (!oCInfoSection.GetInfoName().equals("Name"))
		{
			throw new IllegalArgumentException("CByteMatrix.FromSorgente: oCInfoSection.GetInfoName() != 'Name'");
		}
		m_name = oCInfoSection.GetInfoValue();

		oCInfoSection = oCSorgente.NextInfoSection();
		if (!oCInfoSection.GetInfoName().equals("Type"))
		{
			throw new IllegalArgumentException("CByteMatrix.FromSorgente: oCInfoSection.GetInfoName() != 'Type'");
		}
		m_type = oCInfoSection.GetInfoValue();

		oCInfoSection = oCSorgente.NextInfoSection();
		if (!oCInfoSection.GetInfoName().equals("Value"))
		{
			throw new IllegalArgumentException("CByteMatrix.FromSorgente: oCInfoSection.GetInfoName() != 'Value'");
		}
		m_referenceValue = oCInfoSection.GetInfoValue();

		CSection oCSection;
		// Each info section after the first three is appended as an attribute, and attributes
		// already present are kept. The loop ends at the first section of any other kind, and that
		// section must be the data section, so a null section also throws below.
		while ((oCSection = oCSorgente.NextSection()) instanceof CInfoSection)
		{
			CInfoSection oTmpInfoSection = (CInfoSection)oCSection;
			CAttribute oCAttribute = new CAttribute(oTmpInfoSection.GetInfoName(), oTmpInfoSection.GetInfoValue());

		m_attributes.Add(oCAttribute);
		}

		if (oCSection instanceof CDataSection)
		{
			CDataSection oTmpDataSection = (CDataSection)oCSection;
			// Both halves of the GUID must equal CGUID_CByteMatrix, so a data section written for
			// another element type is rejected.
			if (oTmpDataSection.m_GUID.m_lLeastSig != Codes4CDataSections.CGUID_CByteMatrix.m_lLeastSig)
			{
				throw new IllegalArgumentException("CByteMatrix.FromSorgente: oTmpDataSection.m_GUID.m_lLeastSig, valore non corretto");
			}

			if (oTmpDataSection.m_GUID.m_lMostSig != Codes4CDataSections.CGUID_CByteMatrix.m_lMostSig)
			{
				throw new IllegalArgumentException("CByteMatrix.FromSorgente: oTmpDataSection.m_GUID.m_lMostSig, valore non corretto");
			}

			m_matrix = ConvertFromByteArray(oTmpDataSection.GetBuffer());
		}
		else
		{
			throw new IllegalArgumentException("CByteMatrix.FromSorgente: NextSection non ' ne Info ne Data");
		}
	}

	/**
	 * m_matrix must already exist, because ConvertToByteArray reads its length.
	 */
	public void ToSorgente(CSorgente oCSorgente)
	throws IllegalArgumentException, IllegalStateException, Experience.Lib.Exceptions.ExpException
	{
		if (oCSorgente == null)
		{
			throw new IllegalArgumentException("CByteMatrix.ToSorgente: oCSorgente == null");
		}

		//
		// Salvo tutte le informazioni come InfoSections
		//

		CInfoSection oCInfoSection = new CInfoSection("Name", GetName());
		oCSorgente.AddSection(oCInfoSection);

		oCInfoSection = new CInfoSection("Type", GetType());
		oCSorgente.AddSection(oCInfoSection);

		oCInfoSection = new CInfoSection("Value", GetReferenceValue());
		oCSorgente.AddSection(oCInfoSection);

		for (int i = 0; i < GetAttributes().GetAttributes().size(); i++)
		{
			CAttribute oCAttribute = (CAttribute)GetAttributes().GetAttributes().get(i);

			oCInfoSection = new CInfoSection(oCAttribute.m_name, oCAttribute.m_value);
			oCSorgente.AddSection(oCInfoSection);
		}

		CDataSection oCDataSection = new CDataSection(Experience.Lib.Util.Codes4CDataSections.CGUID_CByteMatrix, ConvertToByteArray(m_matrix));
		oCSorgente.AddSection(oCDataSection);
	}

	// I primi 4 byte contengono il numero di colonne, seguono i dati della matrice
	private byte [] ConvertToByteArray(byte [] abBuffer)
	{
		// For example, 3 columns and 6 cells give a 10-byte buffer, with the header in bytes 0 to
		// 3 and the cells in bytes 4 to 9. The header byte order is whatever Converter.IntToBytes
		// produces.
		byte [] abBytes = new byte[abBuffer.length + 4];

		for (int i=0; i<4; i++)
		{
			byte [] abColNum = Converter.IntToBytes(m_iCols);
			abBytes[i] = abColNum[i];
		}

		for (int i=0; i<abBuffer.length; i++)
		{
			abBytes[i +4] = abBuffer[i];
		}

		return abBytes;
	}

	private byte [] ConvertFromByteArray(byte abBytes[])
	{
		// The result is negative only for buffers shorter than 4 bytes; for example, 3 bytes gives
		// 0 - 1 = -1. Any length of 4 or more passes.
		int iArrayDimension = abBytes.length / 4 - 1;

		if (iArrayDimension < 0)
		{
			throw new IllegalArgumentException("CByteMatrix.ConvertToFloatArray: iArrayDimension < 0");
		}

		// array() returns the whole wrapped array, not a four-byte slice, so Converter.BytesToInt
		// receives all of abBytes.
		ByteBuffer oBBTmp = ByteBuffer.wrap(abBytes, 0, 4);
		m_iCols = Converter.BytesToInt(oBBTmp.array());

		// A 4-byte buffer yields an empty matrix.
		return Arrays.copyOfRange(abBytes, 4, abBytes.length);
		
	}

	public void GetTable(CSerializableTable table)
	{
		//
		// Non faccio la visualizzazione tabellare delle matrici.
		//
	}

	/**
	 * The column comes first in the arguments, although storage is row-major.
	 */
	public byte GetAt(int col, int row)
	throws IllegalArgumentException
	{
		if (m_matrix == null)
		{
			throw new IllegalArgumentException("CByteMatrix.GetAt: m_matrix == null");
		}

		if ((col >= GetColumns()) || (col < 0))
		{
			throw new IllegalArgumentException("CByteMatrix.GetAt: col fuori indice");
		}

		if ((row >= GetRows()) || (row < 0))
		{
			throw new IllegalArgumentException("CByteMatrix.GetAt: row fuori indice");
		}

		return m_matrix[row * GetColumns() + col];
	}

	public void SetAt(int col, int row, byte value)
	throws IllegalArgumentException
	{
		if (m_matrix == null)
		{
			throw new IllegalArgumentException("CByteMatrix.SetAt: m_matrix == null");
		}

		if ((col >= GetColumns()) || (col < 0))
		{
			throw new IllegalArgumentException("CByteMatrix.SetAt: col fuori indice");
		}

		if ((row >= GetRows()) || (row < 0))
		{
			throw new IllegalArgumentException("CByteMatrix.SetAt: row fuori indice");
		}

		m_matrix[row * GetColumns() + col] = value;
	}
}
