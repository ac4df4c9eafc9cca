/*
 * Client proxy for a remote service that returns model names, runs, gridded MapData, grid
 * geometry, float series, aggregations and serialized CSorgenteHandle records. Every method
 * follows one pattern: open a request that expects a reply, write the arguments in declared order
 * as CORBA strings, 32-bit longs, floats or a CSorgenteHandle, invoke, then decode the reply with
 * a primitive read or an array helper. User exceptions in the reply become MARSHAL carrying their
 * id, and a RemarshalException reissues the same call. Beyond the delegate, no state is kept
 * between calls; Java serialization stores the delegate as a stringified reference and restores it
 * on read.
 */
package Experience.Corba.Services.MeteoModels;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHelper;
import Experience.Corba.StructuresDefinition.FloatArrayHelper;
import Experience.Corba.StructuresDefinition.LongArrayHelper;
import Experience.Corba.StructuresDefinition.StringArrayHelper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Client-side proxy for IMeteoModels: each method marshals its arguments in the order the server
 * skeleton IMeteoModelsPOA reads them and reads the reply in the order the skeleton writes it.
 */
public class _IMeteoModelsStub extends ObjectImpl
	implements IMeteoModels {

	/**
	 * No arguments are written. The request carries only the operation name, and the reply is a
	 * string sequence decoded by StringArrayHelper.
	 */
	public String[] GetModels() {
		InputStream $in = null;
		try {
			// The operation name string must match the name the server dispatches on, and true
			// asks for a reply.
			OutputStream $out = _request("GetModels", true);
			$in = _invoke($out);
			String[] $result = StringArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			// $in is pointed at the exception reply so that the finally block releases that stream
			// as well.
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetModels();
		} finally {
			// Runs on every exit path, so the reply stream goes back to the ORB whether the call
			// succeeded or threw.
			_releaseReply($in);
		}
	}

	/**
	 * Arguments go out as string, long, long; the reply is decoded by LongArrayHelper into an int
	 * array.
	 */
	public int[] GetRuns(String sModel, int iYear, int iMonth) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetRuns", true);
			$out.write_string(sModel);
			$out.write_long(iYear);
			$out.write_long(iMonth);
			$in = _invoke($out);
			int[] $result = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetRuns(sModel, iYear, iMonth);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * The reply is a single CORBA boolean read directly, with no helper.
	 */
	public boolean IsDeterministic(String sModel) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("IsDeterministic", true);
			$out.write_string(sModel);
			$in = _invoke($out);
			boolean $result = $in.read_boolean();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return IsDeterministic(sModel);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * The wire order is string, long, string, with the run placed between the two strings.
	 * Swapping sVariable and iRun would misalign the server's reads.
	 */
	public int[] GetProbabilities(String sModel, int iRun, String sVariable) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetProbabilities", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$out.write_string(sVariable);
			$in = _invoke($out);
			int[] $result = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetProbabilities(sModel, iRun, sVariable);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Same wire layout as GetProbabilities, differing only in the operation name sent.
	 */
	public int[] GetProbabilitiesWithRepresentative(String sModel, int iRun, String sVariable) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetProbabilitiesWithRepresentative", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$out.write_string(sVariable);
			$in = _invoke($out);
			int[] $result = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetProbabilitiesWithRepresentative(sModel, iRun, sVariable);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Model and run go out as a string then a long; the reply is a string sequence.
	 */
	public String[] GetVariables(String sModel, int iRun) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetVariables", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$in = _invoke($out);
			String[] $result = StringArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetVariables(sModel, iRun);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Same layout as GetVariables under a different operation name.
	 */
	public String[] GetVariablesWithRepresentative(String sModel, int iRun) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetVariablesWithRepresentative", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$in = _invoke($out);
			String[] $result = StringArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetVariablesWithRepresentative(sModel, iRun);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Same argument layout as GetProbabilities; the result is decoded by LongArrayHelper.
	 */
	public int[] GetLevels(String sModel, int iRun, String sVariable) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetLevels", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$out.write_string(sVariable);
			$in = _invoke($out);
			int[] $result = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetLevels(sModel, iRun, sVariable);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Same layout as GetLevels under a different operation name.
	 */
	public int[] GetLevelsWithRepresentative(String sModel, int iRun, String sVariable) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetLevelsWithRepresentative", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$out.write_string(sVariable);
			$in = _invoke($out);
			int[] $result = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetLevelsWithRepresentative(sModel, iRun, sVariable);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Adds the level as a fourth argument, a long written after the variable string.
	 */
	public int[] GetTimeLine(String sModel, int iRun, String sVariable, int iLevel) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetTimeLine", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$out.write_string(sVariable);
			$out.write_long(iLevel);
			$in = _invoke($out);
			int[] $result = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetTimeLine(sModel, iRun, sVariable, iLevel);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Five arguments with the time step last; the reply is one MapData struct decoded by
	 * MapDataHelper.
	 */
	public MapData GetNativeData(String sModel, int iRun, String sVariable, int iLevel, int iTimeStep) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetNativeData", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$out.write_string(sVariable);
			$out.write_long(iLevel);
			$out.write_long(iTimeStep);
			$in = _invoke($out);
			MapData $result = MapDataHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetNativeData(sModel, iRun, sVariable, iLevel, iTimeStep);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * After the same five arguments as GetNativeData, four floats follow in west, east, south,
	 * north order. For example, a box spanning longitudes 5 to 15 and latitudes 40 to 50 goes out
	 * as 5, 15, 40, 50.
	 */
	public MapData GetNativeDataCutted(String sModel, int iRun, String sVariable, int iLevel, int iTimeStep, float fWest, float fEast, float fSouth, float fNorth) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetNativeDataCutted", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$out.write_string(sVariable);
			$out.write_long(iLevel);
			$out.write_long(iTimeStep);
			$out.write_float(fWest);
			$out.write_float(fEast);
			$out.write_float(fSouth);
			$out.write_float(fNorth);
			$in = _invoke($out);
			MapData $result = MapDataHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetNativeDataCutted(sModel, iRun, sVariable, iLevel, iTimeStep, fWest, fEast, fSouth, fNorth);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Same as GetNativeData without the time step, and the reply is a MapData sequence read by
	 * MapDataArrayHelper instead of a single struct.
	 */
	public MapData[] GetAllNativeData(String sModel, int iRun, String sVariable, int iLevel) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetAllNativeData", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$out.write_string(sVariable);
			$out.write_long(iLevel);
			$in = _invoke($out);
			MapData[] $result = MapDataArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetAllNativeData(sModel, iRun, sVariable, iLevel);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * With no time step argument, the four box floats follow the level directly, again in west,
	 * east, south, north order.
	 */
	public MapData[] GetAllNativeDataCutted(String sModel, int iRun, String sVariable, int iLevel, float fWest, float fEast, float fSouth, float fNorth) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetAllNativeDataCutted", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$out.write_string(sVariable);
			$out.write_long(iLevel);
			$out.write_float(fWest);
			$out.write_float(fEast);
			$out.write_float(fSouth);
			$out.write_float(fNorth);
			$in = _invoke($out);
			MapData[] $result = MapDataArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetAllNativeDataCutted(sModel, iRun, sVariable, iLevel, fWest, fEast, fSouth, fNorth);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * One string in and one string out, read with read_string.
	 */
	public String GetModelDescription(String sModel) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetModelDescription", true);
			$out.write_string(sModel);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetModelDescription(sModel);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Two strings, model then variable; the reply is a single string.
	 */
	public String GetVariableDescription(String sModel, String sVariable) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetVariableDescription", true);
			$out.write_string(sModel);
			$out.write_string(sVariable);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetVariableDescription(sModel, sVariable);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * The level goes out as a string here, unlike the long level in GetTimeLine, so the layout is
	 * string, long, string.
	 */
	public String GetLevelDescription(String sModel, int iRun, String sLevel) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetLevelDescription", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$out.write_string(sLevel);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetLevelDescription(sModel, iRun, sLevel);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Same layout as GetVariableDescription: two strings in, one string back.
	 */
	public String GetPaletteId(String sModel, String sVariable) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetPaletteId", true);
			$out.write_string(sModel);
			$out.write_string(sVariable);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetPaletteId(sModel, sVariable);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Same two-string layout as GetPaletteId under a different operation name.
	 */
	public String GetShowMode(String sModel, String sVariable) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetShowMode", true);
			$out.write_string(sModel);
			$out.write_string(sVariable);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetShowMode(sModel, sVariable);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Sends the same five-argument prefix as GetNativeData; the reply is a single long returned as
	 * an int.
	 */
	public int GetGridType(String sModel, int iRun, String sVariable, int iLevel, int iTimeStep) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetGridType", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$out.write_string(sVariable);
			$out.write_long(iLevel);
			$out.write_long(iTimeStep);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetGridType(sModel, iRun, sVariable, iLevel, iTimeStep);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Same arguments as GetGridType; the reply is a float sequence read by FloatArrayHelper.
	 */
	public float[] GetGridLon(String sModel, int iRun, String sVariable, int iLevel, int iTimeStep) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetGridLon", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$out.write_string(sVariable);
			$out.write_long(iLevel);
			$out.write_long(iTimeStep);
			$in = _invoke($out);
			float[] $result = FloatArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetGridLon(sModel, iRun, sVariable, iLevel, iTimeStep);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Same arguments and decoding as GetGridLon under a different operation name.
	 */
	public float[] GetGridLat(String sModel, int iRun, String sVariable, int iLevel, int iTimeStep) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetGridLat", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$out.write_string(sVariable);
			$out.write_long(iLevel);
			$out.write_long(iTimeStep);
			$in = _invoke($out);
			float[] $result = FloatArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetGridLat(sModel, iRun, sVariable, iLevel, iTimeStep);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Results come back through the two holders, not a return value, so both holders must be
	 * non-null before the call because their value fields are assigned.
	 */
	public void GetGridDim(String sModel, int iRun, String sVariable, int iLevel, int iTimeStep, IntHolder pDim1, IntHolder pDim2) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetGridDim", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$out.write_string(sVariable);
			$out.write_long(iLevel);
			$out.write_long(iTimeStep);
			$in = _invoke($out);
			// The two longs are read in reply order. For example, a reply of 120 then 80 sets
			// pDim1.value to 120 and pDim2.value to 80.
			pDim1.value = $in.read_long();
			pDim2.value = $in.read_long();
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// A reissued call fills the same holders the caller passed in.
			GetGridDim(sModel, iRun, sVariable, iLevel, iTimeStep, pDim1, pDim2);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * After the level, longitude then latitude are written as floats. Swapping them would ask the
	 * server for a different point.
	 */
	public float[] GetTimeSerie(String sModel, int iRun, String sVariable, int iLevel, float fLon, float fLat) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetTimeSerie", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$out.write_string(sVariable);
			$out.write_long(iLevel);
			$out.write_float(fLon);
			$out.write_float(fLat);
			$in = _invoke($out);
			float[] $result = FloatArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetTimeSerie(sModel, iRun, sVariable, iLevel, fLon, fLat);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * A string and a long go out; one string comes back.
	 */
	public String GetMetadata(String sModel, int iRun) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetMetadata", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetMetadata(sModel, iRun);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Seven arguments: the two date-time bounds travel as strings, and the aggregation type is a
	 * long written last. The reply is decoded by FeatureAggregationArrayHelper.
	 */
	public FeatureAggregation[] AggregateModel(String sModel, int iRun, String sVariable, int iLevel, String sDateTimeBegin, String sDateTimeEnd, int iAggregationType) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("AggregateModel", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$out.write_string(sVariable);
			$out.write_long(iLevel);
			$out.write_string(sDateTimeBegin);
			$out.write_string(sDateTimeEnd);
			$out.write_long(iAggregationType);
			$in = _invoke($out);
			FeatureAggregation[] $result = FeatureAggregationArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return AggregateModel(sModel, iRun, sVariable, iLevel, sDateTimeBegin, sDateTimeEnd, iAggregationType);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Same four-argument layout as GetTimeLine; the result is decoded by LongArrayHelper.
	 */
	public int[] GetAggregationTimeLine(String sModel, int iRun, String sVariable, int iLevel) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetAggregationTimeLine", true);
			$out.write_string(sModel);
			$out.write_long(iRun);
			$out.write_string(sVariable);
			$out.write_long(iLevel);
			$in = _invoke($out);
			int[] $result = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetAggregationTimeLine(sModel, iRun, sVariable, iLevel);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * A type string, then begin and end as longs; the reply is decoded by LongArrayHelper.
	 */
	public int[] GetReferenceDates(String sType, int iDtBegin, int iDtEnd) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetReferenceDates", true);
			$out.write_string(sType);
			$out.write_long(iDtBegin);
			$out.write_long(iDtEnd);
			$in = _invoke($out);
			int[] $result = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetReferenceDates(sType, iDtBegin, iDtEnd);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * A type string and a reference long go out; a single long comes back.
	 */
	public int GetSerializationSize(String sType, int iDtRef) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSerializationSize", true);
			$out.write_string(sType);
			$out.write_long(iDtRef);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSerializationSize(sType, iDtRef);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Same arguments as GetSerializationSize; the reply is decoded as a CSorgenteHandle struct by
	 * its helper.
	 */
	public CSorgenteHandle GetSerialization(String sType, int iDtRef) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSerialization", true);
			$out.write_string(sType);
			$out.write_long(iDtRef);
			$in = _invoke($out);
			CSorgenteHandle $result = CSorgenteHandleHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSerialization(sType, iDtRef);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * The only call whose argument is a struct: CSorgenteHandleHelper.write marshals the whole
	 * handle, and the reply is a single long.
	 */
	public int Archive(CSorgenteHandle oSource) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("Archive", true);
			CSorgenteHandleHelper.write($out, oSource);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return Archive(oSource);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Same arguments as GetSerializationSize; a single long comes back.
	 */
	public int Delete(String sType, int iDtRef) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("Delete", true);
			$out.write_string(sType);
			$out.write_long(iDtRef);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return Delete(sType, iDtRef);
		} finally {
			_releaseReply($in);
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:Experience/Corba/Services/MeteoModels/IMeteoModels:1.0", "IDL:Experience/Corba/ExpService/IExpDataServant:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	/**
	 * Returns a copy so callers cannot alter the shared static id list, which starts with this
	 * interface's own id.
	 */
	public String[] _ids() {
		return (String[])__ids.clone();
	}

	/**
	 * ORB.init with null arguments creates a new ORB on each call, and that ORB resolves the
	 * stored string. Only the resulting delegate is kept, which rebinds this stub to the
	 * referenced remote object.
	 */
	private void readObject(ObjectInputStream s) throws IOException {
		String str = s.readUTF();
		String[] args = null;
		Properties props = null;
		org.omg.CORBA.Object obj = ORB.init(args, props).string_to_object(str);
		Delegate delegate = ((ObjectImpl) obj)._get_delegate();
		_set_delegate(delegate);
	}

	private void writeObject(ObjectOutputStream s) throws IOException {
		String[] args = null;
		Properties props = null;
		// writeUTF caps the modified-UTF encoding at 65535 bytes, which limits the length of
		// stringified reference that can be stored.
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	}
}
