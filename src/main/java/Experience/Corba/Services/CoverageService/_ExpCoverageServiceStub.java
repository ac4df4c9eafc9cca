package Experience.Corba.Services.CoverageService;

import Experience.Corba.StructuresDefinition.LongArrayHelper;
import Experience.Corba.StructuresDefinition.StringArrayHelper;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/** 
* Stub class of ExpCoverageService IDL interface.
*/
public class _ExpCoverageServiceStub extends ObjectImpl implements ExpCoverageService
{
  /** 
  * Get the levels of a raster type.
  * @param sType the type.
  * @param sSubType the subType.
  * @param iDtRef the reference date.
  * @return a string array containing all levels of the raster corresponding to the arguments provided. 
  * @exception CoverageServiceException service exception while accessing the coverage service.
  * @exception DataNotFoundException exception while no raster matching the serach have been found.
  */
  public String[] GetLevels(String sType,
                            String sSubType,
                            int iDtRef)
                     throws CoverageServiceException,
                            DataNotFoundException
  {
    InputStream _in = null;
    try
    {
      // The true argument asks for a reply, which makes the call two-way. Arguments must then be
      // written in exactly the IDL order: type, subtype, then the reference date.
      OutputStream _out = _request("GetLevels", true);
      _out.write_string(sType);
      _out.write_string(sSubType);
      // The IDL long is 32 bits, which matches a Java int. The reference date is sent as a plain
      // integer, for example 20240115 for year*10000+month*100+day.
      _out.write_long(iDtRef);
      _in = _invoke(_out);
      // The result is a sequence of strings from the server. An empty array is a valid result,
      // apart from the DataNotFoundException case.
      String _result[] = StringArrayHelper.read(_in);
      return _result;
    }
    catch(ApplicationException _err)
    {
      // The exception body comes from the reply stream. It is stored in _in so that the finally
      // block releases this stream too, after the helper has read it.
      _in = _err.getInputStream();
      String _id = _err.getId();
      // Repository ids are matched exactly, including the ":1.0" version suffix. Any other user
      // exception id, even from a newer IDL version of the same exception, is reported as MARSHAL
      // carrying that id.
      if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
        throw CoverageServiceExceptionHelper.read(_in);
      else if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
        throw DataNotFoundExceptionHelper.read(_in);
      else
        throw new MARSHAL(_id);
    }
    catch(RemarshalException _rm)
    {
      // RemarshalException means the ORB wants the request sent again, for example after a
      // location forward. The whole call is repeated with the same arguments. Each retry adds a
      // stack frame, so a target that keeps forwarding recurses without limit.
      return GetLevels(sType, sSubType, iDtRef);
    }
    finally
    {
      // This runs on success, on user exceptions and on remarshal alike. _in is null if _invoke
      // never returned, and the release call receives that null.
      _releaseReply(_in);
    }
  }

  /** 
  * Returns the all dates of a given raster (matching the level). 
  * @param sType the type.
  * @param sSubType the subType.
  * @param iDtRef the reference date.
  * @param sLevel the level.
  * @return a long array containing all integers composed of year, month and day that belong to the timeline of the raster defined by the arguments. 
  * @exception CoverageServiceException service exception while accessing the coverage service.
  * @exception DataNotFoundException exception while no raster matching the serach have been found.
  */
  public int[] GetTimeline(String sType,
                           String sSubType,
                           int iDtRef,
                           String sLevel)
                    throws CoverageServiceException,
                           DataNotFoundException
  {
    InputStream _in = null;
    try
    {
      // The level comes after the reference date in the request. The same order, with the timeline
      // date added, is used by the raster operations below.
      OutputStream _out = _request("GetTimeline", true);
      _out.write_string(sType);
      _out.write_string(sSubType);
      _out.write_long(iDtRef);
      _out.write_string(sLevel);
      _in = _invoke(_out);
      // LongArrayHelper reads an IDL sequence of long, which maps to int[]. Each entry is a date
      // encoded as year*10000+month*100+day, for example 20240115.
      int _result[] = LongArrayHelper.read(_in);
      return _result;
    }
    catch(ApplicationException _err)
    {
      _in = _err.getInputStream();
      String _id = _err.getId();
      if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
        throw CoverageServiceExceptionHelper.read(_in);
      else if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
        throw DataNotFoundExceptionHelper.read(_in);
      else
        throw new MARSHAL(_id);
    }
    catch(RemarshalException _rm)
    {
      return GetTimeline(sType, sSubType, iDtRef, sLevel);
    }
    finally
    {
      _releaseReply(_in);
    }
  }

