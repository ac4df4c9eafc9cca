/*
 * Static, non-instantiable entry point to native MSG routines. GetPixelCount loads a channel's raw
 * counts for a date, the Get* converters turn those counts into float products, GEOS2LonLat
 * reprojects either kind, and GetAvailableChannelByDate lists date and channel pairs. Each public
 * method forwards to a native method in the library that the static block loads on first use of
 * the class.
 */
package Experience.Lib.Suppliers.Drops.MSG;

import java.util.LinkedList;

//*****************************************************************************
//Classe "fornitore" - statica - che mette a disposizione i canali MSG. 
//*****************************************************************************

public final class MSGSupplier 
	{
	// Cambia sistema di riferimento da "MSG Geos" a WGS84 geografico
	native static public MSGDerivedProduct GEOS2LonLat(
			MSGDerivedProduct from,
			float proj_lon_0,
			float sat_pos,
			float sat_height,
			float earth_radius_equ,
			float earth_radius_pol,
			float flatness);
	
	/**
	 * Overload for raw counts, so the result keeps the short-buffer product type.
	 */
	native static public MSGPixelCount GEOS2LonLat(
			MSGPixelCount from,
			float proj_lon_0,
			float sat_pos,
			float sat_height,
			float earth_radius_equ,
			float earth_radius_pol,
			float flatness);
	
	static public MSGPixelCount GetPixelCount(String IDcanale, String strDBDate)
		{
		return GetPixelCountImpl(IDcanale, strDBDate);
		}
	
	static public MSGProductRadiance GetRadiance(MSGPixelCount from)
		{
		return GetRadianceImpl(from);
		}

	static public MSGProductBrightness GetBrightness(MSGPixelCount from)
		{
		return GetBrightnessImpl(from);
		}

	static public MSGProductReflectance GetReflectance(MSGPixelCount from)
		{
		return GetReflectanceImpl(from);
		}
	
	
	static public MSGDBBrowserElement[] GetAvailableChannelByDate(
			String strDBDateBeg, String strDBDateEnd)
		{
		LinkedList<MSGDBBrowserElement> alist = new LinkedList<MSGDBBrowserElement>();
		// The native call fills alist; its int result is not used here.
		GetAvailableChannelByDateImpl(strDBDateBeg, strDBDateEnd, alist);
		MSGDBBrowserElement[] ret = new MSGDBBrowserElement[alist.size()];
		// The array is sized exactly to the list, so toArray fills it and returns it; an empty
		// list gives an empty array.
		ret = alist.toArray(ret);
		return ret;
		}
	
	//---------------------------------------------------------------------------------------------------------
	static
		{
		System.loadLibrary("NIMSGfornitore");
		}
	
	private MSGSupplier()
		{
		}
	
	
	private native static int GetAvailableChannelByDateImpl(
			String strDBDateBeg, String strDBDateEnd, LinkedList alist);
	
	private native static MSGPixelCount GetPixelCountImpl(String IDcanale, String strDBDate);

	private native static MSGProductRadiance GetRadianceImpl(MSGPixelCount from);
	
	private native static MSGProductBrightness GetBrightnessImpl(MSGPixelCount from);
	
	private native static MSGProductReflectance GetReflectanceImpl(MSGPixelCount from);
	}
