package Experience.Corba.Services.Archive;

/**
 * Server-side operation set. Every method except GetTapeInfos and GetTapeInfo takes the id
 * returned by Lock as its first argument.
 */
public interface IArchiveOperations  extends Experience.Corba.ExpService.IExpServiceOperations
{

  /**
   *  Chiede al servizio l'accesso alle risorse di memorizzazione archivio e ne ritorna un ID utilizzabile in ogni altra operazione. Ottenere o meno il ID per l'accesso in modelità esclusiva dipende dalla politica di utilizzo del servizio
   * @return Codice operazione
   */
  int Lock ();

  /**
   * Libera le risorse di memorizzazione archivio precedentemente bloccate, mediante l'ID ritornato dalla Lock()
   * @param iLockId
   * @return Codice operazione
   */
  int Unlock (int iLockId);

  /**
   * Ritorna la lista dei devices configurati
   * @param iLockId
   * @return Lista dei devices configurati
   */
  Experience.Corba.Services.Archive.Device[] GetDevices (int iLockId);

  /**
   * Ritorna le proprietà degli slot del device indicato
   * @param iLockId
   * @param m_sDeviceId
   * @return Proprietà degli slot del device indicato
   */
  Experience.Corba.Services.Archive.Slot[] GetTapeProperties (int iLockId, String m_sDeviceId);

  /**
   * Effettua il caricamento di uno slot nel drive
   * @param iLockId
   * @param m_sDeviceId
   * @param iPosition
   * @return Codice operazione
   */
  int LoadTape (int iLockId, String m_sDeviceId, int iPosition);

  /**
   * Ottiene la lista dei nastri condivisi contenenti dei dati di archivio appartenenti alla diana categoria di dati (es: alta frequenza, low-C, Bn, ...)
   * @param sDataCategory
   * @return Lista dei nastri condivisi contenenti dati di archivio
   */
  Experience.Corba.Services.Archive.TapeInfo[] GetTapeInfos (String sDataCategory);

  /**
   * Ottiene le informazioni del nastro con etichetta uguale a quella specificata
   * @param sLabel
   * @return Informazioni sul nastro cercato
   */
  Experience.Corba.Services.Archive.TapeInfo GetTapeInfo (String sLabel);

  /**
   * Aggiorna le informazioni di un nastro condiviso
   * @param iLockId
   * @param oInfo
   * @return Codice operazione
   */
  int SetTapeData (int iLockId, Experience.Corba.Services.Archive.TapeInfo oInfo);

  /**
   * Ottiene la lista delle sottodirectory (giorni) che sono presenti all'interno di un nastro condiviso
   * @param iLockId
   * @param sLabel
   * @return Lista delle sottodirectory (giorni)
   */
  String[] GetDays (int iLockId, String sLabel);

  /**
   * Ottiene la lista dei file (IDati) che sono contenuti all'interno di una specifica sottodirectory (giorno) di un nastro condiviso
   * @param iLockId
   * @param sLabel
   * @param sDay
   * @return Lista dei file (IDati)
   */
  String[] GetDataIds (int iLockId, String sLabel, String sDay);

  /**
   * Legge i dati all'interno di un file (IDato)
   * @param iLockId
   * @param sDay
   * @param sDataId
   * @param oData
   * @return Codice operazione
   */
  int ReadData (int iLockId, String sDay, String sDataId, Experience.Corba.StructuresDefinition.CSorgenteHandleHolder oData);

  /**
   * Legge in massa i dati all'interno di un file (IDati)
   * @param iLockId
   * @param sDay
   * @param asDataId
   * @param oData
   * @return Codice operazione
   */
  int ReadDataBulk (int iLockId, String sDay, Experience.Corba.StructuresDefinition.StringArrayHolder asDataId, Experience.Corba.Services.Archive.HandlesHolder oData);

  /**
   * Scrive un file di dati all'interno di una sottodirectory (giorno) di un nastro condiviso
   * @param iLockId ID di accesso ai nastri condivisi
   * @param sDay Sottodirectory (giorno) in cui scrivere il file
   * @param sDataId File (ID Dati) da scrivere
   * @param oData Dati da scrivere
   * @return Codice operazione
   */
  int WriteData (int iLockId, String sDay, String sDataId, Experience.Corba.StructuresDefinition.CSorgenteHandle oData);
} // interface IArchiveOperations
