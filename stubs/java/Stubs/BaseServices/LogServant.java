/*
 * Stand-in for the Log base service (Experience.Bin.Experience.BaseServices.Log, a remote CORBA
 * server not in this repository), in memory over the shared-buffer files the handles name
 * (<sharedDir>/buffers/<uuid>.EOBJ): WriteLog keeps the bytes of the record's buffer with the time it
 * arrived; OpenLog opens a reading over the records that arrived between the two dates its handles
 * hold (serialized ExpDate), at most pMaxRecord of them (<= 0: no limit); NextLog copies the next
 * record into a new buffer and returns its handle; CloseLog ends the reading. 0 = success. The
 * records are opaque to the service, so the application name and the level are not filtered on.
 */
package Stubs.BaseServices;

import Experience.Corba.Log.ILogPOA;
import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;
import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Data.ExpDate;
import Experience.Lib.CSharedBuffer;
import Experience.Lib.CSorgenteManager;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_IMPLEMENT;

public class LogServant extends ILogPOA
{
	private static class Record
	{
		int m_time;
		byte[] m_data;
	}

	private final Path m_buffers;
	private final ExpApplicationRef m_owner;
	private final List<Record> m_records = new ArrayList<Record>();
	private final Map<Integer, Iterator<Record>> m_readings = new ConcurrentHashMap<Integer, Iterator<Record>>();
	private final AtomicInteger m_lastReading = new AtomicInteger(0);

	/**
	 * @param oSharedDir the -expSharedDir of the processes (CProcesses.SharedDir of this one too,
	 *                   for reading the date handles)
	 */
	public LogServant(Path oSharedDir, ExpApplicationRef oOwner)
	{
		m_buffers = oSharedDir.resolve("buffers");
		m_owner = oOwner;
	}

	private Path File(CSorgenteHandle h)
	{
		return m_buffers.resolve(new UUID(h.m_bufferId.m_lMostSig, h.m_bufferId.m_lLeastSig) + ".EOBJ");
	}

	@Override
	public int WriteLog(CSorgenteHandle pLogRecord)
	{
		try
		{
			Record r = new Record();
			r.m_data = Files.readAllBytes(File(pLogRecord));
			r.m_time = (int) (System.currentTimeMillis() / 1000);
			synchronized (this)
			{
				m_records.add(r);
			}
			return 0;
		}
		catch (IOException e)
		{
			O.log("LOG: record non leggibile: " + e.getMessage());
			return -1;
		}
	}

	@Override
	public int OpenLog(String pVisitTime, CSorgenteHandle pStartTime, CSorgenteHandle pEndTime, int pLevel, int pMaxRecord, IntHolder pHandle)
	{
		pHandle.value = 0;
		try
		{
			ExpDate oFrom = new ExpDate();
			CSorgenteManager.Deserialize(pStartTime, oFrom);
			ExpDate oTo = new ExpDate();
			CSorgenteManager.Deserialize(pEndTime, oTo);
			List<Record> ao = new ArrayList<Record>();
			synchronized (this)
			{
				for (Record r : m_records)
					if (r.m_time >= oFrom.GetTime() && r.m_time <= oTo.GetTime() && (pMaxRecord <= 0 || ao.size() < pMaxRecord))
						ao.add(r);
			}
			pHandle.value = m_lastReading.incrementAndGet();
			m_readings.put(pHandle.value, ao.iterator());
			return 0;
		}
		catch (ExpException | RuntimeException e)
		{
			O.log("LOG: date non leggibili: " + e.getMessage());
			return -1;
		}
	}

	@Override
	public int NextLog(int pHandle, CSorgenteHandleHolder pLogData)
	{
		UUID oId = UUID.randomUUID();
		pLogData.value = new CSorgenteHandle(m_owner, new CGUID(oId.getMostSignificantBits(), oId.getLeastSignificantBits()),
				CSharedBuffer.FILE_SHARED_BUFFER);
		Iterator<Record> it = m_readings.get(pHandle);
		if (it == null || !it.hasNext())
			return -1;
		try
		{
			Files.createDirectories(m_buffers);
			Files.write(File(pLogData.value), it.next().m_data);
			return 0;
		}
		catch (IOException e)
		{
			O.log("LOG: record non scritto: " + e.getMessage());
			return -1;
		}
	}

	@Override
	public int GetFirstLog(int pHandle, CSorgenteHandleHolder pLogData) { throw new NO_IMPLEMENT(); }

	@Override
	public int CloseLog(int pHandle)
	{
		return m_readings.remove(pHandle) != null ? 0 : -1;
	}
}
