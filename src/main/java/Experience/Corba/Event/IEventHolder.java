/*
 * Carries an IEvent reference as a CORBA out or inout argument. Stream reads, stream writes and
 * the type code are all delegated to IEventHelper.
 */
package Experience.Corba.Event;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class IEventHolder implements Streamable {
    public IEvent value = null;

    public IEventHolder() {
    }

    public IEventHolder(IEvent initialValue) {
        this.value = initialValue;
    }

    public void _read(InputStream input) {
        // Replaces the held reference with one narrowed from the stream.
        this.value = IEventHelper.read(input);
    }

    public void _write(OutputStream output) {
        IEventHelper.write(output, this.value);
    }

    public TypeCode _type() {
        return IEventHelper.type();
    }
}
