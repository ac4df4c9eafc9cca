/*
 * Holds the section data that subclasses draw in ShowView; SetSectionData rejects null, so the
 * field is null only before the first call.
 */
package Experience.Lib.API.GUI.ViewsHandlers.SectionsViews;

import Experience.Data.HydroModel.SectionData;
import Experience.Lib.API.GUI.ViewsHandlers.ViewHandlerGraph;

/**
 * Classe astratta per la gestione delle viste relative alle sezioni
 */
public abstract class SectionViewHandlerGraph extends ViewHandlerGraph implements ISectionView
{
	/**
	 * Read by subclasses such as NashViewHandlerGraph.
	 */
	protected SectionData m_oSectionData;

	@Override
	public void SetSectionData(SectionData oData) 
	{
		if (oData == null)
			throw new IllegalArgumentException("SetSectionData: parametro non valido oData == null");
		
		m_oSectionData = oData;
	}
	
}
