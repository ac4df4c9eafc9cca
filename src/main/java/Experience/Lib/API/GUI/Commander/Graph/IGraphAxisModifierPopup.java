/*
 * Contract for an axis-range dialog: it can be shown, and its result read afterwards.
 */
package Experience.Lib.API.GUI.Commander.Graph;

import Experience.Lib.Exceptions.ExpException;

public interface IGraphAxisModifierPopup
{	
	public void Show() throws ExpException;
	
	public boolean getDialogResult();
}
