/*
 * A CORBA user exception that carries a text payload in sMessage, kept apart from the Throwable
 * message, which each constructor builds from DataNotFoundExceptionHelper.id().
 */
package Experience.Corba.Services.CoverageService;

final public class DataNotFoundException extends org.omg.CORBA.UserException {

	public String sMessage = null;

	public DataNotFoundException() {
		super(DataNotFoundExceptionHelper.id());
	} // ctor


	public DataNotFoundException(String _sMessage) {
		super(DataNotFoundExceptionHelper.id());
		sMessage = _sMessage;
	} // ctor


	public DataNotFoundException(String reason, String _sMessage) {
		// The message is the id, two spaces, then the reason, so reason "x" gives id + "  x".
		super(DataNotFoundExceptionHelper.id() + "  " + reason);
		sMessage = _sMessage;
	} // ctor

} // class DataNotFoundException
