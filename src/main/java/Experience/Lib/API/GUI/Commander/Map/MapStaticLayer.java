/*
 * Describes a static map layer: a supplier string, a data string, an acetate flag and a
 * StaticLayerData holding name, description, colors, legend, marker and palette. Most accessors
 * pass straight through to that StaticLayerData. The layer serializes as a flag byte, the data
 * string, the supplier string and then the StaticLayerData bytes. FromSorgente and ToSorgente wrap
 * those same bytes in a CDataSection keyed by a fixed CGUID, so a layer can be stored in and read
 * back from a CSorgente.
 */
package Experience.Lib.API.GUI.Commander.Map;

import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Data.CSerializableTable;
import Experience.Data.IExpSerializable;
import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.CDataSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class MapStaticLayer implements IExpSerializable, Experience.Lib.Messages.Message.ISerializableForMessage {
	private boolean m_bAddToAcetate = false;
	
	private String m_sSupplier = new String ();
	private String m_sData = new String ();
	private StaticLayerData m_oData = new StaticLayerData();
	
	
	public String getData() {
		return m_sData;
	}
	public void setData(String m_data) {
		this.m_sData = m_data;
	}
	
	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		// The field order must match toByteBuffer: flag, data, supplier, then the nested data.
		// Only the nested read decides the returned value.
		m_bAddToAcetate = data.get() == 1;
		m_sData = ByteBufferManager.ReadStringFromByteBuffer(data);
		m_sSupplier = ByteBufferManager.ReadStringFromByteBuffer(data);
		return m_oData.fromByteBuffer(data);
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		// getSize gives the exact total: 1 flag byte, plus both encoded strings, plus the nested
		// data size.
		ByteBuffer oBuff = ByteBuffer.allocate(getSize());

		oBuff.put((byte) (m_bAddToAcetate ? 1 : 0));
		
		ByteBufferManager.WriteStringToByteBuffer(oBuff, m_sData);
		ByteBufferManager.WriteStringToByteBuffer(oBuff, m_sSupplier);
		
		ByteBuffer oDataBuffer = m_oData.toByteBuffer();
		// Rewound so that put copies the nested bytes from their start.
		oDataBuffer.rewind();
		oBuff.put(oDataBuffer);

		return oBuff;
	}
	@Override
	public int getSize()
	{
		int iSz =  ByteBufferManager.GetStringSize(m_sData) + ByteBufferManager.GetStringSize(m_sSupplier);
		return 1 + iSz + m_oData.getSize();
	}
	
	
	
//****************** FEATURELAYERDATA.FUNCTION ********************************************
public String getSupplier() {
		return m_sSupplier;
	}
	public void setSupplier(String supplier) {
		this.m_sSupplier = supplier;
	}
	public String getDescr() {
		return m_oData.getDescr();
	}
	public ColorData GetFillColor() {
		return m_oData.GetFillColor();
	}
	public String getLegend() {
		return m_oData.getLegend();
	}
	public ColorData GetLineColor() {
		return m_oData.GetLineColor();
	}
	public String getName() {
		return m_oData.getName();
	}
	public ColorData GetPaletteColorAt(int i) throws ExpException {
		return m_oData.GetPaletteColorAt(i);
	}
	public String getPaletteFieldName() {
		return m_oData.getPaletteFieldName();
	}
	public int GetPaletteSize() {
		return m_oData.GetPaletteSize();
	}
	public Object GetPaletteValueAt(int i) throws ExpException {
		return m_oData.GetPaletteValueAt(i);
	}
	public MarkerSymbolType getMarkerSymbol() {
		return m_oData.getMarkerSymbol();
	}
	public boolean HasFillColorDefined() {
		return m_oData.HasFillColorDefined();
	}
	
	/**
	 * The hash covers only the nested layer data, so the two strings and the acetate flag do not
	 * change it.
	 */
	@Override
	public int hashCode() {
		return m_oData.hashCode();
	}
	public boolean HasLineColorDefined() {
		return m_oData.HasLineColorDefined();
	}
	public boolean HasPalette() {
		return m_oData.HasPalette();
	}
	public void setDescr(String descr) {
		m_oData.setDescr(descr);
	}
	public void SetFillColor(ColorData fillColor) {
		m_oData.SetFillColor(fillColor);
	}
	public void setLegend(String legend) {
		m_oData.setLegend(legend);
	}
	public void SetLineColor(ColorData lineColor) {
		m_oData.SetLineColor(lineColor);
	}
	public void setMarkerSymbol(MarkerSymbolType markerSymbol) {
		m_oData.setMarkerSymbol(markerSymbol);
	}
	public void setName(String name) {
		m_oData.setName(name);
	}
	public void setAddToAcetate(boolean bToAcetate){
		m_bAddToAcetate = bToAcetate;
	}
	public void setPalette(String[] aoValue, ColorData[] aoColor, String sFieldName) {
		m_oData.setPalette(aoValue, aoColor, sFieldName);
	}	
	public void setPalette(String[] aoValue, ColorData[] aoColor, int [] aiFillStyle, String sFieldName) {
		m_oData.setPalette(aoValue, aoColor, aiFillStyle, sFieldName);
	}	
	
	public StaticLayerData GetFeatureLayerData()
	{
		return m_oData;
	}	
	public boolean AddToAcetate() {
		return m_bAddToAcetate;
	}

	/**
	 * Takes the next section under CGUID(1,1) and decodes its bytes. The boolean result of
	 * fromByteBuffer is ignored, so only a thrown exception signals failure.
	 */
	public void FromSorgente(CSorgente oSorgente) throws ExpException
	{
		CDataSection oDataSection = oSorgente.NextDataSection(new CGUID(1L,1L));
		byte[] abBuffer = oDataSection.GetBuffer();

		ByteBuffer oBuffer = ByteBuffer.wrap(abBuffer);

		fromByteBuffer(oBuffer);
	}

	/**
	 * Adds nothing to the table.
	 */
	public void GetTable(CSerializableTable oTable)
	{

	}

	/**
	 * The buffer is allocated at exactly getSize bytes, so its backing array holds exactly the
	 * encoded layer. It uses the same CGUID(1,1) that FromSorgente reads.
	 */
	public void ToSorgente(CSorgente oSorgente) throws ExpException
	{
		CDataSection oDataSection = new CDataSection(new CGUID(1L,1L));
		ByteBuffer oBuffer = toByteBuffer();

		oDataSection.AddBytesToBuffer(oBuffer.array());

		oSorgente.AddSection(oDataSection);
	}
}
