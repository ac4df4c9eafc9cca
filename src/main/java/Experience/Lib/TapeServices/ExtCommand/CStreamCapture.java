package Experience.Lib.TapeServices.ExtCommand;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

//legge uno stream riga per riga accumulandone il testo
public class CStreamCapture extends Thread 
{
InputStream is;
String mtxt;
String type;
public CStreamCapture(InputStream is, String type)
{
this.is = is;
this.type = type;
mtxt= new String("") ;
}
public String GetText()
{
return mtxt;

}
@Override
public void run()//infatti è un thread quindi va lanciato
{
try
{
InputStreamReader isr = new InputStreamReader(is);// legge lo stream del processo
BufferedReader br = new BufferedReader(isr);
String line=null;
// Lines are joined with "\n" whatever the original terminators, and a final line without
// terminator still gets one; reading ends when the process closes the stream.
while ( (line = br.readLine()) != null)// legge dal comando quello che mi sono fissato nel buffer
{
	mtxt= mtxt + line+ "\n";
}

} catch (IOException ioe)
{
// On a read error the text captured up to that point is kept and the thread just ends.
ioe.printStackTrace();
}
}
}
