/*
 * Streamable holder that carries an ITimeSeries reference as an out or inout argument, delegating
 * marshalling and its TypeCode to ITimeSeriesHelper.
 */
package Experience.Corba.Services.TimeSeries;

public final class ITimeSeriesHolder implements org.omg.CORBA.portable.Streamable {
    /**
     * Null until assigned by a constructor, _read or the caller.
     */
    public Experience.Corba.Services.TimeSeries.ITimeSeries value = null;

    public ITimeSeriesHolder() {
    }

    public ITimeSeriesHolder(Experience.Corba.Services.TimeSeries.ITimeSeries initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = ITimeSeriesHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        ITimeSeriesHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ITimeSeriesHelper.type();
    }

}
