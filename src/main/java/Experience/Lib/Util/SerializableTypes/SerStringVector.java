/*
 * A Vector of Strings serialized for messages as a 4-byte count followed by each string in
 * ByteBufferManager's encoding, in vector order.
 */
package Experience.Lib.Util.SerializableTypes;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;
import java.util.Vector;

public class SerStringVector extends Vector<String> implements ISerializableForMessage
{
	public SerStringVector ()
	{}

	public SerStringVector (String[] aoStrings)
	{
      for (int i = 0; i < aoStrings.length; i++)
      {
         this.addElement(aoStrings[i]);
      }
	}

	//////////////////////////////////////ISERIALIZABLE////////////////////////////////////////
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		// Reads the count without a remaining-bytes check, so fewer than 4 bytes raises
		// BufferUnderflowException. Decoded strings are appended after any existing elements
		// rather than replacing them.
		int iSize = data.getInt();

		for (int i =0; i < iSize; i++)
			addElement(ByteBufferManager.ReadStringFromByteBuffer(data));

		return true;
	}

	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer oBuffer = ByteBuffer.allocate(getSize());

		oBuffer.putInt(size());

		for (String oStr : this)
			ByteBufferManager.WriteStringToByteBuffer(oBuffer, oStr);

		return oBuffer;
	}

	public int getSize()
	{
		// Starts at 4 for the count, then adds each string's encoded size.
		int iSize = 4;

		for (String oStr : this)
			iSize += ByteBufferManager.GetStringSize(oStr);

		return iSize;
	}
}
