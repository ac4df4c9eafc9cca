package Experience.Lib.Suppliers.Data;

import Experience.Lib.API.GUI.Commander.Map.MapDynamicLayer;
import Experience.Lib.Exceptions.ExpException;

/**
 * Interfaccia di implementazione per i supplier
 * di dati mappa
 */
public interface IMapDataSupplier extends IMapDataDescriptor {

	/**
     * costruisce l'oggetto MapData a partire da un oggetto MapDynamicLayer e gli associa i dati ricevuti dal server remoto.
     * 
	 * @param oMapDynamicLayer (MapDynamicLayer) layer dinamico di riferimento
     * @return (MapData) oggetto completo di dati mappa.
     * @throws ExpException
	 */
	MapData GetMapData(MapDynamicLayer oMapDynamicLayer) throws ExpException;

} // IMapDataSupplier
