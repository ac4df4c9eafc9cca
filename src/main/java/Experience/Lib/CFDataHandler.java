/*
 * Builds, at construction, a list of CFData entries from the subkeys of the registry's
 * installations root key, optionally keeping only key names starting with a prefix. Each entry's
 * fields come from attributes of its Info subkey and its alert zones from the attributes of
 * Info/AlertZones. GetData and GetAlertZone then scan that list, matching IDs without regard to
 * case.
 */
package Experience.Lib;

import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryAttribute;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryHandler;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.Alert.AlertZone;
import Experience.Lib.Util.O;

import java.util.Collections;
import java.util.Vector;

public class CFDataHandler extends RegistryHandler {

private final static String ALERT_ZONES_KEY_NAME = "AlertZones";	
private final static String OPERATIVE_ATTR_NAME = "Operative";
private final static String INFO_KEY_NAME = "Info";
private final static String LOGO_ATTR_NAME = "Logo";
private final static String LON_ATTR_NAME = "Lon";
private final static String LAT_ATTR_NAME = "Lat";
private final static String GEOWINDOW_ATTR_NAME = "GeoWindow";
private final static String IP_ATTR_NAME = "IP";
private final static String ADDRESS_ATTR_NAME = "Address";
private final static String DESCRIPTION_ATTR_NAME = "Description";
	
	
/**
 * Filled once by LoadData; getData hands out this same vector, so changes made by callers are seen
 * by later lookups.
 */
private Vector<CFData> m_voCFData;

public CFDataHandler() throws ExpException
{
   LoadData(null);
}	

public CFDataHandler(String sIdPrefix) throws ExpException
{
    LoadData(sIdPrefix);
}

public Vector<CFData> getData()
{
	return m_voCFData;   
}	
	
/**
 * Linear scan returning the first ID match or null; unlike the prefix filter in LoadData, this
 * match ignores case.
 */
public CFData GetData(String sRegion)
{
	for(CFData oData : m_voCFData)
        if(oData.getID().equalsIgnoreCase(sRegion)) return oData;			
	return null;
}

/**
 * Searches every entry's zones in load order and returns the first match, or null.
 */
public AlertZone GetAlertZone(String zoneId)
{
	for(CFData oData : m_voCFData)
	{
		for(AlertZone oZone : oData.getAlertZones())
		{
			if(oZone.m_sZoneId.equalsIgnoreCase(zoneId))
				return oZone;
		}
	}	
	return null;	
}

private void LoadData(String sIdPrefix) throws ExpException
{
	try
    {
        CRegistryKey oRootKey=CRegistry.GetInstallationsRootKey();
        
        m_voCFData=new Vector<CFData>();        
        
        for(int i=0; i<oRootKey.GetSubKeysCount(); i++)
        {
            CRegistryKey oKey=oRootKey.GetSubKey(i);
            // A null prefix keeps every subkey; the prefix test is case-sensitive.
            if (sIdPrefix==null || oKey.GetKeyName().startsWith(sIdPrefix))
            {
	            CFData oData=new CFData();	            
	            oData.setID(oKey.GetKeyName());	          
	            CRegistryKey oInfoKey=oKey.GetSubKey(INFO_KEY_NAME);	            
	            oData.setDescrizione(ReadAttribute(oInfoKey, DESCRIPTION_ATTR_NAME));
	            oData.setIndirizzo(ReadAttribute(oInfoKey, ADDRESS_ATTR_NAME));
	            oData.setIpAddress(ReadAttribute(oInfoKey, IP_ATTR_NAME));
	            // A Lat or Lon that cannot be parsed lands in the catch below and aborts the whole
	            // load.
	            oData.setLat(Float.parseFloat(ReadAttribute(oInfoKey, LAT_ATTR_NAME)));
	            oData.setLon(Float.parseFloat(ReadAttribute(oInfoKey, LON_ATTR_NAME)));
	            // Without a GeoWindow attribute the window is a box two degrees each side of the
	            // point, written lon-2#lat-2#lon+2#lat+2; for Lat 44 and Lon 11 it becomes
	            // "9.0#42.0#13.0#46.0".
	            if(ExistAttribute(oInfoKey, GEOWINDOW_ATTR_NAME))
	            	oData.setGeoWindow(ReadAttribute(oInfoKey, GEOWINDOW_ATTR_NAME));
	            else
	            	oData.setGeoWindow((oData.getLon()-2) + "#" + (oData.getLat()-2) + "#" + (oData.getLon()+2) + "#" + (oData.getLat()+2));
	            oData.setPathLogo(ReadAttribute(oInfoKey, LOGO_ATTR_NAME));	            
	            if(ExistAttribute(oInfoKey, OPERATIVE_ATTR_NAME))
	            	oData.setOperativity(ReadAttribute(oInfoKey, OPERATIVE_ATTR_NAME));
	            
	            // Zones are optional: with no AlertZones subkey the entry keeps its empty zone
	            // list.
	            CRegistryKey oZonesKey = oInfoKey.GetSubKey(ALERT_ZONES_KEY_NAME);
	            if(oZonesKey != null)
	            {
	            	int iNZones = oZonesKey.GetAttributesCount();
	            	for(int z = 0; z < iNZones; z++)
	            	{
	            		CRegistryAttribute	oAttr = oZonesKey.GetAttribute(z);
	            		// Each attribute of the AlertZones key yields one zone built from its
	            		// name, its value and the owning entry's ID.
	            		AlertZone oZone = new AlertZone(oAttr.m_name, oAttr.m_value, oData.getID(), 0);
	            		oData.addAlertZone(oZone);
	            	}
	            	Collections.sort(oData.getAlertZones());
	            }

	            m_voCFData.add(oData);
            }
        }
    }
    catch(Exception e)
    {
    	// Any failure is logged and replaced by an ExpException, so the constructor fails instead
    	// of returning a partly loaded handler.
    	O.log(e);
    	throw new ExpException("CFDataHandler.LoadData: impossibile recuperare i dati dei Centri Funzionali!");    	
    }
}
}
