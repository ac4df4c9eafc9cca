/*
 * Server-side skeleton for the satellite coverage service: the ORB hands each request to _invoke
 * with the operation name, and _invoke looks the name up in a static table, unmarshals the
 * arguments in declared order, calls the matching abstract operation a subclass implements, and
 * marshals the result or a declared user exception into a reply from the ResponseHandler. The
 * repository id list tells the POA which interfaces the servant supports, and _this turns the
 * servant into a typed reference through SatCoverageServiceHelper.narrow.
 */
package Experience.Corba.Services.CoverageService;

import Experience.Corba.StructuresDefinition.FloatArrayHelper;
import Experience.Corba.StructuresDefinition.LongArrayHelper;
import Experience.Corba.StructuresDefinition.StringArrayHelper;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class SatCoverageServicePOA extends Servant
	implements InvokeHandler, SatCoverageServiceOperations
{

	// Operation names mapped to their dispatch index in _invoke
	private static Hashtable _methods = new java.util.Hashtable ();
	/**
	 * Indexes 0 to 9 are the satellite operations and 10 to 14 are inherited through
	 * CoverageServiceOperations; each number must equal its case label in _invoke, and the names
	 * must match the IDL operation names exactly, since lookup is case-sensitive.
	 */
	static
	{
		_methods.put ("Acquire", new java.lang.Integer (0));
		_methods.put ("GetDim", new java.lang.Integer (1));
		_methods.put ("GetRaster", new java.lang.Integer (2));
		_methods.put ("GetRasterTile", new java.lang.Integer (3));
		_methods.put ("GetDatum", new java.lang.Integer (4));
		_methods.put ("GetGeoPos", new java.lang.Integer (5));
		_methods.put ("GetPixelPos", new java.lang.Integer (6));
		_methods.put ("IsCrossingMeridianAt180", new java.lang.Integer (7));
		_methods.put ("GetLonGrid", new java.lang.Integer (8));
		_methods.put ("GetLatGrid", new java.lang.Integer (9));
		_methods.put ("GetCapabilities", new java.lang.Integer (10));
		_methods.put ("GetTypes", new java.lang.Integer (11));
		_methods.put ("GetReferenceDates", new java.lang.Integer (12));
		_methods.put ("GetSubTypes", new java.lang.Integer (13));
		_methods.put ("GetMetadata", new java.lang.Integer (14));
	}

	/**
	 * Returns the reply stream filled with either the result or a user exception; exceptions other
	 * than the two declared user exceptions are not caught and propagate out to the ORB.
	 */
	public OutputStream _invoke (String method, InputStream _input, ResponseHandler handler)
	{
		OutputStream _out = null;
		// Hashtable.get gives null for a name not in the table, such as a misspelt operation.
		java.lang.Integer __method = (java.lang.Integer)_methods.get (method);
		// Raised before any argument is read, so the input stream is left untouched.
		if (__method == null)
			throw new BAD_OPERATION (0, CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments and calls the operation before creating the reply, so a
		// thrown user exception never leaves a half-written normal reply.
		switch (__method.intValue ())
		{

			// ---- Acquire ----
			case 0:
			{
				try
				{
					// read parameters
					String sProdCod = _input.read_string ();
					// Arguments come off the stream in exactly the order the client stub wrote
					// them, product code then file path; swapping two reads would misalign every
					// later field.
					String sSatFile = _input.read_string ();
				
				
					int $result = (int)0;
					$result = this.Acquire (sProdCod, sSatFile);

					// write outputs
					_out = handler.createReply ();
					// The identifier goes back as an IDL long, a 32-bit signed value with the same
					// width as the Java int.
					_out.write_long ($result);

				}
				// serialize exceptions
				catch (CoverageServiceException ex)
				{
					// createExceptionReply flags the reply as a user exception, so the client stub
					// raises CoverageServiceException instead of reading a result.
					_out = handler.createExceptionReply ();
					CoverageServiceExceptionHelper.write (_out, ex);
					// Leaving the switch here returns the exception reply; the later break is
					// reached only on success.
					break;
				}

				break;
			}

			// ---- GetDim ----
			case 1:
			{
				try
				{
					// read parameters
					String sType = _input.read_string ();
					String sSubType = _input.read_string ();
					// The reference date travels as an IDL long read into a Java int; no range
					// check is made on it here.
					int iDtRef = _input.read_long ();
                    
					Point $result = null;
					$result = this.GetDim (sType, sSubType, iDtRef);

					// write outputs
					_out = handler.createReply ();
					PointHelper.write (_out, $result);
				}
				// serialize exceptions
				catch (CoverageServiceException ex)
				{
					_out = handler.createExceptionReply ();
					CoverageServiceExceptionHelper.write (_out, ex);
					break;
				}
				catch (DataNotFoundException ex)
				{
					// DataNotFoundException has its own helper; each user exception is written
					// with its repository id, so the client stub can tell the two apart.
					_out = handler.createExceptionReply ();
					DataNotFoundExceptionHelper.write (_out, ex);
					break;
				}

				break;
			}

			// ---- GetRaster ----
			case 2:
			{
				try
				{
					// read parameters
					String sType = _input.read_string ();
					String sSubType = _input.read_string ();
					int iDtRef = _input.read_long ();
                   
					HeterogeneousData $result = null;
					$result = this.GetRaster (sType, sSubType, iDtRef);

					// write outputs
					_out = handler.createReply ();
					HeterogeneousDataHelper.write (_out, $result);
				}
				// serialize exceptions
				catch (CoverageServiceException ex)
				{
					_out = handler.createExceptionReply ();
					CoverageServiceExceptionHelper.write (_out, ex);
					break;
				}
				catch (DataNotFoundException ex)
				{
					_out = handler.createExceptionReply ();
					DataNotFoundExceptionHelper.write (_out, ex);
					break;
				}

				break;
			}

			// ---- GetRasterTile ----
			case 3:
			{
				try
				{
					// read parameters
					String sType = _input.read_string ();
					String sSubType = _input.read_string ();
					int iDtRef = _input.read_long ();
					// Tile origin then size follow the date, in the order x, y, width, height,
					// matching the GetRasterTile parameters; none is range-checked here.
					int iX= _input.read_long ();
	                int iY= _input.read_long ();
	                int iWidth= _input.read_long ();
	                int iHeight= _input.read_long ();
					
					HeterogeneousData $result = null;
					$result = this.GetRasterTile (sType, sSubType, iDtRef, iX, iY, iWidth, iHeight);

					// write outputs
					_out = handler.createReply ();
					HeterogeneousDataHelper.write (_out, $result);
				}
				// serialize exceptions
				catch (CoverageServiceException ex)
				{
					_out = handler.createExceptionReply ();
					CoverageServiceExceptionHelper.write (_out, ex);
					break;
				}
				catch (DataNotFoundException ex)
				{
					_out = handler.createExceptionReply ();
					DataNotFoundExceptionHelper.write (_out, ex);
					break;
				}

				break;
			}

			// ---- GetDatum ----
			case 4:
			{
				try
				{
					// read parameters
					String sType = _input.read_string ();
					int iDtRef = _input.read_long ();
					
					Datum $result = null;
					$result = this.GetDatum (sType, iDtRef);

					// write outputs
					_out = handler.createReply ();
					DatumHelper.write (_out, $result);
				}
				// serialize exceptions
				catch (CoverageServiceException ex)
				{
					_out = handler.createExceptionReply ();
					CoverageServiceExceptionHelper.write (_out, ex);
					break;
				}
				catch (DataNotFoundException ex)
				{
					_out = handler.createExceptionReply ();
					DataNotFoundExceptionHelper.write (_out, ex);
					break;
				}

				break;
			}

			// ---- GetGeoPos ----
			case 5:
			{
				try
				{
					// read parameters
					String sType = _input.read_string ();
					int iDtRef = _input.read_long ();
					// The pixel position comes after type and date as a Point struct unmarshalled
					// by PointHelper; the geographic result goes back through the same helper.
					Point oPixelPos = PointHelper.read (_input);
					
				
					Point $result = null;
					$result = this.GetGeoPos (sType, iDtRef, oPixelPos);

					// write outputs
					_out = handler.createReply ();
					PointHelper.write (_out, $result);
				}
				// serialize exceptions
				catch (CoverageServiceException ex)
				{
					_out = handler.createExceptionReply ();
					CoverageServiceExceptionHelper.write (_out, ex);
					break;
				}
				catch (DataNotFoundException ex)
				{
					_out = handler.createExceptionReply ();
					DataNotFoundExceptionHelper.write (_out, ex);
					break;
				}

				break;
			}

			// ---- GetPixelPos ----
			case 6:
			{
				try
				{
					// read parameters
					String sType = _input.read_string ();
					int iDtRef = _input.read_long ();
					// Mirror of GetGeoPos: a geographic Point goes in and a pixel Point comes
					// back, both through PointHelper.
					Point oGeoPos = PointHelper.read (_input);
					
					Point $result = null;
					$result = this.GetPixelPos (sType,iDtRef, oGeoPos);

					// write outputs
					_out = handler.createReply ();
					PointHelper.write (_out, $result);
				}
				// serialize exceptions
				catch (CoverageServiceException ex)
				{
					_out = handler.createExceptionReply ();
					CoverageServiceExceptionHelper.write (_out, ex);
					break;
				}
				catch (DataNotFoundException ex)
				{
					_out = handler.createExceptionReply ();
					DataNotFoundExceptionHelper.write (_out, ex);
					break;
				}

				break;
			}

			// ---- IsCrossingMeridianAt180 ----
			case 7:
			{
				try
				{
					// read parameters
					String sType = _input.read_string ();
					int iDtRef = _input.read_long ();
					
					
					boolean $result = false;
					$result = this.IsCrossingMeridianAt180 (sType, iDtRef);

					// write outputs
					_out = handler.createReply ();
					_out.write_boolean ($result);
				}
				// serialize exceptions
				catch (CoverageServiceException ex)
				{
					_out = handler.createExceptionReply ();
					CoverageServiceExceptionHelper.write (_out, ex);
					break;
				}
				catch (DataNotFoundException ex)
				{
					_out = handler.createExceptionReply ();
					DataNotFoundExceptionHelper.write (_out, ex);
					break;
				}

				break;
			}

			// ---- GetLonGrid ----
			case 8:
			{
				try
				{
					// read parameters
					String sType = _input.read_string ();
					int iDtRef = _input.read_long ();
					float[] $result = (float[])null;
					$result = this.GetLonGrid (sType, iDtRef);

					// write outputs
					_out = handler.createReply ();
					// The grid goes out as one float array through FloatArrayHelper from the
					// StructuresDefinition package.
					FloatArrayHelper.write (_out, $result);
				}
				// serialize exceptions
				catch (CoverageServiceException ex)
				{
					_out = handler.createExceptionReply ();
					CoverageServiceExceptionHelper.write (_out, ex);
					break;
				}
				catch (DataNotFoundException ex)
				{
					_out = handler.createExceptionReply ();
					DataNotFoundExceptionHelper.write (_out, ex);
					break;
				}

				break;
			}

			// ---- GetLatGrid ----
			case 9:
			{
				try
				{
					// read parameters
					String sType = _input.read_string ();
					int iDtRef = _input.read_long ();

					float[] $result = (float[])null;
					$result = this.GetLatGrid (sType, iDtRef);

					// write outputs
					_out = handler.createReply ();
					FloatArrayHelper.write (_out, $result);
				}
				// serialize exceptions
				catch (CoverageServiceException ex)
				{
					_out = handler.createExceptionReply ();
					CoverageServiceExceptionHelper.write (_out, ex);
					break;
				}
				catch (DataNotFoundException ex)
				{
					_out = handler.createExceptionReply ();
					DataNotFoundExceptionHelper.write (_out, ex);
					break;
				}

				break;
			}

			// ---- GetCapabilities ----
			case 10:
			{
				// GetCapabilities takes no arguments, so nothing is read from the input stream,
				// and only CoverageServiceException is mapped to a reply.
				try
				{
				
					CoverageServiceCapabilities $result = null;
					$result = this.GetCapabilities ();

					// write outputs
					_out = handler.createReply ();
					CoverageServiceCapabilitiesHelper.write (_out, $result);
				}
				// serialize exceptions
				catch (CoverageServiceException ex)
				{
					_out = handler.createExceptionReply ();
					CoverageServiceExceptionHelper.write (_out, ex);
					break;
				}

				break;
			}

			// ---- GetTypes ----
			case 11:
			{
				try
				{
					// GetTypes takes two IDL long bounds and no type string; like GetCapabilities,
					// it maps only CoverageServiceException.
					int iDt1 = _input.read_long ();
					int iDt2 = _input.read_long ();
					String[] $result = (String[])null;
					$result = this.GetTypes (iDt1, iDt2);

					// write outputs
					_out = handler.createReply ();
					StringArrayHelper.write (_out, $result);
				}
				// serialize exceptions
				catch (CoverageServiceException ex)
				{
					_out = handler.createExceptionReply ();
					CoverageServiceExceptionHelper.write (_out, ex);
					break;
				}
				break;
			}

			// ---- GetReferenceDates ----
			case 12:
			{
				try
				{
					// read parameters
					String sType = _input.read_string ();
					// The type string comes first, then the two date bounds, in the order
					// GetReferenceDates declares them.
					int iDt1 = _input.read_long ();
					int iDt2 = _input.read_long ();
					int[] $result = (int[])null;
					$result = this.GetReferenceDates(sType, iDt1, iDt2);

					// write outputs
					_out = handler.createReply ();
					// An int array is sent with LongArrayHelper because IDL long is the 32-bit
					// type that maps to Java int.
					LongArrayHelper.write (_out, $result);
				}
				// serialize exceptions
				catch (CoverageServiceException ex)
				{
					_out = handler.createExceptionReply ();
					CoverageServiceExceptionHelper.write (_out, ex);
					break;
				}
				catch (DataNotFoundException ex)
				{
					_out = handler.createExceptionReply ();
					DataNotFoundExceptionHelper.write (_out, ex);
					break;
				}

				break;
			}

			// ---- GetSubTypes ----
			case 13:
			{
				try
				{
					// read parameters
					String sType = _input.read_string ();
					int iDtRef = _input.read_long ();
					String[] $result = (String[])null;
					// Subtypes are listed per type and reference date, and the names go back
					// through StringArrayHelper as with GetTypes.
					$result = this.GetSubTypes(sType, iDtRef);

					// write outputs
					_out = handler.createReply ();
					StringArrayHelper.write (_out, $result);
				}
				// serialize exceptions
				catch (CoverageServiceException ex)
				{
					_out = handler.createExceptionReply ();
					CoverageServiceExceptionHelper.write (_out, ex);
					break;
				}
				catch (DataNotFoundException ex)
				{
					_out = handler.createExceptionReply ();
					DataNotFoundExceptionHelper.write (_out, ex);
					break;
				}

				break;
			}
			// ---- GetMetadata ----
			case 14:
			{
				try
				{
					// read parameters
					String sType = _input.read_string ();
					int iDtRef = _input.read_long ();
					Metadata[] $result = (Metadata[])null;
					$result = this.GetMetadata(sType, iDtRef);

					// write outputs
					_out = handler.createReply ();
					// The Metadata array is written by MetadataArrayHelper, the same helper
					// MetadataArrayHolder uses.
					MetadataArrayHelper.write (_out, $result);
				}
				// serialize exceptions
				catch (CoverageServiceException ex)
				{
					_out = handler.createExceptionReply ();
					CoverageServiceExceptionHelper.write (_out, ex);
					break;
				}
				catch (DataNotFoundException ex)
				{
					_out = handler.createExceptionReply ();
					DataNotFoundExceptionHelper.write (_out, ex);
					break;
				}
				break;
			}


			default:
			{
				// The table only yields 0 to 14, so this is reached only if the table and the case
				// labels get out of step.
				throw new BAD_OPERATION (0, CompletionStatus.COMPLETED_MAYBE);
			}
		} // case
		// The reply stream goes back to the ORB, which sends it to the client.
		return _out;
	}

	/**
	 * Repository ids the servant supports, most derived first: this interface, then
	 * CoverageService, then IExpService; the first entry equals SatCoverageServiceHelper.id().
	 */
	private static String[] __ids =
	{
		"IDL:Experience/Corba/Services/CoverageService/SatCoverageService:1.0",
		"IDL:Experience/Corba/Services/CoverageService/CoverageService:1.0",
		"IDL:Experience/Corba/ExpService/IExpService:1.0"
	};

	public String[] _all_interfaces (POA poa, byte[] objectId)
	{
		// Returns a clone so a caller that changes the array cannot alter the shared static list.
		return (String[])__ids.clone ();
	}

	public SatCoverageService _this() 
	{
		// Gets a reference for this servant from the current POA context and narrows it; narrow
		// returns the object directly if it already implements SatCoverageService, and otherwise
		// wraps its delegate in a stub.
		return SatCoverageServiceHelper.narrow(super._this_object());
	}

	public SatCoverageService _this(ORB orb) 
	{
		// Same, but passes the ORB so the servant can be associated with it and implicitly
		// activated on its default POA if needed.
		return SatCoverageServiceHelper.narrow(super._this_object(orb));
	}

	}
