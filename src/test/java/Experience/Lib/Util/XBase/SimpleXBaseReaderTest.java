/*
 * Builds a small .dbf file byte by byte and checks that SimpleXBaseReader reports every field
 * declaration to the callback first. The field values follow, record by record, each with its
 * field's index.
 */
package Experience.Lib.Util.XBase;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.Exceptions.ExpException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimpleXBaseReaderTest
{
	@Test
	void fieldsThenRecordValuesOfADbfFile(@TempDir Path dir) throws Exception
	{
		String[][] fields = { { "ID", "N", "5" }, { "NOME", "C", "12" } };
		String[][] recs = { { "1", "Genova" }, { "22", "Savona" }, { "333", "Imperia" } };
		ByteBuffer b = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
		// The header holds a version byte, three date bytes and the record count, all
		// little-endian. The header length is 32 + 32 per field + 1 terminator = 97, and the
		// record length is 1 + 5 + 12 = 18. Twenty reserved bytes follow.
		b.put((byte) 3).put(new byte[] { 124, 5, 1 }).putInt(recs.length).putShort((short) (32 + 32 * 2 + 1)).putShort((short) 18).put(new byte[20]);
		for (String[] f : fields)
			b.put(Arrays.copyOf(f[0].getBytes(), 11)).put((byte) f[1].charAt(0)).putInt(0).put(Byte.parseByte(f[2])).put(new byte[15]);
		b.put((byte) 0x0d);
		for (String[] r : recs)
			b.put((byte) ' ').put(String.format("%-5s%-12s", r[0], r[1]).getBytes());
		Files.write(dir.resolve("st.dbf"), Arrays.copyOf(b.array(), b.position()));

		List<String> seen = new ArrayList<String>();
		new SimpleXBaseReader(new ISimpleXBaseReaderCallback()
		{
			public void OnFieldDeclaration(String sName, char cType)
			{
				seen.add(sName + ":" + cType);
			}

			public void OnFieldValue(byte[] abValue, int iFieldID)
			{
				seen.add(iFieldID + "=" + new String(abValue).trim());
			}
		}).Open(dir.resolve("st.dbf").toString());
		assertEquals(List.of("ID:N", "NOME:C", "0=1", "1=Genova", "0=22", "1=Savona", "0=333", "1=Imperia"), seen);
		assertThrows(ExpException.class, () -> new SimpleXBaseReader(null).Open(dir.resolve("none.dbf").toString()));
	}
}
