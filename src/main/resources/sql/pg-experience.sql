-- PostgreSQL/PostGIS database: the time series of
-- Experience.NativeInterfaces.TimeSeriesSupplier.pg_TimeSeriesSupplier ("Dati", one row per
-- version of a series: ComprImage is the ZLIB-compressed text of the series, UncompressSize its
-- length) and the alert zones of Experience.NativeInterfaces.Interpolator.Interpolator_Thiessen_IQD.
-- Times are Unix seconds.
CREATE EXTENSION IF NOT EXISTS postgis;

CREATE TABLE IF NOT EXISTS "Dati" (
  dateref             INTEGER NOT NULL,
  nomesezione         TEXT    NOT NULL,
  nomeproced          TEXT    NOT NULL,
  nomescenario        TEXT    NOT NULL,
  timestamp           INTEGER NOT NULL,
  timestamp_insertion INTEGER NOT NULL,
  gateway             TEXT,
  ComprImage          BYTEA   NOT NULL,
  UncompressSize      INTEGER NOT NULL,
  PRIMARY KEY (dateref, nomesezione, nomeproced, nomescenario, timestamp)
);

-- Alert zones (lon/lat, WGS84).
CREATE TABLE IF NOT EXISTS zone_vigilanza_meteo (
  gid      SERIAL PRIMARY KEY,
  the_geom geometry(MultiPolygon, 4326) NOT NULL
);
