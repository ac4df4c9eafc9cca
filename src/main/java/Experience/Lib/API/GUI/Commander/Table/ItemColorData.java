/*
 * Extends the parent color record with the row and column of one table cell, written as two 4-byte
 * ints after the parent's bytes and read back in the same order.
 */
package Experience.Lib.API.GUI.Commander.Table;

import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.Exceptions.ExpException;

import java.nio.ByteBuffer;

public class ItemColorData extends ColorData
{
    /**
     * Both indexes stay -1 when the no-argument constructor is used and fromByteBuffer has not
     * been called.
     */
    private int m_iRowIndex = -1;
    private int m_iColIndex = -1;
  
    public ItemColorData()
    {
    }
    
    // aiIndeces: [0] = indice riga, [1] = indice colonna
    public ItemColorData(int[] aiIndeces, int red, int green, int blue)
    {
        super(red, green, blue);
      
        m_iRowIndex = aiIndeces[0];
        m_iColIndex = aiIndeces[1];
    }

    public ItemColorData(int[] aiIndeces, String sColor) throws ExpException
    {
        super(sColor);
      
        m_iRowIndex = aiIndeces[0];
        m_iColIndex = aiIndeces[1];
    }
    
    public ItemColorData(int[] aiIndeces, ColorData oColor) throws ExpException
    {
        // Only the red, green and blue values are taken from oColor, through its getters.
        this(aiIndeces, oColor.getRed(), oColor.getGreen(), oColor.getBlue());
    }
  
    public int[] getItemIndeces()
    {
        // Builds a new array on each call, so changing it does not change the stored indexes.
        return new int[] {m_iRowIndex, m_iColIndex};
    }

    @Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
    	if (!super.fromByteBuffer(data)) return false;
       	m_iRowIndex = data.getInt();
        m_iColIndex = data.getInt();
		return true;
	}

	@Override
	public int getSize() 
	{
		return super.getSize() + 8;
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException 
	{
		ByteBuffer oSuperBuffer = super.toByteBuffer();
        // The parent's buffer is left positioned after its last byte. Without rewinding, put would
        // copy zero remaining bytes and only the indexes would be written.
        oSuperBuffer.rewind();
		ByteBuffer oBuffer = ByteBuffer.allocate(getSize());
		oBuffer.put(oSuperBuffer);
		
		oBuffer.putInt(m_iRowIndex);
		oBuffer.putInt(m_iColIndex);

		return oBuffer;
	}
}
