package Experience.Data.MeteoModel;

import Experience.Lib.Services.SingleACR4Service;

import org.omg.PortableServer.Servant;

/**
 * Il servizio "MeteoModelData": pubblica un CMeteoModelDataServer (IDataServer) e resta in vita
 * finche' non riceve il messaggio di uscita. Si avvia come ogni applicazione Experience:
 * -machine, -parentId, -expPipeId, -expSharedDir [-RegistryCnxString].
 */
public class MeteoModelDataService extends SingleACR4Service
{
	public static void main(String[] args)
	{
		// The command-line arguments are passed unchanged to InitAndStart.
		new MeteoModelDataService().InitAndStart(args);
	}

	@Override
	protected Servant GetServant()
	{
		return new CMeteoModelDataServer();
	}

	@Override
	protected String GetServiceID()
	{
		// The service is known by this identifier, as the class comment names it.
		return "MeteoModelData";
	}
}
