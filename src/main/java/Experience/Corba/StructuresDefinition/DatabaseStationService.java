/*
 * An enum-style set of service constants. Each instance records itself in a static array at the
 * index of its int value, which lets from_int map 0 to UNKNOWN, 1 to CF and 2 to DROPS4 with a
 * single lookup.
 */
package Experience.Corba.StructuresDefinition;

 /**
 * Costanti di servizio
 *
 * I servizi
 */
public class DatabaseStationService implements org.omg.CORBA.portable.IDLEntity
{
	private        int __value;
	/**
	 * __size and __array are declared before the constants because each constructor writes into
	 * __array; any new constant also needs __size raised.
	 */
	private static int __size = 3;
	private static DatabaseStationService[] __array = new DatabaseStationService [__size];
	
	public static final int _UNKNOWN = 0;
	public static final DatabaseStationService UNKNOWN = new DatabaseStationService(_UNKNOWN);
	public static final int _CF = 1;
	public static final DatabaseStationService CF = new DatabaseStationService(_CF);
	public static final int _DROPS4 = 2;
	public static final DatabaseStationService DROPS4 = new DatabaseStationService(_DROPS4);
	
	public int value ()
	{
		return __value;
	}
	
	public static DatabaseStationService from_int (int value)
	{
		// Any value outside 0 to __size-1, for example 3 or -1, gets BAD_PARAM.
		if (value >= 0 && value < __size) {
			return __array[value];
		} else {
			throw new org.omg.CORBA.BAD_PARAM ();
        }
	}
	
	protected DatabaseStationService (int value)
	{
		__value = value;
		__array[__value] = this;
	}
	
	
} // class DatabaseStationService
