/*
 * Wraps an int array so it can be passed as a CORBA out or inout argument. Reading, writing and
 * the type code are all delegated to EventIdSetHelper.
 */
package Experience.Corba.Event;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EventIdSetHolder implements Streamable {
    /**
     * Null until a constructor or _read sets it.
     */
    public int[] value = null;

    public EventIdSetHolder() {
    }

    public EventIdSetHolder(int[] initialValue) {
        this.value = initialValue;
    }

    public void _read(InputStream input) {
        this.value = EventIdSetHelper.read(input);
    }

    public void _write(OutputStream output) {
        EventIdSetHelper.write(output, this.value);
    }

    public TypeCode _type() {
        return EventIdSetHelper.type();
    }
}
