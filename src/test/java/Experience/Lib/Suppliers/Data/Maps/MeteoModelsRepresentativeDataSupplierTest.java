package Experience.Lib.Suppliers.Data.Maps;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Data.ExpDate;
import Experience.Lib.Suppliers.Data.DescriptiveObject;
import Experience.Lib.Suppliers.Data.IMapDataDescriptor.ShowMode;
import Stubs.Services.ServicesFixture;

import java.util.Vector;

import org.junit.jupiter.api.Test;

/** Job 6: what a map of a model shows, through the MeteoModels stand-in (runs in stubs/services/meteo). */
class MeteoModelsRepresentativeDataSupplierTest
{
	@Test
	void describesRunsVariablesLevelsAndTimes() throws Exception
	{
		ServicesFixture.Start();
		MeteoModelsRepresentativeDataSupplier s = new MeteoModelsRepresentativeDataSupplier();
		Vector<DescriptiveObject<ExpDate>> aoRuns = s.GetReferenceDateFor("LAMI", new ExpDate("202401311300"));
		assertEquals(2, aoRuns.size());
		ExpDate oRun = aoRuns.get(0).getContainedObject();

		// RH is not representative
		Vector<DescriptiveObject<String>> aoVars = s.GetVariablesFor("LAMI", oRun);
		assertEquals(2, aoVars.size());
		assertEquals("T2m", aoVars.get(0).getContainedObject());
		assertEquals("Temperatura a 2 m", aoVars.get(0).getDescription());
		assertEquals("850 hPa", s.GetLevelsFor("LAMI", oRun, "T2m", 0).get(1).getDescription());
		assertEquals(ShowMode.FilledAndContour, s.GetShowMode("LAMI", "TP"));
		assertEquals(ShowMode.Unknown, s.GetShowMode("LAMI", "Neve"));
		assertEquals("pioggia", s.GetPaletteId("LAMI", "TP"));
		assertEquals("202401310600", s.GetTimeLineFor("LAMI", oRun, "TP", 0, 0).get(1).GetString());
		assertTrue(s.GetProbabilitiesFor("LAMI", oRun, "TP").isEmpty());
	}
}
