/*
 * Carries file dialog settings as a message payload: filter path, file name, open/save style and
 * filter extensions. toByteBuffer and fromByteBuffer use the same field order. getSize must match
 * exactly what toByteBuffer writes, because it sizes that buffer.
 */
package Experience.Lib.API.GUI;

import Experience.Lib.API.GUI.Commander.ViewManagerCommander.FileDialogStyle;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class FileDialogData implements ISerializableForMessage{

	/**
	 * Defaults for the no-argument constructor; fromByteBuffer overwrites all of them.
	 */
	private String m_sFilterPath = "./";
	private String m_sFileName = "";
	private FileDialogStyle m_eStyle = FileDialogStyle.OPEN;
	private String[] m_asFilterExtensions = new String[0];
	
	public FileDialogData(){}
	
	/**
	 * Rejects null arguments with an ExpException; the filter extensions stay an empty array until
	 * they are set.
	 */
	public FileDialogData(String filterPath, String fileName, FileDialogStyle style) throws ExpException{
		
		if (filterPath==null) throw new ExpException("Filter path non valido: NULL!");
		if (fileName==null) throw new ExpException("File name non valido: NULL!");
		if (style==null) throw new ExpException("style non valido: NULL!");
		
		this.m_sFilterPath = filterPath;
		this.m_sFileName = fileName;
		this.m_eStyle = style;
	}
	
	public String[] getFilterExtensions() {
		return m_asFilterExtensions;
	}

	public void setFilterExtensions(String[] filterExtensions) {
		m_asFilterExtensions = filterExtensions;
	}

	public FileDialogStyle getStyle() {
		return m_eStyle;
	}

	public void setStyle(FileDialogStyle style) {
		this.m_eStyle = style;
	}
	
	
	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return m_sFileName;
	}

	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.m_sFileName = fileName;
	}

	/**
	 * @return the filterPath
	 */
	public String getFilterPath() {
		return m_sFilterPath;
	}

	
	/**
	 * @param filterPath the filterPath to set
	 */
	public void setFilterPath(String filterPath) {
		this.m_sFilterPath = filterPath;
	}

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException {
		
		m_sFilterPath = ByteBufferManager.ReadStringFromByteBuffer(data);
		
		m_sFileName = ByteBufferManager.ReadStringFromByteBuffer(data);
		
		// The style travels as its ordinal in one byte, so sender and receiver need the same
		// FileDialogStyle constant order.
		m_eStyle = FileDialogStyle.values()[data.get()];
		
		// The count is read before the strings, matching the int that toByteBuffer writes ahead of
		// them.
		m_asFilterExtensions = new String[data.getInt()];
		for (int i=0;i<m_asFilterExtensions.length;i++)
		{
			m_asFilterExtensions[i] = ByteBufferManager.ReadStringFromByteBuffer(data);
		}
		
		return true;
	}

	@Override
	public int getSize() 
	{
		int iSize = ByteBufferManager.GetStringSize(m_sFilterPath);
		iSize+= ByteBufferManager.GetStringSize(m_sFileName);
		// One byte for the style ordinal and four for the extension count. For example, with no
		// extensions the size is the two string sizes plus 5.
		iSize+=1;
		iSize+=4;
		for (String ext : m_asFilterExtensions)
		{
			iSize+= ByteBufferManager.GetStringSize(ext);
		}
		
		return iSize;
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException 
	{
		// Allocated at exactly getSize bytes, so any field written here but not counted there
		// would overflow the buffer.
		ByteBuffer buf = ByteBuffer.allocate(getSize());
		
		ByteBufferManager.WriteStringToByteBuffer(buf, m_sFilterPath);
		ByteBufferManager.WriteStringToByteBuffer(buf, m_sFileName);
		
		buf.put((byte)m_eStyle.ordinal());
		
		buf.putInt(m_asFilterExtensions.length);
		for (String ext : m_asFilterExtensions)
		{
			ByteBufferManager.WriteStringToByteBuffer(buf, ext);
		}
		
		return buf;
	}
	
}
