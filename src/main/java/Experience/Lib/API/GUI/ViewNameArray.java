/*
 * List of views that serializes as a count followed by each view's id and monitor name;
 * deserializing maps each id back through ViewName.Get. It also finds views by id or by complete
 * name, returning the first match or null.
 */
package Experience.Lib.API.GUI;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.ByteBufferManager;
import Experience.Lib.Util.O;

import java.nio.ByteBuffer;
import java.util.Vector;

public class ViewNameArray extends Vector<View> implements ISerializableForMessage
{
	public ViewNameArray()
	{}
	
	public View Find(int id)
	{
		for (View v: this)
		{
			if (v.GetId() == id)
				return v;
		}
		
		return null;
	}
	
	/**
	 * 4 bytes for the count plus, per view, 4 for its id and its encoded monitor name; two views
	 * give 4 + 2×4 + both string sizes.
	 */
	private final int getMySize()
	{
		int ret = 4;
		
		for (View element: this)
		{
			ret += 4;
			ret += ByteBufferManager.GetStringSize(element.getMonitorName()); 
		} 
		
		return ret;
	}
	
	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		if (data.remaining() < 4) {
			O.log("ViewNameArray - TORNO FALSE");
			System.out.flush();
			return false;
		}
		
		int sz = data.getInt();
		// Parsed views are appended to what the list already holds; an unknown id throws, leaving
		// earlier views added.
		for(int i = 0 ; i < sz ; i++)
		{
			int id = data.getInt();
			ViewName viewName = ViewName.Get(id);
			
			if (viewName != null)
			{
				View oView = new View(viewName,ByteBufferManager.ReadStringFromByteBuffer(data));
				
				this.add(oView);
			}
			else
				throw new ExpException("Identificativo della vista sconosciuto");
		}
		
		return true;
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		final ByteBuffer buf = ByteBuffer.allocate(getMySize());
		
		buf.putInt(this.size());

		for (View element: this)
		{
			buf.putInt(element.GetId());
			ByteBufferManager.WriteStringToByteBuffer(buf,element.getMonitorName());
		}
		
		return buf;
	}

	@Override
	public int getSize()
	{
		return getMySize();
	}
	
	public View getByCompleteName(String sMonitorName,String sViewName)
	{
		View oView = null;

		// Built the same way as View.getCompleteName, so matching is exact on "monitor.view".
		String sCompleteName = sMonitorName + "." + sViewName;
		
		for (int iCount = 0;iCount < this.size();iCount++)
		{
			if (this.get(iCount).getCompleteName().equals(sCompleteName))
			{
				oView = this.get(iCount);
				break;
			}
		}
		
		return oView;
	}
}
