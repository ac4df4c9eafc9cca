package Experience.Lib;

import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.Converter;

import java.nio.ByteBuffer;
import java.util.Vector;

import org.eclipse.swt.graphics.RGB;

/**
 * Serialized layout: section type (int), section length (int), GUID as two longs, then the payload
 * bytes in the order they were added.
 */
public class CDataSection extends CSection {	
	public CGUID m_GUID = new CGUID();	
	private ByteBuffer m_buffer;
	private Vector<byte[]> m_oBufferElements = new Vector<byte[]>();

	public CDataSection() {
		
	}
	
	public CDataSection(CGUID oCGUID) {
		if(oCGUID == null)
			throw new IllegalArgumentException("CDataSection.CDataSection: oCGUID == null");
		m_GUID = oCGUID;		
	}

	public CDataSection(CGUID oCGUID, byte[] aoBytes) {
		if(oCGUID == null)
			throw new IllegalArgumentException("CDataSection.CDataSection: oCGUID == null");
		if(aoBytes == null)
			throw new IllegalArgumentException("CDataSection.CDataSection: oBuffer == null");
				
		m_GUID = oCGUID;
		
		try {
			AddBytesToBuffer(aoBytes);
		} catch (ExpException e) {
			e.printStackTrace();
		}
		
		SetSectionLen();
	}
	
	/**
	 * Aggiunge nuovi bytes al buffer
	 * @param aoBytes dati da aggiungere
	 * @throws ExpException 
	 */
	public void AddBytesToBuffer(byte[] aoBytes) throws ExpException {		
		if(aoBytes == null)
			throw new ExpException("CDataSection.SetBuffer: aoBytes == null");

		//aggiungo i bytes alla lista di elementi
		m_oBufferElements.add(aoBytes);
		
		// Clears the cached buffer so that GetBuffer rebuilds it with the new bytes.
		m_buffer = null;
		
		//calcolo la dimensione della sezione
		SetSectionLen();
	}
	
	public void AddIntToBuffer(int i) throws ExpException{
		AddBytesToBuffer(Converter.IntToBytes(i));
	}
	
	public void AddLongToBuffer(long l) throws ExpException{
		AddBytesToBuffer(Converter.LongToBytes(l));
	}
	
	public void AddRGBToBuffer(RGB rgb) throws ExpException{
		AddBytesToBuffer(Converter.IntToBytes(rgb.red));
		AddBytesToBuffer(Converter.IntToBytes(rgb.green));
		AddBytesToBuffer(Converter.IntToBytes(rgb.blue));
	}
	
	public void AddDoubleToBuffer(double d) throws ExpException {
		AddBytesToBuffer(Converter.DoubleToBytes(d));	
	}
	
	public void AddFloatToBuffer(float f) throws ExpException {
		AddBytesToBuffer(Converter.FloatToBytes(f));		
	}
	
	/**
	 * Strings are length-prefixed: an int byte count, then the bytes. GetStringFromBuffer reads
	 * them back in the same order.
	 */
	public void AddStringToBuffer(String s) throws ExpException {
		byte[] abBytes = Converter.StringToBytes(s);
		AddBytesToBuffer(Converter.IntToBytes(abBytes.length));
		AddBytesToBuffer(abBytes);
	}
	
	public void AddBooleanToBuffer(boolean b) throws ExpException {
		byte[] ab = new byte[1];
		if(b)
			ab[0] = 1;
		else
			ab[0] = 0;
		AddBytesToBuffer(ab);
	}

	/**
	 * The Get methods read from m_buffer's current position. Values must be read in the same order
	 * and with the same types they were added, usually after ReadBuffer.
	 */
	public byte GetByteFromBuffer(){
		return m_buffer.get();
	}
	
	public boolean GetBooleanFromBuffer(){
		byte b = m_buffer.get();
		// Only the byte 1 counts as true; any other value gives false.
		if(b==1) return true; else return false;
	}

	public int GetIntFromBuffer(){
		return m_buffer.getInt();
	}
	
	public long GetLongFromBuffer(){
		return m_buffer.getLong();
	}
	
	public RGB GetRGBFromBuffer(){
		// Reads the channels in the order red, green, blue, the same order AddRGBToBuffer writes
		// them.
		int r = GetIntFromBuffer(), g = GetIntFromBuffer(), b = GetIntFromBuffer();		
		return new RGB(r, g, b);
	}
	
	public double GetDoubleFromBuffer(){
		return m_buffer.getDouble();
	}
	
	public float GetFloatFromBuffer(){
		return m_buffer.getFloat();
	}
	
