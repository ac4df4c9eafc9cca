/*
 * What a popup form needs from its host: the application, the view and app-manager commanders, and
 * error reporting from a message or an exception with a severity.
 */
package Experience.Lib.API.GUI;

import Experience.Lib.API.ErrorSeverity;
import Experience.Lib.API.GUI.Commander.ViewManagerCommander;
import Experience.Lib.AppManCommander;
import Experience.Lib.Exceptions.ExpException;

public interface IFormPopUpContainer
{
	public ExpGUIApplication GetApplication();

	public ViewManagerCommander GetViewCommander();

	public void ManageError(String sMessage,ErrorSeverity eType);

	public void ManageError(ExpException oException,ErrorSeverity eSeverity);

	public AppManCommander GetAMCommander();
}
