/*
 * Turns an argument array into name/value pairs and looks values up by exact name, giving the
 * first match.
 */
package Experience.Lib.API;

import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Lib.Exceptions.ExpException;

import java.util.Iterator;
import java.util.Vector;

public class CommandLineParameters {
	private Vector<CAttribute> m_parameters = new Vector<CAttribute>();
	
	public CommandLineParameters(String [] args) {
		Build(args);
	}
	
	// ogni argomento diventa un nome il cui valore e' l'argomento successivo
	private void Build(String [] args) {
		// Pairs overlap: {"-a","1","-b"} yields (-a,1) and (1,-b), and the last argument is never
		// a name; fewer than two arguments give no pairs.
		for (int i = 0; i < args.length - 1; i++) {
			m_parameters.add(new CAttribute(args[i], args[i + 1]));
		}
	}
	
	/**
	 * Reports presence by catching the lookup's exception.
	 */
	public boolean Contains(String parQualifier) {
		try {
			GetParameterAsString(parQualifier);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	public String GetParameterAsString(String parQualifier) throws ExpException {
		for (Iterator iter = m_parameters.iterator(); iter.hasNext();) {
			CAttribute par = (CAttribute)iter.next();
			if (par.m_name.equals(parQualifier) ) {
				return par.m_value;
			}
		}
		throw new ExpException("Parametro " + parQualifier + " non trovato");
	}
	
	public int GetParameterAsInt(String parQualifier) throws ExpException {
		String par = GetParameterAsString(parQualifier);
		// Unparsable text throws an unchecked NumberFormatException, not ExpException.
		return Integer.parseInt(par);
	}

	public float GetParameterAsFloat(String parQualifier) throws ExpException {
		String par = GetParameterAsString(parQualifier);
		return Float.parseFloat(par);
	}
}
