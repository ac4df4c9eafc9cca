/*
 * Clipboard entry that holds text and/or an image, along with generator, description and timestamp
 * strings. It can render a fixed-size preview and can be stored into and restored from a
 * CSorgente. ToSorgente writes a Java-serialized copy of the object as one data section and, if an
 * image is set, a PNG of it as a second section. FromSorgente reads the sections back in that same
 * order and checks each section's GUID. The image field is transient, so the image travels only
 * through the PNG section.
 */
package Experience.Lib;

import Experience.Data.CSerializableTable;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Suppliers.ResourcesSupplier;
import Experience.Lib.Util.Codes4CDataSections;
import Experience.Lib.Util.O;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.imageio.ImageIO;

public class StandardClipboardObject implements IClipboardObject, Serializable {

	private static final long serialVersionUID = -190790243271322565L;

	/**
	 * Fixed size in pixels of the canvas that GetPreview returns for images.
	 */
	int m_iPreviewWidth = 300;
	int m_iPreviewHeight = 250;
	
	String m_sTextPreviewIcon = "cliptextpreview.bmp";
	
	String m_sGenerator = "";
	String m_sDescription = "";
	String m_sDateTime = ""; 	
	
	/**
	 * Transient because BufferedImage is not serializable; ToSorgente stores it separately as PNG.
	 */
	transient  BufferedImage m_oImage = null;
	String m_sText = "";
	
	/**
	 * Set by SetText and SetImage and never cleared; FromSorgente uses m_bHasImage to decide
	 * whether an image section follows.
	 */
	boolean m_bHasImage = false;
	boolean m_bHasText = false;
	
	public void SetText(String sText) {
		m_sText = sText;
		m_bHasText = true;
	}
	
	public void SetImage(BufferedImage oImage) {
		m_oImage = oImage;
		m_bHasImage = true;
	}
	
	public void SetGenerator(String sGenerator) {
		m_sGenerator = sGenerator;
	}

	public void SetDateTime(String sDateTime) {
		m_sDateTime = sDateTime;
	}
	
	public void SetDescription(String sDescription) {
		m_sDescription = sDescription;
	}
	
	
	@Override
	public BufferedImage GetAsImage() {
		return m_oImage;
	}

	@Override
	public String GetAsText() {
		return m_sText;
	}

	@Override
	public boolean IsAImage() {
		return m_bHasImage;
	}

	@Override
	public boolean IsAText() {
		return m_bHasText;
	}

	@Override
	public BufferedImage GetPreview() {
		BufferedImage oPreview = null;
		
		if(m_bHasImage) {
			double dXScale = 1;
			double dYScale = 1;
			
			double dOriWidth = m_oImage.getWidth();
			double dOriHeigth = m_oImage.getHeight();
						
			// Forcing zero dimensions to 1 keeps the scale divisions below finite.
			if(dOriWidth==0)
				dOriWidth=1;
			if(dOriHeigth==0)
				dOriHeigth=1;
			
			int iPreviewWidth = m_iPreviewWidth;
			int iPreviewHeight = m_iPreviewHeight;
			
			// Scale on the longer side, keeping the aspect ratio
			if(dOriWidth>dOriHeigth)
			{
				// Example: a 600x200 image gives scale 300/600 = 0.5 and a 300x100 result; a
				// 200x500 image gives 250/500 = 0.5 and a 100x250 result.
				dXScale = iPreviewWidth/dOriWidth;
				dYScale = dXScale;
				iPreviewHeight = (int) (dOriHeigth*dYScale);
			}
			else
			{
				dYScale = iPreviewHeight/dOriHeigth;
				dXScale = dYScale;
				iPreviewWidth = (int) (dOriWidth*dXScale);
			}
			
			O.log("dimensione dXScale = " + dXScale);
			O.log("Larghezza originale dOriWidth = " + dOriWidth + " Preview = "+ iPreviewWidth);
			O.log("Altezza Originale =  " + dOriHeigth + " Preview = "+ iPreviewHeight);
			
			BufferedImage oScaledPreview = new BufferedImage(iPreviewWidth, iPreviewHeight, BufferedImage.TYPE_3BYTE_BGR);
			Graphics2D oSheet = oScaledPreview.createGraphics();
			AffineTransform oScale = new AffineTransform();
			oScale.scale(dXScale, dYScale);
			oSheet.drawImage(m_oImage, oScale, null);
			oSheet.dispose();			
			
			// The scaled image is drawn at the origin of a fixed 300x250 canvas, so unused area
			// stays black and any overflow is cut off, e.g. a 400x390 image scaled to 300x292.
			oPreview = new BufferedImage(m_iPreviewWidth, m_iPreviewHeight, BufferedImage.TYPE_3BYTE_BGR);
			oSheet = oPreview.createGraphics();
			oSheet.drawImage(oScaledPreview, 0, 0, oScaledPreview.getWidth(), oScaledPreview.getHeight(), null);
			oSheet.dispose();
		}
		else
		{
			// Objects without an image get a fixed icon loaded by name instead of a rendered
			// preview.
			ResourcesSupplier oSupplier = new ResourcesSupplier();
			oPreview = oSupplier.GetImage(m_sTextPreviewIcon);
		}
		
		return oPreview;
	}

