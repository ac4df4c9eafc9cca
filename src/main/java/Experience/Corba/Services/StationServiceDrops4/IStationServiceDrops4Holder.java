/*
 * Carries one IStationServiceDrops4 reference so it can travel as an out or inout argument;
 * reading, writing and the TypeCode all go through IStationServiceDrops4Helper.
 */
package Experience.Corba.Services.StationServiceDrops4;

final public class IStationServiceDrops4Holder implements
		org.omg.CORBA.portable.Streamable {
	public IStationServiceDrops4 value = null;

	public IStationServiceDrops4Holder() {
	}

	public IStationServiceDrops4Holder(IStationServiceDrops4 initialValue) {
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream i) {
		value = IStationServiceDrops4Helper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o) {
		IStationServiceDrops4Helper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return IStationServiceDrops4Helper.type();
	}

}
