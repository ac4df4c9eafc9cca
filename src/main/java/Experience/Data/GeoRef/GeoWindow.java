package Experience.Data.GeoRef;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.util.StringTokenizer;

/**
 * Classe che definisce una finestra (e quindi dei punti di interesse verticali ed orizzontali)
 */
public class GeoWindow
{
/**
 * Same separator used by toString and fromString, so the string produced by one can be parsed back
 * by the other.
 */
private static final String STRING_SEPARATOR="#";

	/**
	 * Stores the corners as given; no check that left is less than right or bottom less than top.
	 */
	public GeoWindow(float fLongitudeLeft,float fLatitudeBottom,float fLongitudeRight,float fLatitudeTop)
	{
        m_fLongitudeLeft=fLongitudeLeft;
		m_fLatitudeBottom=fLatitudeBottom;		
		m_fLongitudeRight=fLongitudeRight;
		m_fLatitudeTop=fLatitudeTop;
	}	
	/**
	 * Costruttore di default. imposta l'area:
     * Lon_left=7,Lat_bottom=43,Lon_right=9,Lat_top=45
	 */
	public GeoWindow()
	{
	}
    
    
    /**
     * Costruisce l'oggetto da una stringa
     * @param sString
     * @throws ExpException
     */
    public GeoWindow( String sString ) throws ExpException
    {
        // Parsing replaces the field defaults; any format error throws, so no half-built window
        // escapes.
        fromString( sString );
    }
    
	/**
	 * Latitudine del punto in alto a sinistra (coincidente con la latitudine in alto a destra)
	 */
	private float m_fLatitudeTop=45; 
	/**
	 * Longitudine del punto in alto a sinistra (coincidente con la longitudine in basso a sinistra)
	 */	
	private float m_fLongitudeLeft=7;
	
	/**
	 * Latitudine del punto in basso a destra (coincidente con la latitudine in basso a sinistra)
	 */	
	private float m_fLatitudeBottom=43;
	/**
	 * Longitudine del punto in basso a destra (coincidente con la longitudine in alto a destra)
	 */
	private float m_fLongitudeRight=9;
	
	
    /**
     * Produces 'lon_left#lat_bottom#lon_right#lat_top', e.g. the default window gives
     * "7.0#43.0#9.0#45.0", which fromString accepts.
     */
    public String toString()
    {
        String sString=m_fLongitudeLeft+STRING_SEPARATOR+
                       m_fLatitudeBottom+STRING_SEPARATOR+
                       m_fLongitudeRight+STRING_SEPARATOR+
                       m_fLatitudeTop;
        
        return sString;
    }
 
    /**
     * Crea l'oggetto da una stringa. il formato della stringa 
     * deve essere:
     * 'lon_left#lat_bottom#lon_right#lat_top'
     * @param sString
     * @throws ExpException
     */
    private void fromString( String sString ) throws ExpException
    {
        // StringTokenizer skips empty tokens, so "7##43#9#45" counts four tokens and still parses.
        StringTokenizer oTokenizer=new StringTokenizer( sString, STRING_SEPARATOR );
        
        // Exactly four values are needed; a null string fails here or in the tokenizer before any
        // field changes.
        if( oTokenizer.countTokens() != 4 )
            throw new ExpException( "Impossibile ottenere le coordinate dalla stringa "+sString );
        
        try
        {
            // Fields are assigned one by one, so a bad third token leaves the first two already
            // overwritten before the exception.
            m_fLongitudeLeft=Float.parseFloat( oTokenizer.nextToken() );
            m_fLatitudeBottom=Float.parseFloat( oTokenizer.nextToken() );           
            m_fLongitudeRight=Float.parseFloat( oTokenizer.nextToken() );
            m_fLatitudeTop=Float.parseFloat( oTokenizer.nextToken() );
        }
        catch( Exception oEx )
        {
            O.log( oEx );
            // The cause is only logged; the thrown exception carries no reference to it.
            throw new ExpException( "Formato numerico non valido!" );
        }
    }
    
  
    
    
	/**
	 * @return Returns the latitudeBottom.
	 */
	public float getLatitudeBottom()
	{
		return m_fLatitudeBottom;
	}
	/**
	 * @param latitudeBottom The latitudeBottom to set.
	 */
	public void setLatitudeBottom(float latitudeBottom)
	{
		m_fLatitudeBottom = latitudeBottom;
	}
	/**
	 * @return Returns the latitudeTop.
	 */
	public float getLatitudeTop()
	{
		return m_fLatitudeTop;
	}
	/**
	 * @param latitudeTop The latitudeTop to set.
	 */
	public void setLatitudeTop(float latitudeTop)
	{
		m_fLatitudeTop = latitudeTop;
	}
	/**
	 * @return Returns the longitudeRight.
	 */
	public float getLongitudeRight()
	{
		return m_fLongitudeRight;
	}
	/**
	 * @param longitudeRight The longitudeRight to set.
	 */
	public void setLongitudeRight(float longitudeRight)
	{
		m_fLongitudeRight = longitudeRight;
	}
	/**
	 * @return Returns the longitudeLeft.
	 */
	public float getLongitudeLeft()
	{
		return m_fLongitudeLeft;
	}
	/**
	 * @param longitudeLeft The longitudeLeft to set.
	 */
	public void setLongitudeLeft(float longitudeLeft)
	{
		m_fLongitudeLeft = longitudeLeft;
	}
}
