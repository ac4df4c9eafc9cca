/*
 * Stand-in for the Auth base service (Experience.Bin.Experience.BaseServices.Auth, a remote CORBA
 * sign-in server not in this repository): the operations CAuths calls, over the users of the
 * settings file (UserTable). A wrong password is refused with NO_PERMISSION.
 */
package Stubs.BaseServices;

import Experience.Corba.Auth.IAuthPOA;
import Experience.Corba.StructuresDefinition.Capability;
import Experience.Corba.StructuresDefinition.UserInfo;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.NO_PERMISSION;

public class AuthServant extends IAuthPOA
{
	private final UserTable m_users;

	public AuthServant(UserTable oUsers)
	{
		m_users = oUsers;
	}

	@Override
	public UserInfo Authenticate(String user, String password)
	{
		UserInfo oInfo = m_users.Authenticate(user, password);
		if (oInfo == null)
			throw new NO_PERMISSION("Utente o password errati", 0, CompletionStatus.COMPLETED_YES);
		return oInfo;
	}

	@Override
	public Capability[] GetUserCapabilities(int uid, String sGroup)
	{
		Capability[] ao = m_users.GetCapabilities(uid, sGroup);
		return ao == null ? new Capability[0] : ao;
	}

	@Override
	public int AssignCapabilityToUser(int uid, String sGroup, String sResourceId)
	{
		return m_users.Assign(uid, sGroup, sResourceId) ? 0 : -1;
	}
}
