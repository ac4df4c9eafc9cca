/*
 * Loads every rating curve stored as a string value under one registry key, parsing each into a
 * RatingCurve named after its attribute. It keeps those whose database id matches the requested
 * one, or all of them when built with no argument. Lookups then scan the loaded list by name,
 * ignoring case, or by database and sensor id, and return the first match or null.
 */
package Experience.Data.Curves.RatingCurves;

import Experience.Lib.API.Registry.CRegistryAttribute;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryHandler;
import Experience.Lib.Exceptions.ExpException;

import java.util.Vector;

public class RatingCurvesSupplier extends RegistryHandler
{
	private static final int ALL_DB    = -1;
	private static final String REGISTRY_ROOTKEY_REGKEYPATH = "Data\\RatingCurves\\";
	
	private int 					m_iDBId			=   1;
	private Vector<RatingCurve>		m_voRatingCurves=null;
	
	public RatingCurvesSupplier() throws ExpException{
		this(ALL_DB);
	}
	public RatingCurvesSupplier( int iDBId ) throws ExpException{
		m_iDBId = iDBId;
		boolean bAllDB = (iDBId==ALL_DB) ? true : false;
		RatingCurve oCurve = null;
		CRegistryKey oRootKey = OpenAllMachinesKey(REGISTRY_ROOTKEY_REGKEYPATH);
		m_voRatingCurves = new Vector<RatingCurve>();
		// A curve that fails to parse throws out of this constructor, so one bad entry aborts the
		// whole load.
		for ( int i=0;i<oRootKey.GetAttributesCount();i++ ){
			//	Attributo con il nome della scala
			CRegistryAttribute oAttr = oRootKey.GetAttribute(i);
			//	Inizializzazione dell'oggetto
			oCurve = new RatingCurve(oAttr.GetName(),oAttr.GetStringValue());
			//	Fitro degli idrometri in base alla sorgente dati di appartenenza
            if ( bAllDB || oCurve.getDBId()==iDBId )
                m_voRatingCurves.add(oCurve);
		}
	}
	
	public RatingCurve GetRatingCurveByName( String sName ){
		for ( RatingCurve oCurve : m_voRatingCurves )
			if ( oCurve.getName().equalsIgnoreCase(sName) )
				return oCurve;
		return null;
	}
	public RatingCurve GetRatingCurveBySensorId( int iSensorId ){
		// Without a database filter, sensor lookups default to database 1; otherwise the
		// supplier's own database is used.
		return GetRatingCurveBySensorId((m_iDBId==ALL_DB)?1:m_iDBId,iSensorId);
	}
	public RatingCurve GetRatingCurveBySensorId( int iDBId,int iSensorId ){
		for ( RatingCurve oCurve : m_voRatingCurves )
			if ( oCurve.getDBId() == iDBId && oCurve.getHydrometerId() == iSensorId )
				return oCurve;
		return null;
	}
}
