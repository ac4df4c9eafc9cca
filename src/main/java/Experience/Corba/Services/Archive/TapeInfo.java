package Experience.Corba.Services.Archive;


/**
   Informazioni di un nastro condiviso
   m_sLabel = Label del nastro
   m_sLocation = punto di archiviazione
   m_sNotes = note per il recupero presso il punto di archiviazione
   m_sBeginDay = (solo ritorno get) data di inizio dei dati contenuti nel nastro
   m_sEndDay = (solo ritorno get) data di fine dei dati contenuti nel nastro
   m_sDataCategory = categoria di dati (es: alta frequenza, low-C, Bn, ...)
 */
public final class TapeInfo implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * All six strings default to null, but TapeInfoHelper.write sends every field, so each must be
   * set before marshalling.
   */
  public String m_sLabel = null;
  public String m_sLocation = null;
  public String m_sNotes = null;
  /**
   * Per the class comment, filled only in get results; callers setting data may leave these fields
   * unset.
   */
  public String m_sBeginDay = null;
  public String m_sEndDay = null;
  public String m_sDataCategory = null;

  public TapeInfo ()
  {
  } // ctor

  public TapeInfo (String _m_sLabel, String _m_sLocation, String _m_sNotes, String _m_sBeginDay, String _m_sEndDay, String _m_sDataCategory)
  {
    m_sLabel = _m_sLabel;
    m_sLocation = _m_sLocation;
    m_sNotes = _m_sNotes;
    m_sBeginDay = _m_sBeginDay;
    m_sEndDay = _m_sEndDay;
    m_sDataCategory = _m_sDataCategory;
  } // ctor

} // class TapeInfo
