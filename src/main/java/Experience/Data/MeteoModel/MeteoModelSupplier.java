package Experience.Data.MeteoModel;

import Experience.Data.CFloatMatrix;
import Experience.Data.CSerie;
import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;

import java.util.Vector;

/**
 * Read access to meteo model outputs keyed by model type, reference date and computation date.
 */
public interface MeteoModelSupplier {

	// Servizio per la restituzione delle mappe di livello/pioggia del modello modelType
	// con data iniziale refDate e data di calcolo realDate, 
	// alla quota quota e col tempo time (precisione data, imprecisione ora)
	// in base alla probabilità probability
	CFloatMatrix GetImageAt(int modelType, ExpDate refDate, float quota, ExpDate time, float probability, ExpDate realDate) throws ExpException;

	// Servizio per la restituzione della serie di valori di livello/pioggia del modello modelType
	// con data iniziale refDate e data di calcolo realDate, alla quota quota
	// in base alla probabilità probability
	CSerie GetSerieAt(int modelType, ExpDate refDate, float quota, float probability, ExpDate realDate) throws IllegalArgumentException, ExpException;

	// Servizio per l'elenco delle quote per il modello modelType
	// con data iniziale refDate e data di calcolo realDate
	Vector GetQuotas(int modelType, ExpDate refDate, ExpDate realDate) throws IllegalArgumentException, ExpException;

	// Servizio per l'elenco delle probabilità per il modello modelType
	// con data iniziale refDate e data di calcolo realDate
	Vector GetProbabilities(int modelType, ExpDate refDate, ExpDate realDate) throws IllegalArgumentException, ExpException;

	// Servizio per l'elenco degli istanti temporali (precisione data, imprecisione ora) per il modello modelType
	// con data iniziale refDate e data di calcolo realDate
	Vector GetTimes(int modelType, ExpDate refDate, ExpDate realDate) throws IllegalArgumentException, ExpException;

	// Restituisce gli ExpDate per i quali sono disponibili dati nell'intervallo dt1-dt2
	// relativamente al modello model con dtRef come data di riferimento
	public Vector GetDates(int model, ExpDate dt1, ExpDate dt2, ExpDate dtRef);

	// Restituisce le date di istanziazione dei modelli model disponibili per la data di riferimento dtRef
	public Vector GetTypes(int model, ExpDate dtRef, ExpDate ExpDateInstant);
	
	/**
	 * Loads the model for the given keys and reports success as a boolean.
	 */
	public boolean LoadModel(int modelType, ExpDate refDate, ExpDate realDate);
}
