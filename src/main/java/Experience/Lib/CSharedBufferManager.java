/*
 * Turns a buffer handle into a file-backed shared buffer and runs a background thread that deletes
 * old buffer files. Create and DoBufferUndertaker both resolve the buffer directory lazily into
 * the static m_sDirectoryName. Create uses it to build file names and the cleanup thread scans it.
 * Only one cleanup thread is tracked, and starting a new one interrupts the previous one.
 */
package Experience.Lib;

import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Lib.API.CProcesses;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.io.File;
import java.util.UUID;

public class CSharedBufferManager {

	/* Modalita' di apertura dei buffer */
	public static final String READING	= "r";
	public static final String READING_WRITING = "rws";


	private static String m_sDirectoryName = null;
	private static BufferUndertaker m_oBufferUndertaker = null;

	/**
	 * The file name is the directory plus the handle's GUID, formatted as a UUID string, plus
	 * ".EOBJ". The same handle always maps to the same file. Only FILE_SHARED_BUFFER is accepted;
	 * any other type throws. The handle is attached so GetBufHandle returns it later.
	 */
	public static CSharedBuffer Create(CSorgenteHandle handle, String sMode) throws ExpException {
		if (m_sDirectoryName == null)
			SetDirectorySerializationName();
		CSharedBuffer oCSharedBuffer = null;
		CGUID oCGUID = handle.m_bufferId;
		UUID oUUID = new UUID(oCGUID.m_lMostSig, oCGUID.m_lLeastSig);
		String sBufferId = oUUID.toString();
		String sFileName = m_sDirectoryName + sBufferId + ".EOBJ";
		switch (handle.m_type){
		case CSharedBuffer.FILE_SHARED_BUFFER:
			oCSharedBuffer = new CFileSharedBuffer(sFileName, sMode);
			oCSharedBuffer.SetBufHandle(handle);
			break;
		default:
			throw new ExpException("CSharedBufferManager.Create: handle.m_type, tipo di buffer non riconosciuto");
		}
		return oCSharedBuffer;
	}


	/**
	 * Cancella tutti i buffer temporanei non utilizzati da almeno
	 * nSeconds.
	 * Sono buffer file condivise.
	 * @param nSeconds - tempo di lifetime
	 */
	public static void DoBufferUndertaker(int nSeconds){
		O.log("Eseguo BufferUndertaker");
		try {
			if (m_sDirectoryName == null)
				SetDirectorySerializationName();
			// Interrupting the old thread makes its sleep throw, so its run returns and only the
			// newest loop keeps scanning.
			if (m_oBufferUndertaker != null)
				m_oBufferUndertaker.interrupt();
			m_oBufferUndertaker = new BufferUndertaker(nSeconds);
			m_oBufferUndertaker.start();
		} catch (ExpException e) {
			O.log(e);
		}
	}

	/**
	 * The directory is SharedDir + "/buffers" and is created if missing, but mkdir creates only
	 * that last level. A trailing separator is appended so Create can concatenate file names
	 * directly.
	 */
	private static void SetDirectorySerializationName() throws ExpException {
		O.log("DIRECTORY SHARED: -" + CProcesses.SharedDir + "-");
		String sDir = CProcesses.SharedDir + "/" + "buffers";
		O.log("DIRECTORY SERIALIZZAZIONE: " + sDir);
		File oFile = new File(sDir);
		if (!(oFile.exists() && oFile.isDirectory()))
			if (!oFile.mkdir())		
				throw new ExpException("Impossibile inizializzare la cartella temporanea per la serializzazione");
		m_sDirectoryName = sDir;
		if (!(m_sDirectoryName.endsWith("/") || m_sDirectoryName.endsWith("\\")))
			m_sDirectoryName = m_sDirectoryName + "/";
	}


	private static class BufferUndertaker extends Thread {
		
		private int m_iSeconds;
		/**
		 * Pause in milliseconds between two scans of the directory.
		 */
		private long m_iSleepTime = 2000;

		public BufferUndertaker(int seconds){
			m_iSeconds = seconds;
		}
		@Override
		public void run() {
			if (m_sDirectoryName != null){
				File oDir = new File(m_sDirectoryName);
				long lCurTime;
				while (true){
					lCurTime = System.currentTimeMillis(); 
					for (File oFile : oDir.listFiles()){
						// Age is measured in milliseconds from lastModified. For example, with 60
						// seconds, a file last modified 61000 ms ago is deleted and one modified
						// 59000 ms ago is kept until a later scan.
						if (m_iSeconds*1000 < (lCurTime - oFile.lastModified())){
							if (!oFile.delete())
								O.log("Impossibile eliminare il buffer " + oFile.getAbsolutePath());
							else
								O.log("Eliminato il buffer " + oFile.getAbsolutePath());
						}
					}
					try {
						sleep(m_iSleepTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
						// Sostituito da un nuovo undertaker
						return;
					}
				}
			}
			
		}
	}
}
