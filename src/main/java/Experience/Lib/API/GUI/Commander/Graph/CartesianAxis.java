/*
 * Lays out and draws a linear numeric chart axis on an SWT GC, and draws its gridlines across the
 * plot area. Before painting, the tick count comes either from the fixed step or, when
 * autoscaling, from a step of 1, 2, 5 or 10 times a power of ten; that step is sized to how many
 * max-value labels fit along the axis, and the range is then widened to multiples of it. Notches,
 * values and gridlines are then drawn by walking from the minimum in step increments, mapping each
 * value to pixels with ValueToPixel. North placement and label offsets use the band thickness last
 * stored by GetVariableDimension, so that should run before Paint.
 */
package Experience.Lib.API.GUI.Commander.Graph;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;

import java.text.NumberFormat;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

/**
 * Class for cartesian linear Axes
 */
public class CartesianAxis extends Axis
{
	/**
	 * Number of whole steps between min and max; the notch, value and grid loops iterate over it.
	 * AutoScale sets it, and so does Paint when autoscaling is off.
	 */
	private int m_iScaleTicks;
	/**
	 * Range against which AutoScale compares the current min and max to decide whether refitting
	 * can be skipped; read only by that check.
	 */
	private double m_dAutoscaleOldMin;
	private double m_dAutoscaleOldMax;

	/**
	 * Picks a step so that about one value label fits per step along the axis, then snaps min and
	 * max outward to multiples of that step. For example, 400 px at 40 px per label requests 10
	 * ticks; min 3 and max 87 give step 10, a range of -10 to 100, and 11 ticks.
	 */
	@Override
	public void AutoScale(GC oSheet)
	{
		// Skips refitting when the range equals the stored old range, leaving the step and tick
		// count as they are.
		if (m_dMaxValue == m_dAutoscaleOldMax && m_dMinValue == m_dAutoscaleOldMin)
		{
			return;
		}

		// Fit a scale to the axis
		int iFontDimension = 1;
		// A label slot spans the label text along the axis direction: its width for horizontal
		// axes and its height for vertical ones, plus the margin.
		if (IsHorizontal())
		{
			iFontDimension = GetMaxValueWidth(oSheet) + m_iLabelMargins;
		}
		else
		{
			iFontDimension = GetMaxValueHeight(oSheet) + m_iLabelMargins;
		}

		// Integer division, so any partial slot is dropped; for example, 390 / 40 gives 9
		// requested ticks.
		int iScaleTicks = m_iFixedDimension/iFontDimension;
		// FitScale clamps the request to at least one tick, so a zero result here cannot divide by
		// zero there.
		double dStep = FitScale(iScaleTicks, m_dMinValue, m_dMaxValue);
		// A non-positive step only comes back when max is below min, for example a size of -50
		// over 10 ticks gives -5. In that case the range is kept and the requested tick count is
		// used unchanged.
		if (dStep > 0)
		{
			AdjustScale(dStep);
			m_dStepWidth = dStep;
			// Truncates toward zero; AdjustScale has made both ends multiples of the step, so the
			// quotient is whole apart from rounding.
			m_iScaleTicks = (int)((m_dMaxValue-m_dMinValue)/m_dStepWidth);
		}
		else
		{
			m_iScaleTicks = iScaleTicks;
		}
		
		
		
	}

