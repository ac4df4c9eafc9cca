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
 * Classe che rappresenta una matrice di interi.
 * 
 * Internamente questa classe utilizza una rappresentazione "finta mono-dimensionale" di array.
 */
public class CIntMatrix  extends CDataElement
{
	/** Il tipo associato a questo elemento dati. */
	public static final String THE_TYPE = "int_matrix";
	
	/** Dimensione finta: numero di colonne, utile per la ricostruzione */
	private int m_iCols;
	
	/** La matrice vera e propria. */
	private int[] m_matrix;
	
	/**
	 * Costruttore di default.
	 */
	public CIntMatrix()
	{
		super(null, null, THE_TYPE);
	}
	
	/**
	 * Costruttore.
	 */
	public CIntMatrix(String name, String referenceValue)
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
			throw new IllegalArgumentException("CIntMatrix.FromSorgente: oCSorgente == null");
		
		// l'ordine dei seguenti parametri e': nome, tipo e valore
		CInfoSection oCInfoSection = oCSorgente.NextInfoSection();
		
		// Name, Type and Value must arrive in this order, matching ToSorgente; any other order
		// throws.
		if(!oCInfoSection.GetInfoName().equals("Name"))
			throw new IllegalArgumentException("CIntMatrix.FromSorgente: oCInfoSection.GetInfoName() != 'Name'");
		m_name = oCInfoSection.GetInfoValue();
		
		oCInfoSection = oCSorgente.NextInfoSection();
		
		if(!oCInfoSection.GetInfoName().equals("Type"))
			throw new IllegalArgumentException("CIntMatrix.FromSorgente: oCInfoSection.GetInfoName() != 'Type'");
		m_type = oCInfoSection.GetInfoValue();
		
		oCInfoSection = oCSorgente.NextInfoSection();
		
		if(!oCInfoSection.GetInfoName().equals("Value"))
			throw new IllegalArgumentException("CIntMatrix.FromSorgente: oCInfoSection.GetInfoName() != 'Value'");
		m_referenceValue = oCInfoSection.GetInfoValue();		
		
		// al termine del ciclo oCSection e' la prima sezione che non e' una CInfoSection
		CSection oCSection;
		// Info sections after Value become attributes until the first non-info section, which must
		// be the data section.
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
			
			// Both halves of the GUID must match the int-matrix code or the section is rejected.
			if(oTmpDataSection.m_GUID.m_lLeastSig != Codes4CDataSections.CGUID_CIntMatrix.m_lLeastSig)
				throw new IllegalArgumentException("CIntMatrix.FromSorgente: oTmpDataSection.m_GUID.m_lLeastSig, valore non corretto");
			
			if(oTmpDataSection.m_GUID.m_lMostSig != Codes4CDataSections.CGUID_CIntMatrix.m_lMostSig)
				throw new IllegalArgumentException("CIntMatrix.FromSorgente: oTmpDataSection.m_GUID.m_lMostSig, valore non corretto");
			
			m_matrix = ConvertToIntArray(oTmpDataSection.GetBuffer());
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
			throw new IllegalArgumentException("CIntMatrix.ToSorgente: oCSorgente == null");
		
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
		CDataSection oCDataSection = new CDataSection(Codes4CDataSections.CGUID_CIntMatrix, ConvertToByteArray(m_matrix));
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
	 * Trasforma la matrice di interi che questa classe contiene dentro un array di byte.
	 * 
	 * @param aiInt la matrice di interi da convertire
	 * 
	 * @return l'array di byte appena creato
	 */
	private byte[] ConvertToByteArray(int[] aiInt)
	{
		// The buffer holds a 4-byte column count followed by 4 bytes per int, so 6 ints give 28
		// bytes. A null matrix throws here.
		byte[] abBytes = new byte[aiInt.length*4+4];
		
		// salvataggio della dimensione finta con cui e' rappresentata la matrice di interi
		for(int i=0; i<4; i++)
		{
			// salvataggio di un intero (e' il numero di colonne della matrice monodimensionale)
			// nelle prime 4 posizioni
			byte[] abColNum = Converter.IntToBytes(m_iCols);
			// The column count is written with Converter.IntToBytes and must be read back with
			// Converter.BytesToInt in ConvertToIntArray so the byte order matches.
			abBytes[i] = abColNum[i];
		}
		
		// salvataggio dei numeri della matrice
		for(int i=0; i<aiInt.length; i++)
		{
			// converto l'intero in 4 byte
			byte[] abTmp = Converter.IntToBytes(aiInt[i]);
			// Element i starts at byte (i+1)*4 because the first 4 bytes hold the column count:
			// element 0 occupies bytes 4..7.
			abBytes[(i+1)*4] = abTmp[0];		// multiplo del 4 piu 0 (con i=0 viene l'offset del numero di colonne
			abBytes[(i+1)*4+1] = abTmp[1];		// multiplo del 4 piu 1
			abBytes[(i+1)*4+2] = abTmp[2];		// multiplo del 4 piu 2
			abBytes[(i+1)*4+3] = abTmp[3];		// multiplo del 4 piu 3
		}
		
		return abBytes;		
	}
	
