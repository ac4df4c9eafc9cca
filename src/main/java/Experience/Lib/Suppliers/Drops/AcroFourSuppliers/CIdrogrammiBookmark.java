/*
 * Plain holder for one bookmark: a type code, a date string and a description.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

public class CIdrogrammiBookmark {
	
	public CIdrogrammiBookmark( int _iType , String _sDate , String _sDescr ) {
		iType = _iType;
		sDate = _sDate;
		sDescr = _sDescr;
	}
	
	public int iType;
	public String sDate;
	public String sDescr;
}
