/*
 * Receives an xBase reader's field declarations, then each record's raw field bytes.
 */
package Experience.Lib.Util.XBase;

public interface ISimpleXBaseReaderCallback
{
	void OnFieldDeclaration(String sName, char cType);
	
	void OnFieldValue(byte abValue[], int iFieldID);
}
