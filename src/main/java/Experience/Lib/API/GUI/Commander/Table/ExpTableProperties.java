/*
 * Holds display settings for a table and moves them in and out of a fixed 9-byte message record.
 * Five flags take one byte each, in field order, and the row height follows as a 4-byte int in the
 * buffer's byte order (big-endian unless the caller changed it). fromByteBuffer and toByteBuffer
 * use the same order, so a record written by one side reads back the same on the other.
 */
package Experience.Lib.API.GUI.Commander.Table;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;

import java.nio.ByteBuffer;

public class ExpTableProperties implements ISerializableForMessage
{
  private boolean m_bAllColumnHasTheSameSize  = false;
  private boolean m_bShowColumnHeader         = true;
  private boolean m_bShowLines                = true;
  private boolean m_bSingleCellEditingEnabled = false;
  private boolean m_bSingleCellCheckingEnabled = false;
  /**
   * Defaults to -1 and is carried through serialization unchanged; no range check is made here.
   */
  private int     m_iRowHeight                = -1;
  
  public boolean AllColumnHasTheSameSize()
  {
    return m_bAllColumnHasTheSameSize;
  }
  public void setAllColumnHasTheSameSize(boolean allColumnHasTheSameSize)
  {
    m_bAllColumnHasTheSameSize = allColumnHasTheSameSize;
  }
  public boolean ShowColumnHeader()
  {
    return m_bShowColumnHeader;
  }
  public void setShowColumnHeader(boolean showColumnHeader)
  {
    m_bShowColumnHeader = showColumnHeader;
  }
  public boolean ShowLines()
  {
    return m_bShowLines;
  }
  public void setShowLines(boolean showLines)
  {
    m_bShowLines = showLines;
  }
  public boolean isSingleCellEditingEnabled()
  {
    return m_bSingleCellEditingEnabled;
  }
  public void setSingleCellEditingEnabled(boolean singleCellEditingEnabled)
  {
    m_bSingleCellEditingEnabled = singleCellEditingEnabled;
  }

  public boolean isSingleCellCheckingEnabled()
  {
    return m_bSingleCellCheckingEnabled;
  }
 
  public void setSingleCellCheckingEnabled(boolean singleCellChecking)
  {
    m_bSingleCellCheckingEnabled = singleCellChecking;
  }    
  
  public int getRowHeight()
  {
    return m_iRowHeight;
  }
  public void setRowHeight(int rowHeight)
  {
    m_iRowHeight = rowHeight;
  }

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		// Reads from the buffer's current position and advances it by 9 bytes. Only a byte equal
		// to 1 gives true, so 0 and any other value read as false. If fewer than 9 bytes remain,
		// the ByteBuffer get calls throw.
		m_bAllColumnHasTheSameSize = (data.get() == 1);
		m_bShowColumnHeader = (data.get() == 1);
		m_bShowLines = (data.get() == 1);
		m_bSingleCellEditingEnabled = (data.get() == 1);
		m_bSingleCellCheckingEnabled = (data.get() == 1);
		m_iRowHeight = data.getInt(); 
		
		return true;
	}


	@Override
	public int getSize()
	{
		// Five flag bytes plus one 4-byte int: 5 + 4 = 9.
		return 9;
	}


	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		ByteBuffer oBuffer = ByteBuffer.allocate(getSize());
		
		oBuffer.put((byte) (m_bAllColumnHasTheSameSize ? 1 : 0));
		oBuffer.put((byte) (m_bShowColumnHeader ? 1 : 0));
		oBuffer.put((byte) (m_bShowLines ? 1 : 0));
		oBuffer.put((byte) (m_bSingleCellEditingEnabled ? 1 : 0));
		oBuffer.put((byte) (m_bSingleCellCheckingEnabled ? 1 : 0));
		oBuffer.putInt(m_iRowHeight);
		
		// The buffer comes back with its position at 9, just after the last write.
		return oBuffer;
	}

  
    
}
