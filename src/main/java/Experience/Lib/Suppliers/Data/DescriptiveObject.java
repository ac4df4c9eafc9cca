package Experience.Lib.Suppliers.Data;

/**
 * Oggetto attribuito di una descrizione in formato stringa
 */
public class DescriptiveObject<O> {
    /**
     * Costruttore
     * @param description (String) descrizione corrispondente ad un oggetto di riferimento
     * @param contained (O) oggetto di riferimento
     */
    public DescriptiveObject(String description, O contained) {
        m_sDescription = description;
        m_oContained = contained;
    } // DescriptiveObject

    /**
     * Costruttore
     * @param contained (O) oggetto di riferimento
     */
    public DescriptiveObject(O contained) {
        // The description is taken once from contained.toString(); a null object throws here, and
        // later setContainedObject does not refresh the description.
        m_sDescription = contained.toString();
        m_oContained = contained;
    } // DescriptiveObject

    /**
     * Ritorna dell'oggetto di riferimento
     * @return (O) l'oggetto di riferimento
     */
    public O getContainedObject() {
        return m_oContained;
    } // getContainedObject

    /**
     * Impostazione dell'oggetto
     * @param contained (O) il nuovo oggetto da impostare
     */
    public void setContainedObject(O contained) {
        m_oContained = contained;
    } // setContainedObject

    /**
     * Ritorna della descrizione testuale
     * @return (String) la descrizione memorizzata
     */
    public String getDescription() {
        return m_sDescription;
    } // getDescription

    /**
     * Impostazione di una descrizione
     * @param description (String) la nuova descrizione
     */
    public void setDescription(String description) {
        m_sDescription = description;
    } // setDescription

    /**
     * Override del metodo base per la descrizione di un oggetto
     * @return (String) descrizione associata all'oggetto
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Returning the description lets lists and combo boxes show the text while callers read
        // the contained object.
        return getDescription();
    } // toString

    /**
     * Dati membro.
     */
    /**
     * Descrizione di riferimento
     */
    private String m_sDescription;

    /**
     * Oggetto descritto
     */
    private O m_oContained;

} // DescriptiveObject