  /** 
  * Returns the raster at a given timeline.  
  * @param sType the type.
  * @param sSubType the subType.
  * @param iDtRef the reference date.
  * @param sLevel the level.
  * @param iTimelineDt the timeline date (year*10000+month*100+day).
  * @return a HeterogeneousData containing the raster.
  * @exception CoverageServiceException service exception while accessing the coverage service.
  * @exception DataNotFoundException exception while no raster matching the serach have been found.
  */
  public HeterogeneousData GetRaster(String sType,
                                     String sSubType,
                                     int iDtRef,
                                     String sLevel,
                                     int iTimelineDt)
                              throws CoverageServiceException,
                                     DataNotFoundException
  {
    InputStream _in = null;
    try
    {
      OutputStream _out = _request("GetRaster", true);
      _out.write_string(sType);
      _out.write_string(sSubType);
      _out.write_long(iDtRef);
      _out.write_string(sLevel);
      // The timeline date must be one of the values returned by GetTimeline for the same type,
      // subtype, reference date and level.
      _out.write_long(iTimelineDt);
      _in = _invoke(_out);
      HeterogeneousData _result = HeterogeneousDataHelper.read(_in);
      return _result;
    }
    catch(ApplicationException _err)
    {
      _in = _err.getInputStream();
      String _id = _err.getId();
      if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
        throw CoverageServiceExceptionHelper.read(_in);
      else if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
        throw DataNotFoundExceptionHelper.read(_in);
      else
        throw new MARSHAL(_id);
    }
    catch(RemarshalException _rm)
    {
      return GetRaster(sType, sSubType, iDtRef, sLevel, iTimelineDt);
    }
    finally
    {
      _releaseReply(_in);
    }
  }

  /** 
  * Returns the raster's Point being the dimensions of the raster at a given timeline.  
  * @param sType the type.
  * @param sSubType the subType.
  * @param iDtRef the reference date.
  * @param sLevel the level.
  * @param iTimelineDt the timeline date (year*10000+month*100+day).
  * @return a Point containing the raster's dimensions.
  * @exception CoverageServiceException service exception while accessing the coverage service.
  * @exception DataNotFoundException exception while no raster matching the serach have been found.
  */
  public Point GetDim(String sType,
                      String sSubType,
                      int iDtRef,
                      String sLevel,
                      int iTimelineDt)
               throws CoverageServiceException,
                      DataNotFoundException
  {
    InputStream _in = null;
    try
    {
      // GetDim takes the same five arguments as GetRaster, so a caller can learn the raster size
      // before it asks for tiles.
      OutputStream _out = _request("GetDim", true);
      _out.write_string(sType);
      _out.write_string(sSubType);
      _out.write_long(iDtRef);
      _out.write_string(sLevel);
      _out.write_long(iTimelineDt);
      _in = _invoke(_out);
      Point _result = PointHelper.read(_in);
      return _result;
    }
    catch(ApplicationException _err)
    {
      _in = _err.getInputStream();
      String _id = _err.getId();
      if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
        throw CoverageServiceExceptionHelper.read(_in);
      else if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
        throw DataNotFoundExceptionHelper.read(_in);
      else
        throw new MARSHAL(_id);
    }
    catch(RemarshalException _rm)
    {
      return GetDim(sType, sSubType, iDtRef, sLevel, iTimelineDt);
    }
    finally
    {
      _releaseReply(_in);
    }
  }

