package Experience.Lib;

import Experience.Lib.Util.Converter;
import Experience.Lib.Util.O;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Specializzazione del <code>CSharedBuffer</code> che si appoggia a un file  in grado 
 * di soddisfare tutti i metodi piu' comuni.
 * Le funzioni di lettura e scrittura su file utilizzano i tipi basici di Java al fine di impacchettare i dati
 * in un formato valido (ad esempio byte[]). Il <code>CFileSharedBuffer</code> utilizza come file fisico di interscambio dati
 * una <code>RandomAccessFile</code>, per sfruttare al meglio l' accesso diretto alla risorsa.
 */
public class CFileSharedBuffer extends CSharedBuffer
{
	private RandomAccessFile m_oRandomAccessFile;
	private String			 m_fileName;
	private String			 m_sCSharedBufferModes;
	private File			 m_oFile;	
	
	/**
	 * Costruttore.
	 * @param fileName Nome del <code>File</code> sul disco.
	 * @param sMode Modalita' di accesso ("r", "rw", ecc... vedi documentazione della classe <code>RandomAccessFile</code>).
	 */
	public CFileSharedBuffer(String fileName, String sMode)
	throws IllegalArgumentException
	{
		if (null==fileName) throw new IllegalArgumentException("CFileSharedBuffer.CFileSharedBuffer: fileName == null");
		if (null==sMode) throw new IllegalArgumentException("CFileSharedBuffer.CFileSharedBuffer: sMode == null");
		m_fileName=fileName;
		m_sCSharedBufferModes=sMode;
		Set();
	}

	/**
	 * @see Experience.Lib.CSharedBuffer#GetSize()
	 */
	public int GetSize()
	{
		int iLenght=0;
		
		try
		{
			// Lengths over Integer.MAX_VALUE are truncated by the cast; on an I/O error 0 is
			// returned.
			iLenght=(int)m_oRandomAccessFile.length();
		} 
		catch (IOException e) 
		{
		    e.printStackTrace();
		}
		
		return iLenght;
	}	
	
	/**
	 * @see Experience.Lib.CSharedBuffer#SetSize(int)
	 */
	public void SetSize(int size)
	{				
	}		
	
	/**
	 * @see Experience.Lib.CSharedBuffer#GetBytes(int, int)
	 */
	public byte[] GetBytes(int lenght, int offset)
	{
		SetPos(offset, CSharedBuffer.BufferModeReading);
		// The offset is applied by SetPos, so MemReadBytes ignores it and reads from the current
		// position.
		return MemReadBytes(lenght, offset);
	}		
	
	/**
	 * @see Experience.Lib.CSharedBuffer#MemWriteBytes(byte[], int)
	 */
	public boolean MemWriteBytes(byte[] bytes, int offset)
	{				
		try
		{
			// Ignores the offset and always writes at the current file pointer; END_OF_BUFFER does
			// not seek to the end.
			m_oRandomAccessFile.write(bytes);
			return true;
		} 
		catch (IOException e) 
		{	    
		}
		return false;
	}	
	
	/**
	 * @see Experience.Lib.CSharedBuffer#MemReadBytes(int, int)
	 */	
	public byte[] MemReadBytes(int lenght, int offset)
	{
		byte[] ab=new byte[lenght];
		
		try
		{
			// The number of bytes read is not checked: a short read leaves trailing zeros in the
			// returned array.
			m_oRandomAccessFile.read(ab);
			return ab;
		} 
		catch (IOException e) 
		{
		}
		
		return null;
	}	
	
	/**
	 * @see Experience.Lib.CSharedBuffer#MemWriteInt(int, int)
	 */
	public boolean MemWriteInt(int iValue, int offset)
	{
		try
		{
			// RandomAccessFile writes big-endian; reversing first stores the int little-endian,
			// e.g. 1 becomes bytes 01 00 00 00.
			iValue=Integer.reverseBytes(iValue);
			m_oRandomAccessFile.writeInt(iValue);
			return true;
		} 
		catch (IOException e) 
		{
		}
		return false;
	}
	
