/*
 * Integer codes for line caps and dash patterns; the two groups reuse values 1 to 3, so a code
 * means nothing without its group.
 */
package Experience.Lib.API.GUI;

public interface Styles
{
	public static final int CAP_FLAT = 1;
	public static final int CAP_ROUND = 2;
	public static final int CAP_SQUARE = 3;
	public static final int LINE_SOLID = 1;
	public static final int LINE_DASH = 2;
	public static final int LINE_DOT = 3;
	public static final int LINE_DASHDOT = 4;
	public static final int LINE_DASHDOTDOT = 5;
	public static final int LINE_CUSTOM = 6;
}
