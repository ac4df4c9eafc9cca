/*
 * Holds an RGB color as three ints and converts it to and from a fixed 12-byte buffer for
 * messages. A color comes from the all-255 default, from explicit components, from a hex string
 * whose last six characters are parsed in pairs, or from the static GetColor, which walks a
 * 139-entry table using a shared counter. GetColor builds its result through the string
 * constructor, so the table entries and that parser must agree on format. Buffer reads and writes
 * use the same red, green, blue order, each as a 4-byte int.
 */
package Experience.Lib.API.GUI;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;

import java.nio.ByteBuffer;

public class ColorData implements ISerializableForMessage
{
    /**
     * Components are plain ints with no range check. The string path yields values from 0 to 255,
     * while the int constructor and fromByteBuffer accept any int.
     */
    private int m_iRed;
    private int m_iGreen;
    private int m_iBlue;
    /**
     * Holds the shared position in the GetColor table, common to every caller in the process. It
     * is public and writable, so a value outside 0 to 138 set elsewhere makes the next GetColor
     * fall to the default entry before the counter reset brings it back to 0.
     */
    public static int m_iColorCounter = 0;
    
    /**
     * The default is 255 for all three components.
     */
    public ColorData()
    {
        m_iRed = 255;
        m_iGreen = 255;
        m_iBlue = 255;
    }
    /**
     * The arguments immediately overwrite the 255 defaults and are stored as given without
     * clamping, so ColorData(300, -1, 0) keeps 300 and -1.
     */
    public ColorData(int red, int green, int blue)
    {
        m_iRed = 255;
        m_iGreen = 255;
        m_iBlue = 255;
        m_iRed = red;
        m_iGreen = green;
        m_iBlue = blue;
    }
    /**
     * Only the last six characters count, so a prefix such as '#' is ignored. For example,
     * '#1A2B3C' gives red 0x1A = 26, green 0x2B = 43 and blue 0x3C = 60. Fewer than six characters
     * throws ExpException. A null string fails on length(), and non-hex characters make
     * Integer.valueOf throw NumberFormatException, which is not an ExpException.
     */
    public ColorData(String sColor) throws ExpException
    {
        m_iRed = 255;
        m_iGreen = 255;
        m_iBlue = 255;
        if(sColor.length() < 6)
	{
            throw new ExpException("Impossibile convertire " + sColor + " in un colore" );
        }
        String sEx = sColor.substring(sColor.length()-6);
        m_iRed = Integer.valueOf(sEx.substring(0,2),16);
        m_iGreen = Integer.valueOf(sEx.substring(2,4),16);
        m_iBlue = Integer.valueOf(sEx.substring(4,6),16);
    }         
    
    public int getBlue()
    {
        return m_iBlue;
    }
    
    public int getGreen()
    {
        return m_iGreen;
    } 
    
    public int getRed()
    {
        return m_iRed;
    } 
    
    /**
     * Reads three 4-byte ints in the order toByteBuffer writes them and advances the buffer by 12
     * bytes. With fewer than 12 bytes remaining, getInt throws BufferUnderflowException. It
     * returns true whenever it completes.
     */
    public boolean fromByteBuffer(ByteBuffer data) throws ExpException
    {
        m_iRed = data.getInt();
        m_iGreen = data.getInt();
        m_iBlue = data.getInt();
            
            
	   return true;
    }
    
    /**
     * The size is fixed at 12 bytes whatever the component values are.
     */
    public int getSize()
    {
	    return InnerGetSize();
    }
 
    /**
     * Writes red, green and blue as ints in ByteBuffer's default big-endian order. After the three
     * puts, the buffer's position is 12, which is its end.
     */
    public ByteBuffer toByteBuffer() throws ExpException
    {   
        ByteBuffer oBuffer=ByteBuffer.allocate(InnerGetSize());
        oBuffer.putInt(m_iRed);
        oBuffer.putInt(m_iGreen);
        oBuffer.putInt(m_iBlue);
    	return oBuffer;
    }
    
    /**
     * Three 4-byte ints.
     */
    private int InnerGetSize()
    {
        return 3 * 4;
    }
    
