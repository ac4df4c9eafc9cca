/*
 * Holds a dimX by dimY grid of float values for a map. getBuff allocates the buffer lazily with
 * dimX*dimY cells. SetDimension replaces an existing buffer with a new zeroed one of the new size,
 * but leaves a missing buffer unallocated. setBuffer accepts only an array whose length equals
 * that product.
 */
package Experience.Lib.Suppliers.Data;

import Experience.Lib.Exceptions.ExpException;

public class MapData {
  private int m_iDimX;
  private int m_iDimY;
  private float m_afBuff[]=  null;
  
  public MapData(int dimX,int dimY) {
    SetDimension(dimX,dimY);
  }
  
  public void SetDimension(int dimX,int dimY){
    m_iDimX = dimX;
    m_iDimY = dimY;
    if(m_afBuff!=null) {
      m_afBuff = new float[getDim()];
    }    
  }
  public float[] getBuff() {
    if(m_afBuff==null) {
      m_afBuff = new float[getDim()];
    }
    return m_afBuff;
  }
  public int getDimX() {
    return m_iDimX;
  }
  public int getDimY() {
    return m_iDimY;
  }
  
  public int getDim() {
    return m_iDimX * m_iDimY;
  }
  public String toString() {
    String string= "MAPDATA: DimX = " + m_iDimX + " - DimY = " + m_iDimY;
    if(m_afBuff != null) {
      string += " dimensione buffer: " + m_afBuff.length;
    }
    return string;
  }
  public void setBuffer(float[] fs) throws ExpException {
    if(fs.length != getDim()) {
      throw new ExpException("Dimensione del buffer incompatibile");
    }
    m_afBuff = fs;
    
  }
}
