/*
 * Streamable holder for passing an ITimeSeriesKeys reference as an out or inout argument; its
 * _read, _write and _type calls all go to ITimeSeriesKeysHelper.
 */
package Experience.Corba.Services.TimeSeries;

public final class ITimeSeriesKeysHolder implements org.omg.CORBA.portable.Streamable {
    /**
     * Holds null until a constructor, _read or the caller assigns it.
     */
    public Experience.Corba.Services.TimeSeries.ITimeSeriesKeys value = null;

    public ITimeSeriesKeysHolder() {
    }

    public ITimeSeriesKeysHolder(Experience.Corba.Services.TimeSeries.ITimeSeriesKeys initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = ITimeSeriesKeysHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        ITimeSeriesKeysHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ITimeSeriesKeysHelper.type();
    }

}
