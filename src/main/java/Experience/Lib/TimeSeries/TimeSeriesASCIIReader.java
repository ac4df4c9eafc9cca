/*
 * Parses a line-oriented text format into caller-supplied arrays of TimeSeries, whose values sit
 * on a regular step, or TimeSeriesIrr, which keeps an explicit time for every value. The public
 * loaders only open a file or wrap a string in a BufferedReader, then hand it to the matching
 * private parser, and that parser closes it. Each parser works in two passes. While reading, data,
 * header, unit, legend and bookmark lines go into local per-series buffers indexed by the current
 * series counter. After the input ends, each array slot is filled through Set, SetGateway and
 * AddBookmark. A data line whose time is earlier than the previous one starts the next series, so
 * series must be listed one after another.
 */
package Experience.Lib.TimeSeries;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

/**
 * Raw Vector arrays hold the per-series buffers because Java does not allow generic array
 * creation, so the raw-type warning is suppressed for the whole class.
 */
@SuppressWarnings("rawtypes")
public class TimeSeriesASCIIReader
{
	TimeSeries[] m_arrHydrograms;

	/**
	 * Fills _arrHydrograms in place: null slots get a new TimeSeries and existing ones are
	 * overwritten. A non-null name array overrides, per slot, the names read from the file. A
	 * _dateRef other than -1 overrides the file's reference date.
	 */
	public static void loadFromFile ( String _strFileName, String _arrNomiBacino[], String _arrNomeProcedura[], String _arrNomeScenario[], int _dateRef, TimeSeries _arrHydrograms[] ) throws ExpException
	{
		BufferedReader br = null;
		try
		{
			br = new BufferedReader ( new FileReader ( _strFileName ) );
		}
		catch ( FileNotFoundException e )
		{
			throw new ExpException ( "Non riesco ad aprire " + _strFileName );
		}

		// The reader is handed over here and closed by the parser's finally block, so this method
		// needs no close of its own.
		_loadFromBufferedReader( br, _arrNomiBacino, _arrNomeProcedura, _arrNomeScenario, _dateRef, _arrHydrograms );
	}

	/**
	 * Same parsing as loadFromFile, but the serialized text is read from memory, so there is no
	 * open failure to translate.
	 */
	public static void loadFromString ( String psSerialized, String _arrNomiBacino[], String _arrNomeProcedura[], String _arrNomeScenario[], int _dateRef, TimeSeries _arrHydrograms[] ) throws ExpException
	{
		BufferedReader br = new BufferedReader(new StringReader(psSerialized));
		_loadFromBufferedReader( br, _arrNomiBacino, _arrNomeProcedura, _arrNomeScenario, _dateRef, _arrHydrograms );
	}

	// ==========================================================================
	public static void loadFromFile_Irr ( String _strFileName, String _arrNomiBacino[], String _arrNomeProcedura[], String _arrNomeScenario[], int _dateRef, TimeSeriesIrr _arrHydrograms[] ) throws ExpException
	{
		// Irregular-series counterpart of loadFromFile: it opens and reports errors the same way,
		// but the result keeps every data line's time instead of a start, stop and step.
		BufferedReader br = null;
		try
		{
			br = new BufferedReader ( new FileReader ( _strFileName ) );
		}
		catch ( FileNotFoundException e )
		{
			throw new ExpException ( "Non riesco ad aprire " + _strFileName );
		}

		_loadFromBufferedReader_Irr( br, _arrNomiBacino, _arrNomeProcedura, _arrNomeScenario, _dateRef, _arrHydrograms );
	}
	/**
	 * In-memory counterpart of loadFromFile_Irr.
	 */
	public static void loadFromString_Irr ( String psSerialized, String _arrNomiBacino[], String _arrNomeProcedura[], String _arrNomeScenario[], int _dateRef, TimeSeriesIrr _arrHydrograms[] ) throws ExpException
	{
		BufferedReader br = new BufferedReader(new StringReader(psSerialized));
		_loadFromBufferedReader_Irr( br, _arrNomiBacino, _arrNomeProcedura, _arrNomeScenario, _dateRef, _arrHydrograms );
	}

