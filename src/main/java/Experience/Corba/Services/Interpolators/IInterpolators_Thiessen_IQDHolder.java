/*
 * Carries an interpolator reference for out and inout parameters; value starts null, and _read,
 * _write and _type all delegate to the interpolator helper, so the wire format matches the
 * helper's.
 */
package Experience.Corba.Services.Interpolators;

public final class IInterpolators_Thiessen_IQDHolder implements org.omg.CORBA.portable.Streamable
{
    public IInterpolators_Thiessen_IQD value = null;

    public IInterpolators_Thiessen_IQDHolder() {}
    public IInterpolators_Thiessen_IQDHolder(IInterpolators_Thiessen_IQD initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = IInterpolators_Thiessen_IQDHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        IInterpolators_Thiessen_IQDHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return IInterpolators_Thiessen_IQDHelper.type();
    }

}
