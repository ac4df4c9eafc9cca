/*
 * Sends IMovie playback commands to a remote object through the ORB delegate. Four operations
 * return an int status read from the reply. The remaining ten are void and send only their
 * arguments, or just the operation name. Each request asks for a response, so even the void
 * commands block in _invoke until the server has finished. Every method converts unexpected user
 * exceptions to MARSHAL, repeats itself on RemarshalException, and releases the reply stream in
 * finally.
 */
package Experience.Corba.Movie;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Corba.StructuresDefinition.ExpApplicationRefHelper;
import Experience.Corba.StructuresDefinition.MovieRegistration;
import Experience.Corba.StructuresDefinition.MovieRegistrationHelper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Client-side proxy for IMovie: each method marshals its arguments in the order the server
 * skeleton IMoviePOA reads them and reads the reply in the order the skeleton writes it.
 */
public class _IMovieStub extends ObjectImpl
	implements IMovie {

	public int SetMovieFrequency(float fps) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("SetMovieFrequency", true);
			// The frame rate travels as a 4-byte IEEE single-precision float, so a value such as
			// 25.0f arrives unchanged.
			$out.write_float(fps);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return SetMovieFrequency(fps);
		} finally {
			_releaseReply($in);
		}
	}

	public int RegisterOnMovie(MovieRegistration pRegistrationData) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("RegisterOnMovie", true);
			// The registration struct is the only argument, encoded entirely by its helper.
			MovieRegistrationHelper.write($out, pRegistrationData);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return RegisterOnMovie(pRegistrationData);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * DeRegisterOnMovie and InformMovieTooFast both send one application reference and read back
	 * an int status. Only the operation name differs.
	 */
	public int DeRegisterOnMovie(ExpApplicationRef pSender) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("DeRegisterOnMovie", true);
			ExpApplicationRefHelper.write($out, pSender);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return DeRegisterOnMovie(pSender);
		} finally {
			_releaseReply($in);
		}
	}

	public int InformMovieTooFast(ExpApplicationRef pSender) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("InformMovieTooFast", true);
			ExpApplicationRefHelper.write($out, pSender);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return InformMovieTooFast(pSender);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * The request carries no arguments, just the operation name. Even so, _invoke waits for the
	 * server's reply because a response was requested.
	 */
	public void Destroy() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("Destroy", true);
			$in = _invoke($out);
			// The return still passes through finally, so the reply stream is released.
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// After the retried call completes, control reaches finally and leaves the method,
			// because no statement follows the try block.
			Destroy();
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Play, Stop, NextStep, PreviousStep, GotoBegin and GotoEnd all share Destroy's shape. None
	 * sends arguments or reads anything from the reply.
	 */
	public void Play() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("Play", true);
			$in = _invoke($out);
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			Play();
		} finally {
			_releaseReply($in);
		}
	}

	public void Stop() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("Stop", true);
			$in = _invoke($out);
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			Stop();
		} finally {
			_releaseReply($in);
		}
	}

	public void NextStep() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("NextStep", true);
			$in = _invoke($out);
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			NextStep();
		} finally {
			_releaseReply($in);
		}
	}

	public void PreviousStep() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("PreviousStep", true);
			$in = _invoke($out);
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			PreviousStep();
		} finally {
			_releaseReply($in);
		}
	}

	public void GotoBegin() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GotoBegin", true);
			$in = _invoke($out);
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			GotoBegin();
		} finally {
			_releaseReply($in);
		}
	}

	public void GotoEnd() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GotoEnd", true);
			$in = _invoke($out);
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			GotoEnd();
		} finally {
			_releaseReply($in);
		}
	}

	public void SetLoop(boolean pValue) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("SetLoop", true);
			// A boolean is encoded as one octet, 1 for true and 0 for false.
			$out.write_boolean(pValue);
			$in = _invoke($out);
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			SetLoop(pValue);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * SetCycle sends the same single boolean as SetLoop, and only the operation name tells them
	 * apart.
	 */
	public void SetCycle(boolean pValue) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("SetCycle", true);
			$out.write_boolean(pValue);
			$in = _invoke($out);
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			SetCycle(pValue);
		} finally {
			_releaseReply($in);
		}
	}

	public void SetCycleExtremes(int pBegin, int pEnd) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("SetCycleExtremes", true);
			// pBegin goes before pEnd. The stub does not compare the two, so any ordering between
			// them is left to the server.
			$out.write_long(pBegin);
			$out.write_long(pEnd);
			$in = _invoke($out);
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			SetCycleExtremes(pBegin, pEnd);
		} finally {
			_releaseReply($in);
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:Experience/Corba/Movie/IMovie:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	/**
	 * Returns a copy, so the static list of this interface's and IExpService's ids cannot be
	 * changed by callers.
	 */
	public String[] _ids() {
		return (String[])__ids.clone();
	}

	private void readObject(ObjectInputStream s) throws IOException {
		String str = s.readUTF();
		String[] args = null;
		Properties props = null;
		// The string must be a reference this ORB can resolve; the result is then cast to
		// ObjectImpl to take over its delegate.
		org.omg.CORBA.Object obj = ORB.init(args, props).string_to_object(str);
		Delegate delegate = ((ObjectImpl) obj)._get_delegate();
		_set_delegate(delegate);
	}

	private void writeObject(ObjectOutputStream s) throws IOException {
		String[] args = null;
		Properties props = null;
		// The reference string is produced by a newly created ORB and then written as modified
		// UTF-8.
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	}
}
