package Experience.Data;

import Experience.Lib.Exceptions.ExpException;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Arrays;

/**
 * Maps float values to color indices either through an explicit level table or through an
 * automatic grey range computed from the data.
 */
public class Palette {

	/**
	 * Number of grey steps in the automatic palette; indices produced are in the range 0 to this
	 * value.
	 */
	private static final int NUM_AUTORANGE_COLORS = 15;

	/*
	 * Array dei livelli della palette (vuoto se m_bIsAutorangeGreyLevel==true)
	 */
	private float[] m_afLevel = new float[0];

	/*
	 * Array dei colori corrispondenti ai livelli
	 */
	private Color[] m_aoColor = new Color[0];
	
	/*
	 * Array delle descrizioni dei livelli
	 */
	private String[] m_asLabel = new String[0];

	/*
	 * se è true, allora si supponga il caso di utilizzare la palette per rappresentare i livelli di grigio di una immagine
	 */
	private boolean m_bIsAutorangeGreyLevel = false;

	/*
	 * Nel caso di m_bIsAutorangeGreyLevel==true, ospita il valore minimo nella mappatura
	 */
	private float m_fMinValue = 0;
	/*
	 * Nel caso di m_bIsAutorangeGreyLevel==true, ospita il valore massimo nella mappatura
	 */
	private float m_fMaxValue = 0;

	public Palette() {
		super();
		CreateDefaultPalette();
	}

	public Palette(String sFileName) throws ExpException {
		super();
		if (sFileName == null) {
			throw new ExpException("nome del file della palette nullo");
		}
		ReadData(sFileName);
	}

	/**
	 * Builds a grey palette with one entry per distinct byte value, sorted, where each color uses
	 * the unsigned byte as all three components.
	 */
	protected Palette(byte[] image) {
		super();
		// An empty or null image falls back to the automatic grey range.
		if (image == null || image.length == 0) {
			CreateDefaultPalette();
		} else {
			for (int i = 0; i < image.length; i++) {
				if (!this.containsLevel(image[i])) {
					AddEntry(image[i], null, "");
				}
			}
			// Only levels are sorted; colors are rebuilt from the sorted levels below, but labels
			// keep insertion order.
			Arrays.sort(this.m_afLevel);

			int iLevel = 0;
			for (int i = 0; i < m_afLevel.length; i++) {
				// The mask turns a negative byte, for example -1, into its unsigned value 255.
				iLevel = ((int) m_afLevel[i]) & 0xFF;
				this.m_aoColor[i] = new Color(iLevel, iLevel, iLevel);
			}
		}
	}

	/**
	 * Aggiunge una riga di mappatura alla palette
	 */
	public void AddEntry(float fLevel, Color oColor, String sLegend) {
		// Entries are ignored in automatic mode, so the arrays stay empty there.
		if (m_bIsAutorangeGreyLevel) {
			return;
		}
		// Grows each array by one on every call, so the three arrays always have the same length.
		m_afLevel = Arrays.copyOf(m_afLevel, m_afLevel.length + 1);
		m_afLevel[m_afLevel.length - 1] = fLevel;

		m_aoColor = Arrays.copyOf(m_aoColor, m_aoColor.length + 1);
		m_aoColor[m_aoColor.length - 1] = oColor;

		m_asLabel = Arrays.copyOf(m_asLabel, m_asLabel.length + 1);
		m_asLabel[m_asLabel.length - 1] = sLegend;
	}

	/**
	 * Esegue la mappatura dell'immagine secondo la palette.
	 * 
	 * @param afSource
	 * @return
	 */
	public byte[] Apply(float[] afSource) {
		if (afSource == null) {
			throw new IllegalArgumentException(
					"CRainPalette.Apply: afSource == null");
		}
		byte[] abIndeces = new byte[afSource.length];
		if (m_bIsAutorangeGreyLevel) {
			// Min and max are recomputed from each image, so the same value can map to different
			// indices across calls.
			ExtractMinMax(afSource);
		}
		for (int i = 0; i < abIndeces.length; i++) {
			abIndeces[i] = (byte) GetPaletteIndex(afSource[i]);
		}
		return abIndeces;
	}

	/**
	 * Genera la palette standard a livelli di grigio
	 */
	private void CreateDefaultPalette() {
		m_bIsAutorangeGreyLevel = true;
		m_aoColor = new Color[NUM_AUTORANGE_COLORS];
		m_asLabel = new String[NUM_AUTORANGE_COLORS];
		for (int i = 0; i < m_aoColor.length; i++) {
			// Integer division spreads greys from 0 up to 238, for example i = 14 gives 255 * 14 /
			// 15 = 238; pure white is never reached.
			int iColorComponent = (255 * i) / NUM_AUTORANGE_COLORS;
			m_aoColor[i] = new Color(iColorComponent, iColorComponent,
					iColorComponent);
			m_asLabel[i] = "";
		}
	}

