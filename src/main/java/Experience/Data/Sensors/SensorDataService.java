package Experience.Data.Sensors;

import Experience.Lib.Services.SingleACR4Service;

import org.omg.PortableServer.Servant;

/**
 * Il servizio "SensorData": pubblica un CSensorDataDataServer (IDataServer) e resta in vita finche'
 * non riceve il messaggio di uscita. Si avvia come ogni applicazione Experience:
 * -machine, -parentId, -expPipeId, -expSharedDir [-RegistryCnxString].
 */
public class SensorDataService extends SingleACR4Service
{
	public static void main(String[] args)
	{
		// The command-line arguments are passed unchanged to InitAndStart.
		new SensorDataService().InitAndStart(args);
	}

	@Override
	protected Servant GetServant()
	{
		return new CSensorDataDataServer();
	}

	@Override
	protected String GetServiceID()
	{
		// The service is known by this identifier, as the class comment names it.
		return "SensorData";
	}
}
