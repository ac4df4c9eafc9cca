/*
 * Java front end for a native interpolation library that is loaded when the class initialises.
 * Each public method checks its inputs, calls a private native method and reads the output back
 * from this object's fields, so every call replaces the previous call's results.
 * ExpandWithCubicInterpolation resizes a MapData image. The two Regulate methods resample an
 * irregular grid onto a regular one. GetContourPoints turns native contour coordinates into
 * latitude/longitude polylines.
 */
package Experience.NativeInterfaces.Interpolator;

import Experience.Corba.Services.MeteoModels.MapData;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.MeteoModels.ModelGrid;
import Experience.Lib.Services.MeteoModels.ModelGridType;

import java.util.Vector;

public class Interpolator
{
    static
    {
        // Runs once at class initialisation; if the library cannot be found, System.loadLibrary
        // throws UnsatisfiedLinkError.
        System.loadLibrary("Interpolator");
    };

    /**
     * Buffer and dimensions of the last native resampling; the Java code here only reads or clears
     * them.
     */
    private float[] m_afResult;
    private int m_iResultDimX;
    private int m_iResultDimY;

    private float[] m_afContourX;
    private float[] m_afContourY;
	
	/**
	 * No Java code here assigns the projection and quota-position fields; the getters return them
	 * as they are, null unless native code sets them.
	 */
	private float[] m_afHorizzontalProjection;
	
	private float[] m_afVerticalProjection;
	
	private int[] m_aiQuotaPosition;
    
    public void ExpandWithCubicInterpolation(MapData oInput, MapData oOutput, float fUndef) throws ExpException
    {
        this.ExpandWithCubicInterpolation(oInput.m_afImg, oInput.m_iNumCols, oInput.m_iNumRows, oOutput.m_iNumCols, oOutput.m_iNumRows, fUndef);

        // The dimensions come from the native result, not from the requested sizes passed in
        // above.
        oOutput.m_iNumCols = m_iResultDimX;
        oOutput.m_iNumRows = m_iResultDimY;
        oOutput.m_afImg = m_afResult;

        // The array now belongs to oOutput, and clearing the fields means this object keeps no
        // reference to it and the next call starts from null.
        m_afResult = null;
        m_iResultDimY = 0;
        m_iResultDimX= 0;
    }
    
    public float[] RegulateWithThiessen(float[] afInput, ModelGrid oInputGrid, ModelGrid oOutputGrid) throws ExpException
    {
        if (oInputGrid.GetType() != ModelGridType.Irregular ||
            oOutputGrid.GetType() != ModelGridType.Regular)
            throw new ExpException("Tipo di griglia non valido");

        // Input needs one value per grid node, so a 10 by 20 grid needs exactly 200 values.
        if (afInput == null || afInput.length != oInputGrid.getDimX() * oInputGrid.getDimY())
            throw new ExpException("Input non compatibile con la griglia");

        // Passes -9999 as the undefined value and 2 as the method code; the output covers the
        // regular grid's south-west to north-east box.
        RegulateGridInterp(afInput, oInputGrid.getDimX(), oInputGrid.getDimY(), oInputGrid.GetLat(), oInputGrid.GetLon(),
                           oOutputGrid.getDimX(), oOutputGrid.getDimY(), -9999,
                           oOutputGrid.GetLatS(), oOutputGrid.GetLonW(), oOutputGrid.GetLatN(), oOutputGrid.GetLonE(), 2);
        
        // Unlike ExpandWithCubicInterpolation, the field is not cleared, so it keeps this array
        // until the next native call.
        return m_afResult;
    }

    public float[] Regulate(float[] afInput, ModelGrid oInputGrid, ModelGrid oOutputGrid) throws ExpException
    {
        if (oInputGrid.GetType() != ModelGridType.Irregular ||
            oOutputGrid.GetType() != ModelGridType.Regular)
            throw new ExpException("Tipo di griglia non valido");

        if (afInput == null || afInput.length != oInputGrid.getDimX() * oInputGrid.getDimY())
            throw new ExpException("Input non compatibile con la griglia");

        RegulateGrid(afInput, oInputGrid.getDimX(), oInputGrid.getDimY(), oInputGrid.GetLat(), oInputGrid.GetLon(),
                           oOutputGrid.getDimX(), oOutputGrid.getDimY(), -9999,
                           oOutputGrid.GetLatS(), oOutputGrid.GetLonW(), oOutputGrid.GetLatN(), oOutputGrid.GetLonE());
        
        return m_afResult;
    }