	/**
	 * ricerca di min e max all'interno dell'immagine
	 * 
	 * @param afSource
	 */
	private void ExtractMinMax(float[] afSource) {
		// Values equal to -9999 are skipped as no data; if every value is -9999 min and max remain
		// at the float extremes.
		m_fMaxValue = -Float.MAX_VALUE;
		m_fMinValue = Float.MAX_VALUE;
		for (float fVal : afSource) {
			if (m_fMaxValue < fVal && fVal != -9999)
				m_fMaxValue = fVal;
			if (m_fMinValue > fVal && fVal != -9999)
				m_fMinValue = fVal;
		}
		/*
		 * Impostazione delle legende
		 */
		float fStep = (m_fMaxValue - m_fMinValue) / m_asLabel.length;
		for (int i = 0; i < m_asLabel.length; i++) {
			m_asLabel[i] = ((int) (m_fMinValue + (i + 1) * fStep)) + "";
		}
	}

	/**
	 * Esegue la mappatura dell'immagine secondo la palette.
	 * 
	 * @param afSource
	 * @return
	 */
	public byte[] ApplyFlippingVerticaly(float[] afSource, int iNumCols,
			int iNumRows) {
		if (afSource == null) {
			throw new IllegalArgumentException(
					"CRainPalette.Apply: afSource == null");
		}
		byte[] abIndeces = new byte[afSource.length];
		int iIdx = 0;
		if (m_bIsAutorangeGreyLevel) {
			ExtractMinMax(afSource);
		}
		for (int i = 0; i < abIndeces.length; i++) {
			// Row r is written to row iNumRows - 1 - r; with 3 columns and 2 rows, source index 0
			// goes to output 3.
			iIdx = iNumCols * (iNumRows - 1 - (int) (i / iNumCols)) + (i % iNumCols);
			abIndeces[iIdx] = (byte) GetPaletteIndex(afSource[i]);
		}
		return abIndeces;
	}
	
	public int GetPaletteIndex(float fLevel) {
		if (m_bIsAutorangeGreyLevel) {
			// A flat image would divide by zero, so every value maps to index 0.
			if (m_fMaxValue == m_fMinValue) {
				return 0;
			}
			// Scales into 0 to NUM_AUTORANGE_COLORS - 1, so the top value gets the last color; the
			// cast through byte wraps values outside the range.
			return ((byte) (int) ((NUM_AUTORANGE_COLORS-1) * ((fLevel - m_fMinValue) / (m_fMaxValue - m_fMinValue))));
		} else {
			for (int i = 0; i < m_afLevel.length; i++) {
				// Levels are treated as upper bounds and must be ascending; a value above every
				// level gets the last index.
				if (fLevel <= m_afLevel[i]) {
					return i;
				}
			}
			return m_afLevel.length - 1;
		}
	}

	/**
	 * @param i
	 *            indice del colore nella palette.
	 * @return il colore corrispondente alla colonna specificata.
	 * @throws IllegalArgumentException
	 *             Se l'indice passato non è contenuto dentro l'array m_colors.
	 */
	public Color GetColorAt(int i) throws IllegalArgumentException {
		if (i < 0 || i >= m_aoColor.length) {
			throw new IllegalArgumentException(
					"Palette.GetColorAt: l'indice passato sfora l'array m_colors: "
							+ i);
		}
		return m_aoColor[i];
	}

	/**
	 * @param i
	 *            indice dell'etichetta nella palette.
	 * @return l'etichetta corrispondente alla colonna specificata.
	 * @throws IllegalArgumentException
	 *             Se l'indice passato non è contenuto dentro l'array m_labels.
	 */
	public String GetLabelAt(int i) throws IllegalArgumentException {
		if (i < 0 || i >= m_asLabel.length) {
			throw new IllegalArgumentException(
					"Palette.GetLabelAt: l'indice passato sfora l'array m_labels");
		}
		return m_asLabel[i];
	}

