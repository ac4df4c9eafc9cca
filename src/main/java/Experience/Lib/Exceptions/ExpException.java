package Experience.Lib.Exceptions;

/**
 * Classe di gestione delle Exception in Experience
 **/
public class ExpException extends Exception {
	/**
	 * Carries only a message, with no wrapped cause, so callers that rethrow copy the text of the
	 * original.
	 */
	public ExpException(String message){
		super(message);
	}
}
