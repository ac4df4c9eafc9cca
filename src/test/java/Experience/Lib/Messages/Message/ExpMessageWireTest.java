/*
 * Checks the byte layout of a string message, that ExpMessage._Deserialize rebuilds it, and that
 * an unknown message id is refused.
 */
package Experience.Lib.Messages.Message;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

class ExpMessageWireTest
{
	@Test
	void stringMessageHasTheHostWireFormatAndReadsBack() throws Exception
	{
		ExpMessageWithString msg = new ExpMessageWithString(108, new ExpApplicationRef("m", "4711"),
				new ExpApplicationRef("m", "9"), "Registry");
		ByteBuffer buf = msg.toByteBuffer();
		buf.rewind();
		// The layout has fixed positions: an int 1 at byte 0, the id at 4, another int 1 at 8, and
		// the sender's machine name as chars from byte 12.
		assertEquals(1, buf.getInt(0));
		assertEquals(108, buf.getInt(4));
		assertEquals(1, buf.getInt(8));
		assertEquals('m', buf.getChar(12));
		assertEquals(msg.getSize(), buf.remaining());

		ExpMessageWithString back = (ExpMessageWithString) ExpMessage._Deserialize(buf);
		assertEquals(108, back.GetMessageId());
		assertEquals("4711", back.GetSender().m_procId);
		assertEquals("9", back.GetDestination().m_procId);
		assertEquals("Registry", back.GetString());
	}

	@Test
	void unknownMessageIdIsRefused()
	{
		// Only the leading int and an id that no message class has, so decoding throws
		// ExpException.
		ByteBuffer buf = ByteBuffer.allocate(8).putInt(1).putInt(424242);
		assertThrows(ExpException.class, () -> ExpMessage._Deserialize(buf));
	}
}
