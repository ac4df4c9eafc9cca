/*
 * A SerPoint that carries a text string beside its two coordinates, written into the same
 * ByteBuffer after the point's int array. Reading and sizing both build on the SerPoint and
 * SerIntArray logic and then add the string part.
 */
package Experience.Lib.Util.SerializableTypes;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class SerCellData extends SerPoint
{
	private String m_sText;

	/**
	 * Implicitly calls SerPoint(), so the coordinates start at 0, 0.
	 */
	public SerCellData()
	{
		m_sText = "";
	}

	public SerCellData(int iX, int iY, String text)
	{
		super(iX, iY);
		m_sText = text;
	}

	public String getText()
	{
		return m_sText;
	}
	public void setText(String text)
	{
		m_sText = text;
	}

	public boolean equals(Object arg0)
	{
		if (arg0 instanceof SerCellData)
			{
				SerCellData oData = (SerCellData)arg0;
				// Coordinates must match exactly, while the text is compared ignoring case.
				if (oData.GetV1() == GetV1() && oData.GetV2() == GetV2() && oData.getText().equalsIgnoreCase(m_sText))
					return true;
				else
					return false;
			}
			else
				return false;
	}

	//////////////////////////////////////ISERIALIZABLE////////////////////////////////////////
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		// The string is read only after the int array was read; a failed array read returns false
		// and leaves m_sText untouched.
		if (super.fromByteBuffer(data))
		{
			// Fill this object
			m_sText = ByteBufferManager.ReadStringFromByteBuffer(data);
			return true;
		}
		else
			return false;
	}
	public int getSize()
	{
		return super.getSize() + ByteBufferManager.GetStringSize(m_sText);
	}

	public  ByteBuffer toByteBuffer() throws ExpException
	{
		// The inherited toByteBuffer allocates getSize(), which resolves to this class's override,
		// so the buffer already has room for the string appended here after the ints.
		ByteBuffer superBuffer = super.toByteBuffer();
		ByteBufferManager.WriteStringToByteBuffer(superBuffer, m_sText);
		return superBuffer;
	}
	public String toString()
	{
		return new String("V1 = " + GetV1() + " - V2 = " + GetV2() + " - text = " + m_sText);
	}
}
