/*
 * Wraps a DEM service reference so it can travel as an out or inout argument, delegating reading,
 * writing and the type code to the helper.
 */
package Experience.Corba.Services.Dem;

public final class IDemServiceHolder implements org.omg.CORBA.portable.Streamable
{
    public IDemService value = null;

    public IDemServiceHolder() {}
    public IDemServiceHolder(IDemService initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = IDemServiceHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        IDemServiceHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return IDemServiceHelper.type();
    }

}
