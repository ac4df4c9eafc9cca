package Experience.NativeInterfaces.StationLibMerged;

import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Services.StationServiceDrops4.IStationServiceDrops4Operations;
import Experience.Corba.StructuresDefinition.DatabaseStationService;
import Experience.Corba.StructuresDefinition.FilterData;
import Experience.Corba.StructuresDefinition.FloatArrayArrayHolder;
import Experience.Corba.StructuresDefinition.FloatArrayHolder;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Corba.StructuresDefinition.StationAnagHolder;
import Experience.Corba.StructuresDefinition.SupplierAnag;
import Experience.Data.ExpDate;
import Experience.Lib.API.CMediatore;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.StationService.SensorClass;
import Experience.Lib.Util.ExpDropsClient.ExpDropsClient;
import Experience.Lib.Util.GeneralAttributes;
import Experience.NativeInterfaces.Interpolator.Interpolator_Thiessen_IQD;
import Experience.NativeInterfaces.StationLibDrops4.StationLibDrops4;

import java.lang.reflect.Array;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.TreeMap;
import java.util.Vector;

import org.omg.CORBA.IntHolder;
import org.sqlite.SQLiteJDBCLoader;

public class StationLibMerged
{
	private mapIDs2Merged m_mapStations;
	private mapIDs2Merged m_mapSensors;
	private IStationServiceDrops4Operations m_oStationService;
	
	// La classe Identity contiene
	// l'identità (nel senso del merge) fra un sensore di una delle 
	// due anagrafiche e il corrispondente sensore nell'altra anagrafica.
	// N.B.: tale identità è una relazione 1:0,1, nel senso che, 
	//       fra l'anagrafica 1 e l'anagrafica 2 c'è il sensore A nell'1
	//       che è identico a un sensore A nel 2 (quindi questo ultimo
	//       non sarà usato (in modo da non dare il sensore due volte), mentre
	//       se c'è un sensore "B" nell'anagrafica 1 questo non lo 
	//       troverò mai nell'anagrafica 2!
	class IdentityRelationship
	{
		public int 		m_iID;
		public int 		m_iIdxAnag;
		
		public IdentityRelationship(int iID, int iIdxAnag)
		{
			m_iID = iID;
			m_iIdxAnag = iIdxAnag;
		}
	};
	
	/**
	 * Mediator initialisation runs once per class load; a failure is only printed, so the
	 * constructor can still run with an uninitialised mediator.
	 */
	static
	{
		try 
		{
			CMediatore.init();
		} 
		catch (ExpException e1) 
		{
			e1.printStackTrace();
		}
	}
	
	/**
	 * Unboxes the list into a new array; an empty list gives an empty array, a null element throws
	 * NullPointerException.
	 */
	private int[] _getIntArray(AbstractList<Integer> vector)
	{
		 int[] aRet = new int[vector.size()];
		 Integer[] arrElements = vector.toArray(new Integer[0]);
		 for(int i=0;i<arrElements.length;i++)
			 aRet[i] = arrElements[i];
		 
		 return aRet;
	}
	
	private float[] _getFloatArray(AbstractList<Float> vector)
	{
		 float[] aRet = new float[vector.size()];
		 Float[] arrElements = vector.toArray(new Float[0]);
		 for(int i=0;i<arrElements.length;i++)
			 aRet[i] = arrElements[i];
		 
		 return aRet;
	}
	
	/**
	 * @param mapStations Mappa ID <-> altri database sulle stazioni.
	 * @param mapSensors Mappa ID <-> altri database sui sensori.
	 * @throws ExpException 
	 */
	public StationLibMerged(IStationServiceDrops4Operations oServant, mapIDs2Merged mapStations, mapIDs2Merged mapSensors) throws ExpException
	{
		m_mapStations = mapStations;
		m_mapSensors = mapSensors;
		m_oStationService = oServant;
		
		// carico le impostazioni
		
		m_Settings.addStringProperty("DBIdentity");
		m_Settings.addStringProperty("InterpolatorServer");
		m_Settings.addStringProperty("StationServiceServer");	
		
		String sConfFile = System.getProperty("ConfigFile");
	
		// Without the ConfigFile system property the fixed default path is read.
		if(sConfFile == null)
			m_Settings.readFile("/usr/local/bin/Experience/etc/expSensMerged.conf");
		else
			m_Settings.readFile(sConfFile);
		
		if(m_oStationService == null)
		{
			// The service is looked up only when no servant was passed; if the returned component
			// is not an IStationServiceDrops4Operations the field stays null and later calls throw
			// NullPointerException.
			String sIOR = new ExpDropsClient(m_Settings.getStringProperty("StationServiceServer")).GetServiceIOR("StationSupplierDrops");
			
			IExpService o = CMediatore.GetComponent(sIOR);
			
			if(o instanceof IStationServiceDrops4Operations)
				m_oStationService = (IStationServiceDrops4Operations)o;
		}
		
		ConnectToIdentityDB();
	}
	
	/**
	 * Ritorna il tempo in cui è stata effettuata l'ultima modifica ad una
	 * delle due anagrafiche (il massimo fra punto di vista del CF e punto di
	 * vista del Drops4).
	 */
	public int GetAnagraficaLastModificationTime()
	{
		int iTimeCF = m_oStationService.GetAnagraficaLastModificationTime(DatabaseStationService.CF); 
		int iTimeDROPS = m_oStationService.GetAnagraficaLastModificationTime(DatabaseStationService.DROPS4);
		
		// The later of the two modification times is returned, so a change in either anagrafica is
		// reported.
		return Math.max(iTimeCF,iTimeDROPS);
	}
	
	/**
	 * Presa l'anagrafica di una stazione per ID, determina in che DB a riga che
	 * stazione rispetto all'anagrafica unica tale stazione ricade a richiede
	 * questa anagrafica nel DB.
	 * @param oStation stazione cercata e poi ritornata, contenente l'ID nel DB unitario.
	 * @throws ExpException se la stazione non viene trovata
	 */
	public void FillStationAnag(StationAnagHolder oStation) throws ExpException 
	{
		IntHolder oiDatabase = new IntHolder();
		IntHolder oiID = new IntHolder();
		
		// Controllo dove devo cercare:
		m_mapStations.GetOriginalID(oStation.value.m_iStationId, oiDatabase, oiID);

		// provo a recuperarlo nel DB corretto
		oStation.value.m_iStationId = oiID.value;
		if(m_oStationService.FillDataStation(DatabaseStationService.from_int(oiDatabase.value), oStation) == 0)
		{
			// mi salvo l'ID unificato
			oStation.value.m_iStationId = m_mapStations.GetMergedID(oiDatabase.value, oStation.value.m_iStationId);
			return;
		}
		
		// Se non l'ho trovato in alcun database...
		throw new ExpException("Non riesco a trovare la stazione in nessun DB");
	}

