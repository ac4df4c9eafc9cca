package Experience.NativeInterfaces.Rains;

/**
 * Bindings to the NIRains library; every method returns a native status code that the Java side
 * does not check.
 */
public class NIRains
{
    static
    {
        System.loadLibrary("NIRains");
    };

    /**
     * Must run before LeggiPiogge or LeggiPioggeIRR, which fill afData at the size given here.
     */
    public native int InitPiogge(int iDimX,         //!< i - Dimensione X per l'antialiasing
                                 int iDimY,         //!< i - Dimensione Y per l'antialiasing
                                 int iNumCols,      //!< i - Numero di colonne della matrice
                                 int iNumRows);     //!< i - Numero di righe della matrice
    
    public native int LeggiPiogge(String sSHPath,   //!< i - Path del file .raw
                                  String sTLPath,   //!< i - Path del file .tl
                                  int iDtRef,       //!< i - Data di riferimento
                                  int iNumSteps,    //!< i - Numero di step prima
                                  int iStep,        //!< i - Lo step di cui calcolare la pioggia
                                  float fUndef,     //!< i - Valore UNDEF
                                  float[] afData,   //!< o - Matrice dei dati da riempire, della dimensione specificata
                                  int[] aiInfo);    //!< o - Array di info (PADDING, NUMBLOB, IRRNUMBLOB)

    /**
     * aiSteps and aiIndexes are used as parallel arrays; iNumSteps is passed separately, so the
     * native side relies on it and not on the array lengths.
     */
    public native int LeggiPioggeIRR(String sSHPath,   //!< i - Path dello SH
                                     String sTLPath,   //!< i - Path del TL
                                     int iDtRef,       //!< i - Data di riferimento
                                     int[] aiSteps,    //!< i - Array step inclusi nella cumulata
                                     int[] aiIndexes,  //!< i - Array indeci degli step
                                     int iNumSteps,    //!< i - Numero di step prima
                                     float fUndef,     //!< i - Valore UNDEF
                                     float[] afData,   //!< o - Matrice dei dati da riempire, della dimensione specificata
                                     int[] aiInfo);    //!< o - Array di info (PADDING, NUMBLOB, IRRNUMBLOB)

    /**
     * Opens the station files once; afterwards LeggiBulkCentraline reads one station at a time.
     */
    public native int InitBulkCentraline(int[] aiStations,  //!< i - ID centraline da leggere
                                         int iNumStations,  //!< i - Numero di centraline
                                         int iDimension,    //!< i - Dimensione singolo dato (1 Byte, 2 Int, 4 Float, 8 Double)
                                         String sPathA,     //!< i - Path del file .raw
                                         String sPathB);    //!< i - Path del file .tl ripetuto

    public native int LeggiBulkCentraline(int iStation,      //!< i - ID centralina
                                        float[] afData,      //!< o - Matrice dei dati da riempire, della dimensione specificata
                                        byte[] abData,       //!< o - Matrice dei dati da riempire, della dimensione specificata
                                        int[] aiInfo,        //!< o - Array di info (PADDING, NUMBLOB, IRRNUMBLOB)
                                        float fUndef);       //!< i - UNDEF
    
    public native int InitPioggeLKM(int iDimX, int iDimY, int iNumCols, int iNumRows);

    /**
     * Unlike LeggiPiogge, iInfo is an int passed by value, so no info array comes back.
     */
    public native int LeggiPioggeLKM(String sSHPath, String sLKMPath, String sTLPath,
                                     int iDtRef, int iNumSteps, int iStep, float fUndef, float[] afData, int iInfo);

    public native int LeggiPioggeLKMIRR(String sSHPath, String sLKMPath, String sTLPath,
                                        int iDtRef, int[] aiSteps, int[] aiIndexes, int iNumSteps, float fUndef, float[] afData, int iInfo);

}