    public Vector<float[]> GetContourPoints(MapData oData, ModelGrid oGrid, float fLevel, float fUndef) throws ExpException
    {
        if (oGrid.GetType() != ModelGridType.Regular)
            throw new ExpException("Consetito contour solo su griglia regolare");

        // Cleared first so that arrays left by an earlier call cannot pass the check below if
        // GetContour produces nothing.
        m_afContourX = null;
        m_afContourY = null;

        GetContour(oData.m_afImg,oData.m_iNumCols, oData.m_iNumRows, fLevel);

        if (m_afContourX == null || m_afContourY == null || m_afContourX.length != m_afContourY.length)
            throw new ExpException("Risultati non validi per il contour");

        // Degrees per cell: LatS 40, LatN 50 and 100 rows give 0.1, so a contour y of 25 maps to
        // latitude 42.5.
        float fLatStep = (oGrid.GetLatN() - oGrid.GetLatS()) / oGrid.getDimY();
        float fLonStep = (oGrid.GetLonE() - oGrid.GetLonW()) / oGrid.getDimX();

        Vector<float[]> voPolylines = new Vector<float[]>();
        
        Vector<Float> vf = new Vector<Float>();
        float fLon = 0;
        float fLat = 0;
        float fLonOld = -1;
        float fLatOld = -1;
        // A value of -1 in fXOld and fYOld means the current polyline has no previous point yet,
        // which leaves fDist at Float.MAX_VALUE, so the next point is always kept.
        float fXOld = -1;
        float fYOld = -1;
        for (int i=0; i<m_afContourY.length; i++)
        {
            float fY=m_afContourY[i];
            fLat = oGrid.GetLatS() + fLatStep * fY;

            float fX = m_afContourX[i];
            fLon = oGrid.GetLonW() + fLonStep * fX;

            float fDist = Float.MAX_VALUE;
            float fLLDist = Float.MAX_VALUE;

            if (fXOld > 0 && fYOld > 0)
            {
                // Squared distance in grid cells: from (3,4) to (3.1,4.1) it is 0.02, not above
                // 0.05, so the point is skipped; to (10,4) it is 49, above 10, so the polyline is
                // closed.
                fDist = (fX - fXOld) * (fX - fXOld) + (fY - fYOld) * (fY - fYOld);

                // Punto troppo lontano dal precedente: chiude la polilinea corrente
                if (fDist > 0 && fDist > 10)
                {
                    // The point that caused the break is not added; the point after it starts the
                    // new polyline.
                    float[] af = GetPoints(vf);
                    voPolylines.add(af);
                    vf = new Vector<Float>();
                    fXOld = -1;
                    fYOld = -1;
                    continue;
                }
            }
            
            // Aggiunta dei punti
            if (fDist > 0.05)
            {
                // Stored as latitude then longitude, so each polyline array alternates lat and
                // lon.
                vf.add(fLat);
                vf.add(fLon);

                fXOld = fX;
                fYOld = fY;
                fLonOld = fLon;
                fLatOld = fLat;
            }
        }

        // Only the final polyline has a minimum: more than eight floats, which means at least five
        // points. Polylines closed inside the loop are kept whatever their length.
        if (vf.size() > 8)
        {
            float[] af = GetPoints(vf);
            voPolylines.add(af);
        }

        return voPolylines;
    }

    private float[] GetPoints(Vector<Float> vf)
    {
        float[] af = new float[vf.size()];
        for (int j=0; j<af.length; j++)
            af[j] = vf.elementAt(j).floatValue();

        return af;
    }
	
	public float[] GetHorizzontalProjection()
	{
		return m_afHorizzontalProjection;
	}
	
	public float[] GetVerticalProjection()
	{
		return m_afVerticalProjection;
	}
	
	public int[] GetQuotasPositions()
	{
		return m_aiQuotaPosition;
	}
    
    
    private native void ExpandWithCubicInterpolation(float[] afInput, 
                                                    int iInputDimX,
                                                    int iInputDimY,
                                                    int iOutputDimX,
                                                    int iOutputDimY, 
                                                    float fUndef) throws ExpException;

    private native void RegulateGridInterp(float[] afInput, 
                                                    int iInputDimX,
                                                    int iInputDimY,
                                                    float afInputLat[],
                                                    float afInputLon[],
                                                    int iOutputDimX,
                                                    int iOutputDimY,
                                                    float fUndef,
                                                    float fLatS,
                                                    float fLonW,
                                                    float fLatN,
                                                    float fLonE,
                                                    int iMethod) throws ExpException;

    private native void RegulateGrid(float[] afInput, 
													int iInputDimX,
													int iInputDimY,
													float afInputLat[],
													float afInputLon[],
													int iOutputDimX,
													int iOutputDimY,
													float fUndef,
													float fLatS,
													float fLonW,
													float fLatN,
													float fLonE) throws ExpException;

    /**
     * GetContourPoints counts this call as successful only if it leaves m_afContourX and
     * m_afContourY non-null and of equal length.
     */
    private native void GetContour(float[] afImg, int iNumCols, int iNumRows, float fLevel);
    
    public native void BuildQuotaProiection(float[][] aafProjection,
									        float[] afQuotas,
									        int iProjDimX,	
									        int iProjDimY, 
									        int iNumCols,
									        int iNumRows,
									        int iQuotaStep,
									        float fUndef);
}