  /** 
  * Returns a rectangle of the raster at a given timeline. The rectangle is defined using pixel coordinates relative to the top left corner of the raster.
  * @param sType the type.
  * @param sSubType the subType.
  * @param iDtRef the reference date.
  * @param sLevel the level.
  * @param iTimelineDt the timeline date (year*10000+month*100+day).
  * @param iX the x coordinate of the upper left pixel.
  * @param iY the y coordinate of the upper left pixel.
  * @param iWidth the width of the rectangle.
  * @param iHeight the height of the rectangle.
  * @return a HeterogeneousData containing the raster tile.
  * @exception CoverageServiceException service exception while accessing the coverage service.
  * @exception DataNotFoundException exception while no raster matching the serach have been found.
  */
  public HeterogeneousData GetRasterTile(String sType,
                                         String sSubType,
                                         int iDtRef,
                                         String sLevel,
                                         int iTimelineDt,
                                         int iX,
                                         int iY,
                                         int iWidth,
                                         int iHeight)
                                  throws CoverageServiceException,
                                         DataNotFoundException
  {
    InputStream _in = null;
    try
    {
      OutputStream _out = _request("GetRasterTile", true);
      _out.write_string(sType);
      _out.write_string(sSubType);
      _out.write_long(iDtRef);
      _out.write_string(sLevel);
      _out.write_long(iTimelineDt);
      // The pixel rectangle is sent as x, y, width, height, in that order, relative to the top
      // left corner. For example x=100, y=50, width=256, height=256 covers columns 100 to 355 and
      // rows 50 to 305. No bounds are checked on this side.
      _out.write_long(iX);
      _out.write_long(iY);
      _out.write_long(iWidth);
      _out.write_long(iHeight);
      _in = _invoke(_out);
      HeterogeneousData _result = HeterogeneousDataHelper.read(_in);
      return _result;
    }
    catch(ApplicationException _err)
    {
      _in = _err.getInputStream();
      String _id = _err.getId();
      if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
        throw CoverageServiceExceptionHelper.read(_in);
      else if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
        throw DataNotFoundExceptionHelper.read(_in);
      else
        throw new MARSHAL(_id);
    }
    catch(RemarshalException _rm)
    {
      return GetRasterTile(sType, sSubType, iDtRef, sLevel, iTimelineDt, iX, iY, iWidth, iHeight);
    }
    finally
    {
      _releaseReply(_in);
    }
  }

  /** 
  * Returns a rectangle of the raster at a given timeline. The rectangle is defined by a geographic area.
  * @param sType the type.
  * @param sSubType the subType.
  * @param iDtRef the reference date.
  * @param sLevel the level.
  * @param iTimelineDt the timeline date (year*10000+month*100+day).
  * @param oGeoRect a GeoRectangle containing the geographic area of the raster to get.
  * @return a HeterogeneousData containing the raster tile.
  * @exception CoverageServiceException service exception while accessing the coverage service.
  * @exception DataNotFoundException exception while no raster matching the serach have been found.
  */
  public HeterogeneousData GetRasterGeoTile(String sType,
                                            String sSubType,
                                            int iDtRef,
                                            String sLevel,
                                            int iTimelineDt,
                                            GeoRectangle oGeoRect)
                                     throws CoverageServiceException,
                                            DataNotFoundException
  {
    InputStream _in = null;
    try
    {
      OutputStream _out = _request("GetRasterGeoTile", true);
      _out.write_string(sType);
      _out.write_string(sSubType);
      _out.write_long(iDtRef);
      _out.write_string(sLevel);
      _out.write_long(iTimelineDt);
      // The geographic area is marshalled by its helper after the five identifying arguments. The
      // server works out which pixels it covers.
      GeoRectangleHelper.write(_out, oGeoRect);
      _in = _invoke(_out);
      HeterogeneousData _result = HeterogeneousDataHelper.read(_in);
      return _result;
    }
    catch(ApplicationException _err)
    {
      _in = _err.getInputStream();
      String _id = _err.getId();
      if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
        throw CoverageServiceExceptionHelper.read(_in);
      else if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
        throw DataNotFoundExceptionHelper.read(_in);
      else
        throw new MARSHAL(_id);
    }
    catch(RemarshalException _rm)
    {
      return GetRasterGeoTile(sType, sSubType, iDtRef, sLevel, iTimelineDt, oGeoRect);
    }
    finally
    {
      _releaseReply(_in);
    }
  }

