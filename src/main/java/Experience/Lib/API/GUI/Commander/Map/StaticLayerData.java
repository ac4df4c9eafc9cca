/*
 * Holds how a static map layer looks and serializes it: its name, description and legend, an
 * optional palette, optional line and fill colors, a marker symbol and a transparency. The bytes
 * are four strings, an int palette count, then the palette levels when present, then flagged line
 * and fill colors, the marker ordinal and a float. toByteBuffer allocates getSize bytes and writes
 * in the order fromByteBuffer reads.
 */
package Experience.Lib.API.GUI.Commander.Map;

import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class StaticLayerData implements ISerializableForMessage {

	private String m_sName = new String();
	private String m_sDescr = new String();
	/**
	 * The three palette arrays are parallel: index i holds one level's color, value string and
	 * FillStyles ordinal.
	 */
	private ColorData []m_aoPaletteColor;
	private int[] m_aiPaletteFillStyle;
	private String []m_asPaletteValue;
	
	private ColorData m_oFillColor = null;
	private ColorData m_oLineColor = null;
	private MarkerSymbolType m_eMarkerSymbol = MarkerSymbolType.CIRCLE;
	private String m_sLegend = new String();
	private String m_sPaletteFieldName = null;
	private float m_fTransparency = 1.0f;


	/**
	 * Reads one flag byte. Only the value 1 means a ColorData follows and is parsed; any other
	 * value gives null and consumes nothing more.
	 */
	private ColorData GetColorFromBuffer(ByteBuffer data) throws ExpException {
		ColorData oColor = null;
		if (data.get() == 1) {
			oColor = new ColorData();
			oColor.fromByteBuffer(data);			
		}
		return oColor;
	}

	/**
	 * Writes the object's own bytes, rewound so they are copied whole, or a single 0 byte for
	 * null. It adds no presence flag, so callers write one first wherever the reader expects it.
	 */
	private void PutDataToBuffer(ByteBuffer oBuff, ISerializableForMessage oData) throws ExpException {
		if (oData != null) {
			ByteBuffer oTmpBuffer = oData.toByteBuffer();
			oTmpBuffer.rewind();
			oBuff.put(oTmpBuffer);						
		} else {
			oBuff.put((byte)0);
		}
	}

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
	
		m_sName = ByteBufferManager.ReadStringFromByteBuffer(data); 
		m_sDescr = ByteBufferManager.ReadStringFromByteBuffer(data); 
		m_sLegend = ByteBufferManager.ReadStringFromByteBuffer(data);
		m_sPaletteFieldName = ByteBufferManager.ReadStringFromByteBuffer(data);
		int iNLevels = data.getInt();
	  
		// A zero count or a null field name means no palette: the name is cleared and neither a
		// class name nor any levels are read, so reading moves straight on to the colors.
		if (iNLevels == 0 || m_sPaletteFieldName == null) {
			m_sPaletteFieldName = null;
		} else {
			String sValueClass = ByteBufferManager.ReadStringFromByteBuffer(data);

			// Each level takes at least its 4-byte fill style, so with 40 bytes left a count of 11
			// is rejected.
			if (iNLevels < 0 || iNLevels > data.remaining() / 4)
				throw new ExpException("Numero di livelli della palette non valido: " + iNLevels);

			try {
				//
				// verifica che la classe dei valori esista
				//
				Class c = Class.forName(sValueClass);

				m_aoPaletteColor = new ColorData[iNLevels];
				m_asPaletteValue = new String[iNLevels];
				m_aiPaletteFillStyle = new int[iNLevels];

				for (int i = 0; i < iNLevels; i++) {
					// Palette colors carry no presence flag, unlike the line and fill colors, so
					// each level starts directly with ColorData bytes.
					m_aoPaletteColor[i] = new ColorData();
					m_aoPaletteColor[i].fromByteBuffer(data);

					m_asPaletteValue[i] = ByteBufferManager.ReadStringFromByteBuffer(data);
					m_aiPaletteFillStyle[i] = data.getInt();
				}
			} catch (Exception e) {
				throw new ExpException("Impossibile istanziare " + sValueClass);
			}
		} 
	
		m_oLineColor = GetColorFromBuffer(data);
		m_oFillColor = GetColorFromBuffer(data);
		// The marker is stored by ordinal, so reordering MarkerSymbolType changes what stored data
		// means; an int outside its range throws ArrayIndexOutOfBoundsException.
		m_eMarkerSymbol = MarkerSymbolType.values()[data.getInt()];
		m_fTransparency = data.getFloat();
		return true;
	}

	@Override
	public int getSize() {
		//
		// nome, descrizione e legenda
		//
		int iSz = ByteBufferManager.GetStringSize(m_sName) + ByteBufferManager.GetStringSize(m_sDescr) + ByteBufferManager.GetStringSize(m_sLegend) + ByteBufferManager.GetStringSize(m_sPaletteFieldName);

		//
		// int lunghezza palette
		//
		iSz += 4;
	
		// Palette bytes are counted only when HasPalette finds the field name and all three arrays
		// set.
		if (HasPalette()) {
			//
			// nome della classe dei valori della palette
			//
			iSz += ByteBufferManager.GetStringSize(m_asPaletteValue[0].getClass().getName());

			//
			// dati della palette
			//
			for (ColorData oColor : m_aoPaletteColor)		
				iSz += oColor.getSize() + 4;

			for (String s : m_asPaletteValue)		
				iSz += ByteBufferManager.GetStringSize(s);

		}

		//
		// colori riga e riempimento
		//
		iSz += 1 + (HasLineColorDefined() && (m_oLineColor != null) ? m_oLineColor.getSize() : 0) +
				1 + (HasFillColorDefined() && (m_oFillColor != null) ? m_oFillColor.getSize() : 0);
		
		//
		// symbol
		//
		iSz += 4;		
		
		//
		// opacita'
		//
		iSz += 4;		
	
		return iSz;
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException {
		ByteBuffer oBuff = ByteBuffer.allocate(getSize());

		//
		// nome, descrizione e legenda
		//
		ByteBufferManager.WriteStringToByteBuffer(oBuff, m_sName);
		ByteBufferManager.WriteStringToByteBuffer(oBuff, m_sDescr);
		ByteBufferManager.WriteStringToByteBuffer(oBuff, m_sLegend);
		ByteBufferManager.WriteStringToByteBuffer(oBuff, m_sPaletteFieldName);

		// Chosen by the field name alone. The count comes from the color array, and each index is
		// also read from the value and style arrays, so all three must be at least that long.
		if (m_sPaletteFieldName != null) {
			//
			// scrivo lunghezza palette
			//
			oBuff.putInt(m_aoPaletteColor.length);

			//
			// nome della classe dei valori della palette
			//
			ByteBufferManager.WriteStringToByteBuffer(oBuff, m_asPaletteValue[0].getClass().getName());

			//
			// dati della palette
			//
			for (int i = 0; i < m_aoPaletteColor.length; i++) {
				PutDataToBuffer(oBuff, m_aoPaletteColor[i]);
				ByteBufferManager.WriteStringToByteBuffer(oBuff, m_asPaletteValue[i]);
				oBuff.putInt(m_aiPaletteFillStyle[i]);
			}
		} else { 
			oBuff.putInt(0);	
		}
		//
		// colori riga e riempimento
		//
		oBuff.put((byte)(m_oLineColor != null ? 1 : 0));
		if (m_oLineColor != null)
			PutDataToBuffer(oBuff, m_oLineColor);

		oBuff.put((byte)(m_oFillColor != null ? 1 : 0));
		if (m_oFillColor != null)
			PutDataToBuffer(oBuff, m_oFillColor);

		//
		// symbol
		//
		oBuff.putInt(m_eMarkerSymbol.ordinal());
		
		//
		// opacita'
		//
		oBuff.putFloat(m_fTransparency);

		return oBuff;
	}

	public boolean HasFillColorDefined() {
		if (m_oFillColor != null)
			return true;
		return false;
	}

	public boolean HasLineColorDefined() {
		if (m_oLineColor != null)
			return true;
		return false;
	}

	public boolean HasPalette() {
		if (m_sPaletteFieldName != null && m_aoPaletteColor != null && m_asPaletteValue != null && m_aiPaletteFillStyle != null)
			return true;
		return false;
	}

	public String getDescr() {
		return m_sDescr;
	}

	public ColorData GetFillColor() {
		return m_oFillColor;
	}

	public String getLegend() {
		return m_sLegend;
	}

	public ColorData GetLineColor() {
		return m_oLineColor;
	}

	public String getName() {
		return m_sName;
	}
	
	public ColorData GetPaletteColorAt(int i) throws ExpException {
		if (m_aoPaletteColor == null || i < 0 || i >= m_aoPaletteColor.length)
			throw new ExpException("Colore non definito all'indice " + i);
		else
			return m_aoPaletteColor[i];
	}

	public void SetPaletteColorAt(int i, ColorData oColor) throws ExpException {
		if (m_aoPaletteColor == null || i < 0 || i >= m_aoPaletteColor.length)
			throw new ExpException("Colore non definito all'indice " + i);
		else 
			m_aoPaletteColor[i] = oColor;
	}

	public FillStyles GetFillStyleAt(int i) throws ExpException {
		// Bounds are checked against the color array. The stored int is matched to a FillStyles
		// ordinal, and both an out-of-range index and an int with no matching style throw.
		if (m_aoPaletteColor != null && i >= 0 && i < m_aoPaletteColor.length)
			for (FillStyles eStyle: FillStyles.values()) 
				if (eStyle.ordinal() == m_aiPaletteFillStyle[i])
					return eStyle;

		throw new ExpException("Stile di riempimento non definito all'indice " + i);
	}

	public String getPaletteFieldName() {
		return m_sPaletteFieldName;
	}

	public int GetPaletteSize() {
		if (m_aoPaletteColor != null)
			return m_aoPaletteColor.length;
		return 0;
	}
	
	public Object GetPaletteValueAt(int i) throws ExpException {
		if (m_asPaletteValue == null || i < 0 || i >= m_asPaletteValue.length)
			throw new ExpException("Valore non definito all'indice " + i);
		else 
			return m_asPaletteValue[i];
	}

	public MarkerSymbolType getMarkerSymbol() {
		return m_eMarkerSymbol;
	}

	public void setDescr(String descr) {
		m_sDescr = descr;
	}

	public void SetFillColor(ColorData fillColor) {
		m_oFillColor = fillColor;
	}

	public void setLegend(String legend) {
		m_sLegend = legend;
	}

	public void SetLineColor(ColorData lineColor) {
		m_oLineColor = lineColor;
	}

	public void setMarkerSymbol(MarkerSymbolType markerSymbol) {
		m_eMarkerSymbol = markerSymbol;
	}

	public void setName(String name) {
		m_sName = name;
	}

	/**
	 * Every level gets FillStyles.SOLID, with the style array sized from aoColor; the value and
	 * color arrays are stored as given, so the caller's later edits show here.
	 */
	public void setPalette(String aoValue[], ColorData aoColor[], String sFieldName) {
		//
		// tutti i rettangoli con uno stile solid
		//
		m_sPaletteFieldName = sFieldName;
		m_asPaletteValue = aoValue;
		m_aoPaletteColor = aoColor;
		m_aiPaletteFillStyle = new int[aoColor.length];
		for (int i = 0; i < m_aiPaletteFillStyle.length; ++i)
			m_aiPaletteFillStyle[i] = FillStyles.SOLID.ordinal();
	}
	
	/**
	 * Stores the three arrays as given, with no length check.
	 */
	public void setPalette(String aoValue[], ColorData aoColor[], int aiFillStyle[], String sFieldName) {
		m_sPaletteFieldName = sFieldName;
		m_asPaletteValue = aoValue;
		m_aoPaletteColor = aoColor;
		m_aiPaletteFillStyle = aiFillStyle;
	}

	public float getTransparency() {
		return m_fTransparency;
	}

	public void setTransparency(float transparency) {
		m_fTransparency = transparency;
	}
}
