package Experience.Lib.Util;

import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Data.ExpDate;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Fornisce metodi di utilita' alla grandezza,
 * ad esempio le conversioni fra stringa java e array di caratteri C
 * (e viceversa)
 */
public class Converter
{
  public Converter()
  {
  }

  /**
   * Converte il valore lLong in un array di bytes. Notare che
   * il numero e' convertito 'big-endian'
   * @param lLong <long> Long da convertire
   * @return <byte[]> Il corrispondente array di bytes
   */
  public static byte[] LongToBytes(long lLong)
  {
    // Always returns exactly 8 bytes, most significant first: 1L gives {0,0,0,0,0,0,0,1}.
    // BytesToLong reads this layout back.
    return ByteBuffer.allocate(8).putLong( lLong ).array();
  }

  /**
   * Converte l'array di bytes abBytes in un Long.
   * Notare che si suppone che abBytes sia ordinato
   * 'big-endian'
   * @param abBytes <byte[]> Array di bytes da cui creare un long
   * @throws IllegalArgumentException se l'array di bytes e' nullo
   * @return <long> Il Long
   */
  public static long BytesToLong(byte[] abBytes) throws IllegalArgumentException
  {
    if(abBytes==null)
      throw new IllegalArgumentException("Converter.BytesToLong: abBytes == null");
    // Only the first 8 bytes are read; extra bytes are ignored, and fewer than 8 throws
    // BufferUnderflowException rather than IllegalArgumentException.
    return ByteBuffer.wrap(abBytes).getLong();
  }

  /**
   * Converte il valore iInt in un array di bytes. Notare che
   * il numero e' convertito 'big-endian'
   * @param iInt <int> Intero da convertire
   * @return <byte[]> Il corrispondente array di bytes
   */
  public static byte[] IntToBytes(int iInt)
  {
    return ByteBuffer.allocate(4).putInt( iInt ).array();
  }

  /**
   * Converte l'array di bytes abBytes in un intero.
   * Notare che si suppone che abBytes sia ordinato
   * 'big-endian'
   * @param abBytes <byte[]> Array di bytes da cui creare un int
   * @throws IllegalArgumentException se l'array di bytes e' nullo
   * @return <int> L'intero
   */
  public static int BytesToInt(byte[] abBytes) throws IllegalArgumentException
  {
    if(abBytes==null)
      throw new IllegalArgumentException("Converter.BytesToInt: abBytes == null");
    // Reads only the first 4 bytes; an array shorter than 4 throws BufferUnderflowException. 256
    // comes from {0,0,1,0}.
    return ByteBuffer.wrap(abBytes).getInt();
  }

  /**
   * Converte il valore fFloat in un array di bytes. Notare che
   * il numero e' convertito 'big-endian'
   * @param fFloat <float> Float da convertire
   * @return <byte[]> Il corrispondente array di bytes
   */
  public static byte[] FloatToBytes(float fFloat)
  {
    // Always 4 bytes holding the IEEE 754 bit pattern, so NaN and infinities round-trip through
    // BytesToFloat.
    return ByteBuffer.allocate(4).putFloat( fFloat).array();
  }

  /**
   * Converte il valore dDouble in un array di bytes. Notare che
   * il numero e' convertito 'big-endian'
   * @param dDouble <double> Double da convertire
   * @return <byte[]> Il corrispondente array di bytes
   */
  public static byte[] DoubleToBytes(double dDouble)
  {
    // Always 8 bytes holding the IEEE 754 bit pattern, most significant byte first.
    return ByteBuffer.allocate(8).putDouble( dDouble).array();
  }


  /**
   * Converte l'array di bytes abBytes in un Float.
   * Notare che si suppone che abBytes sia ordinato
   * 'big-endian'
   * @param abBytes <byte[]> Array di bytes da cui creare un float
   * @throws IllegalArgumentException se l'array di bytes e' nullo
   * @return <float> Il Float
   */
  public static float BytesToFloat(byte[] abBytes) throws IllegalArgumentException
  {
    if(abBytes==null)
      throw new IllegalArgumentException("Converter.BytesToFloat: abBytes == null");
    // Needs at least 4 bytes; any bytes past the fourth are ignored.
    return ByteBuffer.wrap(abBytes).getFloat();
  }

  /**
   * Converte l'array di bytes abBytes in un Double.
   * Notare che si suppone che abBytes sia ordinato
   * 'big-endian'
   * @param abBytes <byte[]> Array di bytes da cui creare un double
   * @throws IllegalArgumentException se l'array di bytes e' nullo
   * @return <double> Il Double
   */
  public static double BytesToDouble(byte[] abBytes) throws IllegalArgumentException
  {
    if(abBytes==null)
      throw new IllegalArgumentException("Converter.BytesToDouble: abBytes == null");
    // Needs at least 8 bytes; any bytes past the eighth are ignored.
    return ByteBuffer.wrap(abBytes).getDouble();
  }