    /**
     * Returns a step of 1, 2, 5 or 10 times a power of ten that is at least the range divided by
     * the requested tick count. For example, a size of 87 over 10 ticks gives 8.7, which becomes
     * 10. A size of 0.37 over 10 gives 0.037: the loop scales it to 3.7 with exponent -2, it snaps
     * to 5, and the step is 0.05.
     */
    public double FitScale(int iRequestedTicks, double dMinValue, double dMaxValue)
    {
        double dSize = dMaxValue - dMinValue;
        // Requested tick count is the axis length divided by one label slot; a count below one is
        // taken as one so dStep stays finite.
        double dStep = dSize / Math.max(1, iRequestedTicks);

        // Main Divider
        double dDivider = 0;
        // Steps of one or more are shrunk by 0.1 per pass, and steps below one are grown by 10,
        // until the value crosses 1; iDecimalDivider counts the passes as a power of ten.
        if (dStep > 0 && dStep < 1)
        	dDivider = 10;
        else
        	dDivider = 0.1;

        int iDecimalDivider = 0;
        // Get the decadal order

        if (dStep >= 1)
        {
            // This runs until the value drops below one, which is one pass too many. The next two
            // lines undo that pass, leaving a mantissa in [1, 10).
            while (dStep >= 1)
            {
                dStep = dStep * dDivider;
                iDecimalDivider++;
            }
            dStep *= 10.0;
            iDecimalDivider--;
        }
        else
        {
            // A step of zero or a negative step is left as is, since multiplying by 10 would
            // keep it at or below zero; zero falls back to 0.1 below.
            while (dStep > 0 && dStep < 1)
            {
                dStep = dStep * dDivider;
                iDecimalDivider--;
            }
        }

        // Each snap sets the value to the upper end of its own interval, so the following test
        // fails and the snaps do not cascade. For example, 1.5 becomes 2 and stays 2.
        if (dStep > 0 && dStep <= 1) dStep = 1;
        if (dStep > 1 && dStep <= 2) dStep = 2;
        if (dStep > 2 && dStep <= 5) dStep = 5;
        if (dStep > 5 && dStep <= 10) dStep = 10;

        // The cast drops any fraction left outside the snap intervals; a zero range reaches here
        // as 0 and is replaced by 0.1.
        double dStepWidth = (int)dStep * Math.pow(10, iDecimalDivider);
        if (dStepWidth == 0)
        	dStepWidth = 0.1;
        return dStepWidth;
    }

    
	public CartesianAxis()
	{
		
	}
	
	/**
	 * Builds an axis with a fixed step. Autoscaling is turned off so Paint derives the tick count
	 * from this step rather than fitting a new one.
	 */
	public CartesianAxis(AxisOrientations eOrientation, double dMinValue, double dMaxValue, double dStep, String sLabel)
	{
		SetAxisOrientation(eOrientation);
        SetMinValue(dMinValue);
        SetMaxValue(dMaxValue);
        setStepWidth(dStep);
        m_sLabel = sLabel;
        setAutoscale(false);
	}

    /**
     * Retrieve the Height that the string representation of max Value takes
     * @param oSheet
     * @return the Height that the string representation of max Value takes
     */
    public int GetMaxValueHeight(GC oSheet)
    {
        // Measures the decimal text of the maximum, which is used as the widest expected value
        // label for fitting and layout.
        String sMaxValue = String.valueOf(m_dMaxValue);
        Point oSize = oSheet.textExtent(sMaxValue);
        return oSize.y;
    }


    /**
     * Retrieve the Width that the string representation of max Value takes
     * @param oSheet
     * @return the Width that the string representation of max Value takes
     */
    public int GetMaxValueWidth(GC oSheet)
    {
        String m_sMaxValue = String.valueOf(m_dMaxValue);
        Point oSize = oSheet.textExtent(m_sMaxValue);
        // Two extra pixels of horizontal padding are added to the measured width.
        return oSize.x+2;
    }

    /**
     * Retrieve Variable dimension needed for Axis
     */
    @Override
    public int GetVariableDimension(GC oSheet)
    {
        // Start Counting Dimensions
        m_iVariableDimension = 5; // 5 px initial space;
        // Thickness of the axis band across its direction: a 5 px base, the line width, the notch
        // length, the value text and the label text, each added only when shown. North layouts and
        // label offsets read the stored result.
        m_iVariableDimension += m_iLinesWidth;

        // Notches
        if (m_bShowNotches)
            m_iVariableDimension += m_iNotchesDimension;

        // Values
        if (m_bShowValues)
        {
            // Values under or over a horizontal axis add their height; values beside a vertical
            // axis add the width of the maximum's text.
            if (IsHorizontal())
                m_iVariableDimension += GetMaxValueHeight(oSheet);
            else
                m_iVariableDimension += GetMaxValueWidth(oSheet);
        }

        // Label
        if (m_bShowLabel)
        {
            Point oSize = oSheet.textExtent(m_sLabel);
            if (IsHorizontal())
                m_iVariableDimension += oSize.y;
            else
                m_iVariableDimension += oSize.x;
        }

        return m_iVariableDimension;
    }