    /**
     * Returns the next table color and advances the shared counter. Each counter value from 0 to
     * 138 picks one case, so the sequence repeats every 139 calls. For example, the first call
     * parses '808000' into red 128, green 128 and blue 0, and leaves the counter at 1. Any other
     * counter value keeps the initial string. Some entries appear more than once, so the 139
     * results are not all distinct.
     */
    public static ColorData GetColor()
    {
       // This initial value survives only when the counter is outside 0 to 138. It equals case 44.
       String sColor="F0F8FF";
       switch(m_iColorCounter)
       {
           // Counter 0 is the first pick after a reset.
           case 0:
                sColor="808000";
           break;
           case 1:
                sColor="FF0000";
           break;
           case 2:
                sColor="9ACD32";
           break;
           case 3:
                sColor="FFFF00";
           break;
           case 4:
                sColor="0000FF";
           break;
           case 5:
                sColor="4169E1";
           break;
           case 6:
                sColor="F5DEB3";
           break;
           case 7:
                sColor="EE82EE";
           break;
           case 8:
                sColor="40E0D0";
           break;
           case 9:
                sColor="FF6347";
           break;
           case 10:
                sColor="D8BFD8";
           break;
           case 11:
                sColor="008080";
           break;
           case 12:
                sColor="D2B48C";
           break;
           case 13:
                sColor="4682B4";
           break;
           case 14:
                sColor="00FF7F";
           break;
           case 15:
                sColor="6495ED";
           break;
           case 16:
                sColor="708090";
           break;
           case 17:
                sColor="6A5ACD";
           break;
           case 18:
                sColor="87CEEB";
           break;
           case 19:
                sColor="C0C0C0";
           break;
           case 20:
                sColor="A0522D";
           break;
           case 21:
                sColor="FFF5EE";
           break;
           case 22:
                sColor="2E8B57";
           break;
           case 23:
                sColor="F4A460";
           break;
           case 24:
                sColor="FA8072";
           break;
           case 25:
                sColor="8B4513";
           break;
           // Same value as case 5.
           case 26:
                sColor="4169E1";
           break;
           case 27:
                sColor="BC8F8F";
           break;
           case 28:
                sColor="FAEBD7";
           break;
           case 29:
                sColor="800080";
           break;
           case 30:
                sColor="B0E0E6";
           break;
           case 31:
                sColor="DDA0DD";
           break;
           case 32:
                sColor="FFC0CB";
           break;
           case 33:
                sColor="CD853F";
           break;
           case 34:
                sColor="FFDAB9";
           break;
           case 35:
                sColor="FFEFD5";
           break;
           case 36:
                sColor="D87093";
           break;
           case 37:
                sColor="AFEEEE";
           break;
           case 38:
                sColor="98FB98";
           break;
           case 39:
                sColor="EEE8AA";
           break;
           case 40:
                sColor="DA70D6";
           break;
           case 41:
                sColor="FF4500";
           break;
           case 42:
                sColor="FFA500";
           break;
           case 43:
                sColor="6B8E23";
           break;
           // Same value as the initial default.
           case 44:
                sColor="F0F8FF";
           break;
           case 45:
                sColor="FDF5E6";
           break;
           case 46:
                sColor="000080";
           break;
           case 47:
                sColor="FFDEAD";
           break;
           case 48:
                sColor="FFE4B5";
           break;
           case 49:
                sColor="FFE4E1";
           break;
           case 50:
                sColor="F5FFFA";
           break;
           case 51:
                sColor="191970";
           break;
           case 52:
                sColor="C71585";
           break;
           case 53:
                sColor="48D1CC";
           break;
           case 54:
                sColor="00FA9A";
           break;
           case 55:
                sColor="7B68EE";
           break;
           case 56:
                sColor="3CB371";
           break;
           case 57:
                sColor="9370D8";
           break;
           case 58:
                sColor="00FFFF";
           break;
           case 59:
                sColor="BA55D3";
           break;
           case 60:
                sColor="0000CD";
           break;
           case 61:
                sColor="66CDAA";
           break;
           case 62:
                sColor="800000";
           break;
           case 63:
                sColor="FF00FF";
           break;
           case 64:
                sColor="FAF0E6";
           break;
           case 65:
                sColor="32CD32";
           break;
           case 66:
                sColor="00FF00";
           break;
           case 67:
                sColor="FFFFE0";
           break;
           case 68:
                sColor="B0C4DE";
           break;
           case 69:
                sColor="778899";
           break;
           case 70:
                sColor="87CEFA";
           break;
           case 71:
                sColor="20B2AA";
           break;
           case 72:
                sColor="FFA07A";
           break;
           case 73:
                sColor="FFB6C1";
           break;
           case 74:
                sColor="90EE90";
           break;
           case 75:
                sColor="D3D3D3";
           break;
           case 76:
                sColor="FAFAD2";
           break;
           case 77:
                sColor="E0FFFF";
           break;
           case 78:
                sColor="F08080";
           break;
           case 79:
                sColor="7FFFD4";
           break;
           case 80:
                sColor="ADD8E6";
           break;
           case 81:
                sColor="FFFACD";
           break;
           case 82:
                sColor="7CFC00";
           break;
           case 83:
                sColor="FFF0F5";
           break;
           case 84:
                sColor="E6E6FA";
           break;
           case 85:
                sColor="F0E68C";
           break;
           case 86:
                sColor="FFFFF0";
           break;
           case 87:
                sColor="4B0082";
           break;
           case 88:
                sColor="CD5C5C";
           break;
           case 89:
                sColor="FF69B4";
           break;
           case 90:
                sColor="F0FFF0";
           break;
           case 91:
                sColor="ADFF2F";
           break;
           case 92:
                sColor="008000";
           break;
           case 93:
                sColor="808080";
           break;
           case 94:
                sColor="DAA520";
           break;
           case 95:
                sColor="FFD700";
           break;
           case 96:
                sColor="F8F8FF";
           break;
           case 97:
                sColor="DCDCDC";
           break;
           // Same value as case 63.
           case 98:
                sColor="FF00FF";
           break;
           case 99:
                sColor="228B22";
           break;
           case 100:
                sColor="FFFAF0";
           break;
           case 101:
                sColor="B22222";
           break;
           case 102:
                sColor="1E90FF";
           break;
           case 103:
                sColor="696969";
           break;
           case 104:
                sColor="00BFFF";
           break;
           case 105:
                sColor="FF1493";
           break;
           case 106:
                sColor="9400D3";
           break;
           case 107:
                sColor="00CED1";
           break;
           case 108:
                sColor="2F4F4F";
           break;
           case 109:
                sColor="F0FFFF";
           break;
           case 110:
                sColor="483D8B";
           break;
           case 111:
                sColor="8FBC8F";
           break;
           case 112:
                sColor="E9967A";
           break;
           case 113:
                sColor="8B0000";
           break;
           case 114:
                sColor="9932CC";
           break;
           case 115:
                sColor="FF8C00";
           break;
           case 116:
                sColor="556B2F";
           break;
           case 117:
                sColor="8B008B";
           break;
           case 118:
                sColor="BDB76B";
           break;
           case 119:
                sColor="006400";
           break;
           case 120:
                sColor="A9A9A9";
           break;
           case 121:
                sColor="B8860B";
           break;
           case 122:
                sColor="008B8B";
           break;
           case 123:
                sColor="00008B";
           break;
           // Same value as case 58.
           case 124:
                sColor="00FFFF";
           break;
           case 125:
                sColor="DC143C";
           break;
           case 126:
                sColor="FFF8DC";
           break;
           case 127:
                sColor="FFFAFA";
           break;
           case 128:
                sColor="FF7F50";
           break;
           case 129:
                sColor="F5F5DC";
           break;
           case 130:
                sColor="D2691E";
           break;
           case 131:
                sColor="7FFF00";
           break;
           case 132:
                sColor="5F9EA0";
           break;
           case 133:
                sColor="DEB887";
           break;
           case 134:
                sColor="A52A2A";
           break;
           case 135:
                sColor="8A2BE2";
           break;
           case 136:
                sColor="F5F5F5";
           break;
           case 137:
                sColor="FFEBCD";
           break;
           // The last table entry. At counter 138 this is returned, and the increment to 139
           // triggers the reset to 0.
           case 138:
                sColor="FFE4C4";
           break;
       }
       // The increment happens after selection, so the returned color matches the counter value on
       // entry. A counter of 138 becomes 139 and resets to 0. An out-of-range value such as 200
       // also resets, while a negative value counts up toward 0.
       m_iColorCounter++;
       if(m_iColorCounter > 138)
       {
         m_iColorCounter = 0;
       }
       // The string constructor throws ExpException only for strings under six characters, and
       // every table entry has six. If it did throw, the fallback is red 255, green 0 and blue 0.
       try
       {
         return new ColorData(sColor);
       }
       catch (ExpException e)
       {
      	 return new ColorData(255, 0, 0);
       }
    }
}
