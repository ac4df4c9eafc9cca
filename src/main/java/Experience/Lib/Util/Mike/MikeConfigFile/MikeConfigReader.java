/*
 * Reads a text config file into a MikeConfig holding one top-level section, handing everything
 * after the first "[name]" header to MikeConfigSectionRead. That reader calls back into
 * removeComments for each line and into adjTokens for each attribute value. Lines before the first
 * header are skipped, and only the first top-level section is kept.
 */
package Experience.Lib.Util.Mike.MikeConfigFile;

import Experience.Lib.Exceptions.ExpException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

public class MikeConfigReader
{
    /**
     * Opened by ReadFromFile and closed by load once the top section has been parsed.
     */
    private static BufferedReader m_br;

    public static MikeConfig ReadFromFile(String sFileName) throws ExpException
    {
        try
        {
            m_br = new BufferedReader( new FileReader(sFileName) );
        }
        catch( FileNotFoundException e )
        {
            // A missing or unopenable file becomes an ExpException that names the file.
            throw new ExpException("Non riesco ad aprire "+sFileName);
        }
        return load(m_br, sFileName);
    }

    private static MikeConfig load(BufferedReader br, String sFileName) throws ExpException
    {
        try
        {
            MikeConfig aConfig = new MikeConfig();
            String sLine;
            while((sLine=br.readLine()) != null)
            {
                sLine = removeComments(sLine);
                // Blank lines, comment-only lines and any other text before the first "[" header
                // are passed over.
                if(sLine.startsWith("["))
                {
                    // The name lies between "[" and the first "]"; for example "[Main]" gives
                    // "Main".
                    String sSectionName = sLine.substring(1, sLine.indexOf("]"));
                    // The section reader consumes lines up to and including the matching EndSect,
                    // so no line after it is read.
                    MikeConfigSection aSection = MikeConfigSectionRead.load(br,sSectionName);
                    aConfig.m_Section = aSection;
                    m_br.close();
                    return aConfig;
                }
            }
            // Reached when the file ends without any section header.
            throw new ExpException("Errore leggendo "+sFileName);
        }
        catch( IOException e )
        {
            e.printStackTrace();
            throw new ExpException("IOException : "+e);
        }
    }

    /**
     * Trims the line, cuts it at the last "//" and trims again; for example "Port = 80 // web"
     * becomes "Port = 80".
     */
    protected static String removeComments(String sLine)
    {
        sLine = sLine.trim();
        int iStartCommentOffset;
        if( (iStartCommentOffset = sLine.lastIndexOf("//")) >= 0 )
        {
            sLine = sLine.substring(0, iStartCommentOffset);
            sLine = sLine.trim();
        }
        return sLine;
    }

    /**
     * Trim e convertie una stringa con virgole in righe se la property
     * e' composta da elementi separati da virgola e racchiusi tra apici' singoli
     */
    protected static String[] adjTokens(String[] sTokens) {
        // Rejoins comma-split pieces of a single-quoted value. For example ["'a", " b'", " c"]
        // becomes ["'a,b'", "c"], with the space after the inner comma lost because each piece is
        // trimmed.
        Vector<String> vctTemp = new Vector<String>();

        for (int i = 0; i < sTokens.length; i++) {
            sTokens[i] = sTokens[i].trim();
            if (sTokens[i].startsWith("'") && !sTokens[i].endsWith("'")) {
                for (int l = i+1; l < sTokens.length; l++) {
                    if (sTokens[l].endsWith("'")) {
                        String sToken = "";
                        // Riassembla la virgola al salto di riga
                        for (int k = i; k <= l; ++k) {
                            sToken += sTokens[k]+',';
                        }
                        // Drops the comma appended after the last piece of the rejoined value.
                        sToken = sToken.substring(0, sToken.length()-1);

                        // Salva la stringa meglio formattata
                        vctTemp.add(sToken);

                        // Moves the outer index to the closing piece so the pieces already
                        // consumed are not added again.
                        i = l;
                        break;
                    }

                }
            } else {
                // Copia la stringa
                vctTemp.add(sTokens[i]);
            }
        }
        String[] arrRet = new String[vctTemp.size()];
        for (int j = 0; j < arrRet.length; j++) {
            arrRet[j] = vctTemp.get(j);
        }
        return arrRet;
    }
}