  /** 
  * Deletes the raster defined by the arguments from the data base.
  * @param sType the type.
  * @param sSubType the subType.
  * @param iDtRef the reference date.
  * @param sLevel the level.
  * @param iTimelineDt the timeline date (year*10000+month*100+day).
  * @exception CoverageServiceException service exception while accessing the coverage service.
  * @exception DataNotFoundException exception while the specified raster has not been found.
  */
  public void DeleteRaster(String sType,
                           String sSubType,
                           int iDtRef,
                           String sLevel,
                           int iTimelineDt)
                    throws CoverageServiceException,
                           DataNotFoundException
  {
    InputStream _in = null;
    try
    {
      OutputStream _out = _request("DeleteRaster", true);
      _out.write_string(sType);
      _out.write_string(sSubType);
      _out.write_long(iDtRef);
      _out.write_string(sLevel);
      _out.write_long(iTimelineDt);
      _in = _invoke(_out);
      // There is no result to read, but the reply stream is kept in _in so that the finally block
      // releases it.
      return;
    }
    catch(ApplicationException _err)
    {
      _in = _err.getInputStream();
      String _id = _err.getId();
      if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
        throw CoverageServiceExceptionHelper.read(_in);
      else if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
        throw DataNotFoundExceptionHelper.read(_in);
      else
        throw new MARSHAL(_id);
    }
    catch(RemarshalException _rm)
    {
      // This retry does not return early. It falls through to the end of the void method, and the
      // finally block still releases the reply of this frame. The first attempt's _in is still
      // null at that point.
      DeleteRaster(sType, sSubType, iDtRef, sLevel, iTimelineDt);
    }
    finally
    {
      _releaseReply(_in);
    }
  }

  /** 
  * Saves a HeterogeneousData to the data base.
  * @param sType the raster's type.
  * @param sSubType the raster's sub type.
  * @param iDtRef the raster's reference date (year*10000+month*100+day of the current system date for example).
  * @param sLevel the raster's level.
  * @param iTimelineDt the raster's timeline item date.
  * @param oData the raster as a HeterogeneousData.
  * @param oMetadata metadata of the raster.
  * @exception CoverageServiceException service exception while accessing the coverage service.
  */
  public void SaveRaster(String sType,
                         String sSubType,
                         int iDtRef,
                         String sLevel,
                         int iTimelineDt,
                         HeterogeneousData oData,
                         Metadata oMetadata[])
                  throws CoverageServiceException
  {
    InputStream _in = null;
    try
    {
      OutputStream _out = _request("SaveRaster", true);
      _out.write_string(sType);
      _out.write_string(sSubType);
      _out.write_long(iDtRef);
      _out.write_string(sLevel);
      _out.write_long(iTimelineDt);
      // The raster is written before its metadata array. The server reads them in the same order.
      HeterogeneousDataHelper.write(_out, oData);
      // The metadata array is written as an IDL sequence. An empty array is still a valid sequence
      // of length zero.
      MetadataArrayHelper.write(_out, oMetadata);
      _in = _invoke(_out);
      return;
    }
    catch(ApplicationException _err)
    {
      _in = _err.getInputStream();
      String _id = _err.getId();
      // SaveRaster declares only CoverageServiceException. A DataNotFoundException id from the
      // server therefore becomes MARSHAL.
      if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
        throw CoverageServiceExceptionHelper.read(_in);
      else
        throw new MARSHAL(_id);
    }
    catch(RemarshalException _rm)
    {
      // This is a retry after RemarshalException. oData and oMetadata are marshalled again from
      // the same objects, so the caller must not change them while the call is in progress.
      SaveRaster(sType, sSubType, iDtRef, sLevel, iTimelineDt, oData, oMetadata);
    }
    finally
    {
      _releaseReply(_in);
    }
  }

  /** 
  * Saves a HeterogeneousData to the data base and raises an event.
  * @param sType the raster's type.
  * @param sSubType the raster's sub type.
  * @param iDtRef the raster's reference date (year*10000+month*100+day of the current system date for example).
  * @param sLevel the raster's level.
  * @param iTimelineDt the raster's timeline item date.
  * @param oData the raster as a HeterogeneousData.
  * @param oMetadata metadata of the raster.
  * @exception CoverageServiceException service exception while accessing the coverage service.
  */
  public void SaveRasterWithEvent(String sType,
                                  String sSubType,
                                  int iDtRef,
                                  String sLevel,
                                  int iTimelineDt,
                                  HeterogeneousData oData,
                                  Metadata oMetadata[])
                           throws CoverageServiceException
  {
    InputStream _in = null;
    try
    {
      OutputStream _out = _request("SaveRasterWithEvent", true);
      _out.write_string(sType);
      _out.write_string(sSubType);
      _out.write_long(iDtRef);
      _out.write_string(sLevel);
      _out.write_long(iTimelineDt);
      HeterogeneousDataHelper.write(_out, oData);
      MetadataArrayHelper.write(_out, oMetadata);
      _in = _invoke(_out);
      return;
    }
    catch(ApplicationException _err)
    {
      _in = _err.getInputStream();
      String _id = _err.getId();
      if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
        throw CoverageServiceExceptionHelper.read(_in);
      else
        throw new MARSHAL(_id);
    }
    catch(RemarshalException _rm)
    {
      // This retry marshals the same data and metadata again. The documentation says the operation
      // raises an event, so it is re-issued as a whole after a remarshal.
      SaveRasterWithEvent(sType, sSubType, iDtRef, sLevel, iTimelineDt, oData, oMetadata);
    }
    finally
    {
      _releaseReply(_in);
    }
  }

