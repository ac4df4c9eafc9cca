/*
 * Maps a type name read from a source to a new, empty data element of the matching class, with
 * empty name and reference value, for the caller to fill.
 */
package Experience.Data;

import Experience.Data.Sensors.CSensorDataMap;

public class CDataElementFactory {
	
	public static CDataElement GetDataElementObjectFromType (String sType){
		
		if (sType.equals("serie")){
			CSerie oCSerie = new CSerie("","");
			return oCSerie;
		}
		
		if (sType.equals("byte_matrix")){
			CByteMatrix oCByteMatrix = new CByteMatrix("","");
			return oCByteMatrix;
		}
		
		if (sType.equals("int_matrix")){
			CIntMatrix oCIntMatrix = new CIntMatrix("","");
			return oCIntMatrix;
		}
		
		if (sType.equals("float_matrix")){
			CFloatMatrix oCFloatMatrix = new CFloatMatrix("","");
			return oCFloatMatrix;
		}
		
		if (sType.equals("mappa")){
			CSensorDataMap oCSensorDataMap = new CSensorDataMap("","");
			return oCSensorDataMap;
		}
		
		// Unrecognized type names give null; a null name throws NullPointerException at the first
		// equals.
		return null;
	}
}
