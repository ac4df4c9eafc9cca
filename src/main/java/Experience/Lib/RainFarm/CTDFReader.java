/*
 * Reads a gridded time series of float maps from a binary file tagged "TDF0", whose header is a
 * chain of typed, length-prefixed, little-endian blocks, and can rewrite two of those blocks in
 * place. The constructor walks the header once through readHeader2, which fills the grid-size,
 * corner, resolution and start-date fields and records each block's payload offset in oHdrinfo.
 * Every later read, export and header write seeks from those offsets, so they rely on the
 * constructor having succeeded. getNativeMap and getMap2 locate a step at binary-data start plus
 * idx times cols times rows times 4 bytes, and emit rows in reverse of stored order. The window in
 * oGeoCut starts as the full native extent and drives getMap, getCols and getRows, while the
 * setters change only memory until upDateFile writes back.
 */
package Experience.Lib.RainFarm;

import Experience.Data.ExpDate;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;

public class CTDFReader{

	
	private long mtimestart=0;
	private void showtime(String msg) {
	}
	


	//	i dati contenuti nelle informazioni
	//	generali sono rappresentati in formato
	//	little-endian
	private String filename;

	//  Header TYPE 1 v:  versione del tipo di dati
	private long l_fileType=-9999;
	
	// Headed TYPE 2
	private long l_nCols=-9999;
	private long l_nRows=-9999;
	/**
	 * Number of maps stored back to back in the binary-data block; like the other header fields it
	 * keeps -9999 if its block is never read.
	 */
	private long l_steps=-9999;
	private float f_xllCorner=-9999;  //SW
	private float f_yllCorner=-9999;
	private float f_rotationAngle=-9999;
	private float f_cellSize=-9999;      //non più da usare
	private float f_noData=-9999;
	/**
	 * Assembled from the year, month, day, hour and minute fields, with the seconds added through
	 * AddSeconds rather than set.
	 */
	private ExpDate simulationDate;
	private long l_utm=-9999;
	private long l_deltaT=-9999;
	private float f_timestep=-9999;

	
	//  Header TYPE 3
	private float f_lonRes=-9999;
	private float f_latRes=-9999;
	
	
	/**
	 * Crop window used by getMap, getCols and getRows; set to the native extent by the constructor
	 * and replaced only by setGeoWindow.
	 */
	private GeoWindow oGeoCut ;
	// In questa array strutturo delle caratteristiche d'interesse dei vari blocchi di cui è costituito l'header.
	// Lo scopo è di poter riconoscere ogni blocco per nome e andare a puntare l'esatta locazione del tipo di dato d'interesse
	private CHdrInfo[] oHdrinfo=(new CHdrInfo[5]);
	
	
	// ITRERAZIONE PER LA RICERCA DELLE INFORMAZIONI DI INTERESSE.
	// Le informazioni d'interesse sono contenuta in opportuni blocchi riconoscibili dal campo tipo (primo valore a 4 byte)
	// Il secondo valore a 4 byte è un'indicazione sulla lunghezza del blocco
	private boolean readHeader2(){
		// Becomes true only on reaching the binary-data block, which both ends the loop and is the
		// success result the constructor checks.
		boolean sw=false;
		byte[] buff=new byte[10];
		// read metadata
		try{
			RandomAccessFile fin=new RandomAccessFile(filename,"r");
			// check se il formato è compatibile
			fin.read(buff,0,4);
			// Without this tag the loop is skipped and false is returned, so the constructor
			// throws.
			if (((new String(buff,0,4)).compareTo("TDF0"))==0){
				
				// Each block starts with two 4-byte ints, a type and the payload length in bytes;
				// readInt reads big-endian, so intLE swaps them to the file's little-endian order.
				int hdrType=intLE(fin.readInt()); 
				int hdrLen=intLE(fin.readInt());
				
				// Each handler except readBinaryData consumes exactly its block's payload, so the
				// next two reads land on the following block's type and length.
				while (!sw){
					if (hdrType==HeaderType.filetype.id()) this.readFileType(fin,hdrLen);
					if (hdrType==HeaderType.attributi_mappa.id()) this.readAttributiMappa(fin,hdrLen);
					if (hdrType==HeaderType.binary_data.id()) {
						sw=true; 
						this.readBinaryData(fin,hdrLen);
					}
					if (hdrType==HeaderType.padding.id()) this.readPadding(fin,hdrLen);
					if (hdrType==HeaderType.resolution.id()) this.readResolution(fin,hdrLen);

					// After the binary-data block these two ints come from the start of the map
					// data and are discarded when the loop exits.
					hdrType=intLE(fin.readInt()); 
					hdrLen=intLE(fin.readInt());
				}
			
			}
			fin.close();
			
		}catch(Exception ex){
			// Any failure, including a short block reported by a handler, is only printed; sw
			// keeps its value, so failing before the binary-data block makes the constructor
			// throw.
			ex.printStackTrace();
		}
		
		
		return sw;
	}
	
	

