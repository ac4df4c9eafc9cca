package Experience.Lib.Suppliers;

import Experience.Lib.API.CProcesses;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryAttribute;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Classe per la gestione delle risorse grafiche esterne
 * di simbologie, icone ed immagini.
 */
public class ResourcesSupplier {

    /**
     * Costruttore
     * Risoluzione del percorso di riferimento di base per
     * la manipolazione delle risorse
     */
    public ResourcesSupplier() {
        try {
            /*
             * ricerca del valore di registro, situato sotto la chiave Suppliers\ResourcesSupplier
             */
            CRegistryKey oRootKey = CRegistry.GetAllMachineRootKey();
            // Any failure leaves m_sResPath at its default "./", so images are then looked up
            // relative to the working directory.
            CRegistryKey oKey = oRootKey.GetSubKeyFar("Suppliers\\ResourcesSupplier");
            // ... lettura del path in cui sono presenti le risorse (simbologie, bandiere)
            CRegistryAttribute oAttribute = oKey.GetAttribute("ResPath");
            // percorso nella cartella condivisa
            if (oAttribute != null) {
                m_sResPath = CProcesses.SharedDir + "/" + oAttribute.GetStringValue();
            }
        } catch (ExpException e) {
            O.log("ResourcesSupplier.ResourcesSupplier(): impossibile aprire la chiave di registro");
            O.log(e);
        }
    } // ResourcesSupplier

    /**
     * Ritorno della risorsa grafica sotto forma di BufferedImage
     * @param sFileName (String) nome del file di riferimento
     * @return (BufferedImage) copia in memoria della risorsa, null se il file manca o non si legge
     */
    public BufferedImage GetImage(String sFileName) {
        // costruzione dell'icona dal file di riferimento
        Image oImage = new ImageIcon(m_sResPath + "/" + sFileName).getImage();
        // A missing or unreadable file gives width and height -1 from ImageIcon: no image then.
        if (oImage.getWidth(null) < 0)
            return null;
        BufferedImage oRetImage = new BufferedImage(
                                     oImage.getWidth(null),
                                     oImage.getHeight(null),
                                     BufferedImage.TYPE_INT_ARGB);
        Graphics oSheet = oRetImage.getGraphics();
        // disegno dell'immagine sorgente sull'immagine di destinazione
        oSheet.drawImage(oImage, 0, 0, null);
        // rilascio delle risorse grafiche
        oSheet.dispose();
        // The result is an ARGB copy, so transparency of the source is kept and callers may draw
        // on it without touching the source image.
        return oRetImage;
    } // GetImage

    /**
     * Costruzione di un'icona
     * @param sFileName (String) nome del file relativo alla risorsa
     * @return (Image) in uscita
     */
    public Image GetIcon(String sFileName) {
        return new ImageIcon(m_sResPath + "/" + sFileName).getImage();
    } // GetIcon

    /**
     * Ritorno delle risorse
     * @return (String) nome del path di base per le risorse
     */
    public String GetResourcesPath() {
        return m_sResPath;
    } // GetResourcesPath

    /*
     * Dati membro.
     */
    String m_sResPath = "./";

} // ResourcesSupplier
