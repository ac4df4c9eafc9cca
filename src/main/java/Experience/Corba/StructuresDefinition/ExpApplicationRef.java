/*
 * Plain IDL struct holding two strings, m_machine and m_procId, with value equality defined over
 * both.
 */
package Experience.Corba.StructuresDefinition;

public class ExpApplicationRef implements org.omg.CORBA.portable.IDLEntity 
{
	
	public String m_machine = null;
	public String m_procId = null;
	
	public ExpApplicationRef (){}
	
   public ExpApplicationRef (
		   String _m_machine,
      	   String _m_procId)
   {
      m_machine = _m_machine;
      m_procId = _m_procId;
   }
   
   /**
    * Equal when other is an ExpApplicationRef whose two strings match these ones by String.equals.
    * The other's strings are dereferenced, so they must be set. Any other object, null included,
    * reaches Object.equals and yields false.
    */
   public boolean equals(Object other)
   {
	   if(other instanceof ExpApplicationRef)
	   {
		   ExpApplicationRef oRef = (ExpApplicationRef)other;
		   if(oRef.m_machine.equals(m_machine) && oRef.m_procId.equals(m_procId))
			   return true;
		   else
			   return false;
	   }
	   else 
		   return super.equals(other);
   }
}