	// dimensione in byte di un valore
	private final long l_valueSize=4;
	
	
	
	
	/**
	 * The payload starts with a 4-byte version int; extra bytes are skipped so the pointer reaches
	 * the next block, and a payload shorter than 4 bytes throws.
	 */
	private void readFileType(RandomAccessFile fin,int hlen) throws IOException, ExpException{
		// CHdrInfo keeps the payload offset, taken after the type and length ints, which the write
		// methods later seek back to.
		oHdrinfo[HeaderType.filetype.idx()]=new CHdrInfo(fin.getFilePointer(),hlen);
		
		l_fileType=intLE(fin.readInt()); // versione file a intero
		hlen=hlen-4;
		if (hlen<0) throw(new ExpException(filename+": Errore nell'header (type 1).") );
		if (hlen>0) {
			O.log("Skip "+Integer.toString(hlen)+"byte(s) in Header Type 1");
			fin.skipBytes(hlen);
		}

	}
	

	
	private void readAttributiMappa(RandomAccessFile fin,int hlen) throws IOException, ExpException{

		// Headed TYPE 2: attributi mappa
		oHdrinfo[HeaderType.attributi_mappa.idx()]=new CHdrInfo(fin.getFilePointer(),hlen);
		
		// The stored column count gets 2 added, and writeHdrAttributeMap subtracts 2 again, so in
		// memory l_nCols is the row stride for all offset math: stored 100 gives 102 columns and
		// 408 bytes per row.
		l_nCols=(long)(intLE(fin.readInt()))+2;	// (var) n° colonne mappa, più due colonne aggiuntive
		l_nRows=(long)intLE(fin.readInt());	 	// (var) n° righe mappa.
		l_steps=(long)intLE(fin.readInt());	 	// (var) n° di mappe utm 
		// Keeps one map's byte size within int range, which the (int) casts and array sizes in the
		// readers rely on; 102 columns by 1000 rows gives 408000 bytes.
		if (l_nCols<2 || l_nRows<0 || l_steps<0 || l_nCols*l_nRows*l_valueSize>Integer.MAX_VALUE)
			throw(new ExpException(filename+": Errore nell'header (type 2).") );
		f_xllCorner=floatLE(fin.readInt());  // (var) Longitudine dell’angolo SW
		f_yllCorner=floatLE(fin.readInt());  // (var) Latitudine dell’angolo SW
		f_rotationAngle=floatLE(fin.readInt());
		f_cellSize=floatLE(fin.readInt());        // (var) dimensione cella -- non è confrontabile quando si hanno diverse lat e lon.
		f_noData=floatLE(fin.readInt());         // dato non definito
		simulationDate=new ExpDate();
		int h=intLE(fin.readInt());          // (var) anno della prima mappa
		simulationDate.SetYear( h );
		h=intLE(fin.readInt());          // (var) mese della prima mappa
		simulationDate.SetMonth( h );
		h=intLE(fin.readInt());          // (var) giorno del mese della prima mappa
		simulationDate.SetDay( h );
		h=intLE(fin.readInt());          // (var) ora della prima mappa
		simulationDate.SetHour( h );
		h=intLE(fin.readInt());          // (var) minuti della prima mappa
		simulationDate.SetMinute( h );
		h=intLE(fin.readInt());          // (var) secondi prima mappa
		simulationDate.AddSeconds( h );
		
		l_utm=(long)(intLE(fin.readInt())); 	      // (var) utm
		l_deltaT=(long)(intLE(fin.readInt())); 	      // (var) intervallo di acquisizione [secondi]
		f_timestep=floatLE(fin.readInt()); 	      // (var) passo temporale

		// 68 bytes is the 17 four-byte fields just read; a longer payload is skipped, a shorter
		// one throws.
		hlen=hlen-68;
		
		if (hlen<0) throw(new ExpException(filename+": Errore nell'header (type 2).") );
		if (hlen>0){ 
			O.log("Skip "+Integer.toString(hlen)+"byte(s) in Header Type 2");
			fin.skipBytes(hlen);
		}
	}
	
