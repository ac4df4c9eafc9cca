/*
 * A form that looks up a named form's GUI definition in the application's settings and logs when
 * none is found. It also has empty start and exit hooks.
 */
package Experience.Lib.API.ExpFormsApplication;

import Experience.Corba.Session.ISession;
import Experience.Lib.API.GUI.Commander.ViewManagerCommander;
import Experience.Lib.AppManCommander;
import Experience.Lib.Exceptions.ExpException;

  public class ExpMainForm extends ExpForm
  {
                  
        public ExpMainForm()
        {
  		super();
        }

  	public ExpMainForm(
                AppManCommander oAppManCommnader, 
                ViewManagerCommander oViewCommander, 
                ISession oSession, 
                ExpFormsApplication oApplication)
        {
  		super(oAppManCommnader, oViewCommander, oSession, oApplication);

        }
        
        /**
         * Returns whatever the settings give, including null or an empty string. A failed lookup
         * is only logged, so callers must handle both results.
         */
        public String GetFormGUI(String sFormName) throws ExpException
        {
            String sGUI = m_oApplication.getSettings().getFormGUI(sFormName);
            if(sGUI == null || sGUI.isEmpty())
            {
                SafeLog("ExpMainForm.GetFormFileName: impossibile trovare la form specificata: " + sFormName );
            }
            return sGUI;
        }
         
        /**
         * The empty bodies do nothing unless a subclass overrides them.
         */
        public void OnApplicationStarted() throws ExpException
        {      
  	}
        public void OnExitExperience()
        {
        }
        
        
}
