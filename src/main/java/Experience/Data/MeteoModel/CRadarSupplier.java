/*
 * Holds one public CMeteoModelIndexer reference and has no behaviour.
 */
package Experience.Data.MeteoModel;

public class CRadarSupplier {

public CMeteoModelIndexer cMeteoModelIndexer;

}