	/**
	 * Presa l'anagrafica di una stazione per nome, determina in che DB a riga che
	 * stazione rispetto all'anagrafica unica tale stazione ricade a richiede
	 * questa anagrafica nel DB.
	 * @param oStation stazione cercata e poi ritornata, contenente l'ID nel DB unitario.
	 * @throws ExpException se la stazione non viene trovata
	 */
	public void FillStationAnagByName(StationAnagHolder oStation) throws ExpException 
	{
		// provo a recuperarla in un DB, mi salvo l'ID del DB da cui viene
		// ottenuto in modo da restituire l'ID corretto nell'unità dopo il merge
		if(m_oStationService.FillDataStationByName(DatabaseStationService.CF, oStation) == 0)
			oStation.value.m_iStationId = m_mapStations.GetMergedID(DatabaseStationService.CF.value(), oStation.value.m_iStationId);
		else
		{
			if(m_oStationService.FillDataStationByName(DatabaseStationService.DROPS4, oStation) == 0)
				oStation.value.m_iStationId = m_mapStations.GetMergedID(DatabaseStationService.DROPS4.value(), oStation.value.m_iStationId);
			else
				// Se non la trovo in entrambi, ritorno eccezione
				throw new ExpException("Non riesco a trovare la stazione in nessun DB");
		}
	}
	
	/**
	 * @param iStationID lista dei punti di misura di cui si vuole
	 * ricevere l'anagrafica.
	 * @return Lista dei sensori data la lista di "stazioni", la funzione tratta
	 * come stazione il "punto di misura", quindi i sensori saranno quelli
	 * associati al punto di misura.
	 * <br>
	 * Se viene effettuata la fusione, la concordanza sensori non è verificata.
	 * <br>
	 * Il risultato della richiesta sarà un array di array di SensorAnag, array
	 * che avrà tante entry quanti sono gli elementi di iStationID, e in ogni
	 * entry ci sarà la lista dei sensori associati al relativo punto di misura.
	 */
	public SensorAnag [][] GetSensorList(int[] iStationId) throws ExpException
	{
		IntHolder oiID = new IntHolder();
		IntHolder oiDatabase = new IntHolder();
		
		// Devo fare due liste di punti di misura
		Vector<Integer> [] avctStations = (Vector<Integer>[]) Array.newInstance(java.util.Vector.class, 2);
		avctStations[0] = new Vector<Integer>();
		avctStations[1] = new Vector<Integer>();
		
		// Devo ricordarmi gli indici all'interno di stazione "completa"
		Vector<Integer> [] avctIdx = (Vector<Integer>[]) Array.newInstance(java.util.Vector.class, 2);
		avctIdx[0] = new Vector<Integer>();
		avctIdx[1] = new Vector<Integer>();
		
		// riempio le liste di punti di misura distinte per DB di origine
		
		for(int j=0;j<iStationId.length;j++)
		{
			m_mapStations.GetOriginalID(iStationId[j], oiDatabase, oiID);
			// GetOriginalID must return a database index of 1 (CF) or 2 (DROPS4); the -1 turns it
			// into the slot 0 or 1 of these per-database lists, and any other value throws
			// ArrayIndexOutOfBounds.
			avctStations[oiDatabase.value-1].add(oiID.value);
			avctIdx[oiDatabase.value-1].add(j);
		}
	
		// imposto le liste di stazioni e quindi chiamo i servizi
		int[] aiStationsCF = _getIntArray(avctStations[0]);
		int[] aiStationsDROPS4 = _getIntArray(avctStations[1]);
		
		SensorAnag[][] oRetCF = m_oStationService.GetSensorList(DatabaseStationService.CF, aiStationsCF);
		SensorAnag[][] oRetDROPS4 = m_oStationService.GetSensorList(DatabaseStationService.DROPS4, aiStationsDROPS4);
		
		int iNumStations = iStationId.length;
		
		SensorAnag[][] oRet = new SensorAnag[iNumStations][];
		
		// Riempio di nuovo la lista originale, mappando le entry al posto "giusto"
		// in modo che la relazione stazione -> nuovoidxanagr -> relativo idx di stazione
		// sia mantenuto "tale e quale" (le relazioni IDintero -> IDinterno sono stabili
		// all'interno di "una stessa richiesta").
		// Rimappo i sensori!
		
		for(int iStations=0;iStations<oRetCF.length;iStations++)
		{
			for(int iSens=0;iSens<oRetCF[iStations].length;iSens++)
				oRetCF[iStations][iSens].m_iStationId = m_mapSensors.GetMergedID(DatabaseStationService.CF.value(), oRetCF[iStations][iSens].m_iStationId);
			
			// avctIdx[0] keeps the caller's position of each CF station, so the reply for CF entry
			// iStations goes back to the slot it was asked in; this relies on the service
			// returning one entry per requested ID in request order.
			oRet[avctIdx[0].get(iStations)] = oRetCF[iStations];
		}
		
		for(int iStations=0;iStations<oRetDROPS4.length;iStations++)
		{
			for(int iSens=0;iSens<oRetDROPS4[iStations].length;iSens++)
				oRetDROPS4[iStations][iSens].m_iStationId = m_mapSensors.GetMergedID(DatabaseStationService.DROPS4.value(), oRetDROPS4[iStations][iSens].m_iStationId);
			
			// Positions not filled by either loop stay null; they are only all filled when every
			// requested station maps to CF or DROPS4.
			oRet[avctIdx[1].get(iStations)] = oRetDROPS4[iStations];
		}
		
		return oRet;
	}
	
	/**
	 * @param iSupplier  Vettore filtro sui fornitori di cui si vuole l'anagrafica. 
	 *                 	Se vuoto non viene filtrato rispetto al fornitore.
	 * @param iSensorClass Vettore filtro rispetto alla classe di sensore.
	 *                 	Se vuoto non viene filtrato rispetto alla classe di sensore.
	 * @param sRaggr  Nome della funzione di aggergamento da utilizzare:
	 * 					"" : OBSERVATION_NONE: media aritmetica
	 * 					"AGGR_MAX": OBSERVATION_MAX: massimo
	 *  				"AGGR_MEDIA": OBSERVATION_AVG:  media aritmetica
	 * 					"AGGR_MEDIAPES": OBSERVATION_AVG_WEIGHT: media ponderata
	 * @return Anagrafica dei sensori richiesti.
	 * @throws ExpException 
	 */
	public StationAnag[] GetAllStations(int[] aiSupplier, 
			int[] aiSensorClass, String sRaggr) throws ExpException
	{
		StationAnag[] aStatAnagCF = m_oStationService.GetStations(DatabaseStationService.CF, aiSupplier, aiSensorClass, sRaggr);
		StationAnag[] aStatAnagDROPS4 = m_oStationService.GetStations(DatabaseStationService.DROPS4, aiSupplier, aiSensorClass, sRaggr);
		
		// Se a un certo punto di misura dell'anagrafica DROPS è associato un sensore
		// che appartiene all'anagrafica CF, devo ignorare il punto di misura dall'anagrafica DROPS;
		// inoltre devo ignorare sensori come "doppioni", dato che ho fatto il "contenimento"
		// di un sensore in un altro non dovrebbero mai apparire...
		
		// contiene la lista dei punti di misura validi
		StationAnag[][] aStatAnag = {aStatAnagCF, aStatAnagDROPS4};
		
		boolean [][] bValid = new boolean[2][];
		int [] iDeleted = new int[2];
		
		for(int j=0;j<2;j++)
		{
			bValid[j] = new boolean[aStatAnag[j].length];
			Arrays.fill(bValid[j], true);
			for(int i=0;i<aStatAnag[j].length;i++)
			{
				IdentityRelationship identRel = m_mapIdentityStations[j].get(aStatAnag[j][i].m_iStationId);
				// A station is dropped from anagrafica j only when its identity record points at
				// the other anagrafica (1-j); records whose idxAnag equals j keep the station, so
				// each identical pair appears exactly once.
				if(identRel != null && identRel.m_iIdxAnag == 1-j)
				{
					bValid[j][i] = false;
					iDeleted[j]++;
				}
			}
		}
		
		// Example: 10 CF stations, 8 DROPS4 stations, 2 dropped from DROPS4 gives an array of 16;
		// the fill loop below must skip exactly the same entries or the assert on k fails.
		int iNumStations = aStatAnagCF.length+aStatAnagDROPS4.length 
										- iDeleted[0] - iDeleted[1];
		StationAnag[] oRet = new StationAnag[iNumStations];
		
		// riempio la lista dei punti di misura rimappata
		
		int k = 0;
		for(int j=0;j<2;j++)
		{
			for(int i=0;i<aStatAnag[j].length;i++)
			{
				if(bValid[j][i])
				{
					 // faccio questa ri-mappatura, perché tutti gli ID dati fuori
					 // sono indipendenti dal fatto che i punti di misura provengono
					 // da una anagrafica o da un altra!! 
					aStatAnag[j][i].m_iStationId = m_mapStations.GetMergedID(j+1, aStatAnag[j][i].m_iStationId);
					oRet[k++] = aStatAnag[j][i];	
				}
			}
		}
		
		assert(k==iNumStations);
		
		return oRet;
	}
	
