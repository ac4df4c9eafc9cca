package Experience.Lib.API.GUI.Commander.Map;

import Experience.Data.ExpDate;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Suppliers.Data.IMapDataDescriptor.ShowMode;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

/**
 * A dynamic map layer description exchanged as bytes; fromByteBuffer, toByteBuffer and getSize
 * must list the fields in the same order with the same sizes.
 */
public class MapDynamicLayer implements ISerializableForMessage
{
    /**
     * Nome del layer
     */
    private String m_sName = "";

    /**
     * Variabile che definisce la quantita' visualizzata dal layer
     */
    private String m_sVariable = "";

    /**
     * Data di riferimento del layer
     */
    private ExpDate m_oDtRef = new ExpDate();

    /**
     * Probabilita' a cui e' riferita la variabile definita nel layer.
     */
    private float m_fProb = 0.0f;

    /**
     * Livello al quale e' riferita la variabile definita nel layer.
     */
    private float m_fLevel = 0.0f;

    /**
     * Istante di riferiemnto al quale e' riferito il layer
     */
    private ExpDate m_oRealDate = new ExpDate();

    /**
     * Identificativo della palette da utilizzare
     */
    private String m_sPaletteId = "Rain";

    /**
     * Classe supplier che fornisce i dati da visualizzare
     */
    private String m_sSupplierClass = "";

    /**
     * Area geografica riempita dai dati
     */
    private GeoWindow m_oGeoWin = new GeoWindow();

    /**
     * Stringa di descrizione della legenda
     */
    private String m_sLegend = "";

    /**
     * Modalita' di visualizzazione permesse per il layer
     */
    private ShowMode m_eAllowedShowingMode = ShowMode.Unknown;

    /**
     * Modalità di visualizzazione correntemente selezionata
     */
    private ShowMode m_eCurrentShowingMode = ShowMode.Unknown;


    /**
     * Metodo get per il campo m_eCurrentShowingMode
     *
     * @return m_eCurrentShowingMode
     */
    public ShowMode getCurrentShowingMode() {
        return this.m_eCurrentShowingMode;
    }

    /**
     * Metodo set per il campo m_eCurrentShowingMode
     *
     * @param m_eCurrentShowingMode : m_eCurrentShowingMode
     */
    public void setCurrentShowingMode(final ShowMode m_eCurrentShowingMode) {
        this.m_eCurrentShowingMode = m_eCurrentShowingMode;
    }

    /**
     * Metodo get per il campo m_oGeoWin
     *
     * @return m_oGeoWin
     */
    public GeoWindow getGeoWin() {
        return m_oGeoWin;
    }

    /**
     * Metodo set per il campo m_oGeoWin
     *
     * @param oGeoWin : m_oGeoWin
     */
    public void setGeoWin(final GeoWindow oGeoWin) {
        this.m_oGeoWin = oGeoWin;
    }

    /**
     * Metodo get per il campo m_oRealDate
     *
     * @return m_oRealDate
     */
    public ExpDate getRealDate() {
        return m_oRealDate;
    }

    /**
     * Metodo set per il campo m_oRealDate
     *
     * @param oRealDate : m_oRealDate
     */
    public void setRealDate(final ExpDate oRealDate) {
        this.m_oRealDate = oRealDate;
    }

    /**
     * Metodo get per il campo m_oDtRef
     *
     * @return m_oDtRef
     */
    public ExpDate getDtRef() {
        return m_oDtRef;
    }

    /**
     * Metodo set per il campo m_oDtRef
     *
     * @param oDtRef : m_oDtRef
     */
    public void setDtRef(final ExpDate oDtRef) {
        this.m_oDtRef = oDtRef;
    }

    /**
     * Metodo get per il campo m_fLevel
     *
     * @return m_fLevel
     */
    public float getLevel() {
        return m_fLevel;
    }

    /**
     * Metodo set per il campo m_fLevel
     *
     * @param fLevel : m_fLevel
     */
    public void setLevel(final float fLevel) {
        this.m_fLevel = fLevel;
    }

    /**
     * Metodo get per il campo m_sName
     *
     * @return m_sName
     */
    public String getName() {
        return m_sName;
    }

