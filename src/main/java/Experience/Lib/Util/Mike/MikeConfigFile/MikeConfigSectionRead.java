/*
 * Builds one section, and recursively its children, from the lines that follow its "[name]" header
 * until "EndSect". Each "[" line starts a recursive call on the same reader, so the child consumes
 * its own EndSect before the parent goes on. Every other non-empty line must be an attribute "name
 * = v1, v2".
 */
package Experience.Lib.Util.Mike.MikeConfigFile;

import Experience.Lib.Exceptions.ExpException;

import java.io.BufferedReader;
import java.io.IOException;

class MikeConfigSectionRead
{


    /**
     * Load recursevly MCSections.
     * @param sSectionName is the section that as been previously read from buffer
     */
    public static MikeConfigSection load(BufferedReader br, String sSectionName) throws IOException, ExpException
    {
        MikeConfigSection aSection = new MikeConfigSection();
        // Sets the field directly, which is possible through package access.
        aSection.m_sName = sSectionName;

        String sLine;
        while((sLine=br.readLine())!=null)
        {
            sLine = MikeConfigReader.removeComments(sLine);
            if(sLine.startsWith("["))
            {
                String sSubSectionName = sLine.substring(1, sLine.indexOf("]"));
                // When this call returns, the reader stands just past the child's EndSect.
                MikeConfigSection aSubSection = load(br, sSubSectionName);
                aSection.m_lstSection.add(aSubSection);
            }
            else if(sLine.equals("EndSect"))
            {
                // EndSect closes only the innermost open section, because nesting depth is tracked
                // by the call stack.
                return aSection;
            }
            else
            {
                if(sLine.length()>0)
                {
                    String sSplitted[] = sLine.split("=");
                    // Exactly one "=" is required: "a=b=c" splits into 3 parts and "a=" into 1,
                    // since split drops trailing empty strings, and both cases throw.
                    if(sSplitted.length==2)
                    {
                        //Attributo Ok.
                        MikeConfigAttribute aAttr = new MikeConfigAttribute();
                        aAttr.m_sName = sSplitted[0].trim();
                        String[] sProperties = sSplitted[1].split(",");
                        // Keeps single-quoted values that contain commas whole.
                        String[] sPropertiesAdj = MikeConfigReader.adjTokens(sProperties);
                        for(int i=0; i<sPropertiesAdj.length; i++)
                        {
                            sPropertiesAdj[i].trim();
                            aAttr.m_lstProperty.add(sPropertiesAdj[i]);
                        }
                        aSection.m_lstAttr.add(aAttr);
                    }
                    else
                    {
                        throw new ExpException("Errore nel parsing della sezione "+sSectionName+" riga:\n"+sLine);
                    }
                }
            }
        }
        // The input ended while this section was still open.
        throw new ExpException("EndSect non trovato per la sezione : "+sSectionName);
    }

}
