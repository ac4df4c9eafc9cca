/*
 * Holds one snapshot of a tape's position and state: file number, block number, partition, error
 * count and two status strings, all set by the constructor.
 */
package Experience.Lib.TapeServices;

public class CTapeStatus 
{
  long m_lnumFile;
  long m_lnumBlock;
  long m_lPartiion;
  int m_iErrorCount;
  String m_sStatusBits;
  String m_sStatus;
  public CTapeStatus (long lnumFile, long lnumBlock, long lPartition,int iErrorcount, String sStatusBits, String sStatus) {
    m_iErrorCount=iErrorcount;
    m_lnumBlock=lnumBlock;
    m_lnumFile=lnumFile;
    m_lPartiion=lPartition;
    m_sStatusBits=sStatusBits;
    m_sStatus=sStatus;
  }//Constructor
}
