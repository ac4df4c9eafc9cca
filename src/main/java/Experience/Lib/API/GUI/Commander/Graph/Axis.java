/*
 * Abstract chart axis that holds a value range, an orientation and drawing styles, maps values to
 * pixel positions and back inside the data series area, and writes or reads its settings as a
 * CSorgente data section. The orientation ordinal drives everything else: it decides horizontal
 * versus vertical, the axis position and the value/categories type. Subclasses supply painting,
 * grid painting, autoscaling and the cross-axis size. Both conversions read m_oDataSeriesArea, so
 * it must be set before either is called.
 */
package Experience.Lib.API.GUI.Commander.Graph;

import Experience.Data.CSerializableTable;
import Experience.Data.IExpSerializable;
import Experience.Lib.CDataSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.SerializableTypes.SerPoint;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;

public abstract class Axis implements IExpSerializable
{
	public enum AxisOrientations
	{
		SouthWest,
		NorthEast,
		WestSouth,
		EastNorth
	};

	public enum AxisPlaneOrientations
	{
		Horizontal,
		Vertical
	};

	public enum AxisPositions
	{
		North,
		East,
		South,
		West
	};

	public enum AxisTypes
	{
		ValueAxis,
		CategoriesAxis
	};

	public enum LinesCaps
	{
		Flat,
		Round,
		Square
	}

	public enum LinesStyles
	{
		Solid,
		Dash,
		Dot,
		DashDot,
		DashDotDot
	}

	public enum ValueFormat
	{
		Date,
		Time,
		Number
	}

	protected boolean					m_bAutoscale				= true;
	protected boolean					m_bReverseScale				= false;
	protected boolean					m_bShowGrid					= true;
	protected boolean					m_bShowLabel				= true;
	protected boolean					m_bShowLabellBorder			= false;
	protected boolean					m_bShowLabelFill			= false;
	protected boolean					m_bShowNotches				= true;
	protected boolean					m_bShowValues				= true;
	public double						m_dMinValue					= 0;
	public double						m_dMaxValue					= 100;
	protected double					m_dStepWidth				= 25d;
	/**
	 * Pixel length along the axis; ValueToPixel scales by this rather than by the data series
	 * area.
	 */
	protected int						m_iFixedDimension;
	protected int						m_iLabelMargins				= 6;
	protected int						m_iLeft;
	protected int						m_iNotchesDimension			= 10;
	protected int						m_iTop;
	protected int						m_iValuesDecimalCount		= 1;
	/**
	 * Pixel size across the axis, which is the height of a horizontal axis and the width of a
	 * vertical one.
	 */
	protected int						m_iVariableDimension;
	protected RGB						m_oBackColor				= new RGB(255, 255, 255);
	protected RGB						m_oGridColor				= new RGB(0, 0, 0);
	protected RGB						m_oLabelBorderColor			= new RGB(0, 0, 0);
	protected RGB						m_oLabelColor				= new RGB(0, 0, 0);
	protected RGB						m_oLinesColor				= new RGB(0, 0, 0);
	protected RGB						m_oNotchColor				= new RGB(20, 20, 150);
	protected RGB						m_oValuesColor				= new RGB(50, 50, 50);
	public String						m_sLabel					= "Asse";
	public Rectangle					m_oDataSeriesArea;

	/**
	 * Stays null until SetAxisOrientation or FromSorgente runs, so IsCategoriesAxis returns false
	 * before then.
	 */
	private AxisTypes					m_eAxisType;
	/**
	 * Ordinal of AxisOrientations; the default 0 is SouthWest, which is horizontal.
	 */
	protected int						m_iAxisOrientation			= 0;
	/**
	 * The line and gridline style fields hold SWT constants, not LinesStyles or LinesCaps
	 * ordinals.
	 */
	protected int						m_iLinesCap					= SWT.CAP_FLAT;
	protected int						m_iLinesStyle				= SWT.LINE_SOLID;
	protected int						m_iLinesWidth				= 2;
	protected int						m_iGridlinesStyle			= SWT.LINE_DASH;
	protected int						m_iGridlinesWidth			= 1;
	protected int						m_iGridlinesCap				= SWT.CAP_FLAT;
	protected int						m_iGridLineAlpha			= 30;
	protected ValueFormat				m_eValuesFormat				= ValueFormat.Number;

