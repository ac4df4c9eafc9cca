/*
 * Loads storage curves from string values under one registry key, parsing each into a StorageCurve
 * named after its attribute and keeping only those of the requested database. Lookups scan that
 * list by name, ignoring case, or by sensor id alone, and return the first match or null.
 */
package Experience.Data.Curves.StorageCurves;

import Experience.Lib.API.Registry.CRegistryAttribute;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryHandler;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.util.Vector;

public class StorageCurvesSupplier extends RegistryHandler
{
	private static final String REGISTRY_ROOTKEY_REGKEYPATH = "Data\\StorageCurves\\";
	
	private int 					m_iDBId			=   1;
	private Vector<StorageCurve>	m_voStorageCurves =null;
	
	public StorageCurvesSupplier() throws ExpException{
		// Defaults to database 1; unlike the rating-curve supplier there is no unfiltered mode.
		this(1);
	}
	public StorageCurvesSupplier( int iDBId ) throws ExpException{
		m_iDBId = iDBId;
		StorageCurve oCurve = null;
		CRegistryKey oRootKey = OpenAllMachinesKey(REGISTRY_ROOTKEY_REGKEYPATH);
		m_voStorageCurves = new Vector<StorageCurve>();
		for ( int i=0;i<oRootKey.GetAttributesCount();i++ ){
			//	Attributo con il nome della scala
			CRegistryAttribute oAttr = oRootKey.GetAttribute(i);
			//	Inizializzazione dell'oggetto
			try
				{
				// Parse failures are caught and logged per entry, so a bad curve is skipped and
				// the rest still load.
				oCurve = new StorageCurve(oAttr.GetName(),oAttr.GetStringValue());
				//	Fitro degli idrometri in base alla sorgente dati di appartenenza
				if ( oCurve.getDBId()==iDBId )
					m_voStorageCurves.add(oCurve);
				}
			catch( Exception e )
				{	O.log("Impossibile ottenere la curva di invaso per "+oAttr.GetName(),e);	}
		}
	}
	
	public StorageCurve GetStorageCurveByName( String sName ){
		for ( StorageCurve oCurve : m_voStorageCurves )
			if ( oCurve.getName().equalsIgnoreCase(sName) )
				return oCurve;
		return null;
	}
	/**
	 * Matches sensor id only, since every kept curve already belongs to this supplier's database.
	 */
	public StorageCurve GetStorageCurveBySensorId( int iId ){
		for ( StorageCurve oCurve : m_voStorageCurves )
			if ( oCurve.getSensorId() == iId )
				return oCurve;
		return null;
	}
}
