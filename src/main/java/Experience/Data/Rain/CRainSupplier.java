/*
 * Serves rain-gauge series and rain maps through the native NIRains interface. A comma-separated
 * sensor file maps sensor names to codes, and a Palette colours the maps. GetRainMap scales a
 * lat/lon box to integers and reads a gridded buffer, then colours it through the palette and
 * writes a georeferenced bitmap.
 */
package Experience.Data.Rain;

import Experience.Data.ExpDate;
import Experience.Data.Palette;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.GeoReferencedImage;
import Experience.NativeInterfaces.Rains.NIRains;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Vector;

public class CRainSupplier
{
	/**
	 * Parallel lists filled line by line by ReadData; index i of each describes the same sensor.
	 */
	private Vector<String> 	m_oSensorNames = new Vector<String>();
	private Vector<Integer> m_oSensorCodes = new Vector<Integer>();
	private Palette			m_oPalette	   = null;
	
	
	
	/**
	 * IO and palette errors are printed, not thrown. A palette failure leaves m_oPalette null, and
	 * GetRainMap then returns false.
	 */
	public CRainSupplier(String sSensorPath, String sPalettePath) 
	{
		try 
		{
			ReadData(sSensorPath);
		} 
		catch (IOException e1) 
		{
		
			e1.printStackTrace();
		}
		
		try 
		{
			this.m_oPalette = new Palette(sPalettePath);
		} 
		catch (ExpException e) 
		{
			e.printStackTrace();
		}
	}

	public Vector GetSensors() 
	{
		return null;
	}

	//ha in input data inizio-fine e nome del sensore e restituisce i valori orari rilevati
	public float[] GetSensorHourIstogram(ExpDate dt1, ExpDate dt2, String sersorName) 
	{
		
		// Linear search; with duplicate names the first listed code wins.
		Integer iCode = null;
		for(int i = 0; i < this.m_oSensorNames.size(); i++) 
		{
			if(sersorName.equals(this.m_oSensorNames.get(i))) 
			{
				iCode = this.m_oSensorCodes.get(i);
				
				break;
			}
		}
		
		if(iCode == null) 
		{
			return null;
		}
		
		NIRains oNIRains = new NIRains();
		int aiCodes [] = new int[1];
		
		aiCodes[0]= iCode;

		String sDtStop    = dt2.GetString();
		String sDtStart   = dt1.GetString();
		
		oNIRains.InitBulkCentraline(aiCodes, 1, 0, sDtStart, sDtStop);
		
		// One slot per hour, counting both ends: GetTime values 36000 and 43200 become 10 and 12
		// after division by 3600, so three values.
		int iDiffDt = ((dt2.GetTime()/3600) - (dt1.GetTime()/3600)) + 1;
		
		float afValues[] = new float [iDiffDt];
		byte  abWeights[] = new byte[iDiffDt];
		
		
		int aiIArray[] = new int[1];
			
		aiIArray[0] = iDiffDt;
		
		// afValues is filled in place by the native call; the weights and the count array are not
		// read afterwards.
		oNIRains.LeggiBulkCentraline(iCode, afValues, abWeights, aiIArray, -1.0F);		
		
		return afValues;
	}

	
	//ha in input data inizio-fine, i limiti lonW, latS, lonE, latN in gradi, dim BitMap (C(x)xR(y))
	//e il nome del file; scrive la bitmap georeferenziata fileName.bmp

