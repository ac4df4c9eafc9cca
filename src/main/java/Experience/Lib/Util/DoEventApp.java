/*
 * Command-line tool that raises one quality event on the Event service. It reads the qualifiers
 * from args, asks the server named by -server for the IOR of the "Event" service, and resolves
 * that IOR through CMediatore, which is initialised before anything else. It then calls DoEvent
 * with a filled EventProperties. Only ExpException is caught: it is printed, and main then
 * returns.
 */
package Experience.Lib.Util;

import Experience.Corba.Event.IEventOperations;
import Experience.Corba.ExpService.IExpService;
import Experience.Corba.StructuresDefinition.EventProperties;
import Experience.Lib.API.CEvents;
import Experience.Lib.API.CMediatore;
import Experience.Lib.API.CQuality;
import Experience.Lib.API.CommandLineParameters;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.ExpDropsClient.ExpDropsClient;

public class DoEventApp
{
  // Qualificatori della riga di comando
  private static final String SEVERITY_QUALIFIER="-severity";
  private static final String SOURCE_APP_QUALIFIER="-sourceApp";
  private static final String SOURCE_CENTER_QUALIFIER="-sourceCenter";
  private static final String DESCR_QUALIFIER="-descr";
  private static final String SERVER_QUALIFIER="-server";
  private static final String DT_REF_QUALIFIER="-dtRef";
  private static final String DATA_ID_QUALIFIER="-dataId";


  public static void main(String[] args)
  {
    try
    {
      CMediatore.init();
      // Recupero i parametri dalla riga di comando
      CommandLineParameters oPar=new CommandLineParameters(args);
      String sDescription="",sIdTipoDato="",sSourceCenter="";
      String sRefDate="";
      // Defaults apply when the optional qualifiers are absent: the severity name Normale and the
      // source application UNKNOWN. The description and source center stay empty.
      String sSeverity=CQuality.Severity.Normale.name();
      String sSourceApplication="UNKNOWN";
      String sServer="";

      // dataId, dtRef and server are read without a Contains check, unlike the four optional
      // qualifiers below.
      sIdTipoDato=oPar.GetParameterAsString(DATA_ID_QUALIFIER);
      sRefDate=oPar.GetParameterAsString(DT_REF_QUALIFIER);
      sServer=oPar.GetParameterAsString(SERVER_QUALIFIER);
      if(oPar.Contains(DESCR_QUALIFIER))
        sDescription=oPar.GetParameterAsString(DESCR_QUALIFIER);
      if(oPar.Contains(SOURCE_CENTER_QUALIFIER))
        sSourceCenter=oPar.GetParameterAsString(SOURCE_CENTER_QUALIFIER);
      if(oPar.Contains(SOURCE_APP_QUALIFIER))
        sSourceApplication=oPar.GetParameterAsString(SOURCE_APP_QUALIFIER);
      if(oPar.Contains(SEVERITY_QUALIFIER))
        sSeverity=oPar.GetParameterAsString(SEVERITY_QUALIFIER);

      // Recupero il servizio Event
      ExpDropsClient oClient=new ExpDropsClient(sServer);
      String sIOR=oClient.GetServiceIOR("Event");
      IExpService oComponent=CMediatore.GetComponent(sIOR);
      // The component is checked against IEventOperations before the cast, so an unrecognised
      // servant gives an ExpException rather than a ClassCastException.
      if(!(oComponent instanceof IEventOperations))
        throw new ExpException("Impossibile accedere al servizio Event: interfaccia del servente non riconosciuta");
      // Creo l'evento
      IEventOperations oEvent=(IEventOperations)oComponent;
      EventProperties oProperties=new EventProperties();
      oProperties.m_description=sDescription;
      oProperties.m_destination=CQuality.QualityEventDestination;
      // eventData joins the three values with semicolons in a fixed order: -dataId X -dtRef R with
      // no -sourceCenter gives "X;R;".
      oProperties.m_eventData=sIdTipoDato+";"+sRefDate+";"+sSourceCenter;
      oProperties.m_eventType=CEvents.QualityEvent;
      // The severity name must match a CQuality.Severity constant exactly. Otherwise valueOf
      // throws IllegalArgumentException, which is not an ExpException and so propagates out of
      // main. The ordinal is sent, not the name.
      oProperties.m_severity=CQuality.Severity.valueOf(sSeverity).ordinal();
      oProperties.m_source=sSourceApplication;

      oEvent.DoEvent(oProperties);
    }
    catch(ExpException e)
    {
      e.printStackTrace();
    }
  }

}
