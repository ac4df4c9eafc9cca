package Experience.Lib.Services.MeteoModels;

import Experience.Lib.Exceptions.ExpException;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * Gestisce le griglie dei modelli meteo
 */
public class ModelGrid
{
	private ModelGridType m_eType;
	// Contiene le longitudini/latitudini della griglia
	private float[] m_afLon;
	private float[] m_afLat;
	/**
	 * Numero di elementi della griglia sull'asse x (ampiezza/semiampiezza), 
	 * per le griglie regolari si tratta di (LonE-LonW)/fPasso
	 * per le griglie irregolari si tratta del numero di punti in una direzione
	 */
	private int m_iDimX;
	/**
	 * Come m_iDimX ma sull'asse y (altezza/semialtezza), si veda commento a metodo {@link ModelGrid#GetLonAt(int, int)} 
	 */
	private int m_iDimY;

	private float fLonMin = -1;
	private float fLatMin = -1;
	private float fLonMax = -1;
	private float fLatMax = -1;

	/**
	 * The file holds the type ordinal, the x count and floats, then the y count and floats, then
	 * the grid's dimensions x and y, all big-endian as RandomAccessFile writes them.
	 */
	public ModelGrid(File oFile) throws ExpException
	{
		FromFile(oFile);

	}

	public ModelGrid(ModelGridType eType, float[] afLon, float[] afLat, int iDimX, int iDimY) throws ExpException
	{
		m_eType = eType;
		// Irregular grids keep one coordinate per point, iDimX * iDimY each; Regular grids keep
		// only the two bounding values per axis.
		if (m_eType == ModelGridType.Irregular && (afLon.length != iDimX * iDimY || afLat.length != iDimX * iDimY) )
			throw new ExpException("Dati della griglia incompatibili");
		if (m_eType == ModelGridType.Regular && (afLon.length != 2 || afLat.length != 2) )
			throw new ExpException("Dati della griglia incompatibili");
		m_afLat = afLat;
		m_afLon = afLon;
		m_iDimX = iDimX;
		m_iDimY = iDimY;
	}

	public void FromFile(File oFile) throws ExpException
	{
		try (RandomAccessFile oRAF = new RandomAccessFile(oFile, "r"))
		{
			this.m_eType = ModelGridType.FromOrdinal(oRAF.readInt());
			m_iDimX = oRAF.readInt();
			// The count is bounded by the bytes left in the file so a corrupt header cannot
			// request a huge allocation.
			if (m_iDimX >= 0 && 4L * m_iDimX <= oRAF.length() - oRAF.getFilePointer())
			{
				m_afLon = new float[m_iDimX];
				for (int i = 0; i < m_afLon.length; i++)
					m_afLon[i] = oRAF.readFloat();
			}
			else
				throw new ExpException("Numero di longitudini non valido: " + m_iDimX);

			m_iDimY = oRAF.readInt();
			if (m_iDimY >= 0 && 4L * m_iDimY <= oRAF.length() - oRAF.getFilePointer())
			{
				m_afLat = new float[m_iDimY];
				for (int i = 0; i < m_afLat.length; i++)
					m_afLat[i] = oRAF.readFloat();
			}
			else
				throw new ExpException("Numero di latitudini non valido: " + m_iDimY);
			m_iDimX = oRAF.readInt();
			m_iDimY = oRAF.readInt();
		} 
		catch (Exception e)
		{
			throw new ExpException("Impossibile leggere la griglia dal file " + oFile.getName() + ": " + e.getMessage());
		}
	}

	public void ToFile(File oFile) throws ExpException
	{
		try (RandomAccessFile oRAF = new RandomAccessFile(oFile, "rw"))
		{
			// Writes the same layout FromFile reads; writes go through "rw", which keeps any
			// longer tail of an existing file.
			oRAF.writeInt(m_eType.ordinal());
			
			oRAF.writeInt(m_afLon.length);
			for (int i = 0; i < m_afLon.length; i++)
				oRAF.writeFloat(m_afLon[i]);

			oRAF.writeInt(m_afLat.length);
			for (int i = 0; i < m_afLat.length; i++)
				oRAF.writeFloat(m_afLat[i]);
			oRAF.writeInt(m_iDimX);
			oRAF.writeInt(m_iDimY);
		} 
		catch (Exception e)
		{
			throw new ExpException("Impossibile leggere la griglia dal file " + oFile.getName() + ": " + e.getMessage());
		}
	}

