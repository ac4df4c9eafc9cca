/*
 * Serves files from an in-process HttpServer on the loopback address and checks that
 * HTTPDownloadManager saves them under their own name or a given one. It also checks that an
 * ExpException is thrown on a 404 or on a URL that names no file.
 */
package Experience.Lib.Util;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.Exceptions.ExpException;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HTTPDownloadManagerTest
{
	@Test
	void filesAreDownloadedFromAnHttpServer(@TempDir Path dir) throws Exception
	{
		// Port 0 lets the system pick a free port, which sBase reads back.
		HttpServer srv = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		srv.createContext("/dati/", ex -> {
			byte[] body = ("contenuto di " + ex.getRequestURI().getPath()).getBytes();
			boolean bFound = !ex.getRequestURI().getPath().endsWith("manca.bin");
			// A length of -1 sends the 404 with no body.
			ex.sendResponseHeaders(bFound ? 200 : 404, bFound ? body.length : -1);
			if (bFound)
				ex.getResponseBody().write(body);
			ex.close();
		});
		srv.start();
		try
		{
			String sBase = "http://127.0.0.1:" + srv.getAddress().getPort() + "/dati/";
			String sDest = dir.resolve("scaricati").toString();
			// The scaricati folder does not exist yet, and the download creates it.
			HTTPDownloadManager.Download(sBase + "a.txt", sDest);
			HTTPDownloadManager.Download(sBase + "b.txt", sDest, "rinominato.txt");
			assertEquals("contenuto di /dati/a.txt", Files.readString(dir.resolve("scaricati/a.txt")));
			assertEquals("contenuto di /dati/b.txt", Files.readString(dir.resolve("scaricati/rinominato.txt")));
			assertThrows(ExpException.class, () -> HTTPDownloadManager.Download(sBase + "manca.bin", sDest));
			assertThrows(ExpException.class, () -> HTTPDownloadManager.Download(sBase, sDest));
		}
		finally
		{
			srv.stop(0);
		}
	}
}
