/*
 * Acts as the client-side proxy for SatCoverageService: each interface method packs its arguments
 * into a CORBA request, sends it through the ORB delegate inherited from ObjectImpl and unpacks
 * the typed reply. Every method follows the same sequence: open a request by operation name, write
 * arguments in declared order, invoke, read the result, and always release the reply stream in
 * finally. Server-raised user exceptions come back as ApplicationException and are matched by
 * repository id to the declared Java exceptions. A RemarshalException makes the method call itself
 * again with the same arguments. The object can also be Java-serialized, stored as a stringified
 * object reference and rebuilt through a fresh ORB on reading.
 */
package Experience.Corba.Services.CoverageService;

import Experience.Corba.StructuresDefinition.FloatArrayHelper;
import Experience.Corba.StructuresDefinition.LongArrayHelper;
import Experience.Corba.StructuresDefinition.StringArrayHelper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Holds no state of its own; the remote target lives entirely in the Delegate kept by ObjectImpl,
 * so a stub is usable only after a delegate has been set, either by the ORB or by readObject
 * below.
 */
public class _SatCoverageServiceStub extends ObjectImpl implements SatCoverageService
{

    /**
     * Sends two strings and reads back one IDL long, which maps to a Java int; only
     * CoverageServiceException is declared, so any other user exception id ends as MARSHAL.
     */
    public int Acquire(String sProdCod, String sSatFile)
        throws CoverageServiceException
    {
        // Declared outside the try so both the catch blocks and finally can reach whichever reply
        // stream exists; it stays null if the call fails before any reply arrives.
        InputStream $in = null;
        try {
            // The second argument asks for a reply; the operation name must match the server's
            // operation exactly or the server will not dispatch it.
            OutputStream $out = _request("Acquire",true);
            $out.write_string(sProdCod);
            $out.write_string(sSatFile);
            // Blocks until the reply arrives; a user exception raised by the server surfaces here
            // as ApplicationException instead of a normal return.
            $in = _invoke($out);
            // The result must be read with the same IDL type the server wrote, here a 32-bit long,
            // or the stream goes out of step.
            int $result = $in.read_long();
            return $result;
        } catch(ApplicationException $ex) {
            // Swaps in the exception's reply stream so the helper can read the exception fields
            // and finally still releases this stream.
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            // The repository id string must match the server's id byte for byte; an id that
            // matches none of the checks is rethrown as a MARSHAL system exception carrying the id
            // as its message.
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
                throw CoverageServiceExceptionHelper.read($in);
            else
                throw new MARSHAL(_id);
        } catch(RemarshalException $rm) {
            // The ORB signals that the request must be sent again, so the same arguments are
            // resent by recursion, and each retry builds a fresh request.
            return Acquire(sProdCod, sSatFile);
        } finally {
            // Runs on every exit path, including success, exception mapping and retry, handing the
            // reply stream back to the ORB.
            _releaseReply($in);
        }
    }