    /**
     * Metodo set per il campo m_sName
     *
     * @param sName : m_sName
     */
    public void setName(final String sName) {
        this.m_sName = sName;
    }

    /**
     * Metodo get per il campo m_fProb
     *
     * @return m_fProb
     */
    public float getProb() {
        return m_fProb;
    }

    /**
     * Metodo set per il campo m_fProb
     *
     * @param fProb : m_fProb
     */
    public void setProb(final float fProb) {
        this.m_fProb = fProb;
    }

    /**
     * Metodo get per il campo m_sVariable
     *
     * @return m_sVariable
     */
    public String getVariable() {
        return m_sVariable;
    }

    /**
     * Metodo set per il campo m_sVariable
     *
     * @param sVariable : m_sVariable
     */
    public void setVariable(final String sVariable) {
        this.m_sVariable = sVariable;
    }

    /**
     * Restituisce la descrizione del layer, un campo per riga
     *
     * @return Descrizione del layer
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Legenda: ");
        builder.append(m_sLegend).append("\n");
        builder.append("Nome: ");
        builder.append(m_sName).append("\n");
        builder.append("Variabile: ");
        builder.append(m_sVariable).append("\n");
        builder.append("Data di riferimento: ");
        builder.append(m_oDtRef.toString()).append("\n");
        builder.append("Probabilita': ");
        builder.append(m_fProb).append("\n");
        builder.append("Livello: ");
        builder.append(m_fLevel).append("\n");
        builder.append("Istante: ");
        // m_oRealDate can be null after deserialisation, when the wire value was 0, so it is
        // guarded here while m_oDtRef is not.
        builder.append(m_oRealDate == null ? "NULL" : m_oRealDate.toString()).append("\n");
        builder.append("Palette: ");
        builder.append(m_sPaletteId).append("\n");
        builder.append("Supplier: ");
        builder.append(m_sSupplierClass).append("\n");
        builder.append("GeoWin: ");
        builder.append(m_oGeoWin).append("\n");
        builder.append("AllowedShowingMode: ");
        builder.append(m_eAllowedShowingMode).append("\n");
        builder.append("CurrentShowingMode: ");
        builder.append(m_eCurrentShowingMode);
        return builder.toString();
    }

    /**
     * Metodo get per il campo m_sPaletteId
     *
     * @return m_sPaletteId
     */
    public String getPaletteId() {
        return m_sPaletteId;
    }

    /**
     * Metodo set per il campo m_sPaletteId
     *
     * @param sPaletteId : m_sPaletteId
     */
    public void setPaletteId(final String sPaletteId) {
        this.m_sPaletteId = sPaletteId;
    }

    /**
     * Metodo get per il campo m_sSupplierClass
     *
     * @return m_sSupplierClass
     */
    public String getSupplierClass() {
        return m_sSupplierClass;
    }

    /**
     * Metodo set per il campo m_sSupplierClass
     *
     * @param sSupplierClass : m_sSupplierClass
     */
    public void setSupplierClass(final String sSupplierClass) {
        this.m_sSupplierClass = sSupplierClass;
    }

    /***
     * Metodo get per il campo m_eAllowedShowingMode
     */
    public ShowMode getAllowedShowingMode() {
        return this.m_eAllowedShowingMode;
    }

    /**
     * Metodo set per il campo m_eAllowedShowingMode
     */
    public void setAllowedShowingMode(final ShowMode eShMode) {
        this.m_eAllowedShowingMode = eShMode;
    }

    /***
     * Metodo get per il campo m_sLegend
     */
    public String getLegend() {
        return this.m_sLegend;
    }
    /**
     * Metodo set per il campo m_sLegend
     */
    public void setLegend(final String sLegend) {
        this.m_sLegend = sLegend;
    }

