package Experience.Lib.Suppliers.Drops.V3_5;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Collects the href of each anchor tag into the caller's vector, resolved against the page URL.
 */
public class myParseCallback extends HTMLEditorKit.ParserCallback
	{
	private URL m_url;
	private Vector<String> m_vctOut;
	
	// imposta alcune copie dei dati
	public myParseCallback(URL url, Vector<String> vctOut)
		{
		m_url = url;
		m_vctOut = vctOut;
		}
	
	// gestore per il "parsing" dei tag
	@Override
	public void handleStartTag(
			HTML.Tag t,
			MutableAttributeSet attrSet,
			int pos)
		{
		// Only anchor start tags are read; empty or missing hrefs are skipped.
		if (t == HTML.Tag.A)
			{
			// ottiene il link
			String sLink = (String) attrSet.getAttribute(HTML.Attribute.HREF);

			// se è un link da utilizzare, svolge il lavoro
			if (sLink != null && sLink.length() > 0)
				{
				try
					{
					makeLinkAbsolute(sLink);
					}
				catch (MalformedURLException e)
					{
					// A link that cannot be resolved is printed and skipped, and parsing
					// continues.
					e.printStackTrace();
					}
				}
			}
		}


	// cioè mi crea URL
	private void makeLinkAbsolute(String link)
			throws MalformedURLException
		{
		URL tmpURL = new URL(m_url, link);
		
		String sLink = tmpURL.toString();
		
		// aggiunge il link all'uscita
		m_vctOut.add(sLink);
		}
	}
