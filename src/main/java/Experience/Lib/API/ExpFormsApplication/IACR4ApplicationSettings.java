/*
 * A settings source that exposes toolbar, application and per-form GUI definitions, loaded by
 * Read.
 */
package Experience.Lib.API.ExpFormsApplication;

import Experience.Lib.Exceptions.ExpException;

public interface IACR4ApplicationSettings
{
	String  getToolBarGUI();
    
    String  getApplicationGUI();
    
    String  getFormGUI(String sFormName) throws ExpException;
    
    void Read() throws ExpException;
   
}
