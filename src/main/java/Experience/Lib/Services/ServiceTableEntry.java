package Experience.Lib.Services;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

/** 
 * Singola entry della tabella dei servizi
 */
public class ServiceTableEntry implements ISerializableForMessage, Comparable
{
	// CAMPI
	/** Il nome della macchina che supporta il servizio */
	private String m_machineName = new String();
	
	/** L'id del servizio offerto */
	private String m_serviceId = new String();
	
	/** la stringa di connessione al servizio specificato */
	private String m_connectionString = new String();
	
	/** La fitness relativa al servizio specificato per la macchina definita */
	private int m_fitness = 0;
	
	// COSTRUTTORI
	/**
	 * Costruttore da componenti
	 * @param name Il nome della macchina
	 * @param id L'id del servizo
	 * @param string La stringa di connessione al servizio
	 * @param fitness La fitness della macchina per il servizio
	 */
	public ServiceTableEntry(String name, String id, String string,
			int fitness)
	{
		m_machineName = name;
		m_serviceId = id;
		m_connectionString = string;
		m_fitness = fitness;
	}
	
	/** Costruttore vuoto */
	public ServiceTableEntry()
	{
		
	}
	
	/**
	 * Returns a new entry read from the current buffer position; reading advances the buffer by
	 * the bytes consumed.
	 */
	public static ServiceTableEntry Build(ByteBuffer buf) throws ExpException
	{
		ServiceTableEntry ret = (ServiceTableEntry) null;
		ret = new ServiceTableEntry();
		if (ret.fromByteBuffer(buf) == false) return (ServiceTableEntry) null;
		return ret;
		
	}
	
	// METODI

	@Override
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		// Field order here must match toByteBuffer exactly: three strings, then a 4-byte fitness
		// int.
		m_machineName = ByteBufferManager.ReadStringFromByteBuffer(data);
		m_serviceId = ByteBufferManager.ReadStringFromByteBuffer(data);
		m_connectionString = ByteBufferManager.ReadStringFromByteBuffer(data);
		m_fitness = data.getInt();
		return true;
	}

	@Override
	public ByteBuffer toByteBuffer() throws ExpException
	{
		// The buffer is sized by getSize, so every field written below must be counted there.
		ByteBuffer buf = ByteBuffer.allocate(getSize());
		ByteBufferManager.WriteStringToByteBuffer(buf, m_machineName);
		ByteBufferManager.WriteStringToByteBuffer(buf, m_serviceId);
		ByteBufferManager.WriteStringToByteBuffer(buf, m_connectionString);
		// After the last put the position is at the limit, so callers must flip or rewind the
		// buffer before reading it.
		buf.putInt(m_fitness);
		return buf;
	}

	@Override
	public int getSize()
	{
		// The 4 bytes are for the int fitness; the string sizes come from ByteBufferManager, so
		// its encoding sets the total.
		return 4 // fitness
				+ ByteBufferManager.GetStringSize(m_machineName)
				+ ByteBufferManager.GetStringSize(m_serviceId)
				+ ByteBufferManager.GetStringSize(m_connectionString);
	}	

	/**
	 * Equality follows compareTo, which ignores fitness: two entries differing only in fitness are
	 * equal.
	 */
	@Override
	public boolean equals(Object arg0)
	{
		if (compareTo(arg0) == 0) return true;
		return false;
	}



	/**
	 * Compares the argument against this entry, not this entry against the argument, so the order
	 * is reversed from the natural string order.
	 */
	@Override
	public int compareTo(Object arg0)
	{
		// Any non-entry argument, including null, gives -1.
		if (arg0 instanceof ServiceTableEntry)
		{
			ServiceTableEntry entry = (ServiceTableEntry) arg0;
			
			int ret = 0;
			ret = entry.m_machineName.compareTo(m_machineName);
			if (ret != 0) return ret;
			ret = entry.m_serviceId.compareTo(m_serviceId);
			if (ret != 0) return ret;
			ret = entry.m_connectionString.compareTo(m_connectionString);
			if (ret != 0) return ret;
			return 0;
		}
		else return -1;
	}

	/** 
	 * Restituisce la stringa di connessione al servizio rappresentato
	 * dall'istanza corrente
	 * @return La stringa di connessione al servizio
	 */
	public String getConnectionString()
	{
		return m_connectionString;
	}

	/** 
	 * Restituisce la fitness del servizio rappresentato dall'istanza
	 * corrente sulla macchina locale
	 * @return La fitness del servizio per la macchina locale
	 */
	public int getFitness()
	{
		return m_fitness;
	}

	/** 
	 * Restituisce il nome della macchina che pubblica il servizio rappresentato
	 * dall'istanza corrente
	 * @return Il nome della macchina che dovrebbe pubblicare il servizio
	 */
	public String getMachineName()
	{
		return m_machineName;
	}

	/** 
	 * Restituisce l'id del servizio rappresentato dall'istanza corrente
	 * @return L'id del servizio della entry corrente
	 */
	public String getServiceId()
	{
		return m_serviceId;
	}

	/** 
	 * Indica se l'istanza corrente rappresenti lo stesso servizio della
	 * entry passata da parametro
	 * @param entry La entry da confrontare
	 * @return true se le due entry rappresentano lo stesso servizio
	 * false altrimenti
	 */
	public boolean IsSameServeiceAs(ServiceTableEntry entry)
	{
		if (entry.m_machineName.equals(m_machineName))
		{
			if (entry.m_serviceId.equals(m_serviceId))
			{
				return true;
			}
			else return false;
		}
		else return false;
	}
	
	/**
	 * Restituisce una stringa rappresentante i dati dell'intera entry 
	 * @return Un valore compatibile con combobox, contenente tutti i dati della entry
	 */
	public String toString()
	{
		// String.valueOf prints "null" for a null id instead of failing; the other fields are
		// appended directly.
		StringBuilder ret = new StringBuilder(String.valueOf(m_serviceId));
		ret.append("@").append(m_machineName).append(" --> ")
			.append(m_connectionString)
			.append(" FITNESS: ").append(m_fitness);
		return ret.toString();
	}

}
