/*
 * Builds an irregular time series of hydrographs from a matrix of step times and a matrix of
 * values, then sends its text form to the TimeSeries service. The two shorter InsertIdrogramma
 * overloads pass empty descriptions, and in one case empty bookmarks, to the full overload. That
 * overload resolves the service first, checks the array shapes, turns times into absolute seconds,
 * fills a TimeSeriesIrr and adds the bookmarks. Only after all that does it fail if the service
 * was not found.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Services.TimeSeries.ITimeSeriesOperations;
import Experience.Corba.Services.TimeSeries.TimeSeriesPrimaryKey;
import Experience.Data.ExpDate;
import Experience.Lib.API.CMediatore;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.TimeSeries.TimeSeriesIrr;
import Experience.Lib.Util.O;
import Experience.NativeInterfaces.Utils;

public class CIdrogrammiSupplier extends CDropsAcroFourSupplier {

	static {
		// Utils.getHostName, called during insertion, depends on this native library being loaded
		// when the class initialises.
		System.loadLibrary("Utils");
	}
	
	public CIdrogrammiSupplier() throws ExpException {
	}
	
	public void InsertIdrogramma( double[][] adTempi ,
			double[][] adIdrogrammi ,
			String sNomeBacino ,
			String sNomeProcedura , 
			String sScenario , 
			String sDataRiferimento ,
			int[] aiTypes) throws ExpException
	{
		InsertIdrogramma( adTempi , adIdrogrammi , sNomeBacino , sNomeProcedura , sScenario , sDataRiferimento , aiTypes , new String[0] , new CIdrogrammiBookmark[0] );
	}

	public void InsertIdrogramma( double[][] adTempi ,
			double[][] adIdrogrammi ,
			String sNomeBacino ,
			String sNomeProcedura , 
			String sScenario , 
			String sDataRiferimento ,
			int[] aiTypes ,
			CIdrogrammiBookmark[] bookmarks) throws ExpException
	{
		InsertIdrogramma( adTempi , adIdrogrammi , sNomeBacino , sNomeProcedura , sScenario , sDataRiferimento , aiTypes , new String[0] , bookmarks );
	}
	
	public void InsertIdrogramma( double[][] adTempi ,
			double[][] adIdrogrammi ,
			String sNomeBacino ,
			String sNomeProcedura , 
			String sScenario , 
			String sDataRiferimento ,
			int[] aiTypes,
			String[] asDescr ,
			CIdrogrammiBookmark[] bookmarks) throws ExpException
	{
		
		// Stays null if the TimeSeries service cannot be resolved; the insertion is then
		// reported as an ExpException below.
		ITimeSeriesOperations oTimeSeriesSupplier = null;
		String sIor2 = GetServiceIOR("TimeSeries");
		
		if (sIor2 != null) {
			// Ho ricavato l'ior del servizio ... mi ci collego ...
			IExpService oService = CMediatore.GetComponent(sIor2);
			if (oService instanceof ITimeSeriesOperations) 
			{
				oTimeSeriesSupplier = (ITimeSeriesOperations) oService;
				O.log("Ottenuto ITimeSeriesOperations");
			}
		}
		
		try {

			// The hydrograph count is the width of the first row, so adIdrogrammi is indexed
			// [step][hydrograph].
			int iNumIdrograms = adIdrogrammi[0].length;
			// For example, 3 steps and 2 hydrographs need 3 rows in adTempi, 3x2 values, 2 types,
			// and either 0 or 2 descriptions.
			if( adTempi.length != adIdrogrammi.length || aiTypes.length != iNumIdrograms || ( asDescr.length > 0 && asDescr.length != iNumIdrograms)  )
				throw new ExpException("Parametri di chiamata non consistenti");
			
			TimeSeriesIrr oTimeSeries = new TimeSeriesIrr();

			ExpDate oReferenceDate = new ExpDate( sDataRiferimento );
			int iDataRiferimento= oReferenceDate.GetTime();
			int iTimeStamp= ExpDate.Now().GetTime();
			
			int[] aiTimeline = new int[adTempi.length];
			String[] asDescrizioni = new String[iNumIdrograms];
			TimeSeriesIrr.HYDROG_TYPE[] aeTypes = new TimeSeriesIrr.HYDROG_TYPE[iNumIdrograms];
			float[][] afValues = new float[iNumIdrograms][adTempi.length ];
		
			boolean bDescriptions =  asDescr.length > 0 ;
			
			for( int iIdrog = 0; iIdrog < iNumIdrograms ; iIdrog++ )
			{
				// Without descriptions, each hydrograph gets a label carrying its index; the third
				// one, for instance, gets Descrizione2.
				asDescrizioni[iIdrog] = ( bDescriptions ) ? asDescr[iIdrog] : new String("Descrizione"+iIdrog);
				aeTypes[iIdrog] = TimeSeriesIrr.HYDROG_TYPE.fromInt(aiTypes[iIdrog]);
				
				// Only the first column of each adTempi row is read, as hours after the reference
				// date, and the timeline is filled once, on the first hydrograph pass. For
				// example, 1.5 becomes 5400 seconds added to the reference time.
				for( int iSteps = 0; iSteps < adTempi.length ; iSteps++ ) {

					afValues[iIdrog][iSteps] = (float) adIdrogrammi[iSteps][iIdrog];
					// times are expressed in hours from the reference date
					if( iIdrog == 0 )
						aiTimeline[iSteps] = ((int)(adTempi[iSteps][0]*3600)) + iDataRiferimento;
				}

			}
		
			oTimeSeries.Set( 
					sNomeBacino , 
					sNomeProcedura , 
					sScenario , 
					iDataRiferimento , 
					aiTimeline , 
					iTimeStamp , 
					asDescrizioni , 
					aeTypes , 
					afValues );
		
			for( int i=0;i < bookmarks.length; i++) {
				TimeSeriesIrr.BOOKMARK_TYPE type;
				// Any type code other than 1 or 2 still adds a bookmark, but with a null type.
				switch( bookmarks[i].iType ) {
				case 1:
					type = TimeSeriesIrr.BOOKMARK_TYPE.TIMESERIES_BOOKMARK_TYPE1;
					break;
				case 2:
					type = TimeSeriesIrr.BOOKMARK_TYPE.TIMESERIES_BOOKMARK_TYPE2;
					break;
				default:
					type = null;
				}
				oTimeSeries.AddBookmark( (new ExpDate(bookmarks[i].sDate)).GetTime() , type , bookmarks[i].sDescr );
			} 
			
			if( oTimeSeriesSupplier == null )
				throw new ExpException("Servizio TimeSeries non disponibile");
			// A null key is only logged and is not treated as an error.
			TimeSeriesPrimaryKey oKey = oTimeSeriesSupplier.Insert(oTimeSeries.toString(), Utils.getHostName());
			if(oKey != null)
				O.log("La chiave ottenuta \u00e8 != null");
			else
				O.log("La chiave ottenuta \u00e8 null");
			
		} catch (ExpException e) {
			e.printStackTrace();
			throw e;
		}
	}
	
}
