/*
 * A graph series that stores its points in its own Vector and holds display settings: line width,
 * style, colour, axis ids, precision and an info string. AddValue tracks whether every X, and
 * separately every Y, has been equal so far; clear resets both flags. toByteBuffer and
 * fromByteBuffer use one fixed field order, and getSize must add up exactly the bytes toByteBuffer
 * writes. The nearest-point search stops as soon as distances start growing, so it needs X in
 * ascending order.
 */
package Experience.Lib.API.GUI.Commander.Graph;

import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;
import java.util.Vector;

public class SerDataserie extends Vector<SerDataserieValue> implements ISerializableForMessage
{
	
	/**
	 * Stays 0 until GraphCommander.addSerie stores the acknowledged id here.
	 */
	protected int m_iId;
	public int m_iLinesWidth;
	public LineStyle m_eLinesStyle;
	public ColorData m_oDataSerieColor;
	public int m_iIdCategoriesAxis;
	public int m_iIdValuesAxis;
	public byte m_ibPrecision;
	private boolean m_bCursorTrackingEnabled;
	/**
	 * Each flag is true while every X (or Y) added through AddValue equals the previous one. An
	 * empty series counts as constant.
	 */
	private boolean m_bConstantCategories;
	private boolean m_bConstantValues;
	protected String m_sInfo;
	
	public SerDataserie()
	{
		m_iId = 0;
		m_iLinesWidth = 1;
		m_eLinesStyle = LineStyle.SOLID;
		m_oDataSerieColor = new ColorData(200, 20, 100);
		// -1 marks an axis id that has not been assigned.
		m_iIdCategoriesAxis = -1;
		m_iIdValuesAxis = -1;
		m_ibPrecision = 0;
		m_bCursorTrackingEnabled = false;
		m_bConstantCategories = true;
		m_bConstantValues = true;
		m_sInfo = "";
	}
	
	public SerDataserie(ColorData dataSerieColor, int idCategoriesAxis, int idValuesAxis)
	{
		m_iId = 0;
		m_iLinesWidth = 1;
		m_eLinesStyle = LineStyle.SOLID;
		m_oDataSerieColor = dataSerieColor;
		m_iIdCategoriesAxis = idCategoriesAxis;
		m_iIdValuesAxis = idValuesAxis;
		m_ibPrecision = 0;
		m_bCursorTrackingEnabled = false;
		m_bConstantCategories = true;
		m_bConstantValues = true;
		m_sInfo = "";
	}
	
	/**
	 * addAll bypasses AddValue, so both constancy flags stay true whatever values are passed in.
	 */
	public SerDataserie(SerDataserieValueVector oValues)
	{
		m_iId = 0;
		m_iLinesWidth = 1;
		m_eLinesStyle = LineStyle.SOLID;
		m_oDataSerieColor = new ColorData(200, 20, 100);
		m_iIdCategoriesAxis = -1;
		m_iIdValuesAxis = -1;
		m_ibPrecision = 0;
		m_bCursorTrackingEnabled = false;
		m_bConstantCategories = true;
		m_bConstantValues = true;
		m_sInfo = "";
		addAll(oValues);
	}
	
	public int getId() {
		return m_iId;
	}

	public void setId(int id) {
		this.m_iId = id;
	}
	public byte getPrecision() {
		return m_ibPrecision;
	}
	public void setPrecision(byte precision) {
		this.m_ibPrecision = precision;
	}
	public String GetInfo() {
		return m_sInfo;
	}
	public void setInfo(String info) {
		this.m_sInfo = info;
	}
	public boolean isConstantCategoriesDataSerie() {
		return m_bConstantCategories;
	}
	public boolean isConstantValuesDataSerie() {
		return m_bConstantValues;
	}
	public boolean isCursorTrackingEnabled() {
		return m_bCursorTrackingEnabled;
	}
	public void setCursorTrackingEnabled(boolean cursorTrackingEnabled) {
		this.m_bCursorTrackingEnabled = cursorTrackingEnabled;
	}	
	
	public void AddValue(SerDataserieValue oValue)
	{
		// The &= makes false sticky, so comparing only with the last element is enough. For
		// example, after (1,5) and (1,7) categories stay constant but values do not.
		m_bConstantCategories &= isEmpty() || lastElement().m_dX == oValue.m_dX;
		m_bConstantValues &= isEmpty() || lastElement().m_dY == oValue.m_dY;
		add(oValue);
	}
	
	public void AddValue(double dX, double dY)
	{
		AddValue(new SerDataserieValue(dX, dY));
	}
	
	public void AddValue(double dX, double dY, String info)
	{
		AddValue(new SerDataserieValue(dX, dY, info));
	}
	
	/**
	 * SerDataserieValue does not override equals, so this removes the first element that is this
	 * same object. The constancy flags are not recomputed.
	 */
	public void RemoveValue(SerDataserieValue oValue)
	{
		remove(oValue);		
	}
	
