/*
 * Reads static layer entries under the "StaticLayers" key and keeps, for each entry, a legend, a
 * source, and an optional fill colour, line colour and marker symbol. KeyProcessed appends to all
 * five lists for every key and stores null when an optional attribute is absent. This keeps an
 * index from GetIndexFor pointing at the same entry in each list. Each lookup by name resolves the
 * index first, then delegates to the matching At method, which range-checks the index against its
 * own list.
 */
package Experience.Lib.Suppliers.Data;

import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.API.GUI.Commander.Map.MarkerSymbolType;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.Exceptions.ExpException;

import java.util.Vector;

public class StaticDataSupplierHandler extends DataSupplierHandler implements IStaticDataSupplierHandler {
  private Vector<String> m_vsLegend = new Vector<String>();
  private Vector<String> m_vsSource = new Vector<String>();
  private Vector<String> m_asFillColor = new Vector<String>();
  private Vector<String> m_asLineColor = new Vector<String>();
  private Vector<String> m_asMarkerSymbol = new Vector<String>();
  
  public StaticDataSupplierHandler() throws ExpException{
    ReadFromKey("StaticLayers");
  }
  
  public String GetLegendAt(int i) throws ExpException {
    if( i<0 || i >= m_vsLegend.size()){
      throw new ExpException("Indice non valido: " + i);
    }
    return m_vsLegend.elementAt(i);
  }
  public String GetLegendFor(String sName) throws ExpException {
    return GetLegendAt(GetIndexFor(sName));
  }
  public String GetSourceAt(int i) throws ExpException {
    if( i<0 || i >= m_vsSource.size()){
      throw new ExpException("Indice non valido: " + i);
    }
    return m_vsSource.elementAt(i);
  }
  public String GetSourceFor(String sName) throws ExpException {
    return GetSourceAt(GetIndexFor(sName));
  }
  /**
   * Builds a new ColorData from the stored string on each call; an entry without a fill colour
   * returns null instead of throwing.
   */
  public ColorData GetFillColorAt(int i) throws ExpException {
    if( i<0 || i >= m_asFillColor.size()){
      throw new ExpException("Indice non valido: " + i);
    }
    if(m_asFillColor.elementAt(i) != null){
      return new ColorData(m_asFillColor.elementAt(i));
    }
    return null;
  }
  public ColorData GetFillColorFor(String sName) throws ExpException {
    return GetFillColorAt(GetIndexFor(sName));
  }
  /**
   * Same scheme as the fill colour: an absent line colour yields null.
   */
  public ColorData GetLineColorAt(int i) throws ExpException {
    if( i<0 || i >= m_asLineColor.size()){
      throw new ExpException("Indice non valido: " + i);
    }
    if(m_asLineColor.elementAt(i) != null){
      return new ColorData(m_asLineColor.elementAt(i));
    }
    return null;
  }
  public ColorData GetLineColorFor(String sName) throws ExpException {
    return GetLineColorAt(GetIndexFor(sName));
  }
  
  /**
   * MarkerSymbolType.valueOf needs the stored text to match a constant name exactly, case
   * included; any other text makes it throw IllegalArgumentException.
   */
  public MarkerSymbolType GetMarkerSymbolAt(int i)throws ExpException {
    if( i<0 || i >= m_asMarkerSymbol.size()){
      throw new ExpException("Indice non valido: " + i);
    }
    if(m_asMarkerSymbol.elementAt(i) != null){
      return MarkerSymbolType.valueOf(m_asMarkerSymbol.elementAt(i));
    }
    return null;
  }
  public MarkerSymbolType GetMarkerSymbolFor(String sName)throws ExpException {
    return GetMarkerSymbolAt(GetIndexFor(sName));
  }
  
  protected void InitRead(){
    m_vsLegend.removeAllElements();
    m_vsSource.removeAllElements();
  }
  
  /**
   * Legend and Source are always read, while the three optional attributes are checked with
   * ExistAttribute first.
   */
  protected void KeyProcessed(CRegistryKey oKey) throws ExpException {
    String sLegend = ReadAttribute(oKey,"Legend");
    String sSource = ReadAttribute(oKey,"Source");
    m_vsLegend.add(sLegend);
    m_vsSource.add(sSource);
    
    if(ExistAttribute(oKey,"FillColor")){
      m_asFillColor.add(ReadAttribute(oKey,"FillColor"));
    }else{
      m_asFillColor.add(null);
    }
    
    if(ExistAttribute(oKey,"LineColor")){
      m_asLineColor.add(ReadAttribute(oKey,"LineColor"));
    }else{
      m_asLineColor.add(null);
    }
    if(ExistAttribute(oKey,"MarkerSymbol")){
      m_asMarkerSymbol.add(ReadAttribute(oKey,"MarkerSymbol"));
    }else{
      m_asMarkerSymbol.add(null);
    }
  }
}
