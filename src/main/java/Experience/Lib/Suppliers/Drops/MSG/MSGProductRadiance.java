/*
 * Float-per-pixel product type for radiance, adding nothing to MSGDerivedProduct beyond its own
 * type.
 */
package Experience.Lib.Suppliers.Drops.MSG;

public final class MSGProductRadiance extends MSGDerivedProduct
	{
	protected MSGProductRadiance(
			String chanName, float calOffset, float calSlope, int cfac, int lfac, int coff,
			int loff, String projName, int width, int height) 
		{
		super(chanName, calOffset, calSlope, cfac, lfac, coff, loff, projName, width, height);
		}
	}