	protected int						m_iId						= 0;

	public int getId()
	{
		return m_iId;
	}

	public void setId(int iId)
	{
		m_iId = iId;
	}

	public int GetFixedDimension()
	{
		return m_iFixedDimension;
	}

	public int GetHeight()
	{
		if (IsHorizontal())
			return m_iVariableDimension;
		return m_iFixedDimension;
	}

	public abstract int GetVariableDimension(GC gc);

	public int GetWidth()
	{
		if (!IsHorizontal())
			return m_iVariableDimension;
		return m_iFixedDimension;
	}

	public boolean IsReverseScale()
	{
		return m_bReverseScale;
	}

	public void SetReverseScale(boolean reverseScale)
	{
		m_bReverseScale = reverseScale;

	}

	public void Mouse_Click()
	{
	}

	public void Mouse_DoubleClick()
	{
	}

	public abstract void Paint(GC gc);

	public abstract void PaintGrids(GC gc);

	/**
	 * Horizontal axes measure the pixel from the area's left edge. Vertical axes measure it from
	 * the area's bottom edge, because screen y grows downward. Example: area y=20, height=200,
	 * range 0..100, pixel 70 gives offset 50, then 200-50=150, then 100*150/200=75.
	 */
	public double PixelToValue(int iPixel)
	{
		double dPixelOffset = iPixel;
		if (IsHorizontal())
			dPixelOffset -= m_oDataSeriesArea.x;
		else
		{
			dPixelOffset -= m_oDataSeriesArea.y;
			dPixelOffset = m_oDataSeriesArea.height - dPixelOffset;
		}

		double dRange = m_dMaxValue - m_dMinValue;
		double dPixelRange = 0;
		if (IsHorizontal())
			dPixelRange = m_oDataSeriesArea.width;
		else
			dPixelRange = m_oDataSeriesArea.height;

		double dRetVal = dRange * dPixelOffset;
		dRetVal = dRetVal / dPixelRange;
		dRetVal += m_dMinValue;

		// Mirrors the result inside the range, so with range 0..100 the value 75 becomes 25.
		if (m_bReverseScale)
		{
			dRetVal = m_dMaxValue + m_dMinValue - dRetVal;
		}
		return dRetVal;
	}

	public void SetDataSeriesArea(Rectangle oArea)
	{
	}

	public void SetFixedDimension(int iDimension)
	{
		m_iFixedDimension = iDimension;
	}

	public void SetMaxValue(double dMax)
	{
		m_dMaxValue = dMax;
	}

	public void SetMinValue(double dMin)
	{
		m_dMinValue = dMin;
	}

	public void SetTopLeftPoint(int iX, int iY)
	{
		m_iTop = iY;
		m_iLeft = iX;
	}

	public SerPoint GetTopLeftPoint()
	{
		return new SerPoint(m_iLeft, m_iTop);
	}

	public void SetVariableDimension(int iDimension)
	{
		m_iVariableDimension = iDimension;
	}

