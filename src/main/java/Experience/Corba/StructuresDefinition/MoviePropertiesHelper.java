/*
 * Marshals the MovieProperties struct: a float m_frequency between two references handled by
 * ExpApplicationRefHelper. read and write walk the members in the same order: creator reference,
 * frequency, manager reference. The TypeCode built by type() lists them in that order too. It is
 * computed once and cached, and it asks ExpApplicationRefHelper for the reference member type
 * while its own construction is under way.
 */
package Experience.Corba.StructuresDefinition;

abstract public class MoviePropertiesHelper
{
	private static String  _id = "IDL:Experience/Corba/StructuresDefinition/MovieProperties/MovieProperties:1.0";

	public static void insert (org.omg.CORBA.Any a, Experience.Corba.StructuresDefinition.MovieProperties that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static Experience.Corba.StructuresDefinition.MovieProperties extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	/**
	 * True only while the TypeCode is being built; if a member's type() calls back here, the call
	 * returns create_recursive_tc(_id) instead of recursing without end.
	 */
	private static boolean __active = false;
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			// The inner lock on TypeCode.class is shared with the other struct helpers here, and
			// the null check is repeated inside it before building.
			synchronized (org.omg.CORBA.TypeCode.class)
			{
				if (__typeCode == null)
				{
					if (__active)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.type ();
					_members0[0] = new org.omg.CORBA.StructMember (
						"m_creatorRef",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
					_members0[1] = new org.omg.CORBA.StructMember (
						"m_frequency",
						_tcOf_members0,
						null);
					_tcOf_members0 = Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.type ();
					_members0[2] = new org.omg.CORBA.StructMember (
						"m_movieManagerRef",
						_tcOf_members0,
						null);
					__typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Experience.Corba.StructuresDefinition.MoviePropertiesHelper.id (), "MovieProperties", _members0);
					__active = false;
				}
			}
		}
		return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static Experience.Corba.StructuresDefinition.MovieProperties read (org.omg.CORBA.portable.InputStream istream)
	{
		Experience.Corba.StructuresDefinition.MovieProperties value = new Experience.Corba.StructuresDefinition.MovieProperties ();
		value.m_creatorRef = Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.read (istream);
		// The float sits between the two references, so reordering these lines would misread every
		// byte that follows.
		value.m_frequency = istream.read_float ();
		value.m_movieManagerRef = Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.read (istream);
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.StructuresDefinition.MovieProperties value)
	{
		Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.write (ostream, value.m_creatorRef);
		ostream.write_float (value.m_frequency);
		Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.write (ostream, value.m_movieManagerRef);
	}

}
