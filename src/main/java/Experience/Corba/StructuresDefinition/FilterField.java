/*
 * IDL enumeration in class form. Each of the seven constants pairs an int code from 0 to 6 with
 * one shared instance, and from_int maps a code back to that instance. The constructor registers
 * each instance in __array at its own code.
 */
package Experience.Corba.StructuresDefinition;

public class FilterField 
	implements org.omg.CORBA.portable.IDLEntity 
{

	private        int __value;
	private static int __size = 7;
	/**
	 * __size and __array are declared before the constants, so the array already exists when each
	 * constant's constructor runs. A new constant needs __size raised to cover its code.
	 */
	private static FilterField[] __array = new FilterField [__size];

		public static final int _NOME = 0;
		public static final FilterField NOME = new FilterField(_NOME);
		public static final int _QUOTA = 1;
		public static final FilterField QUOTA = new FilterField(_QUOTA);
		public static final int _COMUNE = 2;
		public static final FilterField COMUNE = new FilterField(_COMUNE);
		public static final int _PROVINCIA = 3;
		public static final FilterField PROVINCIA = new FilterField(_PROVINCIA);
		public static final int _REGIONE = 4;
		public static final FilterField REGIONE = new FilterField(_REGIONE);
		public static final int _SENSORCLASS = 5;
		public static final FilterField SENSORCLASS = new FilterField(_SENSORCLASS);
		public static final int _UNITMIS = 6;
		public static final FilterField UNITMIS = new FilterField(_UNITMIS);

	public int value ()
	{
		return __value;
	}

	public static FilterField from_int (int value)
	{
		// For example, from_int(2) returns COMUNE, while -1 or 7 throw BAD_PARAM.
		if ((value >= 0) && (value < __size))
			return __array[value];
		else
			throw new org.omg.CORBA.BAD_PARAM ();
	}

	protected FilterField (int value)
	{
		__value = value;
		__array[__value] = this;
	}
}
