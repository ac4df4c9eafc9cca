/*
 * Lists the available map data names and resolves each name to the class name of its supplier.
 */
package Experience.Lib.Suppliers.Data;

import Experience.Lib.Exceptions.ExpException;

import java.util.Vector;

public interface ISupplierDataHandler {
  Vector<DescriptiveObject<String>> GetMapDataNames() throws ExpException;
  String GetSupplierClassNameFor(String sName) throws ExpException ;
}
