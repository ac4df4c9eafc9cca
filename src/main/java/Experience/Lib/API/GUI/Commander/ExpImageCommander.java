/*
 * Drives an image control. It sets the displayed image and its size, manages overlay images that
 * can be shown at a point and hidden, and controls an obscuring layer with its own color and
 * alpha. Every method sends one command addressed to the full control name and then blocks in
 * WaitForAcknowledge. Most methods turn an acknowledgement of 1 into true and anything else into
 * false. AddImageOver instead returns the acknowledgement as the overlay's identifier, which
 * callers pass to ShowImageOver and HideImageOver.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.SerializableTypes.SerInt;
import Experience.Lib.Util.SerializableTypes.SerIntArray;
import Experience.Lib.Util.SerializableTypes.SerPoint;
import Experience.Lib.Util.SerializableTypes.SerString;

public class ExpImageCommander extends ControlWithClipboardCommander 
{

    /**
     * These are the command names sent on the wire. HideAllImagesOver sends the name
     * HideAllImageOver, without the plural s.
     */
    public final static String m_cmdSetImage			= "SetImage";
    public final static String m_cmdSetImageSize		= "SetImageSize";
    public final static String m_cmdAddImageOver		= "AddImageOver";
    public final static String m_cmdShowImageOver		= "ShowImageOver";
    public final static String m_cmdHideImageOver		= "HideImageOver";
    public final static String m_cmdHideAllImageOver	= "HideAllImageOver";
    public final static String m_cmdSetObscuration		= "SetObscuration";
    public final static String m_cmdSetObscurationColor	= "SetObscurationColor";
    public final static String m_cmdSetObscurationAlpha	= "SetObscurationAlpha";
    

	public ExpImageCommander(String controlId, final View viewId, ExpGUIApplication app)
    {
    	super(controlId, viewId, app);
    }
    
    /***************************************
     ****** Predispone l'immagine in 
     ******    visualizzazione
     *
     * @param sFileName - il file dell'immagine
     **************************************/
    public boolean SetImage(String  sFileName) throws ExpException
    {
          
        // The file name is sent as given, with no local check on it.
        GUICommander.SendCommand(m_cmdSetImage, new SerString(sFileName), GetControlName());

        int nRet = WaitForAcknowledge( m_cmdSetImage, GetControlName());

        // Any acknowledgement other than 1, including 0 or a negative value, is reported as false.
        if (nRet == 1)
            return true;
        else 
        	return false;
    }

    /****************************
     ****** Imposta dimensioni immagine
     ******  presente (dimensioni non positive inviano un punto nullo):
     *
     * @param iW
     * @param iH
     ***************************/
    public boolean SetImageSize(int iW, int iH) throws ExpException 
    {
        SerPoint oPoint = null;
        
        // For example, (640, 480) sends a SerPoint, but (0, 480) or (640, -1) leaves the payload
        // null.
        if (iW > 0 && iH > 0)
            oPoint = new SerPoint(iW, iH);
        
        GUICommander.SendCommand(m_cmdSetImageSize, oPoint, GetControlName());
        
        // The acknowledgement is awaited the same way whether a point or a null payload was sent.
        int nRet = WaitForAcknowledge( m_cmdSetImageSize, GetControlName());
        
        if (nRet == 1)
            return true;
        else
            return false;
        
    }
    
    /******************************
     ****** Aggiunge un'immagine all'elenco delle immagini sovrimponibili
     *
     * @param sFileName
     * @return  l'identificativo immagine
     ******************************/
    public int AddImageOver(String sFileName ) throws ExpException 
    {
          
   
        GUICommander.SendCommand(m_cmdAddImageOver, new SerString(sFileName), GetControlName());
        
        // The acknowledgement is returned unchanged as the overlay identifier, and no value is
        // treated as failure here.
        return  WaitForAcknowledge( m_cmdAddImageOver, GetControlName());
        
    }
    
    /*************************
     ****** Sovraimprime l'immagine posizionandola nel punto specificato
     *
     * @param iImage - il riferimento dell'immagine restituito dalla AddImageOver
     * @param iX
     * @param iY 
     *************************/
    public boolean ShowImageOver(int iImage, int iX, int iY ) throws ExpException 
    {
        
        
        // The three values go in a fixed order: index 0 is the overlay id from AddImageOver, 1 is
        // x and 2 is y. For example, overlay 3 at (10, 20) is sent as [3, 10, 20].
        int[] oArray = new int[3];
        
        oArray[0] = iImage;
        oArray[1] = iX;
        oArray[2] = iY;
        
        GUICommander.SendCommand(m_cmdShowImageOver, new SerIntArray(oArray), GetControlName());
        
        int nRet = WaitForAcknowledge( m_cmdShowImageOver, GetControlName());
        
        if (nRet == 1)
            return true;
        else
            return false;
    }

    /********************************
     ****** Nasconde l'immagine sovrimposta
     *
     * @param iImage
     *********************************/
    public boolean HideImageOver(int iImage) throws ExpException
    {

    	// Only the overlay id is sent as payload, with no position.
    	GUICommander.SendCommand(m_cmdHideImageOver, new SerInt(iImage), GetControlName());
           
        int nRet = WaitForAcknowledge( m_cmdHideImageOver, GetControlName());
       
        if (nRet == 1)
            return true;
        else
            return false;
    }

    /*****************************
     ****** Cancella tutte le immagini sovrimposte
     ****************************/
    public boolean HideAllImagesOver() throws ExpException
    {
    	
    	// It is sent with a null payload, unlike HideImageOver, which names one overlay.
    	GUICommander.SendCommand(m_cmdHideAllImageOver, (ISerializableForMessage)null, GetControlName());
     
        int nRet = WaitForAcknowledge( m_cmdHideAllImageOver, GetControlName());
        
        if(nRet == 1)
            return true;
        else
            return false;
    }
    
    
    /****************************
     ****** Oscura l'immagine
     *
     * @param bValue 
     ***************************/
    public boolean SetObscuration(boolean bValue) throws ExpException
    {

        // true is sent as 1 and false as 0.
        SerInt oInt = new SerInt(bValue == true ? 1 : 0);
        
		GUICommander.SendCommand(m_cmdSetObscuration, oInt, GetControlName());
		
		int nRet = WaitForAcknowledge( m_cmdSetObscuration, GetControlName());

		if (nRet == 1)
        	return true;
        else
        	return false;

    }
    
    
    /****************************
     ****** Imposta il colore dell'oscuramento
     *
     * @param oColor
     ***************************/
    public boolean SetObscurationColor(ColorData oColor) throws ExpException
    {
		// The ColorData object itself is the payload, as with the color setters in
		// ControlCommander.
		GUICommander.SendCommand(m_cmdSetObscurationColor, oColor, GetControlName());

        int nRet = WaitForAcknowledge( m_cmdSetObscurationColor, GetControlName());

        if (nRet == 1)
        	return true;
        else
        	return false;
	}
    
    public boolean SetObscurationAlpha(int iValue) throws ExpException
    {
    	 
    	
    	// The alpha value is sent unchanged. No range is enforced here, so any int, negative or
    	// large, reaches the control.
    	GUICommander.SendCommand(m_cmdSetObscurationAlpha, new SerInt(iValue), GetControlName());
    	
        int nRet = WaitForAcknowledge( m_cmdSetObscurationAlpha, GetControlName());

        // The result follows the same rule as the other setters, where only 1 is success.
        if (nRet == 1)
        	return true;
        else
        	return false;
	}

}
