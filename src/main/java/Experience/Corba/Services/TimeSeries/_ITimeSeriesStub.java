/*
 * Exposes the remote ITimeSeries operations as local calls. These cover basin and procedure
 * listings, thresholds, time-series queries and keys, and serialized data handles. Each method
 * opens a two-way request named after the operation and writes its arguments in parameter order.
 * It then invokes the request through the ObjectImpl delegate and decodes one result, with the
 * shared StructuresDefinition helpers and the TimeSeries helpers handling sequences and structs.
 * If the ORB asks for a resend, the method calls itself with the same arguments. A user-exception
 * reply becomes MARSHAL, and the reply stream is released in finally. Serialization keeps only a
 * stringified reference.
 */
package Experience.Corba.Services.TimeSeries;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHelper;
import Experience.Corba.StructuresDefinition.LongArrayHelper;
import Experience.Corba.StructuresDefinition.SectionAnag;
import Experience.Corba.StructuresDefinition.SectionAnagArrayHelper;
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
 * Client-side proxy for ITimeSeries: each method marshals its arguments in the order the server
 * skeleton ITimeSeriesPOA reads them and reads the reply in the order the skeleton writes it.
 */
public class _ITimeSeriesStub extends ObjectImpl
	implements ITimeSeries {

	public String[] GetBasinNames() {
		InputStream $in = null;
		try {
			// No arguments are sent; the reply is a string sequence, a count followed by the
			// strings, decoded by StringArrayHelper.
			OutputStream $out = _request("GetBasinNames", true);
			$in = _invoke($out);
			String[] $result = StringArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetBasinNames();
		} finally {
			_releaseReply($in);
		}
	}

	public String GetBasinSectionShapeFile(String BasinName) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetBasinSectionShapeFile", true);
			// The basin name is sent as a CORBA string and the reply is a single string.
			$out.write_string(BasinName);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetBasinSectionShapeFile(BasinName);
		} finally {
			_releaseReply($in);
		}
	}

	public Threshold[] GetThresholds(String BasinName, String Type) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetThresholds", true);
			$out.write_string(BasinName);
			// Both arguments are strings, so swapping BasinName and Type would still marshal
			// without error and only send the wrong values.
			$out.write_string(Type);
			$in = _invoke($out);
			// The reply is decoded as a count followed by that many float-and-string Threshold
			// records.
			Threshold[] $result = ThresholdArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetThresholds(BasinName, Type);
		} finally {
			_releaseReply($in);
		}
	}

	public String Get(int TimeDomainUnixStart, String TimeDomainDateStart, String TimeDomainDateEnd, String Procedure) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("Get", true);
			// The int goes out as a 32-bit CORBA long, written before the three strings in
			// parameter order.
			$out.write_long(TimeDomainUnixStart);
			$out.write_string(TimeDomainDateStart);
			$out.write_string(TimeDomainDateEnd);
			$out.write_string(Procedure);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// Retrying resends all four arguments; nothing from the failed attempt is reused.
			return Get(TimeDomainUnixStart, TimeDomainDateStart, TimeDomainDateEnd, Procedure);
		} finally {
			_releaseReply($in);
		}
	}

	public String GetByKey(TimeSeriesPrimaryKey PrimaryKey) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetByKey", true);
			// The key struct is the whole request body, encoded by TimeSeriesPrimaryKeyHelper.
			TimeSeriesPrimaryKeyHelper.write($out, PrimaryKey);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetByKey(PrimaryKey);
		} finally {
			_releaseReply($in);
		}
	}

	public String GetLastAt(int TimeDomainUnixEnd, String TimeDomainDateEnd, String TimeDomainDateStart, String Procedure, int MaxNumDataEntries) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetLastAt", true);
			// Unlike Get, this request writes the end time and end date before the start date,
			// matching this method's parameter order.
			$out.write_long(TimeDomainUnixEnd);
			$out.write_string(TimeDomainDateEnd);
			$out.write_string(TimeDomainDateStart);
			$out.write_string(Procedure);
			// The entry limit is written last, as a 32-bit long after the three strings.
			$out.write_long(MaxNumDataEntries);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetLastAt(TimeDomainUnixEnd, TimeDomainDateEnd, TimeDomainDateStart, Procedure, MaxNumDataEntries);
		} finally {
			_releaseReply($in);
		}
	}

	public TimeSeriesPrimaryKey Insert(String ValueScale, String ObservedProperty) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("Insert", true);
			$out.write_string(ValueScale);
			$out.write_string(ObservedProperty);
			$in = _invoke($out);
			// The reply is a single key struct rather than a string.
			TimeSeriesPrimaryKey $result = TimeSeriesPrimaryKeyHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return Insert(ValueScale, ObservedProperty);
		} finally {
			_releaseReply($in);
		}
	}

	public TimeSeriesPrimaryKey[] Query(String TimeDomainDateStart, String TimeDomainDateEnd, String Offering, int StartPosition, int MaxNumReturn) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("Query", true);
			$out.write_string(TimeDomainDateStart);
			$out.write_string(TimeDomainDateEnd);
			$out.write_string(Offering);
			// Start position and limit follow the three strings in this order; the server reads
			// the fields by position.
			$out.write_long(StartPosition);
			$out.write_long(MaxNumReturn);
			$in = _invoke($out);
			// The reply is a counted sequence of keys, decoded by TimeSeriesPrimaryKeyArrayHelper.
			TimeSeriesPrimaryKey[] $result = TimeSeriesPrimaryKeyArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return Query(TimeDomainDateStart, TimeDomainDateEnd, Offering, StartPosition, MaxNumReturn);
		} finally {
			_releaseReply($in);
		}
	}

	public String GetBasinDBFFile(String BasinName) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetBasinDBFFile", true);
			$out.write_string(BasinName);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetBasinDBFFile(BasinName);
		} finally {
			_releaseReply($in);
		}
	}

	public int GetLatestDateRefAvailable(String BasinName, String Procedure, String ObservedProperty) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetLatestDateRefAvailable", true);
			$out.write_string(BasinName);
			$out.write_string(Procedure);
			$out.write_string(ObservedProperty);
			$in = _invoke($out);
			// The reply is one 32-bit long read into an int.
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetLatestDateRefAvailable(BasinName, Procedure, ObservedProperty);
		} finally {
			_releaseReply($in);
		}
	}

	public String[] GetProcedures() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetProcedures", true);
			$in = _invoke($out);
			// Same reply layout as GetBasinNames: a string sequence.
			String[] $result = StringArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetProcedures();
		} finally {
			_releaseReply($in);
		}
	}

	public String[] GetBasins(String Procedure) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetBasins", true);
			// The single procedure string is the only argument.
			$out.write_string(Procedure);
			$in = _invoke($out);
			String[] $result = StringArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetBasins(Procedure);
		} finally {
			_releaseReply($in);
		}
	}

	public SectionAnag[] GetSections(String BasinName, String Procedure) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSections", true);
			$out.write_string(BasinName);
			$out.write_string(Procedure);
			$in = _invoke($out);
			// Each element of the returned sequence is decoded by the SectionAnag array helper.
			SectionAnag[] $result = SectionAnagArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSections(BasinName, Procedure);
		} finally {
			_releaseReply($in);
		}
	}

	public int[] GetReferenceDates(String sType, int iDtBegin, int iDtEnd) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetReferenceDates", true);
			$out.write_string(sType);
			$out.write_long(iDtBegin);
			$out.write_long(iDtEnd);
			$in = _invoke($out);
			// The reply is read as int[], because an IDL long is 32 bits.
			int[] $result = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetReferenceDates(sType, iDtBegin, iDtEnd);
		} finally {
			_releaseReply($in);
		}
	}

	public int GetSerializationSize(String sType, int iDtRef) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSerializationSize", true);
			$out.write_string(sType);
			// The type string is written before the reference date, the same order
			// GetSerialization and Delete use.
			$out.write_long(iDtRef);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSerializationSize(sType, iDtRef);
		} finally {
			_releaseReply($in);
		}
	}

	public CSorgenteHandle GetSerialization(String sType, int iDtRef) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSerialization", true);
			$out.write_string(sType);
			$out.write_long(iDtRef);
			$in = _invoke($out);
			// The returned CSorgenteHandle is decoded by its helper from the StructuresDefinition
			// package.
			CSorgenteHandle $result = CSorgenteHandleHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSerialization(sType, iDtRef);
		} finally {
			_releaseReply($in);
		}
	}

	public int Archive(CSorgenteHandle oSource) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("Archive", true);
			// The handle struct is the whole request body; the reply is a single int.
			CSorgenteHandleHelper.write($out, oSource);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return Archive(oSource);
		} finally {
			_releaseReply($in);
		}
	}

	public int Delete(String sType, int iDtRef) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("Delete", true);
			// Same argument layout as GetSerialization and GetSerializationSize: a string followed
			// by a 32-bit long.
			$out.write_string(sType);
			$out.write_long(iDtRef);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return Delete(sType, iDtRef);
		} finally {
			_releaseReply($in);
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:Experience/Corba/Services/TimeSeries/ITimeSeries:1.0", "IDL:Experience/Corba/ExpService/IExpDataServant:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	/**
	 * Returns a copy of three repository ids, with this interface's own id first.
	 */
	public String[] _ids() {
		return (String[])__ids.clone();
	}

	private void readObject(ObjectInputStream s) throws IOException {
		String str = s.readUTF();
		String[] args = null;
		Properties props = null;
		// Resolves the string written by writeObject with an ORB initialized without arguments or
		// properties.
		org.omg.CORBA.Object obj = ORB.init(args, props).string_to_object(str);
		Delegate delegate = ((ObjectImpl) obj)._get_delegate();
		// The stub takes over the resolved reference's delegate; without this call every later
		// request would fail for lack of a delegate.
		_set_delegate(delegate);
	}

	private void writeObject(ObjectOutputStream s) throws IOException {
		String[] args = null;
		Properties props = null;
		// Only the stringified reference is written, as a single UTF string.
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	}
}