  /** 
  * Sets the metdata for a type. Metatadata are specified as a name/value pair array. 
  * @param sType the type.
  * @param iDtRef the reference date.
  * @param oMetadata metadata to set.
  * @exception CoverageServiceException service exception while accessing the coverage service.
  */
  public void SetMetadataForType(String sType,
                                 int iDtRef,
                                 Metadata oMetadata[])
                          throws CoverageServiceException
  {
    InputStream _in = null;
    try
    {
      OutputStream _out = _request("SetMetadataForType", true);
      _out.write_string(sType);
      // This call has no subtype, level or timeline date, so the metadata applies at type and
      // reference date level.
      _out.write_long(iDtRef);
      MetadataArrayHelper.write(_out, oMetadata);
      _in = _invoke(_out);
      return;
    }
    catch(ApplicationException _err)
    {
      _in = _err.getInputStream();
      String _id = _err.getId();
      if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
        throw CoverageServiceExceptionHelper.read(_in);
      else
        throw new MARSHAL(_id);
    }
    catch(RemarshalException _rm)
    {
      SetMetadataForType(sType, iDtRef, oMetadata);
    }
    finally
    {
      _releaseReply(_in);
    }
  }

  /** 
  * Sets the metdata for a raster. Metatadata are specified as a name/value pair array. 
  * @param sType the type.
  * @param sSubType the subType.
  * @param iDtRef the reference date.
  * @param sLevel the level.
  * @param iTimelineDt the timeline date (year*10000+month*100+day).
  * @param oMetadata metadata to set.
  * @exception CoverageServiceException service exception while accessing the coverage service.
  */
  public void SetMetadataForRaster(String sType,
                                   String sSubType,
                                   int iDtRef,
                                   String sLevel,
                                   int iTimelineDt,
                                   Metadata oMetadata[])
                            throws CoverageServiceException
  {
    InputStream _in = null;
    try
    {
      // The metadata is sent for the raster picked out by the same five keys that
      // GetMetadataForRaster uses to read it back.
      OutputStream _out = _request("SetMetadataForRaster", true);
      _out.write_string(sType);
      _out.write_string(sSubType);
      _out.write_long(iDtRef);
      _out.write_string(sLevel);
      _out.write_long(iTimelineDt);
      MetadataArrayHelper.write(_out, oMetadata);
      _in = _invoke(_out);
      return;
    }
    catch(ApplicationException _err)
    {
      _in = _err.getInputStream();
      String _id = _err.getId();
      if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
        throw CoverageServiceExceptionHelper.read(_in);
      else
        throw new MARSHAL(_id);
    }
    catch(RemarshalException _rm)
    {
      SetMetadataForRaster(sType, sSubType, iDtRef, sLevel, iTimelineDt, oMetadata);
    }
    finally
    {
      _releaseReply(_in);
    }
  }

  /** 
  * Retrieves the metadata associated to a given raster.  
  * @param sType the type.
  * @param sSubType subType.
  * @param iDtRef reference date.
  * @param sLevel level of the raster.
  * @param iTimelineDt the raster's timeline item date.
  * @return the metdata information of the corresponding raster.
  * @exception CoverageServiceException service exception while accessing the coverage service.
  * @exception DataNotFoundException exception while no raster matching the search have been found.
  */
  public Metadata[] GetMetadataForRaster(String sType,
                                         String sSubType,
                                         int iDtRef,
                                         String sLevel,
                                         int iTimelineDt)
                                  throws CoverageServiceException,
                                         DataNotFoundException
  {
    InputStream _in = null;
    try
    {
      OutputStream _out = _request("GetMetadataForRaster", true);
      _out.write_string(sType);
      _out.write_string(sSubType);
      _out.write_long(iDtRef);
      _out.write_string(sLevel);
      _out.write_long(iTimelineDt);
      _in = _invoke(_out);
      Metadata _result[] = MetadataArrayHelper.read(_in);
      return _result;
    }
    catch(ApplicationException _err)
    {
      _in = _err.getInputStream();
      String _id = _err.getId();
      if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
        throw CoverageServiceExceptionHelper.read(_in);
      else if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
        throw DataNotFoundExceptionHelper.read(_in);
      else
        throw new MARSHAL(_id);
    }
    catch(RemarshalException _rm)
    {
      return GetMetadataForRaster(sType, sSubType, iDtRef, sLevel, iTimelineDt);
    }
    finally
    {
      _releaseReply(_in);
    }
  }

