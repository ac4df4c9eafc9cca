/*
 * Drives tape drives and medium changers by running the external mt and mtx commands, and turns
 * their text output into tape and changer status objects. The constructor discovers devices,
 * groups each sequential-access drive under the changer with the same channel and id, and resolves
 * their device paths from the settings. Every command goes through runCmd, which keeps the last
 * stdout and stderr in fields that the status parsers read, so each parse must directly follow its
 * command. Reads and writes look up file positions in a tape registry, position the tape with mt,
 * then run tar on the changer's first drive. Errors build up in a text buffer that
 * GetErrorDescription returns and clears.
 */
package Experience.Lib.TapeServices;

import Experience.Corba.Services.Archive.Device;
import Experience.Corba.Services.Archive.Slot;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.TapeServices.ExtCommand.CRunCommand;
import Experience.Lib.Util.O;

import java.util.Iterator;
import java.util.Vector;

/** Classe che permette di gestire il nastro in range semplificato
 * Presuppone che lo slot di caricamento e' unico, l'input e' proprio uno di loro.
 * Per ogni gruppo di driver c'e' un solo Jukeboox
 */
 
// se non specificato il driver tapei si considera 0

public class CDeviceController
{
	/**
	 * Supplies the device list at start-up and refreshes busy and online flags before each
	 * command.
	 */
	CDeviceInfo lDeviceInfo;
	private TapeSettings m_oSettings=null;
	/**
	 * Holds one entry per changer, with its drives in m_vTapes, and is searched by name in
	 * getIdxChangerByName.
	 */
	Vector<CDevices> m_vDevices= new Vector<CDevices>();
	public CTapeRegistryDB oTapeRegistry;
	public CTapeInfoDB oTapeInfo;
	private boolean showError=false;
	private String m_error="";
	/**
	 * Set true only when at least one changer was found; ExecMT, ExecMTX and GetDevices refuse to
	 * act without it.
	 */
	private boolean m_classStatus=false;
	/**
	 * Overwritten by every successful runCmd, so the text belongs to whichever command ran last.
	 */
	private String m_sLastCommandOutput="";
	private String m_sLastCommandError="";
	private final static String RequiredVersion= "mt-st v. 0.9b";
	private boolean validVersion=false;

 	public CDeviceController() throws Exception
	{
		// Settings must exist before checkVersion, because runCmd puts the settings' command path
		// in front of every command line.
		m_oSettings=new TapeSettings();
		validVersion= checkVersion();
		if(!validVersion)
			O.log("MT: invalid version. Required Version: "+ RequiredVersion );
		lDeviceInfo=new CDeviceInfo();
		m_error="";
		// Devices must be grouped before readConfig, which walks m_vDevices to assign their paths.
		LoadDevice();
		readConfig();
		// Overwritten to true here, so the version check above only produces the log line, and
		// ExecMT prints no warning later.
		validVersion=true;
		oTapeRegistry= new CTapeRegistryDB( m_oSettings.getDBPath(), m_oSettings.getBackUpPath());
		oTapeInfo= new CTapeInfoDB( m_oSettings.getDBPath(), m_oSettings.getBackUpPath());
		m_classStatus=(m_vDevices.size()>0);
 	}

	private boolean readConfig()
	{
		// Resolves linkedName for each changer and drive from the settings. If a lookup throws, a
		// changer falls back to /dev/sg plus its m_code, and a drive falls back to /dev/nst plus
		// its position within its changer, so the second drive becomes /dev/nst1.
		boolean ret= true;
		CBaseDevice tmpCBD;

		for(int i=0;i<m_vDevices.size();i++)
		{
			try
			{
				m_vDevices.elementAt(i).m_changer.linkedName= m_oSettings.getDevice( m_vDevices.elementAt(i).m_changer.m_name);
			}
			catch(ExpException e)
			{
				O.log(e);
				m_vDevices.elementAt(i).m_changer.linkedName= "/dev/sg"+Integer.toString(m_vDevices.elementAt(i).m_changer.m_code);
			}
			for(int j=0;j<m_vDevices.elementAt(i).m_vTapes.size();j++)
			{
				tmpCBD= m_vDevices.elementAt(i).m_vTapes.elementAt(j);
				try
				{
					tmpCBD.linkedName= m_oSettings.getDevice( tmpCBD.m_name);
				}
				catch(ExpException e)
				{
					O.log(e);
					tmpCBD.linkedName= "/dev/nst"+Integer.toString(j);
				}
			}
		}
		return ret;
	}

