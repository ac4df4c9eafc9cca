package Experience.Lib.API.Registry;

/**
 * Ad ogni nome dell'attributo associamo una stringa.
 * Essi sono: 
 * 1. exePath, riferito al percorso del file eseguibile. 
 * 2. cmdLinePar, riferito al parametro di avvio. 
 * 3. serviceId, riferito all'id del servizio. 
 * 4. directoryName, riferito al percorso di una cartella. 
 * 5. isExperienceApplication.
 */ 
public enum RegistryAttributeNames{
	ExecutablePath("exePath"),
	ExecutableParameters("cmdLinePar"),
	ServiceId("serviceId"),
	DirectoryName("directoryName"),
	IsExperienceApp("isExperienceApplication")
	;
	
	String m_value;
	
	RegistryAttributeNames(String value){
		m_value = value;
	}
	
	/**
	 * Returns the stored directory name, e.g. "exePath", not the constant's own name.
	 */
	public String getName(){
		return m_value;
	}
}