	/**
	 * Legge da file di testo la palette percorso con path sFileName.
	 * 
	 * @param filename
	 * @throws ExpException
	 */
	private void ReadData(String filename) throws ExpException {
		int iRed = 0;
		int iGreen = 0;
		int iBlue = 0;
		String line = "";
		try (FileInputStream fis = new FileInputStream(filename);
				InputStreamReader isr = new InputStreamReader(fis);
				LineNumberReader lnr = new LineNumberReader(isr)) {
			for (;;) {
				// Reading stops at end of file or at the first empty line; any later lines are
				// ignored.
				line = lnr.readLine();
				if (line == null || line.length() == 0)
					break;
				// Columns are read from the right: the last three are red, green, blue, the one
				// before is the level, and an optional label precedes it.
				String[] fields = line.split("\\s+");
				if (fields.length < 4) {
					throw new ExpException(
							"Formato file palette non valido; numero di colonne errato: "
									+ fields.length + "!!!");
				}
				int index = fields.length - 1;
				// blue
				iBlue = Integer.parseInt(fields[index--]);
				// green
				iGreen = Integer.parseInt(fields[index--]);
				// red
				iRed = Integer.parseInt(fields[index--]);
				Color oColor = new Color(iRed, iGreen, iBlue);
				// livello ed etichetta opzionale
				AddEntry(Float.parseFloat(fields[index--]), oColor,
						index < 0 ? "" : fields[index]);
			}
		} catch (Exception e) {
			// Every failure, including number format and color range errors, is reported as
			// ExpException with the original message.
			throw new ExpException("Impossibile leggere il file della palette: "+e.getMessage());
		}
	}

	/**
	 * @return le componenti rosse dei colori della palette.
	 */
	public byte[] GetRedsPalette() {
		byte abReds[] = new byte[m_aoColor.length];
		for (int i = 0; i < abReds.length; i++) {
			// Components above 127 become negative bytes; readers must treat them as unsigned.
			abReds[i] = (byte) m_aoColor[i].getRed();
		}
		return abReds;
	}

	/**
	 * @return le componenti verdi dei colori della palette.
	 */
	public byte[] GetGreensPalette() {
		byte abGreen[] = new byte[m_aoColor.length];
		for (int i = 0; i < abGreen.length; i++) {
			abGreen[i] = (byte) m_aoColor[i].getGreen();
		}
		return abGreen;
	}

	/**
	 * @return le componenti blu dei colori della palette.
	 */
	public byte[] GetBluesPalette() {
		byte abBlue[] = new byte[m_aoColor.length];
		for (int i = 0; i < abBlue.length; i++) {
			abBlue[i] = (byte) m_aoColor[i].getBlue();
		}
		return abBlue;
	}

	public int GetNumColors() {
		return m_aoColor.length;
	}

	public int GetNumLevels() {
		return m_bIsAutorangeGreyLevel ? 0 : m_afLevel.length;
	}

	public float GetLevelAt(int i) {
		// In automatic mode the index itself is returned as the level.
		return m_bIsAutorangeGreyLevel ? i : m_afLevel[i];
	}

	public String GetMeasureUnit() {
		return "UNK";
	}

	/**
	 * true se level è nella palette
	 */
	public boolean containsLevel(float level) {
		for (float f : m_afLevel) {
			// Exact float comparison; a level that differs only by rounding is not found.
			if (f == level) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Consente di completare la palette in modo che vi siano tutti i livelli compresi nel range fornito
	 * @param colorForNotFilled
	 * @param minLevel
	 * @param maxLevel
	 * @param step
	 * @throws ExpException se minLevel > maxLevel
	 */
	public void fillWithColor(Color colorForNotFilled, float minLevel,
			float maxLevel, float step) throws ExpException {
		if (minLevel > maxLevel) {
			throw new ExpException("Range non valido: " + minLevel + " - "
					+ maxLevel);
		}
		m_fMinValue = minLevel;
		m_fMaxValue = maxLevel;
		// Size is the number of steps plus one; for 0 to 10 with step 2 this is 6 levels.
		float[] afLevels = new float[(int) ((this.m_fMaxValue - this.m_fMinValue) / step) + 1];
		Color[] aoColors = new Color[afLevels.length];
		String[] asLabels = new String[afLevels.length];
		int iIndex = 0;
		int pos = 0;
		// Each level is computed from its index, so the loop fills exactly the allocated number
		// of levels.
		for (float fLevel = m_fMinValue; pos < afLevels.length; fLevel = m_fMinValue + pos * step) {
			afLevels[pos] = fLevel;
			if (this.containsLevel(fLevel)) {
				// Looks up the existing entry by its level before the arrays are replaced, so old
				// colors and labels are carried over.
				iIndex = GetPaletteIndex(fLevel);
				aoColors[pos] = m_aoColor[iIndex];
				asLabels[pos] = m_asLabel[iIndex];
			} else {
				aoColors[pos] = colorForNotFilled;
				asLabels[pos] = "";
			}
			pos++;
		}

		m_afLevel = afLevels;
		m_aoColor = aoColors;
		m_asLabel = asLabels;
	}

	/**
	 * Crea una palette 'di grigi'
	 * 
	 * @param levels
	 *            array dei livelli utilizzato
	 * @return la palette 'di grigi' che comprende i livelli forniti
	 */
	public static Palette CreateGrayLevelsPalette(byte[] levels) {
		return new Palette(levels);
	}

}