	private void LoadDevice( )
	{
		// Sorts the discovered devices by type; devices that are neither sequential access nor
		// medium changer are dropped.
		Vector<CBaseDevice> tmpDevice, Tape=new Vector<CBaseDevice>(), Changer= new Vector<CBaseDevice>();
		try
		{
			tmpDevice= lDeviceInfo.readAvailableDevices();
			Tape.clear();
			Changer.clear();
			Iterator iter=tmpDevice.iterator();
			while(iter!=null && iter.hasNext())
			{
				CBaseDevice myDev= (CBaseDevice)iter.next();
				if( myDev.m_type== EDeviceType.Sequential_Access)
				{
					Tape.add(myDev);
				}
				else
				{
					if( myDev.m_type== EDeviceType.Medium_Changer)
					{
						Changer.add(myDev);
					}
				}
			}
			// Each changer becomes its own group, and any earlier grouping is discarded.
			m_vDevices.clear();
			Iterator iter1= Changer.iterator();
			while(iter1!=null && iter1.hasNext())
			{
				CDevices lCDev= new CDevices();
				CBaseDevice tmpCBD=((CBaseDevice)iter1.next());
				lCDev.m_changer= tmpCBD;
				m_vDevices.add(lCDev);
			}
			// A drive joins the first changer with the same m_chan and m_id; a drive with no
			// matching changer is left out.
			for(Iterator iter2=Tape.iterator();iter2!=null && iter2.hasNext();)
				{
					CBaseDevice tmpCDB= (CBaseDevice) iter2.next();
					for(int j=0;j<m_vDevices.size();j++)
					{
						if( (m_vDevices.elementAt(j).m_changer.m_chan==tmpCDB.m_chan) && (m_vDevices.elementAt(j).m_changer.m_id== tmpCDB.m_id))
						{
							m_vDevices.elementAt(j).m_vTapes.add(tmpCDB);
							break;
						}
					}
				}
		}
		catch(Exception e)
		{
			// An exception leaves m_vDevices as far as it was built, and its message goes to the
			// error buffer.
			e.printStackTrace();
			addError(e.getMessage());
		}
	}

	private CTapeStatus getTapeStatus(String idDevice) throws Exception
	{
		// Runs mt status and reads fixed line positions; if the command exits non-zero, the result
		// stays all zeros with empty strings.
		CTapeStatus ret=null;
		ret=new CTapeStatus(0,0,0,0,"","");
		if(StatusTape(idDevice)==0)
		{
			String[] lineMsg= m_sLastCommandOutput.replace(".", "").split("\n");
			String[] tmp;
			tmp= lineMsg[1].split(",");
			ret.m_lnumFile= Long.decode(tmp[0].split("=")[1]);
			ret.m_lnumBlock= Long.decode(tmp[1].split("=")[1]);
			ret.m_lPartiion=Long.decode(tmp[2].split("=")[1]);
			ret.m_iErrorCount= Integer.decode(lineMsg[3].split("=")[1]);
			// get Status Bits
			lineMsg[4] = lineMsg[4].replace("(", "-").replace(")", "-");
			tmp=lineMsg[4].split("-");
			ret.m_sStatusBits= tmp[1];
			// get Dno-Dta-status
			tmp=lineMsg[5].split(" ");
			ret.m_sStatus= tmp[1];
		}
		return ret;
	}