  /**
  * Converte l'array di bytes in una stringa
  * @param abBytes <byte[]> Array di bytes da convertire
  * @return <String> La stringa ottenuta o "" se si e' verificato un errore
  */
 public static String BytesToString(byte[] abBytes) throws IllegalArgumentException
 {
   if(abBytes==null)
     throw new IllegalArgumentException("Converter.BytesToString: abBytes == null");
   try
   {
     // UTF-8 is tried first and ASCII only if UTF-8 is reported unsupported. If neither is
     // available, or decoding throws, the result is "" and not null.
     if(Charset.isSupported("UTF8"))
       return new String(abBytes, "UTF8");
     else
     {
       if(Charset.isSupported("ASCII"))
         return new String(abBytes, "ASCII");
     }
   }
   catch(Exception oEx)
   {
     O.log("Unsupported Encoding ",oEx);
   }
   return "";
 }

  /**
   * Converte la stringa sString in un array di bytes
   * @param  sString <String> Stringa da convertire
   * @return Array di bytes ottenuto o null in caso di errore
   */
  public static byte[] StringToBytes(String sString)
  {
    try
    {
      // A null sString throws NullPointerException, which the catch below logs, so the caller gets
      // null. Callers must check for null.
      if(Charset.isSupported("UTF8"))
        return sString.getBytes("UTF8");
      else
          if(Charset.isSupported("ASCII"))
            return sString.getBytes("ASCII");
   }
   catch(Exception oEx)
   {
     O.log("Unsupported Encoding ",oEx);
   }
   return null;
  }

  /**
   * Converte un CGuid in un array di 16 bytes
   * @param oCGUID <CGUID> Il CGuid da convertire
   * @throws IllegalArgumentException se oCGUID e' nullo
   * @return <byte[]> Array di bytes (16) ordinato "big-endian"
   */
  public static byte[] CGuidToBytes(CGUID oCGUID) throws IllegalArgumentException
  {
    if(oCGUID==null)
      throw new IllegalArgumentException("Converter.CGuidToBytes: oCGUID == null");
    // The layout is m_lMostSig in bytes 0-7 then m_lLeastSig in bytes 8-15, each big-endian.
    // BytesToCGuid relies on this order.
    byte abBytes[] = new byte[16];
    byte abUp[] = LongToBytes(oCGUID.m_lMostSig);
    byte abDown[] = LongToBytes(oCGUID.m_lLeastSig);
    for(int i = 0; i < abBytes.length; i++)
    {
      if(i<8)
        abBytes[i] = abUp[i];
      else
        abBytes[i] = abDown[i-8];
    }
    return abBytes;
  }


  /**
   * Converte un array di 16 bytes in un CGuid
   * @param abBytes <byte[]> Array di bytes (16) ordinato "big-endian"
   * @throws IllegalArgumentException se aBytes==null
   * @return <CGUID> Il CGuid
   */
  public static CGUID BytesToCGuid(byte[] abBytes) throws IllegalArgumentException
  {
    if(abBytes==null)
      throw new IllegalArgumentException("Converter.BytesToCGuid: abBytes == null");
    CGUID oCGUID = new CGUID();
    // Copies bytes 0-7 and 8-15 separately. An array shorter than 16 bytes throws
    // IndexOutOfBoundsException here, and bytes after the sixteenth are ignored.
    byte abUp[] = ByteBuffer.allocate(8).put(abBytes, 0, 8).array();
    byte abDown[] = ByteBuffer.allocate(8).put(abBytes, 8, 8).array();
    oCGUID.m_lMostSig = BytesToLong(abUp);
    oCGUID.m_lLeastSig = BytesToLong(abDown);
    return oCGUID;
  }


  /**
   * Converte un array di bytes in un array di caratteri
   * @param abIP (byte[]) Array da convertire
   * @return (char[]) Array convertito
   */
  public static char[] FromBytesToChars(byte[] abIP)
  {
    char[] acIP = new char[abIP.length];
    for(int i=0; i<acIP.length; i++)
      acIP[i] = (char)abIP[i];
    return acIP;
  }


  /**
   * Converte un array di char in una array di bytes
   * @param acChars (char[]) Array di caratteri da convertire
   * @return (byte[]) Array convertito
   */
  public static byte[] FromCharsToBytes(char[] acChars)
  {
   byte[] ab = new byte[acChars.length];
   for(int i=0; i<ab.length; i++)
     ab[i] = (byte)acChars[i];
   return ab;
  }


