/*
 * Static helpers over MovieExtremes, where all three fields at zero means empty. They merge,
 * reset, test and compare begin, end and step.
 */
package Experience.Lib;

import Experience.Corba.StructuresDefinition.MovieExtremes;

public class MovieExtremesTools {

	
	/**
	 * Widens oToUpdate to cover oExtremes, and a zero begin or end in the target counts as unset.
	 * The step keeps the smallest positive value, and a target step of -1 is always replaced. For
	 * example, (0,0,0) plus (100,200,5) gives (100,200,5); adding (50,150,10) then gives
	 * (50,200,5).
	 */
	public static void AddExtremes(MovieExtremes oExtremes, MovieExtremes oToUpdate ){
		if (IsEmpty(oExtremes))
			return;
		if (oExtremes.m_beginTime < oToUpdate.m_beginTime || oToUpdate.m_beginTime == 0)
			oToUpdate.m_beginTime = oExtremes.m_beginTime;
		if (oExtremes.m_endTime > oToUpdate.m_endTime || oToUpdate.m_endTime == 0)
			oToUpdate.m_endTime = oExtremes.m_endTime;
		if (oToUpdate.m_step == -1 || (oExtremes.m_step > 0 && (oExtremes.m_step < oToUpdate.m_step || oToUpdate.m_step == 0 )))
			oToUpdate.m_step = oExtremes.m_step;
	}
	
	public static void ResetExtremes(MovieExtremes o){
		o.m_beginTime = 0;
		o.m_endTime = 0;
		o.m_step = 0;
	}
	
	public static boolean IsEmpty(MovieExtremes o){
		if (o.m_beginTime == 0 && o.m_endTime == 0 && o.m_step == 0 )
			return true;
		return false;
	}
	
	public static boolean AreEquals(MovieExtremes o1, MovieExtremes o2){
		if (o1.m_beginTime == o2.m_beginTime && 
		o1.m_endTime == o2.m_endTime &&
		o1.m_step == o2.m_step )
			return true;
		return false;
	}
	
	public static MovieExtremes GetEmptyExtremes(){
		return new MovieExtremes(0, 0, 0);
	}
}
