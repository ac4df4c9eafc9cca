/*
 * Lists model and data-source names as a plain enum without fields.
 */
package Experience.Lib.Suppliers.Drops;

public enum MeteoModels {Meteosat7, MeteosatSG, AVN, Lambo, LocMod, Leps, Rainobs, Risico, SoglieLokal, MosAM, MosCIMA, RadarSettepani, RadarCroce, RadarCapofiume, RadarGattatico, RadarTorino, GFS, GFSBig, MPF}
