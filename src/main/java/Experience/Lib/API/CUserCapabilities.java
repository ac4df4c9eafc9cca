/*
 * Fetches, at construction, a user's capabilities for one group from a session service reached by
 * IOR, and fails with ExpException when the service, the cast or the list is missing; it then
 * answers membership tests and builds SQL placeholder filters.
 */
package Experience.Lib.API;

import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Session.ISession;
import Experience.Corba.StructuresDefinition.Capability;
import Experience.Lib.Exceptions.ExpException;

public class CUserCapabilities {
	private Capability[] m_aoCapabilities = null;
	
	
	public CUserCapabilities(String sSessionIOR, String sGroup) throws ExpException {
		IExpService oIService = CMediatore.GetComponent(sSessionIOR);

		if (oIService == null) throw new ExpException("impossibile ottenere il servizio Sessione");
		
		ISession oUserSession = null;
		try {
			// A proxy that does not implement ISession raises ClassCastException, which is turned
			// into ExpException.
			oUserSession = (ISession) oIService;
		} catch (Exception e) {
			throw new ExpException("impossibile ottenere il servizio Sessione");
		}
		
		m_aoCapabilities = oUserSession.GetCapabilities(sGroup);
		
		if (m_aoCapabilities == null)
			throw new ExpException("impossibile ottenere le capability dell'utente");	
	}
	
	public Capability[] getCapabilities() {
		return m_aoCapabilities;
	}

	/**
	 * Restituisce un filtro " campo IN (?, ?, ...)" con un segnaposto per ogni capability,
	 * oppure null se non ci sono capability
	 */
	public String GetQueryFilterString(String fieldName)
	{
		String sFilter = null;
		
		if (m_aoCapabilities != null && m_aoCapabilities.length > 0) {
			// Three capabilities and field "res" give " res IN (?, ?, ?)": the first placeholder
			// comes here, and the loop adds one per remaining entry.
			sFilter = " " + fieldName + " IN (?";
			for (int i = 1; i < m_aoCapabilities.length; i++)
				sFilter += ", ?";
			
			sFilter += ")"; 
		}
		return sFilter;
	}

	public boolean Contain(String sResourceId)
	{
		if (m_aoCapabilities != null && m_aoCapabilities.length > 0) {
			for (int i = 0; i < m_aoCapabilities.length; i++) {
				// The match ignores case.
				if (m_aoCapabilities[i].sResourceId.equalsIgnoreCase(sResourceId))
					return true;
			}
			return false;
		}
		return false;
	}
	
}