	public ChangerStatus getChangerStatus(String idDevice) throws Exception
	{
		ChangerStatus ret= new ChangerStatus(0,0);
// get status
		try
		{
			int retCode=StatusChanger(idDevice);
			if(retCode==0)
			{
				String[] lineMsg= m_sLastCommandOutput.split("\n");
				String[] tmp;
				tmp=lineMsg[0].split(":");
				tmp=tmp[1].split(" ");
				ret= new ChangerStatus(Integer.decode(tmp[0]),Integer.decode(tmp[2]));
				tmp=lineMsg[1].split(":");
				String[] tmp1=tmp[1].split(" ");
				// The drive counts as loaded only when the first word after the colon is exactly
				// "Full". Its fourth word then gives m_itapeLoadedNum, and the third word after
				// the second colon gives the tag.
				ret.m_bloaded= tmp1[0].equals("Full");
				if(ret.m_bloaded)
				{
					ret.m_itapeLoadedNum=Integer.decode(tmp1[3]);
					tmp1=tmp[2].split(" ");
					ret.m_stapeLoadedTag=tmp1[2];
				}
				else
				{
					ret.m_stapeLoadedTag="";
				}
		// Analisi Status Slot
				for(int j=2; j< lineMsg.length;j++)
				{
					tmp= lineMsg[j].split(":");
					ret.slotTag[j-2]="";
					if(tmp[1].equals("Empty"))
					{
						ret.slotTag[j-2]="<EMPTY>";
					}
					else
					{
						// A full slot's tag is the text after '=' in the third colon field. A line
						// that is neither empty nor full is reported and keeps the "" set just
						// above.
						if( tmp[1].toLowerCase().equals("full "))
						{
							tmp= tmp[2].split("=");
							ret.slotTag[j-2]=tmp[1];
						}
						else
						{
							addError("Error to read device status. Line: '"+lineMsg[j]+"'");
						}
					}
				}
			}
			else
			{
				// A non-zero mtx exit becomes an exception that carries the error description; the
				// catch below wraps every exception once more.
				throw new Exception(ETapeError.DescripitionById(retCode));
			}
		}
		catch(Exception e)
		{
			throw new Exception(e);
		}
		return ret;
	}


	public Slot[] GetProperty(String idDevice) throws Exception
	{
		// Builds Slot entries for non-empty slots, numbered from 1, so slot index 0 becomes
		// position 1. A tape in the drive is added with position -1. With no entries the result is
		// an empty array.
		Slot[] ret= new Slot[0];
		ChangerStatus tmp;
		tmp= getChangerStatus( idDevice);
		Vector<Slot> tmpSlot= new Vector<Slot>();
		Slot mySlot;

		for(int j=0; j< tmp.m_inumSlot; j++)
		{
			if(!tmp.slotTag[j].equals("<EMPTY>"))
			{
				mySlot=new Slot();
				mySlot.m_bFormatted=true;
				mySlot.m_iMaxCapacity=0;
				mySlot.m_iPosition= j+1;
				mySlot.m_sLabel= tmp.slotTag[j];
				tmpSlot.add(mySlot);
			}
		}
		if(tmp.m_bloaded)
		{
			mySlot=new Slot();
			mySlot.m_bFormatted=true;
			mySlot.m_iMaxCapacity=0;
			mySlot.m_iPosition=-1;
			mySlot.m_sLabel= tmp.m_stapeLoadedTag;
			tmpSlot.add(mySlot);
		}
		if(tmpSlot.size()>0)
		{
			ret= new Slot[tmpSlot.size()];
			tmpSlot.copyInto(ret);
		}
		return ret;
	}

