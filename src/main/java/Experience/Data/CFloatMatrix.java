package Experience.Data;

import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Lib.CDataSection;
import Experience.Lib.CInfoSection;
import Experience.Lib.CSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.Codes4CDataSections;
import Experience.Lib.Util.Converter;

import java.nio.ByteBuffer;

/**
 * Classe che rappresenta una matrice di float.
 */
public class CFloatMatrix extends CDataElement
{
	/** Il tipo associato a questo elemento dati. */
	public static final String THE_TYPE = "float_matrix";
	
	/** Dimensione finta: numero di colonne, utile per la ricostruzione */
	private int m_iCols;
	
	/** La matrice vera e propria. */
	private float[] m_matrix;
	
	/**
	 * Costruttore di default.
	 */
	public CFloatMatrix()
	{
		super(null, null, THE_TYPE);
	}
	
	/**
	 * Costruttore.
	 */
	public CFloatMatrix(String name, String referenceValue)
	{
		super(name, referenceValue, THE_TYPE);
	}

	/**
	 * Ricostruisce l'elemento dati a partire da una CSorgente
	 *
	 * @param oCSorgente a partire dalla quale ricostruire l'elemento dati
	 */
	@Override
	public void FromSorgente(CSorgente oCSorgente) throws ExpException
	{
		if(oCSorgente == null)
			throw new IllegalArgumentException("CFloatMatrix.FromSorgente: oCSorgente == null");
		
		// l'ordine dei seguenti parametri e': nome, tipo e valore
		CInfoSection oCInfoSection = oCSorgente.NextInfoSection();
		
		// The three fixed sections must come in the order Name, Type, Value, the same order
		// ToSorgente writes them; any other order throws.
		if(!oCInfoSection.GetInfoName().equals("Name"))
			throw new IllegalArgumentException("CFloatMatrix.FromSorgente: oCInfoSection.GetInfoName() != 'Name'");
		m_name = oCInfoSection.GetInfoValue();
		
		oCInfoSection = oCSorgente.NextInfoSection();
		
		if(!oCInfoSection.GetInfoName().equals("Type"))
			throw new IllegalArgumentException("CFloatMatrix.FromSorgente: oCInfoSection.GetInfoName() != 'Type'");
		m_type = oCInfoSection.GetInfoValue();
		
		oCInfoSection = oCSorgente.NextInfoSection();
		
		if(!oCInfoSection.GetInfoName().equals("Value"))
			throw new IllegalArgumentException("CFloatMatrix.FromSorgente: oCInfoSection.GetInfoName() != 'Value'");
		m_referenceValue = oCInfoSection.GetInfoValue();		
		
		// al termine del ciclo oCSection e' la prima sezione che non e' una CInfoSection
		CSection oCSection;
		// Every info section after Value is taken as a free attribute until the first section that
		// is not an info section, which ends the loop and must be the data section.
		while(true)
		{
			// faccio 1 lettura anticipata
			oCSection = oCSorgente.NextSection();
		
			if(oCSection instanceof CInfoSection)
			{
				CInfoSection oTmpInfoSection = (CInfoSection)oCSection;		
				CAttribute oCAttribute = new CAttribute(oTmpInfoSection.GetInfoName(), oTmpInfoSection.GetInfoValue());
				m_attributes.Add(oCAttribute);
			}
			else
			{
				// mi trovo una qualsiasi altra CSection si conclude la decodifica degli attributi
				break;
			}
		}
		
		// vedo dicosa e' fatta l'ultima CSection di questa serie
		if(oCSection instanceof CDataSection)
		{
			CDataSection oTmpDataSection = (CDataSection)oCSection;
			
			// Both halves of the GUID must match the float-matrix code, so a data section written
			// for another element type is rejected.
			if(oTmpDataSection.m_GUID.m_lLeastSig != Codes4CDataSections.CGUID_CFloatMatrix.m_lLeastSig)
				throw new IllegalArgumentException("CFloatMatrix.FromSorgente: oTmpDataSection.m_GUID.m_lLeastSig, valore non corretto");
			
			if(oTmpDataSection.m_GUID.m_lMostSig != Codes4CDataSections.CGUID_CFloatMatrix.m_lMostSig)
				throw new IllegalArgumentException("CFloatMatrix.FromSorgente: oTmpDataSection.m_GUID.m_lMostSig, valore non corretto");
			
			// Decoding also resets the column count from the first 4 bytes of the buffer.
			m_matrix = ConvertToFloatArray(oTmpDataSection.GetBuffer());	
		}
		else
		{
			throw new IllegalArgumentException("CByteMatrix.FromSorgente: NextSection non ' ne Info ne Data");
		}
	}
	
