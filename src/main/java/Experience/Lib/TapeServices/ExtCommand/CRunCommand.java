package Experience.Lib.TapeServices.ExtCommand;

/** Esegue un comando esterno e ne cattura stdout e stderr tramite due CStreamCapture.
 * runCmd attende la fine del comando e ne restituisce il codice d'uscita; il testo catturato
 * e' poi disponibile con GetOutputText e GetErrorText. */
public class CRunCommand {

private CStreamCapture OutMsg;//CStreamCapture che catturano l'output del comando.
private CStreamCapture ErrMsg;
private String m_outtext="";
private String m_errtext="";

public int runCmd(String line)  throws Exception
{
int ret=0;//valore d'uscita del comando.
Runtime myRunTime = Runtime.getRuntime(); //definisco che sto lavorando col run time
// The line is split on whitespace by Runtime.exec, so arguments with spaces cannot be quoted here.
Process myProc = myRunTime.exec(line);//mi serve per eseguire il comando mandato in input

		OutMsg= new CStreamCapture(myProc.getInputStream(),"Output");
		ErrMsg= new CStreamCapture(myProc.getErrorStream(),"Error");
		// i due stream vanno letti in parallelo, altrimenti il processo puo' bloccarsi
		OutMsg.start();
		ErrMsg.start();
		// The exit code is read before the capture threads finish; the joins that follow ensure
		// the text is complete before it is stored.
		ret=myProc.waitFor();//attende la fine del comando
		OutMsg.join();
		ErrMsg.join();
		// Output and error text are replaced on each call, so they only reflect the last command
		// run.
		m_outtext=OutMsg.GetText();//faccio la getText dell'outputMessage
		m_errtext=ErrMsg.GetText();
		return ret;


}

public String GetOutputText () {
	return m_outtext;
}
public String GetErrorText () {
	return m_errtext;
}
}
