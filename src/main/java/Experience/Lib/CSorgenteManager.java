/*
 * Static helpers that create handles and sorgenti and pass object serialization through a new
 * CExpSingleObjectSerializer on each call. The serialize methods insert one object and return the
 * resulting handle or sorgente. The deserialize methods first bind the serializer to an existing
 * handle or sorgente, then extract into the given object. Each handle carries the owner process
 * reference, a random GUID and the buffer type.
 */
package Experience.Lib;

import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Data.IExpSerializable;
import Experience.Lib.API.CProcesses;
import Experience.Lib.Exceptions.ExpException;

import java.util.UUID;

public class CSorgenteManager {

	/**
	 * The GUID is a fresh random UUID split into its two longs. bufType is stored unchecked, and
	 * CSharedBufferManager.Create later rejects any type except FILE_SHARED_BUFFER.
	 */
	public static CSorgenteHandle NewSorgenteHandle(int bufType){
		CSorgenteHandle oCSorgenteHandle = new CSorgenteHandle();
		oCSorgenteHandle.m_owner = CProcesses.MyRef;
		UUID oUUID = UUID.randomUUID();
		oCSorgenteHandle.m_bufferId = new CGUID(oUUID.getMostSignificantBits(),oUUID.getLeastSignificantBits());
		oCSorgenteHandle.m_type = bufType;
		return oCSorgenteHandle;
	}

	public static CSorgente NewSorgente(CSharedBuffer buf) throws ExpException{
		// A null buffer raises IllegalArgumentException, not ExpException, so callers catching
		// only ExpException will not see it.
		if (buf == null)
			throw new IllegalArgumentException("CSorgenteManager.NewSorgente: buf == null");
		CSorgente oCSorgente = new CSorgente(buf);
		return oCSorgente;
	}

	public static CSorgenteHandle Serialize(IExpSerializable ser) throws ExpException{
		CExpSingleObjectSerializer oCExpSingleObjectSerializer = new CExpSingleObjectSerializer();
		oCExpSingleObjectSerializer.Insert(ser);
		return oCExpSingleObjectSerializer.GetSorgenteHandle();
	}

	public static CSorgente SerializeInSorgente(IExpSerializable ser) throws ExpException{
		CExpSingleObjectSerializer oCExpSingleObjectSerializer = new CExpSingleObjectSerializer();
		oCExpSingleObjectSerializer.Insert(ser);
		return  oCExpSingleObjectSerializer.GetSorgente();
	}

	/**
	 * The source must be set before Extract, which reads from it.
	 */
	public static void Deserialize(CSorgenteHandle handle, IExpSerializable ser) throws ExpException{
		CExpSingleObjectSerializer oCExpSingleObjectSerializer = new CExpSingleObjectSerializer();
		oCExpSingleObjectSerializer.SetSorgenteFromHandle(handle);
		oCExpSingleObjectSerializer.Extract(ser);
	}
	
	public static void DeserializeFromSorgente(CSorgente sorgente, IExpSerializable ser) throws IllegalArgumentException, ExpException{
		CExpSingleObjectSerializer oCExpSingleObjectSerializer = new CExpSingleObjectSerializer();
		oCExpSingleObjectSerializer.SetSorgente(sorgente);
		oCExpSingleObjectSerializer.Extract(ser);
	}

	/**
	 * The GUID and owner are rebuilt as new objects, so handleOut holds neither of handleIn's
	 * objects. A null handle throws IllegalArgumentException. A null m_bufferId or m_owner inside
	 * handleIn throws NullPointerException instead.
	 */
	public static void CopyHandle(CSorgenteHandle handleIn, CSorgenteHandle handleOut){
		if (handleIn!= null && handleOut!= null){
			handleOut.m_bufferId = new CGUID(handleIn.m_bufferId.m_lMostSig, handleIn.m_bufferId.m_lLeastSig);
			handleOut.m_owner = new ExpApplicationRef(handleIn.m_owner.m_machine, handleIn.m_owner.m_procId);
			handleOut.m_type = handleIn.m_type;
		} else
			throw new IllegalArgumentException("handle nullo");
	}

}
