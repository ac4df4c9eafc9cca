/*
 * A Vector that writes itself to a CSorgente as one data section holding only its element count.
 * When read back, it rebuilds that many new elements of the element class given at construction.
 * ToSorgente writes none of the elements' own contents; GetTable instead adds the elements
 * themselves to a CSerializableTable.
 */
package Experience.Lib.Util.SerializableTypes;

import Experience.Data.CSerializableTable;
import Experience.Data.IExpSerializable;
import Experience.Lib.CDataSection;
import Experience.Lib.CGuidManager;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.Codes4CDataSections;
import Experience.Lib.Util.O;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Vector;

public class ExpSerailizableVector<T> extends Vector<T> implements IExpSerializable
{
	/**
	 * Element class that FromSorgente instantiates, once per counted element, through its
	 * no-argument constructor; the no-argument constructor of this vector leaves it unset.
	 */
	Class m_class;
	public ExpSerailizableVector (Class oClass)
	{
		m_class = oClass;
	}
	public ExpSerailizableVector ()
	{}
	public void FromSorgente(CSorgente oCSorgente) throws ExpException
	{
		CDataSection oCDataSection = oCSorgente.NextDataSection();

	       // A GUID mismatch is only logged, and the section's buffer is still read as a count.
	       if (!CGuidManager.AreEquals(oCDataSection.m_GUID, Codes4CDataSections.CGUID_VectorSerializable))
	       {
	    	   O.log (new ExpException (
	                       "SerVector.FromSorgente: GUID non riconosciuto"));
	       }

	       // The buffer starts with the 4-byte count written by ToSorgente in ByteBuffer's default
	       // big-endian order, so a vector of 3 elements yields the bytes 00 00 00 03.
	       ByteBuffer oBuffer = ByteBuffer.wrap (oCDataSection.GetBuffer());

	       /// Estraggo il numero di elementi del vettore
	       int iElements = oBuffer.getInt();
	       // New elements are appended after any already present. A failed instantiation is logged
	       // and that element is skipped, so the vector can end up shorter than the count.
	       for (int i =0; i < iElements; i++)
	       {
	    	   try
	    	   {
	    		   add ((T)m_class.newInstance());
	    	   }
	    	   catch( Exception e)
	    	   {
	    		   O.log(e);
	    	   }
	       }
	}

	public void ToSorgente(CSorgente oCSorgente) throws ExpException
	{
		// Four bytes hold exactly one int, the size, and no element data.
		ByteBuffer oBuffer = ByteBuffer.allocate(4);
		oBuffer.putInt (size());
		CDataSection oCDataSection = new CDataSection (Codes4CDataSections.CGUID_VectorSerializable, oBuffer.array());
		oCSorgente.AddSection(oCDataSection);
	}
	public void GetTable(CSerializableTable oTable)
	{
	   if (oTable == null)
		      throw new IllegalArgumentException ("SerVector.GetTable: oTable == null");

		   // An empty vector adds nothing. Otherwise a false return from addAll, meaning the table
		   // did not change, is turned into an IllegalArgumentException.
		   if (!isEmpty())
		   {
		      if (oTable.addAll ( (Collection<? extends IExpSerializable>)this) == false)
		    	  throw new IllegalArgumentException ("SerVector.GetTable: oTable.addAll(this)");
		   }
	}
}
