/*
 * Writes a section tree in the text format MikeConfigSectionRead parses: a header, its attributes,
 * its child sections, then EndSect. The EndSect line carries the section name after "//", which
 * removeComments strips when the file is read back.
 */
package Experience.Lib.Util.Mike.MikeConfigFile;

import Experience.Lib.Exceptions.ExpException;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

class MikeConfigSectionWrite
{
    /**
     * Spaces added per nesting level.
     */
    private static final int INTEND_SIZE=3;

    /**
     * Process the MCSection, when it finds another section
     * it is called reclusively
     **/
    static void write(MikeConfigSection aSection, PrintWriter pw, int iNumIntend)
                                throws IOException, ExpException
    {

        String sIntend="";
        for(int s=0; s<iNumIntend; s++) sIntend += " ";
        String sIntendPlus = sIntend;
        // The header and EndSect use the current indent, and attributes are indented one step
        // further.
        for(int t=0; t<INTEND_SIZE; t++) sIntendPlus += " ";

        pw.println(sIntend+"["+aSection.m_sName+"]");
        Iterator itr = aSection.m_lstAttr.iterator();
        while(itr.hasNext())
        {
            MikeConfigAttribute attrib = (MikeConfigAttribute)itr.next();
            String sLine = attrib.m_sName + " = ";
            for(int i=0; i<attrib.m_lstProperty.size(); i++)
            {
                sLine += attrib.m_lstProperty.get(i)+", ";
            }
            // Removes the trailing ", "; for example properties 80 and 81 give "Port = 80, 81".
            sLine = sLine.substring(0, sLine.lastIndexOf(','));
            pw.println(sIntendPlus+sLine);
        }
        Iterator itrSect = aSection.m_lstSection.iterator();
        while(itrSect.hasNext())
        {
            MikeConfigSection sect = (MikeConfigSection)itrSect.next();
            // Children are indented three more spaces than this section's header.
            write(sect, pw, iNumIntend+INTEND_SIZE);
        }
        pw.println(sIntend+"EndSect  "+"// "+aSection.m_sName);
        pw.println("");
    }

}
