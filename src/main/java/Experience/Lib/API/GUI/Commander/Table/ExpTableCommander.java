package Experience.Lib.API.GUI.Commander.Table;

import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.API.GUI.Commander.ControlCommander;
import Experience.Lib.API.GUI.Commander.GUICommander;
import Experience.Lib.API.GUI.Commander.WaitingObject;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Messages.Message.SerializableVector;
import Experience.Lib.Util.SerializableTypes.SerCellData;
import Experience.Lib.Util.SerializableTypes.SerInt;
import Experience.Lib.Util.SerializableTypes.SerIntArray;
import Experience.Lib.Util.SerializableTypes.SerPoint;
import Experience.Lib.Util.SerializableTypes.SerString;

import java.awt.Point;
import java.util.Vector;

/**
 * Sends table commands to the GUI side and blocks for the reply. For set commands, an
 * acknowledgement of 1 means success.
 */
public class ExpTableCommander extends ControlCommander
{
    public static final String m_cmdAddColumn = "AddColumn";
    public static final String m_cmdAddColumns = "AddColumns";
    public static final String m_cmdAddRow = "AddRow";
    public static final String m_cmdGetColumnCount = "GetColumnCount";
    public static final String m_cmdGetRowCount = "GetRowCount";
    public static final String m_cmdDeleteRowAt = "DeleteRowAt";
    public static final String m_cmdSetProperties = "SetProperties";
    public static final String m_cmdGetSelectedRows = "GetSelectedRows";
    public static final String m_cmdSetSelectedRows = "SetSelectedRows";
    public static final String m_cmdGetSelectedCell = "GetSelectedCell";
    public static final String m_cmdGetSelectedCellText = "GetSelectedCellText";
    public static final String m_cmdGetCellText = "GetCellText";
    public static final String m_cmdSetCellText = "SetCellText";
    public static final String m_cmdRemoveAllRows = "RemoveAllRows";
    public static final String m_cmdRemoveAllColumns = "RemoveAllColumns";
    public static final String m_cmdSetRowBackGroundColor = "SetRowBackGroundColor";
    public static final String m_cmdSetCellBackGroundColor = "SetCellBackGroundColor";
    public static final String m_cmdGetCellBackGroundColor = "GetCellBackGroundColor";
    
    /**
     * This is declared here but is not used by any method shown in this class.
     */
    public static final String SELECTION_SIMBOL = "X";
    
    public ExpTableCommander(String controlId, View viewId, ExpGUIApplication app)
    {
        super(controlId, viewId, app);
    }
    
    public boolean AddColumn(ExpTableColumn oColumn) throws ExpException
    {
        GUICommander.SendCommand(m_cmdAddColumn, oColumn, GetControlName());
        if(WaitForAcknowledge(m_cmdAddColumn, GetControlName()) == 1)
            return true;
        return false;
    }
    
    public boolean AddColumns(Vector<ExpTableColumn> aoColumn) throws ExpException
    {
        // The plain Vector is copied into a vector that knows its element class, so it can be
        // serialized.
        SerializableVector<ExpTableColumn> aoColumnData = new SerializableVector<ExpTableColumn>(ExpTableColumn.class);
        
        // Crea l'array di oggetti serializzabili
        aoColumnData.addAll(aoColumn);
        GUICommander.SendCommand(m_cmdAddColumns, aoColumnData, GetControlName());
        if(WaitForAcknowledge(m_cmdAddColumns, GetControlName()) == 1)
            return true;
        return false;
    }
    
    public boolean AddRow(Vector<ExpTableCellData> aoCell) throws ExpException
    {
        SerializableVector<ExpTableCellData> aoCellData = new SerializableVector<ExpTableCellData>(ExpTableCellData.class);
        
        // Crea l'array di oggetti serializzabili
        aoCellData.addAll(aoCell);
        GUICommander.SendCommand(m_cmdAddRow, aoCellData, GetControlName());
        if(WaitForAcknowledge(m_cmdAddRow, GetControlName()) == 1)
            return true;
        return false;
    }
    
    /**
     * Modifica colore di sfondo di una riga
     * 
     * @param RowIx Indice riga (0-->N-1)
     * @param oColor Colore di sfondo
     * @return true se il comando ha avuto successo
     * @throws ExpException
     */
    public boolean SetRowBackGroundColor(int RowIx, ColorData oColor) throws ExpException
    {
        // A column of -1 marks the whole row instead of a single cell.
        int[] ix = {RowIx, -1};
        
        GUICommander.SendCommand(m_cmdSetRowBackGroundColor, new ItemColorData(ix, oColor), GetControlName());
        if(WaitForAcknowledge(m_cmdSetRowBackGroundColor, GetControlName()) == 1)
            return true;
        return false;
    }
    
