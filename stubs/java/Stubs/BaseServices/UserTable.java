/*
 * Stand-in for the user store behind the Auth and Session base services (a sign-in service, not in
 * this repository): users, passwords and capabilities read from a small settings file
 * (see stubs/host/users.properties), kept in memory.
 */
package Stubs.BaseServices;

import Experience.Corba.StructuresDefinition.Capability;
import Experience.Corba.StructuresDefinition.UserInfo;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class UserTable
{
	private static class User
	{
		UserInfo m_info;
		String m_password;
		List<Capability> m_capabilities = new ArrayList<Capability>();
	}

	private final Map<String, User> m_users = new LinkedHashMap<String, User>();
	private final String m_sessionUser;

	/**
	 * users = a, b; a.id, a.password, a.domain, a.capabilities = group:resource, ...;
	 * session.user = the user of the session the host hands out.
	 */
	public UserTable(Path oFile) throws IOException
	{
		Properties p = new Properties();
		try (Reader r = Files.newBufferedReader(oFile, StandardCharsets.UTF_8))
		{
			p.load(r);
		}
		for (String sName : p.getProperty("users", "").split(","))
		{
			sName = sName.trim();
			if (sName.isEmpty())
				continue;
			User u = new User();
			u.m_info = new UserInfo(Integer.parseInt(p.getProperty(sName + ".id").trim()), sName,
					p.getProperty(sName + ".domain", "").trim());
			u.m_password = p.getProperty(sName + ".password", "");
			for (String sCap : p.getProperty(sName + ".capabilities", "").split(","))
			{
				String[] as = sCap.trim().split(":", 2);
				if (as.length == 2)
					u.m_capabilities.add(new Capability(as[0].trim(), as[1].trim()));
			}
			m_users.put(sName, u);
		}
		m_sessionUser = p.getProperty("session.user", "").trim();
		if (!m_users.containsKey(m_sessionUser))
			throw new IOException("session.user non e' tra gli utenti di " + oFile);
	}

	/** null if the user is unknown or the password is wrong */
	public synchronized UserInfo Authenticate(String sUser, String sPassword)
	{
		User u = m_users.get(sUser);
		if (u == null || !u.m_password.equals(sPassword))
			return null;
		return Copy(u.m_info);
	}

	public synchronized UserInfo SessionUser()
	{
		return Copy(m_users.get(m_sessionUser).m_info);
	}

	/** null if the user is unknown */
	public synchronized Capability[] GetCapabilities(int iUserId, String sGroup)
	{
		User u = ById(iUserId);
		if (u == null)
			return null;
		List<Capability> ret = new ArrayList<Capability>();
		for (Capability c : u.m_capabilities)
			if (c.sGroup.equalsIgnoreCase(sGroup))
				ret.add(new Capability(c.sGroup, c.sResourceId));
		return ret.toArray(new Capability[0]);
	}

	/** false if the user is unknown */
	public synchronized boolean Assign(int iUserId, String sGroup, String sResourceId)
	{
		User u = ById(iUserId);
		if (u == null)
			return false;
		for (Capability c : u.m_capabilities)
			if (c.sGroup.equalsIgnoreCase(sGroup) && c.sResourceId.equalsIgnoreCase(sResourceId))
				return true;
		u.m_capabilities.add(new Capability(sGroup, sResourceId));
		return true;
	}

	private User ById(int iUserId)
	{
		for (User u : m_users.values())
			if (u.m_info.m_userId == iUserId)
				return u;
		return null;
	}

	private static UserInfo Copy(UserInfo i)
	{
		return new UserInfo(i.m_userId, i.m_userName, i.m_userDomain);
	}
}