	/**
	 * @see Experience.Lib.CSharedBuffer#MemReadInt(int)
	 */
	public int MemReadInt(int offset)
	{
		int iValue=0;
		
		try
		{			
			iValue=m_oRandomAccessFile.readInt();			
			// Reverses back the little-endian value written by MemWriteInt; an I/O error or end of
			// file returns 0.
			iValue=Integer.reverseBytes(iValue);
		} 
		catch (IOException e)
		{
			O.log(e);	    
		}
		
		return iValue;
	}
	
		
	/*
	 * @see Experience.Lib.CSharedBuffer#MemWriteString(java.lang.String, int)
	 */		
	public boolean MemWriteString(String sString, int offset)
	{
		if (sString==null) return false;
		
		// The length prefix counts chars, and writeBytes keeps only the low byte of each char, so
		// this matches only for 8-bit text.
		boolean bRet=MemWriteInt(sString.length(), offset);
		if(!bRet) return false;   
		
		try 
		{
			m_oRandomAccessFile.writeBytes(sString);
			return true;	    
		} 
		catch (IOException e) 
		{
		}
		return false;
	}	
	
	public String MemReadString(int offset)
	{		
    	int iLenght=MemReadInt(offset);    	
        // Reads exactly the prefixed number of bytes from the current position (-2).
        return Converter.BytesToString(MemReadBytes(iLenght, -2));    	
	}	
		
	public boolean MemWriteLong(long value, int offset)
	{
		try
		{
			// Same little-endian layout as MemWriteInt; MemReadLong undoes it and returns 0 on
			// error.
			value=Long.reverseBytes(value);
			m_oRandomAccessFile.writeLong(value);
			return true;
		} 
		catch (IOException e)
		{
		}
		return false;
	}
	
	public long MemReadLong(int offset)
	{
		long lValue=0;
		
		try
		{			
			lValue=m_oRandomAccessFile.readLong();
			lValue=Long.reverseBytes(lValue);
		} 
		catch (IOException e)
		{}
		
		return lValue;
	}		
	
	/**
	 * @see Experience.Lib.CSharedBuffer#GetPos()
	 */
	public int GetPos()
	{
		try 
		{
			return (int)m_oRandomAccessFile.getFilePointer();
		} catch (IOException e) 
		{
		    e.printStackTrace();
		    return -1;
		}
	}	
	
	private void Set()
	{
		if (m_oRandomAccessFile!=null) return;
		if (m_oFile!=null) return;
		if (m_fileName==null) return;
		
		m_oFile=new File(m_fileName);	
		
		try
		{
			// The file is created if missing so that a read-only open does not fail on a new file;
			// errors are ignored.
			m_oFile.createNewFile();
		}
		catch (IOException e)
		{
		}				
		
		try
		{
			// If the open fails, an IllegalArgumentException is thrown to the caller.
			m_oRandomAccessFile=new RandomAccessFile(m_oFile, m_sCSharedBufferModes);
		} 
		catch (FileNotFoundException e)
		{
			throw new IllegalArgumentException("CFileSharedBuffer.Set: impossibile aprire il file " + m_fileName, e);
		}		
	}

	/**
	 * @see Experience.Lib.CSharedBuffer#SetPos(int, int)
	 */
	public void SetPos(int offset, int eMode)
	{		
		switch(offset)
		{			
			// A read or seek cannot start at the end marker, whatever the mode.
			case CSharedBuffer.END_OF_BUFFER:					
				throw new IllegalArgumentException("CFileSharedBuffer.MemReadBytes: offset == CSharedBuffer.END_OF_BUFFER, valore non valido: non ' possibile leggere dalla fine del buffer");
			
			// -2 means leave the file pointer where it is, so sequential reads and writes
			// continue.
			case -2:
				break;
			
			case 0:				
				m_iPosition=0;
				try 
				{
					m_oRandomAccessFile.seek(m_iPosition);
				} 
				catch (IOException e) 
				{
				    e.printStackTrace();
				}
				break;
			
			default:				
				// Negative offsets other than the two special values are rejected only in reading
				// mode; in writing mode seek itself throws and only a stack trace is printed.
				if (eMode == CSharedBuffer.BufferModeReading && offset < 0)
				{
					throw new IllegalArgumentException("CFileSharedBuffer.SetReadingPosition: offset < 0, valore non valido: non posso leggere da una posizione minore di zero");
				}				
				m_iPosition=offset;				
				try 
				{
					m_oRandomAccessFile.seek(offset);
				} 
				catch (IOException e) 
				{
				    e.printStackTrace();
				}
				break;
		}
	}	
}