    /**
     * Legge colore di sfondo di una specifica cella
     *
     * @param iRow Numero di riga
     * @param iCol Numero di colonna
     * @return Il colore di sfondo associato alla cella
     * @throws ExpException
     */
    public ColorData GetCellBackGroundColor(int iRow, int iCol) throws ExpException
    {
        // The row is passed as the first coordinate of the point and the column as the second.
        GUICommander.SendCommand(m_cmdGetCellBackGroundColor, new SerPoint(iRow, iCol), GetControlName());
        // The waiting object is created after the command has been sent. It matches the reply by
        // command name and control name.
        WaitingObject obj = new WaitingObject(m_cmdGetCellBackGroundColor, GetControlName());
        if(WaitForObject(obj))
        {
            // A reply of any other type is an error, and so is no reply at all; neither case
            // returns null.
            if(obj.getData() instanceof ColorData)
                return (ColorData)obj.getData();
            else
                throw new ExpException("Ricevuto oggetto non compatibile da ViewManager");
        }
        else
            throw new ExpException("Nessuna risposta ricevuta da ViewManager");
    }
    
    /**
     * Modifica colore di sfondo di una cella
     * 
     * @param ix Indici della cella {riga, colonna} (0-->N-1)
     * @param oColor Colore di sfondo
     * @return true se il comando ha avuto successo
     * @throws ExpException
     */
    public boolean SetCellBackGroundColor(int[] ix, ColorData oColor) throws ExpException
    {
        // The index array is passed as given, with the row first and then the column; its length
        // is not checked here.
        GUICommander.SendCommand(m_cmdSetCellBackGroundColor, new ItemColorData(ix, oColor), GetControlName());
        if(WaitForAcknowledge(m_cmdSetCellBackGroundColor, GetControlName()) == 1)
            return true;
        return false;
    }
    
    /**
     * Restituisce il numero di colonne della tabella
     * 
     * @return Numero di colonne
     * @throws ExpException
     */
    public int GetColumnCount() throws ExpException
    {
        GUICommander.SendCommand(m_cmdGetColumnCount, (ISerializableForMessage)null, GetControlName());
        // For count queries, the acknowledgement value is the count itself rather than a success
        // flag.
        return WaitForAcknowledge(m_cmdGetColumnCount, GetControlName());
    }
    
    /**
     * Restituisce il numero di righe della tabella
     * 
     * @return Numero di righe
     * @throws ExpException
     */
    public int GetRowCount() throws ExpException
    {
        GUICommander.SendCommand(m_cmdGetRowCount, (ISerializableForMessage)null, GetControlName());
        return WaitForAcknowledge(m_cmdGetRowCount, GetControlName());
    }
    
    /**
     * Rimuove/e la/e riga/e i cui indici sono elencati in aiIdx
     * 
     * @param aiIdx Elenco di indici. Bisogna specificare gli indici
     * in ordine crescente in quanto dopo una rimozione gli indici
     * successivi saranno shiftati
     * @return true se l'operazione è andata a buon fine
     * @throws ExpException
     */
    public boolean DeleteRowAt(int[] aiIdx) throws ExpException
    {
        SerializableVector<SerInt> aoIdx = new SerializableVector<SerInt>(SerInt.class);
        // The order of the indices is kept as given. The GUI side removes rows one after another,
        // so the indices must be in ascending order.
        for(int i = 0; i < aiIdx.length; i++)
        {
            aoIdx.add(new SerInt(aiIdx[i]));
        }
        GUICommander.SendCommand(m_cmdDeleteRowAt, aoIdx, GetControlName());
        if(WaitForAcknowledge(m_cmdDeleteRowAt, GetControlName()) == 1)
            return true;
        return false;
    }
    
    public boolean SetProperties(ExpTableProperties oProp) throws ExpException
    {
        GUICommander.SendCommand(m_cmdSetProperties, oProp, GetControlName());
        if(WaitForAcknowledge(m_cmdSetProperties, GetControlName()) == 1)
            return true;
        return false;
    }
    
