/*
 * Holds an IExpDataServant reference for use as a CORBA out or inout argument. Its stream reads,
 * stream writes and type code all go through IExpDataServantHelper.
 */
package Experience.Corba.ExpService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class IExpDataServantHolder implements Streamable {
    /**
     * Null after the no-argument constructor until _read or a caller assigns it.
     */
    public IExpDataServant value = null;

    public IExpDataServantHolder() {
    }

    public IExpDataServantHolder(IExpDataServant initialValue) {
        this.value = initialValue;
    }

    public void _read(InputStream input) {
        this.value = IExpDataServantHelper.read(input);
    }

    public void _write(OutputStream output) {
        IExpDataServantHelper.write(output, this.value);
    }

    public TypeCode _type() {
        return IExpDataServantHelper.type();
    }
}