	/**
	 * Removes every point whose X equals dX exactly, using double ==.
	 */
	public void RemoveValue(double dX)
	{
		// backwards, so that adjacent matches are not skipped after a removal
		for(int i = size() - 1; i >= 0; i--)
			if(get(i).GetX() == dX)
				remove(i);
	}
	
	/**
	 * Walks forward while the distance does not grow and returns the previous point at the first
	 * increase. For X = 0, 2, 4, 6 and a target of 3, the distances are 3, 1, 1, 3, so X = 4 is
	 * returned; a tie goes to the later point.
	 */
	public SerDataserieValue GetNearestDataseriePoint(double dCategoryValue)
	{
		if(isEmpty())
			return null;
		double dDistance = 0;
		for(int i = 0; i < size(); i++)
		{
			double dTmpDist = Math.abs(get(i).GetX() - dCategoryValue);
			if(i == 0)
			{
				dDistance = dTmpDist;
			}
			else 
			{
				if(dTmpDist <= dDistance) // still getting closer
				{
					dDistance = dTmpDist;
				}
				else
					return get(i-1);
			}
		}
		return get(size() - 1);
	}
	
	/**
	 * Returns the first point whose X is strictly greater than the target, or null when there is
	 * none.
	 */
	public SerDataserieValue GetNextDataseriePoint(double dCategoryValue)
	{
		if(isEmpty())
			return null;
		for(int i = 0; i < size(); i++)
		{
			if(get(i).GetX() > dCategoryValue)
				return get(i);
		}
		return null;
	}

	/**
	 * Resets the flags as well, because an emptied series is constant again.
	 */
	@Override
	public void clear()
	{
		super.clear();
		m_bConstantCategories = true;
		m_bConstantValues = true;		
	}

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		// Reads fields in exactly the order toByteBuffer writes them. An out-of-range style
		// ordinal throws from values()[]. Points are appended to any already present, and the
		// flags are taken from the buffer rather than recomputed.
		m_iId = data.getInt();
		m_iLinesWidth = data.getInt();
		m_eLinesStyle = LineStyle.values()[data.getInt()];
		m_iIdCategoriesAxis = data.getInt();
		m_iIdValuesAxis = data.getInt();
		int iRed = data.getInt();
		int iGreen = data.getInt();
		int iBlue = data.getInt();
		m_oDataSerieColor = new ColorData(iRed, iGreen, iBlue);
		m_ibPrecision = data.get();
		m_sInfo = ByteBufferManager.ReadStringFromByteBuffer(data);
		m_bConstantCategories = data.get() == 1;
		m_bConstantValues = data.get() == 1;
		m_bCursorTrackingEnabled = data.get() == 1;
		int iSize = data.getInt();
		for(int i=0; i<iSize; i++)
		{
			double dX = data.getDouble();
			double dY = data.getDouble();
			String sInfo = ByteBufferManager.ReadStringFromByteBuffer(data);
			add(new SerDataserieValue(dX, dY, sInfo));
		}
		
		return true;
	}

	@Override
	public int getSize()
	{
		// Eight ints take 32 bytes, the precision 1, the flags 3 and the point count 4, plus the
		// info string. Each point adds 16 bytes for its two doubles plus its own string, so k
		// points give 40 + size(info) + 16k + each point's string size.
		int iSize = 4 + 4 + 4 + 4 + 4 + 
				4 + 4 + 4 + 1 + 
				ByteBufferManager.GetStringSize(m_sInfo) + 1 + 1 + 1 +
				4 + 16*size();
		for (SerDataserieValue oValue : this)
		{
			iSize += ByteBufferManager.GetStringSize(oValue.GetInfo());
		}
		return iSize;
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		// ByteBuffer.allocate uses big-endian order. The buffer is returned with its position at
		// the end, which is why SerDataserieCmd rewinds it.
		ByteBuffer oBuffer = ByteBuffer.allocate(getSize());
		oBuffer.putInt(m_iId);
		oBuffer.putInt(m_iLinesWidth);
		oBuffer.putInt(m_eLinesStyle.ordinal());
		oBuffer.putInt(m_iIdCategoriesAxis);
		oBuffer.putInt(m_iIdValuesAxis);
		oBuffer.putInt(m_oDataSerieColor.getRed());
		oBuffer.putInt(m_oDataSerieColor.getGreen());
		oBuffer.putInt(m_oDataSerieColor.getBlue());
		oBuffer.put(m_ibPrecision);
		ByteBufferManager.WriteStringToByteBuffer(oBuffer, m_sInfo);
		oBuffer.put((byte) (m_bConstantCategories == true ? 1 : 0));
		oBuffer.put((byte) (m_bConstantValues == true ? 1 : 0));
		oBuffer.put((byte) (m_bCursorTrackingEnabled == true ? 1 : 0));
		oBuffer.putInt(size());
		for (SerDataserieValue oValue : this)
		{
			oBuffer.putDouble(oValue.GetX());
			oBuffer.putDouble(oValue.GetY());
			ByteBufferManager.WriteStringToByteBuffer(oBuffer, oValue.GetInfo());
		}
		
		return oBuffer;
	}
}
