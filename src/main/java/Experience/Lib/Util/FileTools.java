/*
 * Copies files byte for byte in 1 KB blocks from a FileInputStream to a FileOutputStream. Each
 * copy returns true on success and false when the source does not exist or an I/O error occurs,
 * and I/O errors are logged. The variants differ in how the destination path is built and in
 * whether its modification time is left as written, copied from the source, or set back from the
 * current time.
 */
package Experience.Lib.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * FileTools.java
 * Contiene alcune utility di gestione dei file.
 */
public class FileTools
{

  public static boolean CopyFileToDir(File oFile,File oDir)
  {
    if(oFile.exists())
    {
      // The destination keeps the source's file name inside oDir, and FileOutputStream truncates
      // any file already there.
      File oDstFile=new File(oDir,oFile.getName());
      try
      {
        FileInputStream oIS=new FileInputStream(oFile);
        FileOutputStream oOS=new FileOutputStream(oDstFile);
        byte[] buf=new byte[1024];
        int i=0;
        // read returns -1 at end of stream, and only the i bytes actually read are written, so a
        // short final block is not padded.
        while((i=oIS.read(buf))!=-1)
          oOS.write(buf,0,i);
        oIS.close();
        oOS.flush();
        oOS.close();
        // The copy's modification time is set to one minute before now (60*1000 ms), not to the
        // source's time.
        oDstFile.setLastModified(System.currentTimeMillis()-60*1000);
        return true;
      }
      catch (FileNotFoundException e)
      {
        O.log(e);
        return false;
      }
      catch (IOException e)
      {
        O.log(e);
        return false;
      }
    }
    else
    {
      O.log("File "+oFile.getAbsolutePath()+" INESISTENTE");
      return false;
    }
  }


  public static boolean CopyFileToDirWithNewName(File oFile,File oDir,String sNewName)
  {
    if(oFile.exists())
    {
      File oDstFile=new File(oDir,sNewName);
      try
      {
        FileInputStream oIS=new FileInputStream(oFile);
        FileOutputStream oOS=new FileOutputStream(oDstFile);
        byte[] buf=new byte[1024];
        int i=0;
        while((i=oIS.read(buf))!=-1)
          oOS.write(buf,0,i);
        oIS.close();
        oOS.flush();
        oOS.close();
        // Unlike CopyFileToDir, this copy takes the source's modification time.
        oDstFile.setLastModified(oFile.lastModified());
        return true;
      }
      catch (FileNotFoundException e)
      {
        O.log(e);
        return false;
      }
      catch (IOException e)
      {
        O.log(e);
        return false;
      }
    }
    else
    {
      O.log("File "+oFile.getAbsolutePath()+" INESISTENTE");
      return false;
    }
  }

  public static boolean CopyFile(File oSrcFile,File oDstFile)
  {
    if(oSrcFile.exists())
    {
      try
      {
        FileInputStream oIS=new FileInputStream(oSrcFile);
        FileOutputStream oOS=new FileOutputStream(oDstFile);
        byte[] buf=new byte[1024];
        int i=0;
        while((i=oIS.read(buf))!=-1)
          oOS.write(buf,0,i);
        oIS.close();
        oOS.flush();
        oOS.close();
        return true;
      }
      catch (FileNotFoundException e)
      {
        O.log(e);
        return false;
      }
      catch (IOException e)
      {
        O.log(e);
        return false;
      }
    }
    else
    {
      // A missing source returns false without logging, unlike the two directory variants.
      return false;
    }
  }

  public static boolean CopyFilePreservingModificationTime(File oSrcFile,File oDstFile)
  {
    boolean bSuccess=CopyFile(oSrcFile,oDstFile);
    if(bSuccess)
      oDstFile.setLastModified(oSrcFile.lastModified());
    return bSuccess;
  }


}