	/**
	 * Padding is only recorded and skipped whole.
	 */
	private void readPadding(RandomAccessFile fin,int hlen) throws ExpException,IOException{
		oHdrinfo[HeaderType.padding.idx()]=new CHdrInfo(fin.getFilePointer(),hlen);
		fin.skipBytes(hlen);
	}
	


	
	/**
	 * Only the offset of the first map is recorded; the pointer is not moved, and readHeader2
	 * stops after this block.
	 */
	private void readBinaryData(RandomAccessFile fin,int hlen) throws ExpException,IOException{
		oHdrinfo[HeaderType.binary_data.idx()]=new CHdrInfo(fin.getFilePointer(),hlen);
		if (hlen<l_nCols*l_nRows*l_steps*l_valueSize) {
		}
	}
	


	
	/**
	 * The payload holds two floats, 8 bytes, with any extra skipped.
	 */
	private void readResolution(RandomAccessFile fin,int hlen) throws IOException, ExpException{
		// Headed TYPE 3: risoluzione
		oHdrinfo[HeaderType.resolution.idx()]=new CHdrInfo(fin.getFilePointer(),hlen);
		
		f_lonRes=floatLE(fin.readInt());       // (var) risoluzione in longitudine
		f_latRes=floatLE(fin.readInt());       // (var) risoluzione in latitudine
		
		
		hlen=hlen-8;
		if (hlen<0) throw(new ExpException(filename+": Errore nell'header (type 2).") );
		if (hlen>0){ 
			O.log("Skip "+Integer.toString(hlen)+"byte(s) in Header Type 3");
			fin.skipBytes(hlen);
		}
	}
	


	
	/**
	 * Swaps the bytes first, then reinterprets the bits as an IEEE float.
	 */
	private float floatLE(int intBE){
		return Float.intBitsToFloat(intLE(intBE));
	}
	
	/**
	 * Reverses the four bytes, so 0x01020304 becomes 0x04030201; applying it twice restores the
	 * value, which is why it also serves for writing.
	 */
	private int intLE(int BEint){
		return ((( BEint >> 24 ) & 0x000000ff)|
				(( BEint >> 8 ) & 0x0000ff00)|
				(( BEint << 8 ) & 0x00ff0000)|
				(( BEint & 0x000000ff) << 24));
	}
	
	/**
	 * Returns the float's bits byte-swapped so that writeInt, which writes big-endian, leaves them
	 * little-endian in the file.
	 */
	private int floatBE(float floatLE){
		return intLE(Float.floatToIntBits(floatLE));
	}
	
	public long getSteps(){	return l_steps;	}
	
	/**
	 * Column index of the window's right edge minus that of its left edge, plus one, each
	 * truncated toward zero: xll 10, lonRes 0.5 and a window from 11.0 to 12.2 give 4 - 2 + 1 = 3.
	 */
	public long getCols(){	
		  // delta * real_dim = cut_dim
		  return (int)((oGeoCut.getLongitudeRight()-f_xllCorner)/f_lonRes)-(int)((oGeoCut.getLongitudeLeft()-f_xllCorner)/f_lonRes)+1;		
		}
	
	/**
	 * Same count along latitude, using the window's top and bottom edges.
	 */
	public long getRows(){	
		return (int)((oGeoCut.getLatitudeTop()-f_yllCorner)/f_latRes)-(int)((oGeoCut.getLatitudeBottom()-f_yllCorner)/f_latRes)+1;		
	}
	public ExpDate getSimulationDate(){ return simulationDate; }
	