    /**
     * Writes two strings and an int in this order and reads a Point with PointHelper; both
     * declared user exceptions are mapped from their ids.
     */
    public Point GetDim(String sType, String sSubType, int iDtRef)
        throws CoverageServiceException, DataNotFoundException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("GetDim",true);
            $out.write_string(sType);
            $out.write_string(sSubType);
            // Argument order on the wire is the contract with the server; swapping two writes here
            // would shift every later field the server reads.
            $out.write_long(iDtRef);
            $in = _invoke($out);
            Point $result = PointHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            // Checked in sequence: the first id, then the second, and anything else becomes
            // MARSHAL, so a new server exception needs its own branch added here.
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
                throw CoverageServiceExceptionHelper.read($in);
            else
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
                throw DataNotFoundExceptionHelper.read($in);
            else
                throw new MARSHAL(_id);
        } catch(RemarshalException $rm) {
            return GetDim(sType, sSubType, iDtRef);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Same arguments as GetDim, but the reply is decoded as HeterogeneousData through its helper.
     */
    public HeterogeneousData GetRaster(String sType, String sSubType, int iDtRef)
        throws CoverageServiceException, DataNotFoundException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("GetRaster",true);
            $out.write_string(sType);
            $out.write_string(sSubType);
            $out.write_long(iDtRef);
            $in = _invoke($out);
            // The helper consumes the whole structure from the stream; its layout must match what
            // the server writes for this operation.
            HeterogeneousData $result = HeterogeneousDataHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
                throw CoverageServiceExceptionHelper.read($in);
            else
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
                throw DataNotFoundExceptionHelper.read($in);
            else
                throw new MARSHAL(_id);
        } catch(RemarshalException $rm) {
            return GetRaster(sType, sSubType, iDtRef);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Extends GetRaster's arguments with four more ints written after the first three, so the
     * server reads them in the order x, y, width, height.
     */
    public HeterogeneousData GetRasterTile(String sType, String sSubType, int iDtRef, int iX, int iY, int iWidth, int iHeight)
        throws CoverageServiceException, DataNotFoundException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("GetRasterTile",true);
            $out.write_string(sType);
            $out.write_string(sSubType);
            // All five int arguments are written as IDL longs, 32 bits each, so values travel
            // without narrowing.
            $out.write_long(iDtRef);
            $out.write_long(iX);
            $out.write_long(iY);
            $out.write_long(iWidth);
            $out.write_long(iHeight);
            $in = _invoke($out);
            HeterogeneousData $result = HeterogeneousDataHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
                throw CoverageServiceExceptionHelper.read($in);
            else
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
                throw DataNotFoundExceptionHelper.read($in);
            else
                throw new MARSHAL(_id);
        } catch(RemarshalException $rm) {
            return GetRasterTile(sType, sSubType, iDtRef, iX, iY, iWidth, iHeight);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends only one string and one int, one fewer argument than GetDim, and decodes a Datum.
     */
    public Datum GetDatum(String sType, int iDtRef)
        throws CoverageServiceException, DataNotFoundException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("GetDatum",true);
            $out.write_string(sType);
            $out.write_long(iDtRef);
            $in = _invoke($out);
            Datum $result = DatumHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
                throw CoverageServiceExceptionHelper.read($in);
            else
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
                throw DataNotFoundExceptionHelper.read($in);
            else
                throw new MARSHAL(_id);
        } catch(RemarshalException $rm) {
            return GetDatum(sType, iDtRef);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends a Point as a structured argument after the string and int, and reads back a Point of
     * the same type.
     */
    public Point GetGeoPos(String sType, int iDtRef, Point oPixelPos)
        throws CoverageServiceException, DataNotFoundException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("GetGeoPos",true);
            $out.write_string(sType);
            $out.write_long(iDtRef);
            // The helper writes the Point fields inline in the request, so the request carries the
            // Point's field values rather than a reference to the object.
            PointHelper.write($out,oPixelPos);
            $in = _invoke($out);
            Point $result = PointHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
                throw CoverageServiceExceptionHelper.read($in);
            else
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
                throw DataNotFoundExceptionHelper.read($in);
            else
                throw new MARSHAL(_id);
        } catch(RemarshalException $rm) {
            return GetGeoPos(sType, iDtRef, oPixelPos);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Mirror of GetGeoPos with the same argument layout and reply type; only the operation name
     * differs, so the server alone decides which conversion runs.
     */
    public Point GetPixelPos(String sType, int iDtRef, Point oGeoPos)
        throws CoverageServiceException, DataNotFoundException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("GetPixelPos",true);
            $out.write_string(sType);
            $out.write_long(iDtRef);
            PointHelper.write($out,oGeoPos);
            $in = _invoke($out);
            Point $result = PointHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
                throw CoverageServiceExceptionHelper.read($in);
            else
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
                throw DataNotFoundExceptionHelper.read($in);
            else
                throw new MARSHAL(_id);
        } catch(RemarshalException $rm) {
            return GetPixelPos(sType, iDtRef, oGeoPos);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * The reply is a single IDL boolean; the same two exceptions as the other lookups are mapped.
     */
    public boolean IsCrossingMeridianAt180(String sType, int iDtRef)
        throws CoverageServiceException, DataNotFoundException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("IsCrossingMeridianAt180",true);
            $out.write_string(sType);
            $out.write_long(iDtRef);
            $in = _invoke($out);
            // Read as a boolean to match the declared return type; reading any other type here
            // would misread the reply.
            boolean $result = $in.read_boolean();
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
                throw CoverageServiceExceptionHelper.read($in);
            else
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
                throw DataNotFoundExceptionHelper.read($in);
            else
                throw new MARSHAL(_id);
        } catch(RemarshalException $rm) {
            return IsCrossingMeridianAt180(sType, iDtRef);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Returns a float array decoded by the shared FloatArrayHelper, which reads a length followed
     * by that many floats.
     */
    public float[] GetLonGrid(String sType, int iDtRef)
        throws CoverageServiceException, DataNotFoundException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("GetLonGrid",true);
            $out.write_string(sType);
            $out.write_long(iDtRef);
            $in = _invoke($out);
            float $result[] = FloatArrayHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
                throw CoverageServiceExceptionHelper.read($in);
            else
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
                throw DataNotFoundExceptionHelper.read($in);
            else
                throw new MARSHAL(_id);
        } catch(RemarshalException $rm) {
            return GetLonGrid(sType, iDtRef);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Identical in shape to GetLonGrid; only the operation name sent to the server differs.
     */
    public float[] GetLatGrid(String sType, int iDtRef)
        throws CoverageServiceException, DataNotFoundException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("GetLatGrid",true);
            $out.write_string(sType);
            $out.write_long(iDtRef);
            $in = _invoke($out);
            float $result[] = FloatArrayHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
                throw CoverageServiceExceptionHelper.read($in);
            else
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
                throw DataNotFoundExceptionHelper.read($in);
            else
                throw new MARSHAL(_id);
        } catch(RemarshalException $rm) {
            return GetLatGrid(sType, iDtRef);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Writes no arguments at all, so the request carries only the operation name; only
     * CoverageServiceException is mapped.
     */
    public CoverageServiceCapabilities GetCapabilities()
        throws CoverageServiceException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("GetCapabilities",true);
            // Invoked directly on the empty request, since there are no argument writes between
            // creating and sending it.
            $in = _invoke($out);
            CoverageServiceCapabilities $result = CoverageServiceCapabilitiesHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
                throw CoverageServiceExceptionHelper.read($in);
            else
                throw new MARSHAL(_id);
        } catch(RemarshalException $rm) {
            return GetCapabilities();
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends two ints and reads a string array; DataNotFoundException is not declared here, so that
     * id would fall through to MARSHAL.
     */
    public String[] GetTypes(int iDt1, int iDt2)
        throws CoverageServiceException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("GetTypes",true);
            // Both ints are written in parameter order, first then second.
            $out.write_long(iDt1);
            $out.write_long(iDt2);
            $in = _invoke($out);
            String $result[] = StringArrayHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
                throw CoverageServiceExceptionHelper.read($in);
            else
                throw new MARSHAL(_id);
        } catch(RemarshalException $rm) {
            return GetTypes(iDt1, iDt2);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Combines the string and two int bounds, writes them in that order, and reads an int array
     * back through LongArrayHelper.
     */
    public int[] GetReferenceDates(String sType, int iDt1, int iDt2)
        throws CoverageServiceException, DataNotFoundException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("GetReferenceDates",true);
            $out.write_string(sType);
            $out.write_long(iDt1);
            $out.write_long(iDt2);
            $in = _invoke($out);
            // LongArrayHelper reads IDL longs, which are 32-bit and so fit the Java int[] return
            // type.
            int $result[] = LongArrayHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
                throw CoverageServiceExceptionHelper.read($in);
            else
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
                throw DataNotFoundExceptionHelper.read($in);
            else
                throw new MARSHAL(_id);
        } catch(RemarshalException $rm) {
            return GetReferenceDates(sType, iDt1, iDt2);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Same request layout as GetLatGrid, but the reply is read as a string array.
     */
    public String[] GetSubTypes(String sType, int iDtRef)
        throws CoverageServiceException, DataNotFoundException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("GetSubTypes",true);
            $out.write_string(sType);
            $out.write_long(iDtRef);
            $in = _invoke($out);
            String $result[] = StringArrayHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
                throw CoverageServiceExceptionHelper.read($in);
            else
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
                throw DataNotFoundExceptionHelper.read($in);
            else
                throw new MARSHAL(_id);
        } catch(RemarshalException $rm) {
            return GetSubTypes(sType, iDtRef);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Reads an array of Metadata structures; the array helper reads the element count and then
     * each element in turn.
     */
    public Metadata[] GetMetadata(String sType, int iDtRef)
        throws CoverageServiceException, DataNotFoundException
    {
        InputStream $in = null;
        try {
            OutputStream $out = _request("GetMetadata",true);
            $out.write_string(sType);
            $out.write_long(iDtRef);
            $in = _invoke($out);
            Metadata $result[] = MetadataArrayHelper.read($in);
            return $result;
        } catch(ApplicationException $ex) {
            $in = $ex.getInputStream();
            String _id = $ex.getId();
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
                throw CoverageServiceExceptionHelper.read($in);
            else
            if(_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
                throw DataNotFoundExceptionHelper.read($in);
            else
                throw new MARSHAL(_id);
        } catch(RemarshalException $rm) {
            return GetMetadata(sType, iDtRef);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Interface ids this reference reports, ordered from SatCoverageService down to the interfaces
     * it extends.
     */
    private static String __ids[] = {
        "IDL:Experience/Corba/Services/CoverageService/SatCoverageService:1.0", "IDL:Experience/Corba/Services/CoverageService/CoverageService:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"
    };

    /**
     * Used through ObjectImpl to report and check the interfaces this object supports.
     */
    public String[] _ids()
    {
        // Returns a copy so callers cannot alter the shared static list.
        return (String[])__ids.clone();
    }

    /**
     * Java serialization hook: rebuilds the remote reference from the string saved by writeObject
     * and attaches its delegate to this stub.
     */
    private void readObject(ObjectInputStream s)
        throws IOException
    {
        // Reads the string form of the object reference in the same modified-UTF format that
        // writeObject wrote.
        String str = s.readUTF();
        String args[] = null;
        Properties props = null;
        // Null args and props start an ORB with default settings, which then turns the string back
        // into an object reference.
        org.omg.CORBA.Object obj = ORB.init(args, props).string_to_object(str);
        // Only the delegate is copied over, so this stub instance ends up pointing at the same
        // remote target as the rebuilt reference.
        Delegate delegate = ((ObjectImpl)obj)._get_delegate();
        _set_delegate(delegate);
    }

    /**
     * Java serialization hook: writes the stub as the ORB's string form of the reference instead
     * of writing any object fields.
     */
    private void writeObject(ObjectOutputStream s)
        throws IOException
    {
        String args[] = null;
        Properties props = null;
        // Turning this stub into a string needs its delegate, so the stub must already be bound to
        // a remote object.
        String str = ORB.init(args, props).object_to_string(this);
        // writeUTF throws UTFDataFormatException if the encoded string exceeds 65535 bytes, which
        // caps the length of reference that can be serialized.
        s.writeUTF(str);
    }

}
