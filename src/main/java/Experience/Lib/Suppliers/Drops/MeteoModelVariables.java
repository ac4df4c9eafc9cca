/*
 * Pairs each variable constant with an integer id and a short code returned by getString. Codes
 * repeat across constants: "P" serves AVN_P, LAMBO_P, LOCMOD_P, MOSAM_P and MOSCIMA_P, "T" serves
 * AVN_T, LAMBO_T, LOCMOD_T and LEPS_S_T, and "IR" serves MET7_IR and MSG_IR. The code alone
 * therefore cannot identify a constant, so look one up by id or by the constant itself.
 */
package Experience.Lib.Suppliers.Drops;

public enum MeteoModelVariables
{
	/**
	 * Ids run from 0 to 66 in declaration order with no gaps, so getId equals ordinal() for every
	 * constant.
	 */
	MET7_IR( 0, "IR" ),
	MET7_WV( 1, "WV" ),
	MET7_VI( 2, "VI" ),
	MSG_IR( 3, "IR" ),
	AVN_P( 4, "P" ),
	AVN_RH( 5, "RH" ),
	AVN_SLP( 6, "SLP" ),
	AVN_T( 7, "T" ),
	AVN_TS( 8, "TS" ),
	AVN_Z( 9, "Z" ),
	LAMBO_LSS( 10, "LSS" ),
	LAMBO_P( 11, "P" ),
	LAMBO_RH( 12, "RH" ),
	LAMBO_SLP( 13, "SLP" ),
	LAMBO_T( 14, "T" ),
	LAMBO_Z( 15, "Z" ),
	LOCMOD_ALB( 16, "ALB" ),
	LOCMOD_LSS( 17, "LSS" ),
	LOCMOD_P( 18, "P" ),
	LOCMOD_RH( 19, "RH" ),
	LOCMOD_SLP( 20, "SLP" ),
	LOCMOD_SRH( 21, "SRH" ),
	LOCMOD_T( 22, "T" ),
	LOCMOD_TCC( 23, "TCC" ),
	LOCMOD_Z( 24, "Z" ),
	LEPS_S_TP1D( 25, "TP1D" ),
	LEPS_S_Z( 26, "Z" ),
	LEPS_S_T( 27, "T" ),
	LEPS_P_CAPE( 28, "CAPE" ),
	LEPS_P_SN1D( 29, "SN1D" ),
	LEPS_P_SHOW( 30, "SHOW" ),
	LEPS_P_TMIN( 31, "TMIN" ),
	LEPS_P_TP1D( 32, "TP1D" ),
	LEPS_P_TP3D( 33, "TP3D" ),
	LEPS_P_UV( 34, "UV" ),
	DPP( 35, "DPP" ),
	FIRE_INT( 36, "INT" ),
	FIRE_IRP( 37, "IRP" ),
	FIRE_TEM( 38, "TEM" ),
	FIRE_UMB( 39, "UMB" ),
	FIRE_VEL( 40, "VEL" ),
	FIRE_VMA( 41, "VMA" ),
	FIRE_WIN( 42, "WIN" ),
	SOGLIELKM_ALTA( 43, "ALTA" ),
	SOGLIELKM_MEDIA( 44, "MEDIA" ),
	SOGLIELKM_BASSA( 45, "BASSA" ),
	MOSAM_P( 46, "P" ),
	MOSCIMA_P( 47, "P" ),
	SETTEPANI_P_ODE_0001( 48, "P_ODE_0001" ),
	SETTEPANI_P_OZE_0001( 49, "P_OZE_0001" ),
	SETTEPANI_P_PVE_0001( 50, "P_PVE_0001" ),
	SETTEPANI_P_RFE_0001( 51, "P_RFE_0001" ),
	SETTEPANI_S_PZE_0001( 52, "S_PZE_0001" ),
	SETTEPANI_CLEAN_P_ODE_0002( 53, "P_ODE_000" ),
	SETTEPANI_CLEAN_P_OZE_0002( 54, "P_OZE_0002" ),
	SETTEPANI_CLEAN_P_PVE_0002( 55, "P_PVE_0002" ),
	SETTEPANI_CLEAN_P_RFE_0002( 56, "P_RFE_0002" ),
	SETTEPANI_CLEAN_S_PZE_0002( 57, "S_PZE_0002" ),
	CROCE_RR_0998( 58, "RR_0998" ),
	GATTATICO_RR_0999( 59, "RR_0999" ),
	CAPOFIUME_RR_0144( 60, "RR_0144" ),
	GFS_APCP( 61, "APCP" ),
	GFS_RH( 62, "RH" ),
	GFS_PRMSL( 63, "PRMS" ),
	GFS_TMP( 64, "TMP" ),
	GFS_TMPSFC( 65, "TMPSFC" ),
	GFS_HGT( 66, "HGT" );
	
	
	private int m_id;
	private String m_Variable;
	
	MeteoModelVariables( int id, String nVariable )
	{
		m_id = id;
		m_Variable = nVariable;
	}
	
	public int getId()
	{
		return m_id;
	}
	
	public String getString()
	{
		return m_Variable;
	}
}