    public int[] GetSelectedRows() throws ExpException
    {
        GUICommander.SendCommand(m_cmdGetSelectedRows, (ISerializableForMessage)null, GetControlName());
        WaitingObject obj = new WaitingObject(m_cmdGetSelectedRows, GetControlName());
        if(WaitForObject(obj))
        {
            if(obj.getData() instanceof SerIntArray)
                return ((SerIntArray)obj.getData()).m_array;
            else
                throw new ExpException("Ricevuto oggetto non compatibile da ViewManager");
        }
        else
            throw new ExpException("Nessuna risposta ricevuta da ViewManager");
    }
    
    public boolean SetSelectedRows(int[] aiIndices) throws ExpException
    {
        GUICommander.SendCommand(m_cmdSetSelectedRows, new SerIntArray(aiIndices), GetControlName());
        if(WaitForAcknowledge(m_cmdSetSelectedRows, GetControlName()) == 1)
            return true;
        return false;
    }
    
    public Point GetSelectedCell() throws ExpException
    {
        GUICommander.SendCommand(m_cmdGetSelectedCell, (ISerializableForMessage)null, GetControlName());
        WaitingObject obj = new WaitingObject(m_cmdGetSelectedCell, GetControlName());
        if(WaitForObject(obj))
        {
            if(obj.getData() instanceof SerIntArray)
            {
                SerIntArray oCell = (SerIntArray)obj.getData();
                // The point's x is the row and its y is the column, following GetCellText; this
                // throws if the reply has fewer than two ints.
                return new Point(oCell.m_array[0], oCell.m_array[1]);
            }
            else
                throw new ExpException("Ricevuto oggetto non compatibile da ViewManager");
        }
        else
            throw new ExpException("Nessuna risposta ricevuta da ViewManager");
    }
    
    public String GetSelectedCellText() throws ExpException
    {
        GUICommander.SendCommand(m_cmdGetSelectedCellText, (ISerializableForMessage)null, GetControlName());
        WaitingObject obj = new WaitingObject(m_cmdGetSelectedCellText, GetControlName());
        if(WaitForObject(obj))
        {
            if(obj.getData() instanceof SerString)
                return ((SerString)obj.getData()).GetString();
            else
                throw new ExpException("Ricevuto oggetto non compatibile da ViewManager");
        }
        else
            throw new ExpException("Nessuna risposta ricevuta da ViewManager");
    }
    
    /**
     * Restuisce il contenuto della cella specificata
     * 
     * @param iRow Numero di riga
     * @param iCol Numero di colonna
     * @return Stringa presente nella cella
     * @throws ExpException
     */
    public String GetCellText(int iRow, int iCol) throws ExpException
    {
        GUICommander.SendCommand(m_cmdGetCellText, new SerPoint(iRow, iCol), GetControlName());
        WaitingObject obj = new WaitingObject(m_cmdGetCellText, GetControlName());
        if(WaitForObject(obj))
        {
            if(obj.getData() instanceof SerString)
                return ((SerString)obj.getData()).GetString();
            else
                throw new ExpException("Ricevuto oggetto non compatibile da ViewManager");
        }
        else
            throw new ExpException("Nessuna risposta ricevuta da ViewManager");
    }
    
    /**
     * Modifica il contenuto della cella specificata
     * 
     * @param iRow Numero di riga
     * @param iCol Numero di colonna
     * @param text Stringa da porre nella cella
     * @return true se l'operazione è andata a buon fine
     * @throws ExpException
     */
    public boolean SetCellText(int iRow, int iCol, String text) throws ExpException
    {
        SerCellData oData = new SerCellData(iRow, iCol, text);
        GUICommander.SendCommand(m_cmdSetCellText, oData, GetControlName());
        if(WaitForAcknowledge(m_cmdSetCellText, GetControlName()) == 1)
            return true;
        return false;
    }
    
    /**
     * Rimuove tutte le righe
     * 
     * @return true se l'operazione è andata a buon fine
     * @throws ExpException
     */
    public boolean RemoveAllRows() throws ExpException
    {
        GUICommander.SendCommand(m_cmdRemoveAllRows, (ISerializableForMessage)null, GetControlName());
        if(WaitForAcknowledge(m_cmdRemoveAllRows, GetControlName()) == 1)
            return true;
        return false;
    }
    
    /**
     * Rimuove tutte le colonne
     * 
     * @return true se l'operazione è andata a buon fine
     * @throws ExpException
     */
    public boolean RemoveAllColumns() throws ExpException
    {
        GUICommander.SendCommand(m_cmdRemoveAllColumns, (ISerializableForMessage)null, GetControlName());
        if(WaitForAcknowledge(m_cmdRemoveAllColumns, GetControlName()) == 1)
            return true;
        return false;
    }

}
