package Experience.Data.Thresholds;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.awt.Color;

public class Threshold
{
	public enum ThresholdType
	{
		Valore,
		Percentuale
	}
	
	//Nome e valore della soglia
	private String m_sName;
	private float m_fValue;
	//Tipo della soglia
	private ThresholdType m_eType;
	//Colore della soglia
	private Color m_oColor;
	
	/**
	 * Inizializza l'oggetto rappresentante la singola soglia
	 */
	public Threshold(String sName, float fValue) throws ExpException
	{
		//Verifica il nome
		if((sName == null) || (sName.length() == 0))
			throw new ExpException("Nome non valido: "+sName+"!!!");
		//Setta i dati della soglia
		m_sName = sName;
		m_fValue = fValue;
		//Imposta i valori di default
		m_eType = ThresholdType.Valore;
		m_oColor = Color.BLACK;
	}
	
	/**
	 * Copies the values; a null type or color in the source throws NullPointerException.
	 */
	public Threshold(Threshold oTh) throws ExpException
	{
		if (oTh == null)
			throw new ExpException("Soglia non valida: NULL!!!");
		//Inizializza l'oggetto
        m_sName = oTh.getName();
        m_fValue = oTh.getValue();
		m_eType = ThresholdType.valueOf(oTh.getType().name());
		m_oColor = new Color(oTh.getColor().getRed(), oTh.getColor().getGreen(), oTh.getColor().getBlue());
	}
	
	/**
	 * Setta il valore della soglia
	 * @param fValue Valore della soglia
	 */
	public void setValue(float fValue)
	{
		m_fValue = fValue;
	}
	
	public void setName(String sName)
	{
		m_sName = sName;
	}
	
	/**
	 * Setta il colore della soglia
	 * @param sRGB Colore RGB
	 */
	public void setColor(String sRGB)throws ExpException
	{
		//Separa i colori
		String[] asRGB = sRGB.split(";");
		//Se sono tanti quanto basta
		if(asRGB.length == 3)
			//Ma gli elementi potrebbero non essere validi
			try{
				//Crea il colore con il valore passato
				m_oColor = new Color(Integer.parseInt(asRGB[0]), Integer.parseInt(asRGB[1]), Integer.parseInt(asRGB[2]));
				return;
			} catch (NumberFormatException e) 
			{
				O.log(e);
			}
			//Generico errore
			throw new ExpException("Colore non valido: "+sRGB+"!!!");
	}
	
	/**
	 * Setta il tipo di soglia come indice
	 * @param iType Indice del tipo
	 */
	public void setType(int iType)
	{
		//Verifica che sia valido
		if((iType >= 0) && (iType < ThresholdType.values().length))
			m_eType = ThresholdType.values()[iType];
	}
	
	
	/**
	 * Ritorna il nome della soglia
	 * @return Nome della soglia
	 */
	public String getName()
	{
		return m_sName;
	}
	
	/**
	 * Ritorna il valore della soglia
	 * @return Valore della soglia
	 */
	public float getValue()
	{
		return m_fValue;
	}
	
	/**
	 * Ritorna il tipo della soglia
	 * @return
	 */
	public ThresholdType getType()
	{
		return m_eType;
	}
	
	/**
	 * Ritorna il colore associato alla soglia
	 * @return
	 */
	public Color getColor()
	{
		return m_oColor;
	}

}