  /** 
  * Lists capabilities of the service.
  * @return the service's capabilities.
  * @exception CoverageServiceException service exception while accessing the coverage service.
  */
  public CoverageServiceCapabilities GetCapabilities()
                                              throws CoverageServiceException
  {
    InputStream _in = null;
    try
    {
      // The request carries no arguments. The call still needs a two-way reply to read the
      // capabilities structure.
      OutputStream _out = _request("GetCapabilities", true);
      _in = _invoke(_out);
      CoverageServiceCapabilities _result = CoverageServiceCapabilitiesHelper.read(_in);
      return _result;
    }
    catch(ApplicationException _err)
    {
      _in = _err.getInputStream();
      String _id = _err.getId();
      if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
        throw CoverageServiceExceptionHelper.read(_in);
      else
        throw new MARSHAL(_id);
    }
    catch(RemarshalException _rm)
    {
      return GetCapabilities();
    }
    finally
    {
      _releaseReply(_in);
    }
  }

  /** 
  * Returns types corresponding to the dates interval specified by arguments.
  * @param iDt1 first date.
  * @param iDt2 second date.
  * @return a string array containing all distinct types corresponding to the dates interval.
  * @exception CoverageServiceException service exception while accessing the coverage service.
  */
  public String[] GetTypes(int iDt1,
                           int iDt2)
                    throws CoverageServiceException
  {
    InputStream _in = null;
    try
    {
      OutputStream _out = _request("GetTypes", true);
      // The two dates are sent in the order given. This stub does not check or swap them when the
      // first date is later than the second.
      _out.write_long(iDt1);
      _out.write_long(iDt2);
      _in = _invoke(_out);
      String _result[] = StringArrayHelper.read(_in);
      return _result;
    }
    catch(ApplicationException _err)
    {
      _in = _err.getInputStream();
      String _id = _err.getId();
      if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
        throw CoverageServiceExceptionHelper.read(_in);
      else
        throw new MARSHAL(_id);
    }
    catch(RemarshalException _rm)
    {
      return GetTypes(iDt1, iDt2);
    }
    finally
    {
      _releaseReply(_in);
    }
  }

  /** 
  * Returns the reference dates for the dates interval specified by arguments.
  * @param sType the type.
  * @param iDt1 first date.
  * @param iDt2 second date.
  * @return a long array containing reference dates (year*10000+month*100+day) corresponding to the dates interval defined by arguments.
  * @exception CoverageServiceException service exception while accessing the coverage service.
  * @exception DataNotFoundException exception while no data matching the search have been found.
  */
  public int[] GetReferenceDates(String sType,
                                 int iDt1,
                                 int iDt2)
                          throws CoverageServiceException,
                                 DataNotFoundException
  {
    InputStream _in = null;
    try
    {
      OutputStream _out = _request("GetReferenceDates", true);
      _out.write_string(sType);
      _out.write_long(iDt1);
      _out.write_long(iDt2);
      _in = _invoke(_out);
      // Each reference date returned is encoded as year*10000+month*100+day.
      int _result[] = LongArrayHelper.read(_in);
      return _result;
    }
    catch(ApplicationException _err)
    {
      _in = _err.getInputStream();
      String _id = _err.getId();
      if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
        throw CoverageServiceExceptionHelper.read(_in);
      else if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
        throw DataNotFoundExceptionHelper.read(_in);
      else
        throw new MARSHAL(_id);
    }
    catch(RemarshalException _rm)
    {
      return GetReferenceDates(sType, iDt1, iDt2);
    }
    finally
    {
      _releaseReply(_in);
    }
  }

