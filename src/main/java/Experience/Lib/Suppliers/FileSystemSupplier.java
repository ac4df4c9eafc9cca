package Experience.Lib.Suppliers;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Suppliers.Data.Hydro.IFileSystemSupplier;
import Experience.Lib.Util.O;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * Classe per la manipolazione della distribuzione di file su disco
 * in cartelle per anno, mese e giorno.
 */
public class FileSystemSupplier implements IFileSystemSupplier {

    /**
     * Costruttore
     * @param baseDirectory (String) percorso iniziale
     * @param sExtension (String) estensione da assegnare ai file
     */
    public FileSystemSupplier(String baseDirectory, String sExtension) {
        // The base directory may be null (second constructor); then paths built from it start with
        // the text "null" until setBaseDirectory is called.
        m_sBaseDirectory = baseDirectory;
        m_sExtension = sExtension;
        O.log("FileSystemSupplier: baseDirectory = " + baseDirectory + " Extension = " + sExtension);
    } // FileSystemSupplier

    /**
     * Costruttore con percorso iniziale indefinito
     * @param sExtension (String) estensione da assegnare ai file
     */
    public FileSystemSupplier(String sExtension) {
        m_sBaseDirectory = null;
        m_sExtension = sExtension;
    } // FileSystemSupplier

    /**
     * Impostazione del percorso iniziale
     * @param sDir (String) percorso iniziale
     */
    public void setBaseDirectory(String sDir) {
        m_sBaseDirectory = sDir;
    } // setBaseDirectory


    /**
     * Metodo non pubblico che ritorna la sottodirectory
     * relativa ad un anno, ad un mese ed ad un giorno
     * @param oDate (ExpDate) data di riferimento
     * @param bWithCreation (boolean) flag di creazione directory
     * @return (String) percorso relativo
     */
    protected String getDir(ExpDate oDate, boolean bWithCreation) {
        // Layout is <base>/<year>/<month+1>/<day>, with no zero padding; a date in March 5 2024
        // yields "2024/3/5" because GetMonth is zero-based here and the +1 makes it one-based.
        String sDir = "" + oDate.GetYear();
        // Each level is created before the next is appended, because TryDirectory uses mkdir,
        // which only creates the last path element and fails if the parent is missing.
        if (bWithCreation)
            TryDirectory(sDir);
        sDir += "/" + (oDate.GetMonth() + 1);
        if (bWithCreation)
            TryDirectory(sDir);
        // Day is appended as returned by GetDay, unpadded, so GetDateFromFile must left-pad
        // one-digit day and month names back to two characters.
        sDir += "/" + oDate.GetDay();
        if (bWithCreation)
            TryDirectory(sDir);
        return sDir;
    } // getDir

    /**
     * Creazione della directory se non esistente
     * @param dir (String) percorso di riferimento
     */
    private void TryDirectory(String dir) {
        // costruzione dell'oggetto di riferimento della directory
        File oDir = new File(m_sBaseDirectory + "/" + dir);
        // verifica dell'esistenza della directory
        if (!oDir.exists())
            oDir.mkdir(); // ... creazione in caso negativo
    } // TryDirectory

    /**
     * Costruzione del set di date disponibili su disco
     * @param oDt1 (ExpDate) data di partenza
     * @param oDt2 (ExpDate) data di arrivo
     * @return (Vector<ExpDate>) set di date disponibili su disco fisso
     */
    public Vector<ExpDate> GetDates(ExpDate oDt1, ExpDate oDt2) {
        // An empty vector is returned when the base directory cannot be listed or holds no file in
        // range; order follows listFiles, so it is not sorted.
        Vector<ExpDate> oDates = new Vector<ExpDate>();
        /*
         * Ricerca di tutti i file rientranti nel periodo d'interesse
         */
        RecursiveSearchDates(oDt1, oDt2, oDates, new File(m_sBaseDirectory));
        return oDates;
    } // GetDates

    /**
     * Ricerca di eventuali dati situati in sottodirectory
     * @param oDt1 (ExpDate) data di partenza
     * @param oDt2 (ExpDate) data di arrivo
     * @param oDates (Vector<ExpDate>) date rilevate
     * @param oBase (File) percorso di riferimento
     */
    private void RecursiveSearchDates(ExpDate oDt1, ExpDate oDt2, Vector<ExpDate> oDates, File oBase) {
        // ricerca dei file all'interno della cartella passata
        File[] aoFiles = oBase.listFiles();
        // listFiles returns null for a non-directory or on I/O error; the scan simply stops for
        // that branch.
        if(null == aoFiles) return;
        /*
         * Trattamento dei file rilevati
         */
        for (File oFile : aoFiles) {
            // ... scansione di cartella (ricorsivo)
            if (oFile.isDirectory())
                RecursiveSearchDates(oDt1, oDt2, oDates, oFile);
            else {
                // ... scansione di file
                try {
                    // costruzione della data rilevata dal nome del file
                    ExpDate oDate = GetDateFromFile(oFile);
                    // ... valida nell'intervallo [oDt1, oDt2] ?
                    if (oDate.compareTo(oDt1) >= 0 && oDate.compareTo(oDt2) <= 0) {
                        // Both ends are inclusive, so a file stamped exactly at oDt1 or oDt2 is
                        // kept; duplicates are not removed when two files map to the same date.
                        oDates.add(oDate);
                    }
                } catch (ExpException e) {
                    // A badly named file is logged and skipped so one stray file does not abort
                    // the whole scan.
                    O.log(e);
                }
            } // if-else
        } // for
    } // RecursiveSearchDates


