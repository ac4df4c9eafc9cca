/*
 * Serializes a regular TimeSeries or an irregular TimeSeriesIrr into a line-based, tab-separated
 * text format, written either to a named file or to a PrintWriter the caller supplies. Every
 * public entry point hands off to one of two private routines that share the same layout: one row
 * per sample, then one '@' line per bookmark, an optional 'L' descriptions line, an optional '!'
 * type-code line, and a final 'B' attributes line that is always present. Both routines reject a
 * series whose IsValid is false before writing anything. Both turn stream errors found by
 * checkError into ExpException.
 */
package Experience.Lib.TimeSeries;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Vector;

/**
 * Classe di utilità che scrive un idrogramma in formato ASCII
 */
public class TimeSeriesASCIIWriter {
    
    /**
     * Scrive l'idrogramma sul file _strFileOut
     */
    public static void WriteToFile(TimeSeries _Hg, String _strFileOut) throws ExpException{
        // If the path cannot be opened for writing, the PrintWriter constructor throws
        // FileNotFoundException, which is rethrown below as ExpException with the path in the
        // message.
        File out=new File(_strFileOut);
        try {
            PrintWriter pw=new PrintWriter(out);
            _Write(_Hg,pw);
            // Closing flushes the buffered text to the file; when _Write throws, control leaves
            // before this close runs.
            pw.close();
        }catch (FileNotFoundException e) {
            throw new ExpException("Impossibile scrivere su "+_strFileOut);
        }
    }
    
    /**
     * Scrive l'idrogramma irregolare sul file _strFileOut
     */
    public static void WriteToFileIrr(TimeSeriesIrr _Hg, String _strFileOut) throws ExpException{
        File out=new File(_strFileOut);
        try {
            PrintWriter pw=new PrintWriter(out);
            _WriteIrr(_Hg,pw);
            pw.close();
        }catch (FileNotFoundException e) {
            throw new ExpException("Impossibile scrivere su "+_strFileOut);
        }
    }
    
    /**
     * The writer belongs to the caller, who must flush or close it before the text is guaranteed
     * to be out.
     */
    public static void WriteToPrintWriter(TimeSeries _Hg, PrintWriter _out) throws ExpException{
        _Write(_Hg,_out);
    }
    
    public static void WriteToPrintWriterIrr(TimeSeriesIrr _Hg, PrintWriter _out) throws ExpException{
        _WriteIrr(_Hg,_out);
    }
    
    
    /**
     * The validity check comes before any print, so an invalid series writes nothing at all.
     */
    private static void _Write(TimeSeries _Hg, PrintWriter _out) throws ExpException{
        if (! _Hg.IsValid()) throw new ExpException("Idrogamma non valido");
        /**
         * FORMATO :
         * timeline samples1 ... samplesN
         * .... 
         * @BOOKMARK_DATE BOOKMARK_TYPE BOOKMARK_DESCRIPTION
         * ...
         * L description1...descriptionN
         * ! type1...typeN
         * B NAME PROCEDURA SCENARIO DATEREF TIMESTAMP GATEWAY
         */
        String sLine="";
        //Scrivo campioni
        for (int i=0;i<_Hg.GetNumDati();i++){
            // i stays below GetNumDati, so GetTimeAt never reaches its out-of-range exception
            // here.
            ExpDate Date=_Hg.GetTimeAt(i);
            //Il tempo viene scritto con formato costante e non variabile con la lunghezza della stringa
            sLine=String.format(Locale.US, "%02d/%02d/%4d %02d:%02d:%02d\t",Date.GetDay(), Date.GetMonth()+1, Date.GetYear(),
                    Date.GetHour(), Date.GetMinute(), Date.GetSecond());
            // Adds one column per sub-series. Each value is prefixed by a tab and the timestamp
            // already ends in one, so the first value follows two tabs. With Locale.US, %f always
            // uses '.' and six decimals, so 1.5 becomes 1.500000.
            for (int l=0;l<_Hg.m_arrDati.length;l++){
                sLine+=String.format(Locale.US, "\t%f",_Hg.GetDataAt(l, i));
            }
            _out.println(sLine);
        }
        //Scrivo i bookmark
        Vector<TimeSeries.Bookmark> vctBookmarks=_Hg.GetBookmarks();
        for (TimeSeries.Bookmark bm: vctBookmarks){
            ExpDate Date=new ExpDate(bm.iTimet);
            // Bookmark dates use '-' where sample rows use '/', which keeps them apart from
            // samples along with the leading '@'. The type is written as its toInt code, followed
            // by the free-text description.
            sLine =String.format(Locale.US, "@%02d-%02d-%4d %02d:%02d:%02d\t%d\t%s",Date.GetDay(), Date.GetMonth()+1, Date.GetYear(),
                    Date.GetHour(), Date.GetMinute(), Date.GetSecond(), bm.eType.toInt(),bm.sDesc);
            _out.println(sLine);
        }
        //Scrivo descrizioni idrogramma
        if (_Hg.m_strDesc!=null){
            // The line is written only when a descriptions array exists; a null entry inside it
            // comes out as the text "null".
            _out.print("L");
            for (int i=0;i<_Hg.m_strDesc.length;i++){
                _out.print("\t"+_Hg.m_strDesc[i]);
            }
            _out.println("");
        }
        //Scrivo tipo idrogramma
        if (_Hg.m_Type!=null){
            // Each type is written as its numeric toInt code, not as the enum name.
            _out.print("!");
            for (int i=0;i<_Hg.m_Type.length;i++){
                _out.print("\t"+_Hg.m_Type[i].toInt());
            }
            _out.println("");
        }
        //Scrivo attributi
        _out.print("B");
        // The 'B' line is always written last, with the date reference and timestamp as integers;
        // a null name, procedure, scenario or gateway prints as "null".
        String strBaseAttr=String.format(Locale.US, "\t%s\t%s\t%s\t%d\t%d\t%s",
                _Hg.GetName(),
                _Hg.GetNomeProcedura(),
                _Hg.GetScenario(),        
                _Hg.GetDateRef(),
                _Hg.GetTimestamp(),
                _Hg.GetGateway());
        _out.println(strBaseAttr);
        // PrintWriter does not throw IOExceptions, so checkError (which also flushes) is the only
        // point where a failed write is detected.
        if (_out.checkError()) throw new ExpException("Errore in scrittura");
    }
    
