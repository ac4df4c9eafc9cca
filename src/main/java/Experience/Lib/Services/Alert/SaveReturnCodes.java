/*
 * Lists the outcomes of saving a report; FromOrdinal maps an ordinal back to its constant, so 2
 * gives SaveButNotDiffused.
 */
package Experience.Lib.Services.Alert;

public enum SaveReturnCodes
{
    SaveAndDiffused,
    InvalidData,
    SaveButNotDiffused,
    NotSavedAndNotDiffused,
    AlreadyExists;

    public static SaveReturnCodes FromOrdinal(int i)
    {
        for (SaveReturnCodes oCode : SaveReturnCodes.values())
        {
            if (oCode.ordinal() == i) return oCode;
        }

        // Any value outside 0 to 4 yields null.
        return null;
    }
}
