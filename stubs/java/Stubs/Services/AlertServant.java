/*
 * Stand-in for the remote service "Alert" (IAlert, a CORBA server not in this repository) that
 * keeps the criticality reports. The reports are XML files (CriticalityReport format) in a
 * directory given at start: those there are loaded, each saved one is written there as
 * <type>_<region>_<yyyyMMddHHmm>.xml. SaveReport answers a SaveReturnCodes name (InvalidData for a
 * report that doesn't parse, AlreadyExists for one of the same type, region and date) and raises
 * the event AlertReportArrived, data "<type>;<region>;<yyyyMMddHHmm>", through the Event base
 * service of the host (SaveButNotDiffused if that fails). GetRegionalReport / GetNationalReportByDate
 * give the latest report of that region / the latest national one dated at or before the given
 * time (Unix seconds), "" if there is none.
 */
package Stubs.Services;

import Experience.Corba.Services.Alert.IAlertPOA;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Lib.API.CEvents;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.Alert.CriticalityReport;
import Experience.Lib.Services.Alert.CriticalityReportType;
import Experience.Lib.Services.Alert.SaveReturnCodes;
import Experience.Lib.Util.O;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.NO_IMPLEMENT;

public class AlertServant extends IAlertPOA
{
	private static class Stored
	{
		CriticalityReportType m_eType;
		String m_sRegion;
		int m_iDate;
		String m_sXML;
	}

	private final Path m_dir;
	private final List<Stored> m_aoReports = new ArrayList<Stored>();

	public AlertServant(Path oDir) throws IOException, ExpException
	{
		m_dir = oDir;
		Files.createDirectories(oDir);
		try (DirectoryStream<Path> ds = Files.newDirectoryStream(oDir, "*.xml"))
		{
			for (Path p : ds)
				m_aoReports.add(Parse(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)));
		}
	}

	private static Stored Parse(String sXML) throws ExpException
	{
		CriticalityReport r = new CriticalityReport();
		r.FromXML(sXML);
		Stored s = new Stored();
		s.m_eType = r.m_eType;
		s.m_sRegion = r.m_sRegion == null ? "" : r.m_sRegion;
		s.m_iDate = r.m_oDate.GetTime();
		s.m_sXML = sXML;
		return s;
	}

	@Override
	public String SaveReport(String sXML, String sSession)
	{
		Stored s;
		try
		{
			s = Parse(sXML);
		}
		catch (ExpException | RuntimeException e)
		{
			return SaveReturnCodes.InvalidData.name();
		}
		String sDate = new Experience.Data.ExpDate(s.m_iDate).GetString();
		synchronized (this)
		{
			for (Stored o : m_aoReports)
				if (o.m_eType == s.m_eType && o.m_sRegion.equalsIgnoreCase(s.m_sRegion) && o.m_iDate == s.m_iDate)
					return SaveReturnCodes.AlreadyExists.name();
			try
			{
				Files.write(m_dir.resolve(s.m_eType.name() + "_" + s.m_sRegion + "_" + sDate + ".xml"), sXML.getBytes(StandardCharsets.UTF_8));
			}
			catch (IOException e)
			{
				O.log("ALERT: " + e.getMessage());
				return SaveReturnCodes.NotSavedAndNotDiffused.name();
			}
			m_aoReports.add(s);
		}
		try
		{
			CEvents.DoEvent(CEvents.AlertReportArrived, "Alert", "All", "Nuovo bollettino " + s.m_eType.name() + " " + s.m_sRegion,
					s.m_eType.name() + ";" + s.m_sRegion + ";" + sDate, 0);
			return SaveReturnCodes.SaveAndDiffused.name();
		}
		catch (ExpException | RuntimeException e)
		{
			O.log("ALERT: evento non inviato: " + e.getMessage());
			return SaveReturnCodes.SaveButNotDiffused.name();
		}
	}

	@Override
	public String GetRegionalReport(String sRegion, int iDate)
	{
		return Latest(CriticalityReportType.Regional, sRegion, iDate);
	}

	@Override
	public String GetNationalReportByDate(int iDate)
	{
		return Latest(CriticalityReportType.National, null, iDate);
	}

	private synchronized String Latest(CriticalityReportType eType, String sRegion, int iDate)
	{
		Stored best = null;
		for (Stored o : m_aoReports)
			if (o.m_eType == eType && (sRegion == null || o.m_sRegion.equalsIgnoreCase(sRegion)) && o.m_iDate <= iDate
					&& (best == null || o.m_iDate > best.m_iDate))
				best = o;
		return best == null ? "" : best.m_sXML;
	}

	// ---- not called by the code --------------------------------------------------------------

	@Override
	public String[] GetRegionalReportsByDate(int iDate)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int[] GetReferenceDates(String sType, int iFrom, int iTo)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int GetSerializationSize(String sType, int iDtRef)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public CSorgenteHandle GetSerialization(String sType, int iDtRef)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int Archive(CSorgenteHandle oSource)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int Delete(String sType, int iDtRef)
	{
		throw new NO_IMPLEMENT();
	}
}
