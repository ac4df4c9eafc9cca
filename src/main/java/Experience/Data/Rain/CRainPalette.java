package Experience.Data.Rain;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Vector;

/**
 * Maps rain amounts in mm to palette indices, colours and labels read from a text file; the three
 * vectors stay parallel because each file line adds one entry to each.
 */
public class CRainPalette 
{
    /*
     * Vettore dei livelli della tavolozza.
     * pre: vettore compatibile con la palette e ordinato dai valori più
     * bassi a quelli più alti.
     */
    private Vector<Float> m_levels = new Vector<Float>();
    
    /*
     * Vettore dei colori della tavolozza. pre: vettore compatibile con la palette e
     * ordinato dai valori più bassi a quelli più alti.
     */
    private Vector<Color> m_colors = new Vector<Color>();
    
    /*
     * Vettore delle etichette della tavolozza. pre: vettore compatibile con la palette
     * e ordinato dai valori più bassi a quelli più alti.
     */
    private Vector<String> m_labels = new Vector<String>();
    
    
    /**
     * Creatore della CRainPalette
     * 
     * @param sFileName [ in ] : Stringa contenente il file della palette.
     *          Per ogni riga cinque campi separati da spazi:
     *          etichetta, livello, rosso, verde, blu. Esempio: A 5 255 0 0
     */
    public CRainPalette(String sFileName) throws IllegalArgumentException,IOException 
    {
    	if(sFileName == null) 
    	{ 
    		throw new IllegalArgumentException("CRainPalette.CRainPalette: sFileName == null"); 
    	}
    	
    	this.ReadData(sFileName);
    	
    	return;
    }
    
    
    /**
     * Applica la paletta al vettore di float (mm di pioggia) per restituire gli indici
     * 
     * @param afSource [ in ] ,  Il vettore di float con i valori di pioggia.
     * 
     * @return per ogni valore l'indice nella tavolozza.
     */
    public byte[] Apply(float[] afSource) 
    {
        if (afSource == null) 
        {
            throw new IllegalArgumentException("CRainPalette.Apply: afSource == null");
        }
        
        // One index per input value, so the output has the same length as the input.
        byte[] abIndeces = new byte[afSource.length];
        
        for (int i = 0; i < abIndeces.length; i++) 
        {
            abIndeces[i] = this.GetPaletteIndex(afSource[i]);
        }
        
        return abIndeces;
    }

    
    /**
     * Restituisce l'indice del primo livello maggiore del valore passato
     * 
     * @param fLevel [ in ] ,  Il valore della pioggia.
     * 
     * @return l'indice nella tavolozza.
     */
    private byte GetPaletteIndex(float fLevel) 
    {
        float f;
        
        // Levels are exclusive upper bounds scanned in file order: with levels 1, 5, 10 a value of
        // 5 gives index 2, since the first level greater than it is 10.
        for(int i = 0; i < this.m_levels.size(); i++) 
        {
            f = this.m_levels.get(i);
            
            if (fLevel < f) 
            {
                // The cast to byte wraps above 127, so palettes beyond 128 entries give negative
                // indices.
                return (byte)i;
            }
        }
        
        // A value at or above the last level, or any NaN, has no index and throws.
        throw new IllegalArgumentException("CRainPalette.GetPaletteIndex: Nessun livello corrisponde al float passato");
    }
    
    
     /**
     * Restituisce il colore corrispondente a i
     * 
     * @param i   [ in ]
     * 
     * @return il colore corrispondente a i
     * 
     */
    public Color GetColorAt(int i) throws IllegalArgumentException 
    {
        if(i < 0 || i >= m_colors.size()) 
        { 
        	throw new IllegalArgumentException("CRainPalette.GetColorAt: l'indice passato sfora l'array m_colors");
        }
        
        return m_colors.get(i);
    }
    
    
     /**
     * Restituisce l'etichetta corrispondente a i
     * 
     * @param i   [ in ]
     * 
     * @return l'etichetta indicante l'intensità corrispondente a i
     * 
     */
    public String GetLabelAt(int i) throws IllegalArgumentException 
    {
        if(i < 0 || i >= m_labels.size()) 
        { 
            throw new IllegalArgumentException("CRainPalette.GetLabelAt: l'indice passato sfora l'array m_labels");
        }

        return m_labels.get(i);
    }
    
    
    /**
     * Carica il file della paletta
     * 
     * @param filename [ in ],  Il nome del file da cui prende i dati 
     * 
     */
    private void ReadData(String filename) throws IOException
    {
    	String line = "";
    	// The reader is never closed, and the platform default charset is used.
    	FileInputStream fis= new FileInputStream(filename);
    	InputStreamReader isr = new InputStreamReader(fis);	
    	LineNumberReader lnr = new LineNumberReader(isr);
    	
    	while(true) 
    	{
    		line = lnr.readLine();
    		
    		if(line == null) 
    		{
    			break;
    		}
    		
    		// A blank line or one with fewer than five fields throws
    		// ArrayIndexOutOfBoundsException; a non-numeric field throws NumberFormatException.
    		String fields[] = line.split("\\s+");
									
			m_labels.add(fields[0]);
			m_levels.add(Float.parseFloat(fields[1]));
			
			int iRed   = Integer.parseInt(fields[2]);
			int iGreen = Integer.parseInt(fields[3]);
			int iBlue  = Integer.parseInt(fields[4]);
			
			Color oColor = new Color(iRed, iGreen, iBlue);
			
			m_colors.add(oColor);
    	}
    }


	public byte[] GetRedsPalette() 
	{
		byte[] abReds = new byte[this.m_colors.size()];
		
		for(int i = 0;i < abReds.length ; i++)
		{
			// The byte cast keeps the low 8 bits, so channels above 127 become negative bytes.
			abReds[i] = (byte) this.m_colors.get(i).getRed();
		}
		
		return abReds;
	}


	public byte[] GetGreensPalette() 
	{
		byte[] abGreen = new byte[this.m_colors.size()];
		
		for(int i = 0;i < abGreen.length ; i++)
		{
			abGreen[i] = (byte) this.m_colors.get(i).getGreen();
		}
		
		return abGreen;
	}


	public byte[] GetBluesPalette() 
	{
		byte[] abBlue = new byte[this.m_colors.size()];
		
		for(int i = 0;i < abBlue.length ; i++)
		{
			abBlue[i] =(byte) this.m_colors.get(i).getBlue();
		}
		
		return  abBlue;
	}
}
