package Experience.Lib.Util;

import Experience.Lib.Exceptions.ExpException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Static helpers that copy a URL's content into a file in a local directory.
 */
public class HTTPDownloadManager 
{
    /**
     * <p>Effettua il download di un file.</p>
     * 
     * @param url url del file da scaricare.
     * @param destinationPath directory di destinazione del file scaricato.
     * @param fileName rinomina il file scaricato con tale nome.
     * @throws ExpException 
     */
    public static void Download(String url, String destinationPath, String fileName) throws ExpException
    {        
        URLConnection oConn = null;
        InputStream oInStream = null;
        OutputStream oOutStream = null;
        
        try
        {
            try
            {
                // Creazione del file di output
                URL oURL = new URL(url);
                // The directory is created and the output file opened before connecting, so a
                // failed connection still leaves an empty file behind.
                oOutStream = new BufferedOutputStream(new FileOutputStream(HTTPDownloadManager.GetTempDir(destinationPath) + "/" + fileName));
                
                // Stream di connessione all'URL
                oConn = oURL.openConnection();
                oInStream = oConn.getInputStream();
                
                // Lettura del file di input e scrittura in quello di output
                // scandito a buffer
                byte[] abBuffer = new byte[1024];
                int iNumRead;       
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while((iNumRead = oInStream.read(abBuffer)) != -1)
                {
                    oOutStream.write(abBuffer, 0, iNumRead);
                }
            }
            finally
            {
                if (oInStream != null)
                    oInStream.close();
                if (oOutStream != null)
                    oOutStream.close();
            }
        } 
        catch (Exception oEx)
        {
            // Rilancio l'eccezione con segnalazione di download fallito
            O.log(oEx);
            // Every failure is logged with its stack trace and rethrown as ExpException naming
            // only the URL.
            throw new ExpException("Fallito download della risorsa " + url);
        }
    }
    
    /**
     * <p>Metodo di convenienza per il download di un file con nome predefinito.
     * </p>
     * @param url url del file da scaricare.
     * @param destinationPath directory di destinazione del file scaricato.
     * @throws ExpException 
     */
    public static void Download(String url, String destinationPath) throws ExpException
    {
        HTTPDownloadManager.Download(url, destinationPath, HTTPDownloadManager.GetFileName(url));
    }
    
    /**
     * <p>Estrae e restituisce il nome del file deducendolo dal percorso specificato.</p>
     * 
     * @param filePath risorsa di cui estrarre il nome.
     * @return nome del file deducibile dal percorso specificato.
     * @throws ExpException 
     */
    public static String GetFileName(String filePath) throws ExpException
    {
        String sPath = filePath.replace('\\', '/');
        int iLastSlashIndex = sPath.lastIndexOf("/");
        // A path with no separator, or ending in one, yields no name and throws.
        if ((iLastSlashIndex >= 0) && (iLastSlashIndex < sPath.length() - 1))
            return sPath.substring(iLastSlashIndex + 1);
        
        throw new ExpException("Impossibile determinare il nome file per la risorsa " + filePath);
    }
    
    /**
     * <p>Crea la directory corrispondente a quella specificata.</p>
     *
     * @return Il nome della directory appena creata o esistente.
     * @throws ExpException 
     */
    private static String GetTempDir(String dir) throws ExpException
    {
        // Only the last directory level is created, so a missing parent makes mkdir fail and
        // throws. The path is returned unchanged.
        File oDir = new File(dir);
        
        // Crea la directory se necessario
        if (!(oDir.exists()) && !(oDir.mkdir()))
            throw new ExpException("Impossibile creare la direcotry temporanea " + dir);

        return dir;
    }

}