    /**
     * Follows the same steps and format as _Write, but reads a TimeSeriesIrr and its own Bookmark
     * type.
     */
    private static void _WriteIrr(TimeSeriesIrr timeSeries, PrintWriter _out) throws ExpException{
        if (! timeSeries.IsValid()) throw new ExpException("Idrogamma non valido");
        /**
         * FORMATO :
         * timeline samples1 ... samplesN
         * .... 
         * @BOOKMARK_DATE BOOKMARK_TYPE BOOKMARK_DESCRIPTION
         * ...
         * L description1...descriptionN
         * ! type1...typeN
         * B NAME PROCEDURA SCENARIO DATEREF TIMESTAMP GATEWAY
         */
        String sLine="";
        //Scrivo campioni
        for (int i=0;i<timeSeries.GetNumDati();i++){
            ExpDate Date=timeSeries.GetTimeAt(i);
            //Il tempo viene scritto con formato costante e non variabile con la lunghezza della stringa
            sLine=String.format(Locale.US, "%02d/%02d/%4d %02d:%02d:%02d\t",Date.GetDay(), Date.GetMonth()+1, Date.GetYear(),
                    Date.GetHour(), Date.GetMinute(), Date.GetSecond());
            for (int l=0;l<timeSeries.m_arrDati.length;l++){
                sLine+=String.format(Locale.US, "\t%f",timeSeries.GetDataAt(l, i));
            }
            _out.println(sLine);
        }
        //Scrivo i bookmark
        Vector<TimeSeriesIrr.Bookmark> vctBookmarks=timeSeries.GetBookmarks();
        for (TimeSeriesIrr.Bookmark bm: vctBookmarks){
            ExpDate Date=new ExpDate(bm.iTimet);
            sLine =String.format(Locale.US, "@%02d-%02d-%4d %02d:%02d:%02d\t%d\t%s",Date.GetDay(), Date.GetMonth()+1, Date.GetYear(),
                    Date.GetHour(), Date.GetMinute(), Date.GetSecond(), bm.eType.toInt(),bm.sDesc);
            _out.println(sLine);
        }
        //Scrivo descrizioni idrogramma
        if (timeSeries.m_strDesc!=null){
            _out.print("L");
            for (int i=0;i<timeSeries.m_strDesc.length;i++){
                _out.print("\t"+timeSeries.m_strDesc[i]);
            }
            _out.println("");
        }
        //Scrivo tipo idrogramma
        if (timeSeries.m_Type!=null){
            _out.print("!");
            for (int i=0;i<timeSeries.m_Type.length;i++){
                _out.print("\t"+timeSeries.m_Type[i].toInt());
            }
            _out.println("");
        }
        //Scrivo attributi
        _out.print("B");
        String strBaseAttr=String.format(Locale.US, "\t%s\t%s\t%s\t%d\t%d\t%s",
        		timeSeries.GetName(),
        		timeSeries.GetNomeProcedura(),
        		timeSeries.GetScenario(),        
        		timeSeries.GetDateRef(),
        		timeSeries.GetTimestamp(),
        		timeSeries.GetGateway());
        _out.println(strBaseAttr);
        if (_out.checkError()) throw new ExpException("Errore in scrittura");
    }
}