    /**
     * Paint the Axis over the data paint Area Rectangle
     * @param oSheet
     */
    @Override
    public void Paint(GC oSheet)
    {
    	// With a fixed step, the tick count is recomputed on every paint from the current range.
    	// For example, a range of 0 to 100 with step 20 gives 5.
    	if (!isAutoscale())
    	{
    		m_iScaleTicks = (int)((m_dMaxValue-m_dMinValue)/m_dStepWidth);
    	}
        if (oSheet == null) try {
			throw new ExpException("CartesianAxis.Paint: oSheet == null");
		} catch (ExpException e) {
			e.printStackTrace();
		}

        // Autoscaling runs first so that notches, values and gridlines all use the refitted range
        // and step.
        if (m_bAutoscale)
            AutoScale(oSheet);

        // Notches
        if (m_bShowNotches)
            PaintNotches(oSheet);

        // Paint the main Axis
        PaintAxis(oSheet);

        // Values
        if (m_bShowValues)
            PaintValues(oSheet);

        // Label
        if (m_bShowLabel)
            PaintLabel(oSheet);
    }

    /**
     * A horizontal axis runs right from (m_iLeft, m_iTop), pushed down by the band thickness when
     * at North so it sits under its values. A vertical axis runs up from m_iTop, so m_iTop is its
     * bottom end.
     */
    private void PaintAxis(GC oSheet)
    {
        Point oStartPoint = new Point(0, 0);
        Point oStopPoint = new Point(0, 0);

        if (IsHorizontal())
        {
            oStartPoint.x = m_iLeft;
            oStartPoint.y = m_iTop;
            oStopPoint.x = m_iLeft + m_iFixedDimension;

            if (GetAxisPosition() == AxisPositions.North)
                oStartPoint.y += m_iVariableDimension;
            oStopPoint.y = oStartPoint.y;
        }
        else
        {
            oStartPoint.x = m_iLeft;
            oStartPoint.y = m_iTop;
            oStopPoint.x = m_iLeft;
            oStopPoint.y = oStartPoint.y - m_iFixedDimension;
        }

        // Plot the line
        oSheet.setLineStyle(m_iLinesStyle);
        oSheet.setLineWidth(m_iLinesWidth);
        oSheet.setLineCap(m_iLinesCap);
        oSheet.setForeground(new Color(Display.getCurrent(), m_oLinesColor));

        // Reversing only swaps the endpoints the line is drawn between; the same pixels are
        // covered.
        if (!m_bReverseScale)
            oSheet.drawLine(oStartPoint.x, oStartPoint.y, oStopPoint.x, oStopPoint.y);
        else
            oSheet.drawLine(oStopPoint.x, oStopPoint.y, oStartPoint.x, oStartPoint.y);
    }

    /**
     * Each notch is centred across the axis line at the pixel of min + i * step. Horizontal axes
     * draw m_iScaleTicks + 1 notches, one at each step boundary including both ends; for example,
     * 11 ticks give 12 notches from -10 to 100.
     */
    private void PaintNotches(GC oSheet)
    {
    	for (int i = 0; i < (IsHorizontal() ? (m_iScaleTicks+1) : m_iScaleTicks); i++)
        {
            Point oStartPoint = new Point(0,0);
            Point oStopPoint = new Point(0,0);

            if (IsHorizontal())
            {
                oStartPoint.x = ValueToPixel(m_dMinValue + i * m_dStepWidth);
                oStartPoint.y = m_iTop - (m_iNotchesDimension / 2);
                oStopPoint.x = oStartPoint.x;

                if (GetAxisPosition() == AxisPositions.North)
                    oStartPoint.y += m_iVariableDimension;
                oStopPoint.y = oStartPoint.y + m_iNotchesDimension;
            }
            else
            {
                oStartPoint.x = m_iLeft - (m_iNotchesDimension / 2);
                oStartPoint.y = ValueToPixel(m_dMinValue + i * m_dStepWidth);
                oStopPoint.x = m_iLeft + (m_iNotchesDimension / 2);
                oStopPoint.y = oStartPoint.y;
            }

            // Plot the line
            oSheet.setLineWidth(1);
            oSheet.setForeground(new Color(Display.getCurrent(), m_oNotchColor));
            oSheet.drawLine(oStartPoint.x, oStartPoint.y, oStopPoint.x, oStopPoint.y);
        }
    }

