/*
 * Sends IEvent calls to a remote object over the ORB delegate. Every method writes its arguments
 * in parameter order, blocks in _invoke, and then reads an int status or a decoded array. GetEvent
 * additionally fills an EventHolder after the status. The same catch and finally structure turns
 * unexpected user exceptions into MARSHAL, retries on RemarshalException, and always releases the
 * reply. The stub holds no per-call state, so concurrent calls share only the delegate.
 */
package Experience.Corba.Event;

import Experience.Corba.StructuresDefinition.Event;
import Experience.Corba.StructuresDefinition.EventArrayHelper;
import Experience.Corba.StructuresDefinition.EventHelper;
import Experience.Corba.StructuresDefinition.EventHolder;
import Experience.Corba.StructuresDefinition.EventProperties;
import Experience.Corba.StructuresDefinition.EventPropertiesHelper;
import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Corba.StructuresDefinition.ExpApplicationRefHelper;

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
 * Client-side proxy for IEvent: each method marshals its arguments in the order the server
 * skeleton IEventPOA reads them and reads the reply in the order the skeleton writes it.
 */
public class _IEventStub extends ObjectImpl
	implements IEvent {

	public int DoEvent(EventProperties xEvent) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("DoEvent", true);
			// EventProperties is the sole argument, written by its helper. The int returned is
			// whatever result code the server sends.
			EventPropertiesHelper.write($out, xEvent);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return DoEvent(xEvent);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * RegisterBrowser and DeRegisterBrowser send the same two arguments in the same order and
	 * differ only in the operation name.
	 */
	public int RegisterBrowser(ExpApplicationRef xApplication, String sEventType) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("RegisterBrowser", true);
			ExpApplicationRefHelper.write($out, xApplication);
			$out.write_string(sEventType);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return RegisterBrowser(xApplication, sEventType);
		} finally {
			_releaseReply($in);
		}
	}

	public int DeRegisterBrowser(ExpApplicationRef xApplication, String sEventType) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("DeRegisterBrowser", true);
			ExpApplicationRefHelper.write($out, xApplication);
			$out.write_string(sEventType);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return DeRegisterBrowser(xApplication, sEventType);
		} finally {
			_releaseReply($in);
		}
	}

	public int GetEvent(int iEventID, int uID, EventHolder xEvent) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetEvent", true);
			// Both ints travel as CORBA longs, 32 bits each, matching Java int exactly.
			$out.write_long(iEventID);
			$out.write_long(uID);
			$in = _invoke($out);
			int $result = $in.read_long();
			// The event struct follows the status in the reply, so it is decoded second. It is
			// stored only when no exception occurred.
			xEvent.value = EventHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetEvent(iEventID, uID, xEvent);
		} finally {
			_releaseReply($in);
		}
	}

	public int[] GetEventIds(String sType, int iDTFROM, int iDTTO) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetEventIds", true);
			$out.write_string(sType);
			$out.write_long(iDTFROM);
			$out.write_long(iDTTO);
			$in = _invoke($out);
			// EventIdSetHelper.read expects a length and then that many ints. For example, 3, 10,
			// 11, 12 yields {10, 11, 12}, and an empty set arrives as length 0, giving an empty
			// array rather than null.
			int[] $result = EventIdSetHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetEventIds(sType, iDTFROM, iDTTO);
		} finally {
			_releaseReply($in);
		}
	}

	public Event[] GetEvents(String sType, int iDTFROM, int iDTTO) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetEvents", true);
			$out.write_string(sType);
			$out.write_long(iDTFROM);
			$out.write_long(iDTTO);
			$in = _invoke($out);
			// GetEvents sends the same three arguments as GetEventIds, but its reply is decoded as
			// full Event structs rather than ids.
			Event[] $result = EventArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetEvents(sType, iDTFROM, iDTTO);
		} finally {
			_releaseReply($in);
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:Experience/Corba/Event/IEvent:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	/**
	 * Returns a fresh copy of the repository ids, so callers cannot modify the static array.
	 */
	public String[] _ids() {
		return (String[])__ids.clone();
	}

	private void readObject(ObjectInputStream s) throws IOException {
		String str = s.readUTF();
		String[] args = null;
		Properties props = null;
		org.omg.CORBA.Object obj = ORB.init(args, props).string_to_object(str);
		Delegate delegate = ((ObjectImpl) obj)._get_delegate();
		_set_delegate(delegate);
	}

	/**
	 * writeUTF throws UTFDataFormatException when the encoded reference exceeds 65535 bytes.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		String[] args = null;
		Properties props = null;
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	}
}
