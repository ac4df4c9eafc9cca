/*
 * Downloads a page and collects the absolute URL of each non-empty anchor href, in document order.
 */
package Experience.Lib.Suppliers.Drops.V3_5;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

public class ExtractLinksFromURL 
	{
	public static Vector<String> GetAllLinks(String sURL)
		{
		Vector<String> vctRet = new Vector<String>();
		URL url;

		// Any IOException, MalformedURLException included, is printed and the links gathered so
		// far are returned, possibly none.
		try
			{
			url = new URL(sURL);
			URLConnection conn = url.openConnection();
			InputStream iStream = conn.getInputStream();
			InputStreamReader reader = new InputStreamReader(iStream);
			HTMLEditorKit.ParserCallback callback = new myParseCallback(url, vctRet);
			
			// Passing true makes the parser ignore charset declarations inside the page.
			new ParserDelegator().parse(reader, callback, true);
			}
		catch (IOException e1)
			{
			e1.printStackTrace();
			}
		
		return vctRet;
		}
	}
