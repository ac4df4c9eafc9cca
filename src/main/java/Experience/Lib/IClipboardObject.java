package Experience.Lib;

import Experience.Data.IExpSerializable;

import java.awt.image.BufferedImage;

/**
 * Rappresenta una generic classe per la gestione di un oggetto sulla
 * clipboard.
 *
 */

public interface IClipboardObject extends IExpSerializable {

	/**
	 * Meaningful when IsAImage returns true.
	 */
	public abstract BufferedImage GetAsImage();
	
	/**
	 * Meaningful when IsAText returns true.
	 */
	public abstract String GetAsText();
	
	public abstract boolean IsAImage();
	
	public abstract boolean IsAText();
	
	/**
	 * Restituisce una rappresentazione dell'oggetto come immagine
	 * non necessariamente uguale alla rappresentazione.
	 * @return Immagine di anteprima dell'oggetto
	 */
	public abstract BufferedImage GetPreview();
	
	
	/**
	 * Who produced the object; its format is up to each implementation.
	 */
	public abstract String GetGenerator();
	
	public abstract String GetDateTime();
	
	
	public abstract String GetDescription();

}
