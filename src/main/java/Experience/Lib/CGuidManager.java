/*
 * Two CGUID values are equal only when both their least and most significant parts match.
 */
package Experience.Lib;

import Experience.Corba.StructuresDefinition.CGUID;

public class CGuidManager {

	public	static boolean AreEquals(
		CGUID	guid1, 
		CGUID	guid2
	)
	{
		if(guid1.m_lLeastSig != guid2.m_lLeastSig || guid1.m_lMostSig != guid2.m_lMostSig)
			return false;
		else
			return true;
	}
}