	public int readFromTape(String idDevice, String sidItem, String sDay, String sfileref)
	{
		// Needs a loaded tape. The registry maps tag, day and item to a file number, MoveTo goes
		// there, and tar extracts sfileref from the first drive. A tar failure returns its exit
		// code plus 1000, so exit 2 gives 1002.
		int retCode= -1;
		ChangerStatus stCh;

		try
		{
			stCh= getChangerStatus(idDevice);
			if(stCh.m_bloaded)
			{
				long fPos=oTapeRegistry.GetFilePos( stCh.m_stapeLoadedTag, sDay,sidItem);
				if(fPos>-1)
				{
					if( MoveTo(idDevice, fPos)==0)
					{
						int idx= getIdxChangerByName(idDevice);
						retCode= runCmd("tar -xf "+m_vDevices.elementAt(idx).m_vTapes.elementAt(0).linkedName+" "+sfileref);
						if(retCode!=0)
						{
							addError( m_sLastCommandError);
							retCode+=1000;
						}
					}
					else
					{
						retCode= ETapeError.FileNumberNotFound.getId();
					}
				}
				else
				{
					retCode= ETapeError.RecordNotAvailableOnLoadedTape.getId();
				}
			}
			else
			{
				retCode=ETapeError.NoTapeHasBeenLoaded.getId();
			}
		}
		catch(Exception E)
		{
			// Any exception is reported as UnknowError, with its message in the error buffer.
			retCode=ETapeError.UnknowError.getId();
				addError( E.getMessage());
		}
		return retCode;
	}

	public int writeOnTape(String idDevice, String sidItems, String sDay, String sfileRef)
	{
		// retCode stays -1 until a positioning step fails, so the retCode<0 test below means the
		// tape is ready for tar.
		int retCode=-1;
		try
		{
			String tarCMD="";
			ChangerStatus lChanger=getChangerStatus( idDevice);
			CTapeEntry lstEntry= oTapeRegistry.readLastEntry(lChanger.m_stapeLoadedTag);
			if(lstEntry==null)
			{
				// A tape with no registry entry is rewound and gets one filemark before it is
				// first used, and the new entry starts at file position "0".
				lstEntry= new CTapeEntry("","","","0", sfileRef );
				rewindTape(idDevice);
				weof( idDevice, 1);
			}
			// The same day appends with tar -r to the archive at the last recorded file. A new day
			// goes to end of data and creates a new archive with tar -c.
			if( lstEntry.m_sDay.equals(sDay))
			{
				if( MoveTo( idDevice, Long.decode(lstEntry.m_sFilePos))==0)
				{
					tarCMD="tar -rf";
				}
				else
				{
					retCode=ETapeError.FileNumberNotFound.getId();
				}
			}
			else
			{
				if( eod( idDevice)==0)
				{
					tarCMD="tar -cf";
				}
				else
				{
					retCode=ETapeError.EodNotFound.getId();
				}
			}
			if( retCode<0)
			{
				int idx= getIdxChangerByName(idDevice);
				retCode=runCmd(tarCMD+" "+m_vDevices.elementAt(idx).m_vTapes.elementAt(0).linkedName+" "+sfileRef);
// check for error
				if(retCode!=0)
				{
					CTapeStatus lTpSt=getTapeStatus(idDevice);
					// A failed tar is read as EndOfTape when mt reports EOT; otherwise its exit
					// code plus 1100 is returned.
					if(lTpSt.m_sStatus.equals("EOT"))
					{
						retCode=ETapeError.EndOfTape.getId();
					}
					else
					{
						retCode+=1100;
					}
				}
			}
			CTapeStatus tpst= getTapeStatus(idDevice);
			if(retCode==0)
			{
				lstEntry.m_sDay=sDay;
				lstEntry.m_sItem=sidItems;
				lstEntry.m_sTapeLabel=lChanger.m_stapeLoadedTag;
				// The recorded position is the file number reported after the write minus one, so
				// a status showing file 5 stores "4". The registry's addEntry result becomes the
				// return value.
				lstEntry.m_sFilePos=Long.toString( tpst.m_lnumFile-1);
				lstEntry.m_sFileName=sfileRef;
				retCode=oTapeRegistry.addEntry(lstEntry);
			}
		}
		catch(Exception E)
		{
			E.printStackTrace();
			retCode= ETapeError.UnknowError.getId();
		}
		return retCode;
	}


