/*
 * Carries how a popup should open (GUI name, title, modal flag and size) and packs it into a byte
 * buffer for messages. toByteBuffer and fromByteBuffer use the same field order (GUI, title, modal
 * byte, X, Y), so changing one means changing the other, and getSize must match what toByteBuffer
 * writes.
 */
package Experience.Lib.API.GUI;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class PopUpData implements ISerializableForMessage
{
	private String m_GUI;
	private boolean m_modal;
	private String m_sTitle = "";
	int m_iDimX,m_iDimY;
	
	
	public String getTitle()
	{
		return m_sTitle;
	}
	
	public void setTitle(String title)
	{
		this.m_sTitle = title;
	}
	
	public PopUpData(String GUI, boolean modal, int iDimX,int iDimY) 
	{
		m_GUI = GUI;
		m_modal = modal;
		m_iDimX = iDimX;
		m_iDimY = iDimY;
	}
	
	public PopUpData() 
	{
		// Defaults: empty GUI name, modal, 100 by 300.
		this(new String(), true, 100,300);
	}
	
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException 
	{
		m_GUI = ByteBufferManager.ReadStringFromByteBuffer(data);
		m_sTitle = ByteBufferManager.ReadStringFromByteBuffer(data);
		// Any byte other than 1 reads as non-modal.
		m_modal = data.get() == 1 ? true : false;
		m_iDimX = data.getInt();
		m_iDimY = data.getInt();
		
		return true;
	}

	public ByteBuffer toByteBuffer() throws ExpException 
	{
		final ByteBuffer ret = ByteBuffer.allocate(getSize());

		ByteBufferManager.WriteStringToByteBuffer(ret,m_GUI);
		ByteBufferManager.WriteStringToByteBuffer(ret,m_sTitle);
		ret.put((byte)(m_modal ? 1 : 0));
		ret.putInt(m_iDimX);
		ret.putInt(m_iDimY);

		return ret;
	}

	public int getSize() 
	{
		// One byte for the modal flag, each string's encoded size, and 8 bytes for the two int
		// dimensions; toByteBuffer allocates exactly this size.
		return 1 + ByteBufferManager.GetStringSize(m_GUI) + ByteBufferManager.GetStringSize(m_sTitle) + 8;
	}

	public String getGUI() 
	{
		return this.m_GUI;
	}

	public boolean isModal() 
	{
		return this.m_modal;
	}
	
	public int getXDim()
	{
		return m_iDimX;
	}
	
	public int getYDim()
	{
		return m_iDimY;
	}
	
	public String toString()
	{
		StringBuilder oB = new StringBuilder();

		oB.append("Modal: ").append(m_modal);
		
		return oB.toString();
	}

}
