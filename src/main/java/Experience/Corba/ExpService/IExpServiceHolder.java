/*
 * Holds an IExpService reference as a CORBA out or inout argument. Reading, writing and the type
 * code are delegated to IExpServiceHelper.
 */
package Experience.Corba.ExpService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class IExpServiceHolder implements Streamable {
    public IExpService value = null;

    public IExpServiceHolder() {
    }

    public IExpServiceHolder(IExpService initialValue) {
        this.value = initialValue;
    }

    public void _read(InputStream input) {
        // The value read is narrowed, so it may be a new _IExpServiceStub.
        this.value = IExpServiceHelper.read(input);
    }

    public void _write(OutputStream output) {
        IExpServiceHelper.write(output, this.value);
    }

    public TypeCode _type() {
        return IExpServiceHelper.type();
    }
}
