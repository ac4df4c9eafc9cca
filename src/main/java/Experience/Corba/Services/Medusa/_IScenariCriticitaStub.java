/*
 * Client proxy offering two remote calls: one sends two strings and gets a string array back, the
 * other sends one string and gets an array of zona. Each call opens a request that expects a
 * reply, writes its arguments, invokes it and decodes the reply with the matching array helper.
 * Java serialization stores the proxy as a stringified object reference and rebuilds the delegate
 * from it on read, so a deserialized stub addresses the same remote object.
 */
package Experience.Corba.Services.Medusa;

import Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zona;
import Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zonaArrayHelper;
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
 * Client-side proxy for IScenariCriticita: each method marshals its arguments in the order the server
 * skeleton IScenariCriticitaPOA reads them and reads the reply in the order the skeleton writes it.
 */
public class _IScenariCriticitaStub extends ObjectImpl
	implements IScenariCriticita {

	public String[] getAvailableDates(String from, String to) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("getAvailableDates", true);
			$out.write_string(from);
			$out.write_string(to);
			$in = _invoke($out);
			String[] $result = StringArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return getAvailableDates(from, to);
		} finally {
			_releaseReply($in);
		}
	}

	public zona[] getAlertZone(String date) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("getAlertZone", true);
			$out.write_string(date);
			$in = _invoke($out);
			zona[] $result = zonaArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return getAlertZone(date);
		} finally {
			_releaseReply($in);
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:Experience/Corba/Services/Medusa/IScenariCriticita:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	/**
	 * Returns a copy so callers cannot alter the shared static list of repository ids, which
	 * starts with this interface's own id.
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

	private void writeObject(ObjectOutputStream s) throws IOException {
		String[] args = null;
		Properties props = null;
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	}
}
