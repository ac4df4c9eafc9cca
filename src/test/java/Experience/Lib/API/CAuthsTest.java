/*
 * Checks login through CAuths on the shared HostFixture. A good login returns user id 2 and sets
 * MyUser. A wrong password throws NO_PERMISSION and leaves MyUser as it was. A capability granted
 * to user 2 is then listed next to LIGURIA, which the test never grants.
 */
package Experience.Lib.API;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Experience.Corba.StructuresDefinition.Capability;
import Experience.Corba.StructuresDefinition.UserInfo;
import Stubs.Host.HostFixture;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class CAuthsTest
{
	@Test
	void authenticatesAndHandsCapabilities() throws Exception
	{
		HostFixture.Instance();
		UserInfo u = CAuths.Authenticate("ospite", "ospite");
		assertEquals(2, u.m_userId);
		assertEquals("ospite", CAuths.MyUser);

		// A failed login must not overwrite the user recorded by the earlier successful one, so
		// MyUser is checked again right after.
		assertThrows(org.omg.CORBA.NO_PERMISSION.class, () -> CAuths.Authenticate("operatore", "sbagliata"));
		assertEquals("ospite", CAuths.MyUser);

		// The grant is expected to return 0; the lookup that follows must then list both the new
		// VALDAOSTA and the already present LIGURIA.
		assertEquals(0, CAuths.AssignCapabilityToUser(2, "Stazioni", "VALDAOSTA"));
		Capability[] ac = CAuths.GetUserCapabilities(2, "Stazioni");
		assertTrue(Arrays.stream(ac).anyMatch(c -> c.sResourceId.equals("LIGURIA")));
		assertTrue(Arrays.stream(ac).anyMatch(c -> c.sResourceId.equals("VALDAOSTA")));
	}
}
