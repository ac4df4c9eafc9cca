/*
 * Holds process-wide connection settings in static fields: hosts for SQL, CENTRALINE, HTTP, LDAP
 * and the ExpDrops application, their ports, and a verbose flag. Any caller can read or replace
 * them through the static getters and setters, and every later reader in the process sees the
 * change. The HTTP and LDAP ports are kept as strings, while the ExpDrops port is an int.
 */
package Experience.Lib.Suppliers.Drops;

public class SrvDROPS 
{
	/**
	 * srvSQL and srvCENTRALINE start with the same host but are set separately.
	 */
	static protected String srvSQL = "203.0.113.249";
	static protected String srvCENTRALINE = "203.0.113.249";
	static protected String srvHTTP = "203.0.113.243";
	static protected String srvLDAP = "203.0.113.19";
	
	static protected String portHTTP = "80";
	static protected String srvExpDropsApp = "203.0.113.198";
	static protected int portExpDropsApp = 1922;
	
	/**
	 * This class only stores and returns the flag; nothing here reads it.
	 */
	static protected boolean bAcroFourSuppliersVerbose = false;
	
	static protected String portLDAP = "389";
	
	public static void setServerSQL(String newsrvSQL)
	{
		srvSQL=newsrvSQL;
	}

	public static String getServerSQL()
	{
		return srvSQL;
	}

	public static void setServerHTTP(String newsrvHTTP)
	{
		srvHTTP = newsrvHTTP;
	}
	
	public static String getServerHTTP()
	{
		return srvHTTP;
	}

	public static void setPortHTTP(String newportHTTP)
	{
		portHTTP = newportHTTP;
	}
	
	public static String getPortHTTP()
	{
		return portHTTP;
	}

	
	public static void setPortLDAP(String newportLDAP)
	{
		portLDAP = newportLDAP;
	}
	
	public static String getPortLDAP()
	{
		return portLDAP;
	}

	public static void setServerCENTRALINE(String newsrvCENTRALINE)
	{
		srvCENTRALINE=newsrvCENTRALINE;
	}

	public static String getServerCENTRALINE()
	{
		return srvCENTRALINE;
	}
	
	public static void setServerLDAP(String newsrvLDAP)
	{
		srvLDAP = newsrvLDAP;
	}

	public static String getServerLDAP()
	{
		return srvLDAP;
	}
	/**
	 * Restores the four hosts and the two string ports to their starting values and prints them.
	 * srvExpDropsApp, portExpDropsApp and the verbose flag keep whatever was set last.
	 */
	public static void setDefaultSV()
	{
		srvSQL = "203.0.113.249";
		srvCENTRALINE = "203.0.113.249";
		srvHTTP = "203.0.113.243";
		srvLDAP = "203.0.113.19";
		portHTTP = "80";
		portLDAP="389";
		
		printAll();
	}
	/**
	 * Writes to standard output and leaves out the ExpDrops host, its port and the verbose flag.
	 */
	public static void printAll()
	{
		System.out.println("srvSQL = "+srvSQL);
		System.out.println("srvCENTRALINE = "+srvCENTRALINE);
		System.out.println("srvHTTP = "+srvHTTP);
		System.out.println("srvLDAP = "+srvLDAP);
		
		System.out.println("portHTTP = "+portHTTP);
		System.out.println("portLDAP = "+portLDAP);
	}

	
	public static void setSrvExpDropsApp(String srvExpDropsApp)
	{
		SrvDROPS.srvExpDropsApp = srvExpDropsApp;
	}

	public static String getSrvExpDropsApp()
	{
		return srvExpDropsApp;
	}
	
	public static void setPortExpDropsApp(int portExpDropsApp)
	{
		SrvDROPS.portExpDropsApp = portExpDropsApp;
	}

	public static int getPortExpDropsApp()
	{
		return portExpDropsApp;
	}

	public static void setAcroFourSuppliersVerbose( boolean bVal )
	{
		SrvDROPS.bAcroFourSuppliersVerbose = bVal;
	}

	public static boolean getAcroFourSuppliersVerbose()
	{
		return SrvDROPS.bAcroFourSuppliersVerbose;
	}
}
