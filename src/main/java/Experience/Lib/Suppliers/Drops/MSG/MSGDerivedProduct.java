/*
 * Base for products that hold one float per pixel in a width*height buffer, zero-filled when
 * built; get_bufferCopy hands out a clone.
 */
package Experience.Lib.Suppliers.Drops.MSG;

abstract class MSGDerivedProduct extends MSGProduct 
	{
	protected float[] m_buffer = null;
	
	protected MSGDerivedProduct(
			String chanName, float calOffset, float calSlope, int cfac, int lfac, int coff,
			int loff, String projName, int width, int height) 
		{
		super(chanName, calOffset, calSlope, cfac, lfac, coff, loff, projName, width, height);
		m_buffer = new float[width * height];
		}

	@Override
	public float[] get_bufferCopy() 
		{
		return m_buffer.clone();
		}
	}
