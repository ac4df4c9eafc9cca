/*
 * A line or polygon on a map layer, made of a layer id, a vector of geo points, a closed flag and
 * optional fill and line colors. The wire layout is the layer id, the points and the closed byte.
 * Then, for each color, a presence byte follows, with the color bytes only when that byte is 1.
 * MySize mirrors this layout by adding a color's size only when the color is non-null. Both
 * serialization methods depend on this same order.
 */
package Experience.Lib.API.GUI.Commander.Map;

import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.API.GUI.Commander.SerializableGeoPoint;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Messages.Message.SerializableVector;

import java.nio.ByteBuffer;

public class Polyline implements ISerializableForMessage
{
	private MapLayerId m_oLayerId;
	private SerializableVector<SerializableGeoPoint> m_svoPoints;
	private boolean m_bIsClosed = false;
	private ColorData m_oFillColor = null;
	private ColorData m_oLineColor = null;
	
	public Polyline(SerializableVector<SerializableGeoPoint> points)
	{
		m_oLayerId = new MapLayerId();
		m_svoPoints = points;
	}
	
	public Polyline(MapLayerId layerId, SerializableVector<SerializableGeoPoint> points)
	{
		m_oLayerId = layerId;
		m_svoPoints = points;
	}
	
	public ColorData getFillColor() {
		return m_oFillColor;
	}

	public void setFillColor(ColorData fillColor) {
		this.m_oFillColor = fillColor;
	}
	
	public ColorData getLineColor() {
		return m_oLineColor;
	}

	public void setLineColor(ColorData lineColor) {
		this.m_oLineColor = lineColor;
	}
	
	public boolean IsClosed() {
		return m_bIsClosed;
	}

	public void setIsClosed(boolean isClosed) {
		this.m_bIsClosed = isClosed;
	}

	/**
	 * Leaves the points null. getSize and toByteBuffer need points, which a constructor argument
	 * or fromByteBuffer supplies.
	 */
	public Polyline()
	{
		m_oLayerId = new MapLayerId();
	}
	
	public MapLayerId getLayerId()
	{
		return m_oLayerId;
	}
	
	public SerializableVector<SerializableGeoPoint> getPoints()
	{
		return m_svoPoints;
	}
	
	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		if (m_oLayerId.fromByteBuffer(data))
		{
			// A fresh vector replaces the current points on every read, so a vector passed to a
			// constructor is not modified.
			m_svoPoints = new SerializableVector<SerializableGeoPoint>(SerializableGeoPoint.class);
			
			if (m_svoPoints.fromByteBuffer(data))
			{
				m_bIsClosed = (data.get() == 1);
				boolean bFCP = data.get()==1;
				// A presence byte of 1 means a ColorData follows. Any other value leaves the color
				// null and reads nothing more for it.
				if (bFCP) {
					m_oFillColor = new ColorData();
					m_oFillColor.fromByteBuffer(data);
				}
				else {
					m_oFillColor = null;
				}
				boolean bLSP = data.get()==1;
				if (bLSP) {
					m_oLineColor = new ColorData();
					m_oLineColor.fromByteBuffer(data);
				}
				else {
					m_oLineColor = null;
				}
				return true;
			}
		}
		
		// Reached when the id or the points fail to decode. The results of the color reads are not
		// checked.
		return false;
	}
	
	@Override
	public int getSize()
	{
		return MySize();
	}
	
	private int MySize()
	{
		// For example, a closed polyline with a fill color and no line color takes the id size,
		// plus the points size, plus 1 for the closed byte, plus 1 and the fill size, plus 1 for
		// the absent line color.
		return m_oLayerId.getSize() + m_svoPoints.getSize()+1+1+(m_oFillColor==null?0:m_oFillColor.getSize())+1+(m_oLineColor==null?0:m_oLineColor.getSize());
	}
	
	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		// Allocated at exactly MySize; each nested buffer is rewound before its copy, so together
		// they fill it completely.
		ByteBuffer oBuf = ByteBuffer.allocate(MySize());
		oBuf.put((ByteBuffer) m_oLayerId.toByteBuffer().rewind());
		oBuf.put((ByteBuffer) m_svoPoints.toByteBuffer().rewind());
		oBuf.put((byte) (m_bIsClosed ? 1 : 0));
		if (m_oFillColor == null)
			oBuf.put((byte)0);
		else {
			oBuf.put((byte)1);
			oBuf.put((ByteBuffer) m_oFillColor.toByteBuffer().rewind());
		}
		if (m_oLineColor == null)
			oBuf.put((byte)0);
		else {
			oBuf.put((byte)1);
			oBuf.put((ByteBuffer) m_oLineColor.toByteBuffer().rewind());
		}
		return oBuf;
	}
	
	public boolean HasFillColor() {
		if (m_oFillColor != null)
			return true;
		return false;
	}
	
	public boolean HasLineColor() {
		if (m_oLineColor != null)
			return true;
		return false;
	}
}
