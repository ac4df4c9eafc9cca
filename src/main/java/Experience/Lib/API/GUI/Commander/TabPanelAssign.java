/*
 * Message payload that pairs a tab handle with a GUI string, so that
 * TabFolderCommander.SetTabPanel can send both in one command. The layout is a 4-byte int followed
 * by the string as ByteBufferManager encodes it.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class TabPanelAssign implements ISerializableForMessage
{
    private int m_iTabHandle=0;
    private String m_sGUI=null;
    
    public TabPanelAssign()
    {
        // The no-arg instance starts with an empty GUI string rather than null.
        m_sGUI = new String();
    }

    public int getTabHandle()
    {
        return m_iTabHandle;
    }
    
    public void setTabHandle(int tabHandle)
    {
        m_iTabHandle = tabHandle;
    }
    
    public String getGUI()
    {
        return m_sGUI;
    }

    public void setGUI(String sGui)
    {
        m_sGUI = sGui;
    }

    public TabPanelAssign(int iTabHandle, String sGUI)
    {
        m_iTabHandle = iTabHandle;
        m_sGUI = sGUI;
    }
    
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException
    {
        // Reads the handle first and then the string, matching the write order of toByteBuffer.
        m_iTabHandle = data.getInt();
        m_sGUI = ByteBufferManager.ReadStringFromByteBuffer(data);
        return true;
    }

    public int getSize()
    {
        return 4+ByteBufferManager.GetStringSize(m_sGUI);
    }

    public ByteBuffer toByteBuffer() throws ExpException
    {
        // Capacity is computed the same way as getSize: 4 bytes for the handle plus the encoded
        // string size.
        ByteBuffer oBuffer = ByteBuffer.allocateDirect(4+ByteBufferManager.GetStringSize(m_sGUI));
        oBuffer.putInt(m_iTabHandle);
        ByteBufferManager.WriteStringToByteBuffer(oBuffer,m_sGUI);
        return oBuffer;
    }

 }