	/**
	 * Salva l'elemento dati dentro una CSorgente.
	 *
	 * @param oCSorgente dentro la quale vanno contenuti i dati
	 */
	@Override
	public void ToSorgente(CSorgente oCSorgente) throws ExpException
	{
		if(oCSorgente == null)
			throw new IllegalArgumentException("CByteMatrix.ToSorgente: oCSorgente == null");
		
		// in questa fase copio tutti gli attributi
		// e aggiungo i parametri comuni a tutti gli elementi dati ossia nome tipo e valore

		// aggiungo il nome
		CInfoSection oCInfoSection = new CInfoSection("Name", GetName());	
		oCSorgente.AddSection(oCInfoSection);
		
		// aggiungo il tipo
		oCInfoSection = new CInfoSection("Type", GetType());
		oCSorgente.AddSection(oCInfoSection);	
		
		// aggiungo il valore
		oCInfoSection = new CInfoSection("Value", GetReferenceValue());
		oCSorgente.AddSection(oCInfoSection);	
		
		// adesso aggiungo tutti gli attributi stessi 
		for(int i=0; i<GetAttributes().GetAttributes().size(); i++)
		{
			CAttribute oCAttribute = (CAttribute)GetAttributes().GetAttributes().get(i);
			oCInfoSection = new CInfoSection(oCAttribute.m_name, oCAttribute.m_value);
			oCSorgente.AddSection(oCInfoSection);
		}
		
		// e inserisco il contenuto della matrice
		CDataSection oCDataSection = new CDataSection(Codes4CDataSections.CGUID_CFloatMatrix, ConvertToByteArray(m_matrix));
		oCSorgente.AddSection(oCDataSection);
	}

	/**
	 * Per questa matrice non viene raccolto alcun dato.
	 * 
	 * @param table l'array in cui memorizzare i dati dell'elemento dati.
	 */
	@Override
	public void GetTable(CSerializableTable table)
	{
	}
	
	/**
	 * Trasforma la matrice di float che questa classe contiene dentro un array di byte.
	 * 
	 * @param afFloat la matrice di float da convertire
	 * 
	 * @return l'array di byte appena creato
	 */
	private byte[] ConvertToByteArray(float[] afFloat)
	{
		// The buffer holds a 4-byte column count followed by 4 bytes per element, so 6 floats give
		// 6*4+4 = 28 bytes. A null matrix, as after the default constructor with no SetDimension,
		// throws here.
		byte[] abBytes = new byte[afFloat.length*4+4];
		
		// salvataggio della dimensione finta con cui e' rappresentata la matrice di float
		for(int i=0; i<4; i++)
		{
			// salvataggio di un intero (e' il numero di colonne della matrice monodimensionale)
			// nelle prime 4 posizioni
			byte[] abColNum = Converter.IntToBytes(m_iCols);
			// Only the first 4 bytes returned by Converter.IntToBytes are copied; the byte order
			// is whatever Converter uses, and ConvertToFloatArray must read it back with
			// Converter.BytesToInt to match.
			abBytes[i] = abColNum[i];
		}
		
		// salvataggio dei numeri della matrice
		for(int i=0; i<afFloat.length; i++)
		{
			// converto il float in 4 byte
			byte[] abTmp = Converter.FloatToBytes(afFloat[i]);
			// Element i starts at byte (i+1)*4 because the first 4 bytes hold the column count:
			// element 0 goes to bytes 4..7, element 2 to bytes 12..15.
			abBytes[(i+1)*4] = abTmp[0];		// multiplo del 4 piu 0 (con i=0 viene l'offset del numero di colonne
			abBytes[(i+1)*4+1] = abTmp[1];		// multiplo del 4 piu 1
			abBytes[(i+1)*4+2] = abTmp[2];		// multiplo del 4 piu 2
			abBytes[(i+1)*4+3] = abTmp[3];		// multiplo del 4 piu 3
		}
		
		return abBytes;		
	}
	
	/**
	 * Trasforma un array di byte in una matrice di float.
	 * 
	 * @param abBytes l'array di byte da convertire
	 *
	 * @throws IllegalArgumentException se l'array e' troppo corto
	 * 
	 * @return la matrice mono-dimensionale, appena creata
	 */
	private float[] ConvertToFloatArray(byte[] abBytes)
	{
		// per prima cosa l'array di byte contiene in testa il numero di colonne del "finto" array
		// di float
		
		int iArrayDimension = (abBytes.length/4)-1;
		// With fewer than 4 bytes the division gives -1 and the buffer cannot even hold the column
		// count. Trailing bytes beyond a multiple of 4 are dropped by the integer division, so a
		// 30-byte buffer gives (30/4)-1 = 6 elements.
		if(iArrayDimension < 0)
			throw new IllegalArgumentException("CFloatMatrix.ConvertToFloatArray: iArrayDimension < 0");

		// estraggo quindi dalle prime 4 posizioni il numero di colonne
		ByteBuffer oBBTmp = ByteBuffer.wrap(abBytes, 0, 4);
		// The column count read here replaces any value set earlier with SetDimension, so GetRows
		// and GetColumns afterwards reflect the decoded buffer.
		m_iCols = Converter.BytesToInt(oBBTmp.array());
		
		// e conseguentemente creo un array di float con il numero esatto degli elementi
		float[] afFloat = new float[iArrayDimension];
		
		// adesso leggo quindi tutto l'array di byte a partire dalla 5° posizione e lo trasformo
		// in numeri float
		for(int i=4; i<abBytes.length; i++)
		{
			// The loop variable is advanced three more times inside the body and once by the for,
			// so each pass consumes exactly 4 bytes.
			byte[] abTmp = new byte[4];
			abTmp[0] = abBytes[i++];
			abTmp[1] = abBytes[i++];
			abTmp[2] = abBytes[i++];
			abTmp[3] = abBytes[i];
			// After the body i points at the last byte of the group, so i/4-1 is the element
			// index: bytes 4..7 end at i=7, giving 7/4-1 = 0.
			afFloat[(i/4)-1] = Converter.BytesToFloat(abTmp);			
		}
		
		return afFloat;
	}

