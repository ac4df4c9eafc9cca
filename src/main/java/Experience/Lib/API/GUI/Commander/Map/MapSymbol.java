/*
 * Represents one marker placed on a map layer, with its layer id, marker shape, width, RGB color
 * and lon/lat position. It serializes as the layer id bytes followed by 28 fixed bytes: the shape
 * ordinal, width, lon, lat and the three color ints, each 4 bytes.
 */
package Experience.Lib.API.GUI.Commander.Map;

import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;

import java.nio.ByteBuffer;

public class MapSymbol implements ISerializableForMessage
{
	private MapLayerId m_oLayerId;
	private MarkerSymbolType m_eType;
	private int m_iWidth;
	private ColorData m_oColor;
	private float m_fLon;
	private float m_fLat;

	public float getLat() {
		return m_fLat;
	}

	public float getLon() {
		return m_fLon;
	}

	/**
	 * Leaves the type and color null, so toByteBuffer needs fromByteBuffer or the full constructor
	 * to run first.
	 */
	public MapSymbol()
	{
		m_oLayerId = new MapLayerId();
	}

	public MapSymbol(MapLayerId oLayerId, MarkerSymbolType eType, int iWidth, ColorData oColor, float fLon, float fLat)
	{
		m_oLayerId = oLayerId;
		m_eType = eType;
		m_iWidth = iWidth;
		m_oColor = oColor;
		m_fLon = fLon;
		m_fLat = fLat;
	}

	public MarkerSymbolType getType() {
		return m_eType;
	}

	public int getWidth()
	{
		return m_iWidth;
	}

	public ColorData getColor()
	{
		return m_oColor;
	}

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		// The id read's result is ignored; this method returns true unless a read throws.
		m_oLayerId.fromByteBuffer(data);
		// The shape is stored as its enum ordinal, so reordering MarkerSymbolType changes what
		// stored data means. An out-of-range int throws ArrayIndexOutOfBoundsException.
		m_eType = MarkerSymbolType.values()[data.getInt()];
		m_iWidth = data.getInt();
		m_fLon = data.getFloat();
		m_fLat = data.getFloat();
		
		int bRed = data.getInt();
		int bGreen = data.getInt();
		int bBlue = data.getInt();
		
		m_oColor = new ColorData(bRed, bGreen, bBlue);
		
		return true;
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer oIdBuf = (ByteBuffer) m_oLayerId.toByteBuffer().rewind();
		// 28 bytes come from 7 four-byte fields: type, width, lon, lat, red, green and blue.
		ByteBuffer oBuf = ByteBuffer.allocate(oIdBuf.remaining() + 28);

		oBuf.put(oIdBuf);
		oBuf.putInt(m_eType.ordinal());
		oBuf.putInt(m_iWidth);
		oBuf.putFloat(m_fLon);
		oBuf.putFloat(m_fLat);
		oBuf.putInt(m_oColor.getRed());
		oBuf.putInt(m_oColor.getGreen());
		oBuf.putInt(m_oColor.getBlue());
		
		return oBuf;
	}

	@Override
	public int getSize() {
		return m_oLayerId.getSize() + 28;
	}

	public MapLayerId getLayerId()
	{

		return m_oLayerId;
	}

}
