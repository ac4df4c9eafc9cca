package Experience.Lib.API.GUI.Commander;

import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;
import Experience.Lib.Util.SerializableTypes.SerBoolean;
import Experience.Lib.Util.SerializableTypes.SerImage;
import Experience.Lib.Util.SerializableTypes.SerInt;
import Experience.Lib.Util.SerializableTypes.SerIntArray;
import Experience.Lib.Util.SerializableTypes.SerString;
import Experience.Lib.Util.SerializableTypes.SerStringVector;

import java.awt.image.BufferedImage;

/**
 * \brief Controller per comandare l'istanziazione di un OOoWrapper.
 * 
 */
public class OOoCommander extends ControlCommander
{
    
    // Document types used by createDocument method
    public static final int DOC_WRITER =0;
    /**
     * Numbered from 0 and passed as the first int of the createDocument payload.
     */
    public static final int DOC_CALC =1;
    public static final int DOC_IMPRESS =2;
   
    // Open type used by createDocument and openDocument methods
    public static final int OPEN_EDITABLE = 0;
    /**
     * Open modes 1, 2 and 4 are distinct bits and can be ORed together, e.g.
     * OPEN_READONLY|OPEN_HIDDEN = 3; OPEN_EDITABLE is 0, i.e. no flag set.
     */
    public static final int OPEN_READONLY = 1;
    public static final int OPEN_HIDDEN = 2;
    public static final int OPEN_AS_TEMPLATE = 4;
        
    /// Comando per la creazione di un documento vuoto (SerIntArray di 2 INT (tipo documento, OPEN_MODE))
    public static final String m_cmdCreateDocument ="createDocument";
    
    /// Comando per l'apertura di un documento esistente (SerStringVector di 2 stringhe)
    public static final String m_cmdOpenDocument ="openDocument";
    
    /// Comando per il salvataggio di un documento esistente (nessun parametro)
    public static final String m_cmdSaveDocument ="saveDocument";

    /// Comando per il salvataggio di un documento col nome specificato (SerString: url del file)
    public static final String m_cmdSaveDocumentAs ="saveDocumentAs";
    
    /// Comando per la visualizzazione o meno del documento (SerBoolean)
    public static final String m_cmdSetVisible ="setVisible";
    
    /// Comando per il posizionamento del cursore sul bookmark con il nome passato  (SerString)
    public static final String m_cmdGotoBookmark ="gotoBookmark";
    
    /// Comando per il posizionamento del cursore in fondo al documento (nessun parametro)
    public static final String m_cmdGotoEnd ="gotoEnd";
    
    /// Comando per l'inserimento di un testo nel punto in cui si trova il cursore (SerString) 
    public static final String m_cmdInsertText ="insertText";
    
    /// Comando per impostare il valore di un TextField (SerStringVector: nome del campo e valore) 
    public static final String m_cmdSetTextFieldValue ="setTextFieldValue";
    /// Comando per prendere il valore di un TextField (SerString) 
    public static final String m_cmdGetTextFieldValue ="getTextFieldValue";
    
    /// Comando per spostare il cursore (SerInt)
    public static final String m_cmdMoveCursor ="moveCursor";
    /// Comando come "moveCursor" ma la selezione del testo e' a carico della view. SerInt
    public static final String m_cmdMoveCursorAndSelectText ="moveCursorAndSelectText";

    /// Comando per chiudere il documento (nessun parametro)
    public static final String m_cmdCloseDocument ="closeDocument";
    
    /// Comando per settare il valore di una cella (SerString2: la prima stringa e' il nome della
    /// cella, la 2a e' il valore da inserire). Il nome della cella va specificato come ad esempio in Excel
    /// cioe' lettera se e' su riga 1, seguita dal numero della riga. Esempio: "B5"
    public static final String m_cmdSetCellValue ="setCellValue";

    /// Comando per settare il valore di una cella con una formula (SerString2: la prima stringa e' il nome della
    /// cella, la 2a e' la formula da inserire). Il nome della cella va specificato come ad esempio in Excel
    /// cioe' lettera se e' su riga 1, seguita dal numero della riga. Esempio: "B5"
    public static final String m_cmdSetCellFormula ="setCellFormula";
    