	/**
	 * @param fLonLeft Confine sinistro
	 * @param fLatBottom Confine basso
	 * @param fLonRight Confine destro
	 * @param fLatTop Confine superiore
	 * @param iSupplier  Vettore filtro sui fornitori di cui si vuole l'anagrafica. 
	 *                 	Se vuoto non viene filtrato rispetto al fornitore.
	 * @param iSensorClass Vettore filtro rispetto alla classe di sensore.
	 *                 	Se vuoto non viene filtrato rispetto alla classe di sensore.
	 * @param sRaggr  Nome della funzione di aggergamento da utilizzare:
	 * 					"" : OBSERVATION_NONE: media aritmetica
	 * 					"AGGR_MAX": OBSERVATION_MAX: massimo
	 *  				"AGGR_MEDIA": OBSERVATION_AVG:  media aritmetica
	 * 					"AGGR_MEDIAPES": OBSERVATION_AVG_WEIGHT: media ponderata
	 * @return Anagrafica dei sensori richiesti.
	 * @throws ExpException 
	 */
	public StationAnag[] GetAllStations(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, int[] aiSupplier, 
			int[] aiSensorClass, String sRaggr) throws ExpException
	{
		StationAnag[] aStatAnagCF = m_oStationService.GetStationsByGeoWin(DatabaseStationService.CF, fLonLeft, fLatBottom, fLonRight, fLatTop, aiSupplier,
				aiSensorClass, sRaggr); 
		StationAnag[] aStatAnagDROPS4 = m_oStationService.GetStationsByGeoWin(DatabaseStationService.DROPS4, fLonLeft, fLatBottom, fLonRight, fLatTop, aiSupplier,
				aiSensorClass, sRaggr);
		
		// Se a un certo punto di misura dell'anagrafica DROPS è associato un sensore
		// che appartiene all'anagrafica CF, devo ignorare il punto di misura dall'anagrafica DROPS;
		// inoltre devo ignorare sensori come "doppioni", dato che ho fatto il "contenimento"
		// di un sensore in un altro non dovrebbero mai apparire...
		
		// contiene la lista dei punti di misura validi
		StationAnag[][] aStatAnag = {aStatAnagCF, aStatAnagDROPS4};
		
		boolean [][] bValid = new boolean[2][];
		int [] iDeleted = new int[2];
		
		for(int j=0;j<2;j++)
		{
			bValid[j] = new boolean[aStatAnag[j].length];
			Arrays.fill(bValid[j], true);
			for(int i=0;i<aStatAnag[j].length;i++)
			{
				IdentityRelationship identRel = m_mapIdentityStations[j].get(aStatAnag[j][i].m_iStationId);
				if(identRel != null && identRel.m_iIdxAnag == 1-j)
				{
					bValid[j][i] = false;
					iDeleted[j]++;
				}
			}
		}
		
		int iNumStations = aStatAnagCF.length+aStatAnagDROPS4.length 
									- iDeleted[0] - iDeleted[1];
		StationAnag[] oRet = new StationAnag[iNumStations];
		
		// riempio la lista dei punti di misura rimappata
		
		int k = 0;
		for(int j=0;j<2;j++)
		{
			for(int i=0;i<aStatAnag[j].length;i++)
			{
				if(bValid[j][i])
				{
					 // faccio questa ri-mappatura, perché tutti gli ID dati fuori
					 // sono indipendenti dal fatto che i punti di misura provengono
					 // da una anagrafica o da un altra!! 
					aStatAnag[j][i].m_iStationId = m_mapStations.GetMergedID(j+1, aStatAnag[j][i].m_iStationId);
					oRet[k++] = aStatAnag[j][i];	
				}
			}
		}
		
		assert(k==iNumStations);
		
		return oRet;
	}
	
	
	/**
	 * @param iSupplier  Vettore filtro sui fornitori di cui si vuole l'anagrafica. 
	 *                 	Se vuoto non viene filtrato rispetto al fornitore.
	 * @param iSensorClass Vettore filtro rispetto alla classe di sensore.
	 *                 	Se vuoto non viene filtrato rispetto alla classe di sensore.
	 * @param sRaggr Stringa di aggregazione richiesta.
	 * @param filters Filtro sul nome delle stazioni.
	 * @return
	 * @throws ExpException
	 */
	public StationAnagEx[] GetStationsEx2(int[] aiSupplier, int[] aiSensorClass, String sRaggr, 
			FilterData[] filters) throws ExpException
	{
		StationAnagEx[] aStatAnagCF = m_oStationService.GetStationsEx2(DatabaseStationService.CF, aiSupplier, aiSensorClass, sRaggr, filters); 
		StationAnagEx[] aStatAnagDROPS4 = m_oStationService.GetStationsEx2(DatabaseStationService.DROPS4, aiSupplier, 
				aiSensorClass, sRaggr, filters);
		
		// Se a un certo punto di misura dell'anagrafica DROPS è associato un sensore
		// che appartiene all'anagrafica CF, devo ignorare il punto di misura dall'anagrafica DROPS;
		// inoltre devo ignorare sensori come "doppioni", dato che ho fatto il "contenimento"
		// di un sensore in un altro non dovrebbero mai apparire...
		
		// contiene la lista dei punti di misura validi
		StationAnagEx[][] aStatAnag = {aStatAnagCF, aStatAnagDROPS4};
		
		boolean [][] bValid = new boolean[2][];
		int [] iDeleted = new int[2];
		
		for(int j=0;j<2;j++)
		{
			bValid[j] = new boolean[aStatAnag[j].length];
			Arrays.fill(bValid[j], true);
			for(int i=0;i<aStatAnag[j].length;i++)
			{
				IdentityRelationship identRel = m_mapIdentityStations[j].get(aStatAnag[j][i].m_iStationId);
				if(identRel != null && identRel.m_iIdxAnag == 1-j)
				{
					bValid[j][i] = false;
					iDeleted[j]++;
				}
			}
		}
		
		int iNumStations = aStatAnagCF.length+aStatAnagDROPS4.length 
										- iDeleted[0] - iDeleted[1];
		StationAnagEx[] oRet = new StationAnagEx[iNumStations];
		
		// riempio la lista dei punti di misura rimappata
		
		int k = 0;
		for(int j=0;j<2;j++)
		{
			for(int i=0;i<aStatAnag[j].length;i++)
			{
				if(bValid[j][i])
				{
					 // faccio questa ri-mappatura, perché tutti gli ID dati fuori
					 // sono indipendenti dal fatto che i punti di misura provengono
					 // da una anagrafica o da un altra!! 
					aStatAnag[j][i].m_iStationId = m_mapStations.GetMergedID(j+1, aStatAnag[j][i].m_iStationId);
					oRet[k] = aStatAnag[j][i];
					
					// Sensor IDs inside each kept station are remapped with the sensor map, not
					// the station map, and with the same database index j+1 as their station.
					for(int sens=0;sens<oRet[k].m_arrSensorsAnag.length;sens++)
						oRet[k].m_arrSensorsAnag[sens].m_iStationId = m_mapSensors.GetMergedID(j+1, oRet[k].m_arrSensorsAnag[sens].m_iStationId);
					
					k++;	
				}
			}
		}
		
		assert(k==iNumStations);
		
		return oRet;
	}
	