  /**
   * Converti una bufferedImage in un array di bytes da poter spedire
   * @param oImg (BufferedImage) L'immagine da convertire
   * @return (byte[]) L'immagine serializzata
   */
  public static byte[] imageToBytes(BufferedImage oImg)
  {
    // The stream holds a Dimension, then the type int, then the ARGB pixel array.
    // bytesToBufferedImage reads them back in exactly this order.
    Dimension oDim = new Dimension(oImg.getWidth(),
                                   oImg.getHeight());
    int iImgType = oImg.getType();
    int[] aiPixels = new int[oImg.getWidth()*oImg.getHeight()];
    // The scansize equals the width, so pixel (x,y) sits at index y*width+x. A 3x2 image gives 6
    // ints.
    oImg.getRGB(0,0,oImg.getWidth(),oImg.getHeight(),aiPixels,0,oImg.getWidth());

    O.log("Serializing bufferedimage. Type: "+oImg.getType());
    ByteArrayOutputStream oByteStream = new ByteArrayOutputStream();
    ObjectOutputStream oObjectStream = null;
    try
    {
      oObjectStream = new ObjectOutputStream(oByteStream);
      oObjectStream.writeObject(oDim);
      oObjectStream.writeInt(iImgType);
      oObjectStream.writeObject(aiPixels);
    }
    catch (IOException oEx)
    {
      O.log("Error while serializing BufferedImage: ", oEx);
    }
    // If writing fails, the partly written bytes are still returned. bytesToBufferedImage will
    // then fail on them and return null.
    return oByteStream.toByteArray();
  }


  /**
   * Converte un Array di bytes contenente una immagine "serializzata" in
   * un buffered image
   * @param oBytes (byte[]) L'array di bytes
   * @return (BufferedImage) L'immagine ottenuta
   */
  public static BufferedImage bytesToBufferedImage(byte[] oBytes)
  {
    BufferedImage oBufImg = null;
    if(oBytes==null)
      return oBufImg;
    try
    {
      ByteArrayInputStream oByteStream = new ByteArrayInputStream(oBytes);
      ObjectInputStream oObjectStream = new ObjectInputStream(oByteStream)
      {
        @Override
        protected Class<?> resolveClass(ObjectStreamClass oDesc) throws IOException, ClassNotFoundException
        {
          String sName = oDesc.getName();
          // Only the Dimension and int[] classes the writer emits may be resolved. Any other class
          // in the stream aborts the read before it is loaded.
          if(!Dimension.class.getName().equals(sName) && !int[].class.getName().equals(sName))
            throw new InvalidClassException(sName, "Unexpected class in image data");
          return super.resolveClass(oDesc);
        }
      };
      Object oObj = oObjectStream.readObject();
      Dimension oDim = null;
      oDim = (Dimension)oObj;
      // The stored image type is read to keep the stream position but is only logged. The image is
      // always rebuilt as TYPE_INT_ARGB, since the pixels are ARGB values from getRGB.
      int iImgType = oObjectStream.readInt();
      oObj = oObjectStream.readObject();
      int aiPix[] = null;
      aiPix = (int[])oObj;
      O.log("Creo immagine w:"+(int)oDim.getWidth()+" h:"+(int)oDim.getHeight()+"imgtype: "+iImgType);
      oBufImg = new BufferedImage((int)oDim.getWidth(),(int)oDim.getHeight(),BufferedImage.TYPE_INT_ARGB);
      // If the pixel array is shorter than width*height, setRGB throws. The catch below then
      // returns null.
      oBufImg.setRGB(0,0,(int)oDim.getWidth(),(int)oDim.getHeight(),aiPix,0,(int)oDim.getWidth());
      return oBufImg;
   }
   catch(Exception oEx)
   {
        O.log("Error while converting bytes to image!");
        oEx.printStackTrace();
        return null;
   }
  }

    public static byte[] getBytesFromFile(File file) throws IOException
    {
        // The stream is closed only on success. If the read throws or the file is short, it stays
        // open.
        InputStream is = new FileInputStream(file);

        // Get the size of the file
        long length = file.length();

        // Create the byte array to hold the data
        byte[] bytes = new byte[(int)length];

        // Read in the bytes
        int offset = 0;
        int numRead = 0;
        while (offset < bytes.length
               && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
            offset += numRead;
        }

        // Ensure all the bytes have been read in
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file "+file.getName());
        }

