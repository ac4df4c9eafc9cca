/*
 * IDL enumeration in class form. Eight constants carry int codes 0 to 7, each bound to one shared
 * instance that the constructor stores in __array at its code. from_int turns a code back into
 * that instance.
 */
package Experience.Corba.StructuresDefinition;

public class FilterOperation 
	implements org.omg.CORBA.portable.IDLEntity 
{

	private        int __value;
	private static int __size = 8;
	/**
	 * The array is created before the constants, so their constructors can fill it. Adding a
	 * constant requires raising __size, or its constructor indexes past the end.
	 */
	private static FilterOperation[] __array = new FilterOperation [__size];

		public static final int _EQ = 0;
		public static final FilterOperation EQ = new FilterOperation(_EQ);
		public static final int _NOTEQ = 1;
		public static final FilterOperation NOTEQ = new FilterOperation(_NOTEQ);
		public static final int _SM = 2;
		public static final FilterOperation SM = new FilterOperation(_SM);
		public static final int _GT = 3;
		public static final FilterOperation GT = new FilterOperation(_GT);
		public static final int _GTEQ = 4;
		public static final FilterOperation GTEQ = new FilterOperation(_GTEQ);
		public static final int _SMEQ = 5;
		public static final FilterOperation SMEQ = new FilterOperation(_SMEQ);
		public static final int _LIKE = 6;
		public static final FilterOperation LIKE = new FilterOperation(_LIKE);
		public static final int _BETWEEN = 7;
		public static final FilterOperation BETWEEN = new FilterOperation(_BETWEEN);

	public int value ()
	{
		return __value;
	}

	public static FilterOperation from_int (int value)
	{
		// For example, from_int(7) returns BETWEEN, while 8 or any negative value throws
		// BAD_PARAM.
		if ((value >= 0) && (value < __size))
			return __array[value];
		else
			throw new org.omg.CORBA.BAD_PARAM ();
	}

	protected FilterOperation (int value)
	{
		__value = value;
		__array[__value] = this;
	}
}
