/*
 * Pairs a series with the drawer type used to add it. The encoding is the drawer ordinal as an
 * int, followed by the series' own bytes.
 */
package Experience.Lib.API.GUI.Commander.Graph;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;

import java.nio.ByteBuffer;

public class SerDataserieCmd implements ISerializableForMessage
{
	private DrawerType m_eDrawer;
	private SerDataserie m_oSerie;
	
	public SerDataserieCmd(SerDataserie oSerie, DrawerType drawer)
	{
		m_oSerie = oSerie;
		m_eDrawer = drawer;
	}
	
	/**
	 * Gives fromByteBuffer an empty series to fill and defaults the drawer to LinearDrawer.
	 */
	public SerDataserieCmd()
	{
		m_oSerie = new SerDataserie();
		m_eDrawer = DrawerType.LinearDrawer;
	}

	public DrawerType getDrawer() {
		return m_eDrawer;
	}

	public SerDataserie getDataSerie() {
		return m_oSerie;
	}

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
		// The drawer is read first, matching the write order in toByteBuffer.
		m_eDrawer = DrawerType.values()[data.getInt()];
        return m_oSerie.fromByteBuffer(data);
	}

	@Override
	public int getSize() {
		return 4 + m_oSerie.getSize();
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException {
		ByteBuffer oBuffer = ByteBuffer.allocate(getSize());
		oBuffer.putInt(m_eDrawer.ordinal());
		// The series buffer comes back positioned at its end. Without rewind, put would copy
		// nothing, because it copies only the remaining bytes.
		oBuffer.put((ByteBuffer)m_oSerie.toByteBuffer().rewind());
		return oBuffer;
	}

}
