/*
 * Server-side base class: a subclass supplies getAvailableDates and getAlertZone, and the ORB
 * calls _invoke with the operation name and argument stream. _invoke looks up the name, reads the
 * arguments, calls the implementation and writes the result to a reply stream obtained from
 * handler. _this narrows the servant's own reference through IScenariCriticitaHelper.
 */
package Experience.Corba.Services.Medusa;

public abstract class IScenariCriticitaPOA extends org.omg.PortableServer.Servant
		implements org.omg.CORBA.portable.InvokeHandler, Experience.Corba.Services.Medusa.IScenariCriticitaOperations
{

	/**
	 * Filled once in the static block; each index here must match a case in the switch inside
	 * _invoke.
	 */
	static private java.util.Hashtable methods = new java.util.Hashtable ();
	static
	{
		methods.put ("getAvailableDates", new java.lang.Integer (0));
		methods.put ("getAlertZone", new java.lang.Integer (1));
	}

	public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		java.lang.Integer  _method = (java.lang.Integer)methods.get (method);
		if (_method == null)
			throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		switch (_method.intValue ())
		{
			case 0:  // Medusa/IScenariCriticita/getAvailableDates
			{
				// Arguments are read in declaration order, from then to; swapping the two reads
				// would exchange the strings.
				String from = _input.read_string ();
				String to = _input.read_string ();
				String $result[] = null;
				$result = this.getAvailableDates (from, to);
				// The reply is created only after the implementation returns, so an exception
				// thrown by getAvailableDates propagates before any reply exists.
				_output = handler.createReply ();
				Experience.Corba.StructuresDefinition.StringArrayHelper.write (_output, $result);
				break;
			}

			case 1:  // Medusa/IScenariCriticita/getAlertZone
			{
				String date = _input.read_string ();
				Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zona $result[] = null;
				$result = this.getAlertZone (date);
				_output = handler.createReply ();
				Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zonaArrayHelper.write (_output, $result);
				break;
			}

			default:
				throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}

		return _output;
	}

	/**
	 * The first id is this interface and the second is the base service it extends;
	 * _all_interfaces returns a clone, so callers cannot alter this array.
	 */
	private static String  _ob_ids_[] = {
		"IDL:Experience/Corba/Services/Medusa/IScenariCriticita:1.0",
		"IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
	{
		return (String[])_ob_ids_.clone ();
	}

	public Experience.Corba.Services.Medusa.IScenariCriticita _this()
	{
		return IScenariCriticitaHelper.narrow (super._this_object ());
	}

	public Experience.Corba.Services.Medusa.IScenariCriticita _this (org.omg.CORBA.ORB orb)
	{
		return IScenariCriticitaHelper.narrow (super._this_object (orb));
	}

} // class IScenariCriticitaPOA
