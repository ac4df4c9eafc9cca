/*
 * Checks that offsets stored in a CDataIndex tree are found again by CMeteoModelIndexer from the
 * quota, time and image values, even when a value holds XML-special characters.
 */
package Experience.Data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import Experience.Data.MeteoModel.CMeteoModelIndexer;

import org.junit.jupiter.api.Test;

class CDataIndexTest
{
	@Test
	void anImageOffsetIsFoundByTheMeteoModelXPath() throws Exception
	{
		CDataIndex oIndex = new CDataIndex();
		oIndex.OpenElementTag("probabilita", "int", "0", 0);
		oIndex.AddAttribute("unita", "mm & \"h\" <1>");
		// The quota value mixes &, < and a double quote, and the lookups below pass the same raw
		// string and still find it.
		oIndex.OpenElementTag("quota", "int", "50&<\"", 0);
		oIndex.OpenElementTag("tempo", "int", "1000", 0);
		// Each immagine is a leaf that carries an offset; the two siblings differ only in value
		// (12 and 13) and offset (4096 and 8192).
		oIndex.OpenElementTag("immagine", "int", "12", 4096);
		oIndex.CloseElementTag();
		oIndex.OpenElementTag("immagine", "int", "13", 8192);
		oIndex.CloseElementTag();
		// Three more closes end tempo, quota and probabilita, so the tree is complete before the
		// indexer reads it.
		for (int i = 0; i < 3; i++)
			oIndex.CloseElementTag();

		CMeteoModelIndexer oIndexer = new CMeteoModelIndexer(oIndex);
		// Image 13 under quota 50&<" and time 1000 gives 8192 and its sibling 12 gives 4096, so
		// the lookup tells siblings apart by value.
		assertEquals(8192, oIndex.GetOffset(oIndexer.EntryForImageAt("50&<\"", "1000", "13")));
		assertEquals(4096, oIndex.GetOffset(oIndexer.EntryForImageAt("50&<\"", "1000", "12")));
		// a value that breaks the expression is refused as one that matches nothing is
		assertThrows(IllegalArgumentException.class, () -> oIndex.GetOffset(oIndexer.EntryForImageAt("50'", "1000", "12")));
	}
}
