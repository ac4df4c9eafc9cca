/*
 * Carries a MovieRegistration, which is an application reference plus movie extremes, as a message
 * payload. toByteBuffer writes machine, procId, beginTime, endTime and step, in that order, into a
 * buffer sized exactly by GetMySize. fromByteBuffer reads them back in the same order, so the two
 * methods must change together.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Corba.StructuresDefinition.MovieExtremes;
import Experience.Corba.StructuresDefinition.MovieRegistration;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class MovieRegistrationSerializable implements ISerializableForMessage
{
	private MovieRegistration m_oRegData;
	
	public MovieRegistrationSerializable()
	{
		m_oRegData = new MovieRegistration();
	}
	
	public MovieRegistrationSerializable(ExpApplicationRef oRef, MovieExtremes oExtremes)
	{
		m_oRegData = new MovieRegistration(oRef,oExtremes);
	}
	
	@Override
	public boolean fromByteBuffer (ByteBuffer data) throws ExpException
	{
		// Fresh objects are created before reading, so decoding works on an instance made with the
		// no-arg constructor and leaves previously returned references untouched.
		m_oRegData.m_applicationRef=new ExpApplicationRef();
		m_oRegData.m_extremes=new MovieExtremes();
		m_oRegData.m_applicationRef.m_machine=ByteBufferManager.ReadStringFromByteBuffer(data);
		m_oRegData.m_applicationRef.m_procId=ByteBufferManager.ReadStringFromByteBuffer(data);
		m_oRegData.m_extremes.m_beginTime = data.getInt();
		m_oRegData.m_extremes.m_endTime = data.getInt();
		m_oRegData.m_extremes.m_step = data.getInt();
		return true;
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		int bufSize=GetMySize();
		ByteBuffer buf = ByteBuffer.allocate(bufSize);
		ByteBufferManager.WriteStringToByteBuffer(buf, m_oRegData.m_applicationRef.m_machine);
		ByteBufferManager.WriteStringToByteBuffer(buf,m_oRegData.m_applicationRef.m_procId);
		buf.putInt(m_oRegData.m_extremes.m_beginTime);
		buf.putInt(m_oRegData.m_extremes.m_endTime);
		buf.putInt(m_oRegData.m_extremes.m_step);
		return buf;
	}
	
	/**
	 * The 12 is three 4-byte ints. For example, string sizes of 7 and 5 give 7+5+12 = 24 bytes.
	 */
	private int GetMySize ()
	{
		// two strings plus three int fields
		int bufSize=ByteBufferManager.GetStringSize(m_oRegData.m_applicationRef.m_machine)+
		ByteBufferManager.GetStringSize(m_oRegData.m_applicationRef.m_procId)+
		12;
		return bufSize;
	}
	
	@Override
	public int getSize()
	{
		return GetMySize();
	}
	
	/**
	 * Returns the held reference itself, so edits made through it change what toByteBuffer writes
	 * next.
	 */
	public ExpApplicationRef GetRef()
	{
		return m_oRegData.m_applicationRef;
	}
	
	public MovieExtremes GetExtremes()
	{
		return m_oRegData.m_extremes;
	}
}