	public String GetStringFromBuffer(){
		int iLenght = GetIntFromBuffer();
		byte[] ab = new byte[iLenght];
		for(int i=0;i<iLenght;i++)
			ab[i] = m_buffer.get();
		return Converter.BytesToString(ab);
	}
		
	/**
	 * Builds the buffer only when it is missing, for example after an Add call cleared it.
	 */
	public byte[] GetBuffer() {
		if(m_buffer == null)
			BufferElementsToBuffer();
		return m_buffer.array();
	}
	
	/**
	 * Inserisce i buffer immagazzinati in m_oBufferElements in
	 * m_buffer
	 */
	private void BufferElementsToBuffer() {
		
		int iLenght = 0;
		for(int i = 0; i < m_oBufferElements.size(); i++){
			byte[] aoBytes = m_oBufferElements.get(i);
			iLenght += aoBytes.length;
		}
		
		// The buffer is sized exactly to the sum of the element lengths, so array() returns only
		// the payload.
		m_buffer = ByteBuffer.allocate(iLenght);
		
		for(int i = 0; i < m_oBufferElements.size(); i++){
			byte[] aoBytes = m_oBufferElements.get(i);
			m_buffer.put(aoBytes);
		}
	}
	
	/**
	 * Scrive generando dalla sezione un buffer 
	 * @param oCSharedBuffer shared buffer di destinazione
	 */
	public boolean ToBuffer(CSharedBuffer oCSharedBuffer) throws IllegalArgumentException{
		if(oCSharedBuffer == null)
			throw new IllegalArgumentException("CDataSection.ToBuffer: oCSharedBuffer == null");

		// The header order here must match SetSectionLen's 24-byte count and the reading side:
		// type, length, then the two GUID longs.
		boolean bWritten = oCSharedBuffer.MemWriteInt(CSection.SectionTypeData, -1); 
		 if(!bWritten) return false; //errore nella scrittura del tipo di sezione
		
		bWritten = oCSharedBuffer.MemWriteInt(m_sectionLen, -1);
		 if(!bWritten) return false; //errore nella scrittura della dimensione della sezione
		 
		bWritten = oCSharedBuffer.MemWriteLong(m_GUID.m_lMostSig, -1);
		 if(!bWritten) return false; //errore nella scrittura del CGUID
		
		bWritten = oCSharedBuffer.MemWriteLong(m_GUID.m_lLeastSig, -1);
		 if(!bWritten) return false; //errore nella scrittura del CGUID
		
		// Built only when missing, so a payload loaded by ReadBuffer is written back as read,
		// while an Add call clears it so that it reflects all elements added so far.
		if(m_buffer == null)
			BufferElementsToBuffer();
		
		bWritten = oCSharedBuffer.MemWriteBytes(m_buffer.array(), -1);
		 if(!bWritten) return false; //errore nella scrittura del contenuto		
		 
		return true;
	}

	/**
	 * Legge generando la sezione da un buffer. Si ricorda che la lettura della lunghezza della sezione
	 * e del tipo di sezione impiegata è stata già effettuata dall'oggetto CSharedBuffer nel processo di 
	 * deserializzazione.
	 * 
	 * @param oCSharedBuffer shared buffer di origine
	 */
	protected boolean ReadBuffer(CSharedBuffer oCSharedBuffer)
	throws IllegalArgumentException{
		
		if(oCSharedBuffer == null)
			throw new IllegalArgumentException("CDataSection.ReadBuffer: oCSharedBuffer == null");

		//la lettura della lunghezza della sezione è stato già effettuato dall'oggetto CSharedBuffer
		// nel processo di deserializzazione (caricamento della sezione)
		m_GUID.m_lMostSig = oCSharedBuffer.MemReadLong(-2);
		m_GUID.m_lLeastSig = oCSharedBuffer.MemReadLong(-2);
		// The payload length is the section length minus the 24-byte header. For example, a
		// section length of 25 reads 1 payload byte.
		byte[] abBuffer = oCSharedBuffer.MemReadBytes(m_sectionLen - 24, -2);
		if(abBuffer == null) return false;
		
		m_buffer = ByteBuffer.wrap(abBuffer);
		return true;
	}

	protected void SetSectionLen() {
		// tipo e lunghezza della sezione (2 int) più il CGUID (2 long)
		m_sectionLen = 24;
		
		for(int i = 0; i < m_oBufferElements.size(); i++){
			byte[] aoBytes = m_oBufferElements.get(i);
			m_sectionLen += aoBytes.length;
		}
	}
}
