/*
 * Enumeration of six raster return types: each constant is built once with its ordinal, and the
 * constructor registers it in a static array so from_int maps an int back to that same instance.
 */
package Experience.Corba.Services.CoverageService;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.IDLEntity;

/** 
* <p>
* Type of return raster.
* </ p>
* 
* 
*/

public class RetType implements IDLEntity 
{
	private        int            __value;
	private static int            __size   = 6;
	/**
	 * Must be declared before the constants, because static initialisers run in text order and
	 * each constructor stores into this array.
	 */
	private static RetType[] __array  = new RetType [__size];

	public static final int _INT8 = 0;
	public static final RetType INT8 = new RetType( _INT8 );

	public static final int _INT16 = 1;
	public static final RetType INT16 = new RetType( _INT16 );

	public static final int _INT32 = 2;
	public static final RetType INT32 = new RetType( _INT32 );

	public static final int _INT64 = 3;
	public static final RetType INT64 = new RetType( _INT64 );

	public static final int _FLOAT32 = 4;
	public static final RetType FLOAT32 = new RetType( _FLOAT32 );

	public static final int _FLOAT64 = 5;
	public static final RetType FLOAT64 = new RetType( _FLOAT64 );


	public int value ()
	{
		return __value;
	}

	public static RetType from_int (int value)
	{
		// Only 0 to 5 are accepted: from_int(4) gives FLOAT32, while 6 or -1 throws BAD_PARAM.
		if (value >= 0 && value < __size) 
			return __array[value];
		else
			throw new BAD_PARAM ();
	}

	protected RetType (int value) 
	{
		__value = value;
		__array[__value] = this;
	}
}