    /**
     * Walks the values from the minimum by the step, formats each one and places it beside the
     * axis. For West, East and South, a label is drawn only when it clears the last drawn label,
     * so crowded labels are thinned out.
     */
    private void PaintValues(GC oSheet)
    {
        String sValue;

        // Result of the pixel conversion
        int iActualPixel  = 0;
        // Loop increment
        double dActualValue = m_dMinValue;

        Point oExtent = null;
        Point oValuePoint = new Point(m_iLeft,m_iTop);

        // Value width strings
        int iValueWidth = -1;
        // Value height strings
        int iValueHeight = -1;
        
        NumberFormat oFormat;

        oSheet.setForeground(new Color(Display.getCurrent(), m_oValuesColor));

        // Value Labels
        for (int i = 0; i < (IsHorizontal() ? (m_iScaleTicks + 1) : m_iScaleTicks); i++)
        {
        	// Convert the value to pixel
        	iActualPixel = ValueToPixel(dActualValue);

            // Date and Time values are truncated to int before being turned into an ExpDate.
            // Numbers use the default locale's format with exactly m_iValuesDecimalCount fraction
            // digits, because the minimum and maximum digit counts are equal.
            switch (m_eValuesFormat)
            {
                case Date:
                    ExpDate oDate = new ExpDate((int)dActualValue);
                    sValue = oDate.GetDateString();
                    break;
                case Time:
                	ExpDate oTime = new ExpDate((int)dActualValue);
                	sValue = oTime.GetTimeString();
                    break;
                case Number:
                default:
                	oFormat = NumberFormat.getInstance();
                	oFormat.setMinimumFractionDigits(m_iValuesDecimalCount);
                	oFormat.setMaximumFractionDigits(m_iValuesDecimalCount);

                    sValue = oFormat.format(dActualValue).toString();
                    break;
            }

            // Get the size of the value string
            oExtent = oSheet.textExtent(sValue);
            
            boolean bCond = false;
            switch (GetAxisPosition())
            {
                case North:

                    oValuePoint.x = iActualPixel;

                    // Only the first label's half width is cached, so every North label is shifted
                    // left by that same amount. North labels are drawn without any overlap check.
                    if (iValueWidth == -1) iValueWidth = oSheet.textExtent(sValue).x / 2;
                    oValuePoint.x -= iValueWidth;

                    // Stacks the label above the axis line, which sits at m_iTop plus the band
                    // thickness, allowing for the margin, the maximum value's text height and half
                    // a notch.
                    oValuePoint.y = m_iTop + m_iVariableDimension - m_iLabelMargins;

                    if (iValueHeight == -1) iValueHeight = GetMaxValueHeight(oSheet);
                    oValuePoint.y -= iValueHeight;

                    if (m_bShowNotches)
                        oValuePoint.y -= m_iNotchesDimension / 2;

                    // Ok. Then paint the value
                    oSheet.drawString(sValue, oValuePoint.x, oValuePoint.y);
                    break;

                case West:
                case East:
                	// Without reversing, the first test reduces to pixel <= m_iTop. When reversed,
                	// oValuePoint.y still holds m_iTop, so the test reduces to pixel - height/2 >=
                	// 0.
                	if (iValueHeight == -1)
                        iValueHeight = -(m_bReverseScale ? oValuePoint.y : oExtent.y / 2);
                	// After each drawn label, a non-reversed axis needs the next label's bottom to
                	// be one label height above the previous label's top. For example, with height
                	// 14 and a first label at 400, 380 is skipped and 360 is drawn. A reversed
                	// axis needs centres at least one height apart, going downward.
                	bCond = m_bReverseScale ? (iActualPixel - oExtent.y / 2) >= (oValuePoint.y + iValueHeight) : (iActualPixel + oExtent.y / 2) <= (oValuePoint.y - iValueHeight);
                	// Check the visibility condition
                    if (bCond)
                    {
                        // Update the previous pos
                        iValueHeight = oExtent.y;
                        oValuePoint.y = iActualPixel - iValueHeight / 2;

                        if (GetAxisPosition() == AxisPositions.West)
                        {
                            // West labels end at the axis, right-aligned before the margin and
                            // half a notch.
                            oValuePoint.x = m_iLeft - m_iLabelMargins - oExtent.x;
                            if (m_bShowNotches)
                                oValuePoint.x -= m_iNotchesDimension / 2;
                        }
                        else
                        {
                            // East labels start past the line width, the margin and half a notch.
                            oValuePoint.x = m_iLeft + m_iLinesWidth + m_iLabelMargins;
                            if (m_bShowNotches)
                                oValuePoint.x += m_iNotchesDimension / 2;
                        }
                        // Ok. Then paint the value
                        oSheet.drawString(sValue, oValuePoint.x, oValuePoint.y);
                    }

                    break;

                case South:

                    // Check the visibility condition
                    if (iValueWidth == -1) iValueWidth = -oExtent.x / 2;
                    // The first label is drawn when its pixel is at or right of m_iLeft. After
                    // that, each label's left edge must be at or past the previous label's right
                    // edge, so labels may touch but never overlap.
                    if ((iActualPixel - oExtent.x / 2) >= (oValuePoint.x + iValueWidth))
                    {
                        // Update the previous pos
                        iValueWidth = oExtent.x;
                        oValuePoint.x = iActualPixel - iValueWidth / 2;

                        oValuePoint.y = m_iTop + m_iLinesWidth + m_iLabelMargins;
                        if (m_bShowNotches)
                            oValuePoint.y += m_iNotchesDimension / 2;

                        // Ok. Then paint the value
                        oSheet.drawString(sValue, oValuePoint.x, oValuePoint.y);
                    }

                    break;
            }

            // The value advances by repeated addition of the step, so any rounding error builds up
            // across ticks.
            dActualValue += m_dStepWidth;
        }
    }

