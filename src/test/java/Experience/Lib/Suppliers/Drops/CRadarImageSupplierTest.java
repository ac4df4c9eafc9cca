/*
 * Fills the radar and image tables with two radars and seven images of radar 2, then checks four
 * things: the radar listing, the quotas available per type, CAPPI images looked up by radar name
 * and time, and PPI images looked up by the value in the quota column. Load runs once for the
 * class and empties both tables first, so the expected counts depend on these rows alone.
 */
package Experience.Lib.Suppliers.Drops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Experience.Data.ExpDate;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Radar names, quotas and images from the DROPS database. */
class CRadarImageSupplierTest {

	/**
	 * Every image row uses this column order, and the zlib-packed cell bytes come last.
	 */
	static final String INSERT = "INSERT INTO ACRO4_RadarImages (radarId, idType, dateRef, quota, dimX, dimY, lonSW, latSW, lonNE, latNE, formula, datas)"
			+ " VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";

	@BeforeAll
	static void Load() throws Exception {
		DropsFixture.Register("RadarImageSupplier");
		DropsFixture.Exec("DELETE FROM ACRO4_Radar");
		DropsFixture.Exec("DELETE FROM ACRO4_RadarImages");
		DropsFixture.Exec("INSERT INTO ACRO4_Radar VALUES (1,'Monte Rosa',7.87,45.93),(2,'Bric della Croce',7.73,45.03)");
		byte[] abCells = DropsFixture.Zlib(new byte[] { 0, 10, 20, (byte) 200, (byte) 255, 5 });
		// The rows are P_OZ at 2000 twice, ten minutes apart, P_OZ at 3000, S_OZ at 5000, and P_OZ
		// at 1000 a day later, outside the query range.
		for (Object[] ao : new Object[][] { { "P_OZ", "202401011200", 2000 }, { "P_OZ", "202401011210", 2000 },
				{ "P_OZ", "202401011200", 3000 }, { "S_OZ", "202401011200", 5000 }, { "P_OZ", "202401020000", 1000 } })
			DropsFixture.Exec(INSERT, 2, ao[0], ao[1], ao[2], 3, 2, 70000, 440000, 100000, 460000, "x", abCells);
		// declares 4x2 cells for 6 bytes of data
		DropsFixture.Exec(INSERT, 2, "P_PZ", "202401011200", 0.5f, 4, 2, 70000, 440000, 100000, 460000, "x", abCells);
		// The PPI rows carry 0.5 and 1.5 in the quota column. Only the 1.5 row declares a size
		// that matches its 6 bytes.
		DropsFixture.Exec(INSERT, 2, "P_PZ", "202401011200", 1.5f, 3, 2, 70000, 440000, 100000, 460000, "x", abCells);
	}

	@Test
	void ReadsRadarsQuotasAndImages() throws Exception {
		CRadarImageSupplier oSupplier = new CRadarImageSupplier();
		ExpDate dtFrom = new ExpDate("202401011200"), dtTo = new ExpDate("202401011300");

		Vector<CRadar> vRadars = oSupplier.GetRadarNames();
		// Radars come back sorted by name, not by id.
		assertEquals(List.of("Bric della Croce", "Monte Rosa"), List.of(vRadars.get(0).m_sRadarName, vRadars.get(1).m_sRadarName));
		assertEquals(List.of(2, 7.73f, 45.03f), List.of(vRadars.get(0).m_iRadarId, vRadars.get(0).m_fLon, vRadars.get(0).m_fLat));

		// With type index 0 and true, only the P_OZ rows count: their quotas come back without
		// duplicates, and the 1000 image falls outside the range. Index 1 picks the S_OZ row.
		assertEquals(List.of(2000f, 3000f), oSupplier.GetQuotesFromRadar(2, 0, true, eRadarImageType.Riflettivita, dtFrom, dtTo));
		assertEquals(List.of(5000f), oSupplier.GetQuotesFromRadar(2, 1, true, eRadarImageType.Riflettivita, dtFrom, dtTo));
		// Radar 1 has no images.
		assertEquals(List.of(), oSupplier.GetQuotesFromRadar(1, 0, true, eRadarImageType.Riflettivita, dtFrom, dtTo));

		// the cells' decoding is CRadarImageSupplierDecodeTest's
		assertEquals(List.of("202401011200", "202401011210"), oSupplier.GetRadarImageCAPPI("Bric della Croce", 0, eRadarImageType.Riflettivita,
				dtFrom, dtTo, 2000).stream().map(o -> o.m_dtReferenceDate.GetString()).toList());

		// an unknown radar name finds no images
		assertEquals(0, oSupplier.GetRadarImageCAPPI("Bric della Crose", 0, eRadarImageType.Riflettivita, dtFrom, dtTo, 2000).size());
		// The 1.5 row is found as a PPI image and is flagged as not CAPPI.
		assertFalse(oSupplier.GetRadarImagePPI(2, 0, eRadarImageType.Riflettivita, dtFrom, dtTo, 1.5f).get(0).m_bIsCAPPI);
		// a declared size other than the data's is rejected
		Exception e = assertThrows(Exception.class, () -> oSupplier.GetRadarImagePPI(2, 0, eRadarImageType.Riflettivita, dtFrom, dtTo, 0.5f));
		assertTrue(e.getMessage().contains("dimesione dei dati non corretta"), e.getMessage());
	}
}