	public boolean GetRainMap(ExpDate dt1, ExpDate dt2, float lonW, float latS, float lonE ,float latN,int bmpDimX , int bmpDimY , String fileName)
	{
		if(this.m_oPalette == null)
		{
			return false;
		}
		
		NIRains oNIRains = new NIRains();
		
		// Degrees are scaled to integer ten-thousandths by truncation, so 12.34567 becomes 123456.
		int iLonW = (int)(lonW * 10000.0F);
		int iLatS = (int) (latS * 10000.0F);
		
		int iLonE = (int)(lonE * 10000.0F);
		int iLatN = (int) (latN * 10000.0F);
		
		int iRes = oNIRains.InitPiogge(iLatS, iLonW, iLatN, iLonE);
		
		if(iRes == -1)
		{
			return false;
		}
		   
       // Integer division: when the span is smaller than the requested size the step is 0 and no
       // map is produced.
       int stepLon = (iLonE-iLonW)/bmpDimX;
       int stepLat = (iLatN-iLatS)/bmpDimY;
       if(stepLon == 0 || stepLat == 0)
       {
           return false;
       }
	   // The pixel counts are recomputed from the integer steps: a 1000-unit span with 300
	   // requested pixels gives step 3 and 333 pixels.
	   bmpDimX = (iLonE-iLonW)/stepLon;
	   bmpDimY = (iLatN-iLatS)/stepLat;
	   
	   int bufLen = bmpDimX*bmpDimY;
	   
	   float buf[] = new float[bufLen];
	   
	   String date1 = dt1.GetString();	 
	   String date2 = dt2.GetString();;
	   
	   int[] bufLenArray = new int[1];
	   
	   bufLenArray[0] = bufLen;  
	   
	   int iRetLeggi = oNIRains.LeggiPiogge(date1,date2,  2400, stepLon, stepLat, -9999.0f, buf, bufLenArray);
	   
	   if(iRetLeggi == -1)
	   {
		   return false;
	   }
		
	   byte[] abResPalette =  this.m_oPalette.Apply(buf); 
	   
	   GeoReferencedImage oGeoReferencedImage = new GeoReferencedImage(bmpDimX, bmpDimY, BufferedImage.TYPE_BYTE_INDEXED);
	   
	   // Walks the buffer from its last element and fills each row right to left, starting at the
	   // top row. With width 3, the last element lands at (2,0), then (1,0), then (0,0), then
	   // (2,1).
	   int iX = bmpDimX - 1;
	   int iY = 0;
	   
	   for(int i = abResPalette.length-1; i >= 0  ; i--)
	   {
		   if(iX < 0)
		   {
			   iY++;
			   iX = bmpDimX - 1;
		   }
		   
		   Color oColor = this.m_oPalette.GetColorAt((int)abResPalette[i]);	  		   
		   int iColorValue = oColor.getRGB();
		   oGeoReferencedImage.setRGB(iX,iY,iColorValue);
		   iX--;
	   }
	   
	   // Six lines: the x pixel size, two zero terms, the negative y pixel size, then the west
	   // longitude and north latitude of the top-left corner, computed from the float degrees and
	   // the recomputed pixel counts.
	   String sGeoRef = ((lonE - lonW)/ bmpDimX) + "\n" + "0.0" + "\n" + "0.0" + "\n" + ((latS - latN)/bmpDimY)
			   	 	+ "\n" + lonW + "\n" + latN;
	   // Returns the export's result; the -1 results above return false.
	   return oGeoReferencedImage.ExportGeoreferencedImage(fileName + ".bmp" , sGeoRef);
	}

	//restituisce sempre true
	public synchronized boolean isInRitorno_il_nomdel_file_della_bitmap() 
	{
		return true;
	}

	
	/**
	 * Each line holds a name and a code separated by a comma. A line with no comma or with a
	 * non-integer code throws an unchecked exception, which the constructor does not catch.
	 */
	private void ReadData(String filename) throws IOException
	{
		String line = "";
		
		FileInputStream fis = new FileInputStream(filename);
		
		InputStreamReader isr = new InputStreamReader(fis);
		
		LineNumberReader lnr = new LineNumberReader(isr);
		
		while(true) 
		{
			line = lnr.readLine();
			
			if(line == null) 
			{
				break;
			}
			
			String fields[] = line.split(",");
			
			this.m_oSensorNames.add(fields[0]);
			
			this.m_oSensorCodes.add(Integer.parseInt(fields[1]));
		}
	}
}
