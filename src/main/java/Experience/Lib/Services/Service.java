package Experience.Lib.Services;

/**
 * Interfaccia di base di un servizio ACR4
 *
 */
public interface Service
{
    /**
     * Fornisce la fitness del servizio con l'id specificato
     * @return la fitness del servizio richiesto > 0 se OK, 0 se il servizio non e' in esecuzione
     */
    int GetFitness();
}
