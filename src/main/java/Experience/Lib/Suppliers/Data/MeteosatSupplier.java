/*
 * Resolves .jpg files under a base directory, one per reference date, through the file system
 * supplier's path builder.
 */
package Experience.Lib.Suppliers.Data;

import Experience.Data.ExpDate;
import Experience.Lib.Suppliers.FileSystemSupplier;

public class MeteosatSupplier extends FileSystemSupplier{

  public MeteosatSupplier(String sBaseDirectory) {
    super(sBaseDirectory,".jpg");
  }

  public String GetAbsFineNameFor(ExpDate oDtRef) {
    return GetFilePath(oDtRef,"");
  }
}
