package Experience.Corba.Services.CoverageService;

/**
 * Java class for the service exception (CORBA structure). <br>
 * To be used for the specific service exceptions (depending on the implemented service). <br>
 */
public final class CoverageServiceException extends org.omg.CORBA.UserException {
    /**
     * Optional custom error message. <br>
     */
    public String sMessage = null;
    // Custom part of the Error Message  

    /**
     * Optional constructor. <br>
     */
    public CoverageServiceException() {
        // The repository id from the helper becomes the exception message, and sMessage stays
        // null.
        super(CoverageServiceExceptionHelper.id());
    }

    // Optional constructor

    /**
     * Optional constructor. <br>
     * @param _sMessage Optional parameter for the custom part of the Error Message. <br>
     */
    public CoverageServiceException(String _sMessage) {
        super(CoverageServiceExceptionHelper.id());
        sMessage = _sMessage;
    }

    // Optional constructor

    /**
     * Optional constructor. <br>
     * @param reason Reason appended to the exception id. <br>
     * @param _sMessage Optional parameter for the custom part of the Error Message. <br>
     */
    public CoverageServiceException(String reason,
            String _sMessage) {
        // Two spaces separate the id and the reason; code that parses this message has to split on
        // that gap.
        super(CoverageServiceExceptionHelper.id() + "  " + reason);
        sMessage = _sMessage;
    }
} // CoverageServiceException class