	/**
	 * Maps one step's slice read-only, decodes little-endian floats, then copies rows from last
	 * stored to first, so with 3 rows the output holds stored rows 2, 1, 0; an idx outside
	 * 0..l_steps-1 is logged and gives an empty array.
	 */
	public float[] getNativeMap(long idx){
		// estraggo tutta la mappa
		float[] ret=new float[0];
		float[] tmpbuff=new float[0];
		showtime("");
		if ((idx<l_steps) && (idx>=0)){
		try{
			showtime("getNativeMap: Accesso al file [START]");
			RandomAccessFile fin=new RandomAccessFile(filename,"r"); 
			FileChannel ch=fin.getChannel();
			// With payload offset 200, idx 2 and 102×50×4 = 20400 bytes per map, the slice starts
			// at 200 + 40800 = 41000.
			long pstart=oHdrinfo[HeaderType.binary_data.idx()].pos+idx*l_nCols*l_nRows*l_valueSize;
			long sizemm=l_nCols*l_nRows*l_valueSize;
			MappedByteBuffer fmf=ch.map(FileChannel.MapMode.READ_ONLY,pstart,sizemm);
			fmf.order(ByteOrder.LITTLE_ENDIAN);
			tmpbuff=new float[(int)(l_nCols*l_nRows)];
			fmf.asFloatBuffer().get(tmpbuff);
			showtime("getNativeMap: fine copia in buffer [END]");
			fin.close();
		}catch(IOException ex){
			O.log(ex);
		}
		int cnt;
		cnt=0;
		ret=new float[(int)(l_nCols*l_nRows)];
		for (int j=(int)l_nRows-1;j>=0;j--)
			for (int i=0;i<(int)l_nCols;i++)
				ret[cnt++]=tmpbuff[(int)(i+j*l_nCols)];
		
	    return ret;
	  } else {
		  O.log("Indice mappa non valido, valori ammessi 0-"+Long.toString(l_steps-1));
		  return ret;
	  }
	}

	/**
	 * Gives the same result as getNativeMap by seeking and reading the slice into a byte array
	 * instead of mapping it.
	 */
	public float[] getNativeMap_old(long idx){
		// estraggo tutta la mappa
		float[] ret=new float[0];
		float[] tmpbuff=new float[0];
		showtime("");
		if ((idx<l_steps) && (idx>=0)){
		try{
			showtime("getNativeMap: Accesso al file [START]");
			RandomAccessFile fin=new RandomAccessFile(filename,"r"); 
			fin.seek(oHdrinfo[HeaderType.binary_data.idx()].pos+idx*l_nCols*l_nRows*l_valueSize);
			byte[] buff=new byte[(int)(l_nCols*l_nRows*l_valueSize)];
			int nr=fin.read(buff);
			// A single read may return fewer bytes than asked; only a full read is decoded,
			// otherwise tmpbuff stays empty.
			if (nr==l_nCols*l_nRows*l_valueSize){
			  ByteBuffer bbuff = ByteBuffer.allocate(buff.length); 
			  bbuff.put(buff); 
			  bbuff.order(ByteOrder.LITTLE_ENDIAN); 
			  bbuff.rewind(); 
			  tmpbuff=new float[(int)(l_nCols*l_nRows)];
			  
			  bbuff.asFloatBuffer().get(tmpbuff);
			  
			}else{
			  O.log("Errore nella lettura del file: "+filename+". Dati insufficienti!");
			}
			showtime("getNativeMap: fine copia in buffer [END]");
			fin.close();
		}catch(IOException ex){
			O.log(ex);
		}
		int cnt;
		cnt=0;
		ret=new float[(int)(l_nCols*l_nRows)];
		for (int j=(int)l_nRows-1;j>=0;j--)
			for (int i=0;i<(int)l_nCols;i++)
				ret[cnt++]=tmpbuff[(int)(i+j*l_nCols)];
		
	    return ret;
	  } else {
		  O.log("Indice mappa non valido, valori ammessi 0-"+Long.toString(l_steps-1));
		  return ret;
	  }
	}
	
	
	/**
	 * Crops step idx to the current oGeoCut window.
	 */
	public float[] getMap(long idx){
		return getMap2(idx,oGeoCut.getLongitudeLeft(),oGeoCut.getLatitudeBottom(),oGeoCut.getLongitudeRight(),oGeoCut.getLatitudeTop() );
	}
	
	
	/**
	 * Time series at one point, decoding a full map per step; cy is the stored row, counted down
	 * from nRows-1 by latitude, so stored rows run north to south and getNativeMap's output puts
	 * that cell in row nRows-1-cy.
	 */
	public float[] getMapSeries2(float lon,float lat){
		float[] ret=new float[0];
		int cx=(int)((lon-f_xllCorner)/f_lonRes);
		int cy=(int)l_nRows-(int)((lat-f_yllCorner)/f_latRes)-1;
		
		if ((cx>=0) && (cx<l_nCols) && (cy>=0) && (cy<l_nRows) ) {
			ret=new float[(int)l_steps];
			for (int idx=0;idx<l_steps;idx++){
				ret[idx]=getNativeMap(idx)[((int)l_nRows-1-cy)*(int)l_nCols+cx];
			}

		} else {
			O.log("Il punto specifato da lon-lat ("+lon+","+lat+") è fuori dal dominio.");
		}
		return ret;
	}
	
