/*
 * Marshals the EventProperties struct for CORBA. write and read move its eight fields to and from
 * a portable stream in one fixed order. type builds the matching struct TypeCode once and caches
 * it. insert and extract use the same stream steps to put a value into an Any or take it out. The
 * TypeCode member order, the write order and the read order must stay identical, because the
 * stream carries values only and no field names.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

abstract public class EventPropertiesHelper
{
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/EventProperties/EventProperties:1.0";

	public static void insert(Any any, EventProperties that)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		// The Any's type is set first. The value is then marshalled into a fresh output stream and
		// loaded back with read_value, so the Any ends up holding the encoded data under this
		// TypeCode.
		any.type(type());
		write(out, that);
		any.read_value(out.create_input_stream(), type());
	}

	public static EventProperties extract(Any any)
	{
		// Decodes straight from the Any's stream with read. It does not compare the Any's TypeCode
		// with type().
		return read(any.create_input_stream());
	}

	private static TypeCode __typeCode = null;
	/**
	 * __active is true only while the TypeCode is being built. A reentrant call in that window
	 * gets a recursive TypeCode by id instead of starting a second build.
	 */
	private static boolean __active = false;
	synchronized public static TypeCode type()
	{
		if (__typeCode == null)
		{
			synchronized(TypeCode.class)
			{
				if (__typeCode == null)
				{
					if (__active)
					{
						return ORB.init().create_recursive_tc(_id);
					}
					__active = true;
					StructMember[] _members0 = new StructMember[8];
					TypeCode _tcOf_members0 = null;
					// A bound of 0 gives an unbounded string TypeCode. The first five members all
					// use this kind.
					_tcOf_members0 = ORB.init().create_string_tc(0);
					_members0[0] = new StructMember(
											"m_description",
											_tcOf_members0,
											null);
					_tcOf_members0 = ORB.init().create_string_tc(0);
					_members0[1] = new StructMember(
											"m_source",
											_tcOf_members0,
											null);
					_tcOf_members0 = ORB.init().create_string_tc(0);
					_members0[2] = new StructMember(
											"m_destination",
											_tcOf_members0,
											null);
					_tcOf_members0 = ORB.init().create_string_tc(0);
					_members0[3] = new StructMember(
											"m_eventType",
											_tcOf_members0,
											null);
					_tcOf_members0 = ORB.init().create_string_tc(0);
					_members0[4] = new StructMember(
											"m_eventData",
											_tcOf_members0,
											null);
					// An IDL long is 32 bits, so it maps to a Java int.
					_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
					_members0[5] = new StructMember(
											"m_severity",
											_tcOf_members0,
											null);
					_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_float);
					_members0[6] = new StructMember(
											"m_lat",
											_tcOf_members0,
											null);
					_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_float);
					_members0[7] = new StructMember(
											"m_lon",
											_tcOf_members0,
											null);
					__typeCode = ORB.init().create_struct_tc(EventPropertiesHelper.id(),"EventProperties",_members0);
					__active = false;
				}
			}
		}
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static EventProperties read(org.omg.CORBA.portable.InputStream istream)
	{
		EventProperties value = new EventProperties();
		value.m_description = istream.read_string();
		value.m_source = istream.read_string();
		value.m_destination = istream.read_string();
		value.m_eventType = istream.read_string();
		value.m_eventData = istream.read_string();
		// The order matches write and the TypeCode members: five strings, then the long, then two
		// floats.
		value.m_severity = istream.read_long();
		value.m_lat = istream.read_float();
		value.m_lon = istream.read_float();
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, EventProperties value)
	{
		ostream.write_string(value.m_description);
		ostream.write_string(value.m_source);
		ostream.write_string(value.m_destination);
		ostream.write_string(value.m_eventType);
		ostream.write_string(value.m_eventData);
		ostream.write_long(value.m_severity);
		ostream.write_float(value.m_lat);
		ostream.write_float(value.m_lon);
	}

}
