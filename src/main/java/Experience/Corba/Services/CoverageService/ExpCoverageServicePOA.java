/*
 * Server-side dispatcher for the coverage service. The ORB hands _invoke an operation name and an
 * input stream, and a static table turns the name into a case index. The arguments are then read
 * in the fixed order the client wrote them, and the matching abstract operation is called; a
 * subclass supplies it through ExpCoverageServiceOperations. The result, or one of the declared
 * user exceptions, is written into a reply stream taken from the response handler. Names missing
 * from the table raise BAD_OPERATION, and _this and _all_interfaces expose the typed reference and
 * the repository IDs the servant answers to.
 */
package Experience.Corba.Services.CoverageService;

import Experience.Corba.StructuresDefinition.LongArrayHelper;
import Experience.Corba.StructuresDefinition.StringArrayHelper;

public abstract class ExpCoverageServicePOA extends org.omg.PortableServer.Servant
 implements ExpCoverageServiceOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Gets the object reference for this servant from its POA context and converts it with the
   * helper's narrow, so callers receive a typed ExpCoverageService rather than a plain CORBA
   * object.
   */
  public ExpCoverageService _this() 
  {
    return ExpCoverageServiceHelper.narrow(super._this_object());
  }
  
  /**
   * Same as the no-argument form, but first associates the servant with the given ORB and then
   * obtains and narrows the reference.
   */
  public ExpCoverageService _this(org.omg.CORBA.ORB orb) 
  {
    return ExpCoverageServiceHelper.narrow(super._this_object(orb));
  }
  
  /**
   * Maps each operation name a client can send to the case label that handles it in _invoke.
   * Lookups use String.equals, so names are case-sensitive and must match exactly. A new operation
   * needs both an entry here and a case with the same number, or its requests end in
   * BAD_OPERATION.
   */
  private static java .util.Hashtable methods = new java .util.Hashtable();
  static
  {
    methods.put("GetLevels", new java.lang.Integer(0));
    methods.put("GetTimeline", new java.lang.Integer(1));
    methods.put("GetRaster", new java.lang.Integer(2));
    methods.put("GetDim", new java.lang.Integer(3));
    methods.put("GetRasterTile", new java.lang.Integer(4));
    methods.put("GetRasterGeoTile", new java.lang.Integer(5));
    methods.put("DeleteRaster", new java.lang.Integer(6));
    methods.put("SaveRaster", new java.lang.Integer(7));
    methods.put("SaveRasterWithEvent", new java.lang.Integer(8));
    methods.put("SetMetadataForType", new java.lang.Integer(9));
    methods.put("SetMetadataForRaster", new java.lang.Integer(10));
    methods.put("GetMetadataForRaster", new java.lang.Integer(11));
    methods.put("GetCapabilities", new java.lang.Integer(12));
    methods.put("GetTypes", new java.lang.Integer(13));
    methods.put("GetReferenceDates", new java.lang.Integer(14));
    methods.put("GetSubTypes", new java.lang.Integer(15));
    methods.put("GetMetadata", new java.lang.Integer(16));
  }

  public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _handler)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // For example, a request named GetRaster yields 2 and runs case 2, which reads two strings, a
    // long, a string and a long before calling GetRaster.
    java.lang.Integer __method = (java.lang.Integer)methods.get (method);
    // An unknown name is reported as a CORBA system exception rather than a user exception, and no
    // reply stream is created for it.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
      // Arguments carry no names on the wire, so they are read strictly in the order the client
      // wrote them: two strings, then a 32-bit IDL long mapped to a Java int.
      case 0:
        try
        {
          String sType = _input.read_string();
          String sSubType = _input.read_string();
          int iDtRef = _input.read_long();
          String [] _result = (String [])null;
          _result = GetLevels(sType, sSubType, iDtRef);
          // The reply is created only after the operation returns, so if it throws one of the
          // caught exceptions no normal reply has been started and an exception reply is built
          // instead.
          out = _handler.createReply();
          StringArrayHelper.write (out,_result);
          // A break inside the try leaves the switch directly, skipping the catch blocks and going
          // on to return out.
          break;
        }
        catch (Experience.Corba.Services.CoverageService.CoverageServiceException ex)
        {
          // The declared exception is written by its helper into an exception reply, so the client
          // receives it as the same typed user exception; exceptions not caught here propagate out
          // of _invoke.
          out = _handler.createExceptionReply();
          CoverageServiceExceptionHelper.write(out, ex);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.DataNotFoundException ex)
        {
          out = _handler.createExceptionReply();
          DataNotFoundExceptionHelper.write(out, ex);
          break;
        }
      // Adds a level string after the three arguments GetLevels takes; the int array result is
      // written as a sequence of IDL longs.
      case 1:
        try
        {
          String sType = _input.read_string();
          String sSubType = _input.read_string();
          int iDtRef = _input.read_long();
          String sLevel = _input.read_string();
          int [] _result = (int [])null;
          _result = GetTimeline(sType, sSubType, iDtRef, sLevel);
          out = _handler.createReply();
          LongArrayHelper.write (out,_result);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.CoverageServiceException ex)
        {
          out = _handler.createExceptionReply();
          CoverageServiceExceptionHelper.write(out, ex);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.DataNotFoundException ex)
        {
          out = _handler.createExceptionReply();
          DataNotFoundExceptionHelper.write(out, ex);
          break;
        }
      // Reads five arguments, the last a long after the level. The HeterogeneousData result is
      // written by its helper, which also writes the nested rectangle, undefined value and values
      // in turn.
      case 2:
        try
        {
          String sType = _input.read_string();
          String sSubType = _input.read_string();
          int iDtRef = _input.read_long();
          String sLevel = _input.read_string();
          int iTimelineDt = _input.read_long();
          Experience.Corba.Services.CoverageService.HeterogeneousData _result = null;
          _result = GetRaster(sType, sSubType, iDtRef, sLevel, iTimelineDt);
          out = _handler.createReply();
          Experience.Corba.Services.CoverageService.HeterogeneousDataHelper.write(out, _result);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.CoverageServiceException ex)
        {
          out = _handler.createExceptionReply();
          CoverageServiceExceptionHelper.write(out, ex);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.DataNotFoundException ex)
        {
          out = _handler.createExceptionReply();
          DataNotFoundExceptionHelper.write(out, ex);
          break;
        }
      // Reads the same five arguments as GetRaster, but the result is a Point written by
      // PointHelper.
      case 3:
        try
        {
          String sType = _input.read_string();
          String sSubType = _input.read_string();
          int iDtRef = _input.read_long();
          String sLevel = _input.read_string();
          int iTimelineDt = _input.read_long();
          Experience.Corba.Services.CoverageService.Point _result = null;
          _result = GetDim(sType, sSubType, iDtRef, sLevel, iTimelineDt);
          out = _handler.createReply();
          Experience.Corba.Services.CoverageService.PointHelper.write(out, _result);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.CoverageServiceException ex)
        {
          out = _handler.createExceptionReply();
          CoverageServiceExceptionHelper.write(out, ex);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.DataNotFoundException ex)
        {
          out = _handler.createExceptionReply();
          DataNotFoundExceptionHelper.write(out, ex);
          break;
        }
      // After the five GetRaster arguments come four more longs, read as x, y, width, height. All
      // share one wire type, so the order here must match the client's exactly or values land in
      // the wrong parameters unnoticed.
      case 4:
        try
        {
          String sType = _input.read_string();
          String sSubType = _input.read_string();
          int iDtRef = _input.read_long();
          String sLevel = _input.read_string();
          int iTimelineDt = _input.read_long();
          int iX = _input.read_long();
          int iY = _input.read_long();
          int iWidth = _input.read_long();
          int iHeight = _input.read_long();
          Experience.Corba.Services.CoverageService.HeterogeneousData _result = null;
          _result = GetRasterTile(sType, sSubType, iDtRef, sLevel, iTimelineDt, iX, iY, iWidth, iHeight);
          out = _handler.createReply();
          Experience.Corba.Services.CoverageService.HeterogeneousDataHelper.write(out, _result);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.CoverageServiceException ex)
        {
          out = _handler.createExceptionReply();
          CoverageServiceExceptionHelper.write(out, ex);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.DataNotFoundException ex)
        {
          out = _handler.createExceptionReply();
          DataNotFoundExceptionHelper.write(out, ex);
          break;
        }
      // The area arrives as a GeoRectangle read by its helper directly after the five scalar
      // arguments, instead of four pixel longs as in GetRasterTile.
      case 5:
        try
        {
          String sType = _input.read_string();
          String sSubType = _input.read_string();
          int iDtRef = _input.read_long();
          String sLevel = _input.read_string();
          int iTimelineDt = _input.read_long();
          Experience.Corba.Services.CoverageService.GeoRectangle oGeoRect = GeoRectangleHelper.read(_input);
          Experience.Corba.Services.CoverageService.HeterogeneousData _result = null;
          _result = GetRasterGeoTile(sType, sSubType, iDtRef, sLevel, iTimelineDt, oGeoRect);
          out = _handler.createReply();
          Experience.Corba.Services.CoverageService.HeterogeneousDataHelper.write(out, _result);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.CoverageServiceException ex)
        {
          out = _handler.createExceptionReply();
          CoverageServiceExceptionHelper.write(out, ex);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.DataNotFoundException ex)
        {
          out = _handler.createExceptionReply();
          DataNotFoundExceptionHelper.write(out, ex);
          break;
        }
      // Nothing is returned, so an empty normal reply on its own tells the client the call
      // completed.
      case 6:
        try
        {
          String sType = _input.read_string();
          String sSubType = _input.read_string();
          int iDtRef = _input.read_long();
          String sLevel = _input.read_string();
          int iTimelineDt = _input.read_long();
          DeleteRaster(sType, sSubType, iDtRef, sLevel, iTimelineDt);
          out = _handler.createReply();
          break;
        }
        catch (Experience.Corba.Services.CoverageService.CoverageServiceException ex)
        {
          out = _handler.createExceptionReply();
          CoverageServiceExceptionHelper.write(out, ex);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.DataNotFoundException ex)
        {
          out = _handler.createExceptionReply();
          DataNotFoundExceptionHelper.write(out, ex);
          break;
        }
      // The raster body and then its metadata array are read from the stream before SaveRaster
      // runs. Only CoverageServiceException is turned into an exception reply for this operation.
      case 7:
        try
        {
          String sType = _input.read_string();
          String sSubType = _input.read_string();
          int iDtRef = _input.read_long();
          String sLevel = _input.read_string();
          int iTimelineDt = _input.read_long();
          Experience.Corba.Services.CoverageService.HeterogeneousData oData = HeterogeneousDataHelper.read(_input);
          Experience.Corba.Services.CoverageService.Metadata [] oMetadata = MetadataArrayHelper.read(_input);
          SaveRaster(sType, sSubType, iDtRef, sLevel, iTimelineDt, oData, oMetadata);
          out = _handler.createReply();
          break;
        }
        catch (Experience.Corba.Services.CoverageService.CoverageServiceException ex)
        {
          out = _handler.createExceptionReply();
          CoverageServiceExceptionHelper.write(out, ex);
          break;
        }
      // Takes exactly the arguments of SaveRaster, in the same order, and differs only in the
      // operation it calls.
      case 8:
        try
        {
          String sType = _input.read_string();
          String sSubType = _input.read_string();
          int iDtRef = _input.read_long();
          String sLevel = _input.read_string();
          int iTimelineDt = _input.read_long();
          Experience.Corba.Services.CoverageService.HeterogeneousData oData = HeterogeneousDataHelper.read(_input);
          Experience.Corba.Services.CoverageService.Metadata [] oMetadata = MetadataArrayHelper.read(_input);
          SaveRasterWithEvent(sType, sSubType, iDtRef, sLevel, iTimelineDt, oData, oMetadata);
          out = _handler.createReply();
          break;
        }
        catch (Experience.Corba.Services.CoverageService.CoverageServiceException ex)
        {
          out = _handler.createExceptionReply();
          CoverageServiceExceptionHelper.write(out, ex);
          break;
        }
      // Reads only a type string, a long and a metadata array; there is no subtype, level or
      // timeline argument here.
      case 9:
        try
        {
          String sType = _input.read_string();
          int iDtRef = _input.read_long();
          Experience.Corba.Services.CoverageService.Metadata [] oMetadata = MetadataArrayHelper.read(_input);
          SetMetadataForType(sType, iDtRef, oMetadata);
          out = _handler.createReply();
          break;
        }
        catch (Experience.Corba.Services.CoverageService.CoverageServiceException ex)
        {
          out = _handler.createExceptionReply();
          CoverageServiceExceptionHelper.write(out, ex);
          break;
        }
      // Reads the five raster arguments followed by a metadata array, and sends back an empty
      // reply on success.
      case 10:
        try
        {
          String sType = _input.read_string();
          String sSubType = _input.read_string();
          int iDtRef = _input.read_long();
          String sLevel = _input.read_string();
          int iTimelineDt = _input.read_long();
          Experience.Corba.Services.CoverageService.Metadata [] oMetadata = MetadataArrayHelper.read(_input);
          SetMetadataForRaster(sType, sSubType, iDtRef, sLevel, iTimelineDt, oMetadata);
          out = _handler.createReply();
          break;
        }
        catch (Experience.Corba.Services.CoverageService.CoverageServiceException ex)
        {
          out = _handler.createExceptionReply();
          CoverageServiceExceptionHelper.write(out, ex);
          break;
        }
      // Takes the same five arguments as DeleteRaster and returns a metadata array written by
      // MetadataArrayHelper.
      case 11:
        try
        {
          String sType = _input.read_string();
          String sSubType = _input.read_string();
          int iDtRef = _input.read_long();
          String sLevel = _input.read_string();
          int iTimelineDt = _input.read_long();
          Experience.Corba.Services.CoverageService.Metadata [] _result = (Experience.Corba.Services.CoverageService.Metadata [])null;
          _result = GetMetadataForRaster(sType, sSubType, iDtRef, sLevel, iTimelineDt);
          out = _handler.createReply();
          Experience.Corba.Services.CoverageService.MetadataArrayHelper.write (out,_result);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.CoverageServiceException ex)
        {
          out = _handler.createExceptionReply();
          CoverageServiceExceptionHelper.write(out, ex);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.DataNotFoundException ex)
        {
          out = _handler.createExceptionReply();
          DataNotFoundExceptionHelper.write(out, ex);
          break;
        }
      // Nothing is read from the input stream because this operation takes no arguments.
      case 12:
        try
        {
          Experience.Corba.Services.CoverageService.CoverageServiceCapabilities _result = null;
          _result = GetCapabilities();
          out = _handler.createReply();
          Experience.Corba.Services.CoverageService.CoverageServiceCapabilitiesHelper.write(out, _result);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.CoverageServiceException ex)
        {
          out = _handler.createExceptionReply();
          CoverageServiceExceptionHelper.write(out, ex);
          break;
        }
      // Two longs are read and passed through unchanged as a pair, and the type strings come back
      // as a string sequence.
      case 13:
        try
        {
          int iDt1 = _input.read_long();
          int iDt2 = _input.read_long();
          String [] _result = (String [])null;
          _result = GetTypes(iDt1, iDt2);
          out = _handler.createReply();
          StringArrayHelper.write (out,_result);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.CoverageServiceException ex)
        {
          out = _handler.createExceptionReply();
          CoverageServiceExceptionHelper.write(out, ex);
          break;
        }
      // Reads a type string followed by two longs; the int array result goes back as a sequence of
      // IDL longs.
      case 14:
        try
        {
          String sType = _input.read_string();
          int iDt1 = _input.read_long();
          int iDt2 = _input.read_long();
          int [] _result = (int [])null;
          _result = GetReferenceDates(sType, iDt1, iDt2);
          out = _handler.createReply();
          LongArrayHelper.write (out,_result);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.CoverageServiceException ex)
        {
          out = _handler.createExceptionReply();
          CoverageServiceExceptionHelper.write(out, ex);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.DataNotFoundException ex)
        {
          out = _handler.createExceptionReply();
          DataNotFoundExceptionHelper.write(out, ex);
          break;
        }
      // Reads a type string and one long, and returns a string sequence or one of two exception
      // replies.
      case 15:
        try
        {
          String sType = _input.read_string();
          int iDtRef = _input.read_long();
          String [] _result = (String [])null;
          _result = GetSubTypes(sType, iDtRef);
          out = _handler.createReply();
          StringArrayHelper.write (out,_result);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.CoverageServiceException ex)
        {
          out = _handler.createExceptionReply();
          CoverageServiceExceptionHelper.write(out, ex);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.DataNotFoundException ex)
        {
          out = _handler.createExceptionReply();
          DataNotFoundExceptionHelper.write(out, ex);
          break;
        }
      // Same two arguments as GetSubTypes, but the result is a metadata array.
      case 16:
        try
        {
          String sType = _input.read_string();
          int iDtRef = _input.read_long();
          Experience.Corba.Services.CoverageService.Metadata [] _result = (Experience.Corba.Services.CoverageService.Metadata [])null;
          _result = GetMetadata(sType, iDtRef);
          out = _handler.createReply();
          Experience.Corba.Services.CoverageService.MetadataArrayHelper.write (out,_result);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.CoverageServiceException ex)
        {
          out = _handler.createExceptionReply();
          CoverageServiceExceptionHelper.write(out, ex);
          break;
        }
        catch (Experience.Corba.Services.CoverageService.DataNotFoundException ex)
        {
          out = _handler.createExceptionReply();
          DataNotFoundExceptionHelper.write(out, ex);
          break;
        }

      // Reached only if the table holds an index that has no case label here.
      default:
        throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }
	
    ;
    // out is the stream built by whichever branch ran, holding either a normal or an exception
    // reply, and the ORB sends it back to the client.
    return out;
  } // _invoke

  /**
   * Repository IDs of every interface this servant implements, most specific first and then the
   * ones it inherits from, used to answer type queries on the object.
   */
  private static String[] ids = {
    "IDL:Experience/Corba/Services/CoverageService/ExpCoverageService:1.0", 
    "IDL:Experience/Corba/Services/CoverageService/CoverageService:1.0", 
    "IDL:Experience/Corba/ExpService/IExpService:1.0"};

  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // A copy is returned so a caller cannot change the shared static array; the POA and object ID
    // arguments are not used.
    return (String[])ids.clone();
  }
}