  /** 
  * Returns the sub types of a given raster type and reference date.
  * @param sType the type.
  * @param iDtRef the reference date.
  * @return a string array containing the sub types corresponding to the arguments provided. 
  * @exception CoverageServiceException service exception while accessing the coverage service.
  * @exception DataNotFoundException exception while no raster matching the search have been found.
  */
  public String[] GetSubTypes(String sType,
                              int iDtRef)
                       throws CoverageServiceException,
                              DataNotFoundException
  {
    InputStream _in = null;
    try
    {
      OutputStream _out = _request("GetSubTypes", true);
      // Only the type and reference date are sent. Subtypes are listed before any level or
      // timeline lookup.
      _out.write_string(sType);
      _out.write_long(iDtRef);
      _in = _invoke(_out);
      String _result[] = StringArrayHelper.read(_in);
      return _result;
    }
    catch(ApplicationException _err)
    {
      _in = _err.getInputStream();
      String _id = _err.getId();
      if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
        throw CoverageServiceExceptionHelper.read(_in);
      else if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
        throw DataNotFoundExceptionHelper.read(_in);
      else
        throw new MARSHAL(_id);
    }
    catch(RemarshalException _rm)
    {
      return GetSubTypes(sType, iDtRef);
    }
    finally
    {
      _releaseReply(_in);
    }
  }

  /** 
  * Retrieves the metadata associated to a given type/dataset reference date.  
  * @param sType the type.
  * @param iDtRef reference date.
  * @return the metadata information of the corresponding type and dataset reference date.
  * @exception CoverageServiceException service exception while accessing the coverage service.
  * @exception DataNotFoundException exception while no raster matching the search have been found.
  */
  public Metadata[] GetMetadata(String sType,
                                int iDtRef)
                         throws CoverageServiceException,
                                DataNotFoundException
  {
    InputStream _in = null;
    try
    {
      // The metadata read here is at type and reference date level. It pairs with
      // SetMetadataForType.
      OutputStream _out = _request("GetMetadata", true);
      _out.write_string(sType);
      _out.write_long(iDtRef);
      _in = _invoke(_out);
      Metadata _result[] = MetadataArrayHelper.read(_in);
      return _result;
    }
    catch(ApplicationException _err)
    {
      _in = _err.getInputStream();
      String _id = _err.getId();
      if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
        throw CoverageServiceExceptionHelper.read(_in);
      else if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
        throw DataNotFoundExceptionHelper.read(_in);
      else
        throw new MARSHAL(_id);
    }
    catch(RemarshalException _rm)
    {
      return GetMetadata(sType, iDtRef);
    }
    finally
    {
      _releaseReply(_in);
    }
  }

  // Type-specific CORBA::Object operations
  private static String[] ids = { "IDL:Experience/Corba/Services/CoverageService/ExpCoverageService:1.0",
      "IDL:Experience/Corba/Services/CoverageService/CoverageService:1.0",
      "IDL:Experience/Corba/ExpService/IExpService:1.0" };

  /**
   * A clone is returned so that callers cannot change the shared static array. Its order is
   * most-derived interface first, ExpCoverageService, then CoverageService, then IExpService.
   */
  @Override
  public String[] _ids()
  { return (String[])ids.clone(); }

  /**
   * Java serialization hook. The stub's only state is its delegate, so it is rebuilt from a
   * stringified object reference that writeObject stored with writeUTF. The stream must hold
   * exactly that one UTF string.
   */
  private void readObject(java.io.ObjectInputStream s)
    throws java.io.IOException
  {
   org.omg.CORBA.Object obj = null;
   String str = s.readUTF();
   String [] args = null;
   java.util.Properties props = null;
   // A new ORB is initialised with no arguments and no properties on every deserialization, so the
   // reference is resolved with default ORB settings, not the ORB that created the original stub.
   ORB orb = ORB.init(args, props);
   obj = orb.string_to_object(str);
   // The resolved reference is assumed to be an ObjectImpl. Only its delegate is taken over, so
   // this stub then talks to the same remote object as the one that was serialized.
   Delegate del = ((ObjectImpl)obj)._get_delegate();
   _set_delegate(del);
  } // readObject

  /**
   * Java serialization hook. It writes the object reference as a single UTF string, which
   * readObject reads back. Changing the format on one side breaks the other.
   */
  private void writeObject(java.io.ObjectOutputStream s)
    throws java.io.IOException
  {
   String [] args = null;
   java.util.Properties props = null;
   ORB orb = ORB.init(args, props);
   // object_to_string needs this stub to hold a delegate. A stub that was never connected has none
   // and cannot be serialized.
   String str = orb.object_to_string(this);
   s.writeUTF(str);
  } // writeObject

} // class _ExpCoverageServiceStub