	// ==========================================================================
	@SuppressWarnings("unchecked")
	private static void _loadFromBufferedReader ( BufferedReader pBr, String _arrNomiBacino[], String _arrNomeProcedura[], String _arrNomeScenario[], int _dateRef, TimeSeries _arrHydrograms[] ) throws ExpException
	{
		// numero di subhydrogrammi attributo dell'idrogramma. non del bacino!
		int iSubHydrog = -1;
		// Stays -1 until the first data line, so a B, !, L or @ line must come after the first
		// data line of its series, or it indexes -1.
		int iCurHydrogram = -1;

		// Counts data lines of the current series and is reset when a new series starts; the
		// second line, at count 1, fixes the step.
		int iLines = 0;
		// Null until the first data line, so its nullness also marks that the column count has not
		// been fixed yet.
		float fDato[] = null;

		/*
		 * "StepT" is the timestep in a regular sequence
		 */
		int StepT = 0;
		/*
		 * first line defines the "FirstT" and the beginning of the hydrogram
		 */
		int FirstT = 0;

		/*
		 * the "LastT" points to the end of the current hydrogram, therefore
		 * each new time is >= "LastT" until a new hydrogram begins
		 */
		int LastT = Integer.MAX_VALUE;

		// Per-slot values from B lines; a slot without a B line keeps null names and zero dates
		// unless the caller overrides them.
		String[] sNomi = new String[_arrHydrograms.length];
		String[] sNomeProc = new String[_arrHydrograms.length];
		String[] sNomeScenario = new String[_arrHydrograms.length];
		String[] sGateway = new String[_arrHydrograms.length];
		int iDateRef[] = new int[_arrHydrograms.length];
		int iTimestamp[] = new int[_arrHydrograms.length];
		int iTimestampInsertion[] = new int[_arrHydrograms.length];
		{
			for ( int i = 0; i < iTimestampInsertion.length; i++ )
				iTimestampInsertion[i] = -1;
		}

		// inizializzo strutture
		int iStart[] = new int[_arrHydrograms.length];
		int iStop[] = new int[_arrHydrograms.length];
		int iStep[] = new int[_arrHydrograms.length];
		// Value lists are allocated only after the first data line reveals the column count;
		// bookmark lists can be created now.
		Vector[] vctBookmark = new Vector[_arrHydrograms.length];
		Vector[][] vctData = new Vector[_arrHydrograms.length][];
		String[][] sDesc = new String[_arrHydrograms.length][];
		// Units and legends stay null for a series that has no ! or L line, and are passed to Set
		// as null.
		TimeSeries.HYDROG_TYPE Types[][] = new TimeSeries.HYDROG_TYPE[_arrHydrograms.length][];
		{
			for ( int i = 0; i < _arrHydrograms.length; i++ )
			{
				// A null slot gets a fresh instance, so the caller receives every result through
				// the array itself.
				if ( _arrHydrograms[i] == null )
					_arrHydrograms[i] = new TimeSeries ();
				vctBookmark[i] = new Vector<TimeSeries.Bookmark> ();
			} // for i
		}

		// read each line and assign values
		{
			String strLineFromFile = null;

			try
			{
				// Reading stops at end of input or at the first empty line; anything after an
				// empty line is ignored.
				while ( (strLineFromFile = pBr.readLine () ) != null && strLineFromFile.length () > 0 )
				{
					// A leading digit marks a data line; any other first character is dispatched
					// as a tag below.
					if ( Character.isDigit ( strLineFromFile.charAt ( 0 ) ) )
					{
						// dati: vado a normalizzare i separatori della data
						{
							StringBuffer strLineTemp = new StringBuffer ( strLineFromFile );
							// Positions 2 and 5 are forced to '/', so dd.mm.yyyy or dd-mm-yyyy
							// splits like dd/mm/yyyy; day and month must therefore be two
							// characters each.
							strLineTemp.setCharAt ( 2, '/' );
							strLineTemp.setCharAt ( 5, '/' );
							strLineFromFile = new String ( strLineTemp );
						}

						// Runs of separators, such as several spaces, yield empty tokens, which
						// are skipped when counting and copying.
						String[] tokens = strLineFromFile.split ( "[/:\t ]" );
						int iColNum = 0;
						for ( int i = 0; i < tokens.length; i++ )
						{
							if ( !tokens[i].equals ( "" ) )
								iColNum++;
						}
						// Six date and time fields plus at least one value are required.
						if ( iColNum < 7 )
							throw new ExpException ( "Numero di colonne insufficienti" );

						if ( fDato == null )
						{
							// The first data line fixes the number of value columns for every
							// series: "dd/mm/yyyy hh:mm:ss 1.5 2.0" gives 8 tokens, hence 2
							// columns. Later lines need at least that many values, and any extra
							// values are ignored.
							iSubHydrog = iColNum - 6;
							fDato = new float[iSubHydrog];
							// Value lists are created for every slot at once, not just for the
							// current series.
							for ( int i = 0; i < vctData.length; i++ )
							{
								vctData[i] = new Vector[iSubHydrog];
								for ( int j = 0; j < iSubHydrog; j++ )
									vctData[i][j] = new Vector<Float> ();
							}
						}
						String timet[] = new String[iColNum];
						iColNum = 0;
						for ( int i = 0; i < tokens.length; i++ )
						{
							if ( !tokens[i].equals ( "" ) )
								timet[iColNum++] = new String ( tokens[i] );
						}

						ExpDate tempDate = new ExpDate ();
						// Tokens are joined in the order 2,1,0,3,4,5, so dd/mm/yyyy hh:mm:ss
						// becomes yyyymmddhhmmss.
						tempDate.SetStringLong ( timet[2] + timet[1] + timet[0] + timet[3] + timet[4] + timet[5] );
						for ( int i = 0; i < iSubHydrog; i++ )
						{
							fDato[i] = Float.parseFloat ( timet[6 + i] );
						}
						int TimeT = tempDate.GetTime ();

						// LastT starts at Integer.MAX_VALUE, so the first data line always opens
						// series 0. After that, only a time earlier than the previous line's opens
						// the next series; an equal time stays in the current one.
						if ( TimeT < LastT )
						{
							iCurHydrogram++;
							iStart[iCurHydrogram] = TimeT;
							FirstT = TimeT;
							iLines = 0;
						}
						else if ( iLines == 1 )
						{
							// The step is the gap between the first two lines. With times 1000 and
							// 1600 it is 600. Later lines must lie on that grid: 2200 passes
							// because (2200-1000)%600 is 0, while 2500 fails because 1500%600 is
							// 300.
							StepT = TimeT - FirstT;
							iStep[iCurHydrogram] = StepT;
						}
						else if ( ( TimeT - FirstT ) % StepT != 0 )
						{
							throw new ExpException ( "[_loadFromBufferedReader]Dati su timeline non regolare" );
						}
						// Updated on every line, so the next-series test always compares with the
						// immediately preceding time.
						LastT = TimeT;
						for ( int i = 0; i < iSubHydrog; i++ )
						{
							// Each column gets one value per line, so index j across all columns
							// refers to the same time.
							vctData[iCurHydrogram][i].addElement ( new Float ( fDato[i] ) );
						}
						// Overwritten on each line, so it ends as the time of the series' last
						// line.
						iStop[iCurHydrogram] = TimeT;
						iLines++;
					}
					else
					{
						switch ( strLineFromFile.charAt ( 0 ) )
						{
							case 'B':
							{
								// substring(2) drops the tag and the following character. The
								// tab-separated fields are name, procedure, scenario, reference
								// date, timestamp and an optional gateway.
								String[] tokens = strLineFromFile.substring ( 2 ).split ( "\t" );
								if ( tokens.length < 5 )
									throw new ExpException ( "Problemi con attributi base" );
								sNomi[iCurHydrogram] = tokens[0];
								sNomeProc[iCurHydrogram] = tokens[1];
								sNomeScenario[iCurHydrogram] = tokens[2];
								// Integer.decode also accepts 0x hexadecimal and leading-zero
								// octal. A malformed number raises NumberFormatException, which
								// the catch below turns into ExpException.
								iDateRef[iCurHydrogram] = Integer.decode ( tokens[3] );
								iTimestamp[iCurHydrogram] = Integer.decode ( tokens[4] );
								if ( tokens.length >= 6 )
									sGateway[iCurHydrogram] = tokens[5];
							}
								break;
							case '!':
							{
								String[] tokens = strLineFromFile.substring ( 2 ).split ( "\t" );
								// The number of unit codes must equal the column count. Before any
								// data line this count is still -1, so the check throws.
								if ( tokens.length != iSubHydrog )
									throw new ExpException ( "Problemi con unit' di misura" );

								Types[iCurHydrogram] = new TimeSeries.HYDROG_TYPE[tokens.length];
								for ( int i = 0; i < tokens.length; i++ )
								{
									// Only the first character of each code is inspected, so "1"
									// and "1x" both map to the first type.
									switch ( tokens[i].charAt ( 0 ) )
									{
										case '1':
											Types[iCurHydrogram][i] = TimeSeries.HYDROG_TYPE.MCxSEC;
											break;
										case '2':
											Types[iCurHydrogram][i] = TimeSeries.HYDROG_TYPE.MMxH;
											break;
										case '3':
											Types[iCurHydrogram][i] = TimeSeries.HYDROG_TYPE.MC;
											break;
										case '4':
											Types[iCurHydrogram][i] = TimeSeries.HYDROG_TYPE.M;
											break;
										case '5':
											Types[iCurHydrogram][i] = TimeSeries.HYDROG_TYPE.C_DEGREES;
											break;
										case '6':
											Types[iCurHydrogram][i] = TimeSeries.HYDROG_TYPE.M_SLM;
											break;
										case '7':
											Types[iCurHydrogram][i] = TimeSeries.HYDROG_TYPE.MM_SWE;
											break;
										default:
											throw new ExpException ( "Unità di misura sconosciuta" );
									}
								}
							}
								break;
							case 'L':
							{
								String[] tokens = strLineFromFile.substring ( 2 ).split ( "\t" );
								// One legend per column, checked like the unit line.
								if ( tokens.length != iSubHydrog )
									throw new ExpException ( "Problemi con le legende/descrizioni" );
								sDesc[iCurHydrogram] = new String[tokens.length];
								for ( int i = 0; i < iSubHydrog; i++ )
								{
									sDesc[iCurHydrogram][i] = tokens[i];
								}
							}
								break;
							case '@':
							{
								// BOOKMARK: data e ora, tipo, descrizione separati da tab
								String[] tok = strLineFromFile.substring ( 1 ).split ( "\t" );
								// Unlike B, ! and L lines, only the '@' itself is removed before
								// the text is split into exactly three tab fields.
								if ( tok.length != 3 )
									throw new ExpException ( "Problemi con i bookmarks" );

								// The date and time field splits on ':', space or '-' into six
								// parts, reordered below the same way as a data line's date.
								String[] timeTok = tok[0].split ( "[: -]" );
								if ( timeTok.length != 6 )
									throw new ExpException ( "Problemi con i bookmarks" );

								String strTemp = timeTok[2] + timeTok[1] + timeTok[0] + timeTok[3] + timeTok[4] + timeTok[5];

								ExpDate tempDate = new ExpDate ();
								tempDate.SetStringLong ( strTemp );
								int iTimet = tempDate.GetTime();

								int iType = Integer.parseInt ( tok[1] );
								String BookmarkDesc = tok[2];
								TimeSeries.BOOKMARK_TYPE type;
								// Only codes 1 and 2 map to a bookmark type; anything else leaves
								// type null and is rejected just below.
								switch ( iType )
								{
									case 1:
										type = TimeSeries.BOOKMARK_TYPE.TIMESERIES_BOOKMARK_TYPE1;
										break;
									case 2:
										type = TimeSeries.BOOKMARK_TYPE.TIMESERIES_BOOKMARK_TYPE2;
										break;
									default:
										type = null;
								}
								if ( type == null )
									throw new ExpException ( "Tipo di bookmark sconosciuto" );
								// Bookmarks are stored with the current series and applied to the
								// result only after all input is read.
								vctBookmark[iCurHydrogram].add ( new TimeSeries.Bookmark ( iTimet, type, BookmarkDesc ) );
							}
								break;
							default:
								// Lines with any other leading character are skipped without
								// effect.
								break;
						}
					}
				} // while
			}
			catch ( IOException e )
			{
				e.printStackTrace ();
				// Read failures are wrapped in ExpException with the cause's text; the stack trace
				// is printed first.
				throw new ExpException ( "Problemi leggendo il file " + e );
			}
			catch ( NumberFormatException e )
			{
				e.printStackTrace ();
				// Number errors from parseFloat, decode or parseInt become an ExpException.
				throw new ExpException ( "Problemi parsando il file " + e );
			}

			catch ( Throwable e )
			{
				// ExpException and unchecked exceptions pass through unchanged. Precise rethrow
				// lets the method still declare only ExpException.
				throw e;
			}
			finally
			{
				try
				{
					// The finally block closes the reader on both normal and exceptional exit, so
					// callers never close it.
					pBr.close ();
				}
				catch ( IOException e )
				{
					throw new ExpException ( "Problemi chiudendo i files : " + e );
				}
			}
		} // local scope

		{
			{
				// The second pass visits every slot in the caller's array, not only the series
				// that were seen in the input.
				for ( int iCurH = 0; iCurH < _arrHydrograms.length; iCurH++ )
				{
					// converto dati
					float[][] arrData = new float[iSubHydrog][vctData[iCurH][0].size ()];
					for ( int i = 0; i < iSubHydrog; i++ )
					{
						assert vctData[iCurH][i].size () == vctData[iCurH][0].size ();
						for ( int j = 0; j < vctData[iCurH][i].size (); j++ )
						{
							arrData[i][j] = ((Float)vctData[iCurH][i].get ( j )).floatValue();
						}
					}

					// Per slot, a non-null caller array wins over the file's names. When _dateRef
					// is not -1 it replaces the file's reference date and the timestamp is passed
					// as -1; otherwise both come from the B line.
					_arrHydrograms[iCurH].Set ( ( _arrNomiBacino != null ? _arrNomiBacino[iCurH] : sNomi[iCurH] ), ( _arrNomeProcedura != null ? _arrNomeProcedura[iCurH] : sNomeProc[iCurH] ),
							(_arrNomeScenario != null ? _arrNomeScenario[iCurH] : sNomeScenario[iCurH] ), ( _dateRef != -1 ? _dateRef : iDateRef[iCurH] ), iStart[iCurH], iStop[iCurH], iStep[iCurH],
							( _dateRef != -1 ? -1 : iTimestamp[iCurH] ), sDesc[iCurH], Types[iCurH], arrData );
					// The gateway is set only when a B line carried a sixth field.
					if ( sGateway[iCurH] != null )
						_arrHydrograms[iCurH].SetGateway ( sGateway[iCurH] );

					// Bookmarks are replayed in the order they appeared in the input.
					for ( int iBm = 0; iBm < vctBookmark[iCurH].size (); iBm++ )
					{
						TimeSeries.Bookmark bm = (TimeSeries.Bookmark)vctBookmark[iCurH].get ( iBm );
						_arrHydrograms[iCurH].AddBookmark ( bm.iTimet, bm.eType, bm.sDesc );
					}
				} // for iCurH

			} // local scope
		}


	}

// ==============================================================================
// ==============================================================================
	@SuppressWarnings("unchecked")
	private static void _loadFromBufferedReader_Irr (BufferedReader pBr, String _arrNomiBacino[], String _arrNomeProcedura[], String _arrNomeScenario[], int _dateRef, TimeSeriesIrr _arrHydrograms[] ) throws ExpException
	{
		// numero di subhydrogrammi attributo dell'idrogramma. non del bacino!
		int iSubHydrog = -1;
		// As in the regular parser, -1 means no data line yet, so tagged lines must follow their
		// series' first data line.
		int iCurHydrogram = -1;

		int iLines = 0;
		float fDato[] = null;

		/*
		 * "StepT" is the timestep in a regular sequence
		 */
		int StepT = 0;

		/*
		 * the "LastT" points to the end of the current hydrogram, therefore
		 * each new time is >= "LastT" until a new hydrogram begins
		 */
		int LastT = Integer.MAX_VALUE;

		// Per-slot B-line values, filled and overridden exactly as in the regular parser.
		String[] sNomi = new String[_arrHydrograms.length];
		String[] sNomeProc = new String[_arrHydrograms.length];
		String[] sNomeScenario = new String[_arrHydrograms.length];
		String[] sGateway = new String[_arrHydrograms.length];
		int iDateRef[] = new int[_arrHydrograms.length];
		int iTimestamp[] = new int[_arrHydrograms.length];
		int iTimestampInsertion[] = new int[_arrHydrograms.length];
		{
			for ( int i = 0; i < iTimestampInsertion.length; i++ )
				iTimestampInsertion[i] = -1;
		}

		// inizializzo strutture
		Vector[] vctTimelines = new Vector[_arrHydrograms.length];
		Vector[] vctBookmark = new Vector[_arrHydrograms.length];
		Vector[][] vctData = new Vector[_arrHydrograms.length][];
		String[][] sDesc = new String[_arrHydrograms.length][];
		TimeSeriesIrr.HYDROG_TYPE Types[][] = new TimeSeriesIrr.HYDROG_TYPE[_arrHydrograms.length][];
		{
			for ( int i = 0; i < _arrHydrograms.length; i++ )
			{
				if ( _arrHydrograms[i] == null )
					_arrHydrograms[i] = new TimeSeriesIrr ();
				// Each slot gets its own time list with one entry per data line, kept parallel
				// with that slot's value lists.
				vctTimelines[i] = new Vector<Integer> ();
				vctBookmark[i] = new Vector<TimeSeriesIrr.Bookmark> ();
			} // for i
		}

		// read each line and assign values
		{
			String strLineFromFile = null;

			try
			{
				while ( (strLineFromFile = pBr.readLine () ) != null && strLineFromFile.length () > 0 )
				{
					if ( Character.isDigit ( strLineFromFile.charAt ( 0 ) ) )
					{
						// dati: vado a normalizzare i separatori della data
						{
							StringBuffer strLineTemp = new StringBuffer ( strLineFromFile );
							strLineTemp.setCharAt ( 2, '/' );
							strLineTemp.setCharAt ( 5, '/' );
							strLineFromFile = new String ( strLineTemp );
						}

						String[] tokens = strLineFromFile.split ( "[/:\t ]" );
						int iColNum = 0;
						for ( int i = 0; i < tokens.length; i++ )
						{
							if ( !tokens[i].equals ( "" ) )
								iColNum++;
						}
						if ( iColNum < 7 )
							throw new ExpException ( "Numero di colonne insufficienti" );

						// The first data line fixes the column count for all series, as in the
						// regular parser.
						if ( fDato == null )
						{
							iSubHydrog = iColNum - 6;
							fDato = new float[iSubHydrog];
							for ( int i = 0; i < vctData.length; i++ )
							{
								vctData[i] = new Vector[iSubHydrog];
								for ( int j = 0; j < iSubHydrog; j++ )
									vctData[i][j] = new Vector<Float> ();
							}
						}
						String timet[] = new String[iColNum];
						iColNum = 0;
						for ( int i = 0; i < tokens.length; i++ )
						{
							if ( !tokens[i].equals ( "" ) )
								timet[iColNum++] = new String ( tokens[i] );
						}

						ExpDate tempDate = new ExpDate ();
						tempDate.SetStringLong ( timet[2] + timet[1] + timet[0] + timet[3] + timet[4] + timet[5] );
						for ( int i = 0; i < iSubHydrog; i++ )
						{
							fDato[i] = Float.parseFloat ( timet[6 + i] );
						}
						int TimeT = tempDate.GetTime ();

						// No step check applies here. Times 1000, 1300 and 2200 form one series,
						// and a following 1500 starts the next because it is earlier than 2200.
						if ( TimeT < LastT )
						{
							iCurHydrogram++;
						}
						// The time is recorded before the values, so entry j of the time list
						// matches entry j of every value list.
						vctTimelines[iCurHydrogram].add ( new Integer ( TimeT ) );

						LastT = TimeT;
						for ( int i = 0; i < iSubHydrog; i++ )
							vctData[iCurHydrogram][i].addElement ( new Float ( fDato[i] ) );
					}
					else
					{
						switch ( strLineFromFile.charAt ( 0 ) )
						{
							case 'B':
							{
								// Same B-line layout as the regular parser: five required fields
								// and an optional gateway.
								String[] tokens = strLineFromFile.substring ( 2 ).split ( "\t" );
								if ( tokens.length < 5 )
									throw new ExpException ( "Problemi con attributi base" );
								sNomi[iCurHydrogram] = tokens[0];
								sNomeProc[iCurHydrogram] = tokens[1];
								sNomeScenario[iCurHydrogram] = tokens[2];
								iDateRef[iCurHydrogram] = Integer.decode ( tokens[3] );
								iTimestamp[iCurHydrogram] = Integer.decode ( tokens[4] );
								
								if ( tokens.length >= 6 )
									sGateway[iCurHydrogram] = tokens[5];
							}
								break;
							case '!':
							{
								String[] tokens = strLineFromFile.substring ( 2 ).split ( "\t" );
								// As above, the unit count must match the column count fixed by
								// the first data line.
								if ( tokens.length != iSubHydrog )
									throw new ExpException ( "Problemi con unit' di misura" );

								Types[iCurHydrogram] = new TimeSeriesIrr.HYDROG_TYPE[tokens.length];
								for ( int i = 0; i < tokens.length; i++ )
								{
									// Codes 1 to 7 are accepted here, as for the regular series.
									switch ( tokens[i].charAt ( 0 ) )
									{
										case '1':
											Types[iCurHydrogram][i] = TimeSeriesIrr.HYDROG_TYPE.MCxSEC;
											break;
										case '2':
											Types[iCurHydrogram][i] = TimeSeriesIrr.HYDROG_TYPE.MMxH;
											break;
										case '3':
											Types[iCurHydrogram][i] = TimeSeriesIrr.HYDROG_TYPE.MC;
											break;
										case '4':
											Types[iCurHydrogram][i] = TimeSeriesIrr.HYDROG_TYPE.M;
											break;
										case '5':
											Types[iCurHydrogram][i] = TimeSeriesIrr.HYDROG_TYPE.C_DEGREES;
											break;
										case '6':
											Types[iCurHydrogram][i] = TimeSeriesIrr.HYDROG_TYPE.M_SLM;
											break;
										case '7':
											Types[iCurHydrogram][i] = TimeSeriesIrr.HYDROG_TYPE.MM_SWE;
											break;
										default:
											throw new ExpException ( "Unità di misura sconosciuta" );
									}
								}
							}
								break;
							case 'L':
							{
								String[] tokens = strLineFromFile.substring ( 2 ).split ( "\t" );
								// The legend count must also match the column count.
								if ( tokens.length != iSubHydrog )
									throw new ExpException ( "Problemi con le legende/descrizioni" );
								sDesc[iCurHydrogram] = new String[tokens.length];
								for ( int i = 0; i < iSubHydrog; i++ )
								{
									sDesc[iCurHydrogram][i] = tokens[i];
								}
							}
								break;
							case '@':
							{
								// BOOKMARK: data e ora, tipo, descrizione separati da tab
								String[] tok = strLineFromFile.substring ( 1 ).split ( "\t" );
								// Bookmark lines use the same three-field layout and six-part date
								// as in the regular parser.
								if ( tok.length != 3 )
									throw new ExpException ( "Problemi con i bookmarks" );

								String[] timeTok = tok[0].split ( "[: -]" );
								if ( timeTok.length != 6 )
									throw new ExpException ( "Problemi con i bookmarks" );

								String strTemp = timeTok[2] + timeTok[1] + timeTok[0] + timeTok[3] + timeTok[4] + timeTok[5];

								ExpDate tempDate = new ExpDate ();
								tempDate.SetStringLong ( strTemp );
								int iTimet = tempDate.GetTime ();

								int iType = Integer.parseInt ( tok[1] );
								String BookmarkDesc = tok[2];
								TimeSeriesIrr.BOOKMARK_TYPE type;
								// Only codes 1 and 2 are accepted.
								switch ( iType )
								{
									case 1:
										type = TimeSeriesIrr.BOOKMARK_TYPE.TIMESERIES_BOOKMARK_TYPE1;
										break;
									case 2:
										type = TimeSeriesIrr.BOOKMARK_TYPE.TIMESERIES_BOOKMARK_TYPE2;
										break;
									default:
										type = null;
								}
								if ( type == null )
									throw new ExpException ( "Tipo di bookmark sconosciuto" );

								vctBookmark[iCurHydrogram].add ( new TimeSeriesIrr.Bookmark ( iTimet, type, BookmarkDesc ) );
							}
								break;
							default:
								break;
						}
					}
					iLines++;
				} // while
			}
			catch ( IOException e )
			{
				e.printStackTrace ();
				throw new ExpException ( "Problemi leggendo il file " + e );
			}
			catch ( NumberFormatException e )
			{
				e.printStackTrace ();
				throw new ExpException ( "Problemi parsando il file " + e );
			}

			catch ( Throwable e )
			{
				throw e;
			}
			finally
			{
				try
				{
					// Closing here covers every exit path, as in the regular parser.
					pBr.close ();
				}
				catch ( IOException e )
				{
					throw new ExpException ( "Problemi chiudendo i files : " + e );
				}
			}

		} // local scope

		{
			{
				for ( int iCurH = 0; iCurH < _arrHydrograms.length; iCurH++ )
				{
					// converto dati
					float[][] arrData = new float[iSubHydrog][vctData[iCurH][0].size ()];
					for ( int i = 0; i < iSubHydrog; i++ )
					{
						assert vctData[iCurH][i].size () == vctData[iCurH][0].size ();
						for ( int j = 0; j < vctData[iCurH][i].size (); j++ )
						{
							arrData[i][j] = ((Float)vctData[iCurH][i].get ( j )).floatValue();
						}
					}
					// converto i timelines
					int[] iTimeline = new int[vctTimelines[iCurH].size ()];
					for ( int j = 0; j < iTimeline.length; j++ )
						iTimeline[j] = ((Integer)vctTimelines[iCurH].get ( j )).intValue();

					// Set receives the explicit time array in place of start, stop and step; the
					// name and date override rules are the same as in the regular parser.
					_arrHydrograms[iCurH].Set ( ( _arrNomiBacino != null ? _arrNomiBacino[iCurH] : sNomi[iCurH] ), ( _arrNomeProcedura != null ? _arrNomeProcedura[iCurH] : sNomeProc[iCurH] ),
							( _arrNomeScenario != null ? _arrNomeScenario[iCurH] : sNomeScenario[iCurH] ), ( _dateRef != -1 ? _dateRef : iDateRef[iCurH] ),

							iTimeline, ( _dateRef != -1 ? -1 : iTimestamp[iCurH] ), sDesc[iCurH], Types[iCurH], arrData );
					if ( sGateway[iCurH] != null )
						_arrHydrograms[iCurH].SetGateway ( sGateway[iCurH] );
					// Bookmarks are added after Set, in input order.
					for ( int iBm = 0; iBm < vctBookmark[iCurH].size (); iBm++ )
					{
						TimeSeriesIrr.Bookmark bm = (TimeSeriesIrr.Bookmark)vctBookmark[iCurH].get ( iBm );
						_arrHydrograms[iCurH].AddBookmark ( bm.iTimet, bm.eType, bm.sDesc );
					}
				}// for iCurH

			} // local scope
		}


	}

}