	/**
	 * @param iSupplier  Vettore filtro sui fornitori di cui si vuole l'anagrafica. 
	 *                 	Se vuoto non viene filtrato rispetto al fornitore.
	 * @param iSensorClass Vettore filtro rispetto alla classe di sensore.
	 *                 	Se vuoto non viene filtrato rispetto alla classe di sensore.
	 * @param sRaggr  Nome della funzione di aggergamento da utilizzare:
	 * 					"" : OBSERVATION_NONE: media aritmetica
	 * 					"AGGR_MAX": OBSERVATION_MAX: massimo
	 *  				"AGGR_MEDIA": OBSERVATION_AVG:  media aritmetica
	 * 					"AGGR_MEDIAPES": OBSERVATION_AVG_WEIGHT: media ponderata
	 * @return Anagrafica dei sensori richiesti.
	 * @throws ExpException 
	 */
	public StationAnagEx[] GetStationsEx(int[] aiSupplier, 
			int[] aiSensorClass, String sRaggr) throws ExpException
	{
		// An empty filter array is passed so this behaves as GetStationsEx2 with no name filter.
		return GetStationsEx2(aiSupplier, aiSensorClass, sRaggr, new FilterData[0]);
	}
	
	/**
	 * @param fLonLeft Confine sinistro
	 * @param fLatBottom Confine basso
	 * @param fLonRight Confine destro
	 * @param fLatTop Confine superiore
	 * @param iSupplier  Vettore filtro sui fornitori di cui si vuole l'anagrafica. 
	 *                 	Se vuoto non viene filtrato rispetto al fornitore.
	 * @param iSensorClass Vettore filtro rispetto alla classe di sensore.
	 *                 	Se vuoto non viene filtrato rispetto alla classe di sensore.
	 * @param sRaggr  Nome della funzione di aggergamento da utilizzare:
	 * 					"" : OBSERVATION_NONE: media aritmetica
	 * 					"AGGR_MAX": OBSERVATION_MAX: massimo
	 *  				"AGGR_MEDIA": OBSERVATION_AVG:  media aritmetica
	 * 					"AGGR_MEDIAPES": OBSERVATION_AVG_WEIGHT: media ponderata
	 * @return Anagrafica dei sensori richiesti.
	 * @throws ExpException 
	 */
	public StationAnagEx[] GetStationsEx(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, int[] aiSupplier, 
			int[] aiSensorClass, String sRaggr) throws ExpException
	{
		StationAnagEx[] aStatAnagCF = m_oStationService.GetStationsByGeoWinEx(DatabaseStationService.CF, fLonLeft, fLatBottom, fLonRight, fLatTop, aiSupplier,
				aiSensorClass, sRaggr); 
		StationAnagEx[] aStatAnagDROPS4 = m_oStationService.GetStationsByGeoWinEx(DatabaseStationService.DROPS4, fLonLeft, fLatBottom, fLonRight, fLatTop, aiSupplier,
				aiSensorClass, sRaggr);
		
		// Se a un certo punto di misura dell'anagrafica DROPS è associato un sensore
		// che appartiene all'anagrafica CF, devo ignorare il punto di misura dall'anagrafica DROPS;
		// inoltre devo ignorare sensori come "doppioni", dato che ho fatto il "contenimento"
		// di un sensore in un altro non dovrebbero mai apparire...
		
		// contiene la lista dei punti di misura validi
		StationAnagEx[][] aStatAnag = {aStatAnagCF, aStatAnagDROPS4};
		
		boolean [][] bValid = new boolean[2][];
		int [] iDeleted = new int[2];
		
		for(int j=0;j<2;j++)
		{
			bValid[j] = new boolean[aStatAnag[j].length];
			Arrays.fill(bValid[j], true);
			for(int i=0;i<aStatAnag[j].length;i++)
			{
				IdentityRelationship identRel = m_mapIdentityStations[j].get(aStatAnag[j][i].m_iStationId);
				if(identRel != null && identRel.m_iIdxAnag == 1-j)
				{
					bValid[j][i] = false;
					iDeleted[j]++;
				}
			}
		}
		
		int iNumStations = aStatAnagCF.length+aStatAnagDROPS4.length 
									- iDeleted[0] - iDeleted[1];
		StationAnagEx[] oRet = new StationAnagEx[iNumStations];
		
		// riempio la lista dei punti di misura rimappata
		
		int k = 0;
		for(int j=0;j<2;j++)
		{
			for(int i=0;i<aStatAnag[j].length;i++)
			{
				if(bValid[j][i])
				{
					 // faccio questa ri-mappatura, perché tutti gli ID dati fuori
					 // sono indipendenti dal fatto che i punti di misura provengono
					 // da una anagrafica o da un altra!! 
					aStatAnag[j][i].m_iStationId = m_mapStations.GetMergedID(j+1, aStatAnag[j][i].m_iStationId);
					oRet[k] = aStatAnag[j][i];
					
					for(int sens=0;sens<oRet[k].m_arrSensorsAnag.length;sens++)
						oRet[k].m_arrSensorsAnag[sens].m_iStationId = m_mapSensors.GetMergedID(j+1, oRet[k].m_arrSensorsAnag[sens].m_iStationId);
					
					k++;	
				}
			}
		}
		
		assert(k==iNumStations);
		
		return oRet;
	}
	
	public SupplierAnag[] GetSupplierList()
	{
		// Suppliers are read from DROPS4 only.
		return m_oStationService.GetSupplierList(DatabaseStationService.DROPS4);
	}