	/**
	 * Ottiene la longitudine esprimibile con {@link #GetLonW()} + 
	 * <pre>x*(LonE-LonW)/m_iDimX</pre> per griglie regolari oppure direttamente m_afLon[x + m_iDimX*y] per griglie
	 * irregolari
	 * @throws ExpException
	 */
	public float GetLonAt(int x, int y) throws ExpException
	{
		if (x >= 0 && x < m_iDimX && y >= 0 && y < m_iDimY)
			switch(m_eType)
			{
			case Regular: 
				// Step is span divided by m_iDimX, so x = m_iDimX - 1 stays one step short of
				// LonE; with LonW 0, LonE 10 and m_iDimX 10, x = 9 gives 9.
				float fLonStep =  (GetLonE() - GetLonW()) /  m_iDimX;
				float fResult = GetLonW() + x*fLonStep;
				return fResult;
			case Irregular:
			{
				// Irregular arrays are row-major: index y*m_iDimX + x.
				int i = y*m_iDimX + x;
				return m_afLon[i];
			}
		}
		throw new ExpException("Impossibile ottenere lat/lon");
	}

	public float GetLatAt(int x, int y) throws ExpException
	{
		if (x >= 0 && x < m_iDimX && y >= 0 && y < m_iDimY)
			switch(m_eType)
			{
			case Regular: 
				float fLatStep =  (GetLatN() - GetLatS()) /  m_iDimY;
				return GetLatS() + y*fLatStep ;
			case Irregular:
			{
				int i = y*m_iDimX + x;
				return m_afLat[i];
			}
		}
		throw new ExpException("Impossibile ottenere lat/lon");

	}

	/**
	 * @return array di longitudini della griglia
	 * Se il tipo della griglia è regolare le coordinate longitudinali sono disposte solo da due vertici
	 * ovest[0] e est [m_afLon[1]]
	 */
	public float[] GetLon()
	{
		return m_afLon;
	}
	/**
	 * @return se griglia regolare estremi sud [m_afLat[0]] e nord [m_afLat[1]], altrimenti array di latitudini della griglia 
	 */
	public float[] GetLat() 
	{
		return m_afLat;
	}

	public float GetLonW()
	{
		if (m_eType == ModelGridType.Regular)
			return m_afLon[0];
		// Negative acts as "not yet computed", so a grid whose minimum is itself negative
		// recomputes on every call.
		if (fLonMin < 0)
		 fLonMin = Min(m_afLon);
		return fLonMin;
	}

	public float GetLonE()
	{
		if (m_eType == ModelGridType.Regular)
			return m_afLon[1];
		if (fLonMax < 0)
			fLonMax = Max(m_afLon);
		return fLonMax;
	}

	public float GetLatS()
	{
		if (m_eType == ModelGridType.Regular)
				return m_afLat[0];
		if (fLatMin < 0)
			fLatMin = Min(m_afLat);
		return fLatMin;
	}

	public float GetLatN()
	{
		if (m_eType == ModelGridType.Regular)
			return m_afLat[1];
		if (fLatMax < 0)
			fLatMax = Max(m_afLat);
		return fLatMax;
	}
	
	public ModelGridType GetType()
	{
		return this.m_eType;
	}
	
	public int getDimX()
	{
		return m_iDimX;
	}
	
	public int getDimY()
	{
		return m_iDimY;
	}
	
	private float Min(float af[])
	{
		float fMin = af[0];
		for (float fVal: af)
		{
			if (fVal < fMin)
				fMin = fVal;
		}
		return fMin;
	}
	
	private float Max(float af[])
	{
		float fMax = af[0];
		for (float fVal: af)
		{
			if (fVal > fMax)
				fMax = fVal;
		}
		return fMax;
	}
	
	@Override
	public String toString()
	{
		return "LatN: " + GetLatN() + " - "
			+ "LatS: " + GetLatS() + " - "
			+ "LonW: " + GetLonW() + " - "
			+ "LonE: " + GetLonE() + " - "
			+ "step Lat: " + Math.abs(GetLatN()-GetLatS())/m_iDimY + " - "
			+ "step Lon: " + Math.abs(GetLonW()-GetLonE())/m_iDimX + " - "
			+ "Dim y: " + m_iDimY + " - "
			+ "Dim x: " + m_iDimX ;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof ModelGrid)
		{
			ModelGrid oGrid = (ModelGrid) obj;
			// Equality looks only at the coordinate arrays; type and dimensions are ignored.
			if (Arrays.equals(m_afLat, oGrid.m_afLat)
			 && Arrays.equals(m_afLon, oGrid.m_afLon))
				return true;
			else
				return false;
		}
		else
			return super.equals(obj);
	}
}
