/*
 * A plain two-value enum without fields; Infrared is ordinal 0.
 */
package Experience.Lib.Suppliers.Drops;

public enum eSatType {Infrared, Visible}