    /**
     * Draws the axis title at the end of the axis. On North and South it is right-aligned to the
     * far end and stacked outside the notches and values. On West and East it is centred
     * vertically on the maximum's pixel.
     */
    private void PaintLabel(GC oSheet)
    {
    	oSheet.setForeground(new Color(Display.getCurrent(), m_oLabelColor));

        int iX = 0;
        int iY = 0;
        Point oSize = oSheet.textExtent(m_sLabel);
        switch (GetAxisPosition())
        {
            case North:
                iX = m_iLeft + m_iFixedDimension;
                iX -= oSize.x;
                iY = m_iTop + m_iVariableDimension - m_iLabelMargins - (oSheet.textExtent(m_sLabel)).y;

                if (m_bShowNotches)
                    iY -= m_iNotchesDimension / 2;

                if (m_bShowValues)
                    iY -= GetMaxValueHeight(oSheet);

                break;

            case West:
                // The West title is placed entirely left of the axis line; the East title starts
                // just right of it.
                iX = m_iLeft - oSize.x - m_iLinesWidth;
                iY = ValueToPixel(m_dMaxValue) - (oSize.y) / 2;
                break;

            case East:
                iX = m_iLeft + m_iLinesWidth;
                iY = ValueToPixel(m_dMaxValue) - (oSize.y) / 2;
                break;

            case South:
                iX = m_iLeft + m_iFixedDimension;
                iX -= oSize.x;
                iY = m_iTop + m_iLinesWidth + m_iLabelMargins;

                if (m_bShowNotches)
                    iY += m_iNotchesDimension / 2;

                if (m_bShowValues)
                    iY += GetMaxValueHeight(oSheet);

                break;
        }

        oSheet.drawString(m_sLabel, iX, iY);
    }

