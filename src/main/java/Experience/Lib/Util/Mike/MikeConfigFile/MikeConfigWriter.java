package Experience.Lib.Util.Mike.MikeConfigFile;

import Experience.Lib.Exceptions.ExpException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * In this class you may store the content of MCConfig ojbect
 * and then take it back with a reread !
 * Very very important as we define the format of a configuration.
 **/
public class MikeConfigWriter
{
    /**
     * Shared static writer, so concurrent writes interfere.
     */
    private static PrintWriter m_pw;

    public static void WriteToFile(MikeConfig aConfig, String sFileName) throws ExpException
    {
        File out = new File(sFileName);
        try
        {
            // Truncates or creates the file.
            m_pw = new PrintWriter(out);
            _Write(aConfig, m_pw);
            m_pw.close();
        }
        catch( FileNotFoundException e )
        {
            throw new ExpException("Impossibile scrivere su "+sFileName);
        }
        catch( IOException e )
        {
            e.printStackTrace();
            throw new ExpException("Scrivendo su "+sFileName+" eccezione "+e);
        }
    }

    private static void _Write(MikeConfig aConfig, PrintWriter _out) throws ExpException, IOException
    {
        MikeConfigSectionWrite.write(aConfig.m_Section, _out, 0);
        // Closes the shared writer, so the close in WriteToFile runs a second time, which has no
        // effect.
        m_pw.close();
    }
}
