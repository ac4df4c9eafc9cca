/*
 * Fixed CGUID identifiers for the seven graph data types: all share the first part 1 and are
 * numbered 0 to 6 in the second. Changing a value changes the identifier those types are known by.
 */
package Experience.Lib.API.GUI.Commander.Graph;

import Experience.Corba.StructuresDefinition.CGUID;

public class GraphDataSectionCodes
{
	public static final CGUID CGUID_SerAxis              	= new CGUID(1L, 0L);
	public static final CGUID CGUID_SerDataserie        	= new CGUID(1L, 1L);
	public static final CGUID CGUID_SerExtDataserie         = new CGUID(1L, 2L);
	public static final CGUID CGUID_SerHistogramDataserie   = new CGUID(1L, 3L);
	public static final CGUID CGUID_SerIntegralDataserie    = new CGUID(1L, 4L);
	public static final CGUID CGUID_SerPointDataserie       = new CGUID(1L, 5L);
	public static final CGUID CGUID_SerDataserieValue     	= new CGUID(1L, 6L);
	
}