	@Override
	public String GetGenerator() {
		return m_sGenerator;
	}

	@Override
	public String GetDateTime() {
		return m_sDateTime;
	}

	@Override
	public String GetDescription() {
		return m_sDescription;
	}

	@Override
	public void FromSorgente(CSorgente sorgente) throws ExpException {
	
		// The first section is expected to hold the serialized object; if its GUID differs,
		// nothing is restored from it and the fields keep their current values.
		CDataSection oSection  = sorgente.NextDataSection();
		if(oSection.m_GUID.m_lLeastSig == Codes4CDataSections.CGUID_ClipboardObjectData.m_lLeastSig &&
			oSection.m_GUID.m_lMostSig == Codes4CDataSections.CGUID_ClipboardObjectData.m_lMostSig) {
			
			byte[] abBytes = oSection.GetBuffer();
			ByteArrayInputStream fis = new ByteArrayInputStream(abBytes);
			
			try {
				ObjectInputStream in = new ObjectInputStream(fis);
				// Only the descriptive fields and flags are copied into this instance, while
				// preview size and icon name keep their own values; failures are logged, not
				// thrown.
				StandardClipboardObject oObject = (StandardClipboardObject) in.readObject();
				m_sDateTime = oObject.GetDateTime();
				m_sDescription = oObject.GetDescription();
				m_sGenerator = oObject.GetGenerator();
				m_sText = oObject.GetAsText();
				m_bHasImage = oObject.IsAImage();
				m_bHasText = oObject.IsAText();
				
				in.close();
			} catch (IOException e) {
				O.log(e);
				
			} catch (Exception e)
			{
				O.log(e);
			}
			
		}
		
		// Uses the flag just restored, so the image section is consumed only when the stored
		// object had an image; a GUID mismatch leaves m_oImage unchanged.
		if(m_bHasImage) {
			oSection  = sorgente.NextDataSection();
			if(oSection.m_GUID.m_lLeastSig == Codes4CDataSections.CGUID_ClipboardObjectImage.m_lLeastSig &&
					oSection.m_GUID.m_lMostSig == Codes4CDataSections.CGUID_ClipboardObjectImage.m_lMostSig) {
						
				ByteArrayInputStream oInputStream = new ByteArrayInputStream(oSection.GetBuffer());

				try {
					m_oImage = ImageIO.read(oInputStream);
				} catch (IOException e) {
					O.log(e);
				}
			}	
		}
		
	}

	@Override
	public void ToSorgente(CSorgente sorgente) throws ExpException {
		
		
		ByteArrayOutputStream abOutputStream = null;
		
		try 
		{
			ObjectOutputStream oObjectStream = null;
			abOutputStream = new ByteArrayOutputStream();
			oObjectStream = new ObjectOutputStream(abOutputStream);
			// Serializing this writes every non-transient field, including the flags that
			// FromSorgente reads back.
			oObjectStream.writeObject(this);
			oObjectStream.close();
		} 
		catch (IOException ex) 
		{
			ex.printStackTrace();
		}
		
		byte aoBytes[] = abOutputStream.toByteArray();
		sorgente.AddSection(new CDataSection(Codes4CDataSections.CGUID_ClipboardObjectData, aoBytes));
		
		if(m_bHasImage) {
			try {
				abOutputStream = new ByteArrayOutputStream(); 
				// PNG keeps the image lossless, and this section is added after the data section,
				// matching the order FromSorgente reads.
				ImageIO.write(m_oImage, "png", abOutputStream);
				
				sorgente.AddSection(
						new CDataSection(
								Codes4CDataSections.CGUID_ClipboardObjectImage, 
								abOutputStream.toByteArray()
								)
						);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void GetTable(CSerializableTable table) {
	}
}
