/*
 * Holds the client's static identity state and wraps the Auth base service. GetSession resolves
 * the session proxy from SessionId, which must be set beforehand or the call throws. The other
 * methods check their string arguments, take the cached Auth proxy from BaseServices and forward
 * the call. A missing argument or an unavailable service is turned into an ExpException.
 */
package Experience.Lib.API;

import Experience.Corba.Auth.IAuth;
import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Session.ISession;
import Experience.Corba.StructuresDefinition.Capability;
import Experience.Corba.StructuresDefinition.UserInfo;
import Experience.Lib.Exceptions.ExpException;

public class CAuths {
	
	public static final int  SUPER_SERVICE_USERID = -1;
	public static final int UNDEFINED_USERID      = -999;
	
	/**
	 * Starts at UNDEFINED_USERID; nothing in this class assigns it, so callers must set it
	 * themselves.
	 */
	public static int MyUserId      = UNDEFINED_USERID;
	public static String MyUser     = ""; 
	/**
	 * Connection string of the session component; GetSession throws until this is non-null.
	 */
	public static String SessionId  = null;

	public static final int EXPERIENCE_TIMER_ID = 1;
	
	public static ISession GetSession() throws ExpException
	{
		if (SessionId != null)
		{
			IExpService oICorbaInterface = CMediatore.GetComponent(SessionId);
			if (oICorbaInterface == null)
			{
				throw new ExpException("impossibile ottenere il servizio Sessione");
			}
			ISession ret = null;
			try
			{
				// A proxy that does not implement ISession raises a ClassCastException here, which
				// the catch turns into the same ExpException as a null component.
				ret = (ISession)oICorbaInterface;
			}
			catch (Exception e)
			{					
				throw new ExpException("impossibile ottenere il servizio Sessione");
			}
			return ret;
		}
		else
		{
			throw new ExpException("Identificativo della sessione non impostato");
		}
	}
	
	public static UserInfo Authenticate(String sUser, String sPassword) throws ExpException
	{
		if (null == sUser)
		{
			throw new ExpException("CAuths.Authenticate: user == null");
		}
		if (null == sPassword)
		{
			throw new ExpException("CAuths.Authenticate: password == null");

		}
		IAuth oIAuth = BaseServices.GetAuth(); 
		if (null == oIAuth)
		{
			throw new ExpException("CAuths.Authenticate: impossibile ottenere il servizio di base Auth");
		}
		
		// Only a non-null result records the user name in MyUser; a null result is returned
		// unchanged and leaves MyUser as it was, and MyUserId is never touched here.
		UserInfo oUser = oIAuth.Authenticate(sUser, sPassword);
		if (null != oUser)
		{
			MyUser = sUser;
		}
		
		return oUser;
	}

	public static Capability[] GetUserCapabilities(int uid, String sGroup) throws ExpException
	{
		if (null == sGroup)
		{
			throw new ExpException("CAuths.GetUserCapabilities: sGroup == null");
		}
		IAuth oIAuth = BaseServices.GetAuth(); 
		if (null == oIAuth)
		{
			throw new ExpException("CAuths.GetUserCapabilities: impossibile ottenere il servizio di base Auth");
		}
		Capability[] oCapabilities = oIAuth.GetUserCapabilities(uid, sGroup);
		
		return oCapabilities;
	}

	public static int AssignCapabilityToUser(int uid, String sGroup, String sResourceId) throws ExpException 
	{
		if (null == sGroup)
		{
			throw new ExpException("CAuths.AssignCapabilityToUser: sGroup == null");
		}
		if (null == sResourceId)
		{
			throw new ExpException("CAuths.AssignCapabilityToUser: sResourceId == null");
		}
		IAuth oIAuth = BaseServices.GetAuth(); 
		if (null == oIAuth)
		{
			throw new ExpException("CAuths.AssignCapabilityToUser: impossibile ottenere il servizio di base Auth");
		}
		
		return oIAuth.AssignCapabilityToUser(uid, sGroup, sResourceId);
	}

}
