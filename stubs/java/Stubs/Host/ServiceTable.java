/*
 * Stand-in for the service table of the central Experience host process (not in this repository):
 * the connection strings (IORs) of the base services and of the services that announced themselves,
 * by service id. The host answers 112 from it, the DROPS registry stand-in answers "<id>\r" from it,
 * and every change is written as "id=IOR" lines to the file read by CMediatore.GetServiceFromFile.
 */
package Stubs.Host;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

public class ServiceTable
{
	private final Map<String, String> m_services = new LinkedHashMap<String, String>();
	private final Path m_file;

	public ServiceTable(Path file)
	{
		m_file = file;
	}

	public Path GetFile()
	{
		return m_file;
	}

	/**
	 * Records (or replaces) the connection string of a service and rewrites the file.
	 */
	public synchronized void Put(String sServiceId, String sConnection) throws IOException
	{
		String sKnown = FindKey(sServiceId);
		if (sKnown != null)
			m_services.remove(sKnown);
		m_services.put(sServiceId, sConnection);

		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : m_services.entrySet())
			sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
		// written aside and moved, so a reader never sees half a file
		Path oTmp = m_file.resolveSibling(m_file.getFileName() + ".tmp");
		Files.write(oTmp, sb.toString().getBytes(StandardCharsets.UTF_8));
		Files.move(oTmp, m_file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
	}

	/**
	 * The connection string of a service, the id matched ignoring case as the clients do; null if
	 * unknown.
	 */
	public synchronized String Get(String sServiceId)
	{
		String sKey = FindKey(sServiceId);
		return sKey == null ? null : m_services.get(sKey);
	}

	private String FindKey(String sServiceId)
	{
		for (String s : m_services.keySet())
			if (s.equalsIgnoreCase(sServiceId))
				return s;
		return null;
	}
}
