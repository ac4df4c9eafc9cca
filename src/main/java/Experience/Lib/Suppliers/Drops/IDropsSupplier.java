/*
 * Declares no methods; an empty type with no members.
 */
package Experience.Lib.Suppliers.Drops;

public interface IDropsSupplier
{

}
