package Experience.Lib.Suppliers.Drops.MSG;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;

import java.io.File;
import java.util.Vector;

public class MSGFileBrowser 
	{
	native public void setMsgPath(String path);
	
	String m_MSGpath;
	char pthSeparator = File.separatorChar;
	
	/**
	 * A path without a trailing slash or backslash gets the platform separator added before the
	 * existence check and before it is passed to native code.
	 */
	public MSGFileBrowser(String pathCFG) throws Exception
		{
		if (!pathCFG.endsWith("/") && !pathCFG.endsWith("\\"))
			pathCFG += pthSeparator;
		
		m_MSGpath = pathCFG;
		File tmp = new File(m_MSGpath);
		
		if (!tmp.exists())
			throw new Exception ("Path not found: " + m_MSGpath);
		
		setMsgPath(pathCFG);
		}

	static
		{
		System.loadLibrary("NIMSGFornitore4");
		}
	
	
	// ritorna l'array di MSGElement (data + canale) tali che MSGElement.date sia
	// compreso tra strDateBeg e strDateEnd (compresi!)
	public MSGDBBrowserElement[]  GetAvailableChannelByDate(String strDateBeg, String strDateEnd)
			throws ExpException
		{
		MSGDBBrowserElement[] ret = new MSGDBBrowserElement[0];
		Vector<MSGDBBrowserElement> tmp = new Vector<MSGDBBrowserElement>();
		
		ExpDate dtStart = new ExpDate(strDateBeg);
		ExpDate dtEnd = new ExpDate(strDateEnd);
		ExpDate dtCur = new ExpDate(dtStart);
		
		System.out.print(dtCur.GetTime());
		
		File Tmp = null;
		
		// scorre i giorni (aaaammgg) fino al giorno finale compreso
		while (dtCur.GetString().substring(0, 8).compareTo(dtEnd.GetString().substring(0, 8)) <= 0)
			{
			// Day folders are laid out as year/month/day under the root, e.g. a date starting
			// 20080315 maps to 2008/03/15.
			Tmp = new File(m_MSGpath + pthSeparator 
					+ dtCur.GetString().substring(0, 4) + pthSeparator
					+ dtCur.GetString().substring(4, 6) + pthSeparator
					+ dtCur.GetString().substring(6, 8));
				
			if (Tmp.exists())
				{
				String[] fls = Tmp.list();
				
				for (int i = 0; i < fls.length; i++)
					{
					// A name without a dot has no second element and is skipped; only names whose
					// part after the first dot is BIN in any case are kept.
					String[] vtmp = fls[i].split("\\.");
					
					if (vtmp.length > 1 && vtmp[1].toUpperCase().equals("BIN"))
						{
						// The channel id is the text before the first underscore, and the date is
						// the first 12 characters after it.
						String id = fls[i].split("_")[0];
						String idate = fls[i].split("_")[1].substring(0,12);
	                   
						// The full start and end strings are compared with the 12-character file
						// date, so the range is inclusive at both ends.
						if ((dtStart.GetString().compareTo(idate) <= 0 && dtEnd.GetString().compareTo(idate) >= 0))
							{	
		                    tmp.add(new MSGDBBrowserElement(idate, id));
		                    }
						}
					}
				}
			
			// Steps one day at a time; the loop ends once the day passes the end day.
			dtCur.AddSeconds(24*3600);
			}
		
		ret = new MSGDBBrowserElement[tmp.size()];
		tmp.toArray(ret);
		return ret;
		}
	}
