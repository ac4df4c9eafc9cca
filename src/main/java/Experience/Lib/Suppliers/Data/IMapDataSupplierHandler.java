package Experience.Lib.Suppliers.Data;

import Experience.Lib.Exceptions.ExpException;

/**
 * Interfaccia esposta da un handler di supplier dati per i dati mappa
 */
public interface IMapDataSupplierHandler extends ISupplierDataHandler {

	/**
	 * Ritorna il descrittore relativo ad un supplier di dati mappa dato il nome
	 * @param sName (String) nome del supplier richiesto
	 * @return (IMapDataDescriptor) il descrittore del supplier richiesto
	 * @throws ExpException se non trova il descrittore corrispondente al supplier
	 */
	IMapDataDescriptor GetDescriptorFor(String sName) throws ExpException;

    /**
     * Ritorna il descrittore relativo ad un supplier di dati mappa dato l'indice
     * @param iIndex (int) indice del supplier richiesto
     * @return (IMapDataDescriptor) il descrittore del supplier richiesto
     * @throws ExpException se l'indice non e' valido
     */
    IMapDataDescriptor GetDescriptorAt(int iIndex) throws ExpException;
} // IMapDataSupplierHandler
