/*
 * Loads map data supplier entries under the "MapData" key at construction and turns a supplier,
 * chosen by name or index, into an IMapDataDescriptor. GetDescriptorFor resolves the name to an
 * index. GetDescriptorAt range-checks that index and asks ExpReflection for an instance of the
 * stored class name on every call. It raises ExpException for a null result or an object of
 * another type.
 */
package Experience.Lib.Suppliers.Data;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.ExpReflection;

public class MapDataSupplierHandler extends DataSupplierHandler implements IMapDataSupplierHandler {
  public MapDataSupplierHandler() throws ExpException{
    ReadFromKey("MapData");
  }
  
  public IMapDataDescriptor GetDescriptorFor(String sName) throws ExpException {
    int i = GetIndexFor(sName);
    return GetDescriptorAt(i);
  }
  public IMapDataDescriptor GetDescriptorAt(int i) throws ExpException {
    if( i<0 || i >= m_vsSuppliers.size()){
      throw new ExpException("Indice non valido: " + i);
    }
    Object obj = ExpReflection.CreateInstanceForClass(m_vsSuppliers.elementAt(i));
    if(obj==null) {
      throw new ExpException("Nome del fornitore non valido: " + m_vsSuppliers.elementAt(i));
    }
    if(obj instanceof IMapDataDescriptor == false) {
      throw new ExpException(m_vsSuppliers.elementAt(i) + " incompatibile con il tipo del fornitore");
    }
    return (IMapDataDescriptor)obj;
  }
}
