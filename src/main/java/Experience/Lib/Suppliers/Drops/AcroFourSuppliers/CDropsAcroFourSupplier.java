/*
 * Holds the host and port of the service that hands out service IORs, seeded from SrvDROPS
 * settings, and asks it for an IOR by service id through ExpDropsClient. Log writes only when the
 * verbose flag is on, and SetVerbose turns it on for any nonzero value. A lookup made inside a
 * subclass constructor uses the SrvDROPS values, since the setters cannot run before it.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import Experience.Lib.Suppliers.Drops.SrvDROPS;
import Experience.Lib.Util.ExpDropsClient.ExpDropsClient;
import Experience.Lib.Util.O;

public class CDropsAcroFourSupplier {
	public String ExpDropsServerIp;
	public int ExpDropsServerPort;
	public boolean m_bVerbose = false;

	public CDropsAcroFourSupplier() {
		ExpDropsServerPort = SrvDROPS.getPortExpDropsApp();
		ExpDropsServerIp = SrvDROPS.getSrvExpDropsApp();
		m_bVerbose = SrvDROPS.getAcroFourSuppliersVerbose();
	}

	public String GetServiceIOR(String sServiceId) {
		String sIOR = "";
		Log("Richiesto IOR del Servizio " + sServiceId);
		Log("Mi connetto all'indirizzo " + this.GetExpDropsServerIp() + ":" + this.GetExpDropsServerPort());
		// A new client is built on every call, so address changes made through the setters apply
		// to the next lookup.
		ExpDropsClient oExpDropCl = new ExpDropsClient(GetExpDropsServerIp(), GetExpDropsServerPort());
		oExpDropCl.enableVerboseMode();
		sIOR = oExpDropCl.GetServiceIOR(sServiceId);

		return sIOR;
	}

	public void Log(String sLogMessage) {
		if (m_bVerbose)
			O.log(sLogMessage);
	}

	public void SetVerbose(int iVerbose) {
		if (iVerbose != 0)
			m_bVerbose = true;
		else
			m_bVerbose = false;
	}

	public void SetExpDropsServerIp(String sAddress) {
		ExpDropsServerIp = sAddress;
	}

	public void SetExpDropsServerPort(int iPort) {
		ExpDropsServerPort = iPort;
	}

	public String GetExpDropsServerIp() {
		return ExpDropsServerIp;
	}

	public int GetExpDropsServerPort() {
		return ExpDropsServerPort;
	}

}