	/**
	 * Richiede i dati di un sensore: i dati saranno quelli presenti in DROPS4
	 * integrati con quelli non presenti in DROPS4 ma presenti nella colonna CFC
	 * delle "Chiavi Merged".
	 * @param iSensorClass classe del sensore.
	 * @param iSensorID ID del sensore come dato nell'unica anagrafica.
	 * @param sDt1 Data inizio richiesta (inclusa).
	 * @param sDt2 Data fine richiesta (esclusA).
	 * @param 	iStep tipo di aggregazione dei dati: se espressa in secondi.
	 * 			Se vale -1 è un parametro provvisorio/temporaneo, quindi ci sarà una
	 * 			sola osservazione, al tempo di validità specificato da
	 * 			\"ivalidity\" del sensore nel database.
	 * @param ofValues I dati in uscita richiesti.
	 * @param olDates Date/ora di validità dei dati in uscita richiesti.
	 * @throws ExpException 
	 */
	public void GetSensorData(int iSensorClass, int iSensorID, String sDt1,
			String sDt2, int iStep, FloatArrayHolder ofValues,
			LongArrayHolder olDates) throws ExpException 
	{
		// Controllo dove devo cercare:
		IntHolder oiDatabase = new IntHolder();
		IntHolder oiID = new IntHolder();
		
		m_mapSensors.GetOriginalID(iSensorID, oiDatabase, oiID);
		
		Integer iMatchingID = m_mapIdentitySensors[oiDatabase.value-1].get(oiID.value);
		
		if(iMatchingID != null)
		{
			// richiedo i dati ad entrambi i DB, riempio quindi il vettore recentemente creato
			// se uno dei due DB fallisce, lancio un'eccezione!
			
			FloatArrayHolder aofValues[] = {new FloatArrayHolder(),new FloatArrayHolder()};
			LongArrayHolder olDatesTemp = new LongArrayHolder();
			
			int iRet1 = m_oStationService.GetSensorData(DatabaseStationService.DROPS4, iSensorClass,
					DatabaseStationService.from_int(oiDatabase.value)==DatabaseStationService.DROPS4?oiID.value:m_mapIdentitySensors[oiDatabase.value-1].get(oiID.value), sDt1, sDt2, iStep, aofValues[0], olDates);
			int iRet2 = m_oStationService.GetSensorData(DatabaseStationService.CF, iSensorClass,
					DatabaseStationService.from_int(oiDatabase.value)!=DatabaseStationService.DROPS4?oiID.value:m_mapIdentitySensors[oiDatabase.value-1].get(oiID.value), sDt1, sDt2, iStep, aofValues[1], olDatesTemp);
			
			// Either service failing fails the whole call, even if the other returned data.
			if(iRet1 == -1 || iRet2 == -1)
				throw new ExpException("GetSensorData fallito");
			
			// Se i dati ricevuti non sono tutti nulli (la prima condizione), li assegno al vettore di ritorno;
			// Se sono tutti nulli la condizione è soddisfatta, e quindi i vettori hanno lo stesso valore
			// e quindi posso assegnare uno qualsiasi dei dati
			assert(aofValues[0].value.length == aofValues[1].value.length);
			
			ofValues.value = new float[aofValues[0].value.length];
			// preferisco i dati DROPS4 ai dati CF-CFC
			for(int i=0;i<aofValues[0].value.length;i++)
				if(aofValues[0].value[i] > -9998.0F) // dati DROPS4 buoni
					ofValues.value[i] = aofValues[0].value[i];
				else
					ofValues.value[i] = aofValues[1].value[i]; // dati mancanti o dati CF
		}
		else
		{
			// chiamo il servizio nel un DB relativo a quell'ID
			int iRet = m_oStationService.GetSensorData(DatabaseStationService.from_int(oiDatabase.value), iSensorClass, oiID.value, sDt1, sDt2, iStep, ofValues, olDates);
			
			if(iRet == -1)
				throw new ExpException("GetSensorData fallito");
		}
	}

