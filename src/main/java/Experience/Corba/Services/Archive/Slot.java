package Experience.Corba.Services.Archive;


/**
    m_iPosition = posizione dello slot
    m_sLabel = etichetta slot
    m_iMaxCapacity = capacità dello slot in bytes
    m_bFormatted = true se lo slot è formattato
 */
public final class Slot implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Fields keep the IDL order because SlotHelper marshals them in that sequence.
   */
  public int m_iPosition = (int)0;
  public String m_sLabel = null;
  /**
   * A 32-bit int, so capacities above 2147483647 bytes cannot be represented.
   */
  public int m_iMaxCapacity = (int)0;
  public boolean m_bFormatted = false;

  public Slot ()
  {
  } // ctor

  public Slot (int _m_iPosition, String _m_sLabel, int _m_iMaxCapacity, boolean _m_bFormatted)
  {
    m_iPosition = _m_iPosition;
    m_sLabel = _m_sLabel;
    m_iMaxCapacity = _m_iMaxCapacity;
    m_bFormatted = _m_bFormatted;
  } // ctor

} // class Slot
