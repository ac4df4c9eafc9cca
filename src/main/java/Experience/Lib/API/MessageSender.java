/*
 * Contract for sending messages: a Message to one remote IPAddress, a Message as a remote
 * broadcast, or an ExpMessage locally, each able to throw ExpException.
 */
package Experience.Lib.API;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.IPAddress;
import Experience.Lib.Messages.Message.Message;

public interface MessageSender
{	
	void SendRemoteMessage(Message msg, IPAddress destination) throws ExpException;
	void SendRemoteBroadcastMessage(Message msg) throws ExpException;
	void SendLocalMessage(ExpMessage msg) throws ExpException;
	
}
