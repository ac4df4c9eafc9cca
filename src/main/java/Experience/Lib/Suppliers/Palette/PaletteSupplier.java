/*
 * Turns palette ids into Palette objects built from files listed under the palettes key of the
 * machine registry. The constructor resolves that key and a base directory below
 * CProcesses.SharedDir, throwing if either is missing. BuildPalette then looks up each id as an
 * attribute of the same key.
 */
package Experience.Lib.Suppliers.Palette;

import Experience.Data.Palette;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryAttribute;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryAttributeNames;
import Experience.Lib.API.Registry.RegistryPaths;
import Experience.Lib.Exceptions.ExpException;

/**
 * Costruisce le palette a partire dai file indicati nel registry.
 */
public class PaletteSupplier
{
    /**
     * Null only if the constructor throws, so any constructed instance has a directory.
     */
    private String m_baseDirectory = null;
    private CRegistryKey m_paletteKey;

    public PaletteSupplier() throws ExpException
    {
        //prendo il percorso delle palette
        CRegistryKey localMachineKey = CRegistry.GetAllMachineRootKey();
        if(localMachineKey != null)
        {
            m_paletteKey = localMachineKey.GetSubKeyFar(RegistryPaths.Palettes.getPath());
            if(m_paletteKey != null)
            {
                CRegistryAttribute attrDirName = m_paletteKey.GetAttribute(RegistryAttributeNames.DirectoryName.getName());
                if(attrDirName != null)
                    m_baseDirectory = CProcesses.SharedDir + "/" + attrDirName.GetStringValue();
                else
                    throw new ExpException("Impossibile trovare nella chiave della palette l'attributo " + RegistryAttributeNames.DirectoryName.getName());
            }
            else
                throw new ExpException("Impossibile trovare nel registry la chiave della palette: " + RegistryPaths.Palettes.getPath());
        }
        else
            throw new ExpException("Impossibile trovare nel registry la sezione della macchina locale");
    }

    public Palette BuildPalette(String paletteId, String level) throws ExpException
    {
        // The id "UNK", in any letter case, gives a default palette without reading the registry.
        if(paletteId.equalsIgnoreCase("UNK"))
            return new Palette();

        // An id with no matching attribute falls through to a default palette as well.
        CRegistryAttribute attr = m_paletteKey.GetAttribute(paletteId);
        if(attr != null)
        {
            try
            {
	            String sFileName = attr.GetStringValue();
	            // Each "#" in the stored file name is replaced by the level, e.g. "rain_#.pal"
	            // with level "L2" opens rain_L2.pal under the base directory.
	            return new Palette(m_baseDirectory + "/" + sFileName.replaceAll("#", level));
            }
            catch(Exception e)
            {
                // Any failure while building the palette is rethrown as ExpException naming the
                // id.
                throw new ExpException("Impossibile costruire la palette per l'id " + paletteId + ": " + e.getMessage());
            }
        }

        //jolly
        return new Palette();
    }
}