    /// Comando per ottenere il valore di una cella (SerString: contiene il nome della
    /// cella di cui si vuole il valore. Il nome della cella va specificato come ad esempio in Excel
    /// cioe' lettera se e' su riga 1, seguita dal numero della riga. Esempio: "B5"). La risposta
    /// e' di tipo WaitingObject.
    public static final String m_cmdGetCellValue ="getCellValue";

    /// Comando per ottenere la formula di una cella (SerString: contiene il nome della
    /// cella di cui si vuole la formula. Il nome della cella va specificato come ad esempio in Excel
    /// cioe' lettera se e' su riga 1, seguita dal numero della riga. Esempio: "B5"). La risposta
    /// e' di tipo WaitingObject.
    public static final String m_cmdGetCellFormula ="getCellFormula";
    
    /// Comando per settare il foglio corrente (SerInt: il parametro e' il numero del foglio. Il primo ha numero 0)
    public static final String m_cmdSetCurrentSheet ="setCurrentSheet";

    /// Comando per l'inserimento di un'immagine nel punto in cui si trova il cursore (SerImage)
    public static final String m_cmdInsertImage ="insertImage";
    
    /// Comando per abilitare l'input utente
    public static final String m_cmdEnableOOUserInput ="enableOOUserInput";
    
    /// Comando per disabilitare l'input utente
    public static final String m_cmdDisableOOUserInput ="disableOOUserInput";

    
    /** \brief Costruttore
     * 
     * Costruttore di default 
     * 
     * @param controlId Identificativo Java del controllo
     * @param viewId View che vede il controllo
     * @param app Applicativo di riferimento
     */
    public OOoCommander(String controlId, View viewId, ExpGUIApplication app) {
        // All commands below go out under this control's name, so the client routes them to this
        // one control.
        super(controlId, viewId, app);
    }     
    /** \brief Chiude il documento corrente
     * 
     * Chiude il documento corrente
     * 
     * @return boolean di riuscita comando
     * @throws ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public boolean closeDocument() throws ExpException {
        // No payload: the close command carries only its name and the control name.
        GUICommander.SendCommand(m_cmdCloseDocument, (Experience.Lib.Messages.Message.ISerializableForMessage)null, GetControlName());
        boolean bRet=false;        
        try
        {
            // Success only when the acknowledge value is exactly 1; any other value counts as
            // failure.
            if (WaitForAcknowledge(m_cmdCloseDocument,this.GetControlName())==1)
                bRet = true;
        }
        catch (Exception oExc)
        {
            // Failures while waiting are logged and turned into false rather than rethrown; only
            // SendCommand can still throw ExpException out of this method.
            O.log("Eccezione OOoCommander.closeDocument: "+oExc.toString());
            bRet=false;
        }
        return bRet;
    }
      /** \brief Crea un nuovo documento
     * 
     * Crea un nuovo documento del tipo <b>iDocType</b> con le modalità in <b>iOpenMode</b>
     * 
     * @param iDocType tipo di documento che si vuole creare. I tipi possibili sono indicati dalle costanti di questa classe
     * @param iOpenMode sequenza di flags disponibili tra le costanti di questa classe
     * @return boolean di riuscita comando
     * @throws ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public boolean createDocument(int iDocType, int iOpenMode) throws ExpException {
        // Payload order is fixed: type first, then mode, e.g. {DOC_CALC, OPEN_HIDDEN} = {1, 2}.
        SerIntArray oIntArray = new SerIntArray(new int[]{iDocType,iOpenMode});
        // The reply is awaited under the same command name, so both strings must match.
        GUICommander.SendCommand(m_cmdCreateDocument, oIntArray, GetControlName());
        boolean bRet=false;        
        try
        {
            // Same ack rule as closeDocument: 1 means created, anything else false.
            if (WaitForAcknowledge(m_cmdCreateDocument,this.GetControlName())==1)
                bRet = true;
        }
        catch (Exception oExc)
        {
            // The exception text is logged and the caller sees only false.
            O.log("Eccezione OOoCommander.createDocument: "+oExc.toString());
            bRet=false;
        }
        return bRet;
    }
    
    /** \brief Apre il documento
     * 
     * Cerca il documento <b>sDocUrl</b> e lo apre con le modalità in <b>iOpenMode</b>
     * 
     * @param sDocUrl Url del file
     * @param iOpenMode sequenza di flags disponibili tra le costanti di questa classe
     * @return boolean di riuscita comando
     * @throws ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public boolean openDocument(String sDocUrl, int iOpenMode) throws ExpException {
        // The open mode travels as text, so the payload is two strings: url, then mode in decimal,
        // e.g. OPEN_READONLY|OPEN_HIDDEN becomes "3".
        SerStringVector aoStringVector = new SerStringVector();
        aoStringVector.add(sDocUrl);
        // String concatenation converts the int to its decimal form.
        aoStringVector.add(new String(""+iOpenMode));
        GUICommander.SendCommand(m_cmdOpenDocument, aoStringVector, GetControlName());
        boolean bRet=false;        
        try
        {
            // Only an ack of exactly 1 counts as opened.
            if (WaitForAcknowledge(m_cmdOpenDocument,this.GetControlName())==1)
                bRet = true;
        }
        catch (Exception oExc)
        {
            // Errors while waiting become false after logging.
            O.log("Eccezione OOoCommander.openDocument: "+oExc.toString());
            bRet=false;
        }
        return bRet;
    }
    
    /** \brief Salva il documento
     * 
     * Salva il documento
     * 
     * @return boolean di riuscita comando
     * @throws ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public boolean saveDocument() throws ExpException {
        // Saves to the document's current location; no payload is sent.
        GUICommander.SendCommand(m_cmdSaveDocument, (Experience.Lib.Messages.Message.ISerializableForMessage)null, GetControlName());
        boolean bRet=false;        
        try
        {
            // Success only when the ack equals 1.
            if (WaitForAcknowledge(m_cmdSaveDocument,this.GetControlName())==1)
                bRet = true;
        }
        catch (Exception oExc)
        {
            // Logged and reported as false, not rethrown.
            O.log("Eccezione OOoCommander.saveDocument: "+oExc.toString());
            bRet=false;
        }
        return bRet;
    }
    
    /** \brief Salva il documento col nome specificato
     * 
     * Salva il documento col nome specificato
     * 
     * @param sUrl Url del file
     * @return boolean di riuscita comando
     * @throws ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public boolean saveDocumentAs(String sUrl) throws ExpException {
        // The url is sent unchanged as a single SerString.
        String sFile = sUrl;
        GUICommander.SendCommand(m_cmdSaveDocumentAs, new SerString(sFile), GetControlName());
        boolean bRet=false;        
        try
        {
            // Same ack convention: 1 means saved.
            if (WaitForAcknowledge(m_cmdSaveDocumentAs,this.GetControlName())==1)
                bRet = true;
        }
        catch (Exception oExc)
        {
            // Errors while waiting are logged and reduced to false.
            O.log("Eccezione OOoCommander.saveDocumentAs: "+oExc.toString());
            bRet=false;
        }
        return bRet;
    }

    
    /** \brief Imposta la visualizzazione o meno del documento
     * 
     * Imposta la visualizzazione o meno del documento
     * 
     * @return boolean di riuscita comando
     * @throws ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public boolean setVisible(boolean bVisible) throws ExpException {
        
        // The flag is wrapped in a SerBoolean; true shows the document, false hides it.
        GUICommander.SendCommand(m_cmdSetVisible, new SerBoolean(bVisible), GetControlName());
        boolean bRet=false;        
        try
        {
            // Only ack 1 is treated as success.
            if (WaitForAcknowledge(m_cmdSetVisible,this.GetControlName())==1)
                bRet = true;
        }
        catch (Exception oExc)
        {
            // Errors are logged and the method returns false.
            O.log("Eccezione OOoCommander.setVisible: "+oExc.toString());
            bRet=false;
        }
        return bRet;
    }
   
    /** \brief Posiziona il cursore sul bookmark specificato
     * 
     * Posiziona il cursore sul bookmark specificato
     * 
     * @return boolean di riuscita comando
     * @throws ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public boolean gotoBookmark(String sBookmark) throws ExpException {
        // The bookmark name is sent as is; the match is made by the client.
        GUICommander.SendCommand(m_cmdGotoBookmark, new SerString(sBookmark), GetControlName());
        boolean bRet=false;        
        try
        {
            // Ack 1 means the cursor was moved to the bookmark.
            if (WaitForAcknowledge(m_cmdGotoBookmark,this.GetControlName())==1)
                bRet = true;
        }
        catch (Exception oExc)
        {
            // Errors while waiting are logged and returned as false.
            O.log("Eccezione OOoCommander.gotoBookmark: "+oExc.toString());
            bRet=false;
        }
        return bRet;
    }
    
    /** \brief Porta il cursore in fondo al documento
     * 
     * Porta il cursore in fondo al documento
     * 
     * @return boolean di riuscita comando
     * @throws ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public boolean gotoEnd() throws ExpException {
        // No payload is needed to reach the end.
        GUICommander.SendCommand(m_cmdGotoEnd, (Experience.Lib.Messages.Message.ISerializableForMessage)null, GetControlName());
        boolean bRet=false;        
        try
        {
            // Ack 1 means success.
            if (WaitForAcknowledge(m_cmdGotoEnd,this.GetControlName())==1)
                bRet = true;
        }
        catch (Exception oExc)
        {
            // Logged and turned into false.
            O.log("Eccezione OOoCommander.gotoEnd: "+oExc.toString());
            bRet=false;
        }
        return bRet;
    }
    
    /** \brief Muove il cursore di iChars caratteri
     * 
     * Muove il cursore di iChars caratteri
     * 
     * @param iChars numero di caratteri lungo cui spostare il cursore. Bisogna specificare un valore negativo per andare indietro
     * @param bSelectText true: il testo verra' selezionato, false altrimenti
     * @return boolean di riuscita comando
     * @throws ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public boolean moveCursor(int iChars, boolean bSelectText) throws ExpException {
        // Selection picks a separate command name; the payload is the same SerInt char count
        // either way.
        if (bSelectText)
        {
            // A negative count moves backwards, e.g. -3 goes back three characters.
            GUICommander.SendCommand(m_cmdMoveCursorAndSelectText, new SerInt(iChars), GetControlName());
            boolean bRet=false;        
            try
            {
                // The ack is awaited under the selecting command name, not under moveCursor.
                if (WaitForAcknowledge(m_cmdMoveCursorAndSelectText,this.GetControlName())==1)
                    bRet = true;
            }
            catch (Exception oExc)
            {
                // The log text marks the selecting path.
                O.log("Eccezione OOoCommander.moveCursor (and sel text): "+oExc.toString());
                bRet=false;
            }
            return bRet;
        }
        else
        {
            // Plain move with no selection.
            GUICommander.SendCommand(m_cmdMoveCursor, new SerInt(iChars), GetControlName());
            boolean bRet=false;        
            try
            {
                // Only ack 1 counts as success.
                if (WaitForAcknowledge(m_cmdMoveCursor,this.GetControlName())==1)
                    bRet = true;
            }
            catch (Exception oExc)
            {
                // Errors are logged and returned as false.
                O.log("Eccezione OOoCommander.moveCursor: "+oExc.toString());
                bRet=false;
            }
            return bRet;
            
        }

    }
    
    /** \brief Inserisce il testo passato nel punto in cui si trova adesso il cursore
     * 
     * Inserisce il testo passato nel punto in cui si trova adesso il cursore
     * 
     * @param sText testo da inserire
     * @return boolean di riuscita comando
     * @throws ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public boolean insertText(String sText) throws ExpException {
        // The text goes in at the current cursor, so set position first with gotoBookmark, gotoEnd
        // or moveCursor.
        GUICommander.SendCommand(m_cmdInsertText, new SerString(sText), GetControlName());
        boolean bRet=false;        
        try
        {
            // Ack 1 means inserted.
            if (WaitForAcknowledge(m_cmdInsertText,this.GetControlName())==1)
                bRet = true;
        }
        catch (Exception oExc)
        {
            // Errors while waiting become false.
            O.log("Eccezione OOoCommander.insertText: "+oExc.toString());
            bRet=false;
        }
        return bRet;
    }
    
    /** \brief Inserisce un'immagine
     * 
     * Inserisce un'immagine nel punto in cui si trova adesso il cursore
     * 
     * @param oImage immagine da inserire
     * @return boolean di riuscita comando
     * @throws ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public boolean insertImage(BufferedImage oImage) throws ExpException {
        // The image is wrapped in SerImage for transport and inserted at the cursor.
        GUICommander.SendCommand(m_cmdInsertImage, new SerImage(oImage), GetControlName());
        boolean bRet=false;        
        try
        {
            // Ack 1 means inserted.
            if (WaitForAcknowledge(m_cmdInsertImage,this.GetControlName())==1)
                bRet = true;
        }
        catch (Exception oExc)
        {
            // Logged and reduced to false.
            O.log("Eccezione OOoCommander.insertImage: "+oExc.toString());
            bRet=false;
        }
        return bRet;
    }
    
 
    /** \brief Inserisce un valore in un TextField
     * 
     * Inserisce un valore in un TextField che e' stato precedentemente inserito. Vengono
     * inviati il nome del campo e il valore da immettere
     * 
     * @param sFieldName nome del TextField
     * @param sValue valore da inserire
     * @return boolean di riuscita comando
     * @throws ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public boolean setTextFieldValue(String sFieldName, String sValue) throws ExpException {
        // Payload order matters: field name first, then value.
        SerStringVector asSerString = new SerStringVector();
        asSerString.add(sFieldName);
        asSerString.add(sValue);
        GUICommander.SendCommand(m_cmdSetTextFieldValue, asSerString, GetControlName());
        boolean bRet=false;        
        try
        {
            // Ack 1 means the field was set.
            if (WaitForAcknowledge(m_cmdSetTextFieldValue,this.GetControlName())==1)
                bRet = true;
        }
        catch (Exception oExc)
        {
            // Errors are logged and returned as false.
            O.log("Eccezione OOoCommander.setTextFieldValue: "+oExc.toString());
            bRet=false;
        }
        return bRet;
    }
    
    /** \brief Abilita l'utente ad editare il documento
     * 
     * Abilita l'utente ad editare il documento 
     * 
     * @return boolean di riuscita comando
     * @throws ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public boolean enableUserInput() throws ExpException {
        // No payload; restores user editing.
        GUICommander.SendCommand(m_cmdEnableOOUserInput, (Experience.Lib.Messages.Message.ISerializableForMessage)null, GetControlName());
        boolean bRet=false;        
        try
        {
            // Ack 1 means enabled.
            if (WaitForAcknowledge(m_cmdEnableOOUserInput,this.GetControlName())==1)
                bRet = true;
        }
        catch (Exception oExc)
        {
            // Errors become false.
            O.log("Eccezione OOoCommander.enableUserInput: "+oExc.toString());
            bRet=false;
        }
        return bRet;
    }
    
    /** \brief Disabilita l'utente dall'editare il documento
     * 
     * Disabilita l'utente dall'editare il documento 
     * 
     * @return boolean di riuscita comando
     * @throws ExpException Eccezione di comunicazione col modulo AWT del client
     */
    public boolean disableUserInput() throws ExpException {
        // No payload; blocks user editing.
        GUICommander.SendCommand(m_cmdDisableOOUserInput, (Experience.Lib.Messages.Message.ISerializableForMessage)null, GetControlName());
        boolean bRet=false;        
        try
        {
            // Ack 1 means disabled.
            if (WaitForAcknowledge(m_cmdDisableOOUserInput,this.GetControlName())==1)
                bRet = true;
        }
        catch (Exception oExc)
        {
            // Errors become false.
            O.log("Eccezione OOoCommander.disableUserInput: "+oExc.toString());
            bRet=false;
        }
        return bRet;
    }
    

 }
