package Experience.Lib;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Data.CSerializableTable;
import Experience.Data.IExpSerializable;
import Experience.Lib.Exceptions.ExpException;

import java.util.Vector;

/**
 * Classe base astratta per la serializzazione dei dati.
 * Mette a disposizione un insieme di astrazioni che devono essere sfruttate per la serializzazione/deserializzazione dei dati
 * da/in un <code>CSorgente</code>. 
 */
public abstract class CExpSerializer 
{
	/**
	 * Riferimento al <code>CSorgente</code> dal quale estrarre o nel quale inserire i dati.
	 */
	protected CSorgente  	 m_sorgente=null;
	
	/**
	 * Riferimento per la memorizzazione temporanea dei dati da Sorgente a Sorgente.
	 */
	protected CSorgente  	 m_oCSorgenteTmp=null;	
	
	/**
	 * Collezione temporanea per l'header delle sezioni.
	 */
	protected Vector<CHeaderSection> m_oCHeaderSectionCollection=new Vector<CHeaderSection>();	
	
	/**
	 * Gestisce l'inserimento nel <code>CSorgente</code> dei dati della struttura definita nell' <code>IExpSerializable</code>.
	 * @param ser <code>IExpSerializable</code> che espone la struttura dei dati da inserire.
	 * @throws IllegalArgumentException In caso di parametri errati o null.
	 * @throws ExpException 
	 */	
	public void Insert(IExpSerializable ser)
	throws IllegalArgumentException, ExpException
	{		
		// Rejected before StartInsert so a null input leaves the subclass state untouched and
		// allocates no temporary buffer.
		if (ser==null) throw new IllegalArgumentException("CExpSerializer.Insert: ser == null");
		
		StartInsert();
		
		// Headers from a previous Insert would otherwise be replayed into the new sorgente
		// together with the current ones.
		m_oCHeaderSectionCollection.clear();
		
		//Nella costruzione della struttura dati, vengono alloclate aree di CShareBuffer e CSorgente.
		//E' quindi necessario utilizzare strutture temporanee.
				
		CSorgenteHandle oCSorgenteHandle=CSorgenteManager.NewSorgenteHandle(0);
		CSharedBuffer   oCSharedBuffer  =CSharedBufferManager.Create(oCSorgenteHandle, "rws");
		// Data is first written to this temporary sorgente because header lengths are only known
		// after every object has been serialized.
		m_oCSorgenteTmp				    =CSorgenteManager.NewSorgente(oCSharedBuffer);
		
		// Fills m_oCHeaderSectionCollection in depth-first order: each object's header comes
		// before the headers of its children.
		BuildDataStructure(ser, null);
		
		
		//reso m_oCSorgenteTmp disponibile per più letture
		m_oCSorgenteTmp.GetBuffer().SetPos(0, CSharedBuffer.BufferModeReading);
		
		//Rilettura attraverso m_oCSorgenteTmp che contiene la struttura dati.
		for(int i=0; i<m_oCHeaderSectionCollection.size(); i++)
		{
			// Headers are copied in the same order as the data blocks in m_oCSorgenteTmp, so each
			// header's data length selects exactly its own bytes.
			CHeaderSection oCHeaderSection=m_oCHeaderSectionCollection.get(i);	
			m_sorgente.AddSection(oCHeaderSection);

			int iDataLen=oCHeaderSection.GetDataLen();						
			// Offset -2 reads from the current position, so successive iterations consume the
			// temporary buffer sequentially.
			byte abRead[]=m_oCSorgenteTmp.GetBuffer().MemReadBytes(iDataLen, -2);
			m_sorgente.GetBuffer().MemWriteBytes(abRead, CSharedBuffer.END_OF_BUFFER);
		}
		
		StopInsert();
	}
	
	/**
	 * Gestisce l'estrazione di dati dal <code>CSorgente</code> secondo la struttura dati individuata dall' <code>IExpSerializable</code> passato in input.
	 * @param ser <code>IExpSerializable</code> che espone la struttura dei dati da estrarre.
	 * @throws IllegalArgumentException 
	 * @throws ExpException 
	 */	
	public void Extract(IExpSerializable ser)
	throws IllegalArgumentException, ExpException
	{			
		if (ser==null) throw new IllegalArgumentException("CExpSerializer.Extract: ser == null");
			
		StartExctract();
		
		// The sorgente is read in the same depth-first order used by BuildDataStructure, so the
		// table from GetTable must describe the same children as at insert time.
		RecursiveExtract(ser);
		
		StopExctract();
	}		
	
