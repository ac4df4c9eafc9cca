/*
 * Holds a movie's state (extremes, playback position and IOR string) and serializes it for
 * messages. The layout is four ints (begin, end, step, position) followed by the string through
 * ByteBufferManager. fromByteBuffer reads the fields in that same order, and getSize must match
 * what toByteBuffer writes.
 */
package Experience.Lib;

import Experience.Corba.StructuresDefinition.MovieExtremes;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class MovieStatus implements ISerializableForMessage {

	private MovieExtremes m_extremes; 
	private int m_position;
	private String m_sMovieIOR;

	public MovieStatus(){
		m_extremes = new MovieExtremes();
	}

	/**
	 * The position starts at the begin time of the freshly created extremes.
	 */
	public MovieStatus(String sIOR){
		m_extremes = new MovieExtremes();
		m_position = m_extremes.m_beginTime;
		m_sMovieIOR = sIOR;
	}


	public MovieStatus(String sIOR, MovieExtremes extremes, int position) {
		m_extremes = extremes;
		m_position = position;
		m_sMovieIOR = sIOR;
	}

	public String getMovieIOR(){
		return m_sMovieIOR;
	}

	public MovieExtremes getMovieExtremes(){
		return m_extremes;
	}

	public int getPosition(){
		return m_position;
	}

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
		m_extremes.m_beginTime = data.getInt();
		m_extremes.m_endTime = data.getInt();
		m_extremes.m_step = data.getInt();
		m_position = data.getInt();
		m_sMovieIOR = ByteBufferManager.ReadStringFromByteBuffer(data);
		// Returns true when the read succeeds.
		return true;
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException {
		// Capacity comes from getSize. The buffer is returned with its position at the end of the
		// written data, not flipped.
		ByteBuffer ret = ByteBuffer.allocate(getSize());
		ret.putInt(m_extremes.m_beginTime);
		ret.putInt(m_extremes.m_endTime);
		ret.putInt(m_extremes.m_step);
		ret.putInt(m_position);
		ByteBufferManager.WriteStringToByteBuffer(ret, m_sMovieIOR);
		return ret;
	}

	@Override
	public int getSize() {
		// 16 bytes cover the four 4-byte ints written before the string.
		return 16+ByteBufferManager.GetStringSize(m_sMovieIOR);
	}

	@Override
	public String toString() {
		return "Limiti: "+m_extremes.m_beginTime+" --> "+m_extremes.m_endTime + " Pos: "+m_position;
	}
}
