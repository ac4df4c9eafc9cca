package Experience.Data.MeteoModel;

import Experience.Data.CDataIndex;
import Experience.Data.CDataIndexEntry;
import Experience.Data.CDataIndexer;

/**
 * Builds index entries to browse meteo model data.
 */
public class CMeteoModelIndexer extends CDataIndexer {		
  /**
   * create a meteo model indexer
   */
  public CMeteoModelIndexer(CDataIndex dataIndex) {
    super(dataIndex);
    m_dataIndex = dataIndex;
  }
        
  /**
   * entry whose 'quota' value is prob and whose 'tempo' value is quota
   */
  public CDataIndexEntry EntryForImageAt(String prob, String quota) {
    // The probabilita element is matched by name only. The arguments are pasted between single
    // quotes, so they must not contain a quote. This path ends in text(), unlike the
    // three-argument form.
    String sXmlQuery="/elem[@name='probabilita']/elem[@name='quota'][@value='" + prob + "']/elem[@name='tempo'][@value='" + quota + "']/text()";
    
    // create the entry
    CDataIndexEntry oCDataIndexEntry = new CDataIndexEntry(sXmlQuery);
    return oCDataIndexEntry;
  }

  /**
   * entry whose 'quota' value is prob, whose 'tempo' value is quota
   * and whose 'immagine' value is time
   */
  public CDataIndexEntry EntryForImageAt(String prob, String quota, String time) {
    // Same path as the two-argument form, one level deeper, and it selects the element itself
    // rather than its text.
    String sXmlQuery="/elem[@name='probabilita']/elem[@name='quota'][@value='" + prob + "']/elem[@name='tempo'][@value='" + quota + "']/elem[@name='immagine'][@value='" + time + "']";
    
    // create the entry
    CDataIndexEntry oCDataIndexEntry = new CDataIndexEntry(sXmlQuery);
    return oCDataIndexEntry;
  }
  
  /**
   * not supported
   */
  public CDataIndexEntry EntryForSerieAt(String prob, String quota) {
    // Always returns null; callers must not expect an entry.
    return null;
  }
}
