/*
 * Server-side dispatcher for the ITimeSeries remote interface. The ORB calls _invoke with an
 * operation name, the request's input stream and a response handler. The name is mapped through a
 * static table to an index, and the matching case reads the arguments, calls the abstract
 * operation that a subclass implements, and writes the result into a reply stream. The table is
 * filled once in the static initializer and only read afterwards. _all_interfaces and _this give
 * the servant's repository ids and its typed object reference.
 */
package Experience.Corba.Services.TimeSeries;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHelper;
import Experience.Corba.StructuresDefinition.LongArrayHelper;
import Experience.Corba.StructuresDefinition.SectionAnag;
import Experience.Corba.StructuresDefinition.SectionAnagArrayHelper;
import Experience.Corba.StructuresDefinition.StringArrayHelper;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ITimeSeriesPOA extends Servant
	implements ITimeSeriesOperations, InvokeHandler
{
  // Operation name -> dispatch index used by _invoke
  private static Hashtable _methods = new Hashtable();
  /**
   * Each key must match the operation name exactly as the caller sends it, because the lookup is
   * case-sensitive, and each index must equal a case label in the switch in _invoke. For example,
   * "Query" maps to 7 and runs case 7.
   */
  static
  {
    _methods.put("GetBasinNames", new Integer(0));
    _methods.put("GetBasinSectionShapeFile", new Integer(1));
    _methods.put("GetThresholds", new Integer(2));
    _methods.put("Get", new Integer(3));
    _methods.put("GetByKey", new Integer(4));
    _methods.put("GetLastAt", new Integer(5));
    _methods.put("Insert", new Integer(6));
    _methods.put("Query", new Integer(7));
    _methods.put("GetBasinDBFFile", new Integer(8));
    _methods.put("GetLatestDateRefAvailable", new Integer(9));
    _methods.put("GetProcedures", new Integer(10));
    _methods.put("GetBasins", new Integer(11));
    _methods.put("GetSections", new Integer(12));
    _methods.put("GetReferenceDates", new Integer(13));
    _methods.put("GetSerializationSize", new Integer(14));
    _methods.put("GetSerialization", new Integer(15));
    _methods.put("Archive", new Integer(16));
    _methods.put("Delete", new Integer(17));
  }

  /**
   * Decodes one request and returns the reply stream that the ORB sends back. It returns null only
   * if a case forgets to create a reply.
   */
  public OutputStream _invoke(String $method,
                              InputStream in, ResponseHandler $rh)
  {
    OutputStream out = null;
    // An unknown name gives null here, so BAD_OPERATION is thrown before any argument is read from
    // in.
    Integer __method = (Integer)_methods.get($method);
    if (__method == null)
      throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);

    // begin processing call
    switch (__method.intValue())
    {
       // GetBasinNames
      case 0:
      {
        // Operations with no parameters read nothing from the input stream.
        String[] $result = (String[])null;
        $result = (String[])GetBasinNames();
        // The reply is created only after the operation returns. If the operation throws, no reply
        // is built here and the exception propagates out of _invoke.
        out = $rh.createReply();
        StringArrayHelper.write(out, $result);
        break;
      }

       // GetBasinSectionShapeFile
      case 1:
      {
        String sBasinName = (String)in.read_string();
        String $result = null;
        $result = (String)GetBasinSectionShapeFile(sBasinName);
        out = $rh.createReply();
        out.write_string($result);
        break;
      }

       // GetThresholds
      case 2:
      {
        String sBasinName = (String)in.read_string();
        String sSectionName = (String)in.read_string();
        Threshold[] $result = (Threshold[])null;
        $result = (Threshold[])GetThresholds(sBasinName, sSectionName);
        out = $rh.createReply();
        ThresholdArrayHelper.write(out, $result);
        break;
      }

       // Get
      case 3:
      {
        // Each IDL long arrives as a 32-bit Java int. Arguments are read in signature order, and
        // that order must match the order the caller wrote them, or every later field is decoded
        // from the wrong bytes.
        int dateRef = (int)in.read_long();
        String NomeIdrogramma = (String)in.read_string();
        String NomeProcedura = (String)in.read_string();
        String Scenario = (String)in.read_string();
        String $result = null;
        $result = (String)Get(dateRef, NomeIdrogramma, NomeProcedura, Scenario);
        out = $rh.createReply();
        out.write_string($result);
        break;
      }

       // GetByKey
      case 4:
      {
        // The key struct is decoded by its helper as three strings followed by two longs.
        TimeSeriesPrimaryKey pPara = TimeSeriesPrimaryKeyHelper.read(in);
        String $result = null;
        $result = (String)GetByKey(pPara);
        out = $rh.createReply();
        out.write_string($result);
        break;
      }

       // GetLastAt
      case 5:
      {
        int dateRef = (int)in.read_long();
        String NomeIdrogramma = (String)in.read_string();
        String NomeProcedura = (String)in.read_string();
        String Scenario = (String)in.read_string();
        // at_t is read last, after the same four arguments that Get takes.
        int at_t = (int)in.read_long();
        String $result = null;
        $result = (String)GetLastAt(dateRef, NomeIdrogramma, NomeProcedura, Scenario, at_t);
        out = $rh.createReply();
        out.write_string($result);
        break;
      }

       // Insert
      case 6:
      {
        String ts = (String)in.read_string();
        String gateway = (String)in.read_string();
        TimeSeriesPrimaryKey $result = null;
        // The returned key is written back to the caller through TimeSeriesPrimaryKeyHelper.
        $result = (TimeSeriesPrimaryKey)Insert(ts, gateway);
        out = $rh.createReply();
        TimeSeriesPrimaryKeyHelper.write(out, $result);
        break;
      }

       // Query
      case 7:
      {
        String NomeBacino = (String)in.read_string();
        String NomeProcedura = (String)in.read_string();
        String Scenario = (String)in.read_string();
        int _tFromDateref = (int)in.read_long();
        int _tToDateref = (int)in.read_long();
        TimeSeriesPrimaryKey[] $result = (TimeSeriesPrimaryKey[])null;
        // For example, a request carrying "B", "P", "S", 10, 20 calls Query("B", "P", "S", 10,
        // 20), and the resulting key array is written as a sequence.
        $result = (TimeSeriesPrimaryKey[])Query(NomeBacino, NomeProcedura, Scenario, 
                                                _tFromDateref, _tToDateref);
        out = $rh.createReply();
        TimeSeriesPrimaryKeyArrayHelper.write(out, $result);
        break;
      }

       // GetBasinDBFFile
      case 8:
      {
        String sBasinName = (String)in.read_string();
        String $result = null;
        $result = (String)GetBasinDBFFile(sBasinName);
        out = $rh.createReply();
        out.write_string($result);
        break;
      }

       // GetLatestDateRefAvailable
      case 9:
      {
        String sBasinName = (String)in.read_string();
        String sProcedura = (String)in.read_string();
        String sScenario = (String)in.read_string();
        int $result = (int)0;
        // The zero set just above is always overwritten by the operation's return value before it
        // is written.
        $result = (int)GetLatestDateRefAvailable(sBasinName, sProcedura, sScenario);
        out = $rh.createReply();
        out.write_long($result);
        break;
      }

       // GetProcedures
      case 10:
      {
        String[] $result = (String[])null;
        $result = (String[])GetProcedures();
        out = $rh.createReply();
        StringArrayHelper.write(out, $result);
        break;
      }

       // GetBasins
      case 11:
      {
        String sProcedure = (String)in.read_string();
        String[] $result = (String[])null;
        $result = (String[])GetBasins(sProcedure);
        out = $rh.createReply();
        StringArrayHelper.write(out, $result);
        break;
      }

       // GetSections
      case 12:
      {
        String sProcedure = (String)in.read_string();
        String sBasin = (String)in.read_string();
        SectionAnag[] $result = (SectionAnag[])null;
        $result = (SectionAnag[])GetSections(sProcedure, sBasin);
        out = $rh.createReply();
        SectionAnagArrayHelper.write(out, $result);
        break;
      }

       // GetReferenceDates
      case 13:
      {
        String sType = (String)in.read_string();
        int iDtBegin = (int)in.read_long();
        int iDtEnd = (int)in.read_long();
        int[] $result = (int[])null;
        $result = (int[])GetReferenceDates(sType, iDtBegin, iDtEnd);
        out = $rh.createReply();
        // The int[] result is written as a sequence of IDL longs.
        LongArrayHelper.write(out, $result);
        break;
      }

       // GetSerializationSize
      case 14:
      {
        String sType = (String)in.read_string();
        int iDtRef = (int)in.read_long();
        int $result = (int)0;
        $result = (int)GetSerializationSize(sType, iDtRef);
        out = $rh.createReply();
        out.write_long($result);
        break;
      }

       // GetSerialization
      case 15:
      {
        String sType = (String)in.read_string();
        int iDtRef = (int)in.read_long();
        CSorgenteHandle $result = null;
        $result = (CSorgenteHandle)GetSerialization(sType, iDtRef);
        out = $rh.createReply();
        CSorgenteHandleHelper.write(out, $result);
        break;
      }

       // Archive
      case 16:
      {
        // The source handle struct is decoded by CSorgenteHandleHelper before Archive is called,
        // and its int result is written back as an IDL long.
        CSorgenteHandle oSource = (CSorgenteHandle)CSorgenteHandleHelper.read(in);
        int $result = (int)0;
        $result = (int)Archive(oSource);
        out = $rh.createReply();
        out.write_long($result);
        break;
      }

       // Delete
      case 17:
      {
        String sType = (String)in.read_string();
        int iDtRef = (int)in.read_long();
        int $result = (int)0;
        $result = (int)Delete(sType, iDtRef);
        out = $rh.createReply();
        out.write_long($result);
        break;
      }

      default:
        throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
    } // switch

    // Every case assigns out before breaking, and the default case throws, so a non-null stream
    // reaches this line unless the response handler returned null.
    return out;
  } // _invoke

  // Type strings for this class and its superclases
  private static final String[] __ids = {
                                  "IDL:Experience/Corba/Services/TimeSeries/ITimeSeries:1.0", 
                                  "IDL:Experience/Corba/ExpService/IExpDataServant:1.0", 
                                  "IDL:Experience/Corba/ExpService/IExpService:1.0"
  };

  /**
   * Returns a copy, so a caller cannot alter the shared static array. The first id is this
   * interface and the other two are the inherited interface ids.
   */
  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    return (String[])__ids.clone();
  }

  public ITimeSeries _this()
  {
    // The plain object reference obtained from the Servant is narrowed to the typed ITimeSeries
    // interface by its helper.
    return ITimeSeriesHelper.narrow(super._this_object());
  }

  public ITimeSeries _this(ORB orb)
  {
    // Same as the no-argument form, but it passes the given ORB to _this_object.
    return ITimeSeriesHelper.narrow(super._this_object(orb));
  }

}
