package Experience.Lib.Suppliers.Data.MeteoModel;

import Experience.Lib.Exceptions.ExpException;

import java.nio.ByteBuffer;

/**
 * Header delle immagini:
 * Magic: [uint32] vale 41466.
 * Header size: [uint32] dimensione in byte dell'header, deve valere 20.
 * Data Codec: [CHAR/4] codificatore dei dati.
 * Data Order: [CHAR/4] ordinamento dei byte dei dati.
 * Data Size: [uint32] dimensione in byte dei dati che seguono l'header.
 */
public class StormImageHeader{
	/**
	 * Written by toByteBuffer and checked on read; any other value rejects the data.
	 */
	private final int MAGIC = 41466;
	public static final int HEADER_SIZE = 20;
	
	private String m_codec;
	private String m_order;
	private int m_dataSize;
	
	/**
	 * Reads 20 bytes and moves the buffer past them; the buffer's byte order must already be set
	 * by the caller.
	 */
	public StormImageHeader(ByteBuffer bb) throws ExpException
	{
		if(bb.remaining() < HEADER_SIZE)
		{
			throw new ExpException("Header non trovato: lunghezza del dato insufficiente");
		}

		int magic = bb.getInt();
		if(MAGIC != magic)
		{
			throw new ExpException("Header non trovato: MAGIC non trovato");
		}
		
		int len = bb.getInt();
		if(HEADER_SIZE != len)
		{
			throw new ExpException("Header non trovato: dimensione dell'header incompatibile");
		}
		
		// The same 4-byte array is reused, so each String is built before the next read overwrites
		// it.
		byte[] tmp = new byte[4];
		bb.get(tmp);
		// Decoded with the platform default charset.
		m_codec = new String(tmp);
		bb.get(tmp);
		m_order = new String(tmp);
		
		m_dataSize =  bb.getInt();
	}
	/**
	 * @param codec
	 * @param order
	 * @param size
	 */
	public StormImageHeader(String codec, String order, int size) {
		super();
		m_codec = codec;
		m_order = order;
		m_dataSize = size;
	}
	
	/**
	 * Writes the same 20-byte layout the reading constructor expects, provided codec and order
	 * each encode to exactly 4 bytes.
	 */
	public void toByteBuffer(ByteBuffer buf)
	{
		buf.putInt(MAGIC);
		buf.putInt(HEADER_SIZE);
		buf.put(m_codec.getBytes());
		buf.put(m_order.getBytes());
		buf.putInt(m_dataSize);
	}
	/**
	 * @return the m_codec
	 */
	public String getCodec() {
		return m_codec;
	}
	/**
	 * @return the m_dataSize
	 */
	public int getDataSize() {
		return m_dataSize;
	}
	/**
	 * @return the m_order
	 */
	public String getOrder() {
		return m_order;
	}
}