	/**
	 * Richiede i dati di più sensori
	 * @param iSensorClass classe del sensore.
	 * @param iSensorId Lista di ID dei sensori.
	 * @param sDt1 Data inizio richiesta (inclusa).
	 * @param sDt2 Data fine richiesta (esclusA).
	 * @param 	iStep tipo di aggregazione dei dati: se espressa in secondi.
	 * 			Se vale -1 è un parametro provvisorio/temporaneo, quindi ci sarà una
	 * 			sola osservazione, al tempo di validità specificato da
	 * 			\"ivalidity\" del sensore nel database.
	 * @param ofValues I dati in uscita richiesti.
	 * @param aiDates Date/ora di validità dei dati in uscita richiesti.
	 * @throws ExpException 
	 */
	public void GetSensorData_arr(int iSensorClass, int[] iSensorId, String sDt1, String sDt2, int iStep, FloatArrayArrayHolder ofValues,
			LongArrayHolder aiDates) throws ExpException
	{
		IntHolder oiID = new IntHolder();
		IntHolder oiDatabase = new IntHolder();
		
		@SuppressWarnings("unchecked")
		Vector<Integer>[] avctSensors = (Vector<Integer>[]) Array.newInstance(java.util.Vector.class, 2);
		avctSensors[0] = new Vector<Integer>();
		avctSensors[1] = new Vector<Integer>();
		
		@SuppressWarnings("unchecked")
		Vector<Integer> [] avctIdx = (Vector<Integer>[]) Array.newInstance(java.util.Vector.class, 2);
		avctIdx[0] = new Vector<Integer>();
		avctIdx[1] = new Vector<Integer>();
		
		@SuppressWarnings("unchecked")
		Vector<Integer> [] avctMatchingIdx = (Vector<Integer>[]) Array.newInstance(java.util.Vector.class, 2);
		avctMatchingIdx[0] = new Vector<Integer>();
		avctMatchingIdx[1] = new Vector<Integer>();

		for(int j=0;j<iSensorId.length;j++)
		{
			m_mapSensors.GetOriginalID(iSensorId[j], oiDatabase, oiID);
			avctSensors[oiDatabase.value-1].add(oiID.value);
			avctIdx[oiDatabase.value-1].add(j);
		}
		
		// Per testare se il sensore ha eventuali identici nell'altro database, cerco per
		// l'ID di quel DB.
		for(int j=0;j<iSensorId.length;j++)
		{
			m_mapSensors.GetOriginalID(iSensorId[j], oiDatabase, oiID);
			
			Integer iMatchingID = m_mapIdentitySensors[oiDatabase.value-1].get(oiID.value);
			
			if(iMatchingID != null)
			{
				// devo richiederlo al DB associato, quindi se sono un dato CF-CFC devo 
				// richiedere il DROPS, se sono un dato DROPS devo fare il viceversa; ma non
				// posso chiamare il server DROPS due volte
				// Memorizzo a quale punto della lista di SensorID è quello per cui
				// devo integrare l'informazione
				avctMatchingIdx[oiDatabase.value-1].add(avctSensors[1-(oiDatabase.value-1)].size());
				// Partner IDs are appended after that database's own sensors, so the first
				// avctIdx[db].size() replies are the caller's sensors and the rest are partners
				// only.
				avctSensors[1-(oiDatabase.value-1)].add(iMatchingID);
			}
			else
				avctMatchingIdx[oiDatabase.value-1].add(null);
		}
		
		// Se l'array è vuoto, devo per forza richiedere DROPS4, quindi metto un elemento
		// ID qualsiasi, non utilizzato nella chiamata al servizio! In questo modo almeno una
		// richiesta è sempre fatta, anche se vuota, de servente DROPS4
		for(int iDB=0;iDB<2;iDB++)
			if(avctSensors[iDB].size() == 0)
				avctSensors[iDB].add(0);
		
		// ricevo i dati dai due servizi (i sensori aggiunti in avctIdx saranno
		// ignorati, quelli "aggiunti" comunque saranno tutti nulli se non appartengono
		// al servente DROPS4!)
		
		FloatArrayArrayHolder[] ofValues2 = {new FloatArrayArrayHolder(), new FloatArrayArrayHolder()};
		LongArrayHolder[] olDates2 = {new LongArrayHolder(), new LongArrayHolder()};
		
		int[][] aiSensor = {_getIntArray(avctSensors[0]),_getIntArray(avctSensors[1])};
		
		int iRet;
		for(int iDB=0;iDB<2;iDB++)
		{
			iRet = m_oStationService.GetSensorData_arr(DatabaseStationService.from_int(iDB+1), iSensorClass, aiSensor[iDB], sDt1, sDt2, iStep, ofValues2[iDB], olDates2[iDB]);
			
			if(iRet == -1)
				throw new ExpException("Fallite le chiamate ai serventi");
		}
		
		// Se ricevo le date dai due sistemi, le due di date sono sempre le stesse!
		
		assert(olDates2[0].value.length == olDates2[1].value.length);
		aiDates.value = olDates2[0].value;
		
		// Ora devo riempire i due float generali a partire dai dati ottenuti!
		ofValues.value = new float[iSensorId.length][];
		
		// per ciascun database
		for(int iDB=0;iDB<2;iDB++)
		{
			int iNumSensors = avctIdx[iDB].size();
			
			// per ciascun sensore in quel database
			for(int iSens=0;iSens<iNumSensors;iSens++)
			{
				// devo recuperare anche l'elemento dell'altro database associato al sensore
				// deve essere diverso dal precedente, per costruzione!
				if(avctMatchingIdx[iDB].get(iSens) != null)
				{
					int iMatchingIdx = avctMatchingIdx[iDB].get(iSens);
					
					// Slot 0 always holds the DROPS4 series and slot 1 the CF series, whichever
					// database the requested sensor came from, so the loop below can prefer slot
					// 0.
					float[][] afValues = {DatabaseStationService.from_int(iDB+1)==DatabaseStationService.DROPS4?ofValues2[iDB].value[iSens]:ofValues2[1-iDB].value[iMatchingIdx],
										  DatabaseStationService.from_int(iDB+1)!=DatabaseStationService.DROPS4?ofValues2[iDB].value[iSens]:ofValues2[1-iDB].value[iMatchingIdx]};
										  
					assert(afValues[0].length == afValues[1].length); // al di là del servente, avranno sempre la stessa lunghezza
					
					int iIdx = avctIdx[iDB].get(iSens);
					ofValues.value[iIdx] = new float[afValues[0].length];
					
					// preferisco i dati DROPS4 ai dati CF-CFC
					for(int i=0;i<afValues[0].length;i++)
					{
						// Values at or below -9998 count as missing; the DROPS4 value is kept when
						// above that threshold, otherwise the CF value is used, which may itself
						// be missing. Example: DROPS4 [-9999, 3.2], CF [1.5, 2.0] gives [1.5,
						// 3.2].
						if(afValues[0][i] > -9998.0F) // dati DROPS4 buoni
							ofValues.value[iIdx][i] = afValues[0][i];
						else
							ofValues.value[iIdx][i] = afValues[1][i]; // dati mancanti o dati CF
					}
				}
				else // non c'è sensore nell'altra anagrafica associato! Lo riempio con i dati propri
				{
					int iIdx = avctIdx[iDB].get(iSens);
					// A sensor without a partner keeps its own database's series unchanged,
					// missing values included.
					ofValues.value[iIdx] = ofValues2[iDB].value[iSens];
				}
			}
		}		
	}
	
