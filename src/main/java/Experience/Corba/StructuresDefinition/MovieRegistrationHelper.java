/*
 * Marshals the MovieRegistration struct, an application reference followed by a nested
 * MovieExtremes, by handing each member to its own helper. The TypeCode from type() is cached
 * after the first call. It embeds the TypeCodes returned by ExpApplicationRefHelper and
 * MovieExtremesHelper, so those are built first. read and write must keep the member order of the
 * TypeCode.
 */
package Experience.Corba.StructuresDefinition;

abstract public class MovieRegistrationHelper
{
	private static String  _id = "IDL:Experience/Corba/StructuresDefinition/MovieRegistration/MovieRegistration:1.0";

	public static void insert (org.omg.CORBA.Any a, Experience.Corba.StructuresDefinition.MovieRegistration that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static Experience.Corba.StructuresDefinition.MovieRegistration extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	private static boolean __active = false;
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			synchronized (org.omg.CORBA.TypeCode.class)
			{
				if (__typeCode == null)
				{
					if (__active)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.type ();
					_members0[0] = new org.omg.CORBA.StructMember (
						"m_applicationRef",
						_tcOf_members0,
						null);
					// MovieExtremesHelper.type() may build and cache its own TypeCode here, while
					// this helper's __active flag is still true.
					_tcOf_members0 = Experience.Corba.StructuresDefinition.MovieExtremesHelper.type ();
					_members0[1] = new org.omg.CORBA.StructMember (
						"m_extremes",
						_tcOf_members0,
						null);
					__typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Experience.Corba.StructuresDefinition.MovieRegistrationHelper.id (), "MovieRegistration", _members0);
					// Cleared so that later calls, which find __typeCode set, skip construction;
					// the flag only matters for re-entry during the build.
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

	public static Experience.Corba.StructuresDefinition.MovieRegistration read (org.omg.CORBA.portable.InputStream istream)
	{
		Experience.Corba.StructuresDefinition.MovieRegistration value = new Experience.Corba.StructuresDefinition.MovieRegistration ();
		value.m_applicationRef = Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.read (istream);
		// The nested struct is read inline, as three longs right after the reference, with no
		// length prefix.
		value.m_extremes = Experience.Corba.StructuresDefinition.MovieExtremesHelper.read (istream);
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.StructuresDefinition.MovieRegistration value)
	{
		Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.write (ostream, value.m_applicationRef);
		Experience.Corba.StructuresDefinition.MovieExtremesHelper.write (ostream, value.m_extremes);
	}

}
