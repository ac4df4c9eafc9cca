package Experience.Lib.Services;

/**
 * Identificativi dei servizi disponibili nel sitema
 *
 */
public final class ServicesId
{
	/** L'id del servizio DEM */
	public static final String DEM_SERVICE_ID = "DemServant";
	
	/** L'id del servizio di GIRO */
	public static final String STATION_SERVICE_ID = "StationSupplier";
	
	/** L'id del servizio DI GIRO nuovo */
	public static final String STATION_SERVICENEW_ID = "StationSupplierNew";

	// *******************************
	/** L'id del servizio DI GIRO nuovo */
	public static final String STATION_SERVICENEW_64BITS_ID = "StationSupplierNew_64bits";
	
	/** L'id del servizio DI GIRO DROPS */
	public static final String STATION_SERVICEDROPS_ID = "StationSupplierDrops";
	
	public static final String STATION_SERVICEDROPS_64BITS_ID = "StationSupplierDrops_64bits";
	// *******************************
	
	/** L'id del servizio di sezione */
	public static final String SECTION_SERVICE_ID = "SectionService";
	
	public static final String METEOMODELS_SERVICE_ID = "MeteoModels";

	public static final String MEDUSA_SERVICE_ID = "Medusa";
	
	public static final String SAT_COVERAGE_SERVICE_ID = "SatCoverage";
	
	public static final String EXP_COVERAGE_SERVICE_ID = "ExpCoverage";

	public static final String ALERT_SERVICE_ID = "Alert";
	
	public static final String HYDROGRAM_SERVICE_ID = "Hydrogram";
	
	public static final String HYDROGKEYSDB_SERVICE_ID = "HydrogKeysDB";
	
	public static final String TIMESERIES_SERVICE_ID = "TimeSeries";
	
	public static final String TIMESERIESKEYSDB_SERVICE_ID = "TimeSeriesKeysDB";
	
	public static final String INTERPOLATORS_SERVICE_ID = "Interpolators";
	
	public static final String ARCHIVE_SERVICE_ID = "Archive";
	
	/** L'id del servizio LSPP */
	public static final String LSPP_SERVICE_ID = "LSPP";	

	/** L'id del servizio XDROPS */
	public static final String XDROPS_ALGORITHM_SERVICE_ID = "XDROPS";

	public static final String TRANSLATOR_SERVICE_ID ="TranslatorService";
	
	/**
	 * This constant lacks the _SERVICE_ID suffix but is declared alongside the other service ids.
	 */
	public static final String MEDUSA_SCENARI_CRITICITA = "ScenariCriticita";
}
