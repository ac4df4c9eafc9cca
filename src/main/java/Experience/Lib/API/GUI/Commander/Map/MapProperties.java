/*
 * Carries map display options, made of a nested layer-list properties object and four toolbar
 * flags. They serialize as the layer-list bytes followed by one byte per flag. The flags go in
 * this order: GIS toolbar, GIS-by-default, custom and draw. Reading uses the same order, so
 * fromByteBuffer and toByteBuffer must change together. getSize counts those four flag bytes on
 * top of the nested size.
 */
package Experience.Lib.API.GUI.Commander.Map;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;

import java.nio.ByteBuffer;

public class MapProperties implements ISerializableForMessage
{
	private LayerListProperties m_oLayerListProps = new LayerListProperties();
	private boolean m_bShowCustomToolbar = false;
	private boolean m_bShowGisToolbar = true;
	private boolean m_bShowGisToolbarByDefault = false;
	private boolean m_bShowDrawToolbar = false;
	
	public boolean ShowingDrawToolbar() {
		return m_bShowDrawToolbar;
	}
	
	public void SetShowDrawToolbar(boolean showDrawToolbar) {
		m_bShowDrawToolbar = showDrawToolbar;
	}
	
	public boolean ShowingGisToolbar() {
		return m_bShowGisToolbar;
	}
	
	public void SetShowGisToolbar(boolean showGisToolbar) {
		m_bShowGisToolbar = showGisToolbar;
	}
	
	public void SetShowGisToolbarByDefault(boolean showGisToolbarByDefault) {
		m_bShowGisToolbarByDefault = showGisToolbarByDefault;
	}
	
	public boolean ShowingGisToolbarByDefault() {
		return m_bShowGisToolbarByDefault;
	}
	
	public boolean ShowingCustomToolbar() {
		return m_bShowCustomToolbar;
	}
	
	public void SetShowCustomToolbar(boolean showCustomToolbar) {
		m_bShowCustomToolbar = showCustomToolbar;
	}
	
	public LayerListProperties GetLayerListProps()
	{
		return m_oLayerListProps;
	}
	
	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		// The flags are read only when the nested layer-list properties decode. On failure the
		// flags keep their previous values and false is returned.
		if (m_oLayerListProps.fromByteBuffer(data)){
			// Any byte other than 1 reads as false.
			m_bShowGisToolbar = data.get() == 1;
			m_bShowGisToolbarByDefault = data.get() == 1;
			m_bShowCustomToolbar = data.get() == 1;
			m_bShowDrawToolbar = data.get() == 1;
			return true;
		}
		else {
			return false;
		}
	}
	
	@Override
	public int getSize()
	{
		return 4+m_oLayerListProps.getSize();
	}
	
	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer oBuff1 = m_oLayerListProps.toByteBuffer();
		ByteBuffer oBuff = ByteBuffer.allocate(getSize());
		// The nested buffer is rewound so its bytes are copied from the start, whatever its
		// current position.
		oBuff.put((ByteBuffer) oBuff1.rewind());
		oBuff.put((byte) (m_bShowGisToolbar ? 1 : 0));
		oBuff.put((byte) (m_bShowGisToolbarByDefault ? 1 : 0));
		oBuff.put((byte) (m_bShowCustomToolbar ? 1 : 0));
		oBuff.put((byte) (m_bShowDrawToolbar ? 1 : 0));
		return oBuff;
	}

}