	/**
	 * Inverse of PixelToValue, but the offset scales by m_iFixedDimension. Example: fixed
	 * dimension 200, range 0..100, value 25 gives a ratio of 0.25 and an offset of 50. On a
	 * horizontal axis with area x=10 that is pixel 60. On a vertical axis with area y=20 and
	 * height 200 it is 200-50+20=170.
	 */
	public int ValueToPixel(double dValue)
	{
		double dRange = m_dMaxValue - m_dMinValue;
		// The exception is only printed, and execution goes on to divide by the zero range.
		if (dRange == 0) {
			try {
				throw new ExpException("Axis.ValueToPixel: dRange == 0");
			} catch (ExpException e) {
				e.printStackTrace();
			}
		}

		double dPixelOffset;

		if (!m_bReverseScale)
		{
			double dValuePerc = (dValue - m_dMinValue) / (dRange);
			dPixelOffset = m_iFixedDimension * dValuePerc;
		}
		else
		{
			// The reversed ratio is 1 minus the normal ratio, so the minimum lands at the far end
			// of the axis.
			double dValuePerc = (dRange - (dValue - m_dMinValue)) / (dRange);
			dPixelOffset = m_iFixedDimension * dValuePerc;
		}

		if (IsHorizontal())
			dPixelOffset += m_oDataSeriesArea.x;
		else
		{
			dPixelOffset = m_oDataSeriesArea.height - dPixelOffset;
			dPixelOffset += m_oDataSeriesArea.y;
		}
		// Truncates toward zero rather than rounding.
		return (int) dPixelOffset;
	}

	public void SetLinesStyle(LinesStyles eLinesStyle)
	{
		// Each value matches at most one branch. A null argument matches none and leaves the style
		// unchanged.
		if (eLinesStyle == LinesStyles.Solid)
			m_iLinesStyle = SWT.LINE_SOLID;
		if (eLinesStyle == LinesStyles.Dash)
			m_iLinesStyle = SWT.LINE_DASH;
		if (eLinesStyle == LinesStyles.Dot)
			m_iLinesStyle = SWT.LINE_DOT;
		if (eLinesStyle == LinesStyles.DashDot)
			m_iLinesStyle = SWT.LINE_DASHDOT;
		if (eLinesStyle == LinesStyles.DashDotDot)
			m_iLinesStyle = SWT.LINE_DASHDOTDOT;

	}

	public void SetLinesCap(LinesCaps eLinesCap)
	{
		// A null argument leaves the cap unchanged.
		if (eLinesCap == LinesCaps.Flat)
			m_iLinesCap = SWT.CAP_FLAT;
		if (eLinesCap == LinesCaps.Round)
			m_iLinesCap = SWT.CAP_ROUND;
		if (eLinesCap == LinesCaps.Square)
			m_iLinesCap = SWT.CAP_SQUARE;
	}

	/**
	 * Only the ordinal is stored, so reordering AxisOrientations changes the meaning of saved
	 * axes. EastNorth and WestSouth become value axes, which GetAxisPlaneOrientation treats as
	 * vertical. The other two become categories axes, which are horizontal.
	 */
	public void SetAxisOrientation(AxisOrientations eOrientation)
	{
		m_iAxisOrientation = eOrientation.ordinal();
		if ((eOrientation == AxisOrientations.EastNorth) || (eOrientation == AxisOrientations.WestSouth))
			m_eAxisType = AxisTypes.ValueAxis;
		else
			m_eAxisType = AxisTypes.CategoriesAxis;
	}

	public AxisOrientations GetAxisOrientation()
	{
		// An ordinal outside the enum, for example one read from a data section, throws
		// ArrayIndexOutOfBoundsException here.
		return AxisOrientations.values()[m_iAxisOrientation];
	}

	public AxisTypes GetAxisTypes()
	{
		return m_eAxisType;
	}

	public AxisPlaneOrientations GetAxisPlaneOrientation()
	{
		if ((GetAxisOrientation() == AxisOrientations.EastNorth) || (GetAxisOrientation() == AxisOrientations.WestSouth)) {
			return AxisPlaneOrientations.Vertical;
		}
		return AxisPlaneOrientations.Horizontal;
	}

	public boolean IsHorizontal()
	{
		if (GetAxisPlaneOrientation() == AxisPlaneOrientations.Horizontal)
			return true;
		return false;
	}

	/**
	 * WestSouth is the only orientation left, so it falls through to West.
	 */
	public AxisPositions GetAxisPosition()
	{
		if (GetAxisOrientation() == AxisOrientations.EastNorth)
			return AxisPositions.East;
		else if (GetAxisOrientation() == AxisOrientations.NorthEast)
			return AxisPositions.North;
		else if (GetAxisOrientation() == AxisOrientations.SouthWest)
			return AxisPositions.South;
		return AxisPositions.West;
	}

