/*
 * Declares the service operations on top of CoverageServiceOperations. Most calls locate a raster
 * by coverage name, data type, level, time and index, and the read and delete calls can raise
 * DataNotFoundException in addition to CoverageServiceException.
 */
package Experience.Corba.Services.CoverageService;

public interface ExpCoverageServiceOperations
	extends CoverageServiceOperations {
	/**
	 * Takes only the name, type and level, without the time and index that the raster calls add.
	 */
	String[] GetLevels(String sCoverageName, String sDataType, int nLevel)
		throws CoverageServiceException, DataNotFoundException;

	int[] GetTimeline(String sCoverageName, String sDataType, int nLevel, String sTime)
		throws CoverageServiceException, DataNotFoundException;

	HeterogeneousData GetRaster(String sCoverageName, String sDataType, int nLevel, String sTime, int nIndex)
		throws CoverageServiceException, DataNotFoundException;

	Point GetDim(String sCoverageName, String sDataType, int nLevel, String sTime, int nIndex)
		throws CoverageServiceException, DataNotFoundException;

	/**
	 * Bounds the tile with four integer arguments, while GetRasterGeoTile takes a GeoRectangle
	 * instead.
	 */
	HeterogeneousData GetRasterTile(String sCoverageName, String sDataType, int nLevel, String sTime, int nIndex,
		int nMinX, int nMinY, int nMaxX, int nMaxY)
		throws CoverageServiceException, DataNotFoundException;

	HeterogeneousData GetRasterGeoTile(String sCoverageName, String sDataType, int nLevel, String sTime, int nIndex,
		Experience.Corba.Services.CoverageService.GeoRectangle rect)
		throws CoverageServiceException, DataNotFoundException;

	void DeleteRaster(String sCoverageName, String sDataType, int nLevel, String sTime, int nIndex)
		throws CoverageServiceException, DataNotFoundException;

	/**
	 * Declares only CoverageServiceException, so saving never reports a not-found condition as a
	 * checked exception; SaveRasterWithEvent has the same parameters.
	 */
	void SaveRaster(String sCoverageName, String sDataType, int nLevel, String sTime, int nIndex,
		HeterogeneousData data, Metadata[] metadata)
		throws CoverageServiceException;

	void SaveRasterWithEvent(String sCoverageName, String sDataType, int nLevel, String sTime, int nIndex,
		HeterogeneousData data, Metadata[] metadata)
		throws CoverageServiceException;

	/**
	 * Works on the coverage and level alone, with no data type, time or index, unlike
	 * SetMetadataForRaster.
	 */
	void SetMetadataForType(String sCoverageName, int nLevel, Metadata[] metadata)
		throws CoverageServiceException;

	void SetMetadataForRaster(String sCoverageName, String sDataType, int nLevel, String sTime, int nIndex,
		Metadata[] metadata)
		throws CoverageServiceException;

	Metadata[] GetMetadataForRaster(String sCoverageName, String sDataType, int nLevel, String sTime, int nIndex)
		throws CoverageServiceException, DataNotFoundException;

}
