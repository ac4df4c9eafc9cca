package Experience.Lib.Suppliers.Data;

import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryHandler;
import Experience.Lib.Exceptions.ExpException;

import java.util.Vector;

/**
 * Classe comune di gestione dei supplier di dati Corba
 * tra quelli configurati nel Registry di Windows.
 * @see Experience.Lib.Suppliers.Data.IStationAnagSupplier
 */
public class DataSupplierHandler extends RegistryHandler implements ISupplierDataHandler {
    /**
     * Costruttore
     */
    public DataSupplierHandler() {
    } // DataSupplierHandler

    
    /**
     * Specifica di lettura del dato (vedere classe base di implementazione)
     * @see Experience.Lib.API.Registry.RegistryHandler#InitRead()
     */
    protected void InitRead() {
        // ... nulla di particolare
    } // InitRead

    /**
     * Specifica di processamento di una chiave  (vedere classe base di implementazione)
     * @see Experience.Lib.API.Registry.RegistryHandler#KeyProcessed(Experience.Lib.API.Registry.CRegistryKey)
     */
    protected void KeyProcessed(CRegistryKey oKey) throws ExpException {
        // ... nulla di particolare
    } // KeyProcessed

    /**
     * Specifica di arresto di lettura del dato (vedere classe base di implementazione)
     * @see Experience.Lib.API.Registry.RegistryHandler#StopRead()
     */
    protected void StopRead() {
        // ... nulla di particolare
    } // StopRead

    /**
     * Implementazione dell'interfaccia base
     * (vedere interfaccia di dichiarazione)
     */
    public void ReadFromKey(String sRelativeKeyName) throws ExpException {
        /*
         * Azzeramento degli elenchi dati
         */
        m_voNames.removeAllElements();
        // Both lists are cleared together because they are parallel: the supplier at index i
        // belongs to the name at index i.
        m_vsSuppliers.removeAllElements();
        /*
         * Apertura del percorso di riferimento
         */
        CRegistryKey oBaseKey = OpenAllMachinesKey("Data\\Suppliers\\" + sRelativeKeyName);
        // determinazione del numero di sottochiavi
        int iCount = oBaseKey.GetSubKeysCount();
        /*
         * Costruzione delle associazioni "Descrizione - Identificatore" dal ramo di Registry
         */
        for (int i = 0; i < iCount; i++) {
            /*
             * Determinazione di una sottochiave ed estrapolazione
             * delle informazioni per l'identificatore di un supplier dati
             */
            CRegistryKey oKey = oBaseKey.GetSubKey(i);
            // lettura della descrizione
            String sDescr = ReadAttribute(oKey, "Description");
            // lettura del supplier
            String sSupplier = ReadAttribute(oKey, "Supplier");
            // associazione delle informazioni alla relativa lista
            m_voNames.add(new DescriptiveObject<String>(sDescr, oKey.GetKeyName()));
            // Name and supplier are added in the same iteration to keep the two vectors aligned;
            // KeyProcessed runs only after both are stored.
            m_vsSuppliers.add(sSupplier);
            KeyProcessed(oKey);
        }
    } // ReadFromKey

    /**
     * Implementazione dell'interfaccia base
     * (vedere interfaccia di dichiarazione)
     * @see Experience.Lib.Suppliers.Data.DescriptiveObject
     */
    public Vector<DescriptiveObject<String> > GetMapDataNames() throws ExpException {
        return m_voNames;
    } // GetMapDataNames

    /**
     * Implementazione dell'interfaccia base
     * (vedere interfaccia di dichiarazione)
     */
    public String GetSupplierClassNameFor(String sName) throws ExpException {
        // Lookup is by identifier (the registry key name), not by description; an unknown name
        // raises ExpException from GetIndexFor.
        return m_vsSuppliers.elementAt(GetIndexFor(sName));
    } // GetSupplierClassNameFor

    /**
     *
     * Ritorna l'indice corrispondente ad un nome
     * @param sName (String) finalizzata al calcolo dell'indice relativo
     * @return (int) indice relativo
     */
    protected int GetIndexFor(String sName) throws ExpException {
        // Linear search; with duplicate identifiers the first match wins.
        int i = 0;
        for (i = 0; i < m_voNames.size(); i++) {
            DescriptiveObject<String> oName = m_voNames.elementAt(i);
            if (oName.getContainedObject().equals(sName))
                break;
        }
        // Reaching the end of the list means no match, so the index would be out of range for
        // m_vsSuppliers.
        if (i >= m_voNames.size())
            throw new ExpException("Nome del dato non trovato: " + sName);
        return i;
    } // GetIndexFor

    /*
     * Membri.
     */
    /**
     * Associazioni tra descrizioni e identificatori
     */
    protected Vector<DescriptiveObject<String> > m_voNames = new Vector<DescriptiveObject<String> >();

    /**
     * Associazioni relative ai supplier dei dati
     */
    protected Vector<String> m_vsSuppliers = new Vector<String>();

} // DataSupplierHandler
