/*
 * Declares four switches that enable or disable the map's GIS, info and draw toolbars, and the map
 * control.
 */
package Experience.Lib.API.GUI.Commander;

public interface MapInterface
{
	public void		SetToolBarGISEnable 	(boolean bEnable);
	public void		SetToolBarInfoEnable 	(boolean bEnable);
	public void		SetToolBarDrawEnable	(boolean bEnable);
	public void		SetMapControlEnable 	(boolean bEnable);
}
