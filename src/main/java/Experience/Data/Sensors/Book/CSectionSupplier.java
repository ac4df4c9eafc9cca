/*
 * Holds no state; constructing it does no loading or setup work.
 */
package Experience.Data.Sensors.Book;

public class CSectionSupplier
{

	public CSectionSupplier()
	{

	}
}
