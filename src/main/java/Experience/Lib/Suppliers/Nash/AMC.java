package Experience.Lib.Suppliers.Nash;

/**
 * Condizioni antecedenti secondo il Curve Number della sezione
 */
public enum AMC
{
    /** Condizioni antecedenti asciutte, scarse precipitazioni nei giorni precedenti (la pioggia attuale dà luogo a piene molto minori di quelle medie)  */
    ONE,

    /** Condizioni antecedenti di piovosità media.  */
    TWO,
    
    /** Condizioni antecedenti di elevata piovosità (i giorni precedenti sono stati raggiunti i livelli di guardia: piene molto superiori a quelle medie).  */
    THREE;
}
