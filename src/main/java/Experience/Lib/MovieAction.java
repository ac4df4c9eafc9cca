package Experience.Lib;

/**
 * Azioni possibili applicate allo stato della movie
 * 
 */
public enum MovieAction {
	/**
	 * The order follows the transport controls, from backward to forward.
	 */
	REWIND,
	BACK,
	PLAY,
	STOP,
	FORWARD,
	FASTFORWARD,
}
