/*
 * Joins the naming and CSorgente serialization contracts, adding no methods.
 */
package Experience.Data;

public interface IExpStorable extends IExpNominable, IExpSerializable {

}
