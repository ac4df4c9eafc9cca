/*
 * System message kinds addressed by ordinal: FromOrdinal scans the values, so 1 gives Restart, and
 * any ordinal outside 0 to 3 throws ExpException.
 */
package Experience.Lib.API;

import Experience.Lib.Exceptions.ExpException;

public enum SysMessageId {
	Kill,
	Restart,
	KillAdvice,
	ServiceStatusRequest;
	
	public static SysMessageId FromOrdinal(int iOrdinal) throws ExpException
	{
		for(SysMessageId e : SysMessageId.values())
			if(e.ordinal() == iOrdinal)
				return e;
		throw new ExpException("Identificativo del messaggio di sistema non riconosciuto: " + iOrdinal);
	}
}
