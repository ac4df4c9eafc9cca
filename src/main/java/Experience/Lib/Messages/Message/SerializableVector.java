/*
 * A Vector of message parts that writes itself together with the name of its element class, so a
 * reader can rebuild the elements without knowing their type in advance. The layout is the class
 * name string, a four-byte element count, then each element's bytes. Reading loads the named class
 * and checks that it implements ISerializableForMessage. It then creates each element with the
 * class's no-argument constructor and lets the element read itself. The class must be set, by the
 * Class constructor or by a read, before getSize or toByteBuffer is called.
 */
package Experience.Lib.Messages.Message;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Vector;

@SuppressWarnings("serial")
public final class SerializableVector<T extends ISerializableForMessage> extends Vector<ISerializableForMessage> implements ISerializableForMessage
{
	// ----------------------------------
	private Class				m_oClass;
	// ----------------------------------
	
	// **********************************
	public SerializableVector(Class c) throws ExpException
	{
		// Rejects any class that does not implement ISerializableForMessage, so every element
		// created later can be cast to it.
		this.SetClass(c);
	}
	
	// **********************************
	private void SetClass(Class c) throws ExpException
	{
		if (!ISerializableForMessage.class.isAssignableFrom(c))
			throw new ExpException("Classe non compatibile");
		
		m_oClass = c;
	}
	
	// **********************************
	public SerializableVector()
	{
		m_oClass = null;	// Va impostata prima dell'uso!
	}
	
	// **********************************
	public boolean fromByteBuffer(ByteBuffer data) throws ExpException
	{
		String sClassName = ByteBufferManager.ReadStringFromByteBuffer(data);
		
		try 
		{
			// forName with false loads the class without running its static initializers. SetClass
			// then checks the type before any instance is made.
			this.SetClass(Class.forName(sClassName, false, SerializableVector.class.getClassLoader()));
			
			int iLen = data.getInt();
			for (int i=0; i<iLen; i++)
			{
				// Needs an accessible no-argument constructor.
				ISerializableForMessage oObj = (ISerializableForMessage)m_oClass.newInstance();
				oObj.fromByteBuffer(data);
			
				this.add(oObj);
			}
			
			return true;
		} 
		catch (Exception e) 
		{
			// Any failure, from loading the class to reading an element, returns false. Elements
			// added before the failure stay in the vector.
			return false;
		}
	}
	
	// **********************************
	public int getSize()
	{
		// Four count bytes, plus the encoded class name, plus each element's size. m_oClass must
		// already be set because its name is measured here.
		int iSz = 4 + ByteBufferManager.GetStringSize(m_oClass.getName());
		
		Iterator<ISerializableForMessage> oIter = this.iterator();
		while (oIter.hasNext())
		{
			ISerializableForMessage oObj = oIter.next();
			iSz += oObj.getSize(); 
		}
		
		return iSz;	
	}
	
	// **********************************
	public ByteBuffer toByteBuffer() throws ExpException
	{
		
		// Prima controllo che la classe sia stata impostata
		if (m_oClass == null)
			throw new ExpException("Classe dei contenuti non specificata");
		
		
		// Exactly getSize bytes, so each element must write no more than its own getSize reports.
		ByteBuffer oBuffer = ByteBuffer.allocate(this.getSize());
		
		// Scrivo prima il nome della classe
		ByteBufferManager.WriteStringToByteBuffer(oBuffer, m_oClass.getName());
		
		// Scrivo il numero di elementi presenti...
		oBuffer.putInt(this.size());
		
		// ... e li scrivo uno ad uno
		Iterator<ISerializableForMessage> oIter = this.iterator();
		while (oIter.hasNext())
		{
			ISerializableForMessage oObj = oIter.next();
			ByteBuffer oItemBuffer = oObj.toByteBuffer();
			oItemBuffer.rewind();
			oBuffer.put(oItemBuffer);
		}
		
		return oBuffer;
	}
}