	public Device[] GetDevices() throws Exception
	{
		// Queries mtx status for each changer in turn, and any failure propagates. With no
		// changers it returns an empty array and adds a message to the error buffer.
		Device[] ret= new Device[0];
		ChangerStatus cStatus;

		if(m_classStatus)
		{
			ret= new Device[m_vDevices.size()];
			for(int j=0;j<m_vDevices.size();j++)
			{
				cStatus= getChangerStatus( m_vDevices.elementAt(j).m_changer.m_name);
				ret[j]= new Device( m_vDevices.elementAt(j).m_changer.m_name, cStatus.m_inumSlot, m_vDevices.elementAt(j).m_vTapes.size());
			}
		}
		else
		{
			addError("Classe non correttamente istanziata.");
		}
		return ret;
	}

// tape commands

	public int MoveTo(String idDevice, long flpos) throws Exception
	{
		// Aims for block 0 of file flpos. At the same file, bsf 1 then fsf 1 returns to the file's
		// start. Moving forward uses fsf with the difference. Moving backward, for example from 7
		// to 4, uses bsf 4 then fsf 1.
		int ret=0;
		CTapeStatus stTape=getTapeStatus( idDevice);
		if(stTape.m_lnumFile==flpos)
		{
			bsf( idDevice, 1);
			fsf( idDevice, 1);
		}
		else
		{
			if( stTape.m_lnumFile<flpos)
			{
				fsf(idDevice, flpos-stTape.m_lnumFile);
			}
			else
			{
				bsf( idDevice, stTape.m_lnumFile-flpos+1);
				fsf( idDevice, 1);
			}
		}
		stTape=getTapeStatus( idDevice);
		// The return codes of bsf and fsf are not checked; this status check decides. If the tape
		// is not at the target, asf is tried once before -1 is returned.
		if( !((stTape.m_lnumFile==flpos) && (stTape.m_lnumBlock==0)))
		{
			 asf( idDevice, flpos);
			stTape=getTapeStatus( idDevice);
		}
		if( !((stTape.m_lnumFile==flpos) && (stTape.m_lnumBlock==0)))
		{
			addError( "Can't find file #"+flpos+ " on "+idDevice);
			ret=-1;
		}
		return ret;
	}

	public int LoadTape(String idDevice, long fromSlot, long toDrive) throws Exception
	{
		int ret=-1;
		String prm="";
		// A negative slot is rejected. A loaded drive is unloaded first, but that result is
		// replaced by the load result. Slot 3 and drive 0 give "load 3 0".
		if(fromSlot>=0)
		{
			ChangerStatus cst= getChangerStatus( idDevice);
			if(cst.m_bloaded)
			{
				ret=unLoadTape( idDevice, -1,-1);
			}
			prm= Long.toString(fromSlot);
			if(toDrive>=0)
				prm+=" "+Long.toString( toDrive);
			ret=ExecMTX(idDevice, "load "+prm );
		}
		else
		{
			ret= ETapeError.InvalidSlotPosition.getId();
		}
		return ret;
	}

	public int unLoadTape(String idDevice, long toSlot, long fromDrive) throws Exception
	{
		int ret=-1;
		String prm="";
		// A slot of 0 or less and a negative drive are left out, so toSlot 5 and fromDrive 0 give
		// "unload 5 0", while -1 and -1 give a plain "unload ".
		if(toSlot>0)
		{
			prm=Long.toString(toSlot);
		}
		if(fromDrive>=0)
		{
			prm+=" "+Long.toString( fromDrive);
		}
		ret=ExecMTX(idDevice, "unload "+prm);
		return ret;
	}

	public int LoadFirst( String idDevice, long toDrive) throws Exception
	{
		int ret=-1;
		String prm="";
		// A negative toDrive sends "first " with no drive number, which leaves the choice of drive
		// to mtx.
		if(toDrive>=0)
		{
			prm=Long.toString( toDrive);
		}
		ret=ExecMTX(idDevice, "first "+prm);
		return ret;
	}

	public int LoadLast( String idDevice, long toDrive) throws Exception
	{
		int ret=-1;
		String prm="";
		// A negative toDrive sends "last " without a drive argument.
		if(toDrive>=0)
		{
			prm=Long.toString( toDrive);
		}
		ret=ExecMTX(idDevice, "last "+prm);
		return ret;
	}

