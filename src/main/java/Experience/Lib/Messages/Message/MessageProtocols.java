package Experience.Lib.Messages.Message;

/**
 * Values of the first header int; Message.Deserialize dispatches on it. Adding a protocol needs a
 * case there too.
 */
public class MessageProtocols
{
	public static final int Undefined	= 0;		// non definito
	public static final int Experience 	= 1;		// messaggio standard di experience
	public static final int STS	 		= 2;		// comunicazione del service table server
	public static final int SDS	 		= 3;
	public static final int NDS	 		= 4;		// comunicazione con il server di naming
	public static final int SYSTEM	 	= 5;		// comunicazione di sistema
}
