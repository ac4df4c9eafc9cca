/*
 * Abstract base carrying a channel's name, calibration offset and slope, the cfac, lfac, coff and
 * loff values, a projection name and the image size. All of these are set once by the protected
 * constructor and then only read through getters. Subclasses add the pixel buffer and choose its
 * element type, which callers recover by casting the Object returned from get_bufferCopy.
 */
package Experience.Lib.Suppliers.Drops.MSG;

public abstract class MSGProduct
	{
	public String get_chanName()
		{
		return m_chanName;
		}

	public float get_calOffset()
		{
		return m_calOffset;
		}

	public float get_calSlope()
		{
		return m_calSlope;
		}

	public int get_cfac()
		{
		return m_cfac;
		}

	public int get_coff()
		{
		return m_coff;
		}

	public int get_height()
		{
		return m_height;
		}

	public int get_lfac()
		{
		return m_lfac;
		}

	public int get_loff()
		{
		return m_loff;
		}

	public String get_projName()
		{
		return m_projName;
		}

	public int get_width()
		{
		return m_width;
		}

	//---------------------------------------------------------------------------------------------------
	// Ritorna una copia del buffer "sagomata" sul tipo di dati del singolo prodotto
	// short[] per MSGPixelCount
	// float[] per tutti gli altri
	public abstract Object get_bufferCopy();
	
	//---------------------------------------------------------------------------------------------------
	private String m_chanName;
	private float m_calOffset;
	private float m_calSlope;
	private int m_cfac;
	private int m_lfac;
	private int m_coff;
	private int m_loff;
	private String m_projName;
	private int m_width;
	private int m_height;
	
	//---------------------------------------------------------------------------------------------------
	protected MSGProduct(
			String chanName, float calOffset, float calSlope, int cfac, int lfac, int coff, int loff,
			String projName, int width, int height) 
		{
		// Values are stored as given, with no checks; subclasses size their buffer as
		// width*height, so these two must describe that buffer.
		m_chanName = chanName;
		m_calOffset = calOffset;
		m_calSlope = calSlope;
		m_cfac = cfac;
		m_lfac = lfac;
		m_coff = coff;
		m_loff = loff;
		m_projName = projName;
		m_width = width;
		m_height = height;
		}

	}
