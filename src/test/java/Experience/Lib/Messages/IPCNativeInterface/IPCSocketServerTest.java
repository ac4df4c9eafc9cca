/*
 * Checks the lifecycle of the UDP servers messages arrive on: a created IPCSocketServer starts
 * exactly one receiver thread, and Destroy ends that thread and frees its port. It also checks
 * that a MessageRouter asked for a port already in use is refused with ExpException.
 */
package Experience.Lib.Messages.IPCNativeInterface;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.API.MessageRouter;
import Experience.Lib.Exceptions.ExpException;

import java.net.DatagramSocket;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The UDP servers an application and the host's router receive their messages on. */
class IPCSocketServerTest
{
	@Test
	void aDestroyedServerEndsItsReceiverAndFreesItsPort() throws Exception
	{
		// Snapshotting the live receivers first lets the set difference isolate the one this
		// server starts.
		Set<Thread> aoBefore = Receivers();
		IPCSocketServer oServer = new IPCSocketServer();
		String sId = oServer.BuildId();
		assertTrue(oServer.Create(sId));
		Set<Thread> aoMine = Receivers();
		aoMine.removeAll(aoBefore);
		assertEquals(1, aoMine.size());

		oServer.Destroy();
		Thread oReceiver = aoMine.iterator().next();
		oReceiver.join(5000);
		assertFalse(oReceiver.isAlive());
		// The id is the port number; binding a new socket to it succeeds only if Destroy released
		// it.
		new DatagramSocket(Integer.parseInt(sId)).close();
	}

	@Test
	void aRouterOnAPortInUseIsRefused() throws Exception
	{
		try (DatagramSocket oBusy = new DatagramSocket())
		{
			// Binding with no port takes a free one, so the router finds it already held.
			assertThrows(ExpException.class, () -> new MessageRouter(oBusy.getLocalPort(), null, null));
		}
	}

	private static Set<Thread> Receivers()
	{
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof UDPSocketServer && t.isAlive()).collect(Collectors.toSet());
	}
}
