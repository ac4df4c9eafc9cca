/*
 * Enumerates sensor kinds, each with a numeric class, a measurement unit and a one-letter type
 * code. FromString compares the code case-insensitively against each constant and returns UNKNOWN
 * when nothing matches, null included. The three-argument constructor takes the class, then the
 * unit, then the code.
 */
package Experience.Lib.Suppliers.Data;

  public enum SensorType {
    UNKNOWN(-1,"",""),PLUVIOMETRO(0,"mm","P"),IDROMETRO(1,"m","I");
    
    private String m_sType;
    private int m_iClass;
    private String m_sMeasure;
 
    public String getMeasure() {
      return m_sMeasure;
    }
    public String getTypeString() {
      return m_sType;
    }
    public int getSensorClass() {
      return m_iClass;
    }
    private SensorType(int iType, String sMeasure, String sType) {
      this.m_sType  = sType;
      this.m_iClass = iType;
      this.m_sMeasure = sMeasure;
    }
    private SensorType(int iClass) {
      this.m_iClass = iClass;
    }
    public static SensorType FromString(String sType) {
      for(SensorType eType:SensorType.values()){
        if(eType.m_sType.equalsIgnoreCase(sType)){
         return eType; 
        }
      }      
      return UNKNOWN;
    }
  };