	/**
	 * Definisce la struttura all' interno del <code>CSorgente</code>.
	 * Viene oltretutto tenuta traccia della posizione di memorizzazione dell' info (gli headers devono essere memorizzati
	 * gerarchicamente.
	 * @param ser Oggetto <code>IExpSerializable</code> che definisce la struttura dati.
	 * @param oParentHeader Header padre.
	 * @throws IllegalArgumentException 
	 * @throws ExpException 
	 */
	public void BuildDataStructure(IExpSerializable ser, CHeaderSection oParentHeader)	
	throws IllegalArgumentException, ExpException
	{				
		if (ser==null) 
		throw new IllegalArgumentException("CExpSerializer.BuildDataStructure: ser == null");				
		
		if (m_oCSorgenteTmp==null) 
		throw new IllegalArgumentException("CExpSerializer.BuildDataStructure: m_oCSorgenteTmp == null");
																					
		//Utilizzo la struttura per ottenere l' array della tabella dei dati
		CSerializableTable oCSerializableTable=new CSerializableTable();	
		ser.GetTable(oCSerializableTable);
		
		// The position before and after ToSorgente gives the number of bytes this object alone
		// wrote, excluding its children.
		int iPos=m_oCSorgenteTmp.GetBuffer().GetPos();
		
		//Memorizzo l' oggetto in sequenza
		ser.ToSorgente(m_oCSorgenteTmp);
		
	    int iNewPos=m_oCSorgenteTmp.GetBuffer().GetPos();
	 
	    int iLenght					   	=iNewPos-iPos;		    
	    CHeaderSection oNewCHeaderSection	=new CHeaderSection();
	    
	    //Valorizzo le informazioni dell' header
	    oNewCHeaderSection.SetDataLen(iLenght);
	    // Total length starts as this object's data plus its 16-byte header (for example 20 data
	    // bytes give 36); children's totals are added while they are built.
	    oNewCHeaderSection.SetTotalLenght(iLenght+oNewCHeaderSection.GetSectionLen());
	    
	    // Added before recursing so the parent header precedes its children in the collection.
	    m_oCHeaderSectionCollection.add(oNewCHeaderSection);
	    
	    for(int i=0; i<oCSerializableTable.size(); i++)
		{
		    IExpSerializable oIExpSerializable=oCSerializableTable.get(i);
		    BuildDataStructure(oIExpSerializable, oNewCHeaderSection);			
		}	   					
	    
	  //Se esiste un header padre ne aggiorno la dimensione totale
		if (oParentHeader!=null)
		{
			// Runs after all children are built, so each child's total already includes its
			// grandchildren; for example a child of 36 with a grandchild of 30 adds 66 to the
			// parent.
			oParentHeader.SetTotalLenght(oParentHeader.GetTotalLenght()+oNewCHeaderSection.GetTotalLenght());				
		}		
	}
	
	/**
	 * Restituisce lo handle del CSharedBuffer su cui il CSerializer sta lavorando
	 * @return handle del CSharedBuffer 
	 */
	public  CSorgenteHandle GetSorgenteHandle()
	{
		// Throws NullPointerException if neither StartInsert nor a setter has assigned m_sorgente
		// yet.
		return m_sorgente.GetBuffer().GetBufHandle();
	}

	/** 
	 * Restituisce il <code>CSorgente</code> proprietario del Serializer
	 * @return <code>CSorgente</code> da valorizzare o da cui estrarre i dati.
	 */
	public  CSorgente GetSorgente()
	{
		return m_sorgente;
	}	
	
	/**
	 * Eseguita prima di inserire fisicamente una serie di dati.
	 */
	public abstract void PreInsert();
	
	/**
	 * Eseguita dopo aver inserito fisicamente una serie di dati.
	 */
	public abstract void PostInsert();
	
	/**
	 * Eseguita prima di inserire una serie di dati.
	 * @throws ExpException
	 */
	public abstract void StartInsert() throws ExpException;
	
	/**
	 * Eseguita dopo aver inserito una serie di dati.
	 */
	public abstract void StopInsert();
	
	/**
	 * Eseguita prima di estrarre fisicamente una serie di dati.
	 */	
	public abstract void PreExctract();
	
	/**
	 * Eseguita dopo aver estratto fisicamente una serie di dati.
	 */
	public abstract void PostExctract();	
	
	/**
	 * Eseguita prima di estrarre una serie di dati.
	 */
	public abstract void StartExctract();
	
	/**
	 * Eseguita dopo aver estratto una serie di dati.
	 */
	public abstract void StopExctract();		
	
	/**
	 * Estrae i dati secondo la struttura indicata nell' <code>IExpSerializable</code>
	 * @param ser Oggetto cui appartiene la struttura dati da estrarre dal Sorgente.
	 * @throws IllegalArgumentException 
	 * @throws ExpException 
	 */
	private void RecursiveExtract(IExpSerializable ser)
	throws IllegalArgumentException,ExpException
	{		
		if (ser==null) throw new IllegalArgumentException("CExpSerializer.RecursiveExtract: ser == null");
		
		PreExctract();
		
		// Moves past the next header so FromSorgente starts at this object's data.
		m_sorgente.NextHeaderSection();
		
		// FromSorgente runs before GetTable, so an object can build its children table from the
		// values just read.
		ser.FromSorgente(m_sorgente);
		
		PostExctract();		
						
		CSerializableTable oCSerializableTable=new CSerializableTable();
		ser.GetTable(oCSerializableTable);
		
		for(int i=0; i<oCSerializableTable.size(); i++)
		{
		    IExpSerializable oIExpSerializable=oCSerializableTable.get(i);
		    RecursiveExtract(oIExpSerializable);
		}		
	}	
}
