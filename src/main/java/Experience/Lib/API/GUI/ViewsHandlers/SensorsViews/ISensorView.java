package Experience.Lib.API.GUI.ViewsHandlers.SensorsViews;

import Experience.Data.Sensors.SensorData;

//=================================================================================================
// INTERFACE per le viste di un sensore (standard o grafica)
//=================================================================================================
public interface ISensorView 
{

    /**
     * Setta il dato del sensore
      * @param oData dato del sensore
     */
    public void SetSensorData(SensorData oData);

}
