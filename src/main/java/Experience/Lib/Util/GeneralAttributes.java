/*
 * Holds a small registry of named, typed settings (integer, string or boolean) that a caller
 * declares first and then reads, writes or loads from a name=value text file. Each add method
 * registers a name with a default value and refuses a name already present, ignoring case. The get
 * and set methods find an entry with a case-insensitive linear scan and check its declared type
 * before touching the value. readFile fills values only for names already declared, so
 * declarations must come before loading, and unknown keys in the file are ignored. All entries
 * live in one Vector shared by every method.
 */
package Experience.Lib.Util;

import Experience.Lib.Exceptions.ExpException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public class GeneralAttributes
{
    /**
     * Declared kind of an entry; it decides which cast the getters use and how readFile parses the
     * text value.
     */
    private enum AttributeType
    {
        INTEGER,
        STRING,
        BOOLEAN;
    }
    
    /*************************************************
     * Classe interna
     ************************************************/
    private class Attribute
    {
        /**
         * Name compared ignoring case by every lookup; set once at construction.
         */
        private String        strNome;
        /**
         * Fixed at construction; the set methods and readFile only replace Value, never the type.
         */
        private AttributeType Type;
        /**
         * Holds a String, Boolean or Integer matching Type, so the getters' casts succeed as long
         * as the two stay in step.
         */
        private Object        Value;
        
        public Attribute(String _NomeAttr, String _Stringa)
        {
            strNome = _NomeAttr;
            Value = _Stringa;
            Type = AttributeType.STRING;
        }
        
        public Attribute(String _NomeAttr, boolean _bool)
        {
            strNome = _NomeAttr;
            Value = new Boolean(_bool);
            Type = AttributeType.BOOLEAN;
        }
        
        public Attribute(String _NomeAttr, int _Intero)
        {
            strNome = _NomeAttr;
            Value = new Integer(_Intero);
            Type = AttributeType.INTEGER;
        }
    }
    
    /*************************************************
     * Variabili
     ************************************************/
    private Vector<Attribute> m_vctAttr = new Vector<Attribute>();
    
    // vero se esiste già una proprietà con lo stesso nome
    private boolean hasProperty(String _strProperty)
    {
        // A null argument matches only an entry whose name is also null; otherwise names match
        // ignoring case, so "Speed" and "SPEED" count as the same property.
        for (Attribute aAttr : m_vctAttr)
        {
            if (aAttr.strNome == null ? _strProperty == null : aAttr.strNome.equalsIgnoreCase(_strProperty))
            {
                return true;
            }
        }
        return false;
    }
    
    /*********************************************************************
     * @param _strProperty
     * @return 0 se è andato tutto OK, -1 altrimenti
     ********************************************************************/
    //  aggiungi una proprietà di tipo stringa
    
    public int addStringProperty(String _strProperty)
    {
        // controlla eventuale overriding
        if (hasProperty(_strProperty))
        {
            // Duplicate name: the list is left unchanged and the existing value is kept.
            return -1;
        }
        // New string properties start as the empty string until they are set or loaded.
        m_vctAttr.add(new Attribute(_strProperty, ""));
        return 0;
    }
    
    /*********************************************************************
     * @param _strProperty
     * @return 0 se è andato tutto OK, -1 altrimenti
     ********************************************************************/
    //  aggiungi una proprietà di tipo int
    public int addIntProperty(String _strProperty)
    {
        // controlla eventuale overriding
        if (hasProperty(_strProperty))
        {
            return -1;
        }
        // Integer properties start at -1, so a getter called before any set or load returns -1.
        m_vctAttr.add(new Attribute(_strProperty, -1));
        return 0;
    }
    
    /*********************************************************************
     * @param _strProperty
     * @return 0 se è andato tutto OK, -1 altrimenti
     ********************************************************************/
    //  aggiungi una proprietà di tipo bool
    public int addBooleanProperty(String _strProperty)
    {
        // controlla eventuale overriding
        if (hasProperty(_strProperty))
        {
            return -1;
        }
        // Boolean properties start false.
        m_vctAttr.add(new Attribute(_strProperty, false));
        return 0;
    }
    
    /*********************************************************************
     * @param _strNome
     * @return il valore della proprietà
     ********************************************************************/
    //   leggi una proprietà di tipo stringa
    public String getStringProperty(String _strNome) throws ExpException
    {
        int i;
        // Stops at the first entry whose name equals the argument ignoring case; if none matches,
        // i ends equal to size, which the next check turns into an exception. Every getter and
        // setter repeats this same search.
        for (i = 0; i < m_vctAttr.size()
                && !m_vctAttr.get(i).strNome.equalsIgnoreCase(_strNome); i++) ;
        if (i == m_vctAttr.size())
        {
            throw new ExpException(
                    "GeneralAttributes.getStringProperty : proprietà non presente: "
                            + _strNome);
        }
        // A name declared with another type is rejected instead of cast; reading an int property
        // here throws rather than returning its text.
        if (m_vctAttr.get(i).Type != AttributeType.STRING)
        {
            throw new ExpException(
                    "GeneralAttributes.getStringProperty : propriet' non di tipo STRING");
        }
        return (String) m_vctAttr.get(i).Value;
    }
    
    /*********************************************************************
     * @param _strNome
     * @return il valore della proprietà
     ********************************************************************/
    //   leggi una proprietà di tipo numerico
    public int getIntegerProperty(String _strNome) throws ExpException
    {
        int i;
        for (i = 0; i < m_vctAttr.size()
                && !m_vctAttr.get(i).strNome.equalsIgnoreCase(_strNome); i++) ;
        if (i == m_vctAttr.size())
        {
            throw new ExpException(
                    "GeneralAttributes.getIntegerProperty : propriet' non presente: "
                            + _strNome);
        }
        if (m_vctAttr.get(i).Type != AttributeType.INTEGER)
        {
            throw new ExpException(
                    "GeneralAttributes.getIntegerProperty : propriet' non di tipo INTEGER");
        }
        // Auto-unboxing turns the stored Integer into the int result.
        return (Integer) m_vctAttr.get(i).Value;
    }
    
    /*********************************************************************
     * @param _strNome
     * @return il valore della proprietà
     ********************************************************************/
    //   leggi una proprietà di tipo bool
    public boolean getBooleanProperty(String _strNome) throws ExpException
    {
        int i;
        for (i = 0; i < m_vctAttr.size()
                && !m_vctAttr.get(i).strNome.equalsIgnoreCase(_strNome); i++) ;
        if (i == m_vctAttr.size())
        {
            throw new ExpException(
                    "GeneralAttributes.getBooleanProperty : proprietà non presente: "
                            + _strNome);
        }
        if (m_vctAttr.get(i).Type != AttributeType.BOOLEAN)
        {
            throw new ExpException(
                    "GeneralAttributes.getBooleanProperty : proprietà non di tipo BOOLEAN");
        }
        return (Boolean) m_vctAttr.get(i).Value;
    }
    
    /*********************************************************************
     * @param _strNome
     * @throws ExpException
     *            // imposta la stringa di una proprietà
     ********************************************************************/
    public void setStringProperty(String _strNome, String _Value)
            throws ExpException
    {
        int i;
        for (i = 0; i < m_vctAttr.size()
                && !m_vctAttr.get(i).strNome.equalsIgnoreCase(_strNome); i++) ;
        if (i == m_vctAttr.size())
        {
            throw new ExpException(
                    "GeneralAttributes.setStringProperty : proprietà non presente");
        }
        if (m_vctAttr.get(i).Type != AttributeType.STRING)
        {
            throw new ExpException(
                    "GeneralAttributes.setStringProperty : propriet non di tipo STRING");
        }
        // Replaces only the value; the stored type stays STRING, so a later getStringProperty
        // still works.
        m_vctAttr.get(i).Value = _Value;
    }
    
    /*********************************************************************
     * @param _strNome
     * @throws ExpException
     *            // imposta il valore numerico di una proprietà
     ********************************************************************/
    public void setIntegerProperty(String _strNome, int _value) throws ExpException
    {
        int i;
        for (i = 0; i < m_vctAttr.size()
                && !m_vctAttr.get(i).strNome.equalsIgnoreCase(_strNome); i++) ;
        if (i == m_vctAttr.size())
        {
            throw new ExpException(
                    "GeneralAttributes.setIntegerProperty : proprietà non presente");
        }
        if (m_vctAttr.get(i).Type != AttributeType.INTEGER)
        {
            throw new ExpException(
                    "GeneralAttributes.setIntegerProperty : proprietà non di tipo INTEGER");
        }
        m_vctAttr.get(i).Value = new Integer(_value);
    }
    
    /*********************************************************************
     * @param _strNome
     * @throws ExpException
     *            // imposta il valore boolean di una proprietà
     ********************************************************************/
    public void setBooleanProperty(String _strNome, boolean _value) throws ExpException
    {
        int i;
        for (i = 0; i < m_vctAttr.size()
                && !m_vctAttr.get(i).strNome.equalsIgnoreCase(_strNome); i++) ;
        if (i == m_vctAttr.size())
        {
            throw new ExpException(
                    "GeneralAttributes.setBooleanProperty : proprietà non presente");
        }
        if (m_vctAttr.get(i).Type != AttributeType.BOOLEAN)
        {
            throw new ExpException(
                    "GeneralAttributes.setBooleanProperty : proprietà non di tipo BOOLEAN");
        }
        m_vctAttr.get(i).Value = new Boolean(_value);
    }
    
    /*********************************************************************
     * @param _strFileName
     * @return -1 se file non trovato, -2 errori di lettura, -3 errore
     *         nel chiudere lo stream
     ******************************************************************/
    //legge da un file gli attributi del modulo
    public int readFile(String _strFileName)
    {
        // Returns the number of file lines that set a declared property (0 or more), or a negative
        // code: -1 file not found, -2 read failure, -3 failure closing the reader.
        BufferedReader br = null;
        int iNumAttr = 0;
        
        //Apro il file
        try
        {
            br = new BufferedReader(new FileReader(_strFileName));
        }
        catch (FileNotFoundException e)
        {
            return -1;
        }
        
        try
        {
            String strLine;
            //leggo riga per riga
            while ((strLine = br.readLine())!= null)
            {
                //DEVO AGGIUSTARLO
                String[] tokens = strLine.split("=");
                // Lines that do not split into exactly two parts are skipped. "a=b=c" gives three
                // parts, while "a=" gives one because split drops trailing empty strings. A line
                // without "=" also gives one part.
                if(tokens.length == 2)
                {
                    String TAG, Value;
                    // Spaces around the key and the value are trimmed, so "port = 80" sets port to
                    // "80".
                    TAG   = tokens[0].trim();
                    Value = tokens[1].trim();
                    
                    //cerco il tag nell'elenco degli attributi
                    Iterator<Attribute> iter = m_vctAttr.iterator();
                    while(iter.hasNext())
                    {
                        Attribute aAttr = iter.next();
                        // Keys match ignoring case. The add methods reject case-insensitive
                        // duplicates, so at most one entry matches each line.
                        if(aAttr.strNome.equalsIgnoreCase(TAG))
                        {
                            //Imposto il  valore
                            switch(aAttr.Type)
                            {
                                case INTEGER:
                                    // The text is parsed by Integer's string constructor. A value
                                    // such as "abc" throws NumberFormatException, which is not
                                    // caught here and leaves readFile after the finally block
                                    // closes the reader.
                                    aAttr.Value = new Integer(Value);
                                    break;
                                case STRING:
                                    aAttr.Value = Value;
                                    break;
                                case BOOLEAN:
                                    // "1" and "0" are mapped to "true" and "false". The Boolean
                                    // string constructor gives true only for "true" ignoring case,
                                    // so any other text, such as "yes", stores false.
                                    if(Value.equals("1"))Value = "true";
                                    if(Value.equals("0"))Value = "false";
                                    aAttr.Value = new Boolean(Value);
                                    break;    
                            }
                            
                            // Counted per matching line, so a key repeated in the file is counted
                            // each time and its last value wins.
                            iNumAttr++;
                        }
                    }
                }
            }
        }
        catch (IOException e)
        {
           
            try
            {
                br.close();
            }
            catch (IOException e1)
            {
                return -3;
            }
            return -2;
        }
        finally
        {
            // Runs on every exit from the try, including after the -2 path; a close failure here
            // replaces the result with -3.
            try
            {
                br.close();
            }
            catch (IOException e)
            {
                return -3;
            }
        }
        return iNumAttr;
    }
    
}
