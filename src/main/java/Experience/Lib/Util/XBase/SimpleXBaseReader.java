/*
 * Memory-maps an xBase table file and reads the header, then the 32-byte field descriptors, then
 * every record. Each value goes to the callback given to the constructor. Each field gets one
 * OnFieldDeclaration call in file order before any record is read. Each record then produces one
 * OnFieldValue call per field, with that field's raw bytes and its zero-based declaration index.
 */
package Experience.Lib.Util.XBase;

import Experience.Lib.Exceptions.ExpException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Vector;

public final class SimpleXBaseReader
{
	private final ISimpleXBaseReaderCallback m_callback;
	
	public SimpleXBaseReader(ISimpleXBaseReaderCallback cb)
	{
		m_callback = cb;
	}
	
	public void Open(String filename) throws ExpException
	{
		File f = new File(filename);

		if(!f.exists() || !f.canRead())
			throw new ExpException("Non riesco ad aprire e/o leggere il file" + filename);
		
		FileInputStream fin;
		try
		{
			fin = new FileInputStream(f);
			FileChannel fc = fin.getChannel();
			// The file is mapped read-only, and the order is set to little-endian before any
			// multi-byte read.
			MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, f.length()); 
			bb.order(ByteOrder.LITTLE_ENDIAN);

			byte version[] = new byte[1];
			bb.get(version);

			byte lastUpdate[] = new byte[3];
			bb.get(lastUpdate);

			// After the version byte and the three date bytes come the record count (bytes 4-7),
			// the header length (8-9) and the record length (10-11).
			int numRec = bb.getInt();
			short lenHeader = bb.getShort();
			short lenRecord = bb.getShort();

			int fieldNum = 0;
			String fieldName = null;
			Vector<Integer> vctFieldLen = new Vector<Integer>();

			while(true)
			{
				fieldName = "";

				// Descriptor n starts at 32 + n*32; for example, the third field (n = 2) starts at
				// byte 96. A 0x0d byte there ends the list.
				bb.position(32 + (fieldNum * 32));
				char c = (char)bb.get();

				// 0x0d terminates the field descriptor array
				if(0x0d == c)
					break;

				while(0x00 != c)
				{
					fieldName += c;
					c = (char)bb.get();
				}

				// The name loop stops one byte past the zero terminator, so adding 10 minus the
				// name length lands on descriptor offset 11, the type byte. For "CITY" the
				// position moves from start+5 to start+11.
				bb.position(bb.position()+ 10 - fieldName.length());

				char fieldType = (char)bb.get();

				// Skips descriptor bytes 12-15 to reach the length byte at offset 16.
				bb.position(bb.position() + 4);

				byte fieldLen = bb.get();
				// Masking keeps lengths above 127 positive; for example, byte -56 becomes 200.
				vctFieldLen.add(new Integer(fieldLen & 0xFF));
				
				m_callback.OnFieldDeclaration(fieldName, fieldType);
				++fieldNum;
			}

			int recID = 0;
			// Each record's position is computed absolutely, and its fields are read back to back
			// in declaration order. With header length 97 and record length 20, record 2's fields
			// start at 97 + 1 + 40 = 138.
			while(numRec > recID)
			{
				// skip the deletion flag byte at the start of each record
				bb.position(lenHeader + 1 + (recID * lenRecord));

				int fieldID = 0;
				while(fieldID < fieldNum)
				{
					int iFieldLen = ((Integer)vctFieldLen.get(fieldID)).intValue();

					// A new array is allocated per value, so the callback may keep it.
					byte fieldBuf[] = new byte[iFieldLen];
					
					bb.get(fieldBuf);
					m_callback.OnFieldValue(fieldBuf, fieldID);
					fieldID++;
				}
				
				++recID;
			}
			
			fin.close();
		}
		catch (FileNotFoundException e)
		{
			// Both I/O failures are printed and rethrown as ExpException carrying the original
			// message.
			e.printStackTrace();
			throw new ExpException("FileNotFoundException: " + e.getMessage());
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw new ExpException("IOException: " + e.getMessage());
		}		
	}
}
