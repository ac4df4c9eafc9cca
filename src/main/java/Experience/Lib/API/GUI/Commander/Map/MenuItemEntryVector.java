/*
 * A Vector of MenuItemEntry that serializes as a 4-byte count followed by each entry's bytes in
 * list order, and decodes the same layout back into itself.
 */
package Experience.Lib.API.GUI.Commander.Map;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Vector;

public class MenuItemEntryVector extends Vector<MenuItemEntry> implements ISerializableForMessage
{

    @Override
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException
    {
        // The count is read first and any existing elements are then discarded. If an entry fails
        // to decode, the entries read so far stay and false is returned.
        int iSize = data.getInt();
        removeAllElements();

        for (int i = 0; i < iSize; i++)
        {
            MenuItemEntry oEntry = new MenuItemEntry();

            if (oEntry.fromByteBuffer(data))
            {
                addElement(oEntry);
            }
            else
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public ByteBuffer toByteBuffer() throws ExpException
    {
        ByteBuffer oBuff = ByteBuffer.allocate(getSize());

        oBuff.putInt(this.size());

        for (MenuItemEntry oEntry : this)
        {
            // Each entry's buffer comes back full, so it is rewound before being copied.
            ByteBuffer oEntryBuffer = (ByteBuffer) oEntry.toByteBuffer().rewind();
            oBuff.put(oEntryBuffer);
        }

        return oBuff;
    }

    @Override
    public int getSize()
    {
        // 4 bytes for the count, so an empty vector encodes to just those 4 bytes.
        int sz = 4;

        Iterator iter = this.iterator();
        while (iter.hasNext())
        {
            MenuItemEntry entry = (MenuItemEntry) iter.next();
            sz += entry.getSize();
        }

        return sz;
    }

}
