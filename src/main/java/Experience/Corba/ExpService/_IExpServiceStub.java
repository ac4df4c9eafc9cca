package Experience.Corba.ExpService;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Client-side proxy for IExpService: each method marshals its arguments in the order the server
 * skeleton IExpServicePOA reads them and reads the reply in the order the skeleton writes it.
 */
public class _IExpServiceStub extends ObjectImpl
	implements IExpService {

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:Experience/Corba/ExpService/IExpService:1.0"};

	/**
	 * This interface has no operations of its own. Its id appears second in every other stub's id
	 * list, as their common base.
	 */
	public String[] _ids() {
		return (String[])__ids.clone();
	}

	/**
	 * Adopts the delegate of the reference read back from the stream. A new ORB is initialised
	 * with no arguments or properties.
	 */
	private void readObject(ObjectInputStream s) throws IOException {
		String str = s.readUTF();
		String[] args = null;
		Properties props = null;
		org.omg.CORBA.Object obj = ORB.init(args, props).string_to_object(str);
		Delegate delegate = ((ObjectImpl) obj)._get_delegate();
		_set_delegate(delegate);
	}

	/**
	 * Serialises only the stringified reference. writeUTF fails if its encoded form exceeds 65535
	 * bytes.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		String[] args = null;
		Properties props = null;
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	}
}