	/**
	 * Recupera i dati grezzi (scalati e TS ma non analizzati) di più sensori.
	 * @param iSensorClass classe del sensore.
	 * @param iSensorId Lista di ID dei sensori.
	 * @param sDt1 Data inizio richiesta (inclusa).
	 * @param sDt2 Data fine richiesta (esclusa).
	 * @param bNoObservationData false per ricevere i valori, true per ricevere 
	 * 							solo lo schema di distribuzione dei dati.
	 * @param data Dati in uscita richiesti.
	 * @throws ExpException 
	 */
	public void GetSensorData_Raw(int iSensorClass, int[] iSensorId, String sDt1, String sDt2,
			StationLibDrops4.Drops4_Data_NEW data, boolean bNoObservationData) throws ExpException
	{
		IntHolder oiID = new IntHolder();
		IntHolder oiDatabase = new IntHolder();
		
		@SuppressWarnings("unchecked")
		Vector<Integer>[] avctSensors = (Vector<Integer>[]) Array.newInstance(java.util.Vector.class, 2);
		avctSensors[0] = new Vector<Integer>();
		avctSensors[1] = new Vector<Integer>();
		
		@SuppressWarnings("unchecked")
		Vector<Integer> [] avctIdx = (Vector<Integer>[]) Array.newInstance(java.util.Vector.class, 2);
		avctIdx[0] = new Vector<Integer>();
		avctIdx[1] = new Vector<Integer>();
		
		@SuppressWarnings("unchecked")
		Vector<Integer> [] avctMatchingIdx = (Vector<Integer>[]) Array.newInstance(java.util.Vector.class, 2);
		avctMatchingIdx[0] = new Vector<Integer>();
		avctMatchingIdx[1] = new Vector<Integer>();

		for(int j=0;j<iSensorId.length;j++)
		{
			m_mapSensors.GetOriginalID(iSensorId[j], oiDatabase, oiID);
			avctSensors[oiDatabase.value-1].add(oiID.value);
			avctIdx[oiDatabase.value-1].add(j);
		}
		
		// Per testare se il sensore ha eventuali identici nell'altro database, cerco per
		// l'ID di quel DB.
		for(int j=0;j<iSensorId.length;j++)
		{
			m_mapSensors.GetOriginalID(iSensorId[j], oiDatabase, oiID);
			
			Integer iMatchingID = m_mapIdentitySensors[oiDatabase.value-1].get(oiID.value);
			
			if(iMatchingID != null)
			{
				// devo richiederlo al DB associato, quindi se sono un dato CF-CFC devo 
				// richiedere il DROPS, se sono un dato DROPS devo fare il viceversa; ma non
				// posso chiamare il server DROPS due volte
				// Memorizzo a quale punto della lista di SensorID è quello per cui
				// devo integrare l'informazione
				avctMatchingIdx[oiDatabase.value-1].add(avctSensors[1-(oiDatabase.value-1)].size());
				avctSensors[1-(oiDatabase.value-1)].add(iMatchingID);
			}
			else
				avctMatchingIdx[oiDatabase.value-1].add(null);
		}
		
		// Se l'array è vuoto, devo per forza richiedere DROPS4, quindi metto un elemento
		// ID qualsiasi, non utilizzato nella chiamata al servizio! In questo modo almeno una
		// richiesta è sempre fatta, anche se vuota, de servente DROPS4
		for(int iDB=0;iDB<2;iDB++)
			if(avctSensors[iDB].size() == 0)
				avctSensors[iDB].add(0);
		
		// ricevo i dati dai due servizi (i sensori aggiunti in avctIdx saranno
		// ignorati, quelli "aggiunti" comunque saranno tutti nulli se non appartengono
		// al servente DROPS4!)
		
		// Condizione dati: per risolvere le discordanze fra i tempi di misura dei due DB,
		// facendo un paragone 1 a 1, determino quale DB ha più dati aggregati "validi".
		
		FloatArrayArrayHolder[] aafValue = {new FloatArrayArrayHolder(), new FloatArrayArrayHolder()};
		LongArrayHolder[] aiStartTime = {new LongArrayHolder(), new LongArrayHolder()};
		LongArrayHolder[] aiTimeStep = {new LongArrayHolder(), new LongArrayHolder()};
		IntHolder[] TimeStep_mcm = {new IntHolder(), new IntHolder()};
		
		int[][] aiSensor = {_getIntArray(avctSensors[0]),_getIntArray(avctSensors[1])};
		
		int iRet;
		for(int iDB=0;iDB<2;iDB++)
		{
			if(bNoObservationData)
				iRet = m_oStationService.GetSensoriData_Raw_Simulate(DatabaseStationService.from_int(iDB+1), iSensorClass, aiSensor[iDB],
						sDt1, sDt2, aafValue[iDB], aiStartTime[iDB], aiTimeStep[iDB], TimeStep_mcm[iDB]);
			else
				iRet = m_oStationService.GetSensoriData_Raw(DatabaseStationService.from_int(iDB+1), iSensorClass, aiSensor[iDB],
					sDt1, sDt2, aafValue[iDB], aiStartTime[iDB], aiTimeStep[iDB], TimeStep_mcm[iDB]);
			
			if(iRet == -1)
				throw new ExpException("Fallite le chiamate ai serventi");
		}
		
		// Ora devo riempire i due float generali a partire dai dati ottenuti!
		data.a1iStartTime = new int[iSensorId.length];
		data.a1iTimeStep = new int[iSensorId.length];
		data.a2fData = new float[iSensorId.length][];
		
		// per ciascun database
		for(int iDB=0;iDB<2;iDB++)
		{
			int iNumSensors = avctIdx[iDB].size();
			
			// per ciascun sensore in quel database
			for(int iSens=0;iSens<iNumSensors;iSens++)
			{
				// devo recuperare anche l'elemento dell'altro database associato al sensore
				// deve essere diverso dal precedente, per costruzione!
				if(avctMatchingIdx[iDB].get(iSens) != null)
				{
					int iMatchingIdx = avctMatchingIdx[iDB].get(iSens);
					
					float[][] afValues = {DatabaseStationService.from_int(iDB+1)==DatabaseStationService.DROPS4?aafValue[iDB].value[iSens]:aafValue[1-iDB].value[iMatchingIdx],
										  DatabaseStationService.from_int(iDB+1)!=DatabaseStationService.DROPS4?aafValue[iDB].value[iSens]:aafValue[1-iDB].value[iMatchingIdx]};
					
					int[] iTimeStep = {DatabaseStationService.from_int(iDB+1)==DatabaseStationService.DROPS4?aiTimeStep[iDB].value[iSens]:aiTimeStep[1-iDB].value[iMatchingIdx],
										  DatabaseStationService.from_int(iDB+1)!=DatabaseStationService.DROPS4?aiTimeStep[iDB].value[iSens]:aiTimeStep[1-iDB].value[iMatchingIdx]};
										  
					int[] iStartTime = {DatabaseStationService.from_int(iDB+1)==DatabaseStationService.DROPS4?aiStartTime[iDB].value[iSens]:aiStartTime[1-iDB].value[iMatchingIdx],
										  DatabaseStationService.from_int(iDB+1)!=DatabaseStationService.DROPS4?aiStartTime[iDB].value[iSens]:aiStartTime[1-iDB].value[iMatchingIdx]};
										  
					// aziono la regola condizione: scelgo il servente che mi ha dato più dati (diversi da -9999)
					
					int[] iValidSamples = new int[2];
					
					// per ciascun dato per ciascun servente
					for(int i=0;i<2;i++)
					{
						// Example: DROPS4 has 5 values above -9998 and CF has 7, so the CF series,
						// start time and step are used for this sensor.
						for(int j=0;j<afValues[i].length;j++)
							if(afValues[i][j] > -9998.0F) // FIXME Il limite di -9998 è indipendente dalla classe!? Credo sì...
								iValidSamples[i]++;
					}
					
					// The whole series of the database with more valid samples is kept, start time
					// and step included, rather than merging sample by sample, since the two
					// series may have different time grids; ties go to DROPS4 (slot 0).
					int iChoosenDB = iValidSamples[0]>=iValidSamples[1]?0:1;
					
					int iIdx = avctIdx[iDB].get(iSens);
				
					data.a1iStartTime[iIdx] = iStartTime[iChoosenDB];
					data.a1iTimeStep[iIdx] = iTimeStep[iChoosenDB];
					data.a2fData[iIdx] = afValues[iChoosenDB];
				}
				else // non c'è sensore nell'altra anagrafica associato! Lo riempio con i dati propri
				{
					int iIdx = avctIdx[iDB].get(iSens);
					data.a1iStartTime[iIdx] = aiStartTime[iDB].value[iSens];
					data.a1iTimeStep[iIdx] = aiTimeStep[iDB].value[iSens];
					data.a2fData[iIdx] = aafValue[iDB].value[iSens];
				}
			}
		}		
		
		// -1 marks that no common time step is set for the merged result, since each sensor may
		// carry the step of a different database.
		data.i_mcm_TimeStep = -1; // nessun tFlag estratto!
	}
	
