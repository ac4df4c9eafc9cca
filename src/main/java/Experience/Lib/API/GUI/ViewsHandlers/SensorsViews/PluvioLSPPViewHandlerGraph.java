package Experience.Lib.API.GUI.ViewsHandlers.SensorsViews;

import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Services.LSPP.ILSPPOperations;
import Experience.Data.ExpDate;
import Experience.Lib.API.CMediatore;
import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.API.GUI.Commander.Graph.Axis;
import Experience.Lib.API.GUI.Commander.Graph.CartesianAxis;
import Experience.Lib.API.GUI.Commander.Graph.DrawerType;
import Experience.Lib.API.GUI.Commander.Graph.SerDataserie;
import Experience.Lib.Exceptions.ExpException;

import java.util.Arrays;

public class PluvioLSPPViewHandlerGraph extends PluviometroViewHandlerGraph
{
    // oggetto servente per le linee segnalatrici
    private ILSPPOperations m_oLSPPServant;

    //----------------------------------------------------------------------------------
    // Connette al servente delle linee segnalatrici di possibilità pluviometrica
    //----------------------------------------------------------------------------------
    private void ConnectToLSPPService() throws ExpException
    {
        // ottengo la stringa di connessione al servente
        String sIOR = CMediatore.GetServiceConnectionString("LSPP");
        // Without a connection string no LSPP series can be built, so the whole view fails before
        // any drawing.
        if (sIOR == null)
            throw new ExpException("Impossibile ottenere la stringa di connessione al servente delle linee segnalatrici");
        // ottengo la referenza di oggetto corba
        IExpService oService= CMediatore.GetComponent(sIOR);

        // Any component that does not implement ILSPPOperations is rejected.
        if (oService instanceof ILSPPOperations)
            m_oLSPPServant = (ILSPPOperations) oService;
        else
            throw new ExpException("Servente delle linee segnalatrici non ricosciuto");
    }
    
    
    
    
    @Override
    public void ShowView() throws ExpException
    {
        
        // The connection is made on every call, before the null-data check, so a missing service
        // throws even without sensor data.
        ConnectToLSPPService(); // ottengo referenza al servente delle linee segnalatrici
        
        m_oGraph.SetBackGroundColor(255,255,255);
        if (m_oSensorData == null) return;

        int iStartTime = m_oSensorData.getObservationStartDate().GetTime();
        int iEndTime = m_oSensorData.getObservationEndDate().GetTime();

        
        CartesianAxis oXAxis = new CartesianAxis(Axis.AxisOrientations.SouthWest, GRAPH_MIN_VALUE_TIME_AXIS, GRAPH_NOW_VALUE_TIME_AXIS, 1.0, "t[h]");
        oXAxis.setDecimalCount(0);
        int iX = m_oGraph.addAxis(oXAxis);
        
        // asse della pioggia a sud e ovest (solo barre istogramma)
        m_oRainAxis = new CartesianAxis(Axis.AxisOrientations.WestSouth, 0.0, 120.0, 10.0, "[mm]");
        m_oRainAxis.setDecimalCount(0);
        int iYrain = m_oGraph.addAxis(m_oRainAxis);
        // asse del cumulato a nord e est
        m_oCumAxis = new CartesianAxis(Axis.AxisOrientations.EastNorth, 0.0, 300.0, 50.0, "[mm]");
        m_oCumAxis.setDecimalCount(0);
        int iYcum = m_oGraph.addAxis(m_oCumAxis);
        
        
        
        // serie delle piogge
        SerDataserie oRainSerie = new SerDataserie(new ColorData(0,255,0), iX, iYrain);
        oRainSerie.setPrecision(VALUES_SERIE_PRECISION);
        oRainSerie.setInfo("h");
        oRainSerie.setCursorTrackingEnabled(true);
        // serie del cumulato
        SerDataserie oCumSerie = new SerDataserie(new ColorData(0,0,255), iX, iYcum);
        oCumSerie.setPrecision(VALUES_SERIE_PRECISION);
        oCumSerie.setInfo("p");
        oCumSerie.setCursorTrackingEnabled(true);
        
        // serie di istogrammi indefiniti
        SerDataserie oUndefSerie = new SerDataserie(new ColorData(180,180,180), iX, iYrain);
        
        // serie con le linee segnalatrici
        int[] aiTR = m_oLSPPServant.GetTR();
        int iTr_i;
        // The return periods are sorted ascending, so the colours go from yellow to red as the
        // period grows.
        Arrays.sort(aiTR);
        SerDataserie[] aoLSPPSerie;
        ColorData[] aoColors = {new ColorData(200,200,0), new ColorData(200,150,0), new ColorData(200,100,0), new ColorData(200,50,0), new ColorData(200,0,0) };
        // The service must return exactly five return periods, one for each colour.
        if (aiTR.length!= aoColors.length) throw new ExpException("Numero di TR inatteso");
        // serie int con durate LSPP
        int[] aiH = m_oLSPPServant.GetCumH();
        
        aoLSPPSerie = new SerDataserie[aiTR.length];
        
        // scrivo le serie con le segnalatrici
        for (int i=0 ; i<aoLSPPSerie.length ; i++)
        {
            aoLSPPSerie[i] = new SerDataserie(aoColors[i], iX, iYcum);
            aoLSPPSerie[i].setPrecision(VALUES_SERIE_PRECISION);
            aoLSPPSerie[i].m_iLinesWidth = 2;
            iTr_i = aiTR[i];
            // Each curve is indexed in step with aiH, and afLSPP must not be longer than aiH.
            float[] afLSPP = m_oLSPPServant.GetLS(m_oSensorData.getLon(), m_oSensorData.getLat(), iTr_i);
            // Each curve starts at zero at "now" and extends back in time by each duration.
            // Example: a 3-hour duration is plotted at now - 3.
            aoLSPPSerie[i].AddValue(GRAPH_NOW_VALUE_TIME_AXIS, 0.0);
            for (int j=0 ; j< afLSPP.length ; j++)
                aoLSPPSerie[i].AddValue(GRAPH_NOW_VALUE_TIME_AXIS - aiH[j], afLSPP[j]);
        }
               
        
        float fCum = 0;
        int iDelta = 0;
        int iTime = iStartTime;
        ExpDate oDt = new ExpDate(iStartTime);
        float[] afData = m_oSensorData.getData();
        // cumulo per compensare il rovesciamento della serie del cumulato
        for (int i=0 ; i<= GRAPH_NOW_VALUE_TIME_AXIS - GRAPH_MIN_VALUE_TIME_AXIS ; i++)
            if (i<afData.length && afData[i]!=m_oSensorData.getUndefValue() && afData[i]!=m_oSensorData.getNoDataValue())
                fCum += afData[i];
        
        
        for (int i=0 ; i<= GRAPH_NOW_VALUE_TIME_AXIS - GRAPH_MIN_VALUE_TIME_AXIS ; i++)
        {
            iDelta = (iTime - iEndTime)/3600; // tempo di osservazione in atto
            if (iDelta >= GRAPH_MIN_VALUE_TIME_AXIS && iDelta <= GRAPH_NOW_VALUE_TIME_AXIS)
            {
                if (i<afData.length && afData[i]!=m_oSensorData.getUndefValue() && afData[i]!=m_oSensorData.getNoDataValue())
                {
                    oRainSerie.AddValue(iDelta, afData[i], "h(t=" + oDt.toString() + " UTC) =");
                    oUndefSerie.AddValue(iDelta, 0); // scrivo un singolo istogramma da 0
                    
                    // aggiungo differenza del singolo dato per capovolgere la serie
                    fCum -= afData[i];
                }
                else
                    oUndefSerie.AddValue(iDelta, 120); // scrivo istogramma da 120mm per indicare punti di osservazione indefiniti
                
                // A cumulative point is added for undefined hours too, repeating the previous
                // value.
                oCumSerie.AddValue(iDelta, fCum,  "p(t=" + oDt.toString() + " UTC) =");
            }
            // passa ad ora successiva
            iTime += 3600;
            oDt.SetTime(iTime);
        }
        
        
        
        // The now line is drawn on the rain axis from 0 to 120 mm.
        SerDataserie oSerie = new SerDataserie(new ColorData(255,0,0), iX, iYrain);
        oSerie.m_iLinesWidth = 2;
        // crea serie con la riga del tempo attuale (ultimo valore aggiunto)
        oSerie.AddValue(GRAPH_NOW_VALUE_TIME_AXIS, 0);
        oSerie.AddValue(GRAPH_NOW_VALUE_TIME_AXIS, 120.0);
        m_oGraph.addSerie(oSerie, DrawerType.LinearDrawer);

        // aggiungo serie al grafico
        m_oGraph.addSerie(oRainSerie, DrawerType.HistogramDrawer);
        m_oGraph.addSerie(oCumSerie, DrawerType.LinearDrawer);
        m_oGraph.addSerie(oUndefSerie, DrawerType.HistogramDrawer);
        // The LSPP curves are added last, so they draw above the other series.
        for (int iSerie=0 ; iSerie<aoLSPPSerie.length ; iSerie++)
            m_oGraph.addSerie(aoLSPPSerie[iSerie], DrawerType.LinearDrawer);
        
        
        m_oGraph.Redraw();
    }
    
}
