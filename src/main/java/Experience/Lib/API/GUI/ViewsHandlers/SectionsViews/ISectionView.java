/*
 * Lets a view receive the section data it has to draw.
 */
package Experience.Lib.API.GUI.ViewsHandlers.SectionsViews;

import Experience.Data.HydroModel.SectionData;

public interface ISectionView
{
    public void SetSectionData(SectionData oData);
}
