/*
 * Holds the settings of one workspace as public mutable fields grouped into non-static inner
 * classes, one object per section, plus lists of outlets and rain gauges. The reader fills it and
 * the writer serialises it.
 */
package Experience.Lib.Util.Mike.XML_1_a_8;

import java.util.Vector;

public class D2WorkSpace_1_a_8 {
	
	public String demfile = new String();
	public String pointerfile = new String();
	public String integralsfile = new String();
	
	public DISTINCTION m_Distinction = new DISTINCTION();
	
	public RAINSOURCE m_RainSource = new RAINSOURCE();
	public RAINFALL m_RainFall = new RAINFALL();
	public CONVOLUTION m_Convolution = new CONVOLUTION();
	public CORRIVATION m_Corrivation = new CORRIVATION();
	
	/**
	 * The inner classes are non-static, so a new instance needs an enclosing workspace, as in
	 * m_wsp.new OUTLET().
	 */
	public class DISTINCTION {	
		public float ask = 0;
		public float k = 0;
		public String choicefile = new String();
		public String pdistancefile = new String();
		public float cellsize = 0;
	}
	
	public class RAINFALL {	
		/**
		 * The empty default marks the rain map as not yet set. The reader accepts the first
		 * RAINFALL only because this string has length zero.
		 */
		public String rainfallFile = new String();
		public String StartTime = new String();
		public int scale_factor, TimeLen, NewNrTimeSteps;
		public float DeltaT;
	}
	
	public class RAINSOURCE {	
		public String type = new String();
		public String interpolator = new String();
		public String filename = new String();
		public float value; //valore della costante
		public int StartTime, Steps, TimeLen;
		public Vector<GAUGES> vctGauges = new Vector<GAUGES>();
	}
		
	public class GAUGES {
		public String name = new String();
		public String file = new String();
		/**
		 * Both coordinates start at -1 until the reader overwrites them from a RAINGAUGE element.
		 */
		public int xcoord = -1;
		public int ycoord = -1;	
	}
		
	public class CORRIVATION {
		public String scurve = new String();
		public String chantemp = new String();
		public String hilltemp = new String();
		public String amc_map = new String();
		public float VChannel = 0;
		public float VSlope = 0;
		public int amc = 0;
	}
	
	public class CONVOLUTION {	
		public String cnfile = new String();
		public String StartTime = new String();
		public String rainmapFile = new String();
		public String hydrograph = new String(), summaryAndStatistics = new String();
		public float cn;
		public int TimeLen, integrationTimeStep, iSteps;
		public boolean bIsInitialized = false;
	}
	
	public class OUTLET {
		public String name = new String();
		public int OutletX = -1, OutletY = -1; // coordinate outlet
		public int id = -1, amc = -1; // indice outlet, tipo concomitanza
	}
	

	
	/**
	 * Filled in document order by the reader and written in the same order by the writer. Vector
	 * methods are synchronized.
	 */
	public Vector<OUTLET> m_vctOutlets = new Vector<OUTLET>();

}