	public boolean IsCategoriesAxis()
	{
		if (m_eAxisType == AxisTypes.CategoriesAxis)
			return true;
		return false;
	}

	/**
	 * The write order here is the data format. FromSorgente reads the fields in exactly the same
	 * sequence, so any change must be made in both methods. Note that label fill is written before
	 * label border. Position, both dimensions and the data series area are not written.
	 */
	@Override
	public void ToSorgente(CSorgente oCSorgente) throws ExpException
	{
		CDataSection oDataSection = new CDataSection(GraphDataSectionCodes.CGUID_SerAxis);
		oDataSection.AddIntToBuffer(m_iId);
		oDataSection.AddBooleanToBuffer(m_bAutoscale);
		oDataSection.AddBooleanToBuffer(m_bReverseScale);
		oDataSection.AddBooleanToBuffer(m_bShowGrid);
		oDataSection.AddBooleanToBuffer(m_bShowLabel);
		oDataSection.AddBooleanToBuffer(m_bShowLabelFill);
		oDataSection.AddBooleanToBuffer(m_bShowLabellBorder);
		oDataSection.AddBooleanToBuffer(m_bShowNotches);
		oDataSection.AddBooleanToBuffer(m_bShowValues);
		oDataSection.AddDoubleToBuffer(m_dMaxValue);
		oDataSection.AddDoubleToBuffer(m_dMinValue);
		oDataSection.AddDoubleToBuffer(m_dStepWidth);
		oDataSection.AddIntToBuffer(m_iAxisOrientation);
		oDataSection.AddIntToBuffer(m_iGridLineAlpha);
		oDataSection.AddIntToBuffer(m_iGridlinesCap);
		oDataSection.AddIntToBuffer(m_iGridlinesStyle);
		oDataSection.AddIntToBuffer(m_iGridlinesWidth);
		oDataSection.AddIntToBuffer(m_iLabelMargins);
		oDataSection.AddIntToBuffer(m_iLinesCap);
		oDataSection.AddIntToBuffer(m_iLinesStyle);
		oDataSection.AddIntToBuffer(m_iLinesWidth);
		oDataSection.AddIntToBuffer(m_iNotchesDimension);
		oDataSection.AddIntToBuffer(m_iValuesDecimalCount);
		oDataSection.AddRGBToBuffer(m_oBackColor);
		oDataSection.AddRGBToBuffer(m_oGridColor);
		oDataSection.AddRGBToBuffer(m_oLabelBorderColor);
		oDataSection.AddRGBToBuffer(m_oLabelColor);
		oDataSection.AddRGBToBuffer(m_oLinesColor);
		oDataSection.AddRGBToBuffer(m_oNotchColor);
		oDataSection.AddRGBToBuffer(m_oValuesColor);
		oDataSection.AddStringToBuffer(m_sLabel);
		// The value format is stored as its ordinal and decoded by index in FromSorgente.
		oDataSection.AddIntToBuffer(m_eValuesFormat.ordinal());
		oCSorgente.AddSection(oDataSection);
	}

