/*
 * Declares the authentication calls that a servant implements and that an IAuth reference exposes:
 * credential check, capability lookup per user and group, and assigning a resource to a user.
 */
package Experience.Corba.Auth;

import Experience.Corba.ExpService.IExpServiceOperations;
import Experience.Corba.StructuresDefinition.Capability;
import Experience.Corba.StructuresDefinition.UserInfo;

public interface IAuthOperations extends IExpServiceOperations {
	UserInfo Authenticate(java.lang.String user, java.lang.String password);

	Capability[] GetUserCapabilities(int uid, java.lang.String sGroup);

	int AssignCapabilityToUser(int uid, java.lang.String sGroup, java.lang.String sResourceId);
}
