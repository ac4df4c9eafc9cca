/*
 * Static, process-wide state: this process's references, the shared directory and network address,
 * all public and assigned from outside, plus a temp directory name chosen once per class load.
 * Both temp-dir methods create that directory lazily under SharedDir and differ only in returning
 * the full or the relative path. Process queries, creation and kill go to the IProc from
 * BaseServices, and when it is null they silently do nothing.
 */
package Experience.Lib.API;

import Experience.Corba.Proc.IProc;
import Experience.Corba.StructuresDefinition.CProcInfo;
import Experience.Corba.StructuresDefinition.CProcInfoHolder;
import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpMessageWithString;
import Experience.Lib.Messages.Message.IPAddress;

import java.io.File;
import java.util.UUID;

public class CProcesses {
	public static ExpApplicationRef MyRef;
	public static ExpApplicationRef MyParentRef;
	public static ExpApplicationRef ExperienceRef;
	public static String SharedDir;
	private static String m_sTempDir;
	public static IPAddress NetAdress;
	public static ExpApplication MyApp;

	static {
		MyRef = null;
		MyParentRef = null;
		ExperienceRef = null;
		SharedDir = null;
		m_sTempDir = null;
		MyApp = null;
		
		// A random UUID gives each loaded copy of this class its own subdirectory, and it stays
		// the same for the life of the class.
		m_sTempDir = "temp/" + UUID.randomUUID().toString();
	}

	public static String GetTempDir() throws ExpException {
		String sDir = CProcesses.SharedDir + "/" + m_sTempDir;
		File oDir = new File (sDir);
		
		if (oDir.exists()) {
			if (oDir.isDirectory()) {
				//va benissimo...
			} else {
				throw new ExpException("Impossibile ottenere una direcotry temporanea: file gia' esistente");
			}
		} else {
			// mkdir creates only the last level, so the "temp" folder must already exist under
			// SharedDir, or this throws.
			if (!oDir.mkdir()) //prova a crerala
				throw new ExpException("Impossibile ottenere una direcotry temporanea: Impossibile creare");
		}
		return sDir;
	}

	public static String GetTempDirRelativePath() throws ExpException {
		String sDir = CProcesses.SharedDir + "/" + m_sTempDir;
		File oDir = new File (sDir);
		
		if (oDir.exists()) {
			if (oDir.isDirectory()) {
				//va benissimo...
			} else {
				throw new ExpException("Impossibile ottenere una direcotry temporanea: file gia' esistente");
			}
		} else {
			if (!oDir.mkdir()) //prova a crerala
				throw new ExpException("Impossibile ottenere una direcotry temporanea: Impossibile creare");
		}
		// Runs the same checks so the directory exists, but returns only the part below SharedDir.
		return m_sTempDir;
	}

	/**
	 * Returns null when no IProc is available; otherwise the holder is filled by the remote call.
	 */
	public static CProcInfo GetProcInfo(ExpApplicationRef ref) {
		IProc proc = BaseServices.GetProc();
		if (proc != null) {
			CProcInfoHolder oCProcInfoHolder = new CProcInfoHolder();			
			proc.GetProcInfoByRef(ref, oCProcInfoHolder);
			return oCProcInfoHolder.value;
		}
		return null;
	}

	/**
	 * The caller must pass a non-null info, whose four fields are overwritten; a nonzero result
	 * from IProc throws, and a null IProc leaves info untouched without error.
	 */
	public static void CreateProcess(String name, String cmdPar, CProcInfo info) throws ExpException {
		IProc proc = BaseServices.GetProc();
		if (proc != null) {
			CProcInfoHolder infoHolder = new CProcInfoHolder();
			
			if (proc.CreateProcess(name, cmdPar, MyRef, infoHolder) == 0) {
				info.m_appRef = infoHolder.value.m_appRef;
				info.m_name = infoHolder.value.m_name;
				info.m_parentRef = infoHolder.value.m_parentRef;
				info.m_systemPID = infoHolder.value.m_systemPID;
				
				// comunico l'id di sessione al nuovo processo
				ExpApplication.SendMessage(new ExpMessageWithString(
						ExpMessageId.SessionId.GetId(), 
						MyRef, 
						info.m_appRef, 
						CAuths.SessionId));

			} else {
				throw new ExpException("Impossibile eseguire il processo " + name);
			}
		}
	}

	/**
	 * Differs only in registering MyParentRef as the new process's parent instead of MyRef.
	 */
	public static void CreateProcess(String name, String cmdPar, CProcInfo info, boolean bTest) throws ExpException {
		IProc proc = BaseServices.GetProc();
		if (proc != null) {
			CProcInfoHolder infoHolder = new CProcInfoHolder();
			
			if (proc.CreateProcess(name, cmdPar, MyParentRef, infoHolder) == 0) {
				info.m_appRef = infoHolder.value.m_appRef;
				info.m_name = infoHolder.value.m_name;
				info.m_parentRef = infoHolder.value.m_parentRef;
				info.m_systemPID = infoHolder.value.m_systemPID;
				
				// comunico l'id di sessione al nuovo processo
				ExpApplication.SendMessage(new ExpMessageWithString(
						ExpMessageId.SessionId.GetId(), 
						MyRef, 
						info.m_appRef, 
						CAuths.SessionId));

			} else {
				throw new ExpException("Impossibile eseguire il processo " + name);
			}
		}
	}

	public static void KillProcess(ExpApplicationRef oRef) {
		IProc proc = BaseServices.GetProc();
		if (proc != null) {
			proc.Kill(oRef);
		}
	}
}