	public int LoadNext( String idDevice, long toDrive) throws Exception
	{
		int ret=-1;
		String prm="";
		// A negative toDrive sends "next " without a drive argument.
		if(toDrive>=0)
		{
			prm=Long.toString( toDrive);
		}
		ret=ExecMTX(idDevice, "next "+prm);
		return ret;
	}

	public int StatusChanger( String idDevice) throws Exception
	{
		int ret=-1;
		// Leaves the mtx output in m_sLastCommandOutput for getChangerStatus to parse.
		ret=ExecMTX(idDevice, "status");
		return ret;
	}

	public int StatusTape(String idDevice) throws Exception
	{
		int ret=-1;
		// Leaves the mt output in m_sLastCommandOutput for getTapeStatus to parse.
		ret= ExecMT( idDevice, "status");
		return ret;
	}

	public int rewindTape(String idDevice) throws Exception
	{
		int ret=-1;
		ret= ExecMT( idDevice, "rewind");
		return ret;
	}

	public int asf( String idDevice, long pos) throws Exception
	{
		int ret=-1;
		String prm="";
		// Positions the tape absolutely at file pos, unlike bsf and fsf, which move by a relative
		// count.
		prm= Long.toString(pos);
		prm="asf "+prm;
		ret=ExecMT( idDevice, prm);
		return ret;
	}

	public int bsf( String idDevice, long pos) throws Exception
	{
		int ret=-1;
		String prm="";
		prm= Long.toString(pos);
		prm="bsf "+prm;
		ret=ExecMT( idDevice, prm);
		return ret;
	}

	public int fsf( String idDevice, long pos) throws Exception
	{
		int ret=-1;
		String prm="";
		prm= Long.toString(pos);
		prm="fsf "+prm;
		ret=ExecMT( idDevice, prm);
		return ret;
	}

	public int eod( String idDevice) throws Exception
	{
		int ret=-1;
		String prm="";
		prm="eod ";
		ret=ExecMT( idDevice, prm);
		return ret;
	}

	public int weof( String idDevice, long cnt) throws Exception
	{
		int ret=-1;
		String prm="";
		// Writes cnt filemarks at the current tape position.
		prm= "weof "+Long.toString(cnt);
		ret=ExecMT( idDevice, prm);
		return ret;
	}

	public boolean checkVersion()
	{
		 runCmd("mt -ver");
		// Only an exact match of the trimmed output counts; a different version string or a failed
		// command gives false.
		return m_sLastCommandOutput.trim().equals(RequiredVersion);
	}

	private int runCmd( String cmdLine)
	{
		int ret=-1;
		try
		{
			// The output fields are updated only when the command runs without an exception.
			// Otherwise they keep the previous command's text, and UnknowError is returned.
			CRunCommand lCmd= new CRunCommand();

	//	run mt
			ret=lCmd.runCmd( m_oSettings.getCommandPath()+cmdLine );
			this.m_sLastCommandOutput=lCmd.GetOutputText();
			this.m_sLastCommandError=lCmd.GetErrorText();
		}
		catch(Exception exp)
		{
			addError("Error: "+ exp.getMessage());
			ret=ETapeError.UnknowError.getId();
		}
		return ret;
	}

	private int getIdxChangerByName(String idDev)
	{
		// Returns the first changer whose m_name equals idDev, or -1.
		int ret=-1;
		for(int j=0; j< m_vDevices.size(); j++ )
		{
			if(m_vDevices.elementAt(j).m_changer.m_name.equals( idDev))
			{
				ret=j;
				break;
			}
		}
		return ret;
	}

