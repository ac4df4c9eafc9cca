package Experience.Corba.Services.MeteoModels;

//In un vettore monodimensionale i dati sono organizzati per righe, cioè :
// FM( i, j ) è l’elemento data[j+ m_iNumCols*i]

/** Modella la mappa di un dato meteorologico
 */

public final class MapData
	implements org.omg.CORBA.portable.IDLEntity
{        

	// valori della mappa
	public float[] m_afImg = null; 

	// numero delle colonne della mappa 
	public int m_iNumCols;        

	// numero delle righe della mappa                 
	public int m_iNumRows;           

	// Constructors
	public MapData ()
	{
		// A default instance has zero size and a null array; writing it through MapDataHelper
		// passes the null array on to FloatArrayHelper.
		m_iNumCols = 0;
	    m_iNumRows = 0;       
	} 

	// Constructor with arguments
	public MapData (
  		float[] _m_afImg,
	  	int _m_iNumCols,
  		int _m_iNumRows
	)
	{
   		// Keeps the caller's array itself rather than a copy, so later changes to that array show
   		// up here.
   		this.m_afImg = _m_afImg;
		this.m_iNumCols = _m_iNumCols;
		this.m_iNumRows = _m_iNumRows;
	}

} // class MapData
