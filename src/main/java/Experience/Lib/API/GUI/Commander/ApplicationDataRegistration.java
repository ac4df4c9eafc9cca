/*
 * Packs an application reference and a list of view names into one message payload, and reads them
 * back in the same order. The reference always comes first and the views second, so fromByteBuffer
 * and toByteBuffer must agree on that order, and getSize adds the sizes of the two parts. Views
 * are appended one at a time with AddView before serialization. Two registrations compare equal
 * when their application references are equal, whatever views they hold.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.API.GUI.View;
import Experience.Lib.API.GUI.ViewNameArray;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.ExpApplicationRefSerializable;
import Experience.Lib.Messages.Message.ISerializableForMessage;

import java.nio.ByteBuffer;

public class ApplicationDataRegistration implements ISerializableForMessage{

	private ViewNameArray                  m_views;
    private ExpApplicationRefSerializable  m_appRef;   

    
    public ApplicationDataRegistration() 
    {
    	m_views = new ViewNameArray();
    	m_appRef = new ExpApplicationRefSerializable();
    }
    
    public ApplicationDataRegistration(ExpApplicationRefSerializable ref) 
    {
    	m_views = new ViewNameArray();
    	m_appRef = ref;
    }
    
  	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException 
	{
    
    	m_appRef.fromByteBuffer(data);
    	
    	m_views.fromByteBuffer(data);
        return true;
    }

	@Override
	public ByteBuffer toByteBuffer() throws ExpException 
	{
  	
    	
    	// rewind moves each part's position back to zero, so remaining() covers the whole content
    	// whatever position that part's toByteBuffer left it at.
    	ByteBuffer refBuffer = (ByteBuffer)m_appRef.toByteBuffer().rewind();
    	
    	ByteBuffer viewsBuffer = (ByteBuffer)m_views.toByteBuffer().rewind();
    	
    	// The combined buffer is sized exactly to the two parts; for example, a 20-byte reference
    	// and a 12-byte view list give 32 bytes.
    	ByteBuffer buf = ByteBuffer.allocate(refBuffer.remaining() + viewsBuffer.remaining());
    	
    	buf.put(refBuffer);
    	buf.put(viewsBuffer);
    	
    	// After the two puts the position sits at the end; this method itself rewinds the part
    	// buffers before reading them.
    	return buf;
    	
	}

	@Override
	public int getSize() 
	{
		return getMySize();
	}

	private final int getMySize() 
	{
		return m_views.getSize() + m_appRef.getSize();
	}

    public ExpApplicationRef GetAppRef() 
    {
    	return m_appRef;
    }
    
    public ViewNameArray GetViews() 
    {
        return m_views;
    }
    
    public void AddView( View name)
    {
        m_views.add(name);
    }
    
    
    @Override
	public boolean equals(Object obj)
	{
    	if(obj instanceof ApplicationDataRegistration)
    	{
    		ApplicationDataRegistration oApp = (ApplicationDataRegistration)obj;
    		return oApp.m_appRef.equals(m_appRef);
    	}
    
    	return false;
	}
}