	/**
	 * Reads only one float per step: the cell sits at data start + cy*row bytes + cx*4, and each
	 * step adds one map's size, so 102 columns, 50 rows, cx 5, cy 3 and offset 200 give 1444, then
	 * 21844.
	 */
	public float[] getMapSeries(float lon,float lat){
		float[] ret=new float[0];
		// The cast truncates toward zero, so a point up to one cell west of xll still yields cx 0
		// and passes the bounds test.
		long cx=(long)((lon-f_xllCorner)/f_lonRes);
		long cy=l_nRows-(long)((lat-f_yllCorner)/f_latRes)-1;
		
		if ((cx>=0) && (cx<l_nCols) && (cy>=0) && (cy<l_nRows) ) {
			ret=new float[(int)l_steps];
			long pos=oHdrinfo[HeaderType.binary_data.idx()].pos;// posizione iniziale per il valore relativo al primo step temporale
			long step;
			try{
				RandomAccessFile fin=new RandomAccessFile(filename,"r"); 
				pos=pos+cx*l_valueSize;
				pos=pos+cy*(l_nCols*l_valueSize);
				step=l_nCols*l_nRows*l_valueSize;
				for (int idx=0;idx<l_steps;idx++){
					fin.seek(pos);
					ret[idx]=floatLE(fin.readInt());
					pos+=step;
				}
				
				fin.close();
				
			}catch(Exception e){
				e.printStackTrace();
			}

		} else {
			O.log("Il punto specifato da lon-lat ("+lon+","+lat+") è fuori dal dominio.");
		}
		return ret;
	}
	

	

	
	
	
	

