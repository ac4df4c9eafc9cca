/*
 * Reads and writes length-prefixed strings on a ByteBuffer in two encodings. One form is an int
 * char count followed by 2-byte chars. The other is an int byte count followed by UTF-8 bytes. The
 * size helpers return how many bytes the matching write uses. Null and empty strings both write a
 * zero length and read back as an empty string. Any failure, such as too few bytes to read or no
 * room to write, is rethrown as ExpException.
 */
package Experience.Lib.Util;

import Experience.Lib.Exceptions.ExpException;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class ByteBufferManager
{

	public static String ReadStringFromByteBuffer(ByteBuffer oByteBuffer)
			throws ExpException
	{
		try
		{
			int iStringLenght = oByteBuffer.getInt();
			if (iStringLenght == 0)
				return new String();

			// Each char needs 2 bytes, so a count larger than remaining/2 cannot be read.
			// Rejecting it stops a corrupt length from allocating a huge array.
			if (iStringLenght < 0 || iStringLenght > oByteBuffer.remaining() / 2)
				throw new ExpException("Lunghezza stringa non valida: " + iStringLenght);

			char[] acString = new char[iStringLenght];
			for (int i = 0; i < acString.length; i++)
			{
				acString[i] = oByteBuffer.getChar();
			}
			return new String(acString);
		}
		catch (Exception e)
		{
			// This also catches the length error thrown just above, so that message arrives with
			// this prefix.
			throw new ExpException("ByteBufferManager.ReadIStringToByteBuffer: " + e.getMessage());
		}
	}

	public static void WriteStringToByteBuffer(ByteBuffer oByteBuffer,
			String sToWrite) throws ExpException
	{
		try
		{
			if (sToWrite == null || sToWrite.length() == 0)
			{
				oByteBuffer.putInt(0);
				return;
			}

			char ac[] = sToWrite.toCharArray();
			oByteBuffer.putInt(ac.length);
			for (int i = 0; i < sToWrite.length(); i++)
				oByteBuffer.putChar(sToWrite.charAt(i));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new ExpException("ByteBufferManager.WriteStringToByteBuffer: " + e.getMessage());
		}
	}

	/**
	 * Matches WriteStringToByteBuffer: a 4-byte count plus 2 bytes per char. "abc" gives 10, and
	 * null or empty gives 4.
	 */
	public static int GetStringSize(String s)
	{
		if (s == null) return 4;
		return 2 * s.length() + 4;
	}


	public static String ReadStringFromByteBufferUTF8(ByteBuffer oByteBuffer)
			throws ExpException
	{
		try
		{
			int iStringLenght = oByteBuffer.getInt();
			if (iStringLenght == 0)
				return new String();

			// Here the count is in bytes, so the bound is remaining itself.
			if (iStringLenght < 0 || iStringLenght > oByteBuffer.remaining())
				throw new ExpException("Lunghezza stringa non valida: " + iStringLenght);

			byte[] abString = new byte[iStringLenght];
			for (int i = 0; i < abString.length; i++)
			{
				abString[i] = oByteBuffer.get();
			}
			return new String(abString, "UTF-8");
		}
		catch (Exception e)
		{
			throw new ExpException("ByteBufferManager.ReadIStringToByteBuffer: " + e.getMessage());
		}
	}

	public static void WriteStringToByteBufferUTF8(ByteBuffer oByteBuffer,
			String sToWrite) throws ExpException
	{
		try
		{
			if (sToWrite == null || sToWrite.length() == 0)
			{
				oByteBuffer.putInt(0);
				return;
			}

			// The prefix is the encoded byte count, not the char count. The two differ for any
			// non-ASCII character.
			byte ab[] = sToWrite.getBytes(StandardCharsets.UTF_8);
			
			oByteBuffer.putInt(ab.length);
			for (int i = 0; i < ab.length; i++)
				oByteBuffer.put(ab[i]);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new ExpException("ByteBufferManager.WriteStringToByteBuffer: " + e.getMessage());
		}
	}

	/**
	 * For example, "è" encodes to 2 bytes, so the size is 6.
	 */
	public static int GetStringSizeUTF8(String s)
	{
		if (s == null) return 4;
		return 4 + s.getBytes(StandardCharsets.UTF_8).length ;
	}


}
