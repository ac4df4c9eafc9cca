/*
 * Wraps an InetAddress built either from a host name or address string, or from raw address bytes,
 * and turns lookup failures into ExpException. The no-argument form builds an address from four
 * zero bytes. NDSMessage uses that form as a starting value before reading the real address from a
 * buffer.
 */
package Experience.Lib.Messages.Message;

import Experience.Lib.Exceptions.ExpException;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class IPAddress
{
	//----------------------------------
	private	InetAddress m_address;
	//----------------------------------
	
	//**********************************
	public IPAddress(String tmp) throws ExpException
	{
		try
        {
            // getByName may perform a name lookup for a host name. A name that cannot be resolved
            // becomes an ExpException.
            m_address = InetAddress.getByName(tmp);
        }
        catch (UnknownHostException e)
        {
            throw new ExpException("Nome o indirizzo non valido");
        }
	}
	
	//**********************************
	public IPAddress(byte[] ip) throws ExpException
	{
		try
        {
            // getByAddress accepts 4-byte or 16-byte arrays. Any other length raises
            // UnknownHostException, reported here as an invalid address.
            m_address = InetAddress.getByAddress(ip);
        }
        catch (UnknownHostException e)
        {
            throw new ExpException("indirizzo non valido");
        }
	}
	
	//**********************************
	public IPAddress() throws ExpException {
		this(new byte[4]);
	}
	
	//**********************************
	public byte[] getIP() {
		return m_address.getAddress();
	}
	
	//**********************************
	public InetAddress getInetAddress() {
		return m_address;
	}
	
	//**********************************
	public String toString() {
		return m_address.getHostAddress();
	}
	
	//**********************************
	public boolean equals(Object obj)
	{
		if (obj instanceof IPAddress)
		{
			IPAddress oIP = (IPAddress) obj;
			// Equality delegates to InetAddress, so two wrappers are equal when their addresses
			// are equal.
			return m_address.equals(oIP.getInetAddress());	
		}
		
		return false;
	}
}
