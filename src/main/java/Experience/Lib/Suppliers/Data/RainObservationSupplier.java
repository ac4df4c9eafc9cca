/*
 * Serves observed rainfall maps to the map layer framework. The catalogue offers one variable, one
 * 100% probability, and cumulation periods of 1 to 120 hours as levels. The time line runs hourly
 * up to a current time fixed at construction. GetMapData turns the layer's date and level into a
 * time window and fills a 200 by 200 MapData through the native NIRains reader.
 */
package Experience.Lib.Suppliers.Data;

import Experience.Data.ExpDate;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.API.GUI.Commander.Map.MapDynamicLayer;
import Experience.Lib.AppManCommander;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;
import Experience.NativeInterfaces.Rains.NIRains;

import java.util.Vector;

public class RainObservationSupplier implements IMapDataSupplier {
  private static final int[] AI_HOURS = new int[] {3,6,12,24,48,72,96,120};
  public static final float[] AI_CUMULATE_HOURS = new float[] {1,3,6,12,24,48,72,96,120};
  private ExpDate m_oNow;
 
  /**
   * Uses the application's system time, falling back to the local clock if that lookup fails; all
   * reference dates and time line steps are whole-hour offsets from this minute-zeroed value.
   */
  public RainObservationSupplier() {
    try { 
      m_oNow = AppManCommander.GetCurrentSystemTime();
    } catch (ExpException e) {
      m_oNow = ExpDate.Now();
      e.printStackTrace();
    }
    m_oNow.SetMinutesZero();  
  }
  
  /**
   * Both arguments are ignored: after the last-hour entry, each AI_HOURS value gives m_oNow minus
   * that many hours in seconds, so 24 gives m_oNow minus 86400.
   */
  @Override
  public Vector<DescriptiveObject<ExpDate>> GetReferenceDateFor(String type,ExpDate oNow) throws ExpException {
    Vector<DescriptiveObject<ExpDate>> aoRet = new Vector<DescriptiveObject<ExpDate>>();
    aoRet.add(new DescriptiveObject<ExpDate>("Ultima Ora",new ExpDate(m_oNow.GetTime()-3600)));
    for(int iHour:AI_HOURS) {
     aoRet.add(new DescriptiveObject<ExpDate>("Ultime " + iHour + " Ore",new ExpDate(m_oNow.GetTime() - iHour*3600)));
    }
    return aoRet;
  }

  @Override
  public Vector<DescriptiveObject<String>> GetVariablesFor(String name,ExpDate date) {
    Vector<DescriptiveObject<String>> aoVariables = new Vector<DescriptiveObject<String>>();
    aoVariables.addElement(new DescriptiveObject<String>("Pioggia", "DPP"));
    
    return aoVariables;
  }

  public Vector<DescriptiveObject<Float>> GetProbabilitiesFor(String name,ExpDate date, String variable) {
    Vector<DescriptiveObject<Float>> aoProb = new Vector<DescriptiveObject<Float>>();
    aoProb.addElement(new DescriptiveObject<Float>("100%",100f));
    return aoProb;
  }

  public Vector<DescriptiveObject<Float>> GetLevelsFor(String name,ExpDate date, String variable, float probability) {
    Vector<DescriptiveObject<Float>> aoLevels = new Vector<DescriptiveObject<Float>>();
    for(float h:AI_CUMULATE_HOURS) {
     aoLevels.addElement(new DescriptiveObject<Float>("Cumulata " + h + " h",h));
    }
    return aoLevels;
  }

  /**
   * Emits one date per hour from date up to and including m_oNow: a start three hours earlier
   * yields four entries, and a start after m_oNow yields an empty list.
   */
  public Vector<ExpDate> GetTimeLineFor(String name,ExpDate date, String variable, float probability, float level) {
    Vector<ExpDate> aoRet = new Vector<ExpDate>();
    
    ExpDate oDate = new ExpDate(date);
    while(oDate.compareTo(m_oNow)<=0) {
      aoRet.addElement(new ExpDate(oDate));
      O.log("Elemnto della Timeline: " + oDate);
      oDate.AddSeconds(3600);
    }
    return aoRet;
  }
  
  /**
   * Returns false when InitPiogge or LeggiPiogge reports -1.
   */
  private boolean GetRainMap(ExpDate dt1,ExpDate dt2,GeoWindow oGeoWin,MapData oData){
    NIRains oNIRains = new NIRains();
    // coordinates in ten-thousandths of a degree
    int iLonW  = (int)(oGeoWin.getLongitudeLeft()*10000.0F);
    int iLatS = (int)(oGeoWin.getLatitudeBottom()*10000.0F);
    int iLonE =(int)(oGeoWin.getLongitudeRight()*10000.0F);
    int iLatN = (int)(oGeoWin.getLatitudeTop()*10000.0F);
    
    int iRes = oNIRains.InitPiogge(iLatS,iLonW,iLatN,iLonE);
    if(iRes!= -1){
     // Steps come from the requested grid size by integer division, and the dimensions are then
     // recomputed from the steps, so the grid can differ from the request: a span of 158671 over
     // 200 columns gives a step of 793 and 158671/793 = 200 columns.
     int stepLon = (iLonE - iLonW)/oData.getDimX();
     int stepLat = (iLatN - iLatS)/oData.getDimY(); 
     
     int iDimX = (iLonE-iLonW)/stepLon; 
     int iDimY = (iLatN-iLatS)/stepLat;
     // Must precede getBuff, which then allocates exactly iDimX*iDimY cells, the count also passed
     // to the native reader.
     oData.SetDimension(iDimX, iDimY);
     
     float raingauge = 0F;
     
     String date1 = dt1.GetString();
     String date2 = dt2.GetString();
     
     int iRetLeggi = oNIRains.LeggiPiogge(date1,date2,2400,stepLon,stepLat,raingauge,oData.getBuff(),new int[] {oData.getDim()});
     if(iRetLeggi != -1){
      return true;
     }
    }
    return false;
  }

  @Override 
  public MapData GetMapData(MapDynamicLayer oLayer) {
    // The native read uses this fixed window, while the layer is assigned a separate fixed window
    // for display.
    GeoWindow oWin = new GeoWindow(2.7177f,36.5635f,18.5848f,48.1417f);
    oLayer.setGeoWin(new GeoWindow(3.4177f,36.0635f,18.7848f,48.1417f));
    oLayer.setPaletteId("Rain");
    oLayer.setAllowedShowingMode(IMapDataDescriptor.ShowMode.Filled);
    
    MapData oMap = new MapData(200,200);
    ExpDate oNow;
    oNow = oLayer.getRealDate();
    if(oNow == null){
      oNow = oLayer.getDtRef();
    }
    ExpDate oDt2 = new ExpDate(oNow.GetTime());
    // The level must equal a listed period exactly; the window then ends at oNow and starts level
    // hours earlier, so level 6 starts 21600 seconds before. Any other level, or a failed read,
    // returns null.
    for(float h:AI_CUMULATE_HOURS) {
      if(oLayer.getLevel() == h){
        oDt2.AddSeconds(((int)(-oLayer.getLevel()*3600)));
        if(GetRainMap(oDt2,oNow,oWin,oMap)){
          return oMap;
        }
        break;
      }
    }
    return null;
  }

  @Override
  public IMapDataDescriptor.ShowMode GetShowMode(String name, String variable) {
    return IMapDataDescriptor.ShowMode.Filled;
  }
  
  @Override
  public String GetPaletteId(String sName, String sVariable) {
    return "Rain";
  }
}
