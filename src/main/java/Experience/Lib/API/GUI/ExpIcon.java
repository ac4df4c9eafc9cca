package Experience.Lib.API.GUI;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

/**
 * Wire format: a 4-byte length then the JPEG bytes; length 0 means no image.
 */
public class ExpIcon implements ISerializableForMessage {
	
	/**
	 * The size limits are not applied to the image.
	 */
	private static final int MAX_IMAGE_HEIGHT = 32;
	private static final int MAX_IMAGE_WIDTH  = 32;
	
	protected byte[] m_oImage = null;
	
	/** Costruttore di Default, ATTENZIONE: Dev'essere chiamata il metodo SetImage()
	 * 
	 */
	public ExpIcon() {}
	
	/** Contruttore di una immagine, il formato di output sar&agrave; jpeg
	 *  eventuali altri formati verranno convertiti in Jpeg
	 * @param oImage La BufferedImage da convertire  
	 * @throws ExpException Se fallisce la conversione
	 */
	public ExpIcon(BufferedImage oImage) throws ExpException
	{
		this.SetImage(oImage);
	}
	
	/** 
	 * @return L'immagine sotto forma di BufferedImage 
	 * @throws ExpException Se fallisce la conversione
	 */
	public BufferedImage getImage() throws ExpException
	{
		if (m_oImage==null) return null;
		
		ByteArrayInputStream oStream = new ByteArrayInputStream(m_oImage);
		try {
			return ImageIO.read(oStream);
		} catch (IOException e) {
			throw new ExpException("Impossibile ottenere l'immagine: " + e.getMessage());
		}
	}
	
	/**
	 * @param oImage Imposta la BufferedImage
	 * @throws ExpException Se fallisce la conversione
	 */
	public void SetImage(BufferedImage oImage) throws ExpException
	{
		if (oImage!=null)
		{
			try {
				ByteArrayOutputStream oStream = new ByteArrayOutputStream(); 
				// ImageIO.write returns false when no writer fits, for example for some images
				// with alpha, so the icon is left unchanged and an exception is thrown.
				if (ImageIO.write(oImage, "jpg", oStream)==false) 
				{
					throw new ExpException("Impossibile impostare l'immagine");
				}
				m_oImage = oStream.toByteArray();
			} catch (IOException e) {
				throw new ExpException("Impossibile impostare l'immagine: " + e.getMessage());
			}
		}
		else
		{
			m_oImage = null;
		}
	}
	
	public byte[] getImageBytes()
	{
		return m_oImage;
	}
	
	/**
	 * @return True se l'oggetto 'icona' possiede un'immagine
	 */
	public boolean HasImage()
	{
		if (m_oImage!=null) return true;
		return false;
	}

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException 
	{
		int iLen = data.getInt();
		
		// Zero length and a null image both serialize as 0, so an empty array comes back as null.
		if (iLen==0)
			m_oImage = null;
		else
		{
			m_oImage = new byte[iLen];
			data.get(m_oImage);
		}
		return true;
	}

	@Override
	public int getSize() {
		return GetMySize();
	}
	
	private final int GetMySize()
	{
		// 4 bytes for the length plus the image; e.g. a 1200-byte JPEG gives 1204.
		return 4 + ((m_oImage==null)?0:m_oImage.length);
	}
	
	@Override
	public ByteBuffer toByteBuffer() throws ExpException {
		// Returned with position at the end, not flipped; the caller must flip or rewind it before
		// reading.
		ByteBuffer oBuffer = ByteBuffer.allocateDirect(GetMySize());
		if (m_oImage==null)
			oBuffer.putInt(0);
		else
		{
			oBuffer.putInt(m_oImage.length);
			oBuffer.put(m_oImage);
		}
		
		return oBuffer;
	}
}
