package Experience.Corba.Services.Archive;


/**
   Identifica il device
   m_sID = Id del device (ES: ST00)
    m_iNumSlot = Numero di slot (cartucce che possono essere caricate) supportate dal device
    m_iNumReaders = Numero di ID contemporanei che possono essere gestiti dal dispositivo
 */
public final class Device implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Stays null until a constructor or unmarshalling sets it.
   */
  public String m_sID = null;
  public int m_iNumSlot = (int)0;
  public int m_iNumReaders = (int)0;

  public Device ()
  {
  } // ctor

  /**
   * Field order here matches the order the helper marshals them in, so reordering the parameters
   * or fields changes the wire layout.
   */
  public Device (String _m_sID, int _m_iNumSlot, int _m_iNumReaders)
  {
    m_sID = _m_sID;
    m_iNumSlot = _m_iNumSlot;
    m_iNumReaders = _m_iNumReaders;
  } // ctor

} // class Device
