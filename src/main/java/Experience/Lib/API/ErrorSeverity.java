/*
 * Four severity levels, with ordinals from CRITICAL_ERROR at zero to INFO at three.
 */
package Experience.Lib.API;

public enum ErrorSeverity {
	CRITICAL_ERROR,
	ERROR,
	WARNING,
	INFO
}
