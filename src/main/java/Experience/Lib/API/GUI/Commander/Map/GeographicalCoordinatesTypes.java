/*
 * Coordinate systems, each with a short name, a description and a numeric system id; fromName
 * turns a stored name back into its constant.
 */
package Experience.Lib.API.GUI.Commander.Map;

import Experience.Lib.Exceptions.ExpException;

public enum GeographicalCoordinatesTypes {
    
    LatLon("LatLon", "Proiezione Lat/Lon", 4326),
    Mercator("Mercator", "Proiezione Mercatore", 23032),
    Polar("Polar", "Proiezione Coordinate Polari", 102017);
    
    private String m_name, m_descr;
    private int m_iSystemId;

    public String getName() {
        return m_name;
    }
    
    GeographicalCoordinatesTypes(String name, String descr, int iSystemId) {
        m_name = name;
        m_descr = descr;
        m_iSystemId = iSystemId;
    }


    /**
     * Exact, case-sensitive match on the short name, so "latlon" or null fails with ExpException
     * rather than returning null.
     */
    public static GeographicalCoordinatesTypes fromName(String name) throws ExpException{
        for (GeographicalCoordinatesTypes eType:values()) {
            if (eType.getName().equals(name))
                return eType;
        }
        throw new ExpException("Identificativo del sistema di coordinate sconosciuto: " + name);   
    }

    /**
     * @return the m_descr
     */
    public String getDescr() {
        return m_descr;
    }
    
     /**
      * Returns the third constructor argument, for example 4326 for LatLon.
      */
     public int GetCoordinateSystemID() {
        return m_iSystemId;
    }
    
}