	/**
	 * Turns the window corners into cell indices, with y1 from the north latitude and y2 from the
	 * south since stored rows run north to south; it needs at least two columns and two rows
	 * inside the grid, otherwise the result is empty.
	 */
	private float[] getMap2(long idx,float lonSW,float latSW,float lonNE,float latNE){
		float[] ret=new float[0];
		// Limite SW
		float[] bufff;
		showtime("");
		int x1=(int)((lonSW-f_xllCorner)/f_lonRes);
		// Limite NE
		int x2=(int)((lonNE-f_xllCorner)/f_lonRes);
		// With nRows 50, yll 40, latRes 0.5 and latSW 41, (41-40)/0.5 = 2 gives y2 = 47.
		int y2=(int)l_nRows-(int)((latSW-f_yllCorner)/f_latRes)-1;
		int y1=(int)l_nRows-(int)((latNE-f_yllCorner)/f_latRes)-1;

		if ((x1>=0) && (x2<l_nCols) && (x2>x1) && (y1>=0) && (y2<l_nRows) && (y2>y1)) {
			bufff=new float[(x2-x1+1)*(y2-y1+1)];	
			showtime("GetMap: richiedo la mappa (con ritaglio).. [START]");
			try{
				RandomAccessFile fin=new RandomAccessFile(filename,"r"); 
				long strt=oHdrinfo[HeaderType.binary_data.idx()].pos+idx*l_nCols*l_nRows*l_valueSize;
				long fne=l_nCols*l_nRows*l_valueSize;
				ByteBuffer bb=fin.getChannel().map(FileChannel.MapMode.READ_ONLY,strt,fne);
				bb.order(ByteOrder.LITTLE_ENDIAN);
				bb.rewind();
				FloatBuffer fb=bb.asFloatBuffer();
				fb.rewind();
				int bytecnt=0;
				int idv;
				// Copies the southern row first, so the result starts with the window's bottom
				// row, matching getNativeMap's order.
				for (int iy=y2;iy>=y1;iy--){
					// idv counts floats, not bytes, because it positions the FloatBuffer.
					idv=x1+iy*(int)l_nCols;
					fb.position(idv);
					fb.get(bufff,bytecnt,x2-x1+1);
					bytecnt+=x2-x1+1;
				}
				fin.close();
				ret=bufff;
				showtime("getNativeMap: fine copia in buffer");
			}catch(Exception ex){
				ex.printStackTrace();
			}
				

		}
			
		return(ret);

	}
	

	
	/**
	 * Reads rows y1 to y2 in file order with skips between them, then reorders them south row
	 * first, like getMap2.
	 */
	public float[] getMap2_old(long idx,float lonSW,float latSW,float lonNE,float latNE){
		float[] ret=new float[0];
		byte[] buff;
		float[] tmpBuff=(float[])null;
		showtime("");
		// Limite SW
		int x1=(int)((lonSW-f_xllCorner)/f_lonRes);
		// Limite NE
		int x2=(int)((lonNE-f_xllCorner)/f_lonRes);
		int y2=(int)l_nRows-(int)((latSW-f_yllCorner)/f_latRes)-1;
		int y1=(int)l_nRows-(int)((latNE-f_yllCorner)/f_latRes)-1;
		

		System.out.println("X:["+x1+","+x2+"] ");
		System.out.println("Y:["+y1+","+y2+"] ");
			
		if ((x1>=0) && (x2<l_nCols) && (x2>x1) && (y1>=0) && (y2<l_nRows) && (y2>y1)) {
			buff=new byte[(int)((x2-x1+1)*(y2-y1+1)*l_valueSize)];	
			showtime("GetMap: richiedo la mappa (con ritaglio).. [START]");
			try{
				int cnt=0;
				RandomAccessFile fin=new RandomAccessFile(filename,"r"); 
				System.out.println(oHdrinfo[HeaderType.binary_data.idx()].pos);
				fin.seek(oHdrinfo[HeaderType.binary_data.idx()].pos+idx*l_nCols*l_nRows*l_valueSize);
				// Skips y1 whole rows plus x1 cells to reach the first cropped cell.
				fin.skipBytes((int)(y1*l_nCols*l_valueSize+x1*l_valueSize));
				for (int j=y1;j<=y2;j++){
					fin.read(buff,cnt,(int)((x2-x1+1)*l_valueSize));
					cnt+=(x2-x1+1)*l_valueSize;
					// Skips the cells after x2 plus the first x1 of the next row, nCols minus the
					// crop width in all.
					fin.skipBytes((int)((l_nCols-x2-1+x1)*l_valueSize));
				}
				fin.close();
				ByteBuffer bbuff = ByteBuffer.allocate(buff.length); 
				bbuff.put(buff); 
				bbuff.order(ByteOrder.LITTLE_ENDIAN); 
				bbuff.rewind(); 
				tmpBuff=new float[(x2-x1+1)*(y2-y1+1)];
				FloatBuffer fl=bbuff.asFloatBuffer();
				fl.get(tmpBuff);
				showtime("getNativeMap: fine copia in buffer");
			}catch(Exception ex){
				ex.printStackTrace();
			}
			int cnt;
			cnt=0;
			ret=new float[(x2-x1+1)*(y2-y1+1)];
			for (int j=y2;j>=y1;j--)
				for (int i=x1;i<=x2;i++){
					// tmpBuff row j-y1 is in north-first order; walking j down from y2 puts the
					// southern row first in ret.
					ret[cnt++]=tmpBuff[(i-x1+(j-y1)*(x2-x1+1))];
				}
				showtime("GetMap: fine inversione N-S [END]");
			return(ret);

		} else {
			return(ret);
		}
	}

	

	
	
	
	
	
	/**
	 * Writes a binary PGM with width x, height y and maximum 255, emitting buff rows from y-1 down
	 * to 0, so the last buffer row becomes the top line; returns 0 on success, 1 on IOException.
	 */
	public int saveAsPGM(String fname,float[] buff,int x,int y){
		int ret=1;
		try{
			RandomAccessFile fin=new RandomAccessFile(fname,"rw"); 
			fin.setLength(0);
			fin.writeBytes("P5\n"+Long.toString(x)+"\n"+Long.toString(y)+"\n"+"255\n");
			int vl;
			for (int i=y-1;i>=0;i--)
				for (int j=0;j<x;j++){
					vl=255;
					// Gray is 255 minus 8 times the value, truncated, so 10 gives 175 and 2.5
					// gives 235, while values above 30 are forced to 0; writeByte keeps only the
					// low 8 bits of vl.
					vl=(int)(vl-8*buff[i*x+j]);
					if (buff[i*x+j]>30) vl=0;
					fin.writeByte(vl);
				}	
			fin.close();
			ret=0;
		}catch(IOException ex){
			O.log(ex);
		}
		return ret;
	}
	/**
	 * Text export: a Cols and a Rows line, a row of column numbers in " 000000" form, then each
	 * buff row in array order with values formatted "00.0000"; returns 0 on success, 1 on
	 * IOException.
	 */
	public int saveAsAsc(String fname,float[] buff,int x,int y){
		int ret=1;
		try{
			RandomAccessFile fin=new RandomAccessFile(fname,"rw");
			fin.setLength(0);
			fin.writeBytes("Cols: "+Long.toString(x)+"\n");
			fin.writeBytes("Rows: "+Long.toString(y)+"\n");
			DecimalFormat  nPlaces;
			nPlaces= new DecimalFormat(" 000000");
		
			for (int j=0;j<x;j++)
				fin.writeBytes(nPlaces.format(j)+" ");
			nPlaces= new DecimalFormat("00.0000");
			fin.writeBytes("\n");
			
			for (int i=0;i<y;i++){
				for (int j=0;j<x;j++){
					fin.writeBytes(nPlaces.format(buff[i*x+j])+" ");
				}
				fin.writeBytes("\n");
			}
			fin.close();
			ret=0;
		}catch(IOException ex){
			O.log(ex);
		}
		return ret;
	}
	/**
	 * Same layout filled from getNativeMap, so the first text row is the last stored row and the
	 * width is l_nCols including the 2 added columns.
	 */
	public int saveAsAsc(String fname,long idx){
		int ret=1;
		try{
			RandomAccessFile fin=new RandomAccessFile(fname,"rw");
			fin.setLength(0);
			fin.writeBytes("Cols: "+Long.toString(l_nCols)+"\n");
			fin.writeBytes("Rows: "+Long.toString(l_nRows)+"\n");
			float[] bf=getNativeMap(idx);
			DecimalFormat  nPlaces;
			nPlaces= new DecimalFormat(" 000000");
		
			for (int j=0;j<l_nCols;j++)
				fin.writeBytes(nPlaces.format(j)+" ");
			fin.writeBytes("\n");
			nPlaces= new DecimalFormat("00.0000");
			
			for (int i=0;i<l_nRows;i++){
				for (int j=0;j<l_nCols;j++){
					fin.writeBytes(nPlaces.format(bf[(int)(i*l_nCols+j)])+" ");
				}
				fin.writeBytes("\n");
			}
			fin.close();
			ret=0;
		}catch(IOException ex){
			O.log(ex);
		}
		return ret;
	}
	
