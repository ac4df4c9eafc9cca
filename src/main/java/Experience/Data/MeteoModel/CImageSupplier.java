/*
 * Exposes a public meteo model indexer field, with no behaviour of its own.
 */
package Experience.Data.MeteoModel;

public class CImageSupplier
{
    public CMeteoModelIndexer cMeteoModelIndexer;
}