    /***
     * deserializza un buffer byte nell'oggetto corrente
     *  @param data buffer byte da deserializzare
     * @return  true se conversione eseguita correttamente, false altrimenti
     * @throws ExpException
     */
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
            m_sName = ByteBufferManager.ReadStringFromByteBuffer(data);
            m_sVariable = ByteBufferManager.ReadStringFromByteBuffer(data);
            m_sLegend = ByteBufferManager.ReadStringFromByteBuffer(data);
            // Dates travel as a single int from ExpDate.GetTime and are rebuilt with the int
            // constructor.
            m_oDtRef = new ExpDate(data.getInt());
            m_fProb = data.getFloat();
            m_fLevel = data.getFloat();
            int iDt = data.getInt();
            // A real date of 0 means "no date" and becomes null, matching how toByteBuffer writes
            // a null date.
            if(iDt!=0) m_oRealDate = new ExpDate(iDt);
            else m_oRealDate = null;
            m_sPaletteId  = ByteBufferManager.ReadStringFromByteBuffer(data);
            m_sSupplierClass = ByteBufferManager.ReadStringFromByteBuffer(data);
            // The four floats are read in the order written: left longitude, bottom latitude,
            // right longitude, top latitude.
            m_oGeoWin = new GeoWindow(data.getFloat(), data.getFloat(), data.getFloat(), data.getFloat());
            // ShowMode.valueOf throws IllegalArgumentException on a name it does not know, so both
            // sides must share the same enum names.
            m_eAllowedShowingMode = ShowMode.valueOf(ByteBufferManager.ReadStringFromByteBuffer(data));
            m_eCurrentShowingMode = ShowMode.valueOf(ByteBufferManager.ReadStringFromByteBuffer(data));
            return true;
    }

    /***
     * Trasforma l'oggetto corrente in un buffer di byte
     * @return buffer di byte
     * @throws ExpException
     */
    public ByteBuffer toByteBuffer() throws ExpException
    {
            // The buffer is sized exactly by getSize, so every field written below must also be
            // counted there or the puts overflow.
            ByteBuffer oBuff = ByteBuffer.allocate(this.getSize());
            ByteBufferManager.WriteStringToByteBuffer(oBuff, m_sName);
            ByteBufferManager.WriteStringToByteBuffer(oBuff, m_sVariable);
            ByteBufferManager.WriteStringToByteBuffer(oBuff, m_sLegend);
            oBuff.putInt(m_oDtRef.GetTime());
            oBuff.putFloat(m_fProb);
            oBuff.putFloat(m_fLevel);
            // A null real date is written as 0, which fromByteBuffer turns back into null.
            if(m_oRealDate==null) oBuff.putInt(0);
            else oBuff.putInt(m_oRealDate.GetTime());
            ByteBufferManager.WriteStringToByteBuffer(oBuff, m_sPaletteId);
            ByteBufferManager.WriteStringToByteBuffer(oBuff, m_sSupplierClass);
            oBuff.putFloat(m_oGeoWin.getLongitudeLeft());
            oBuff.putFloat(m_oGeoWin.getLatitudeBottom());
            oBuff.putFloat(m_oGeoWin.getLongitudeRight());
            oBuff.putFloat(m_oGeoWin.getLatitudeTop());
            ByteBufferManager.WriteStringToByteBuffer(oBuff, m_eAllowedShowingMode.name());
            ByteBufferManager.WriteStringToByteBuffer(oBuff, m_eCurrentShowingMode.name());
            // The buffer is returned with its position at the end; callers such as
            // MapDynamicLayerUpdate rewind it before copying.
            return oBuff;
    }

    /**
     * Ottiene la dimensione in byte dell'oggetto quando tradotto in un buffer di byte.
     */
    public int getSize() {
        int iSize = 0;
        iSize += ByteBufferManager.GetStringSize(m_sName);
        iSize += ByteBufferManager.GetStringSize(m_sVariable);
        iSize += ByteBufferManager.GetStringSize(m_sLegend);
        iSize += 4; // m_oDtRef
        iSize += 4; // m_fProb
        iSize += 4; // m_fLevel
        // The real date always takes 4 bytes, even when it is null and written as 0.
        iSize += 4; // m_oRealDate
        iSize += ByteBufferManager.GetStringSize(m_sPaletteId);
        iSize += ByteBufferManager.GetStringSize(m_sSupplierClass);
        // Four floats for the geographic window, 16 bytes in all.
        iSize += 4*4; // m_oGeoWin
        iSize += ByteBufferManager.GetStringSize(m_eAllowedShowingMode.name());
        iSize += ByteBufferManager.GetStringSize(m_eCurrentShowingMode.name());
        return iSize;
    }
}
