/*
 * Renders a float grid to an 8-bit palette-indexed image, writes it to a file through ImageIO, and
 * can write a matching six-value world file. An instance holds the grid and its dimensions, and
 * GetImage hands them to the static BuildImage. BuildImage maps the values through Palette.Apply,
 * wraps the resulting bytes in a raster and pairs it with an IndexColorModel. The alpha table of
 * that model decides which palette entries are transparent.
 */
package Experience.Lib.Util;

import Experience.Data.Palette;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.MeteoModels.ModelGrid;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class BitmapCreator
{

    public static final String BMP_FILE_EXTENSION = "bmp";
    public static final String PNG_FILE_EXTENSION = "png";
    public static final String WORLDFILE_FILE_EXTENSION_POSTFIX = "w";
    private float[] m_imgData;
    private int m_nRows;
    private int m_nCols;

    /**
     * Column count comes before row count. The image reads nCols*nRows pixels from the bytes that
     * Palette.Apply produces for imgData.
     */
    public BitmapCreator( float[] imgData, int nCols, int nRows )
    {
        this.m_imgData = imgData;
        this.m_nRows = nRows;
        this.m_nCols = nCols;
    }

    public void BuildBitmap( Palette pal, String sFileName ) throws ExpException
    {
        this.BuildImage( pal, sFileName, BMP_FILE_EXTENSION );
    }

    public void BuildImage( Palette pal, String sFileName, String sType )
            throws ExpException
    {
        BufferedImage image = GetImage( pal );
        try
        {
            // flush and getFD().sync() push the bytes to the storage device before close, so a
            // reader that opens the file right afterwards sees all of it.
            FileOutputStream oFile = new FileOutputStream( sFileName );
            ImageIO.write( image, sType, oFile );
            oFile.flush();
            oFile.getFD().sync();
            oFile.close();
            oFile = null;
        } catch ( IOException e )
        {
            throw new ExpException( "Impossibile costruire la bitmap: " + e.getMessage() );
        }
    }

    public static BufferedImage BuildImage( Palette pal, float[] afBuffer, int iNumCols, int iNumRows )
    {
        byte[] img = pal.Apply( afBuffer );
        // Null indices with alpha 255 make every palette entry fully opaque.
        return BuildImage( pal, iNumCols, iNumRows, img, null, ( byte ) 255 );
    }

    public static BufferedImage BuildImage( Palette pal, float[] afBuffer, int iNumCols, int iNumRows, int iTranspColorIndex, byte iTransparency )
    {
        byte[] img = pal.Apply( afBuffer );
        // Only the given index becomes fully transparent. Every other entry gets iTransparency.
        return BuildImage( pal, iNumCols, iNumRows, img, new int[]
                {
                    iTranspColorIndex
                }, iTransparency );
    }

    public static BufferedImage BuildImage( Palette pal, int iNumCols, int iNumRows, byte[] img, int[] transpColorIndices, byte iTransparency )
    {
        // One byte per pixel, and each byte is the palette index.
        DataBuffer datas = new DataBufferByte( img, img.length, 0 );
        // A single band whose mask keeps every bit, so the whole byte passes through as the index.
        int[] bitMasks = new int[]
        {
            0xFFFFFFFF
        };
        SampleModel sampleModel =
                new SinglePixelPackedSampleModel( 0,
                iNumCols,
                iNumRows,
                bitMasks );
        WritableRaster raster =
                Raster.createWritableRaster( sampleModel, datas, null );

        IndexColorModel cModel = null;
        // Alpha for all 256 possible indices starts at iTransparency, where 255 is opaque. The
        // listed indices are then forced to 0, and negative entries are skipped. For example,
        // listing index 0 with iTransparency 128 makes index 0 invisible and leaves the rest half
        // transparent.
        byte[] abAlpha = new byte[ 256 ];
        Arrays.fill( abAlpha, iTransparency );
        if ( transpColorIndices != null && transpColorIndices.length > 0 )
        {
            for ( int i = 0; i < transpColorIndices.length; ++i )
            {
                if ( transpColorIndices[ i ] >= 0 )
                {
                    abAlpha[ transpColorIndices[ i ] ] = ( byte ) 0;
                }
            }
        }
        // 8 bits per pixel. Only the first GetNumColors entries of the color arrays and the alpha
        // array are used.
        cModel = new IndexColorModel( 8,
                pal.GetNumColors(),
                pal.GetRedsPalette(),
                pal.GetGreensPalette(),
                pal.GetBluesPalette(),
                abAlpha );

        BufferedImage image =
                new BufferedImage( iNumCols,
                iNumRows,
                BufferedImage.TYPE_BYTE_INDEXED,
                cModel );
        image.setData( raster );
        return image;
    }

    public BufferedImage GetImage( Palette pal )
    {
        return BuildImage( pal, m_imgData, m_nCols, m_nRows );
    }

    public void BuildWorldFile( ModelGrid oGrid, String sFileName ) throws ExpException
    {
        try
        {
            PrintStream oStream = new PrintStream( sFileName );
            // The first value is the pixel width in degrees: longitudes 6 to 18 over 240 columns
            // give 0.05. The next two values are zero rotation terms.
            oStream.println( ( oGrid.GetLonE() - oGrid.GetLonW() ) / m_nCols );
            oStream.println( "0" );
            oStream.println( "0" );
            // Pixel height is the latitude span divided by the rows and is written as a positive
            // number. The last two values give the west longitude and south latitude of the
            // reference corner.
            oStream.println( ( oGrid.GetLatN() - oGrid.GetLatS() ) / m_nRows );
            oStream.println( oGrid.GetLonW() );
            oStream.println( oGrid.GetLatS() );
            oStream.flush();
            oStream.close();
            oStream = null;
        } catch ( FileNotFoundException e )
        {
            throw new ExpException( "Impossibile costruire il world file: " + e.getMessage() );
        }
    }
}
