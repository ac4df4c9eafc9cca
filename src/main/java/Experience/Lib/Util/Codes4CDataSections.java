/*
 * Fixed CGUID codes that tag serialized data sections. A writer creates a CDataSection with its
 * code, and the reader asks NextDataSection for the same code, so each value must stay unchanged
 * for stored or transmitted data to be read back. Each constant is built once from two ints.
 * InvalidData is the only code whose first part is not 0.
 */
package Experience.Lib.Util;

import Experience.Corba.StructuresDefinition.CGUID;

public class Codes4CDataSections {

	/**
	 * Built from (-1,-1), unlike every other code here, which makes it distinct from all of them.
	 */
	public static final CGUID CGUID_InvalidData = new CGUID(-1,-1);
	public static final CGUID CGUID_CLogData = new CGUID(0,0x00000001);
	public static final CGUID CGUID_CDate = new CGUID(0,0x00000002);
	public static final CGUID CGUID_CProcInfoTable = new CGUID(0,0x00000003);
	public static final CGUID CGUID_CByteMatrix = new CGUID(0,0x00000004);
	public static final CGUID CGUID_CIntMatrix = new CGUID(0,0x00000005);
	public static final CGUID CGUID_CFloatMatrix = new CGUID(0,0x00000006);
	public static final CGUID CGUID_CSerie = new CGUID(0,0x00000007);
	public static final CGUID CGUID_MeteoModel = new CGUID(0,0x00000008);
	public static final CGUID CGUID_CSensorData = new CGUID(0,0x00000009);
	public static final CGUID CGUID_CSensorDataMap = new CGUID(0,0x0000000A);
	public static final CGUID CGUID_CDataIndex = new CGUID(0,0x0000000B);
	public static final CGUID CGUID_CApplicationView = new CGUID(0,0x0000000C);
	public static final CGUID CGUID_CCanvasCapabilities = new CGUID(0,0x0000000D);
	public static final CGUID CGUID_CSystemLayer = new CGUID(0,0x0000000E);
	public static final CGUID CGUID_IntSerializable = new CGUID(0,0x0000000F);
	public static final CGUID CGUID_CArcData = new CGUID(0,0x00000010);
	public static final CGUID CGUID_CExpImageData = new CGUID(0,0x00000011);
	public static final CGUID CGUID_CExpImageDraw = new CGUID(0,0x00000012);
	public static final CGUID CGUID_CIntArray = new CGUID(0,0x00000013);
	public static final CGUID CGUID_CItemSelecteddata = new CGUID(0,0x00000014);
	public static final CGUID CGUID_LayerSerializable = new CGUID(0,0x00000015);
	public static final CGUID CGUID_LayerArraySerializable = new CGUID(0,0x00000016);
	public static final CGUID CGUID_CFileSerializable = new CGUID(0,0x00000017);
	/**
	 * The numbering skips from 0x17 to 0x32, and later codes continue from 0x32.
	 */
	public static final CGUID CGUID_VectorSerializable = new CGUID(0,0x00000032);
	public static final CGUID CGUID_FloatSerializable = new CGUID(0,0x00000033);
	public static final CGUID CGUID_LongSerializable = new CGUID(0,0x00000034);
	public static final CGUID CGUID_DoubleSerializable = new CGUID(0,0x00000035);
	public static final CGUID CGUID_ExpApplicationRef = new CGUID(0,0x00000036);
	public static final CGUID CGUID_ExppanelExtendedCmd = new CGUID(0,0x00000035);
	public static final CGUID CGUID_ClipboardObjectData = new CGUID(0,0x0000003C);
	public static final CGUID CGUID_ClipboardObjectImage = new CGUID(0,0x0000003D);
	public static final CGUID CGUID_SerImage = new CGUID(0,0x0000003E);
	public static final CGUID CGUID_StringSerializable = new CGUID(0,0x0000003F);

	public static final CGUID CGUID_StationlibRecordSerializable = new CGUID(0,0x00000040);
	/**
	 * TimeSeriesRecord uses this code for both its header section and its blob section.
	 */
	public static final CGUID CGUID_TimeseriesRecordSerializable = new CGUID(0,0x00000041);
	public static final CGUID CGUID_StationlibNewRecordSerializable = new CGUID(0,0x00000042);
	
		
}
