/*
 * Serializes message classes whose payload is something other than a plain string and reads them
 * back through Message.Deserialize. RoundTrip is the shared path: it checks getSize against the
 * bytes written before decoding. Some tests also read raw positions in the buffer to pin the
 * layout. One test builds a buffer by hand that names a class which must be refused.
 */
package Experience.Lib.Messages.Message;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.ServiceTableEntry;
import Experience.Lib.Util.ByteBufferManager;
import Experience.Lib.Util.SerializableTypes.SerIntArray;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

/** The payload variants other than a plain string, as bytes of the host protocol. */
class ExpMessagePayloadWireTest
{
	private static final ExpApplicationRef S = new ExpApplicationRef("m", "4711");
	private static final ExpApplicationRef D = new ExpApplicationRef("m", "9");

	private static Message RoundTrip(Message m) throws ExpException
	{
		ByteBuffer b = m.toByteBuffer();
		// Rewinds so that the whole message from byte 0 is compared with getSize and then decoded.
		b.rewind();
		assertEquals(m.getSize(), b.remaining());
		return Message.Deserialize(b);
	}

	@Test
	void aServiceTableEntryTravelsAfterItsClassName() throws Exception
	{
		ExpMessageWithSerializable m = new ExpMessageWithSerializable(ExpMessageId.ServiceDataHolderResponse.GetId(), S, D,
				new ServiceTableEntry("m", "Log", "IOR:01", 7));
		ByteBuffer b = m.toByteBuffer();
		// A plain ExpMessage with the same sender and destination has the header's size, so the
		// payload begins there: first the payload's class name, then the entry's fields, the first
		// being "m".
		b.position(new ExpMessage(111, S, D).getSize());
		assertEquals(ServiceTableEntry.class.getName(), ByteBufferManager.ReadStringFromByteBuffer(b));
		assertEquals("m", ByteBufferManager.ReadStringFromByteBuffer(b));

		ServiceTableEntry e = (ServiceTableEntry) ((ExpMessageWithSerializable) RoundTrip(m)).GetSerializableData();
		assertEquals("Log", e.getServiceId());
		assertEquals("IOR:01", e.getConnectionString());
		assertEquals(7, e.getFitness());
	}

	@Test
	void aViewManagerResponseKeepsCommandDestinationAndObject() throws Exception
	{
		ExpViewManagerMessage back = (ExpViewManagerMessage) RoundTrip(new ExpViewManagerMessage(ExpMessageId.ViewManagerResponse.GetId(),
				S, D, "GetViewRect", "mappa", new SerIntArray(new int[] { 1, 2, 300, 400 })));
		assertEquals(1204, back.GetMessageId());
		assertEquals("GetViewRect", back.GetCommandName());
		assertEquals("mappa", back.GetCommandDestination());
		// The int array payload comes back whole, along with the command name and destination.
		assertArrayEquals(new int[] { 1, 2, 300, 400 }, ((SerIntArray) back.GetSerializableData()).m_array);
	}

	@Test
	void tickAndTextMessagesHaveTheirFixedLayouts() throws Exception
	{
		ExpMessageForTimerTick t = new ExpMessageForTimerTick(103, S, D, 5, 1700000000123L);
		ByteBuffer b = t.toByteBuffer();
		// The tick's fixed tail is a long followed by the int handle: the long sits 12 bytes
		// before the end and the handle fills the last 4.
		assertEquals(1700000000123L, b.getLong(b.limit() - 12));
		assertEquals(5, b.getInt(b.limit() - 4));
		ExpMessageForTimerTick t2 = (ExpMessageForTimerTick) RoundTrip(t);
		assertEquals(5, t2.getHandle());
		assertEquals(1700000000123L, t2.getLong());

		ExpMessageForMovieTick mt = (ExpMessageForMovieTick) RoundTrip(new ExpMessageForMovieTick(102, S, D, "IOR:02", 1700000000));
		assertEquals(1700000000, mt.getInt());
		assertEquals("IOR:02", mt.getMovieIOR());
		ExpMessageForShowText st = (ExpMessageForShowText) RoundTrip(new ExpMessageForShowText(128, S, D, 2, "attenzione"));
		assertEquals(2, st.getInt());
		assertEquals("attenzione", st.getString());
	}

	@Test
	void aPayloadClassThatIsNotSerializableForMessagesIsRefused() throws Exception
	{
		ByteBuffer b = ByteBuffer.allocate(200);
		// The cast is needed where rewind returns Buffer. The header of a plain message is copied,
		// then a class name is appended where a payload's name would go.
		b.put((ByteBuffer) new ExpMessage(111, S, D).toByteBuffer().rewind());
		ByteBufferManager.WriteStringToByteBuffer(b, "java.lang.String");
		b.flip();
		// java.lang.String is a real class but not one that messages can carry, so decoding throws
		// ExpException.
		assertThrows(ExpException.class, () -> Message.Deserialize(b));
	}
}
