/*
 * Adds value equality and a readable form to an application reference: two instances are equal
 * when both machine and process id strings match, and toString gives "procId@machine".
 */
package Experience.Lib.Messages;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;

public class ExpApplicationRefConfrontable extends ExpApplicationRef{
	public ExpApplicationRefConfrontable(){}
	public ExpApplicationRefConfrontable(String _m_machine, String _m_procId){
		super(_m_machine, _m_procId);
	}
	
	public ExpApplicationRefConfrontable(ExpApplicationRef ref){
		super(ref.m_machine,ref.m_procId);
	}
	
	@Override
	public boolean equals(Object obj){
		// Only instances of this subclass can be equal; a plain ExpApplicationRef with the same
		// fields is not.
		if (obj==null || !(obj instanceof ExpApplicationRefConfrontable)) return false;
		ExpApplicationRefConfrontable ref = (ExpApplicationRefConfrontable)obj;
		if (m_machine.equals(ref.m_machine) && m_procId.equals(ref.m_procId))
			return true;
		return false;
	}
	
	@Override
	public String toString(){
		return m_procId + "@" + m_machine;
	}
}