	/**
	 * @param fLonLeft Confine sinistro
	 * @param fLatBottom Confine basso
	 * @param fLonRight Confine destro
	 * @param fLatTop Confine superiore
	 * @param latstep passo di intepolazione da utilizzare in latitudine
	 * @param lonStep passo di intepolazione da utilizzare in longitudine
	 * @param dtBegin Data inizio richiesta (inclusa).
	 * @param dtEnd Data fine richiesta (esclusa).
	 * @param fRadius Raggio di influenza della grandezza.
	 * @param dimX Dimensione X (numero righe) della mappa in uscita.
	 * @param dimY Dimensione Y (numero righe) della mappa in uscita.
	 * @param numValidStations Numero di stazioni valide utilizzate per l'interpolazione.
	 * @param numTotalStations Numero di stazioni in totale all'interno dell'area richiesta per l'interpolazione.
	 * @param undefValue Valore numerico che le celle di NaN assumono nella mappa in uscita.
	 * @param iSensorClass Classe sensore da utilizzare per la mappa.
	 * @param sRaggr Variabile di aggregazione da utilizzare
	 * @param bDewetraFilter Flag per l'utilizzo del filtraggio complesso sulle correlazioni.
	 * @return Mappa interpolata, come vettore bidimensionale "lineare" dimX x dimY
	 *         (si suppone dimX <= dimY, quindi ogni X indicizza un array di elementi della lunghezza di Y)
	 */
	public float [] GetMapEx(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop,
			float latstep, float lonStep, String dtBegin, String dtEnd, float fRadius,
			IntHolder dimX, IntHolder dimY, IntHolder numValidStations, IntHolder numTotalStations, 
			float undefValue, int iSensorClass, String sRaggr, boolean bDewetraFilter)
	{
		try 
		{
			// Sono supportati solo i pluviometri: per le altre classi ritorno una mappa vuota
			if(iSensorClass != SensorClass.PLUVIOMETRO.getSensorClass())
				return new float[0];
			
			StationAnagEx anags[] = GetStationsEx(fLonLeft, fLatBottom, fLonRight, fLatTop, 
					new int[0], new int[]{iSensorClass}, sRaggr);
			
			// Mi faccio la lista dei sensori ID da richiedere in input: ne prendo uno per punto
			
			Vector<Integer> vctIDSens = new Vector<Integer>();
			
			for(int i=0;i<anags.length;i++)
			{
				StationAnagEx aAnag = anags[i];
			
				// cerco un sensore della classe richiesta in ciascun punto di misura
				
				for(int j=0;j<aAnag.m_arrSensorsAnag.length;j++)
				{
					SensorAnag aSensAnag = aAnag.m_arrSensorsAnag[j];
					
					if(aSensAnag.m_iClass == iSensorClass)
					{
						vctIDSens.add(aSensAnag.m_iStationId);
						// Only the first sensor of the requested class per station is used, so
						// iSensorsID may be shorter than anags when a station has none.
						break; // ne basta uno per punto di misura
					}
				}
			}
			
			// Richiedo i dati
			
			int[] iSensorsID = _getIntArray(vctIDSens);
			
			StationLibDrops4.Drops4_Data_NEW data = new StationLibDrops4.Drops4_Data_NEW();
			
			// Raw data are used because the interpolator needs each sensor's own start time and
			// step, which GetSensorData_Raw keeps per sensor.
			GetSensorData_Raw(iSensorClass, iSensorsID, dtBegin, dtEnd, data, false);
			
			// Calcolo la mappa tramite interpolazione

			return new Interpolator_Thiessen_IQD().Interpolate_RainMap(iSensorClass,
					anags,
					iSensorsID, 
					new ExpDate(dtBegin).GetTime(),
					new ExpDate(dtEnd).GetTime(), 
					data.a1iStartTime, 
					data.a1iTimeStep,
					data.a2fData,
					
					fLonLeft, fLatBottom, fLonRight, fLatTop, latstep, lonStep,
					fRadius, dimX, dimY, numValidStations,
					numTotalStations, undefValue, bDewetraFilter);
			
		} 
		catch (ExpException e) 
		{
			e.printStackTrace();
		}
		
		// Reached only after an ExpException has been printed; callers cannot tell a failure from
		// an empty map.
		return new float[0];
	}

	/**
	 * Identity maps are instance fields, so they are initialised before the constructor body runs
	 * and ConnectToIdentityDB fills them; moving their initialisation into a method called later
	 * would leave them null during loading.
	 */
	private TreeMap<Integer, IdentityRelationship> m_mapIDCFC2RupaStations 		= new TreeMap<Integer, IdentityRelationship>();
	private TreeMap<Integer, IdentityRelationship> m_mapIDRupa2CFCStations 		= new TreeMap<Integer, IdentityRelationship>();
	
	// IDCFC -> IDRupa, IDRupa -> IDCFC
	private TreeMap<Integer, IdentityRelationship>[] m_mapIdentityStations = 
			new TreeMap[]{m_mapIDCFC2RupaStations,m_mapIDRupa2CFCStations};
	
	
	private TreeMap<Integer, Integer> m_mapIDCFC2RupaSensors 	= new TreeMap<Integer, Integer>();
	private TreeMap<Integer, Integer> m_mapIDRupa2CFCSensors 	= new TreeMap<Integer, Integer>();
	
	// IDCFC -> IDRupa, IDRupa -> IDCFC
	private TreeMap<Integer, Integer>[] m_mapIdentitySensors = 
			new TreeMap[]{m_mapIDCFC2RupaSensors,m_mapIDRupa2CFCSensors};

	private Connection m_connection;
	
	private GeneralAttributes m_Settings = new GeneralAttributes();
	
	private void ConnectToIdentityDB() throws ExpException
	{
		// Connessione al DB!
        try 
        {
			// create a database connection
        	Class.forName("org.sqlite.JDBC");
			// The SQLite file path comes from the DBIdentity setting, so the configuration file
			// must already be read; the constructor calls this method last for that reason.
			m_connection = DriverManager.getConnection("jdbc:sqlite:"+m_Settings.getStringProperty("DBIdentity"));
	        Statement stat = m_connection.createStatement();
	        // Tables are created if absent so a new file loads as empty identity maps instead of
	        // failing the query.
	        stat.executeUpdate("CREATE TABLE IF NOT EXISTS Stazioni (" +
	        "IDCFC INTEGER NOT NULL," +
	        "IDRupa INTEGER NOT NULL," +
	        "FromCFC INTEGER NOT NULL," +
	        "PRIMARY KEY(IDCFC,IDRupa) )");
	        
	        stat.executeUpdate("CREATE TABLE IF NOT EXISTS Sensori  (" +
		        "IDCFC INTEGER NOT NULL," +
		        "IDRupa INTEGER NOT NULL," +
		        "PRIMARY KEY(IDCFC,IDRupa))");
	        
	        ResultSet rs = stat.executeQuery("SELECT * FROM Stazioni");  
	        
            while (rs.next()) 
            {
                int IDStationCFC = rs.getInt(1);
            	int IDStationRupa = rs.getInt(2);
            	
            	// l'anagrafica che ha il dato non è mergiata!
            	final int idxAnagr = rs.getInt(3)==0?1:0;
            	
            	m_mapIDCFC2RupaStations.put(IDStationCFC, new IdentityRelationship(IDStationRupa, idxAnagr));
            	m_mapIDRupa2CFCStations.put(IDStationRupa, new IdentityRelationship(IDStationCFC, idxAnagr));
            }
            
            rs.close();
            
            rs = stat.executeQuery("SELECT * FROM Sensori");  
	        
            while (rs.next()) 
            {
                int IDStationCFC = rs.getInt(1);
            	int IDStationRupa = rs.getInt(2);
            	
            	// Duplicate IDs in either column overwrite earlier rows, so each ID keeps only the
            	// last partner read.
            	m_mapIDCFC2RupaSensors.put(IDStationCFC, IDStationRupa);
            	m_mapIDRupa2CFCSensors.put(IDStationRupa, IDStationCFC);
            }
            
            rs.close();
            // The connection is closed after loading; identity changes made to the file later are
            // not seen by this instance.
            m_connection.close();
		} 
        catch (ClassNotFoundException e) 
        {
			e.printStackTrace();
			throw new ExpException(e.toString());
		} 
        catch (SQLException e) 
        {
			e.printStackTrace();
			throw new ExpException(e.toString());
		}
	}
}
