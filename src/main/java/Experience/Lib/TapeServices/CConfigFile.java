/*
 * Reads and updates an INI-style file of [Section] headers followed by key=value lines. Sections
 * and keys match ignoring letter case and surrounding spaces. Both ReadData and addValue print
 * errors and never throw them.
 */
package Experience.Lib.TapeServices;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

public class CConfigFile 
{
	String m_sfileName = "";

	public CConfigFile( String l_sfileName ) throws Exception
	{
		// The argument is a directory; the fixed file name confTape.txt is appended to it.
		m_sfileName = l_sfileName + "/confTape.txt";
	}

	public boolean Exists()
	{
		File lfile = new File( m_sfileName );
		return lfile.exists();
	}

	/**
	 * Returns the first matching key's value in the section, or an empty string when the file,
	 * section or key is missing or reading fails.
	 */
	public String ReadData( String sSection, String sKey )
	{
		String ret = "";

		try
		{
			RandomAccessFile fin = new RandomAccessFile( m_sfileName, "r" );

			boolean sct = true;
			boolean notfound = false;

			String line = fin.readLine();

			while( line != null && !notfound )
			{
				line = line.trim();

				if( sct )
				{
					if( line.equalsIgnoreCase( "[" + sSection + "]" ) )
						sct = false;
				}
				else
				{
					// A new header ends the section, so the scan stops without searching later
					// sections.
					if( !line.startsWith( "[" ) )
					{							
						String[] tmp = line.split( "=" );

						if( tmp.length > 1 && tmp[0].trim().equalsIgnoreCase( sKey ) )
						{
							ret = tmp[1].trim();
							break;
						}
					}
					else
						notfound = true;
				}

				line = fin.readLine();
			}
			
			fin.close();
		} 
		catch( Exception e )
		{
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Copies the file line by line into tmp.txt in the working directory, trimming every line. In
	 * the section, the first matching key gets the new value. If the next header comes first, the
	 * pair goes just before it. If the file ends first, the pair is appended, after a new header
	 * when the section was never seen. Example: [A], x=1, [B] with addValue("A","y","2") gives
	 * [A], x=1, y=2, [B].
	 */
	public void addValue( String sSection, String sKey, String sValue )
	{
		try
		{
			RandomAccessFile fin = new RandomAccessFile( m_sfileName, "rw" );
			RandomAccessFile fout = new RandomAccessFile( "tmp.txt", "rw" );
			fout.setLength( 0 );

			boolean sct = true;
			boolean notfound = true;

			String line = fin.readLine();

			while( line != null )
			{
				line = line.trim();

				if( sct )
				{
					if( line.equalsIgnoreCase( "[" + sSection + "]" ) )
						sct = false;

					fout.writeBytes( line + "\n" );
				}
				else
				{
					if( notfound )
					{
						if( !line.startsWith( "[" ) )
						{							
							String[] tmp = line.split( "=" );

							if( tmp.length > 0 && tmp[0].trim().equalsIgnoreCase( sKey ) )
							{
								// Keeps the key text as written before "=" and drops the old
								// value.
								line = tmp[0] + "=" + sValue;
								notfound = false;
							}
						}
						else
						{
							// chiave assente nella sezione: la aggiungo in coda alla sezione
							fout.writeBytes( sKey + "=" + sValue + "\n" );
							notfound = false;
						}
					}
						
					fout.writeBytes( line + "\n" );
				}

				line = fin.readLine();
			}

			if( notfound )
			{
				if( sct )
					fout.writeBytes( "[" + sSection + "]" + "\n" );
				
				fout.writeBytes( sKey + "=" + sValue + "\n" );
			}
			
			fin.close();
			fout.close();
			
			// The original is deleted before the rename. If the rename fails, the temporary file
			// is copied in its place.
			File f = new File( m_sfileName );
			f.delete();
			if( !new File( "tmp.txt" ).renameTo( f ) )
				Files.copy( new File( "tmp.txt" ).toPath(), f.toPath() );
		} 
		catch( Exception e )
		{
			e.printStackTrace();
		} 
	}
}