	/**
	 * Trasforma un array di byte in una matrice di interi.
	 * 
	 * @param abBytes l'array di byte da convertire
	 *
	 * @throws IllegalArgumentException se l'array e' troppo corto
	 * 
	 * @return la matrice mono-dimensionale, appena creata
	 */
	private int[] ConvertToIntArray(byte[] abBytes)
	{
		// considero che l'array di byte sia fatto come segue:
		// 4 byte con il primo numero (il numero di colonne)
		int iArrayDimension = (abBytes.length/4)-1;
		// Fewer than 4 bytes gives -1 and is rejected; extra bytes beyond a multiple of 4 are
		// dropped by the integer division.
		if(iArrayDimension < 0)
			throw new IllegalArgumentException("CIntMatrix.ConvertToFloatArray: iArrayDimension < 0");

		// adesso estraggo il numero di colonne del "finto" array di interi
		ByteBuffer oBBTmp = ByteBuffer.wrap(abBytes, 0, 4);
		// The decoded column count overwrites any value from SetDimension.
		m_iCols = Converter.BytesToInt(oBBTmp.array());
		
		// e conseguentemente creo un array di interi con il numero esatto degli elementi
		int[] aiInt = new int[iArrayDimension];
		
		// The body advances i three times and the for once more, so each pass reads one 4-byte
		// group and i/4-1 is its index: bytes 4..7 end at i=7, index 0.
		for(int i=4; i<abBytes.length; i++)
		{
			byte[] abTmp = new byte[4];
			abTmp[0] = abBytes[i++];
			abTmp[1] = abBytes[i++];
			abTmp[2] = abBytes[i++];
			abTmp[3] = abBytes[i];
			aiInt[(i/4)-1] = Converter.BytesToInt(abTmp);
		}
		
		return aiInt;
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
		// Only zero is rejected; negative values and an overflowing cols*rows product are not
		// checked here.
		if(cols == 0)
			throw new IllegalArgumentException("CIntMatrix.SetDimension: cols == 0");
		if(rows == 0)
			throw new IllegalArgumentException("CIntMatrix.SetDimension: rows == 0");
		
		this.m_iCols = cols;
		this.m_matrix = new int[cols*rows];
	}

	/**
	 * @return Il numero di righe di questa matrice di interi.
	 *
	 * @throws IllegalArgumentException se m_matrix == null.
	 */
	public int GetRows() throws IllegalArgumentException
	{
		if(m_matrix == null)
			throw new IllegalArgumentException("CIntMatrix.GetRows: m_matrix == null");
		
		// Rows are derived: 12 elements with 4 columns give 3. A zero column count decoded from a
		// buffer makes this division throw.
		return m_matrix.length / m_iCols;
	}

	/**
	 * @return Il numero di colonne di questa matrice di interi.
	 *
	 * @throws IllegalArgumentException se m_matrix == null.
	 */
	public int GetColumns() throws IllegalArgumentException
	{
		if(m_matrix == null)
			throw new IllegalArgumentException("CIntMatrix.GetColumns: m_matrix == null");
		
		return m_iCols;
	}

	/**
	 * Recupera l'intero alla posizione di riga e colonna passati.
	 * 
	 * @param col la colonna da considerare.
	 * @param row la riga da considerare.
	 * @return il valore contenuto nella posizione di riga e di colonna indicati
	 * 
	 * @throws IllegalArgumentException se m_matrix == null o se l'indice di riga o di colonna
	 * sono fuori range.
	 */
	public int GetAt(int col, int row) throws IllegalArgumentException
	{
		if(m_matrix == null)
			throw new IllegalArgumentException("CIntMatrix.GetAt: m_matrix == null");
		
		if((col >= GetColumns()) || col < 0)
			throw new IllegalArgumentException("CIntMatrix.GetAt: col fuori indice");
		
		if((row >= GetRows()) || row < 0)
			throw new IllegalArgumentException("CIntMatrix.GetAt: row fuori indice");
		
		// Row-major storage: with 4 columns, column 1 of row 2 is index 9.
		return m_matrix[(row * GetColumns()) + col];
	}
	
	/**
	 * Imposta il valore intero alla posizione di riga e colonna passati.
	 * @param col la colonna da considerare.
	 * @param row la riga da considerare.
	 * @param value il valore da mettere nella posizione di riga e di colonna indicato
	 * 
	 * @throws IllegalArgumentException se m_matrix == null o se l'indice di riga o di colonna
	 * sono fuori range.
	 */
	public void SetAt(int col, int row, int value) throws IllegalArgumentException
	{
			if(m_matrix == null)
				throw new IllegalArgumentException("CIntMatrix.SetAt: m_matrix == null");
			
			if((col >= GetColumns()) || col < 0)
				throw new IllegalArgumentException("CIntMatrix.SetAt: col fuori indice");
			
			if((row >= GetRows()) || row < 0)
				throw new IllegalArgumentException("CIntMatrix.SetAt: row fuori indice");
					
			// Same row-major index as GetAt.
			m_matrix[(row * GetColumns()) + col] = value;
	}
}
