/*
 * A plain enum of four constants with no fields or methods.
 */
package Experience.Lib.Suppliers.Drops;

public enum SatChannels {MeteosatSG, Meteosat7, Ir_120, Ir_108}
