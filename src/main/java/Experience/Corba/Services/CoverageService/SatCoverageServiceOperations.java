package Experience.Corba.Services.CoverageService;

/** 
 * <p>
 * IDL interface for a CORBA service that return satellite data
 * </ p>
 * 
 * 
 */


public interface SatCoverageServiceOperations extends CoverageServiceOperations
{
	/** <p>
	*  Open the file and assign an ID to it
	* </ p>
	* @param  sProdCod : The sensor / product code
	* @param  sSatFile : Full file to open.
	* @return  Id: internal identifier for this file
	* @exception CoverageServiceException : Error during data processing
	*/ 
	int Acquire(String sProdCod, String sSatFile) 
		throws CoverageServiceException;

	/**
	* 	<p>
	* 	Return the size of a raster data sat
	*   </ p>
	*  @param sType : Data type
	*  @param sSubType : Data subtype
	*  @param iDtRef  : Date ref
	*  @return width, height
	*  @exception CoverageServiceException : Error during data processing
	 * @throws DataNotFoundException 
	*/

	Point GetDim(String sType, String sSubType, int iDtRef) 
		throws CoverageServiceException, DataNotFoundException;

	/**
	* 	<p>
	* 	Returns the sat raster data
	*   </ p>
	*   @param sType : Data type
	*   @param sSubType : Data subtype
	*  @param iDtRef  : Date ref
	*  @return  raster data
	*  @exception CoverageServiceException : Error during data processing
	 * @throws DataNotFoundException 
	*/

	HeterogeneousData GetRaster(String sType, String sSubType, int iDtRef) 
		throws CoverageServiceException, DataNotFoundException;

	/**
	* 		<p>
	* 		Returns a portion of the satellite data
	*       </ p>
	*       @param sType : Data type
	*       @param sSubType : Data subtype
	*       @param iDtRef : date ref
	*       @param iX : top-left corner of the tile on the x
	*       @param iY : top-left corner of the tile on the y
	*       @param iWidth : tile width
	*       @param iHeight : height of the tile
	*       @return  raster data
	*       @exception CoverageServiceException : Error during data processing
	 * @throws DataNotFoundException 
	*/

	HeterogeneousData GetRasterTile(String sType, String sSubType, int iDtRef, int iX, int iY, int iWidth, int iHeight) 
		throws CoverageServiceException, DataNotFoundException;

	/**
	* 		<p>
	* 		Returns the datum of the satellite data
	*       </ p>
	*       @param sType : Data type
	*       @param iDtRef : reference date
	*       @return  the datum
	*       @exception CoverageServiceException : Error during data processing
	 * @throws DataNotFoundException 
	*/

	Datum GetDatum(String sType, int iDtRef) 
		throws CoverageServiceException, DataNotFoundException;

	/**
	* 		<p>
	* 		Returns the longitude / latitude of a point in the image.
	* 		Roughly the inverse transformation from the point of the image in geographical coordinates.
	*       </ P>
	*       @param sType : Data type
	*       @param iDtRef : reference date
	*       @param oPixelPos : position in image reference
	*       @return  position in geographical reference
	*       @exception CoverageServiceException : Error during data processing
	 * @throws DataNotFoundException 
	*/

	Point GetGeoPos(String sType, int iDtRef, Point oPixelPos) 
		throws CoverageServiceException, DataNotFoundException;

	/**
	* 		<p>
	* 		Returns the pixel position of a point in the image
	* 		From its longitude / latitude.
	*       </ p>
	*       @param sType : Data type
	*       @param iDtRef : reference date
	*       @param oGeoPos : the geographical position
	*       @return  position in image reference
	*       @exception CoverageServiceException : Error during data processing
	 * @throws DataNotFoundException 
	 */
	Point GetPixelPos(String sType, int iDtRef, Point oGeoPos) 
		throws CoverageServiceException, DataNotFoundException;

	/**
	* 		<p>
	* 		Indicates whether the longitudes cross the meridian 180 °
	*       </ p>
	*       @param sType : Data type
	*       @param iDtRef : reference date
	*       @return  true if the longitudes pass the meridian 180
	*       @exception CoverageServiceException : Error during data processing
	 * @throws DataNotFoundException 
	*/
		boolean IsCrossingMeridianAt180 (String sType, int iDtRef) 
		throws CoverageServiceException, DataNotFoundException;

		/**
		* 	<p>
		* 	Returns the longitude grid
		*   </ p>
		*   @param sType : Data type
		*   @param iDtRef : reference date
		*   @return  array with values of longitude for each pixel in the image. 
		* 	@exception CoverageServiceException
		 * @throws DataNotFoundException 
		*/
		float[] GetLonGrid(String sType, int iDtRef) 
		throws CoverageServiceException, DataNotFoundException;

		/**
		* 	<p>
		* 	Returns the latitude grid
		*   </ p>
		*   @param sType : Data type
		*   @param iDtRef : reference date
		*   @return  array with the values of latitude for each pixel in the image. 
		* 	@exception CoverageServiceException
		 * @throws DataNotFoundException 
		 */
	float[] GetLatGrid(String sType, int iDtRef) 
		throws CoverageServiceException, DataNotFoundException;


}