	/**
	 * Rows are written from l_nRows-1 down, which undoes getNativeMap's flip, so the image's top
	 * line is stored row 0.
	 */
	public int saveAsPGM(String fname,long idx){
		int ret=1;
		try{
			RandomAccessFile fin=new RandomAccessFile(fname,"rw"); 
			fin.setLength(0);
			fin.writeBytes("P5\n"+Long.toString(l_nCols)+"\n"+Long.toString(l_nRows)+"\n"+"255\n");
			float[] bf=getNativeMap(idx);
			int vl;
			for (int i=(int)(l_nRows-1);i>=0;i--)
				for (int j=0;j<l_nCols;j++){
					vl=255;
					vl=(int)(vl-8*bf[(int)(i*l_nCols+j)]);
					if (bf[(int)(i*l_nCols+j)]>30) vl=0;
					fin.writeByte(vl);
				}	

			fin.close();
			ret=0;
		}catch(IOException ex){
			O.log(ex);
		}
		return ret;
	}
	

	/**
	 * Throws unless the header walk reached the binary-data block; the initial window depends on
	 * the resolution fields, which stay -9999 if the file has no resolution block.
	 */
	public CTDFReader(String sFileName) throws ExpException{
		filename=sFileName;
		
		
		if (!readHeader2()) throw(new ExpException("Impossibile leggere il file "+sFileName));
		
		oGeoCut= new GeoWindow(getNativeLonSW(),getNativeLatSW(),getNativeLonNE(),getNativeLatNE() );
		
	}
	

	
	public float getLonSW(){ return oGeoCut.getLongitudeLeft(); }  // SW
	public float getLatSW(){ return oGeoCut.getLatitudeBottom(); }
	public float getLonNE(){ return oGeoCut.getLongitudeRight(); }
	public float getLatNE(){ return oGeoCut.getLatitudeTop(); }
	public float getCellSize(){ return f_cellSize; }
	/**
	 * xll plus lonRes times (l_nCols-1), counting the 2 added columns: xll 10, lonRes 0.5 and 102
	 * columns give 60.5.
	 */
	public float getNativeLonNE(){ 
		// N-E
		return f_xllCorner+f_lonRes*(l_nCols-1);  //	f_lonRes
	}
	public float getNativeLonSW(){ 
		return f_xllCorner;
	} 
	public float getNativeLatSW(){ 
		return f_yllCorner;
	} 
	public float getNativeLatNE(){ 
		return f_yllCorner+f_latRes*(l_nRows-1);
	} 