	@Override
	public void FromSorgente(CSorgente sorgente) throws ExpException
	{
		// Expects the next section to carry the axis code. Each read consumes the buffer in the
		// order ToSorgente wrote it.
		CDataSection oDataSection = sorgente.NextDataSection(GraphDataSectionCodes.CGUID_SerAxis);
		m_iId = oDataSection.GetIntFromBuffer();
		m_bAutoscale = oDataSection.GetBooleanFromBuffer();
		m_bReverseScale = oDataSection.GetBooleanFromBuffer();
		m_bShowGrid = oDataSection.GetBooleanFromBuffer();
		m_bShowLabel = oDataSection.GetBooleanFromBuffer();
		m_bShowLabelFill = oDataSection.GetBooleanFromBuffer();
		m_bShowLabellBorder = oDataSection.GetBooleanFromBuffer();
		m_bShowNotches = oDataSection.GetBooleanFromBuffer();
		m_bShowValues = oDataSection.GetBooleanFromBuffer();
		m_dMaxValue = oDataSection.GetDoubleFromBuffer();
		m_dMinValue = oDataSection.GetDoubleFromBuffer();
		m_dStepWidth = oDataSection.GetDoubleFromBuffer();
		// Only the orientation ordinal is stored; m_eAxisType is derived from it as in
		// SetAxisOrientation.
		m_iAxisOrientation = oDataSection.GetIntFromBuffer();
		if ((m_iAxisOrientation == AxisOrientations.EastNorth.ordinal()) || (m_iAxisOrientation == AxisOrientations.WestSouth.ordinal()))
			m_eAxisType = AxisTypes.ValueAxis;
		else
			m_eAxisType = AxisTypes.CategoriesAxis;
		m_iGridLineAlpha = oDataSection.GetIntFromBuffer();
		m_iGridlinesCap = oDataSection.GetIntFromBuffer();
		m_iGridlinesStyle = oDataSection.GetIntFromBuffer();
		m_iGridlinesWidth = oDataSection.GetIntFromBuffer();
		m_iLabelMargins = oDataSection.GetIntFromBuffer();
		m_iLinesCap = oDataSection.GetIntFromBuffer();
		m_iLinesStyle = oDataSection.GetIntFromBuffer();
		m_iLinesWidth = oDataSection.GetIntFromBuffer();
		m_iNotchesDimension = oDataSection.GetIntFromBuffer();
		m_iValuesDecimalCount = oDataSection.GetIntFromBuffer();
		m_oBackColor = oDataSection.GetRGBFromBuffer();
		m_oGridColor = oDataSection.GetRGBFromBuffer();
		m_oLabelBorderColor = oDataSection.GetRGBFromBuffer();
		m_oLabelColor = oDataSection.GetRGBFromBuffer();
		m_oLinesColor = oDataSection.GetRGBFromBuffer();
		m_oNotchColor = oDataSection.GetRGBFromBuffer();
		m_oValuesColor = oDataSection.GetRGBFromBuffer();
		m_sLabel = oDataSection.GetStringFromBuffer();
		// An out-of-range ordinal throws ArrayIndexOutOfBoundsException here. If it does, the
		// fields read before it have already been overwritten.
		m_eValuesFormat = ValueFormat.values()[oDataSection.GetIntFromBuffer()];
	}

	public void GetTable(CSerializableTable table)
	{
	}

	public ValueFormat GetValuesFormat()
	{
		return m_eValuesFormat;
	}

	public void setValuesFormat(ValueFormat valuesFormat)
	{
		m_eValuesFormat = valuesFormat;
	}

	public void setDecimalCount(int iDecimalCount)
	{
		m_iValuesDecimalCount = iDecimalCount;
	}

	public boolean isAutoscale()
	{
		return m_bAutoscale;
	}

	public void setAutoscale(boolean autoscale)
	{
		m_bAutoscale = autoscale;
	}

	public double getStepWidth()
	{
		return m_dStepWidth;
	}

	public void setStepWidth(double stepWidth)
	{
		m_dStepWidth = stepWidth;
	}

	public RGB getLabelColor()
	{
		return m_oLabelColor;
	}

	public void setLabelColor(RGB ooLabelColor)
	{
		m_oLabelColor = ooLabelColor;
	}

	public RGB getGridColor()
	{
		return m_oGridColor;
	}

	public void setGridColor(RGB gridColor)
	{
		m_oGridColor = gridColor;
	}

	public int getDecimalCount()
	{
		return m_iValuesDecimalCount;
	}

	public boolean showNotches()
	{
		return m_bShowNotches;

	}

	public void setShowNotches(boolean showNotches)
	{
		m_bShowNotches = showNotches;
	}

	public abstract void AutoScale(GC gc);
}
