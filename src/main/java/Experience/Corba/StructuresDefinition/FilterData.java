/*
 * Plain IDL struct combining a FilterField, a FilterOperation and a string parameter. All three
 * start null, and nothing here checks them.
 */
package Experience.Corba.StructuresDefinition;

final public class FilterData 
	implements org.omg.CORBA.portable.IDLEntity 
{

	public FilterField eField = null;
	public FilterOperation eOperation = null;
	public String strParam = null;

	public FilterData (){}
	
	public FilterData (
		   FilterField _eField,
		   FilterOperation _eOperation,
		   String _strParam)
	{
		eField = _eField;
		eOperation = _eOperation;
		strParam = _strParam;
	}
}
