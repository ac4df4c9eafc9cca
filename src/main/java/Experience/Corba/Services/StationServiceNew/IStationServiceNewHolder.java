/*
 * Streamable holder for an IStationServiceNew reference, used where this type travels as an out or
 * inout parameter; reading, writing and type lookup all go through IStationServiceNewHelper.
 */
package Experience.Corba.Services.StationServiceNew;

public final class IStationServiceNewHolder implements org.omg.CORBA.portable.Streamable {
    /**
     * Starts as null until a constructor, _read or the caller sets it.
     */
    public Experience.Corba.Services.StationServiceNew.IStationServiceNew value = null;

    public IStationServiceNewHolder() {
    }

    public IStationServiceNewHolder(Experience.Corba.Services.StationServiceNew.IStationServiceNew initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = IStationServiceNewHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        IStationServiceNewHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return IStationServiceNewHelper.type();
    }

}
