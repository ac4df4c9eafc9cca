/*
 * A CORBA IDL struct pairing a group string with a resource id string, both starting null.
 */
package Experience.Corba.StructuresDefinition;

public final class Capability implements org.omg.CORBA.portable.IDLEntity
{
	public String sGroup = null;
	public String sResourceId = null;
	
	public Capability() {}
	
	public Capability ( String _sGroup, String _sResourceId)
	{
		sGroup = _sGroup;
		sResourceId = _sResourceId;
	}
	
}