    /**
     * Moves min down and max up to multiples of the step, and only moves an end that is not
     * already on a multiple. For example, with step 10, min 3 becomes -10 and max 87 becomes 100;
     * with step 5, min 12 becomes 5.
     */
    public void AdjustScale(double dStep)
    {
        // IEEEremainder returns a value between -step/2 and step/2. Subtracting it plus a whole
        // step therefore always lowers min, landing on a multiple one step further below when the
        // remainder is positive.
        double dReminder = Math.IEEEremainder(m_dMinValue - dStep, dStep);
        if (dReminder != 0)
        {
            // readjust MinValue with scale
            m_dMinValue -= dReminder + dStep;
        }

        // Subtracting remainder - step always raises max, by between half a step and a step and a
        // half. For example, max 92 gives a remainder of 2 and becomes 100.
        dReminder = Math.IEEEremainder(m_dMaxValue + dStep, dStep);
        if (dReminder != 0)
        {
            // readjust MaxValue with scale
            m_dMaxValue -= dReminder - dStep;
        }
    }

    /**
     * Paint the Axis Gridlines over the data plot Area
     * @param oSheet
     */
    @Override
    public void PaintGrids(GC oSheet)
    {
        // Draws one gridline per tick boundary, m_iScaleTicks + 1 in all, across the full data
        // area. The gridlines are perpendicular to this axis and use the same value-to-pixel
        // mapping as the notches.
        if (!m_bShowGrid) return;

        Point oStartPoint = new Point(0,0);
        Point oStopPoint = new Point(0,0);

        double dActualValue = m_dMinValue;
        int iActualPixel = 0;

        // Grids
        for (int i = 0; i <= m_iScaleTicks; i++)
        {
            iActualPixel = ValueToPixel(dActualValue);

            if (IsHorizontal())
            {
                // The orientation only picks which end of the gridline is the start point: bottom
                // to top for SouthWest, and top to bottom otherwise.
                if (GetAxisOrientation() == AxisOrientations.SouthWest)
                {
                    oStartPoint.x = iActualPixel;
                    oStartPoint.y = m_oDataSeriesArea.y + m_oDataSeriesArea.height;
                    oStopPoint.x = oStartPoint.x;
                    oStopPoint.y = m_oDataSeriesArea.y;
                }
                else
                {
                    oStartPoint.x = iActualPixel;
                    oStartPoint.y = m_oDataSeriesArea.y;
                    oStopPoint.x = oStartPoint.x;
                    oStopPoint.y = m_oDataSeriesArea.y + m_oDataSeriesArea.height;
                }
            }
            else
            {
                // For vertical axes, WestSouth draws left to right; other orientations draw right
                // to left.
                if (GetAxisOrientation() == AxisOrientations.WestSouth)
                {
                    oStartPoint.x = m_oDataSeriesArea.x;
                    oStartPoint.y = iActualPixel;
                    oStopPoint.x = m_oDataSeriesArea.x + m_oDataSeriesArea.width;
                    oStopPoint.y = oStartPoint.y;
                }
                else
                {
                    oStartPoint.x = m_oDataSeriesArea.x + m_oDataSeriesArea.width;
                    oStartPoint.y = iActualPixel;
                    oStopPoint.x = m_oDataSeriesArea.x;
                    oStopPoint.y = oStartPoint.y;
                }
            }

            // Plot the line
            oSheet.setLineStyle(m_iGridlinesStyle);
            oSheet.setLineWidth(m_iGridlinesWidth);
            oSheet.setLineCap(m_iGridlinesCap);
            
            // Make the color transparent
            oSheet.setAlpha(m_iGridLineAlpha);
            // Alpha is set just for this line and set back to 255 afterwards, so later drawing on
            // the shared GC stays opaque.
            oSheet.setForeground(new Color(Display.getCurrent(), m_oGridColor));
            
            oSheet.drawLine(oStartPoint.x, oStartPoint.y, oStopPoint.x, oStopPoint.y);
            // Rechange back to opaque the color
            oSheet.setAlpha(255);
            // Same accumulated stepping as PaintValues, so gridlines line up with the drawn
            // values.
            dActualValue += m_dStepWidth;
        }

    }

}
