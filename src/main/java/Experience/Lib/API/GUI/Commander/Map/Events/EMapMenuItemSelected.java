/*
 * Map event reporting which item of which menu was picked, sent under the MapMenuItemSelected id.
 * After the base fields it writes the menu name and then the item name through ByteBufferManager.
 * It reads them back in the same order, so swapping the order on one side only would exchange the
 * two values.
 */
package Experience.Lib.API.GUI.Commander.Map.Events;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class EMapMenuItemSelected extends EMapEvent {

	private String m_menuName;
	private String m_menuItemName;	

	protected EMapMenuItemSelected() {
		super();
	}

	public EMapMenuItemSelected(String sControlName, ExpApplicationRef oAppRef,
			String menuName, String menuItemName) {
		super(EventId.MapMenuItemSelected, sControlName, oAppRef);
		m_menuName = menuName;
		m_menuItemName = menuItemName;
	}

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
		if (super.fromByteBuffer(data)) {
			m_menuName = ByteBufferManager.ReadStringFromByteBuffer(data);
			m_menuItemName = ByteBufferManager.ReadStringFromByteBuffer(data);
			return true;
		}
		return false;
	}

	@Override
	public int getSize() {
		return super.getSize() + mySize();
	}

	private int mySize() {
		// Sum of both strings' encoded sizes, shared by getSize and by toByteBuffer so the buffer
		// is sized exactly.
		return ByteBufferManager.GetStringSize(m_menuName) + ByteBufferManager.GetStringSize(m_menuItemName);
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException {
		ByteBuffer superBuffer = (ByteBuffer)(super.toByteBuffer().rewind());	
		ByteBuffer buf = ByteBuffer.allocate(superBuffer.remaining() + mySize());
		buf.put(superBuffer);

		ByteBufferManager.WriteStringToByteBuffer(buf, m_menuName);
		ByteBufferManager.WriteStringToByteBuffer(buf, m_menuItemName);

		return buf;
	}

	public String getMenuItemName() {
		return m_menuItemName;
	}
	
	public String getMenuName() {
		return m_menuName;
	}
}