	private int ExecMTX( String idDevice, String prm)
	{
		int ret=-1;
		CBaseDevice tmp=null;
		String CommandLine="";
		int idxChanger=0;

		try
		{
			if(m_classStatus)
			{
				idxChanger=getIdxChangerByName(idDevice);
				if(idxChanger>-1)
				{
					tmp=m_vDevices.elementAt(idxChanger).m_changer;
	// check device status
					lDeviceInfo.updateDeviceStatus(tmp);
					// mtx runs only on an online, idle changer. A non-zero exit gets 3000 added,
					// so exit 1 gives 3001.
					if( tmp.m_busy==0 && tmp.m_online==1)
					{
						CommandLine="mtx -f "+tmp.linkedName+" "+prm;
						ret=runCmd(CommandLine);
						if(ret!=0)
						{
							ret+=3000;
						}
					}
					else
					{
						ret= ETapeError.DeviceBusy.getId();
					}
				}
				else
				{
					ret=ETapeError.NoChangerDeviceAvailable.getId();
				}
			}
			else
			{
				ret=ETapeError.NoDeviceAvailable.getId();
			}
		}
		catch(Exception exp)
		{
			ret=ETapeError.UnknowError.getId();
			addError(exp.getMessage());
		}
		return ret;
	}

	private int ExecMT( String idDevice, String prm)
	{
		int ret=-1;

		try
		{
			if(!validVersion)
				O.log("MT: invalid version. Required Version: "+ RequiredVersion );
			if(m_classStatus)
			{
				int idxChanger=getIdxChangerByName(idDevice);
				if(idxChanger>-1)
				{
					// mt always targets the changer's first drive. A changer without drives throws
					// here, which is caught and returned as UnknowError. A non-zero exit gets 2000
					// added.
					CBaseDevice tmp=m_vDevices.elementAt(idxChanger).m_vTapes.elementAt(0);
	// check device status
					lDeviceInfo.updateDeviceStatus(tmp);
					if( tmp.m_busy==0 && tmp.m_online==1)
					{
						String CommandLine="mt -f "+tmp.linkedName+" "+prm;
						ret=runCmd(CommandLine);
						if(ret!=0)
						{
							ret+=2000;
						}
					}
					else
					{
						ret= ETapeError.DeviceBusy.getId();
					}
				}
				else
				{
					ret=ETapeError.NoChangerDeviceAvailable.getId();
				}
			}
			else
			{
				ret=ETapeError.NoDeviceAvailable.getId();
			}
		}
		catch(Exception exp)
		{
			ret=ETapeError.UnknowError.getId();
			addError(exp.getMessage());
		}
		return ret;
	}

	private void addError(String msg)
	{
		// Messages pile up, one per line, until GetErrorDescription is called. They go to stderr
		// only when showError is set.
		m_error+=msg+"\n";
		if(showError)
		{
			System.err.println(msg);
		}
	}

	public String GetErrorDescription()
	{
		// Returns everything collected since the last call and then empties the buffer.
		String ret="";
		ret=m_error;
		m_error="";
		return ret;
	}

	public void showtapestatus(String id)
	{
		try
		{
			// Prints the parsed mt status. Exceptions are printed, not thrown.
			CTapeStatus st=getTapeStatus(id);
			System.out.println("tape status of "+id);
			System.out.println("File:   "+ st.m_lnumFile);
			System.out.println("Blocco: "+ st.m_lnumBlock);
			System.out.println("Partizione: "+ st.m_lPartiion);
			System.out.println("status bits: "+ st.m_sStatusBits);
			System.out.println("error count: "+ st.m_iErrorCount);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void showchangerstatus( String id)
	{
		try
		{
			ChangerStatus st= getChangerStatus(id);
			System.out.println("Changer status of "+id);
			System.out.println("numero driveers: "+ st.m_inumDrivers);
			System.out.println("numero slots: "+ st.m_inumSlot);
			System.out.println("Slot caricato: "+ st.m_itapeLoadedNum);
			System.out.println("loaded: "+ st.m_bloaded);
			System.out.println("nastro caricato: "+ st.m_stapeLoadedTag);
			// Prints every slotTag entry, including ones that no status line filled.
			for(int idx=0;idx<st.slotTag.length;idx++)
			{
				System.out.println("Slot "+ idx+ ": "+ st.slotTag[idx]);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

}