	public float getTimeStep(){ return f_timestep; }
	public float getLatStep(){ return f_latRes; }
	public float getLonStep(){ return f_lonRes; }
	
	/**
	 * The window is not checked here; getMap returns an empty array when it falls outside the
	 * grid.
	 */
	public void setGeoWindow(float lonSW,float latSW,float lonNE,float latNE){
	  	oGeoCut=new GeoWindow(lonSW,latSW,lonNE,latNE);
	}
	/**
	 * Changes memory only: oGeoCut keeps its old corners, while the index math in the readers uses
	 * the new value at once.
	 */
	public void setLonSW(float xll){
		f_xllCorner=xll;
	}// f_xllCorner
	public void setLatSW(float yll){
		f_yllCorner=yll;
	}// f_yllCorner
	/**
	 * On a parse failure the error is printed and the previous date is kept.
	 */
	public void setSimulationDate(String dt){
		try{
		  simulationDate=new ExpDate(dt);			
		}catch(ExpException e){
			e.printStackTrace();
		}
	}

	
	public void setLonRes(float lonRes){
		f_lonRes=lonRes;
	}// f_lonRes
	public void setLatRes(float latRes){
		f_latRes=latRes;
	}// f_latRes
	/**
	 * The resolution block is written only if the attribute block succeeded, and true needs both.
	 */
	public boolean upDateFile(){
		if (writeHdrAttributeMap()==true){
			if (writeHdrResolution()==true){
				return true;
			}
		} 
		return false; 
	}
	/**
	 * Overwrites the 8-byte payload at the recorded offset; if the file had no resolution block
	 * the lookup fails inside the try and false is returned.
	 */
	private boolean writeHdrResolution(){
		boolean ret=false;
		try{
			RandomAccessFile fin=new RandomAccessFile(filename,"rw");
			fin.seek(oHdrinfo[HeaderType.resolution.idx()].pos);
			fin.writeInt(floatBE(f_lonRes));
			fin.writeInt(floatBE(f_latRes));
			fin.close();
			ret=true;
		}catch (Exception e){
		}
		return ret;
		
	}
	/**
	 * Writes the 17 fields in the order readAttributiMappa reads them, so the payload keeps its 68
	 * bytes; the second is written from GetSecond, while it was read through AddSeconds.
	 */
	private boolean writeHdrAttributeMap(){
		boolean ret=false;
		try{
			RandomAccessFile fin=new RandomAccessFile(filename,"rw");
			fin.seek(oHdrinfo[HeaderType.attributi_mappa.idx()].pos);
			// Subtracting 2 restores the stored column count that readAttributiMappa increased.
			fin.writeInt(intLE((int)(l_nCols-2)));
			fin.writeInt(intLE((int)l_nRows));
			fin.writeInt(intLE((int)l_steps));
			fin.writeInt(floatBE(f_xllCorner));
			fin.writeInt(floatBE(f_yllCorner));
			fin.writeInt(floatBE(f_rotationAngle));
			fin.writeInt(floatBE(f_cellSize));
			fin.writeInt(floatBE(f_noData));
			fin.writeInt(intLE(simulationDate.GetYear()));
			fin.writeInt(intLE(simulationDate.GetMonth()));
			fin.writeInt(intLE(simulationDate.GetDay()));
			fin.writeInt(intLE(simulationDate.GetHour()));
			fin.writeInt(intLE(simulationDate.GetMinute()));
			fin.writeInt(intLE(simulationDate.GetSecond()));
			fin.writeInt(intLE((int)(  l_utm)));
			fin.writeInt(intLE((int)(  l_deltaT)));
			fin.writeInt(floatBE(f_timestep ));
			fin.close();
			ret=true;		
		}catch (Exception e){
			e.printStackTrace();
		}
		return ret;

	}
}