	/**
	 * Crea la dimensione "finta" sia per righe che per colonne. L'elemento dati va visto
	 * sempre come monodimensionale.
	 * 
	 * @param cols deve essere diverso da 0.
	 * @param rows deve essere diverso da 0.
	 *
	 * @throws IllegalArgumentException se ci sono tentativi di mettere numeri di righe o colonne sbagliate
	 */
	public void SetDimension(int cols, int rows) throws IllegalArgumentException
	{
		// Only zero is rejected; negative values reach the array allocation, and a product
		// cols*rows past the int range overflows before allocation.
		if(cols == 0)
			throw new IllegalArgumentException("CFloatMatrix.SetDimension: cols == 0");
		if(rows == 0)
			throw new IllegalArgumentException("CFloatMatrix.SetDimension: rows == 0");

		this.m_iCols = cols;
		this.m_matrix = new float[cols*rows];
	}

	/**
	 * @return Il numero di righe di questa matrice di float.
	 *
	 * @throws IllegalArgumentException se m_matrix == null.
	 */
	public int GetRows() throws IllegalArgumentException
	{
		if(m_matrix == null)
			throw new IllegalArgumentException("CFloatMatrix.GetRows: m_matrix == null");
		
		// The row count is derived, not stored: 12 elements with 4 columns give 3 rows. With a
		// zero column count, as decoded from a buffer, this division throws ArithmeticException.
		return m_matrix.length / m_iCols;
	}

	/**
	 * @return Il numero di colonne di questa matrice di float.
	 *
	 * @throws IllegalArgumentException se m_matrix == null.
	 */
	public int GetColumns() throws IllegalArgumentException
	{
		if(m_matrix == null)
			throw new IllegalArgumentException("CFloatMatrix.GetColumns: m_matrix == null");
		
		return m_iCols;
	}

	/**
	 * Recupera il valore di float alla posizione di riga e colonna passati.
	 *
	 * @param col la colonna da considerare.
	 * @param row la riga da considerare.
	 * @return il valore contenuto nella posizione di riga e di colonna indicato
	 * 
	 * @throws IllegalArgumentException se m_matrix == null o se l'indice di riga o di colonna
	 * sono fuori range.
	 */
	public float GetAt(int col, int row) throws IllegalArgumentException
	{
		if(m_matrix == null)
			throw new IllegalArgumentException("CFloatMatrix.GetAt: m_matrix == null");
		
		if((col >= GetColumns()) || col < 0)
			throw new IllegalArgumentException("CFloatMatrix.GetAt: col fuori indice");
		
		if((row >= GetRows()) || row < 0)
			throw new IllegalArgumentException("CFloatMatrix.GetAt: row fuori indice");
			
		// Storage is row-major: with 4 columns, column 1 of row 2 sits at index 2*4+1 = 9.
		return m_matrix[(row * GetColumns()) + col];
	}
	
	/**
	 * Imposta il valore float alla posizione di riga e colonna passati.
	 * @param col la colonna da considerare.
	 * @param row la riga da considerare.
	 * @param value il valore da mettere nella posizione di riga e di colonna indicato
	 * 
	 * @throws IllegalArgumentException se m_matrix == null o se l'indice di riga o di colonna
	 * sono fuori range.
	 */
	public void SetAt(int col, int row, float value) throws IllegalArgumentException
	{
			if(m_matrix == null)
				throw new IllegalArgumentException("CFloatMatrix.SetAt: m_matrix == null");
			
			if((col >= GetColumns()) || col < 0)
				throw new IllegalArgumentException("CFloatMatrix.SetAt: col fuori indice");
			
			if((row >= GetRows()) || row < 0)
				throw new IllegalArgumentException("CFloatMatrix.SetAt: row fuori indice");
					
			// Same row-major index as GetAt, so a value set at (col,row) is read back from the
			// same position.
			m_matrix[(row * GetColumns()) + col] = value;
	}
}
