package Experience.Lib.Util;

import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * A BufferedImage that can be saved together with a georeferencing file beside it.
 */
public class GeoReferencedImage extends BufferedImage 
{
    public GeoReferencedImage(int arg0, int arg1, int arg2) 
    {
        super(arg0, arg1, arg2);
    }
    
    /**
     * <p>Esporta un'immagine su un file, creando un file secondario che ne specifica
     * le caratteristiche geocartografiche (.tfw, .jpw, .bpw, ...)</p>
     * 
     * @param oBufferedImage Immagine da esportare.
     * @param sPath Percorso del file da creare (comprensivo del nome).
     * @param sGeoRef String contenente le informazioni di georeferenziazione da scrivere.
     * @return false se l'immagine o il file di georeferenziazione non sono stati scritti.
     */
    public static boolean ExportGeoreferencedImage(BufferedImage oBufferedImage, String sPath, String sGeoRef)
    {
        // The path is split at its last dot. The text before that dot is the base name and the
        // text after it is the extension, so "map.tif" writes "map.tif" and "map.tfw". A path
        // without a dot throws before anything is written.
        int iLastDot = sPath.lastIndexOf('.');
        String[] asSubstrings = { sPath.substring(0, iLastDot), sPath.substring(iLastDot + 1) };
        String sExtension = asSubstrings[1];
        
        OutputStream oBmpOutputStream = null;
        FileWriter oBpwFileWriter = null;
        
        // Any exception while writing, or a format with no ImageIO writer, ends the export with
        // false; streams already opened are still closed below.
        try
        {
            // Scrittura immagine
            oBmpOutputStream = new FileOutputStream(sPath);
            // The file extension is passed as the ImageIO format name.
            if (!ImageIO.write(oBufferedImage, sExtension, oBmpOutputStream))
                return false;
            oBmpOutputStream.flush();
            oBufferedImage.flush();
            
            // Scrittura bpw, tfw, jpw o txt
            oBpwFileWriter = new FileWriter(asSubstrings[0] + '.' + GeoReferencedImage.GetGeoExtension(sExtension));
            oBpwFileWriter.write(sGeoRef);
            oBpwFileWriter.flush();
        }
        catch (Exception oEx)
        {
            return false;
        }
        finally
        {
            try 
            {
                if (oBmpOutputStream != null)
                    oBmpOutputStream.close();
                if (oBpwFileWriter != null)
                    oBpwFileWriter.close();
            } 
            catch (IOException e) 
            {
            }
        }
        return true;
    }
    
    /**
     * <p>Esporta un'immagine su un file, creando un file secondario che ne specifica
     * le caratteristiche geocartografiche (.tfw, .jpw, .bpw, ...).</p>
     * 
     * @param sFullPath Percorso del file da creare (comprensivo del nome).
     * @param sGeoRef String contenente le informazioni di georeferenziazione da scrivere.
     * @return false se l'immagine o il file di georeferenziazione non sono stati scritti.
     */
    public boolean ExportGeoreferencedImage(String sFullPath, String sGeoRef)
    {
        return GeoReferencedImage.ExportGeoreferencedImage(this, sFullPath, sGeoRef);
    }
    
    /**
     * <p>Restituisce l'estensione corretta per il file di georeferenziazione (un
     * file .txt se l'estensione immagine passata e' no standard).</p>
     * 
     * @param sExtension Estensione del file immagine.
     * @return Estensione del file di georeferenziazione.
     */
    private static String GetGeoExtension(String sExtension)
    {
        // Only all-lowercase or all-uppercase spellings match; "Tif" falls through to "txt".
        if (sExtension.equals("bmp") || sExtension.equals("BMP"))
            return "bpw";
        else if (sExtension.equals("tif") || sExtension.equals("TIF") || sExtension.equals("TIFF") || sExtension.equals("tiff"))
            return "tfw";
        else if (sExtension.equals("jpg") || sExtension.equals("JPG") || sExtension.equals("JPEG") || sExtension.equals("jpeg"))
            return "jpw";
        
        // Default .txt
        return "txt";
    }
}
