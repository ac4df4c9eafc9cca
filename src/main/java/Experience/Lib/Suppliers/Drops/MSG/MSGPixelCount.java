/*
 * Product holding one short per pixel in a width*height buffer, with get_bufferCopy narrowed to
 * return a short[] clone.
 */
package Experience.Lib.Suppliers.Drops.MSG;

public final class MSGPixelCount extends MSGProduct
	{
	protected MSGPixelCount(
			String chanName, float calOffset, float calSlope, int cfac, int lfac, int coff, int loff,
			String projName, int width, int height) 
		{
		super(chanName, calOffset, calSlope, cfac, lfac, coff, loff,
				projName, width, height);
		// The null initializer below runs before this body, so this allocation is the value that
		// stays.
		m_buffer = new short[width * height];
		}

	@Override
	public short[] get_bufferCopy() 
		{
		return m_buffer.clone();
		}
	
	//---------------------------------------------------------------------------------------------------
	private short[] m_buffer = null;
	}