        // Close the input stream and return bytes
        is.close();
        return bytes;
    }

  /**
   * Restituisce la stringa equivalente di una data in formato accettato da MySql
   * (yyyy-mm-dd)
   * @param <ExpDate> oDate La data da usare
   * @return <String> La stringa MySQL equivalente
   */
  public static String toMySqlDbString(ExpDate oDate)
  {
    // Only the date part is written; the time of day is dropped.
    SimpleDateFormat oFromat = new SimpleDateFormat("yyyy-MM-dd");
    return oFromat.format(oDate.GetDate());
  }


  public static ExpDate MySqlStringToExpDate(String sDate)
  {
      // Expects input with fractional seconds, such as "2000-01-31 12:05:00.0". Input without the
      // fraction fails to parse, and null is returned after logging.
      SimpleDateFormat oFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
      ExpDate oDate=null;
      try
      {
        Date oTempDate  = oFormat.parse(sDate);
        oDate=new ExpDate(oTempDate);
      }
      catch(Exception oEx)
      {
        O.log("Errore in Converter.MySqlStringToExpDate: ");
        oEx.printStackTrace();
      }
      return oDate;
  }


  public static ExpDate MySqlShortStringToExpDate(String sDate)
  {
      // Parses only a date such as "2000-01-31". Unparseable or null input is logged and returns
      // null.
      SimpleDateFormat oFormat = new SimpleDateFormat("yyyy-MM-dd");
      ExpDate oDate=null;
      try
      {
        Date oTempDate  = oFormat.parse(sDate);
        oDate=new ExpDate(oTempDate);
      }
      catch(Exception oEx)
      {
        O.log("Errore in Converter.MySqlShortStringToExpDate: ");
        oEx.printStackTrace();
      }
      return oDate;
  }

  public static ExpDate FromUTCDateToLocalDate(ExpDate oUTCDate)
  {
    ExpDate oDate;
    try
    {
      O.log("Converter.FromUTCDateToLocalDate: Letta la data UTC "+oUTCDate.toString());
      O.log("Converter.FromUTCDateToLocalDate: La converto in ora locale ");
      oDate=CambiaFuso(oUTCDate, "GMT+0", "Europe/Rome");
    }
    catch(Exception e)
    {
      O.log("Converter.FromUTCDateToLocalDate: Eccezione nella conversione della data");
      O.log(e.toString());
      oDate=null;
    }
    if(oDate!=null)
      O.log("Data in Ora Locale = "+oDate.toString());
    return oDate;
  }

  public static ExpDate FromLocalDateToUTCDate(ExpDate oLocalTime)
  {
    ExpDate oDate;
    try
    {
      O.log("Converter.FromLocalDateToUTCDate: Letta la data Locale "+oLocalTime.toString());
      O.log("Converter.FromLocalDateToUTCDate: La converto in ora UTC ");
      oDate=CambiaFuso(oLocalTime, "Europe/Rome", "GMT+0");
    }
    catch(Exception e)
    {
      O.log("Converter.FromLocalDateToUTCDate: Eccezione nella conversione della data");
      O.log(e.toString());
      oDate=null;
    }
    if(oDate!=null)
      O.log("Data in Ora UTC = "+oDate.toString());
    return oDate;
  }

  /**
   * Reads the fields of oDate in the zone sDa and returns the same instant with the fields of the
   * zone sA: 12:00 Rome in summer (UTC+2) gives 10:00 UTC. Fields not set, such as seconds, keep
   * the current time's values. Calendar.MONTH is 0-based, as ExpDate's month.
   */
  private static ExpDate CambiaFuso(ExpDate oDate, String sDa, String sA)
  {
    Calendar oDaCalendar = new GregorianCalendar(TimeZone.getTimeZone(sDa));
    oDaCalendar.set(Calendar.HOUR_OF_DAY,oDate.GetHour());
    oDaCalendar.set(Calendar.MINUTE,oDate.GetMinute());
    oDaCalendar.set(Calendar.DAY_OF_MONTH,oDate.GetDay());
    oDaCalendar.set(Calendar.MONTH,oDate.GetMonth());
    oDaCalendar.set(Calendar.YEAR,oDate.GetYear());

    Calendar oACalendar = new GregorianCalendar(TimeZone.getTimeZone(sA));
    oACalendar.setTimeInMillis(oDaCalendar.getTimeInMillis());
    ExpDate oRet=new ExpDate();
    oRet.SetHour( oACalendar.get(Calendar.HOUR_OF_DAY));
    oRet.SetMinute( oACalendar.get(Calendar.MINUTE));
    oRet.SetDay( oACalendar.get(Calendar.DAY_OF_MONTH));
    oRet.SetMonth(oACalendar.get(Calendar.MONTH));
    oRet.SetYear(oACalendar.get(Calendar.YEAR));
    return oRet;
  }
}