    /**
     * Costruzione della data a partire da un nome di file
     * @param oFile (File) file di riferimento
     * @return (ExpDate) data ricavata dal nome del file
     * @throws ExpException solleva un'eccezione in caso di file non ben formato
     */
    public ExpDate GetDateFromFile(File oFile) throws ExpException {
        String sFileName = oFile.getName();
        // The name must hold at least four hour-minute digits plus the extension, e.g. "0630.dat"
        // with extension ".dat" is 8 characters.
        if (sFileName.length() < 4 + m_sExtension.length())
            throw new ExpException("File non valido: " + oFile.getAbsolutePath());

        // The four characters just before the extension are the HHmm part; any prefix such as
        // "base_" written by GetFilePath is ignored.
        int iPos = sFileName.length() - 4 - m_sExtension.length();
        String sHour = sFileName.substring(iPos, iPos+4);
        // ricerca della cartella relativa al giorno
        File oDay = oFile.getParentFile();
        if(null != oDay) {
            String sDay = oDay.getName();
            // Day and month folders are written unpadded by getDir, so "5" becomes "05"; names
            // longer than two characters are rejected.
            if (sDay.length() == 1) sDay = "0" + sDay;
            if (sDay.length() == 2) {
                // ricerca della cartella relativa al mese
                File oMonth = oDay.getParentFile();
                if(null != oMonth) {
                    String sMonth = oMonth.getName();
                    if (sMonth.length() == 1) sMonth = "0" + sMonth;
                    if (sMonth.length() == 2) {
                        // ricerca della cartella relativa all' anno
                        File oYear = oMonth.getParentFile();
                        if(null != oYear)
                            if (oYear.getName().length() == 4) {
                                // ... trovato ! Costruzione della data
                                String sDate = oYear.getName() + sMonth + sDay + sHour;
                                return new ExpDate(sDate);
                            } // if
                    } // if
                } // oMonth
            } // if
        } // oDay

        throw new ExpException("File non valido: " + oFile.getAbsolutePath());
    } // GetDateFromFile

    /**
     * Assemblaggio del percorso relativo al nome di file di riferimento
     * per una specifica data
     * @param oDate (ExpDate) data di riferimento
     * @param sBase (String) radice del nome file (se presente viene concatenata assieme
     *               al nome dell'ora per la costruzione)
     * @return (String) percorso del file relativo alla data fornita
     */
    public String GetFilePath(ExpDate oDate, String sBase) {
        // The HHmm time is the part that GetDateFromFile reads back, so both methods must keep
        // four digits right before the extension.
        String sTime = new SimpleDateFormat("HHmm").format(oDate.GetDate());
        String s1 = "", s2 = "";
        if (sBase != null && sBase.length() > 0)
            s1 = sBase + "_";
        if (m_sExtension != null && m_sExtension.length() > 0)
            s2 = m_sExtension;
        // Calling this creates the year, month and day folders on disk as a side effect, even if
        // the file is never written.
        return m_sBaseDirectory + "/" + getDir(oDate, true) + "/" + s1 + sTime + s2;
    } // GetFilePath

    /**
     * Determinazione della data piu' recente disponibile sul disco.
     * @return (ExpDate) la data dell'archivio situato all'interno
     * del percorso di base con il timestamp piu' elevato
     */
    public ExpDate GetLastDate() {
        // Descends only the greatest year, then month, then day; an empty latest day folder yields
        // null even if older days hold data.
        File oBase = new File(m_sBaseDirectory);
        // determinazione della cartella esterna (anno piu' recente)
        File oMaxYear = SearchMaxDir(oBase);
        if (oMaxYear == null)
            return null;
        // determinazione della cartella intermedia (mese piu' recente)
        File oMaxMonth = SearchMaxDir(oMaxYear);
        if (oMaxMonth == null)
            return null;
        // determinazione della cartella interna (giorno piu' recente)
        File oMaxDay = SearchMaxDir(oMaxMonth);
        if (oMaxDay == null)
            return null;

        /*
         * Determinazione del file con il timestamp
         * piu' recente all'interno della cartella diurna
         */
        File oHour = null;
        // generazione dell'elenco contenuto nella cartella interna
        File[] aoFiles = oMaxDay.listFiles();
        if (aoFiles != null)
            for (File oFile : aoFiles)
                if (null == oHour || oFile.getName().compareTo(oHour.getName()) > 0)
                    oHour = oFile;

        if (oHour == null)
            return null;
        try {
            return GetDateFromFile(oHour);
        } catch (ExpException e) {
            O.log(e);
        }
        return null;
    } // GetLastDate

    /**
     * Ricerca della cartella, contenente dati, avente nome numerico
     * piu' elevato
     * @param oBase (File) cartella esterna
     * @return (File) cartella interna con indice massimo e contenente dati
     */
    private File SearchMaxDir(File oBase) {
        File oMax = null;
        // ricerca dell'elenco completo di tutte le cartelle della base
        File[] aoDir = oBase.listFiles();
        if (aoDir != null) {
            /*
             * Trattamento delle directory o files rilevati
             */
            for (File oDir : aoDir) {
                File[] oFiles = oDir.listFiles();
                // Files and empty folders are skipped so an empty newer year does not hide data in
                // an older one.
                if (oDir.isDirectory() && null != oFiles && oFiles.length > 0)
                    if (null == oMax)
                        oMax = oDir;
                    else
                        try {
                            // A non-numeric folder name is reported and skipped; but a non-numeric
                            // first candidate stays the maximum, since every later comparison
                            // fails.
                            int iDir = Integer.parseInt(oDir.getName());
                            int iMax = Integer.parseInt(oMax.getName());
                            if (iDir > iMax)
                                oMax = oDir;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
            } // for

        } // if
        return oMax;
    } // SearchMaxDir

    /*
     * Dati membro.
     */
    protected String m_sBaseDirectory;
    private String m_sExtension;

} // FileSystemSupplier
