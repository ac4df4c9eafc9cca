/*
 * Server-side skeleton base class: the ORB hands each incoming request to `_invoke`, which maps
 * the operation name to a case number through a static table. Each case reads its arguments in the
 * order the client wrote them, calls the abstract operation a subclass implements, and writes the
 * result into a reply created from the response handler. Unknown names raise `BAD_OPERATION`.
 * `_this` turns an activated servant into a typed reference through `ILSPPHelper.narrow`.
 */
package Experience.Corba.Services.LSPP;

import Experience.Corba.StructuresDefinition.FloatArrayHelper;
import Experience.Corba.StructuresDefinition.LongArrayHelper;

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

public abstract class ILSPPPOA extends Servant implements ILSPPOperations, InvokeHandler
{
	/**
	 * Filled once by the static block and only read afterwards; the numbers must match the case
	 * labels in `_invoke`.
	 */
	private static Hashtable _methods = new Hashtable();

	static
	{
		_methods.put("GetTR",new java.lang.Integer(0));
		_methods.put("GetCumH",new java.lang.Integer(1));
		_methods.put("GetLS",new java.lang.Integer(2));
		_methods.put("GetLSBulk",new java.lang.Integer(3));
	}

	public OutputStream _invoke(String $method, InputStream in, ResponseHandler $rh)
	{
		OutputStream out = null;
		java.lang.Integer __method = (java.lang.Integer)_methods.get($method);
		// An operation name absent from the table is rejected as `BAD_OPERATION`, with completion
		// reported as maybe.
		if (__method == null) throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);

		switch (__method.intValue())
		{
			case 0: /* GetTR */
			{
				int[] $result = null;
				$result = this.GetTR();
				// The reply stream is created only after the implementation has returned, so an
				// exception thrown by `GetTR` leaves no partly written reply.
				out = $rh.createReply();
				LongArrayHelper.write(out,$result);
				break;
			}

			case 1: /* GetCumH */
			{
				int[] $result = null;
				$result = this.GetCumH();
				out = $rh.createReply();
				LongArrayHelper.write(out,$result);
				break;
			}

			case 2: /* GetLS */
			{
				float fLon = in.read_float();
				float fLat = in.read_float();
				// IDL long is read as a Java `int`; the order is longitude, latitude, then `iTR`.
				int iTR = in.read_long();
				float[] $result = null;
				$result = this.GetLS(fLon, fLat, iTR);
				out = $rh.createReply();
				FloatArrayHelper.write(out,$result);
				break;
			}

			case 3: /* GetLSBulk */
			{
				float[] fLon = FloatArrayHelper.read(in);
				float[] fLat = FloatArrayHelper.read(in);
				int iTR = in.read_long();
				float[][] $result = null;
				$result = this.GetLSBulk(fLon, fLat, iTR);
				out = $rh.createReply();
				// The two-dimensional result is written with `LSPPDataHelper`, not
				// `FloatArrayHelper`, and clients must read it with the same helper.
				LSPPDataHelper.write(out,$result);
				break;
			}

			default:
			throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
		} /* switch */

		return out;
	} /* _invoke */

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:Experience/Corba/Services/LSPP/ILSPP:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	/**
	 * Returns a copy of the ids; the `poa` and `objectId` arguments do not affect the answer.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		return (String[])__ids.clone();
	}

	public ILSPP _this()
	{
		// Activates or looks up this servant's reference through its default POA and converts it
		// into a typed `ILSPP`.
		return ILSPPHelper.narrow(super._this_object());
	}

	public ILSPP _this(ORB orb)
	{
		return ILSPPHelper.narrow(super._this_object(orb));
	}

} /* class ILSPPPOA */
