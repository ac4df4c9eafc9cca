/*
 * Custom tool styles, each carrying a fixed integer id that fromId maps back to its constant.
 */
package Experience.Lib.API.GUI.Commander.Map;

import Experience.Lib.Exceptions.ExpException;

public enum CustomToolStyle {
    
    SIMPLE(0),
    POINT(1),
    POLYLINE(2),
    POLYGON(3),
    CIRCLE(4),
    FEATURE_POINT(5);
    
    private int m_iId;

    public int getId() {
        return m_iId;
    }

    CustomToolStyle(int iId) {
        m_iId = iId;
    }
    
    /**
     * Linear scan over the six constants; an id with no match raises ExpException instead of
     * returning null.
     */
    public static CustomToolStyle fromId(int iId) throws ExpException{
        for (CustomToolStyle eStyle:values())
            if (eStyle.m_iId == iId)
                return eStyle;
        throw new ExpException("Stile di tool personalizzato sconosciuto: " + iId);
    }
}
